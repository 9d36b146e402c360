package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class IsFriendResponse extends BaseResponse {

    public @am0("data")
    List<IsFriend> data;

    public static class IsFriend implements ResponseModel {

        public @am0("uid")
        String uid;
        public @am0("is_friend")
        boolean isFriend;
    }
}
