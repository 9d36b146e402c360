/*
 * Gson model listing goods, each with an id, a name, a price, a unit text and a diamond_quantity.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class OrderGoodsResponse extends BaseResponse {

    public @SerializedName("data")
    DataBean data;

    public static class DataBean implements ResponseModel {
        /**
         * Null rather than empty when goods_list is absent from the reply.
         */
        public @SerializedName("goods_list")
        List<GoodsListBean> goodsList;

        public static class GoodsListBean implements ResponseModel {

            public @SerializedName("goods_id")
            String goodsId;
            public @SerializedName("name")
            String name;
            /**
             * Parsed into a float, which holds about seven significant decimal digits.
             */
            public @SerializedName("price")
            float price;
            public @SerializedName("unit")
            String unit;
            public @SerializedName("diamond_quantity")
            int diamondQuantity;
        }
    }
}
