/*
 * Gson model whose data carries a uid, a session_token and session_exp as a long.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class TokenResponse extends BaseResponse {

    public @SerializedName("data")
    Data data;

    public static class Data implements ResponseModel {

        public @SerializedName("uid")
        String uid;
        public @SerializedName("session_token")
        String sessionToken;
        /**
         * Held as a long, so values beyond the int range, such as millisecond epoch times, parse
         * without overflow.
         */
        public @SerializedName("session_exp")
        long sessionExp;
    }
}
