// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.uinfo.constant;

// The code only passes the type around (no constant is named)
public enum GenderEnum {
}
