/*
 * Gson model whose data carries a day string and an int val, and val reads as 0 when the key is
 * missing.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class DailyCareResponse extends BaseResponse {

    public @SerializedName("data")
    DailyCareData data;

    public static class DailyCareData implements ResponseModel {

        public @SerializedName("day")
        String day;
        public @SerializedName("val")
        int val;
    }
}
