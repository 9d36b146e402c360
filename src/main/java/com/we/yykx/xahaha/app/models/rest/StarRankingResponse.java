package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class StarRankingResponse extends BaseResponse {

    public @am0("data")
    DataBean data;

    public static class DataBean implements ResponseModel {

        public @am0("day_offset")
        int dayOffset;
        public @am0("day")
        String day;
        public @am0("items")
        List<ItemsBean> items;

        public static class ItemsBean implements ResponseModel {

            public @am0("uid")
            String uid;
            public @am0("star")
            int star;
            public @am0("ranking")
            int ranking;
        }
    }
}
