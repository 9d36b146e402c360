package com.we.yykx.xahaha.app.models.rest.obj;

import unnamed.BaseBean;
import unnamed.am0;

public class ImageCommonDataBean implements BaseBean{
    @am0("access_key_id")
    public String accessKeyId;

    @am0("access_key_secret")
    public String accessKeySecret;

    @am0("security_token")
    public String securityToken;

    @am0("expiration")
    public int expiration;

    @am0("endpoint")
    public String endpoint;

    @am0("bucket_name")
    public String bucketName;

    @am0("callback")
    public CallbackInfo callback;

    @am0("callback_var")
    public CallbackVars callbackVar;

    public static class CallbackInfo {
        @am0("callbackUrl")
        public String callbackUrl;

        @am0("callbackBody")
        public String callbackBody;
    }

    public static class CallbackVars {
        @am0("x:uid")
        public String xUid;

        @am0("x:category")
        public String xCategory;
    }
}
