/*
 * Gson model of one page of a list. total, cur_page and page_size describe the paging. items holds
 * uid and val pairs, and my holds the caller's own val and cared_at.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class GetCareListResponse extends BaseResponse {

    public @SerializedName("data")
    CareListData data;

    public static class CareListData implements ResponseModel {

        public @SerializedName("my")
        MyCareInfo my;

        public @SerializedName("total")
        int total;
        public @SerializedName("cur_page")
        int curPage;
        public @SerializedName("page_size")
        int pageSize;

        public @SerializedName("items")
        List<CareItem> items;

        /**
         * MyCareInfo and CareItem do not implement ResponseModel, unlike CareListData that
         * contains them.
         */
        public static class MyCareInfo {

            public @SerializedName("val")
            int val;
            public @SerializedName("cared_at")
            String caredAt;
        }
        public static class CareItem {

            public @SerializedName("uid")
            String uid;
            public @SerializedName("val")
            int val;
        }
    }
}
