/*
 * Shows a chat conversation as a list with several item types. A resolver sorts each ChatMessage
 * into one of thirteen view types by its content kind and direction. Each type is registered to a
 * layout, and convert sends it to a matching bind method. Every bind method first calls bindBase,
 * which sets the upload and failure indicators, the optional time label and the sender avatar with
 * its click handler. Time labels are kept in each message's cachedPath field by refreshTimeLabels,
 * which addMessages and addOrReplaceMessage call after changing the list so labels and display
 * stay in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ChatMessageAdapter extends MultiItemQuickAdapter<ChatMessage, BaseViewHolder> {
    public ChatMessageAdapter(Context context, List<ChatMessage> data) {
        //content类型
        setItemTypeResolver(new ItemTypeResolver<ChatMessage>() {
            @Override
            public int getItemType(List<? extends ChatMessage> dataSource, int position) {
                ChatMessage chatMessage = dataSource.get(position);
                if (chatMessage.isText()) {
                    if (chatMessage.isOutgoing()) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
                if (chatMessage.isImage()) {
                    if (chatMessage.isOutgoing()) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
                if (chatMessage.isExtraAttachment()) {
                    if (chatMessage.isOutgoing()) {
                        return 5;
                    } else {
                        return 6;
                    }
                }
                if (chatMessage.isGameAttachment()) {
                    if (chatMessage.isOutgoing()) {
                        return 11;
                    } else {
                        return 12;
                    }
                }
                if (chatMessage.isSignInAttachment()) {
                    if (chatMessage.isOutgoing()) {
                        return 7;
                    } else {
                        return 8;
                    }
                }
                if (chatMessage.isAudio()) {
                    if (chatMessage.isOutgoing()) {
                        return 9;
                    } else {
                        return 10;
                    }
                }
                // Anything not matched falls back to type 0, which convert binds as a placeholder
                // using the receive-text layout.
                return 0;
            }
        });
        // These numbers must match the values returned by the resolver above and the branches in
        // convert; changing a type means editing all three places.
        ItemTypeResolver<ChatMessage> itemTypeResolver = getItemTypeResolver();
        itemTypeResolver.addItemType(0, R.layout.item_text_receive);//占位
        itemTypeResolver.addItemType(1, R.layout.item_text_send);
        itemTypeResolver.addItemType(2, R.layout.item_text_receive);
        itemTypeResolver.addItemType(3, R.layout.item_image_send);
        itemTypeResolver.addItemType(4, R.layout.item_image_receive);
        itemTypeResolver.addItemType(5, R.layout.item_game_send);
        itemTypeResolver.addItemType(6, R.layout.item_game_receive);
        itemTypeResolver.addItemType(7, R.layout.item_gift_send);
        itemTypeResolver.addItemType(8, R.layout.item_gift_receive);
        itemTypeResolver.addItemType(9, R.layout.item_audio_send);
        itemTypeResolver.addItemType(10, R.layout.item_audio_receive);
        itemTypeResolver.addItemType(11, R.layout.item_game_team_up_send);
        itemTypeResolver.addItemType(12, R.layout.item_game_team_up_receive);
    }

    /**
     * Every item type runs this shared setup, so views looked up here must exist in each
     * registered layout or be caught below.
     */
    public final void bindBase(BaseViewHolder holder, final ChatMessage message) {
        // Lookup and visibility errors are only printed, so a layout without these views still
        // gets its avatar and time label bound.
        try {
            holder.getView(R.id.chat_item_progress).setVisibility(message.isUploading() ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.getView(R.id.chat_item_fail).setVisibility(message.isFailed() ? View.VISIBLE : View.INVISIBLE);
            TextView message_failed_tip = holder.getView(R.id.item_msg_failed_tip);
            // The failure tip is read from the message's remote extension map, even though the
            // variable is named localExtension.
            Map<String, Object> localExtension = message.getRemoteExtension();
            // The tip view is touched only when the entry is a String. For any other value its
            // visibility and text stay as they were on the reused view.
            if (null != localExtension && localExtension.get(StringCipher.decode("")) instanceof String) {
                String strfailtip = (String) localExtension.get(StringCipher.decode(""));
                // A non-empty tip is shown. An empty one hides the view and clears its text so a
                // recycled row does not keep an old tip.
                if (!TextUtils.isEmpty(strfailtip)) {
                    message_failed_tip.setVisibility(View.VISIBLE);
                    message_failed_tip.setText(strfailtip);
                } else {
                    message_failed_tip.setVisibility(View.GONE);
                    message_failed_tip.setText(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ImageView imageView = holder.getView(R.id.chat_item_header);
        TextView messageItem_time = holder.getView(R.id.item_tv_time);
        // cachedPath holds the time label string set by refreshTimeLabels. Null hides the label
        // row.
        messageItem_time.setVisibility(message.cachedPath != null ? View.VISIBLE : View.GONE);
        messageItem_time.setText(message.cachedPath);
        final String nimid = message.getSenderAccount();
        // With no sender account the default avatar is set right away. Otherwise the user record
        // is fetched by account and the avatar is loaded with the same default as fallback, and
        // nothing is changed if the result lacks the account.
        if (TextUtils.isEmpty(nimid)) {
            imageView.setImageResource(R.drawable.default_header_man_ic);
        } else {
            UserInfoLoader.fetchByNimIds(Arrays.asList(nimid), (map) -> {
                if (map.containsKey(nimid)) {
                    UserInfo3 userInfo3 = map.get(nimid);
                    ImageLoader.loadAvatar(userInfo3.headimgurl, imageView, R.drawable.default_header_man_ic);
                }
            });
        }
        // On tap the sender is looked up again. Incoming messages open the profile with mode 0 and
        // outgoing ones with mode 1. Any other direction, or a missing user, does nothing.
        imageView.setOnClickListener((v) -> {
            UserInfoLoader.fetchByNimIds(Arrays.asList(nimid), (map) -> {
                if (map.containsKey(nimid)) {
                    UserInfo3 userInfo3 = map.get(nimid);
                    if (message.getMessage().getDirect() == MsgDirectionEnum.In) {
                        UserInfoDetailActivity.start(imageView.getContext(), 0, userInfo3.uid);
                    } else if (message.getMessage().getDirect() == MsgDirectionEnum.Out) {
                        UserInfoDetailActivity.start(imageView.getContext(), 1, userInfo3.uid);
                    }
                }
            });
        });
    }

    /**
     * The duration is divided as a long, so milliseconds become whole seconds rounded down, e.g.
     * 4500 becomes 4 before the decoded suffix is added. The played flag shows only while the
     * message is not flagged.
     */
    public void bindAudioReceive(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        final TextView tvDuration = holder.getView(R.id.tvDuration);
        tvDuration.setText(message.getAudioDuration() / 1000L + StringCipher.decode(""));
        holder.getView(R.id.chat_item_audio_played_flag).setVisibility(message.isFlagged() ? View.GONE : View.VISIBLE);
    }

    /**
     * Extra counts 1, 2 and 3 all share the spy icon and one title. Any other count gets a title
     * with a parsed text colour and the default invite icon.
     */
    public final void bindGameInviteReceive(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        ImageView game_invite_ic = holder.getView(R.id.game_invite_ic);
        TextView tv_title = holder.getView(R.id.game_invite_tip_tv);
        int count = message.getExtraCount();
        if (count != 1 && count != 2 && count != 3) {
            tv_title.setText(StringCipher.decode(""));
            tv_title.setTextColor(ViewUtils.parseColor(StringCipher.decode("")));
            game_invite_ic.setImageResource(R.drawable.ic_msg_game_invite_default);
        } else {
            tv_title.setText(StringCipher.decode(""));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_spy);
        }
    }

    /**
     * Used for type 8, the sign-in attachment layout. The attachment is cast directly to
     * GiftAttachment, so another attachment class here throws ClassCastException.
     */
    public final void bindGiftReceive(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        TextView textView;
        ChatAttachment.GiftAttachment giftAttachment = (ChatAttachment.GiftAttachment) message.getMessage().getAttachment();
        textView = (TextView) holder.getView(com.lxj.xpopup.R.id.tv_title);
        // The gift name and count are joined with decoded fragments into an HTML string and
        // rendered through Html.fromHtml, so markup in those fragments styles the title.
        textView.setText(Html.fromHtml(StringCipher.decode("") + giftAttachment.data.giftName + StringCipher.decode("") + giftAttachment.data.giftCount + StringCipher.decode("")));
        holder.setText(R.id.tv_dec, StringCipher.decode(""));
        ImageView iv_gift = holder.getView(R.id.iv_gift);
        ImageRequestBuilder.with(iv_gift).load(giftAttachment.data.thumbnail).into(iv_gift);
    }

    public final void bindImageReceive(BaseViewHolder holder, final ChatMessage item) {
        bindBase(holder, item);
        ImageView bivPic = holder.getView(R.id.bivPic);
        // Clears the previous bitmap first so a recycled row does not show an old picture while
        // the new one loads.
        bivPic.setImageResource(0);
        String thumbPath = item.getThumbnailPath();
        String originPath = item.getImagePath();
        // The full image path is used when it is non-empty and lacks the decoded prefix. Otherwise
        // the thumbnail path is loaded.
        if(!TextUtils.isEmpty(originPath) && !originPath.startsWith(StringCipher.decode(""))){
            ImageLoader.loadImage(originPath,bivPic,0);
        }else {
            ImageLoader.loadImage(thumbPath,bivPic,0);
        }
    }

    /**
     * Game count 1 selects the beast icon and 2 the wuzi icon. Every other count, including 0,
     * gets the default icon and a coloured title.
     */
    public final void bindTeamUpReceive(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        ImageView game_invite_ic = holder.getView(R.id.game_invite_ic);
        TextView tv_title = holder.getView(R.id.game_invite_tip_tv);
        int count = message.getGameCount();
        if (count == 1) {
            tv_title.setText(StringCipher.decode(""));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_beast);
        } else if (count == 2) {
            tv_title.setText(StringCipher.decode(""));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_wuzi);
        } else {
            tv_title.setText(StringCipher.decode(""));
            tv_title.setTextColor(ViewUtils.parseColor(StringCipher.decode("")));
            game_invite_ic.setImageResource(R.drawable.ic_msg_game_invite_default);
        }
    }

    public final void bindTextReceive(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        holder.setText(R.id.chat_item_content_text, message.getText());
    }

    /**
     * Same seconds conversion as the receive side, but outgoing audio has no played flag to set.
     */
    public void bindAudioSend(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        final TextView tvDuration = holder.getView(R.id.tvDuration);
        tvDuration.setText(message.getAudioDuration() / 1000L + StringCipher.decode(""));
    }

    /**
     * Mirrors bindGameInviteReceive, but the fallback uses ic_game_invite_default rather than the
     * receive layout's ic_msg_game_invite_default.
     */
    public final void bindGameInviteSend(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        ImageView game_invite_ic = holder.getView(R.id.game_invite_ic);
        TextView tv_title = holder.getView(R.id.game_invite_tip_tv);
        int count = message.getExtraCount();
        if (count != 1 && count != 2 && count != 3) {
            tv_title.setText(StringCipher.decode(""));
            tv_title.setTextColor(ViewUtils.parseColor(StringCipher.decode("")));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_default);
        } else {
            tv_title.setText(StringCipher.decode(""));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_spy);
        }
    }

    /**
     * Used for type 7. The same GiftAttachment cast and HTML title as bindGiftReceive apply.
     */
    public final void bindGiftSend(BaseViewHolder holder, ChatMessage message) {
        TextView textView;
        bindBase(holder, message);
        ChatAttachment.GiftAttachment giftAttachment = (ChatAttachment.GiftAttachment) message.getMessage().getAttachment();
        textView = (TextView) holder.getView(com.lxj.xpopup.R.id.tv_title);
        textView.setText(Html.fromHtml(StringCipher.decode("") + giftAttachment.data.giftName + StringCipher.decode("") + giftAttachment.data.giftCount + StringCipher.decode("")));
        holder.setText(R.id.tv_dec, StringCipher.decode(""));
        ImageView iv_gift = holder.getView(R.id.iv_gift);
        ImageRequestBuilder.with(iv_gift).load(giftAttachment.data.thumbnail).into(iv_gift);
    }

    public final void bindImageSend(BaseViewHolder holder, final ChatMessage item) {
        bindBase(holder, item);
        ImageView bivPic = holder.getView(R.id.bivPic);
        View maskProgressView = holder.getView(R.id.bivPic_mask_progress);
        // The mask over the picture follows the upload state, in addition to the shared progress
        // view set in bindBase.
        maskProgressView.setVisibility(item.isUploading() ? View.VISIBLE : View.INVISIBLE);
        bivPic.setImageResource(0);
        String thumbPath = item.getThumbnailPath();
        String originPath = item.getImagePath();
        if(!TextUtils.isEmpty(originPath) && !originPath.startsWith(StringCipher.decode(""))){
            ImageLoader.loadImage(originPath,bivPic,0);
        }else {
            ImageLoader.loadImage(thumbPath,bivPic,0);
        }

    }

    /**
     * Same count mapping as bindTeamUpReceive, with the send-side default icon for other counts.
     */
    public final void bindTeamUpSend(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        ImageView game_invite_ic = holder.getView(R.id.game_invite_ic);
        TextView tv_title = holder.getView(R.id.game_invite_tip_tv);
        int count = message.getGameCount();
        if (count == 1) {
            tv_title.setText(StringCipher.decode(""));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_beast);
        } else if (count == 2) {
            tv_title.setText(StringCipher.decode(""));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_wuzi);
        } else {
            tv_title.setText(StringCipher.decode(""));
            tv_title.setTextColor(ViewUtils.parseColor(StringCipher.decode("")));
            game_invite_ic.setImageResource(R.drawable.ic_game_invite_default);
        }
    }

    public final void bindTextSend(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        holder.setText(R.id.chat_item_content_text, message.getText());
    }

    /**
     * Shared by every message the resolver did not classify. It shows a fixed decoded text in
     * place of any content.
     */
    public final void bindPlaceholder(BaseViewHolder holder, ChatMessage message) {
        bindBase(holder, message);
        holder.setText(R.id.chat_item_content_text, StringCipher.decode(""));
    }

    /**
     * Walks from the last item to the first, starting the reference time at now. A message gets a
     * label only when it is more than five minutes older than the reference, and then becomes the
     * new reference. Example: now 1,000,000 ms, messages at 990,000, 600,000, 400,000 and 250,000.
     * 990,000 is not below 700,000, so it has no label. 600,000 gets one and the reference moves
     * there. 400,000 is not below 300,000, so it has none. 250,000 gets one.
     */
    public void refreshTimeLabels() {
        long last = System.currentTimeMillis();
        long fiveMinutes = 300000L;
        for (int i = getData().size() - 1; i >= 0; i--) {
            ChatMessage message = getItem(i);
            // Every label is cleared before recomputing so messages that no longer start a gap
            // lose their old label.
            message.cachedPath = null;
            if (message.getTimestamp() < last - fiveMinutes) {
                last = message.getTimestamp();
                message.cachedPath = formatTime(message.getTimestamp());
            }
        }
        // Labels may change on any row, so the whole list is rebound rather than a single range.
        notifyDataSetChanged();
    }

    /**
     * True inserts the batch at the start of the list and false appends it. Labels are recomputed
     * either way.
     */
    public void addMessages(List<ChatMessage> messageList, final boolean addAt) {
        if (addAt)
            getData().addAll(0, messageList);
        else {
            getData().addAll(messageList);
        }
        refreshTimeLabels();
    }

    /**
     * Replaces the first item with the same UUID, or appends when none matches. TextUtils.equals
     * treats two null UUIDs as equal, so a null-UUID message replaces the first null-UUID item.
     */
    public void addOrReplaceMessage(final ChatMessage message) {
        boolean isReplaced = false;
        for (int i = 0; i < getData().size(); ++i) {
            ChatMessage msg = getData().get(i);
            if (TextUtils.equals(message.getMessageUuid(), msg.getMessageUuid())) {
                getData().set(i, message);
                isReplaced = true;
                break;
            }
        }
        if (!isReplaced) getData().add(message);
        refreshTimeLabels();
    }

    /**
     * Sends work by the holder's view type. A type outside 0 to 12 binds nothing.
     */
    @Override
    public void convert(BaseViewHolder holder, ChatMessage item) {
        if (holder.getItemViewType() == 0) {
            bindPlaceholder(holder, item);
        } else if (holder.getItemViewType() == 1) {
            bindTextSend(holder, item);
        } else if (holder.getItemViewType() == 2) {
            bindTextReceive(holder, item);
        } else if (holder.getItemViewType() == 3) {
            bindImageSend(holder, item);
        } else if (holder.getItemViewType() == 4) {
            bindImageReceive(holder, item);
        } else if (holder.getItemViewType() == 5) {
            bindGameInviteSend(holder, item);
        } else if (holder.getItemViewType() == 6) {
            bindGameInviteReceive(holder, item);
        } else if (holder.getItemViewType() == 7) {
            bindGiftSend(holder, item);
        } else if (holder.getItemViewType() == 8) {
            bindGiftReceive(holder, item);
        } else if (holder.getItemViewType() == 9) {
            bindAudioSend(holder, item);
        } else if (holder.getItemViewType() == 10) {
            bindAudioReceive(holder, item);
        } else if (holder.getItemViewType() == 11) {
            bindTeamUpSend(holder, item);
        } else if (holder.getItemViewType() == 12) {
            bindTeamUpReceive(holder, item);
        }

    }

    /**
     * Shows the time alone when under 24 hours old (86,400,000 ms). Under 48 hours it adds a
     * decoded prefix, and older messages get the date-time format. For example a message 30 hours
     * old takes the middle branch. A future timestamp gives a negative difference and falls into
     * the first branch.
     */
    public final String formatTime(long time) {
        long lastDay = System.currentTimeMillis() - time;
        if (lastDay < 86400000L) {
            return AppConstants.formatDate(time, AppConstants.TIME_FORMAT);
        } else if (lastDay < 172800000L) {
            return StringCipher.decode("") + AppConstants.formatDate(time, AppConstants.TIME_FORMAT);
        } else {
            return AppConstants.formatDate(time, AppConstants.DATE_TIME_FORMAT);
        }
    }

}
