/*
 * Gson model whose data object carries a file name and a url for an image, in addition to the
 * ImageCommonDataBean fields.
 */
package com.we.yykx.xahaha.app.models.rest;

import com.google.gson.annotations.SerializedName;
import com.we.yykx.xahaha.app.models.rest.obj.ImageCommonDataBean;

import unnamed.BaseResponse;
import unnamed.ResponseModel;

public class AvatarBeanResponse extends BaseResponse {

    public  @SerializedName("data")
    DataBean data;

    public static class DataBean extends ImageCommonDataBean implements ResponseModel {
        /**
         * Read from the JSON key filename, not the file_path key that PhoneWallBeanResponse uses.
         */
        public @SerializedName("filename")
        String filePath;
        public @SerializedName("url")
        String urlPath;

    }
}
