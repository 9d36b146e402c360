package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class TokenResponse extends BaseResponse {

    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {

        public @am0("uid")
        String uid;
        public @am0("session_token")
        String sessionToken;
        public @am0("session_exp")
        long sessionExp;
    }
}
