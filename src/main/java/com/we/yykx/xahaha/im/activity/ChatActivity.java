/*
 * Runs a one-to-one chat screen. It loads the conversation history page by page into a
 * RecyclerView, sends text, image, audio and gift messages through ChatManager, and takes in new
 * messages that arrive as ChatMessageEvent posts on the EventBus. The peer is held in three static
 * fields that start() sets. The send, history and friend or blacklist calls all read those fields.
 * Taps on message items branch by message kind: image preview, a room-record check, a quick-start
 * flow that opens a socket and waits for a join reply before launching a mini game, and audio
 * playback that tracks the single playing icon. onCreate and onDestroy pair the EventBus
 * registration, and onStart and onStop set and clear the chatting account and release audio and
 * gift views.
 */
package com.we.yykx.xahaha.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.models.rest.IsTargetInBlackListResponse;
import com.we.yykx.xahaha.app.models.rest.QuickStartResponse;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.photobrowser.PhotoBrowser;
import com.we.yykx.xahaha.app.widget.dialog.ChatMoreMenuPopup;
import com.we.yykx.xahaha.app.widget.dialog.CommonMenuDialog;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthGuideDialog;
import com.we.yykx.xahaha.game.minigame.MiniGameCreateRoomActivity;
import com.we.yykx.xahaha.im.view.RecordButton;
import com.we.yykx.xahaha.im.view.StateButton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountStore;
import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.AudioPlayer;
import unnamed.BaseActivity;
import unnamed.BasePopup;
import unnamed.BaseQuickAdapter2;
import unnamed.ChatAttachment;
import unnamed.ChatManager;
import unnamed.ChatMessage;
import unnamed.ChatMessageAdapter;
import unnamed.ChatMessageEvent;
import unnamed.DialogBuilder;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.ExtensionLogger;
import unnamed.GameLimits;
import unnamed.GiftProduct;
import unnamed.GiftSendDialog;
import unnamed.GiftShowView;
import unnamed.ImageLoader;
import unnamed.ImageProvider;
import unnamed.InputHelper;
import unnamed.KeyboardUtils;
import unnamed.MediaConfig;
import unnamed.MediaError;
import unnamed.MediaItem;
import unnamed.MediaPicker;
import unnamed.MediaSelectCallback;
import unnamed.MediaType;
import unnamed.MessageDownloadCallback;
import unnamed.NetworkTime;
import unnamed.PictureSelectorBuilder;
import unnamed.PopupAnimation;
import unnamed.PreviewItem;
import unnamed.PreviewListener;
import unnamed.RealNameManager;
import unnamed.RecordsResponse;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.ResultHandler;
import unnamed.SocketManager;
import unnamed.StatLogger;
import unnamed.Strings;
import unnamed.Subscribe;
import unnamed.TeamProtocol;
import unnamed.TextChecker;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo4;
import unnamed.UserSession2;

/**
 * Shows one conversation at a time. The static title, sessionAccount and targetUid choose the
 * peer, and the instance fields keep the adapter, the input helper, the two gift views and the
 * icon of the audio message that is playing now.
 */
public class ChatActivity extends BaseActivity {

    RecyclerView mRvChat;
    ImageView mIvAdd;
    RecordButton mBtnAudio;
    EditText mEtContent;
    ImageView mIvEmo;
    ImageView mIvAudio;
    LinearLayout mLlEmotion;
    StateButton mBtnSend;
    LinearLayout mLlContent;
    SwipeRefreshLayout mSwipeRefresh;
    RelativeLayout mRlBottomLayout;
    //更多选择布局
    LinearLayout mLlAdd;
    //游戏菜单
    ImageView mIvChatGame;
    /**
     * Game menu overlay. onGameViewClicked toggles it, showGameMenu makes it visible and sets a
     * tap on it to hide it, and hideGameMenu hides it.
     */
    RelativeLayout rlGame;
    View notFriendTipBtn;
    /**
     * Visible only while AccountStore reports that targetUid is not a friend. updateNotFriendTip
     * refreshes it on each onResume and after a friend request succeeds.
     */
    ViewGroup notFriendTipLayout;

    private ChatMessageAdapter chatAdapter;
    private InputHelper inputHelper;
    private GiftSendDialog giftDialog;
    private GiftShowView giftShowView;
    /**
     * Icon of the audio message that is playing now, or null when nothing plays. A tap on any
     * audio item while this is non-null stops playback instead of starting another clip, so at
     * most one clip is tracked at a time.
     */
    private ImageView playingAudioView;
    BaseXActionBar actionBar;

    RelativeLayout rootView;
    //图片浏览器
    PhotoBrowser photoBrowser;

    /**
     * These are static, so one value is shared by every instance of this screen and stays set
     * after the screen closes. start() writes all three, and the send, history and user calls
     * below read them.
     */
    public static String title, sessionAccount, targetUid;

    /**
     * Asks AccountStore on every call rather than caching the answer, so a friendship made on
     * another screen shows up here the next time onResume runs.
     */
    private void updateNotFriendTip() {
        boolean isFriend = AccountStore.isFriend(targetUid);
        notFriendTipLayout.setVisibility(isFriend ? View.GONE : View.VISIBLE);
    }

    /**
     * Used when the quick-start socket reports an error and when the join reply carries an error
     * code, to drop that connection.
     */
    private void disconnectSocket() {
        SocketManager.getInstance().disconnect();
    }

    private void hideGameMenu() {
        rlGame.setVisibility(View.GONE);
    }

    /**
     * Registers the bottom-bar views, the emotion panel and the toggle views with InputHelper, and
     * calls init() only after every bind call has been made. It then adds the layout, touch and
     * recording listeners that keep the list, the panels and the audio player in step.
     */
    private void initInputHelper() {
        inputHelper = InputHelper.create(this);
        inputHelper.bindToggleView(mLlContent);
        inputHelper.bindView(mBtnSend);
        inputHelper.bindView(mEtContent);
        inputHelper.bindView(mRlBottomLayout);
        inputHelper.bindPanel(mLlEmotion);
        inputHelper.bindView(mLlAdd);
        inputHelper.bindView((View) mIvAdd);
        inputHelper.bindToggleView(mIvEmo);
        inputHelper.bindView(mBtnAudio);
        inputHelper.bindView(mIvAudio);
        inputHelper.init();

        // Fires when the list's bottom edge moves up. For example, if bottom goes from 1800 to
        // 1100 because the keyboard or a panel pushed the bottom bar up, the newest message would
        // be hidden, so the list scrolls to the end.
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 底部布局弹出,聊天列表上滑
                if (bottom < oldBottom) {
                    // Posted rather than run at once, so the scroll happens after the layout pass
                    // that changed the list's size has finished.
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom(true);
                        }
                    });
                }

            }
        });

        // Any touch on the list closes the input panels, takes focus from the text field, resets
        // the emoji icon and shows the game button again. Returning false leaves the touch to the
        // RecyclerView, so scrolling still works.
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputHelper.setPanelVisible(false);
                inputHelper.hidePanels();
                mEtContent.clearFocus();
                mIvEmo.setImageResource(R.drawable.ic_emoji);
                mIvChatGame.setVisibility(View.VISIBLE);
                return false;
            }
        });

        mBtnAudio.setOnRecordListener(new RecordButton.RecordListener() {
            @Override
            public void onRecordStart() {
                // AudioPlayer stays paused while recording runs. onRecordFinish resumes it whether
                // or not a clip was sent.
                AudioPlayer.pause(ChatActivity.this);
            }

            @Override
            public void onRecordFinish(String path, int recordTime) {
                ExtensionLogger.log(Strings.get("") + recordTime);
                // Sends only when the recorder gave a path and that file exists. recordTime is
                // multiplied by 1000 before sending, so a value of 7 becomes 7000.
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    sendAudio(path, (long) (recordTime * 1000));
                }
                AudioPlayer.resume(ChatActivity.this);
            }
        });
    }

    /**
     * Builds the list with an empty adapter, wires up the input helper and pull-to-refresh paging,
     * and adds the click and long-click handlers on each item's content view. onCreate calls it
     * before the first loadMessages, so the adapter exists when the first page arrives.
     */
    public void initChatList() {
        ButterKnife.bind(this);

        chatAdapter = new ChatMessageAdapter(this, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(layoutManager);
        mRvChat.setAdapter(chatAdapter);

        initInputHelper();
        // Pulling down loads older history anchored at the oldest message shown, which is item 0.
        // With an empty list the anchor is null, and loadMessages treats null as a first load,
        // which also scrolls to the bottom.
        mSwipeRefresh.setOnRefreshListener(
                () -> {
                    ChatMessage firstMessage = chatAdapter.getData().size() > 0
                            ? chatAdapter.getData().get(0)
                            : null;
                    loadMessages(firstMessage);
                }
        );

        // Only each item's content view raises child clicks, which is why every branch below
        // checks that id.
        chatAdapter.addChildClickViewIds(R.id.chat_item_layout_content);
        chatAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChatMessage message = chatAdapter.getData().get(position);
                // For an image, asks ChatManager for all image messages of this session and opens
                // the preview at the index of the tapped message within that result.
                if (view.getId() == R.id.chat_item_layout_content
                        && message != null && message.isImage()) {
                    ChatManager.getInstance().queryImageMessages(message,
                            sessionAccount, new ChatManager.MessageListCallback() {
                                @Override
                                public void onMessagesLoaded(List<ChatMessage> messages) {
                                    ImageView imageView = view.findViewById(R.id.bivPic);
                                    showImagePreview(imageView, messages, messages.indexOf(message));
                                }
                            });
                } else if (view.getId() == R.id.chat_item_layout_content
                        && message != null && message.isExtraAttachment()) {
                    // For a room attachment, the extra text is used as the room id. The room's
                    // records are fetched first, and the play screen opens only when data came
                    // back and the room is under both limits. For example, 6 players and 10
                    // viewers give num 16, and the tap is refused if 10 reaches MAX_VIEWERS or 16
                    // reaches MAX_TOTAL.
                    String roomId = message.getExtraText();
                    final int viewSource = message.getExtraLevel();
                    AppManager.getCacheStore().fetchRecords(ChatActivity.this,
                            true, roomId, viewSource, new ResultHandler<RecordsResponse>() {
                                @Override
                                public void onSuccess(RecordsResponse data) {
                                    RecordsResponse.Data data2 = data.data;
                                    if (data2 == null) {
                                        ToastUtils.show(Strings.get(""));
                                        return;
                                    }
                                    int num = data2.playerNum + data2.viewerNum;
                                    if (data2.viewerNum >= GameLimits.MAX_VIEWERS
                                            || num >= GameLimits.MAX_TOTAL) {
                                        ToastUtils.show(Strings.get(""));
                                        return;
                                    }
                                    GameSpyPlayActivity.start(ChatActivity.this, roomId, viewSource);
                                }

                                @Override
                                public void onError(int code, int bizStatusCode, String message) {
                                    ToastUtils.show(Strings.get("") + code);
                                }
                            });
                } else if (view.getId() == R.id.chat_item_layout_content
                        && message != null && message.isGameAttachment()) {
                    // A game attachment starts the quick-start chain: requestQuickStart, then
                    // connectSocket, then sendChatAction, then handleJoinResponse, and finally
                    // launchMiniGame.
                    String extraText = message.getGameText();
                    int extraLevel = message.getGameCount();
                    requestQuickStart(extraText, extraLevel);
                } else if (view.getId() == R.id.chat_item_layout_content
                        && message != null && message.isAudio()) {
                    final boolean outgoing = message.isOutgoing();
                    // A second tap while a clip plays resets the tracked icon to a still frame
                    // chosen from the tapped message's direction, clears the tracker and stops the
                    // player. Nothing new starts on this tap.
                    if (playingAudioView != null) {
                        //如果正在播放，再次点击需要停止播放
                        if (outgoing) {
                            playingAudioView.setBackgroundResource(R.drawable.audio_animation_list_right_3);
                        } else {
                            playingAudioView.setBackgroundResource(R.drawable.audio_animation_list_left_3);
                        }
                        playingAudioView = null;
                        AudioPlayer.stop();
                        AudioPlayer.resume(ChatActivity.this);
                    } else {
                        // Starting playback first marks the message with setLocalFlag. For an
                        // incoming message it also hides the played-flag view in the item's
                        // parent, if that view exists.
                        message.setLocalFlag(true);
                        playingAudioView = view.findViewById(R.id.ivAudio);
                        if (outgoing) {
                            playingAudioView.setBackgroundResource(R.drawable.audio_animation_right_list);
                        } else {
                            playingAudioView.setBackgroundResource(R.drawable.audio_animation_left_list);
                            View playedFlagView = ((ViewGroup) view.getParent()).findViewById(R.id.chat_item_audio_played_flag);
                            if (playedFlagView != null) {
                                playedFlagView.setVisibility(View.GONE);
                            }
                        }

                        // The background just set is an animation list, so this cast and start()
                        // animate the icon while the clip plays.
                        AnimationDrawable drawable = (AnimationDrawable) playingAudioView.getBackground();
                        drawable.start();
                        // Pausing and then stopping clears any earlier playback before play()
                        // opens the new file.
                        AudioPlayer.pause(ChatActivity.this);
                        AudioPlayer.stop();
                        AudioPlayer.play(ChatActivity.this, message.getAudioPath(),
                                new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        // Completion can arrive after the screen has closed, so
                                        // the icon and player are touched only while the activity
                                        // is alive. In that case the icon gets its still frame,
                                        // the tracker is cleared, the player is released and the
                                        // paused audio resumes.
                                        if (!isDestroyed() && !isFinishing()) {
                                            if (outgoing) {
                                                if (playingAudioView != null) {
                                                    playingAudioView.setBackgroundResource(R.drawable.audio_animation_list_right_3);
                                                }
                                            } else {
                                                if (playingAudioView != null) {
                                                    playingAudioView.setBackgroundResource(R.drawable.audio_animation_list_left_3);
                                                }
                                            }
                                            playingAudioView = null;
                                            AudioPlayer.release();
                                            AudioPlayer.resume(ChatActivity.this);
                                        }
                                    }
                                });
                    }
                }
            }
        });

        chatAdapter.addChildLongClickViewIds(R.id.chat_item_layout_content);
        chatAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The long-click menu is built for this message and anchored to the tapped view.
                // Item indexes decide the action below.
                ChatMessage message = chatAdapter.getData().get(position);
                if (view.getId() == R.id.chat_item_layout_content && message != null) {
                    // Every message gets one item at index 0, which deletes it. Images get a
                    // second item at index 1, which saves the picture to the gallery.
                    String[] menuItems = {Strings.get("")};
                    if (message.isImage()) {
                        menuItems = new String[]{Strings.get(""), Strings.get("")};
                    }
                    DialogBuilder.Builder builder = new DialogBuilder.Builder(ChatActivity.this);
                    builder.setAnchor(view);
                    builder.setCancelable(false);
                    builder.setItems(menuItems, new int[]{}, (index, contents) -> {
                        if (index == 0) {
                            // Deletes the message in ChatManager and removes the row at the
                            // position captured when the long press happened.
                            ChatManager.getInstance().deleteMessage(message);
                            adapter.remove(position);
                        }
                        if (index == 1 && message.isImage()) {
                            // Saves at once when the image file is already on disk. Otherwise it
                            // starts a download that MessageDownloadCallback handles.
                            if (message.hasImageFile()) {
                                //已经下载好，保存
                                saveImageToGallery(message.getImagePath());
                            } else {
                                message.download(false, new MessageDownloadCallback(ChatActivity.this, message));
                            }
                        }
                    }).show();
                    // Returning true consumes the long press. The false path below covers a
                    // missing message or another view id.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a multi-select picker with up to 9 items in a 4-column grid. Camera, preview and
     * compression are on, crop and rotation are off, and output is bounded at 1080 by 1920. GIF is
     * passed to setFilter.
     */
    private void openMediaPicker() {
        final PictureSelectorBuilder builder = MediaPicker.createMulti(new MediaConfig());
        builder.setMaxCount(9);
        builder.setGridColumns(4);

        builder.setMediaType(MediaType.getAll());
        builder.setFilter(new MediaType[]{MediaType.GIF});

        builder.setShowCamera(true);
        builder.setPreviewEnabled(true);

        builder.setCompressEnabled(true);

        builder.setCropEnabled(false);

        builder.setRotateEnabled(false);
        builder.setOutputSize(1080, 1920);
        builder.start(this, new MediaSelectCallback() {
            @Override
            public void onResult(ArrayList<MediaItem> list) {
                // An empty result sends nothing, but the bottom layout is hidden in both cases.
                if (list.size() > 0) {
                    sendMediaList(list);
                }
                mRlBottomLayout.setVisibility(View.GONE);
            }

            @Override
            public void onError(MediaError error) {
                if (error != MediaError.CANCEL) { // 用户取消
                    Toast.makeText(ChatActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the photo browser is showing, back only closes it with its animation. Otherwise the
     * base class handles back and the event is tracked after that.
     */
    @Override
    public void onBackPressed() {
        if (photoBrowser.getVisibility() != View.GONE) {
            photoBrowser.hideWithAnimation();
            return;
        }
        super.onBackPressed();
        EventTracker.getInstance().track(Strings.get(""));
    }

    /**
     * Handles the not-friend tip's button. If AccountStore already lists targetUid as a friend,
     * only a toast shows. Otherwise updateFriend is called with targetUid and sessionAccount, and
     * on success an event is tracked and the tip is refreshed.
     */
    public void onClicked(View view) {
        if (view.getId() == R.id.chat_not_friend_tip_btn) {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.get(""), Strings.get(""));
            EventTracker.getInstance().track(Strings.get(""), map);
            if (AccountStore.isFriend(targetUid)) {
                ToastUtils.show(Strings.get(""));
            } else {
                AppManager.getUserStore().updateFriend(this, true, targetUid, sessionAccount, null, new ResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        Map<String, String> map = new HashMap<>();
                        map.put(Strings.get(""), Strings.get(""));
                        EventTracker.getInstance().track(Strings.get(""), map);
                        ToastUtils.show(Strings.get(""));
                        updateNotFriendTip();
                    }

                    @Override
                    public void onError(int code, int bizStatusCode, String message) {
                        ToastUtils.show(Strings.get("") + code);
                    }
                });
            }
        }
    }

    /**
     * The order of steps matters. The layout is set and views are bound before actionBar is used,
     * the EventBus registration comes before the first history load, and initChatList runs before
     * loadMessages(null) so the adapter exists when results come in.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        // The first listener finishes the screen. The second listener checks the blacklist and
        // then opens the more menu with the result.
        actionBar.addIconAction(title, R.drawable.ic_chat_menu_more,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        EventTracker.getInstance().track(Strings.get(""));
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkBlacklist(v);
                        EventTracker.getInstance().track(Strings.get(""));
                    }
                });
        EventBus.getDefault().register(this);
        initChatList();
        loadMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no more ChatMessageEvent posts reach this
        // instance after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for the game button and each menu entry. The map is created on each call.
     * rlBeast and rlWuzi open room creation with 1 and 2 as the third argument, pass the peer's
     * ids, and close the menu. rlSpy and rlGuess only record an event.
     */
    public void onGameViewClicked(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.iv_chat_game:
                EventTracker.getInstance().track(Strings.get(""));
                if (rlGame.getVisibility() == View.VISIBLE) {
                    hideGameMenu();
                } else {
                    showGameMenu();
                }
                break;
            case R.id.rlSpy:
                map.put(Strings.get(""), Strings.get(""));
                EventTracker.getInstance().track(Strings.get(""), map);
                break;
            case R.id.rlBeast:
                map.put(Strings.get(""), Strings.get(""));
                EventTracker.getInstance().track(Strings.get(""), map);
                MiniGameCreateRoomActivity.launch(this, null, 1, true, targetUid, sessionAccount, null, null);
                hideGameMenu();
                break;
            case R.id.rlWuzi:
                map.put(Strings.get(""), Strings.get(""));
                EventTracker.getInstance().track(Strings.get(""), map);
                MiniGameCreateRoomActivity.launch(this, null, 2, true, targetUid, sessionAccount, null, null);
                hideGameMenu();
                break;
            case R.id.rlGuess:
                map.put(Strings.get(""), Strings.get(""));
                EventTracker.getInstance().track(Strings.get(""), map);
                break;
        }
    }

    /**
     * Closes the input panels before showing the menu, so the two do not stay open together. The
     * click listener makes any tap on the overlay hide it.
     */
    private void showGameMenu() {
        inputHelper.hidePanels();
        inputHelper.setPanelVisible(false);
        rlGame.setVisibility(View.VISIBLE);
        rlGame.setOnClickListener(view -> {
            rlGame.setVisibility(View.GONE);
        });
    }

    /**
     * Delivered on the main thread for each posted ChatMessageEvent. Only messages whose sender is
     * this session's account, or that are outgoing, enter the list. Others are ignored, so events
     * for other conversations leave this screen alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessageBroadCast(ChatMessageEvent event) {
        if (TextChecker.isEqual(event.message.getSenderAccount(), sessionAccount)
                || event.message.isOutgoing()) {
            chatAdapter.addOrReplaceMessage(event.message);
            //呼出礼物展示
            if (event.message.isSignInAttachment() && getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                ChatAttachment.GiftAttachment giftAttachment
                        = (ChatAttachment.GiftAttachment)event.message.getMessage().getAttachment();
                if (TextUtils.equals(giftAttachment.data.receiverId,
                        UserSession2.getUserInfo().uid)) {
                    showTip(giftAttachment.data.svga,
                            giftAttachment.data.thumbnail, rootView, null, null);
                }
            }
            // Every accepted message, gift or not, moves the list to its newest row with
            // animation.
            scrollToBottom(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here covers friend changes made while another screen was in front.
        updateNotFriendTip();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The chatting account is set only between onStart and onStop, so ChatManager knows this
        // peer's conversation is on screen just while it is visible.
        ChatManager.getInstance().setChattingAccount2(sessionAccount);
    }

    @Override
    public void onStop() {
        super.onStop();
        ChatManager.getInstance().setChattingAccount2(null);
        // Leaving the foreground also releases the gift dialog, dismisses the gift show, and stops
        // and releases the player, so no playback goes on behind other screens.
        dismissGiftDialog();
        dismissGiftShow();
        AudioPlayer.stop();
        AudioPlayer.release();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // The field is cleared right after the text is handed to sendText.
                sendText(mEtContent.getText().toString());
                mEtContent.setText("");
                break;
            case R.id.rlPhoto:
                openMediaPicker();
                EventTracker.getInstance().track(Strings.get(""));
                break;
            case R.id.rlGift:
                // Hides the input panel before the gift panel opens, if the helper has been
                // created.
                if (inputHelper != null) {
                    inputHelper.setPanelVisible(false);
                }
                showGiftPanel(rootView, title, targetUid);
                EventTracker.getInstance().track(Strings.get(""));
                break;
        }
    }

    private void dismissGiftDialog() {
        if (giftDialog != null) {
            giftDialog.release();
        }
    }

    private void dismissGiftShow() {
        if (giftShowView != null) {
            giftShowView.dismiss();
        }
    }

    /**
     * Inserts the file into MediaStore, then broadcasts an intent that carries the file's URI. An
     * exception is printed and shows a toast. The toast after the try block runs in both outcomes.
     */
    private void saveImageToGallery(String path) {
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    path, Strings.get(""), "");
            Intent intent = new Intent(Strings.get(""),
                    Uri.fromFile(new File(path)));
            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(Strings.get(""));
        }
        ToastUtils.show(Strings.get(""));
    }

    /**
     * Returns without sending when RealNameManager is enabled and showOnce() returns true.
     * sendMediaList and sendAudio use the same check.
     */
    private void sendText(String content) {
        if (RealNameManager.getInstance().isEnabled() &&
                new RealNameAuthGuideDialog(this).showOnce()) {
            return;
        }

        //去除字符串并去掉首尾换行
        String trimmedText = content.trim();
        int length = trimmedText.length();
        int unblankStart = 0;
        while (unblankStart < length && trimmedText.charAt(unblankStart) == '\n') {
            unblankStart++;
        }

        int unblankEnd = length;
        while (unblankStart < unblankEnd && trimmedText.charAt(unblankEnd - 1) == '\n') {
            unblankEnd--;
        }

        if (unblankStart > 0 || unblankEnd < trimmedText.length()) {
            trimmedText = trimmedText.substring(unblankStart, unblankEnd);
        }

        // The message goes to ChatManager with this session's account and target uid, and a stat
        // is recorded with the current network time in AppConstants.TIME_FORMAT.
        ChatManager.getInstance().sendTextMessage(trimmedText, sessionAccount, targetUid);
        StatLogger.record(Strings.get(""), NetworkTime.formatNow(AppConstants.TIME_FORMAT));
        // Scrolls after 300 ms rather than at once, which gives the list time to get the new row.
        // sendMediaList, sendAudio and the gift listener use the same pattern.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 300);
    }

    /**
     * Popup items map to showMenuDialog codes: report is 0, add to blacklist is 1 and remove from
     * blacklist is 2. Look opens the peer's detail page. isBlacklist comes from checkBlacklist and
     * is false when that check failed.
     */
    private void showMoreMenu(boolean isBlacklist) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(ChatActivity.this);
        builder.setAnimation(PopupAnimation.ScaleAlphaFromRightTop);
        builder.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_201));
        builder.setHeight(getResources().getDimensionPixelSize(R.dimen.dp_85));
        BasePopup popup = new ChatMoreMenuPopup(ChatActivity.this, isBlacklist,
                new ChatMoreMenuPopup.MenuCallback() {
                    @Override
                    public void onAddToBlacklist(ChatMoreMenuPopup popup) {
                        popup.dismiss();
                        showMenuDialog(1);
                    }

                    @Override
                    public void onLook(ChatMoreMenuPopup popup) {
                        popup.dismiss();
                        UserInfoDetailActivity.start(ChatActivity.this, 0, targetUid);
                    }

                    @Override
                    public void onRemoveFromBlacklist(ChatMoreMenuPopup popup) {
                        popup.dismiss();
                        showMenuDialog(2);
                    }

                    @Override
                    public void onReport(ChatMoreMenuPopup popup) {
                        popup.dismiss();
                        showMenuDialog(0);
                    }
                });
        builder.setPopup(popup);
        popup.show();
    }

    /**
     * Each case asks for confirmation before calling UserStore with targetUid. Codes other than 0,
     * 1 and 2 show nothing. All onError bodies are empty, so a failed call shows no message.
     */
    private void showMenuDialog(int dialogIndex) {
        switch (dialogIndex) {
            case 0:
                new CommonMenuDialog(ChatActivity.this)
                        .setTitleText(Strings.get(""))
                        .setContentText(Strings.get(""))
                        .setConfirmButton(Strings.get(""), new CommonMenuDialog.ClickCallback() {
                            @Override
                            public void onClick() {
                                super.onClick();
                                // The report is sent with 1 and two null arguments. On success a
                                // toast shows and an event is tracked.
                                AppManager.getUserStore().reportUser(ChatActivity.this,
                                        true, targetUid, 1, null, null,
                                        new ResultHandler<Object>() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                ToastUtils.show(Strings.get(""));
                                                Map<String, String> map = new HashMap<>();
                                                map.put(Strings.get(""), Strings.get(""));
                                                EventTracker.getInstance().track(Strings.get(""), map);
                                            }

                                            @Override
                                            public void onError(int code, int bizStatusCode, String message) {
                                            }
                                        });
                            }
                        })
                        .setCancelButton(Strings.get(""), new CommonMenuDialog.ClickCallback() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        })
                        .show();
                break;
            case 1:
                new CommonMenuDialog(ChatActivity.this)
                        .setTitleText(Strings.get(""))
                        .setContentText(Strings.get(""))
                        .setConfirmButton(Strings.get(""), new CommonMenuDialog.ClickCallback() {
                            @Override
                            public void onClick() {
                                super.onClick();
                                AppManager.getUserStore().addToBlacklist(ChatActivity.this,
                                        true, targetUid, new ResultHandler<Object>() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put(Strings.get(""), Strings.get(""));
                                                EventTracker.getInstance().track(Strings.get(""), map);
                                            }

                                            @Override
                                            public void onError(int code, int bizStatusCode, String message) {

                                            }
                                        });
                            }
                        })
                        .setCancelButton(Strings.get(""), new CommonMenuDialog.ClickCallback() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        })
                        .show();
                break;
            case 2:
                new CommonMenuDialog(ChatActivity.this)
                        .setTitleText(Strings.get(""))
                        .setContentText(Strings.get(""))
                        .setConfirmButton(Strings.get(""), new CommonMenuDialog.ClickCallback() {
                            @Override
                            public void onClick() {
                                super.onClick();
                                AppManager.getUserStore().removeFromBlacklist(ChatActivity.this,
                                        true, targetUid, new ResultHandler<Object>() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put(Strings.get(""), Strings.get(""));
                                                EventTracker.getInstance().track(Strings.get(""), map);
                                            }

                                            @Override
                                            public void onError(int code, int bizStatusCode, String message) {

                                            }
                                        });
                            }
                        })
                        .setCancelButton(Strings.get(""), new CommonMenuDialog.ClickCallback() {
                            @Override
                            public void onClick() {
                                super.onClick();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * First step of the quick-start flow. The attachment's count is passed as the level, and the
     * returned data's wsAddr is then used to open the socket.
     */
    private void requestQuickStart(String extraText, int extraLevel) {
        AppManager.getCacheStore().requestQuickStart(this, false,
                extraLevel, 0, 0, new ResultHandler<QuickStartResponse.DataBean>() {
                    @Override
                    public void onSuccess(QuickStartResponse.DataBean data) {
                        connectSocket(data, extraText, extraLevel);
                    }

                    @Override
                    public void onError(int code, int bizStatusCode, String message) {
                        ToastUtils.show(Strings.get(""));
                    }
                });
    }

    /**
     * Socket callbacks drive the rest of the flow. onConnected sends the chat action, onJoin
     * passes the reply to handleJoinResponse, onError hides the loading view and disconnects, and
     * onClosed only hides the loading view.
     */
    private void connectSocket(final QuickStartResponse.DataBean data,
                               final String extraText, final int extraLevel) {
        SocketManager.getInstance().connect(ChatActivity.this,
                data.wsAddr, new SocketManager.SocketListener() {
            @Override
            public void onConnected() {
                sendChatAction(extraText);
            }

            @Override
            public void onJoin(TeamProtocol.TeamResponse response) {
                handleJoinResponse(response, extraText, extraLevel);
            }

            @Override
            public void onError(String message) {
                dismissLoading();
                disconnectSocket();
            }

            @Override
            public void onClosed(String reason) {
                dismissLoading();
            }
        });
    }

    /**
     * Always hides the loading view that sendChatAction showed. Code 0 launches the mini game with
     * the Agora token and channel from the reply. Codes 1001 and 1002 set an error text. Any other
     * code leaves error null.
     */
    private void handleJoinResponse(final TeamProtocol.TeamResponse response,
                                    String extraText, int extraLevel) {
        dismissLoading();
        String error = null;
        switch (response.code) {
            case 0: {
                final TeamProtocol.TeamResponse.AgoraInfo info = response.data;
                launchMiniGame(extraText, extraLevel, info.agoraToken, info.agoraChannel);
                break;
            }
            case 1001:
                error = Strings.get("");
                break;
            case 1002:
                error = Strings.get("");
                break;
        }
        ToastUtils.show(error);
        // The socket stays open only while error is empty, which means code 0 or any code not
        // listed above. Codes 1001 and 1002 disconnect.
        if (!TextUtils.isEmpty(error)) {
            disconnectSocket();
        }
    }

    /**
     * Opens the room screen as a joiner. The boolean is false and the peer ids are null, unlike
     * the create path in onGameViewClicked.
     */
    private void launchMiniGame(String extraText, int extraLevel, String agoraToken, String agoraChannel) {
        MiniGameCreateRoomActivity.launch(this, extraText,
                extraLevel, false, null, null, agoraToken, agoraChannel);
    }


    /**
     * A null anchor requests the first page. Otherwise it requests messages older than the anchor.
     * Each result stops the refresh spinner. Only the first load jumps to the bottom, and without
     * animation, so paging back keeps the reader's place.
     */
    private void loadMessages(ChatMessage firstMessage) {
        ChatManager.getInstance().queryMessageList(firstMessage, sessionAccount,
                chatMessages -> {
                    mSwipeRefresh.setRefreshing(false);
                    chatAdapter.addMessages(chatMessages, true);
                    if (null == firstMessage) {
                        scrollToBottom(false);
                    }
                });
    }

    private void sendMediaList(ArrayList<MediaItem> list) {
        if (RealNameManager.getInstance().isEnabled() &&
                new RealNameAuthGuideDialog(this).showOnce()) {
            return;
        }

        // Sends one image message per picked item and records a stat for each. Each item also
        // schedules its own delayed scroll.
        for (MediaItem item : list) {
            ChatManager.getInstance().sendImageMessage(item.getPath(), sessionAccount, targetUid);
            StatLogger.record(Strings.get(""), NetworkTime.formatNow(AppConstants.TIME_FORMAT));
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom(true);
                }
            }, 300);
        }
    }

    /**
     * recordTime arrives in milliseconds, already converted in onRecordFinish.
     */
    private void sendAudio(String path, long recordTime) {
        if (RealNameManager.getInstance().isEnabled() &&
                new RealNameAuthGuideDialog(this).showOnce()) {
            return;
        }

        ChatManager.getInstance().sendAudioMessage(path, recordTime, sessionAccount, targetUid);
        StatLogger.record(Strings.get(""), NetworkTime.formatNow(AppConstants.TIME_FORMAT));
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToBottom(true);
            }
        }, 300);
    }

    /**
     * giftShowView is created once against rootView and reused, and its scale is set to 0.5 on
     * every call. An empty title calls showAt with the URL and views. Otherwise show(title) is
     * called.
     */
    private void showTip(String title, String svgaUrl, ViewGroup rootView, View tipsView, View joinsView) {
        if (giftShowView == null) {
            giftShowView = new GiftShowView(rootView, 0);
        }
        giftShowView.setScale(0.5f);
        if (TextUtils.isEmpty(title)) {
            giftShowView.showAt(svgaUrl, tipsView, joinsView);
        } else {
            giftShowView.show(title);
        }
    }

    /**
     * The dialog is created once and kept. setTarget and setListener run on every call, so the
     * latest target and listener replace the earlier ones.
     */
    private void showGiftPanel(View anchor, String targetId, String targetName) {
        if (giftDialog == null) {
            giftDialog = new GiftSendDialog(anchor, this, targetName, targetId);
            giftDialog.setTopView(null);
            giftDialog.setBottomView(null);
        }
        giftDialog.setTarget(targetId, targetName);
        giftDialog.setListener(new GiftSendDialog.GiftSendListener() {
            @Override
            public void onSend(String receiverId, String receiverName,
                               int receiverLevel, GiftProduct gift) {
                // A null gift sends nothing. Otherwise a custom message carries the signed-in
                // user's nickname and uid with the receiver and gift fields, and then the list
                // scrolls.
                if (null == gift) return;
                UserInfo4 info = UserSession2.getUserInfo();
                ChatManager.getInstance().sendCustomMessageDetailed(
                        info.nickname, info.uid,
                        receiverId, receiverName, gift.svga, gift.thumbnail,
                        receiverLevel, gift.name, sessionAccount);
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom(true);
                    }
                }, 300);
            }

            @Override
            public void onDismiss() {

            }
        });
        giftDialog.show(Strings.get(""));
    }

    /**
     * Copies the messages into a new list for the preview. Images load from the local file when
     * one exists. Otherwise the thumbnail shows first, and the full image is downloaded and loaded
     * over it on success.
     */
    private void showImagePreview(final ImageView startingView, List<ChatMessage> messages, int current) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setPreview(startingView, current, new ArrayList(messages), new PreviewListener() {
            @Override
            public void onImageShow(PreviewItem item, int index) {
                ExtensionLogger.log(Strings.get(""));
            }
        }, new ImageProvider() {
            @Override
            public void loadImage(int index, Object data, ImageView imageView) {
                ChatMessage chatMessage = (ChatMessage)data;
                String thumbnail = chatMessage.getThumbnailPath();
                if (chatMessage.hasImageFile()) {
                    ImageLoader.load(chatMessage.getImagePath(), imageView, thumbnail, null);
                } else {
                    ImageLoader.load(chatMessage.getThumbnailPath(), imageView, thumbnail, null);
                    chatMessage.download(false, new ChatMessage.DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            ImageLoader.load(chatMessage.getImagePath(), imageView, thumbnail, null);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }

            @Override
            public File resolveFile(Context context, Object data) {
                ChatMessage chatMessage = (ChatMessage)data;
                String thumbnail = chatMessage.getThumbnailPath();
                String path = chatMessage.getImagePath();
                if (!TextUtils.isEmpty(path) && !path.startsWith(Strings.get(""))) {
                    return new File(path);
                }
                if (!TextUtils.isEmpty(thumbnail) && !thumbnail.startsWith(Strings.get(""))) {
                    return new File(thumbnail);
                }
                return null;
            }
        }).show();
    }

    /**
     * Launches the screen and stores the peer's uid, title and session account in the static
     * fields that the new instance reads.
     */
    public static void start(Context context, String targetUid, String title, String sessionAccount) {
        context.startActivity(new Intent(context, ChatActivity.class));
        ChatActivity.targetUid = targetUid;
        ChatActivity.title = title;
        ChatActivity.sessionAccount = sessionAccount;
    }

    /**
     * Does nothing on an empty list. With 25 items it scrolls to position 24. isAnimated picks a
     * smooth scroll over a jump.
     */
    private void scrollToBottom(boolean isAnimated) {
        if (chatAdapter.getItemCount() > 0) {
            int positon = chatAdapter.getItemCount() - 1;
            if (isAnimated) {
                mRvChat.smoothScrollToPosition(positon);
            } else {
                mRvChat.scrollToPosition(positon);
            }
        }
    }

    /**
     * Hides the keyboard, then asks whether targetUid is blacklisted. If the check fails, the menu
     * opens as if the peer were not blacklisted.
     */
    private void checkBlacklist(View view) {
        KeyboardUtils.hideKeyboard(view);
        AppManager.getUserStore().checkTargetInBlackList(this, false, targetUid,
                new ResultHandler<IsTargetInBlackListResponse.DataBean>() {
                    @Override
                    public void onSuccess(IsTargetInBlackListResponse.DataBean data) {
                        showMoreMenu(data.isTargetInBlacklist);
                    }

                    @Override
                    public void onError(int code, int bizStatusCode, String message) {
                        showMoreMenu(false);
                    }
                });
    }

    /**
     * Shows a non-cancelable loading view that handleJoinResponse or the socket's error or close
     * callbacks hide. It then builds an action 1 request that carries extraText, logs it and sends
     * it over the open socket.
     */
    private void sendChatAction(String extraText) {
        showLoading(Strings.get(""), false);
        RequestParams params = new RequestParams();
        params.put(Strings.get(""), extraText);
        String requestJson = RequestBuilder
                .buildRequestByAction(1, params);
        ExtensionLogger.debug(requestJson);
        SocketManager.getInstance().send(requestJson);
    }
}
