/*
 * Gson model whose data is a JSON array with one entry per uid; its is_friend flag reads false
 * when the key is missing.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class IsFriendResponse extends BaseResponse {

    public @SerializedName("data")
    List<IsFriend> data;

    public static class IsFriend implements ResponseModel {

        public @SerializedName("uid")
        String uid;
        public @SerializedName("is_friend")
        boolean isFriend;
    }
}
