/*
 * Wraps the messaging SDK's MsgService for one-to-one chats. It registers observers that turn
 * incoming messages, status changes and recent-contact updates into ChatMessage and ChatContact
 * events on the EventBus. It runs paged history queries that hand the wrapped results to
 * callbacks, and it builds text, audio, image and custom attachment messages. Every outgoing
 * message goes through checkBlacklistAndSend, which may refuse it, save it as failed or pass it to
 * sendMessage, and sendMessage reports the outcome through the tracking helpers. Shared state is
 * the three observer fields and the static BlacklistCache map, and one instance is reached through
 * getInstance.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.we.yykx.xahaha.app.models.rest.IsInBlackListResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChatManager {

    /**
     * Receives a converted page of messages; the query methods below pass a non-null list, which
     * is empty when the SDK returned none.
     */
    public interface MessageListCallback {
        void onMessagesLoaded(List<ChatMessage> messages);
    }

    /**
     * Receives the converted recent contacts; the list is never null and is empty when the SDK
     * returned nothing.
     */
    public interface ContactListCallback {
        void onContactsLoaded(List<ChatContact> contacts);
    }

    /**
     * Kept so that registerObservers can unregister the previous observer before it registers a
     * replacement.
     */
    public Observer<List<IMMessage>> messageListObserver;
    public Observer<IMMessage> messageStatusObserver;
    public Observer<List<RecentContact>> recentContactObserver;

    /**
     * Holds the shared instance, which is created when this holder class is first loaded.
     */
    public static class InstanceHolder {
        public static final ChatManager instance = new ChatManager();

        public static ChatManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public ChatManager() {
        HashMap hashMap = new HashMap();
    }

    public static ChatManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Can be called more than once: for each of the three observer fields, an observer already
     * stored is unregistered (flag false) before a fresh one replaces it, so events are not
     * delivered twice. The custom attachment parser is registered first, so incoming custom
     * messages can be parsed.
     */
    public void registerObservers() {
        ExtensionLogger.log(SettingResolver.resolve(""));
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachments.ChatAttachmentParser());
        if (this.messageListObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this.messageListObserver, false);
        }
        this.messageListObserver = new Observer<List<IMMessage>>() {
            public void onEvent(List<IMMessage> messageList) {
                ExtensionLogger.log(SettingResolver.resolve("") + messageList.size() + SettingResolver.resolve(""));
                // Each received message becomes its own MessageUpdateEvent, so a batch of three
                // messages posts three events.
                for (IMMessage message : messageList) {
                    ChatManager.this.logMessage(message);
                    EventBus.getDefault().post(new MessageUpdateEvent(new ChatMessage(message)));
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(this.messageListObserver, true);
        if (this.messageStatusObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(this.messageStatusObserver, false);
        }
        this.messageStatusObserver = new Observer<IMMessage>() {
            public void onEvent(IMMessage message) {
                ExtensionLogger.log(SettingResolver.resolve(""));
                ChatManager.this.logMessage(message);
                EventBus.getDefault().post(new MessageUpdateEvent(new ChatMessage(message)));
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(this.messageStatusObserver, true);
        if (this.recentContactObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeRecentContact(this.recentContactObserver, false);
        }
        this.recentContactObserver = new Observer<List<RecentContact>>() {
            public void onEvent(List<RecentContact> recentContacts) {
                // A null list is treated as empty, so a RecentContactsEvent is still posted,
                // carrying an empty list.
                if (recentContacts == null) {
                    recentContacts = new ArrayList<>();
                }
                ArrayList contacts = new ArrayList();
                for (RecentContact recentContact : recentContacts) {
                    contacts.add(new ChatContact(recentContact));
                }
                EventBus.getDefault().post(new RecentContactsEvent(contacts));
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(this.recentContactObserver, true);
    }

    /**
     * A null or empty id maps to MSG_CHATTING_ACCOUNT_NONE, which clears the current chat partner
     * instead of passing an empty account to the SDK.
     */
    public void setChattingAccount2(String remoteId) {
        if (TextUtils.isEmpty(remoteId)) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.P2P);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(remoteId, SessionTypeEnum.P2P);
        }
    }

    /**
     * Removes both the stored history and the recent-contact entry for the peer, so the
     * conversation leaves the history and the contact list.
     */
    public void clearConversation(String account) {
        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P, false);
        NIMClient.getService(MsgService.class).deleteRecentContact2(account, SessionTypeEnum.P2P);
    }

    public int getTotalUnreadCount2() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    /**
     * Asynchronous. The result code and exception are ignored, so a failed query reaches the
     * callback as an empty list.
     */
    public void queryRecentContacts2(final ContactListCallback contactListCallback) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                if (recentContacts == null) {
                    recentContacts = new ArrayList<>();
                }
                ArrayList contacts = new ArrayList();
                for (RecentContact recentContact : recentContacts) {
                    contacts.add(new ChatContact(recentContact));
                }
                if (contactListCallback != null) {
                    contactListCallback.onContactsLoaded(contacts);
                }
            }
        });
    }

    public RecentContact queryRecentContact2(String account) {
        return NIMClient.getService(MsgService.class).queryRecentContact(account, SessionTypeEnum.P2P);
    }

    /**
     * With no anchor message, an empty message stamped Long.MAX_VALUE stands later than any real
     * message, so QUERY_OLD returns the newest page of up to 50 messages. Passing the oldest
     * message already shown loads the page before it.
     */
    public void queryMessageList(ChatMessage chatMessage, String chattingAccount, final MessageListCallback messageListCallback) {
        IMMessage message = chatMessage != null ? chatMessage.getMessage() : MessageBuilder.createEmptyMessage(chattingAccount, SessionTypeEnum.P2P, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(message, QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            public void onResult(int code, List<IMMessage> list, Throwable exception) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                ArrayList messages = new ArrayList();
                for (IMMessage imMessage : list) {
                    messages.add(new ChatMessage(imMessage));
                }
                if (messageListCallback != null) {
                    messageListCallback.onMessagesLoaded(messages);
                }
            }
        });
    }

    /**
     * Collects image messages on both sides of the anchor. The anchor is added first, the older
     * page is inserted in front of it and the newer page is appended after it. For example, 3
     * older and 2 newer images give the three older ones, then the anchor, then the two newer
     * ones.
     */
    public void queryImageMessages(ChatMessage chatMessage, String chattingAccount, final MessageListCallback messageListCallback) {
        IMMessage message = chatMessage != null ? chatMessage.getMessage() : MessageBuilder.createEmptyMessage(chattingAccount, SessionTypeEnum.P2P, Long.MAX_VALUE);
        // Both queries must finish before the merged list is delivered
        final int[] finishedCount = {0};
        // Both callbacks share this list, so each side's page lands around the anchor whichever
        // query answers first.
        final ArrayList result = new ArrayList();
        result.add(chatMessage);
        // Older side: the Long.MIN_VALUE time bound leaves the search open back in time, up to 50
        // images.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(Arrays.asList(new MsgTypeEnum[]{MsgTypeEnum.image}), message, Long.MIN_VALUE, QueryDirectionEnum.QUERY_OLD, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            public void onResult(int code, List<IMMessage> list, Throwable exception) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                ArrayList page = new ArrayList();
                for (IMMessage imMessage : list) {
                    page.add(new ChatMessage(imMessage));
                }
                // Prepending keeps the older images ahead of the anchor and any page already
                // appended.
                result.addAll(0, page);
                // A one-element array gives the anonymous callbacks a counter they can change,
                // because captured locals must be effectively final. The count reaches 2 only
                // after both callbacks have run, so whichever query answers last delivers the
                // merged list.
                finishedCount[0] = finishedCount[0] + 1;
                if (finishedCount[0] == 2 && messageListCallback != null) {
                    messageListCallback.onMessagesLoaded(result);
                }
            }
        });
        // Newer side: the Long.MAX_VALUE time bound leaves the search open forward, up to 50
        // images.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(Arrays.asList(new MsgTypeEnum[]{MsgTypeEnum.image}), message, Long.MAX_VALUE, QueryDirectionEnum.QUERY_NEW, 50, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            public void onResult(int code, List<IMMessage> list, Throwable exception) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                ArrayList page = new ArrayList();
                for (IMMessage imMessage : list) {
                    page.add(new ChatMessage(imMessage));
                }
                result.addAll(page);
                finishedCount[0] = finishedCount[0] + 1;
                if (finishedCount[0] == 2 && messageListCallback != null) {
                    messageListCallback.onMessagesLoaded(result);
                }
            }
        });
    }

    /**
     * Blocking lookup of a single uuid. It returns null when nothing matches and otherwise wraps
     * only the first result.
     */
    public ChatMessage queryMessageByUuid(String uuid) {
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Arrays.asList(new String[]{uuid}));
        if (messages == null || messages.size() <= 0) {
            return null;
        }
        return new ChatMessage(messages.get(0));
    }

    public void sendTextMessage(String content, String sessionId, String targetUid) {
        IMMessage textMessage = MessageBuilder.createTextMessage(sessionId, SessionTypeEnum.P2P, content);
        ExtensionLogger.log(SettingResolver.resolve("") + sessionId + SettingResolver.resolve("") + content);
        // If masking with '*' changes the text, the text contains filtered words: the user is
        // warned, a failure is tracked, and nothing is sent or saved. Text that masking leaves
        // unchanged goes on to the blacklist check.
        if (!TextUtils.equals(content, TextFilter.mask(content, '*'))) {
            ToastUtils.show(SettingResolver.resolve(""));
            trackSendFailure(textMessage, SettingResolver.resolve(""));
            return;
        }
        checkBlacklistAndSend(textMessage, targetUid);
    }

    /**
     * Builds the message from the file path and duration and passes it to the same blacklist check
     * as text; no content filter is applied here.
     */
    public void sendAudioMessage(String filePath, long duration, String sessionId, String targetUid) {
        ExtensionLogger.log(SettingResolver.resolve("") + sessionId + SettingResolver.resolve("") + filePath);
        checkBlacklistAndSend(MessageBuilder.createAudioMessage(sessionId, SessionTypeEnum.P2P, new File(filePath), duration), targetUid);
    }

    public void sendImageMessage(String filePath, String sessionId, String targetUid) {
        ExtensionLogger.log(SettingResolver.resolve("") + sessionId + SettingResolver.resolve("") + filePath);
        checkBlacklistAndSend(MessageBuilder.createImageMessage(sessionId, SessionTypeEnum.P2P, new File(filePath)), targetUid);
    }

    public void sendGameInvite(String roomId, int roomType, int mode, String sessionId, String targetUid) {
        CustomAttachments.RoomGameAttachment roomGameAttachment = new CustomAttachments.RoomGameAttachment();
        roomGameAttachment.type = 1;
        roomGameAttachment.data = new CustomAttachments.RoomGameAttachment.RoomGameAttachmentData();
        roomGameAttachment.data.gameName = SettingResolver.resolve("") + mode + SettingResolver.resolve("");
        roomGameAttachment.data.roomId = roomId;
        roomGameAttachment.data.roomType = roomType;
        // Maps mode to gameType: 4 gives 1, 6 gives 2, 8 gives 3, and any other mode gives 0. The
        // mode number is also embedded in gameName.
        if (mode == 4) {
            roomGameAttachment.data.gameType = 1;
        } else if (mode == 6) {
            roomGameAttachment.data.gameType = 2;
        } else if (mode == 8) {
            roomGameAttachment.data.gameType = 3;
        } else {
            roomGameAttachment.data.gameType = 0;
        }
        checkBlacklistAndSend(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, roomGameAttachment), targetUid);
        // Runs right after checkBlacklistAndSend returns, so the current network time is stored
        // even when the invite is refused or later fails.
        PreferenceStore.putString(SettingResolver.resolve(""), NetworkTime.formatNow(TimeFormatter.DEFAULT_PATTERN));
    }

    public void sendCustomAttachment(String teamId, int gameType, String sessionId, String targetUid) {
        CustomAttachments.GameAttachment gameAttachment = new CustomAttachments.GameAttachment();
        gameAttachment.type = 3;
        gameAttachment.data = new CustomAttachments.GameAttachment.GameAttachmentData();
        gameAttachment.data.gameType = gameType;
        // Only gameType 1 and 2 get a name; any other value leaves gameName unset.
        if (gameType == 1) {
            gameAttachment.data.gameName = SettingResolver.resolve("");
        } else if (gameType == 2) {
            gameAttachment.data.gameName = SettingResolver.resolve("");
        }
        gameAttachment.data.teamId = teamId;
        checkBlacklistAndSend(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, gameAttachment), targetUid);
        PreferenceStore.putString(SettingResolver.resolve(""), NetworkTime.formatNow(TimeFormatter.DEFAULT_PATTERN));
    }

    /**
     * The gift's receiverId doubles as the blacklist target. No stored timestamp is written for
     * gifts, unlike the two game messages.
     */
    public void sendCustomMessageDetailed(String sendName, String sendId, String receiverName, String receiverId, String svga, String thumbnail, int giftCount, String giftName, String sessionId) {
        CustomAttachments.GiftAttachment giftAttachment = new CustomAttachments.GiftAttachment();
        giftAttachment.type = 2;
        giftAttachment.data = new CustomAttachments.GiftAttachment.GiftAttachmentData();
        giftAttachment.data.sendName = sendName;
        giftAttachment.data.sendId = sendId;
        giftAttachment.data.receiverName = receiverName;
        giftAttachment.data.receiverId = receiverId;
        giftAttachment.data.giftCount = giftCount;
        giftAttachment.data.giftName = giftName;
        giftAttachment.data.svga = svga;
        giftAttachment.data.thumbnail = thumbnail;
        checkBlacklistAndSend(MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, giftAttachment), receiverId);
    }

    /**
     * Logs the uuid and status for every message. It adds attachment status, local paths and
     * remote URLs only when the attachment is an image.
     */
    public final void logMessage(IMMessage message) {
        ExtensionLogger.log(SettingResolver.resolve("") + message.getUuid());
        ExtensionLogger.log(SettingResolver.resolve("") + message.getStatus());
        if (message.getAttachment() instanceof ImageAttachment) {
            ExtensionLogger.log(SettingResolver.resolve("") + message.getAttachStatus());
            ExtensionLogger.log(SettingResolver.resolve("") + ((ImageAttachment) message.getAttachment()).getThumbPath());
            ExtensionLogger.log(SettingResolver.resolve("") + ((ImageAttachment) message.getAttachment()).getThumbUrl());
            ExtensionLogger.log(SettingResolver.resolve("") + ((ImageAttachment) message.getAttachment()).getPath());
            ExtensionLogger.log(SettingResolver.resolve("") + ((ImageAttachment) message.getAttachment()).getUrl());
        }
    }

    /**
     * Marks the message as failed and stores it locally without sending it. The reason is put into
     * the remote extension only when it is non-empty, and unread counting is turned off for the
     * message.
     */
    public final void saveFailedMessage(IMMessage message, String reason) {
        if (!TextUtils.isEmpty(reason)) {
            HashMap hashMap = new HashMap();
            hashMap.put(SettingResolver.resolve(""), reason);
            message.setRemoteExtension(hashMap);
        }
        CustomMessageConfig customMessageConfig = new CustomMessageConfig();
        customMessageConfig.enableUnreadCount = false;
        message.setConfig(customMessageConfig);
        message.setStatus(MsgStatusEnum.fail);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }

    /**
     * Only text, image and audio messages produce a tracking event, each type under its own event.
     * Messages of any other type, such as game invites and gifts, are not tracked.
     */
    public final void trackSendFailure(IMMessage message, String reason) {
        HashMap hashMap = new HashMap();
        hashMap.put(SettingResolver.resolve(""), reason);
        if (message.getMsgType() == MsgTypeEnum.text) {
            EventTracker.getInstance().trackWithData(SettingResolver.resolve(""), hashMap);
        }
        if (message.getMsgType() == MsgTypeEnum.image) {
            EventTracker.getInstance().trackWithData(SettingResolver.resolve(""), hashMap);
        }
        if (message.getMsgType() == MsgTypeEnum.audio) {
            EventTracker.getInstance().trackWithData(SettingResolver.resolve(""), hashMap);
        }
    }

    /**
     * Mirrors trackSendFailure: a success event is recorded for text, image and audio only.
     */
    public final void trackSendSuccess(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            EventTracker.getInstance().track(SettingResolver.resolve(""));
        }
        if (message.getMsgType() == MsgTypeEnum.image) {
            EventTracker.getInstance().track(SettingResolver.resolve(""));
        }
        if (message.getMsgType() == MsgTypeEnum.audio) {
            EventTracker.getInstance().track(SettingResolver.resolve(""));
        }
    }

    /**
     * The checks run in a fixed order. A send to the user's own uid is refused. An empty target or
     * a non-P2P session skips the blacklist. A cached state is used when present. Otherwise the
     * server is asked.
     */
    public final void checkBlacklistAndSend(final IMMessage message, String targetUid) {
        if (TextUtils.equals(UserSession2.getUid(), targetUid)) {
            ToastUtils.show(SettingResolver.resolve(""));
            trackSendFailure(message, SettingResolver.resolve(""));
        } else if (TextUtils.isEmpty(targetUid) || message.getSessionType() != SessionTypeEnum.P2P) {
            sendMessage(message);
        } else if (BlacklistCache.states.containsKey(targetUid)) {
            Boolean blacklisted = BlacklistCache.states.get(targetUid);
            // A cached null or false counts as not blacklisted. Only a cached true stops the send
            // and stores the message locally as failed.
            if (blacklisted == null || !blacklisted.booleanValue()) {
                sendMessage(message);
                return;
            }
            saveFailedMessage(message, SettingResolver.resolve(""));
            trackSendFailure(message, SettingResolver.resolve(""));
        } else {
            // The answer is stored in BlacklistCache, so later sends to the same uid skip this
            // request.
            AppManager.getUserStore().checkBlacklist(null, false, targetUid, new ResultHandler<IsInBlackListResponse.DataBean>() {
                @Override
                public void onSuccess(IsInBlackListResponse.DataBean dataBean) {
                    BlacklistCache.states.put(targetUid, Boolean.valueOf(dataBean.isInBlacklist));
                    if (dataBean.isInBlacklist) {
                        ChatManager.this.saveFailedMessage(message, SettingResolver.resolve(""));
                        ChatManager.this.trackSendFailure(message, SettingResolver.resolve(""));
                        return;
                    }
                    ChatManager.this.sendMessage(message);
                }

                // When the check itself fails, the message is still sent and nothing is cached, so
                // the next send to this uid asks again.
                @Override
                public void onError(int code, int status, String errorMessage) {
                    ChatManager.this.sendMessage(message);
                }
            });
        }
    }

    /**
     * Hands the message to the SDK and, without waiting for the result, posts a MessageUpdateEvent
     * so listeners see the message at once. The later success or failure only feeds tracking and
     * the log.
     */
    public final void sendMessage(final IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            public void onSuccess(Void result) {
                ExtensionLogger.log(SettingResolver.resolve(""));
                ChatManager.this.trackSendSuccess(message);
            }

            public void onFailed(int code) {
                ExtensionLogger.log(SettingResolver.resolve("") + code);
                // The failure reason carries the SDK error code.
                ChatManager.this.trackSendFailure(message, SettingResolver.resolve("") + code);
            }

            public void onException(Throwable throwable) {
                ExtensionLogger.log(SettingResolver.resolve("") + throwable);
                ChatManager.this.trackSendFailure(message, SettingResolver.resolve("") + throwable.getLocalizedMessage());
            }
        });
        EventBus.getDefault().post(new MessageUpdateEvent(new ChatMessage(message)));
        ExtensionLogger.log(SettingResolver.resolve(""));
        logMessage(message);
    }

    /**
     * chatMessage must not be null; only its underlying IMMessage is removed from the chat
     * history.
     */
    public void deleteMessage(ChatMessage chatMessage) {
        NIMClient.getService(MsgService.class).deleteChattingHistory(chatMessage.getMessage());
    }
}
