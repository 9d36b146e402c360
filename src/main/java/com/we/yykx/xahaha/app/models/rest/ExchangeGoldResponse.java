/*
 * Gson model with four ints in data: diamond, coin and their _delta counterparts, each of which
 * reads as 0 when the reply leaves it out.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class ExchangeGoldResponse extends BaseResponse {

    public @SerializedName("data")

    DataBean data;


    public static class DataBean implements ResponseModel {

        public @SerializedName("diamond")
        int diamond;
        public @SerializedName("coin")
        int coin;
        public @SerializedName("diamond_delta")
        int diamondDelta;
        public @SerializedName("coin_delta")
        int coinDelta;
    }
}
