// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Messages are kept in memory, per signed-in account and per session, in time order.
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    private static class Session {
        final List<IMMessage> messages = new ArrayList<>();
        int unread;
        boolean listed;
    }

    /**
     * Messages are kept only in this map, so they are lost when the process ends. The SDK keeps
     * message history and recent contacts in a local database across restarts.
     */
    private final Map<String, Map<String, Session>> accounts = new HashMap<>();
    private MsgAttachmentParser parser;
    private String chatting;

    private static String key(String sessionId, SessionTypeEnum sessionType) {
        return sessionType + "/" + sessionId;
    }

    private Map<String, Session> sessions() {
        return accounts.computeIfAbsent(String.valueOf(NIMClient.getCurrentAccount()), account -> new LinkedHashMap<>());
    }

    private Session session(String sessionId, SessionTypeEnum sessionType) {
        return sessions().computeIfAbsent(key(sessionId, sessionType), k -> new Session());
    }

    private MsgServiceObserve observe() {
        return NIMClient.getService(MsgServiceObserve.class);
    }

    private static int indexOf(List<IMMessage> messages, String uuid) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private static RecentContact contact(Session session) {
        return session.listed && !session.messages.isEmpty() ? new RecentContact(session.messages.get(session.messages.size() - 1), session.unread) : null;
    }

    private void reportContact(Session session) {
        RecentContact contact = contact(session);
        if (contact != null) {
            observe().report(observe().recentContact, new ArrayList<>(Collections.singletonList(contact)));
        }
    }

    // Keeps the message (in place of an earlier copy with its uuid). A custom attachment is kept as a
    // reader gets it: turned into JSON and parsed back by the app's parser.
    private Session keep(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        if (message.getMsgType() == MsgTypeEnum.custom && attachment != null && parser != null) {
            message.setAttachment(parser.parse(attachment.toJson(false)));
        }
        Session session = session(message.getSessionId(), message.getSessionType());
        int old = indexOf(session.messages, message.getUuid());
        if (old >= 0) {
            session.messages.remove(old);
        }
        int at = session.messages.size();
        while (at > 0 && session.messages.get(at - 1).getTime() > message.getTime()) {
            at--;
        }
        session.messages.add(at, message);
        session.listed = true;
        return session;
    }

    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    // The session open on screen: it gathers no unread count, and what it had is read now
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        if (account == null || account.isEmpty()) {
            chatting = null;
            return;
        }
        chatting = key(account, sessionType);
        Session session = session(account, sessionType);
        if (session.unread > 0) {
            session.unread = 0;
            reportContact(session);
        }
    }

    // Nothing lies between this device and the other side: a message sent is delivered
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The message is marked sent at once, with no sending step and no way to fail. The SDK
        // sends it to the server, and its status can end as fail.
        message.setStatus(MsgStatusEnum.success);
        if (message.getAttachment() instanceof FileAttachment) {
            // The file is marked transferred without being uploaded. The SDK uploads the
            // attachment before the message counts as sent.
            message.setAttachStatus(AttachStatusEnum.transferred);
        }
        Session session = keep(message);
        observe().report(observe().status, message);
        reportContact(session);
        return InvocationFuture.success(null);
    }

    // Kept without sending; counts as unread unless its config says not to (or its session is open)
    public synchronized void saveMessageToLocal(IMMessage message, boolean notify) {
        Session session = keep(message);
        CustomMessageConfig config = message.getConfig();
        if ((config == null || config.enableUnreadCount) && !key(message.getSessionId(), message.getSessionType()).equals(chatting)) {
            session.unread++;
        }
        if (notify) {
            observe().report(observe().receive, new ArrayList<>(Collections.singletonList(message)));
        }
        reportContact(session);
    }

    public synchronized void updateIMMessage(IMMessage message) {
        List<IMMessage> messages = session(message.getSessionId(), message.getSessionType()).messages;
        int at = indexOf(messages, message.getUuid());
        if (at >= 0) {
            messages.set(at, message);
        }
    }

    public synchronized void deleteChattingHistory(IMMessage message) {
        Session session = session(message.getSessionId(), message.getSessionType());
        int at = indexOf(session.messages, message.getUuid());
        if (at >= 0) {
            session.messages.remove(at);
            reportContact(session);
        }
    }

    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType, boolean option) {
        Session session = session(account, sessionType);
        session.messages.clear();
        session.unread = 0;
    }

    public synchronized void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        Session session = session(account, sessionType);
        session.listed = false;
        session.unread = 0;
    }

    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        long toTime = direction == QueryDirectionEnum.QUERY_OLD ? Long.MIN_VALUE : Long.MAX_VALUE;
        return InvocationFuture.success(query(null, anchor, toTime, direction, limit, asc));
    }

    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByTypes(List<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean asc) {
        return InvocationFuture.success(query(types, anchor, toTime, direction, limit, asc));
    }

    // Up to limit messages of the anchor's session next to it (not it) in the given direction, no
    // further than toTime, of the given types (all when null); in ascending time order when asc
    private List<IMMessage> query(List<MsgTypeEnum> types, IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> messages = session(anchor.getSessionId(), anchor.getSessionType()).messages;
        boolean old = direction == QueryDirectionEnum.QUERY_OLD;
        int at = indexOf(messages, anchor.getUuid());
        List<IMMessage> found = new ArrayList<>();
        for (int i = old ? messages.size() - 1 : 0; i >= 0 && i < messages.size() && found.size() < limit; i += old ? -1 : 1) {
            IMMessage message = messages.get(i);
            long time = message.getTime();
            boolean beyondAnchor = at >= 0 ? (old ? i >= at : i <= at) : (old ? time >= anchor.getTime() : time <= anchor.getTime());
            boolean beyondToTime = old ? time < toTime : time > toTime;
            if (!beyondAnchor && !beyondToTime && (types == null || types.contains(message.getMsgType()))) {
                found.add(message);
            }
        }
        // found runs away from the anchor: newest first for old ones, oldest first for new ones
        if (asc == old) {
            Collections.reverse(found);
        }
        return found;
    }

    public synchronized List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            for (Session session : sessions().values()) {
                int at = indexOf(session.messages, uuid);
                if (at >= 0) {
                    found.add(session.messages.get(at));
                }
            }
        }
        return found;
    }

    // Every file is on this device already; one that isn't has no server to come from (a timeout)
    public synchronized InvocationFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (message.getAttachment() instanceof FileAttachment && new File(((FileAttachment) message.getAttachment()).getPath()).exists()) {
            message.setAttachStatus(AttachStatusEnum.transferred);
            return InvocationFuture.success(null);
        }
        return InvocationFuture.failure(408);
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Session session : sessions().values()) {
            if (session.listed) {
                total += session.unread;
            }
        }
        return total;
    }

    // Most recent first
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> contacts = new ArrayList<>();
        for (Session session : sessions().values()) {
            RecentContact contact = contact(session);
            if (contact != null) {
                contacts.add(contact);
            }
        }
        contacts.sort((a, b) -> Long.compare(b.getTime(), a.getTime()));
        return InvocationFuture.success(contacts);
    }

    public synchronized RecentContact queryRecentContact(String account, SessionTypeEnum sessionType) {
        Session session = sessions().get(key(account, sessionType));
        return session == null ? null : contact(session);
    }
}
