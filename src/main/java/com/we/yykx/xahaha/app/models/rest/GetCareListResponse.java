package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class GetCareListResponse extends BaseResponse {

    public @am0("data")
    CareListData data;

    public static class CareListData implements ResponseModel {

        public @am0("my")
        MyCareInfo my;

        public @am0("total")
        int total;
        public @am0("cur_page")
        int curPage;
        public @am0("page_size")
        int pageSize;

        public @am0("items")
        List<CareItem> items;

        public static class MyCareInfo {

            public @am0("val")
            int val;
            public @am0("cared_at")
            String caredAt;
        }
        public static class CareItem {

            public @am0("uid")
            String uid;
            public @am0("val")
            int val;
        }
    }
}
