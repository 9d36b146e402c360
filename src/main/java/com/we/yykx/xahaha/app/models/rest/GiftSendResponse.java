/*
 * Gson model whose data returns coin and diamond as ints and exp as a long, and each of these
 * reads as 0 when its key is missing.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

/**
 * 送礼接口
 */
public class GiftSendResponse extends BaseResponse {

    public @SerializedName("data")
    Data data;

    public static class Data implements ResponseModel {

        public @SerializedName("coin")
        int coin;
        public @SerializedName("diamond")
        int diamond;
        public @SerializedName("exp")
        long exp;
    }
}
