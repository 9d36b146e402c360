package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class ExchangeGoldResponse extends BaseResponse {

    public @am0("data")

    DataBean data;


    public static class DataBean implements ResponseModel {

        public @am0("diamond")
        int diamond;
        public @am0("coin")
        int coin;
        public @am0("diamond_delta")
        int diamondDelta;
        public @am0("coin_delta")
        int coinDelta;
    }
}
