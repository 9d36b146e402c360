package com.we.yykx.xahaha.app.models.rest;

import com.we.yykx.xahaha.app.models.rest.obj.ImageCommonDataBean;

import unnamed.BaseResponse;
import unnamed.am0;

public class PhoneWallBeanResponse extends BaseResponse {

    public @am0("data")
    DataBean data;

    public static class DataBean extends ImageCommonDataBean {

        public @am0("file_path")
        String filePath;
        public @am0("url_path")
        String urlPath;
    }
}
