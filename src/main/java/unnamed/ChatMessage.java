/*
 * Wraps a NetEase NIM IMMessage so chat screens can read it without touching attachment classes
 * directly. Type checks such as isImage, isAudio and the custom-attachment predicates guard every
 * typed getter, which returns null, 0 or -1 when the message is of another kind. Attachment files
 * are fetched asynchronously through MsgService, and the outcome is reported through
 * DownloadCallback. A per-message boolean flag for audio is kept in the message's local extension
 * map and saved back with updateIMMessage, so setLocalFlag and isFlagged share that map entry.
 */
package unnamed;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class ChatMessage {

    /**
     * Receives the result of download; there is no payload, so callers re-read the paths from the
     * message afterwards.
     */
    public interface DownloadCallback {
        void onFailure();

        void onSuccess();
    }

    public String cachedPath = null;
    public IMMessage message;

    public ChatMessage(IMMessage iMMessage) {
        this.message = iMMessage;
    }

    /**
     * Starts an asynchronous attachment download, with isThumber passed through as the
     * thumbnail-only flag. The result arrives later on the RequestCallback, and a null callback
     * means the outcome is dropped.
     */
    public void download(boolean isThumber, final DownloadCallback callback) {
        NIMClient.getService(MsgService.class).downloadAttachment(this.message, isThumber).setCallback(new RequestCallback<Void>() {
            public void onException(Throwable th) {
                if (callback != null) {
                    callback.onFailure();
                }
            }

            public void onFailed(int i) {
                // Failure code 414 is reported as onSuccess; every other failure code goes to
                // onFailure.
                if (i == 414) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (callback != null) {
                  callback.onFailure();
                }
            }

            public void onSuccess(Void param) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * Prefers the local file path and falls back to the remote URL when the path is null or empty.
     * For example, path "" and url "u" gives "u". Returns null for non-audio messages or a
     * mismatched attachment class.
     */
    public String getAudioPath() {
        if (!isAudio()) {
            return null;
        }
        MsgAttachment attachment = this.message.getAttachment();
        if (!(attachment instanceof AudioAttachment)) {
            return null;
        }
        AudioAttachment audioAttachment = (AudioAttachment) attachment;
        String path = audioAttachment.getPath();
        return TextUtils.isEmpty(path) ? audioAttachment.getUrl() : path;
    }

    public String getSenderAccount() {
        return this.message.getFromAccount();
    }

    /**
     * Reads gameType from the room-game payload; returns 0 when the message is not a room-game
     * attachment or its data is null.
     */
    public int getExtraCount() {
        if (isExtraAttachment() && (this.message.getAttachment() instanceof ChatAttachment.RoomGameAttachment)) {
            ChatAttachment.RoomGameAttachment.RoomGameAttachmentData attachmentData = ((ChatAttachment.RoomGameAttachment) this.message.getAttachment()).data;
            if (attachmentData != null) {
                return attachmentData.gameType;
            }
        }
        return 0;
    }

    public String getExtraText() {
        if (isExtraAttachment() && (this.message.getAttachment() instanceof ChatAttachment.RoomGameAttachment)) {
            ChatAttachment.RoomGameAttachment.RoomGameAttachmentData attachmentData = ((ChatAttachment.RoomGameAttachment) this.message.getAttachment()).data;
            if (attachmentData != null) {
                return attachmentData.roomId;
            }
        }
        return null;
    }

    /**
     * Returns roomType from the room-game payload; -1 is the default here, unlike 0 in the sibling
     * getters.
     */
    public int getExtraLevel() {
        if (isExtraAttachment() && (this.message.getAttachment() instanceof ChatAttachment.RoomGameAttachment)) {
            ChatAttachment.RoomGameAttachment.RoomGameAttachmentData attachmentData = ((ChatAttachment.RoomGameAttachment) this.message.getAttachment()).data;
            if (attachmentData != null) {
                return attachmentData.roomType;
            }
        }
        return -1;
    }

    /**
     * Tries the local thumbnail path first, then the thumbnail URL; an empty URL gives null rather
     * than "".
     */
    public String getThumbnailPath() {
        if (!isImage()) {
            return null;
        }
        MsgAttachment attachment = this.message.getAttachment();
        if (!(attachment instanceof ImageAttachment)) {
            return null;
        }
        String path = ((ImageAttachment) attachment).getThumbPath();
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        String url = ((ImageAttachment) attachment).getThumbUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url;
    }

    /**
     * Follows the same path-then-URL fallback as getAudioPath, but for the full-size image.
     */
    public String getImagePath() {
        if (!isImage()) {
            return null;
        }
        MsgAttachment attachment = this.message.getAttachment();
        if (!(attachment instanceof ImageAttachment)) {
            return null;
        }
        ImageAttachment imageAttachment = (ImageAttachment) attachment;
        String path = imageAttachment.getPath();
        return TextUtils.isEmpty(path) ? imageAttachment.getUrl() : path;
    }

    /**
     * Returns teamId from the game payload, or null when this is not a game attachment or the data
     * is missing.
     */
    public String getGameText() {
        if (isGameAttachment() && (this.message.getAttachment() instanceof ChatAttachment.GameAttachment)) {
            ChatAttachment.GameAttachment.GameAttachmentData attachmentData = ((ChatAttachment.GameAttachment) this.message.getAttachment()).data;
            if (attachmentData != null) {
                return attachmentData.teamId;
            }
        }
        return null;
    }

    public int getGameCount() {
        if (isGameAttachment() && (this.message.getAttachment() instanceof ChatAttachment.GameAttachment)) {
            ChatAttachment.GameAttachment.GameAttachmentData attachmentData = ((ChatAttachment.GameAttachment) this.message.getAttachment()).data;
            if (attachmentData != null) {
                return attachmentData.gameType;
            }
        }
        return 0;
    }

    public IMMessage getMessage() {
        return this.message;
    }

    public Map<String, Object> getRemoteExtension() {
        return this.message.getRemoteExtension();
    }

    public long getTimestamp() {
        return this.message.getTime();
    }

    public String getText() {
        return !isText() ? null : this.message.getContent();
    }

    public String getMessageUuid() {
        return this.message.getUuid();
    }

    /**
     * True only for image messages whose attachment already has a non-empty local path; a URL
     * alone does not count.
     */
    public boolean hasImageFile() {
        return isImage() && !TextUtils.isEmpty(((ImageAttachment) this.message.getAttachment()).getPath());
    }

    public boolean isAudio() {
        return this.message.getMsgType() == MsgTypeEnum.audio;
    }

    /**
     * Requires both the custom message type and the RoomGameAttachment class, and the getters
     * above depend on this before reading data.
     */
    public boolean isExtraAttachment() {
        return this.message.getMsgType() == MsgTypeEnum.custom && (this.message.getAttachment() instanceof ChatAttachment.RoomGameAttachment);
    }

    public boolean isGameAttachment() {
        return this.message.getMsgType() == MsgTypeEnum.custom && (this.message.getAttachment() instanceof ChatAttachment.GameAttachment);
    }

    /**
     * Tests for the GiftAttachment class under the custom message type.
     */
    public boolean isSignInAttachment() {
        return this.message.getMsgType() == MsgTypeEnum.custom && (this.message.getAttachment() instanceof ChatAttachment.GiftAttachment);
    }

    public boolean isFailed() {
        return this.message.getStatus() == MsgStatusEnum.fail;
    }

    public boolean isImage() {
        return this.message.getMsgType() == MsgTypeEnum.image;
    }

    public boolean isOutgoing() {
        return this.message.getDirect() == MsgDirectionEnum.Out;
    }

    /**
     * A message still in the sending status counts as uploading whatever it carries. Otherwise
     * only image, video or audio attachments are checked, and they count while the attach status
     * is transferring or def. For example, a sent image with status def gives true, and a sent
     * text message gives false.
     */
    public boolean isUploading() {
        boolean isTransferring = false;
        if (this.message.getStatus() == MsgStatusEnum.sending) {
            isTransferring = true;
        }

        if (isTransferring) {
            return isTransferring;
        }

        if (!(this.message.getAttachment() instanceof ImageAttachment) && !(this.message.getAttachment() instanceof VideoAttachment) && !(this.message.getAttachment() instanceof AudioAttachment)) {
            return isTransferring;
        }

        if (this.message.getAttachStatus() == AttachStatusEnum.transferring || this.message.getAttachStatus() == AttachStatusEnum.def) {
            isTransferring = true;
        }

        return isTransferring;
    }

    public boolean isText() {
        return this.message.getMsgType() == MsgTypeEnum.text;
    }

    /**
     * Gives 0 for non-audio messages or a mismatched attachment, so callers cannot tell this apart
     * from a zero-length clip.
     */
    public long getAudioDuration() {
        if (!isAudio()) {
            return 0;
        }
        MsgAttachment attachment = this.message.getAttachment();
        return !(attachment instanceof AudioAttachment) ? 0 : ((AudioAttachment) attachment).getDuration();
    }

    /**
     * Does nothing unless the message is audio. It reuses the existing local extension map or
     * creates one, stores the flag under a fixed key, then sets the map back and persists the
     * message so the flag survives reloads.
     */
    public void setLocalFlag(boolean z) {
        if (isAudio()) {
            Map<String, Object> linkedHashMap = this.message.getLocalExtension();
            if (linkedHashMap == null) {
                linkedHashMap = new HashMap<>();
            }
            linkedHashMap.put(Strings.get(""), Boolean.valueOf(z));
            this.message.setLocalExtension(linkedHashMap);
            ((MsgService) NIMClient.getService(MsgService.class)).updateIMMessage(this.message);
        }
    }

    /**
     * True only when the entry under the same key as setLocalFlag is a Boolean true; a missing
     * map, missing entry or non-Boolean value gives false.
     */
    public boolean isFlagged() {
        if (!isAudio()) {
            return false;
        }
        Map<String, Object> extension = this.message.getLocalExtension();
        if (extension != null) {
            Object obj = extension.get(Strings.get(""));
            if ((obj instanceof Boolean) && ((Boolean)obj).booleanValue()) {
                return true;
            }
        }
        return false;
    }
}
