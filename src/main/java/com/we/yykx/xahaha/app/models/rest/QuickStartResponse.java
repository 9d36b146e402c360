package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class QuickStartResponse extends BaseResponse {

    public @am0("data")    DataBean data;

    public static class DataBean implements ResponseModel   {

        public @am0("ws_addr")
        String wsAddr;
    }
}
