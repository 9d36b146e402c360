package com.we.yykx.xahaha.app.models.rest;

import java.util.List;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class OrderGoodsResponse extends BaseResponse {

    public @am0("data")
    DataBean data;

    public static class DataBean implements ResponseModel {
        public @am0("goods_list")
        List<GoodsListBean> goodsList;

        public static class GoodsListBean implements ResponseModel {

            public @am0("goods_id")
            String goodsId;
            public @am0("name")
            String name;
            public @am0("price")
            float price;
            public @am0("unit")
            String unit;
            public @am0("diamond_quantity")
            int diamondQuantity;
        }
    }
}
