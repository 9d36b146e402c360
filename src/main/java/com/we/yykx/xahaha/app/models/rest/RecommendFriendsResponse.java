package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class RecommendFriendsResponse extends BaseResponse {

    public @am0("data")
    Data data;

   public static  class Data implements ResponseModel {

        public @am0("rcmd_friends")
        List<DataItem> rcmdFriends;

    }

   public static  class DataItem implements ResponseModel {

        public @am0("gender")
        int gender;
        public @am0("nim_id")
        String nimId;
        public @am0("signature")
        String signature;
        public @am0("nickname")
        String nickname;
        public @am0("uid")
        String uid;
        public @am0("headimgurl")
        String headimgurl;


    }
}
