/*
 * Holds a JSON payload that Gson fills through the SerializedName keys: temporary access
 * credentials, an expiration value, an endpoint and bucket name, plus nested callback settings and
 * callback variables. It has no behavior of its own, so callers read the public fields after
 * deserialization.
 */
package com.we.yykx.xahaha.app.models.rest.obj;

import com.google.gson.annotations.SerializedName;

import unnamed.BaseBean;

public class ImageCommonDataBean implements BaseBean{
    @SerializedName("access_key_id")
    public String accessKeyId;

    @SerializedName("access_key_secret")
    public String accessKeySecret;

    @SerializedName("security_token")
    public String securityToken;

    /**
     * A primitive int, so a payload without this key leaves it at 0 instead of null.
     */
    @SerializedName("expiration")
    public int expiration;

    @SerializedName("endpoint")
    public String endpoint;

    @SerializedName("bucket_name")
    public String bucketName;

    @SerializedName("callback")
    public CallbackInfo callback;

    @SerializedName("callback_var")
    public CallbackVars callbackVar;

    public static class CallbackInfo {
        @SerializedName("callbackUrl")
        public String callbackUrl;

        @SerializedName("callbackBody")
        public String callbackBody;
    }

    public static class CallbackVars {
        /**
         * The JSON keys contain a colon and cannot be Java identifiers, so the annotation maps
         * them to plain field names.
         */
        @SerializedName("x:uid")
        public String xUid;

        @SerializedName("x:category")
        public String xCategory;
    }
}
