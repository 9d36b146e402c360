/*
 * Gson model of recommended users. data wraps rcmd_friends, an array whose entries hold uid,
 * nim_id, nickname, signature, headimgurl and an int gender.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class RecommendFriendsResponse extends BaseResponse {

    public @SerializedName("data")
    Data data;

   public static  class Data implements ResponseModel {

        public @SerializedName("rcmd_friends")
        List<DataItem> rcmdFriends;

    }

   /**
    * Declared beside Data rather than inside it, so other code names it
    * RecommendFriendsResponse.DataItem.
    */
   public static  class DataItem implements ResponseModel {

        /**
         * Reads as 0 when the key is missing.
         */
        public @SerializedName("gender")
        int gender;
        public @SerializedName("nim_id")
        String nimId;
        public @SerializedName("signature")
        String signature;
        public @SerializedName("nickname")
        String nickname;
        public @SerializedName("uid")
        String uid;
        public @SerializedName("headimgurl")
        String headimgurl;


    }
}
