// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN,
    LOGINED
}
