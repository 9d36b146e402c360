// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String appKey;
    public UserInfoProvider userInfoProvider;
}
