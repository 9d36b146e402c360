/*
 * Gson model of a ranking for one day. data carries day_offset and day, and items lists each uid
 * with its star count and ranking.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class StarRankingResponse extends BaseResponse {

    public @SerializedName("data")
    DataBean data;

    public static class DataBean implements ResponseModel {

        public @SerializedName("day_offset")
        int dayOffset;
        public @SerializedName("day")
        String day;
        /**
         * Null when items is absent, and the ints in each entry read as 0 when their keys are
         * missing.
         */
        public @SerializedName("items")
        List<ItemsBean> items;

        public static class ItemsBean implements ResponseModel {

            public @SerializedName("uid")
            String uid;
            public @SerializedName("star")
            int star;
            public @SerializedName("ranking")
            int ranking;
        }
    }
}
