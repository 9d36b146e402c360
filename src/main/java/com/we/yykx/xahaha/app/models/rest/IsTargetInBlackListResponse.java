package com.we.yykx.xahaha.app.models.rest;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class IsTargetInBlackListResponse extends BaseResponse {

    public @am0("data")
    DataBean data;
    public static class DataBean implements ResponseModel {

        public @am0("is_target_in_blacklist")
        boolean isTargetInBlacklist;
    }
}
