// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

// A session as the recent-contact list shows it: its last message and its unread count
public class RecentContact {
    private final IMMessage last;
    private final int unreadCount;

    public RecentContact(IMMessage last, int unreadCount) {
        this.last = last;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return last.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return last.getSessionType();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getRecentMessageId() {
        return last.getUuid();
    }

    public String getFromAccount() {
        return last.getFromAccount();
    }

    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    public String getContent() {
        return last.getContent();
    }

    public long getTime() {
        return last.getTime();
    }
}
