/*
 * Gson model listing exchange options. Each option pairs an exchange_id with a diamond amount and
 * a coin amount. exchangeList is null, not empty, when the key is absent.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class ExchangeGoldListResponse extends BaseResponse {

    public @SerializedName("data")
    DataBean data;

    public static class DataBean implements ResponseModel {
        public @SerializedName("exchange_list")
        List<ExchangeListBean> exchangeList;

        public static class ExchangeListBean implements ResponseModel {

            public @SerializedName("exchange_id")
            String exchangeId;
            public @SerializedName("diamond")
            int diamond;
            public @SerializedName("coin")
            int coin;
        }
    }
}
