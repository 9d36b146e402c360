/*
 * Gson model whose data gives a room_id, an int room_type and a list of uid strings under uids.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class ResidentApplyListResponse extends BaseResponse {

    public @SerializedName("data")
    Data data;

    public static class Data implements ResponseModel {

        public @SerializedName("room_id")
        String roomId;
        /**
         * The field keeps the snake_case name room_type, unlike roomId beside it.
         */
        public @SerializedName("room_type")
        int room_type;
        public @SerializedName("uids")
        List<String> uids;
    }
}
