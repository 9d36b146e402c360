package com.we.yykx.xahaha.app.models.rest;

import com.we.yykx.xahaha.app.models.rest.obj.ImageCommonDataBean;

import unnamed.BaseResponse;
import unnamed.ResponseModel;
import unnamed.am0;

public class AvatarBeanResponse extends BaseResponse {

    public  @am0("data")
    DataBean data;

    public static class DataBean extends ImageCommonDataBean implements ResponseModel {
        public @am0("filename")
        String filePath;
        public @am0("url")
        String urlPath;

    }
}
