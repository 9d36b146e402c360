package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

/**
 * 送礼接口
 */
public class GiftSendResponse extends BaseResponse {

    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {

        public @am0("coin")
        int coin;
        public @am0("diamond")
        int diamond;
        public @am0("exp")
        long exp;
    }
}
