/*
 * Gson model with one is_in_blacklist flag in data, which reads false when the key is missing.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class IsInBlackListResponse extends BaseResponse {

    public @SerializedName("data")
    DataBean data;
    public static class DataBean implements ResponseModel {

        public @SerializedName("is_in_blacklist")
        boolean isInBlacklist;
    }
}
