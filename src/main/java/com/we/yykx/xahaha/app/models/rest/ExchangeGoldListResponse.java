package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class ExchangeGoldListResponse extends BaseResponse {

    public @am0("data")
    DataBean data;

    public static class DataBean implements ResponseModel {
        public @am0("exchange_list")
        List<ExchangeListBean> exchangeList;

        public static class ExchangeListBean implements ResponseModel {

            public @am0("exchange_id")
            String exchangeId;
            public @am0("diamond")
            int diamond;
            public @am0("coin")
            int coin;
        }
    }
}
