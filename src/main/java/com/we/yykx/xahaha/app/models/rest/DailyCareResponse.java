package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class DailyCareResponse extends BaseResponse {

    public @am0("data")
    DailyCareData data;

    public static class DailyCareData implements ResponseModel {

        public @am0("day")
        String day;
        public @am0("val")
        int val;
    }
}
