package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.JsonUtils;
import unnamed.ResponseModel;
import unnamed.am0;
import unnamed.gl0;

public class CreateOrderResponse extends BaseResponse {

    public @am0("data")
    DataBean data;


    public static class DataBean implements ResponseModel {

        public @am0("status")
        int status;
        public @am0("out_trade_no")
        String outTradeNo;
        public @am0("total_amount")
        int totalAmount;
        public @am0("goods_id")
        String goodsId;
        public @am0("order_id")
        String orderId;
        public @am0("uid")
        String uid;
        public @am0("pay_type")
        int payType;
        public @am0("pay_data")
        Object payData;


        public PayDataOfWechat getPayDataOfWechat() {
            if (payData == null) {
                return null;
            }
            return JsonUtils.fromJson(new gl0().b(payData).b().toString(), PayDataOfWechat.class);
        }

        public String getPayDataOfAlipay(){
            if (payData == null) {
                return null;
            }
            return payData.toString();
        }

        public String getPayDataOfQMFWeichat() {
            if (payData == null) {
                return null;
            }
            return new gl0().b(payData).b().toString();
        }

        public String getPayDataOfQMFAliPay() {
            if (payData == null) {
                return null;
            }
            return new gl0().b(payData).b().toString();
        }
    }

    public static class PayDataOfWechat implements ResponseModel {

        public @am0("prepayid")
        String prepayid;
        public @am0("package")
        String packageValue;
        public @am0("partnerid")
        String partnerid;
        public @am0("appid")
        String appid;
        public @am0("noncestr")
        String noncestr;
        public @am0("timestamp")
        String timestamp;
        public @am0("sign")
        String sign;
    }

    public static class PayDataOfQMFWeichat implements ResponseModel {

        public @am0("prepayid")
        String prepayid;
        public @am0("partnerid")
        String partnerid;
        public @am0("appid")
        String appid;
        public @am0("noncestr")
        String noncestr;
        public @am0("package")
        String packageX;
        public @am0("timestamp")
        String timestamp;
        public @am0("sign")
        String sign;
        public @am0("minipath")
        String minipath;
        public @am0("miniuser")
        String miniuser;
    }

    public static class PayDataOfQMFAliPay implements ResponseModel {

        public @am0("qrCode")
        String qrCode;
    }
}
