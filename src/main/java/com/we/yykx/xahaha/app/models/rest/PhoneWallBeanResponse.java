/*
 * Gson model whose data carries a file_path and a url_path for an image, in addition to the
 * ImageCommonDataBean fields.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;
import com.we.yykx.xahaha.app.models.rest.obj.ImageCommonDataBean;

import unnamed.BaseResponse;

public class PhoneWallBeanResponse extends BaseResponse {

    public @SerializedName("data")
    DataBean data;

    /**
     * Unlike most data classes in these models, it does not declare ResponseModel itself.
     */
    public static class DataBean extends ImageCommonDataBean {

        public @SerializedName("file_path")
        String filePath;
        public @SerializedName("url_path")
        String urlPath;
    }
}
