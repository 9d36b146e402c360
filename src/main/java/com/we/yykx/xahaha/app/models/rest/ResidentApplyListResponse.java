package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class ResidentApplyListResponse extends BaseResponse {

    public @am0("data")
    Data data;

    public static class Data implements ResponseModel {

        public @am0("room_id")
        String roomId;
        public @am0("room_type")
        int room_type;
        public @am0("uids")
        List<String> uids;
    }
}
