/*
 * Gson model whose data carries one string, ws_addr, which is null when missing.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class QuickStartResponse extends BaseResponse {

    public @SerializedName("data")    DataBean data;

    public static class DataBean implements ResponseModel   {

        public @SerializedName("ws_addr")
        String wsAddr;
    }
}
