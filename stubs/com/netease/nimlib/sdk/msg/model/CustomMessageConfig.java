// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
    // Whether a message kept without being sent adds to its session's unread count
    public boolean enableUnreadCount = true;
}
