/*
 * Gson model of an order reply whose pay_data payload differs by payment channel. It is kept as a
 * plain Object and converted on demand, with one getter per channel. Each getter returns null when
 * pay_data is absent or JSON null.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.JsonUtils;
import unnamed.ResponseModel;

public class CreateOrderResponse extends BaseResponse {

    public @SerializedName("data")
    DataBean data;


    public static class DataBean implements ResponseModel {

        public @SerializedName("status")
        int status;
        public @SerializedName("out_trade_no")
        String outTradeNo;
        public @SerializedName("total_amount")
        int totalAmount;
        public @SerializedName("goods_id")
        String goodsId;
        public @SerializedName("order_id")
        String orderId;
        public @SerializedName("uid")
        String uid;
        public @SerializedName("pay_type")
        int payType;
        /**
         * Gson fills an Object field with a map for a JSON object, a String for a JSON string and
         * a Double for a number, and the getters below depend on which of these arrived.
         */
        public @SerializedName("pay_data")
        Object payData;


        /**
         * Turns the parsed map back into JSON object text and hands it to JsonUtils.fromJson with
         * PayDataOfWechat.class; getAsJsonObject throws IllegalStateException if pay_data was not
         * a JSON object.
         */
        public PayDataOfWechat getPayDataOfWechat() {
            if (payData == null) {
                return null;
            }
            return JsonUtils.fromJson(new Gson().toJsonTree(payData).getAsJsonObject().toString(), PayDataOfWechat.class);
        }

        /**
         * Returns pay_data's toString, which is the raw text when the server sent pay_data as a
         * JSON string.
         */
        public String getPayDataOfAlipay(){
            if (payData == null) {
                return null;
            }
            return payData.toString();
        }

        /**
         * Returns pay_data as compact JSON object text for the caller to parse; throws
         * IllegalStateException when pay_data is not a JSON object.
         */
        public String getPayDataOfQMFWeichat() {
            if (payData == null) {
                return null;
            }
            return new Gson().toJsonTree(payData).getAsJsonObject().toString();
        }

        /**
         * Same conversion as getPayDataOfQMFWeichat.
         */
        public String getPayDataOfQMFAliPay() {
            if (payData == null) {
                return null;
            }
            return new Gson().toJsonTree(payData).getAsJsonObject().toString();
        }
    }

    public static class PayDataOfWechat implements ResponseModel {

        public @SerializedName("prepayid")
        String prepayid;
        /**
         * Mapped to packageValue because package is a reserved word in Java; PayDataOfQMFWeichat
         * uses packageX for the same reason.
         */
        public @SerializedName("package")
        String packageValue;
        public @SerializedName("partnerid")
        String partnerid;
        public @SerializedName("appid")
        String appid;
        public @SerializedName("noncestr")
        String noncestr;
        public @SerializedName("timestamp")
        String timestamp;
        public @SerializedName("sign")
        String sign;
    }

    public static class PayDataOfQMFWeichat implements ResponseModel {

        public @SerializedName("prepayid")
        String prepayid;
        public @SerializedName("partnerid")
        String partnerid;
        public @SerializedName("appid")
        String appid;
        public @SerializedName("noncestr")
        String noncestr;
        public @SerializedName("package")
        String packageX;
        public @SerializedName("timestamp")
        String timestamp;
        public @SerializedName("sign")
        String sign;
        public @SerializedName("minipath")
        String minipath;
        public @SerializedName("miniuser")
        String miniuser;
    }

    public static class PayDataOfQMFAliPay implements ResponseModel {

        public @SerializedName("qrCode")
        String qrCode;
    }
}
