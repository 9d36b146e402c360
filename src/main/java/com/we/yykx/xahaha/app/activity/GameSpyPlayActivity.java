/*
 * Runs one multiplayer word-guessing room: players sit in numbered seats, get a secret word, speak
 * in turns over a voice channel, vote each other out, and see results, while observers watch and
 * everyone can chat. requestJoinRoom gets a websocket address and voice credentials, then
 * connectGameRoom opens a GameRoomManager, and its listener callbacks move the screen through the
 * ready, word, speech, vote and result phases. Server seat numbers are turned into one of eight
 * header views by toViewIndex, which depends on playerCount as set by fetchRoomInfo or a room
 * change. Shared state such as seatUids, seatStates, observerUids, roomMode, userInfoMap,
 * pkIndexes and the timers is replaced on each room update and read by nearly every helper. Chat
 * goes through ChatRoomClient once the room's IM id is known and the IM client is logged in, and
 * finish tears down voice, chat and the game connection.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.LongPressImageView;
import com.we.yykx.xahaha.app.view.SpyGameHeaderView;
import com.we.yykx.xahaha.app.view.SpyGamePopWindow;
import com.we.yykx.xahaha.app.view.dialog.AbandonVoteDiaog;
import com.we.yykx.xahaha.app.view.dialog.GameAverageDialog;
import com.we.yykx.xahaha.app.view.dialog.GameCallDialog;
import com.we.yykx.xahaha.app.view.dialog.GameSpyQuitDialog;
import com.we.yykx.xahaha.app.view.dialog.GameStateDialog;
import com.we.yykx.xahaha.app.view.dialog.GameVoteResultDialog;
import com.we.yykx.xahaha.app.view.dialog.SpyGameClickHeaderDialog;
import com.we.yykx.xahaha.app.view.dialog.VoteMultiplyPKDialog;
import com.we.yykx.xahaha.app.view.dialog.VotePkDialog;
import com.we.yykx.xahaha.app.view.progress.CustomCircleProgress;
import com.we.yykx.xahaha.app.widget.dialog.CommonLoadingDialog;
import com.we.yykx.xahaha.im.view.MyRecyclerview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionTracker;
import unnamed.AgoraVoiceManager;
import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.ChatManager;
import unnamed.RoomChat.ChatMessage;
import unnamed.RoomChat.ChatMessageAdapter;
import unnamed.ChatRoomClient;
import unnamed.ClickUtils;
import unnamed.CustomAttachments;
import unnamed.EventDispatcher;
import unnamed.EventSubscriber;
import unnamed.EventTracker;
import unnamed.GameRoomManager;
import unnamed.GiftProduct;
import unnamed.GiftSendDialog;
import unnamed.GiftShowView;
import unnamed.ImLoginEvent;
import unnamed.ImUserInfo;
import unnamed.JoinUtils;
import unnamed.KeyboardUtils;
import unnamed.ExtensionLogger;
import unnamed.NetworkTime;
import unnamed.PreferenceFlags;
import unnamed.PropCounts;
import unnamed.RecordsResponse;
import unnamed.RemoveViewerEvent;
import unnamed.ResultHandler;
import unnamed.RoomBroadcast;
import unnamed.RoomListResponse;
import unnamed.RoomNameEvent;
import unnamed.RoomNumEvent;
import unnamed.ServiceLocator;
import unnamed.SpyRoomData;
import unnamed.StatsLogger;
import unnamed.StatusResponse;
import unnamed.Strings;
import unnamed.TextChecker;
import unnamed.ToastUtils;
import unnamed.UserInfo2;
import unnamed.UserInfo4;
import unnamed.UserSession2;

public class GameSpyPlayActivity extends BaseActivity {
    /**
     * Intent extra key for the room id, read in onCreate and written by start.
     */
    public static final String EXTRA_ROOM_ID = Strings.decode("");
    /**
     * Intent extra key for the room type; onCreate falls back to 0 when it is absent.
     */
    public static final String EXTRA_ROOM_TYPE = Strings.decode("");
    /**
     * Static handle to the running screen; onCreate finishes any previous instance before
     * replacing it, and finish clears it.
     */
    public static GameSpyPlayActivity currentInstance = null;

    public GiftSendDialog giftSendDialog;
    public GiftShowView giftShowView;
    /**
     * Ready-phase countdown handle, set in onReadyCountdown only while null so that repeated ready
     * broadcasts do not restart it.
     */
    public CountDownTimer readyTimer;
    /**
     * The one shared phase countdown; startCountdown cancels it before starting a new one, so
     * readyTimer and voteTimer can point to this same object.
     */
    public CountDownTimer countdownTimer;
    /**
     * Countdown shown while another player speaks; resetSpeakingState cancels it and nulls it.
     */
    public CountDownTimer speakTimer;
    public GameVoteResultDialog voteResultDialog;
    /**
     * Server seat indexes taking part in the current PK vote, or null outside a PK; set by showPk,
     * cleared by onVoteResult and by onRoundStart for one state value.
     */
    public List<Integer> pkIndexes;
    //房间对应imroomId
    public int nimRoomId;
    public ChatRoomClient chatRoomClient;
    public AbandonVoteDiaog abandonVoteDialog;
    public TextView abandonVoteTv;
    public TextView applyResidentTv;
    public View bgImageView;
    public ImageView chatIv;
    public CustomCircleProgress circleProgress;
    public MyRecyclerview contentRecyclerView;
    public ConstraintLayout countTimeRl;
    /**
     * Websocket game connection, created in connectGameRoom only after the join request succeeds,
     * so it is null until then.
     */
    public GameRoomManager gameController;
    public LinearLayout defaultTimeLl;
    public LinearLayout defaultWordLl;
    //房间id
    public String roomId;
    /**
     * Room type from the intent, passed back on every room API call and in game invites.
     */
    public int roomType;
    //用户数
    public int playerCount;
    public ImageView gameSettingIv;
    public TextView gameTitleTv;
    public String myUid;
    /**
     * Eight seat header views: indexes 0 to 3 form the left column (isLeft true) and 4 to 7 the
     * right column, and toViewIndex picks one from a server seat.
     */
    public SpyGameHeaderView[] headerViewArray;
    public EditText inputMsgEt;
    public View inviteBgView;
    public ImageView inviteIv;
    public TextView inviteTv;
    public ChatMessageAdapter chatAdapter;
    public CountDownTimer voteTimer;
    public TextView myWordTv;
    //用户昵称
    public String myNickname;
    public TextView otherUserTimeTv;
    public String ownerUid;
    public LongPressImageView pressSpeakIv;
    public RecordsResponse.RoomInfo roomData;
    public TextView readyTv;
    public TextView roomNumTv;
    public TextView roomTagTv;
    public ConstraintLayout rootView;
    /**
     * State code of this user's seat from the latest room update: 0 not ready, 1 ready, 2 in play
     * (may speak and vote), and 3 to 5 show a state text.
     */
    public int mySeatState;
    public ConstraintLayout sendCl;
    public TextView sendTv;
    public TextView speakingUserTv;
    /**
     * The word pair from onWordAssigned; maskWords hides chat text only when it holds exactly two
     * entries.
     */
    public List<String> gameWords;
    public AgoraVoiceManager agoraHelper;
    //座位上得用户uid
    public List<String> seatUids = new ArrayList<>();
    //观察员集合
    public List<String> observerUids = new ArrayList<>();
    public List<ChatMessage> chatMessages = new ArrayList<>();
    /**
     * Users who have already had the not-ready chat notice, so each is prompted at most once.
     */
    public List<String> promptedUids = new ArrayList<>();
    /**
     * Current room phase string from the server; helpers compare it with decoded constants to
     * switch controls on and off.
     */
    public String roomMode = "";
    /**
     * Uid of the last announced speaker, used to ignore a repeated speaker callback; cleared when
     * voting starts so the next speech round is not skipped.
     */
    public String currentSpeakerUid = "";
    /**
     * Per-seat state codes, in the same order as seatUids.
     */
    public List<Integer> seatStates = new ArrayList<>();
    /**
     * True until a resident application succeeds or the config list already contains this room; it
     * also decides whether leaveIfAllowed actually leaves.
     */
    public boolean canApplyResident = true;
    //背景宽度
    public int bgWidth = 0;
    //背景高度
    public int bgHeight = 0;
    //用户信息Map
    public Map<String, UserInfo4> userInfoMap = new HashMap<>();
    /**
     * Set when joinChatRoom runs, so the IM login event and fetchRoomInfo never both enter the
     * chat room.
     */
    public boolean chatJoined = false;
    /**
     * Time of the last ready click in milliseconds, used by reportGameStats to time how long the
     * game took to start.
     */
    public long readyClickTime = 0L;

    public final void stopGiftShow() {
        if (giftShowView != null) {
            giftShowView.dismiss();
        }
    }

    /**
     * Called when a room change asks to remove viewers; the toast and exit happen only while
     * canApplyResident is still true.
     */
    public final void leaveIfAllowed() {
        if (canApplyResident) {
            ToastUtils.show(Strings.decode(""));
            finish();
        }
    }

    /**
     * Trims the input and removes newlines, so "hi\nthere" is sent as "hithere"; empty text sends
     * nothing, but the input is cleared and the keyboard hidden either way.
     */
    public final void sendInputMessage() {
        String text = inputMsgEt.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            sendChatText(text.replace("\n", ""));
        }
        clearInputAndHide();
    }

    /**
     * Left views 0 to 3 map straight to seats 0 to 3. Right views undo the toViewIndex shift: with
     * 4 players view 4 becomes seat 2, with 6 players view 4 becomes seat 3, and with 8 players
     * the index is used unchanged.
     */
    public final void bindSeatClickListeners() {
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            final int seatIdx = c;
            if (c < 4) {
                // The seat index is captured as a final copy so each lambda votes for its own seat
                // and not for the last value of the loop.
                headerViewArray[c].leftVoteTv.setOnClickListener(v -> {
                    gameController.vote(seatIdx);
                });
                headerViewArray[c].leftUserHeaderIv.setOnClickListener(v -> {
                    onSeatClick(seatIdx, headerViewArray[seatIdx]);
                });
            } else {
                headerViewArray[c].rightVoteTv.setOnClickListener(v -> {
                    if (playerCount == 4) {
                        gameController.vote(seatIdx - 2);
                    } else if (playerCount == 6) {
                        gameController.vote(seatIdx - 1);
                    } else {
                        gameController.vote(seatIdx);
                    }
                });
                headerViewArray[c].rightUserHeaderIv.setOnClickListener(v -> {
                    if (playerCount == 4) {
                        onSeatClick(seatIdx - 2, headerViewArray[seatIdx]);
                    } else if (playerCount == 6) {
                        onSeatClick(seatIdx - 1, headerViewArray[seatIdx]);
                    } else {
                        onSeatClick(seatIdx, headerViewArray[seatIdx]);
                    }
                });
            }
        }
    }

    /**
     * Shows the settings drop-down below the settings icon and dims the window while it is open;
     * the dismiss listener restores full alpha and clears the dim flag.
     */
    public final void showSettingPopup() {
        SpyGamePopWindow menu = new SpyGamePopWindow(this, roomMode, observerUids, myUid);
        menu.setActionListener(new SpyGamePopWindow.ActionListener() {
            @Override
            public void onStandClick() {
                EventTracker.getInstance().onEvent(Strings.decode(""));
                standUp();
            }

            @Override
            public void onRuleClick() {
                SpyRuleActivity.start(GameSpyPlayActivity.this);
            }
        });
        // The content is measured before showing so the popup's width and height are known when it
        // is placed against the anchor.
        menu.getContentView().measure(SpyGamePopWindow.toMeasureSpec(menu.getWidth()),
                SpyGamePopWindow.toMeasureSpec(menu.getHeight()));
        int offsetX = 0;
        int offsetY = 8;
        // 8388613 is the value of Gravity.END, so the popup lines up with the end edge of the
        // settings icon.
        int alignGravity = 8388613;
        menu.showAsDropDown(gameSettingIv, offsetX, offsetY, alignGravity);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.77f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        menu.setOnDismissListener(() -> {
            WindowManager.LayoutParams p1 = getWindow().getAttributes();
            p1.alpha = 1;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(p1);
        });
    }

    /**
     * 展示加载框
     */
    public void showLoading() {
        // A dialog is created only when none exists, and dismissLoading nulls the field so the
        // next call builds a fresh one; any exception while showing is swallowed so the screen
        // keeps running.
        try {
            if (loadingDialog == null) {
                String message = Strings.decode("");
                boolean cancelable = true;
                loadingDialog = CommonLoadingDialog.create(this, message,
                        cancelable);
                loadingDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Ends this user's own turn: tells the server, hides the circular progress and the button,
     * mutes the microphone, then clears all speaking marks.
     */
    public final void endMySpeech() {
        gameController.endSpeech();
        circleProgress.cancelAnimation();
        circleProgress.setVisibility(View.GONE);
        readyTv.setVisibility(View.GONE);
        agoraHelper.setLocalMute(true);
        resetSpeakingState();
    }

    /**
     * The voice manager is created before the request so finish and the later callbacks always
     * have an instance. On success the websocket and voice channel are joined from the same
     * response; on error a toast is shown (with the server message unless the first code is 1) and
     * the screen closes.
     */
    public final void requestJoinRoom() {
        agoraHelper = new AgoraVoiceManager();
        ResultHandler<StatusResponse> ordinaryResp =
                new ResultHandler<StatusResponse>() {
                    @Override
                    public void onSuccess(StatusResponse s) {
                        String roomUrl =
                                s.data.wsAddr;
                        connectGameRoom(roomUrl);
                        joinVoiceChannel(
                                s.data.agoraToken,
                                s.data.agoraChannel
                        );
                    }

                    @Override
                    public void onError(int i, int code, String msg) {
                        if (i == 1) {
                            ToastUtils.show(Strings.decode(""));
                        } else {
                            ToastUtils.show(Strings.decode("") + msg);
                        }
                        finish();
                    }
                };
        AppManager.gameApi().joinRoom(null,
                false, roomId, roomType, ordinaryResp);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared here so a later onCreate does not try to finish this closed screen.
        currentInstance = null;
        ActionTracker.getInstance().reset();
        if (agoraHelper != null) {
            agoraHelper.leaveChannel();
        }
        if (chatRoomClient != null) {
            chatRoomClient.exit(String.valueOf(nimRoomId));
        }
        if (gameController != null) {
            gameController.disconnect();
        }
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (gameController != null) {
                gameController.release();
            }
        }, 500);
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onBackPressed() {
        if (observerUids.contains(myUid)) {
            PreferenceFlags.put(Strings.decode(""), 0L);
            finish();
        } else {
            GameSpyQuitDialog dialog = new GameSpyQuitDialog(this);
            if (roomMode.equals(Strings.decode(""))) {
                dialog.setTitle(Strings.decode(""));
            }
            dialog.setListener(new GameSpyQuitDialog.QuitListener() {
                @Override
                public void onQuit() {
                    // The quit event is tracked only when the room is in neither of two modes.
                    if (!(roomMode.equals(Strings.decode("")) || roomMode.equals(Strings.decode("")))) {
                        EventTracker.getInstance().onEvent(Strings.decode(""));
                    }

                    PreferenceFlags.put(Strings.decode(""), 0L);
                    finish();
                }
            });
            dialog.show();
        }
    }

    public void onClick(View v) {
        // Dispatches the layout's click handlers by view id.
        switch (v.getId()) {
            case R.id.game_setting_iv:
                //游戏设置
                showSettingPopup();
                break;
            case R.id.room_setting_iv:
                //房间设置
                SpyRoomSettingActivity.start(this, roomData, 0, roomMode);
                break;
            case R.id.apply_resident_tv:
                //申请驻场
                applyResident();
                break;
            case R.id.chat_iv:
                //打开聊天
                sendCl.setVisibility(View.VISIBLE);
                KeyboardUtils.show(inputMsgEt);
                break;
            case R.id.invite_bg_view:
                //呼叫用户
                GameCallDialog dialog = new GameCallDialog(this);
                dialog.show();
                dialog.setSelectListener(new GameCallDialog.MemberSelectListener() {
                    @Override
                    public void onMemberSelected(UserInfo2 member) {
                        // Sends the invite through the chat manager with the room, type and size,
                        // addressed by the chosen member's IM id and uid.
                        ChatManager.getInstance().sendGameInvite(roomId, roomType, playerCount, member.nimId, member.uid);
                    }
                });
                break;
            case R.id.abandon_vote_tv:
                //弃票
                abandonVoteDialog = new AbandonVoteDiaog(this);
                abandonVoteDialog.setListener(new AbandonVoteDiaog.AbandonVoteListener() {
                    @Override
                    public void onAbandon() {
                        EventTracker.getInstance().onEvent(Strings.decode(""));
                        // Seat -1 is sent as the vote for abandoning this round's vote.
                        gameController.vote(-1);
                        abandonVoteTv.setVisibility(View.GONE);
                    }
                });
                abandonVoteDialog.show();
                break;
            case R.id.ready_tv:
                // The button's label, set by room updates and speech start, chooses the action:
                // one label marks ready and records the click time, another ends this user's
                // speech, and a third cancels ready.
                String readIvTv = readyTv.getText().toString();
                if (readIvTv.equals(Strings.decode(""))) {
                    gameController.setReady(true);
                    readyClickTime = System.currentTimeMillis();
                } else {
                    if (readIvTv.equals(Strings.decode(""))) {
                        endMySpeech();
                    } else if (readIvTv.equals(Strings.decode(""))) {
                        gameController.setReady(false);
                    }
                }

                break;
            case R.id.send_tv:
                //发送消息
                sendInputMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_spy_play_layout);
        // In onCreate this screen is never finishing, so in practice any previous instance is
        // closed and only one game screen stays open.
        if (currentInstance != null && !isDestroyed() && !isFinishing()) {
            currentInstance.finish();
        }
        currentInstance = this;
        ButterKnife.bind(this);
        EventDispatcher.getInstance().register(this);
        loadSelfInfo();
        setupChatList();
        Intent i = getIntent();
        roomId = i.getStringExtra(EXTRA_ROOM_ID);
        roomType = i.getIntExtra(EXTRA_ROOM_TYPE, 0);
        // Stores the current room id under a preference key; the join time is stored the same way
        // at the end of setup.
        PreferenceFlags.put(Strings.decode(""), roomId);
        requestJoinRoom();
        fetchRoomInfo();
        roomTagTv.setText(roomId);
        bindListeners();
        // Needs the header views and the game controller field; the controller is read only when a
        // seat is clicked, after the join has created it.
        bindSeatClickListeners();
        PreferenceFlags.put(Strings.decode(""), System.currentTimeMillis());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @EventSubscriber(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveIMLoginSuc(ImLoginEvent event) {
        // Covers IM login finishing after fetchRoomInfo: the chat room is joined only once its id
        // is known and only if no join has happened yet.
        if (nimRoomId != 0 && !chatJoined) {
            ExtensionLogger.log(Strings.decode(""));
            joinChatRoom(String.valueOf(nimRoomId));
        }
    }

    @EventSubscriber(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveMofifyRoomNameEvent(RoomNameEvent event) {
        // Forwards the new room name to the game server, which then broadcasts a room change.
        gameController.changeRoomName(event.roomName);
    }

    @EventSubscriber(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveMofifyRoomNumEvent(RoomNumEvent event) {
        // Forwards the new seat count to the game server; the layout changes only when
        // onRoomChanged receives it back.
        gameController.changePlayerNum(event.playerNum);
    }

    @EventSubscriber(
            threadMode = ThreadMode.MAIN
    )
    public void onReceiveRemoveAllViewer(RemoveViewerEvent event) {
        if (gameController != null) {
            gameController.removeAllViewers();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissGiftDialog();
        stopGiftShow();
    }

    public static void start(Context context, String roomId, int roomType) {
        // A fast repeated tap is ignored, so only one game screen is started per tap.
        if (ClickUtils.isFastClick(context)) {
            return;
        }

        Intent i = new Intent();
        i.putExtra(EXTRA_ROOM_ID, roomId);
        i.putExtra(EXTRA_ROOM_TYPE, roomType);
        i.setClass(context, GameSpyPlayActivity.class);
        context.startActivity(i);
    }

    public final void setupChatList() {
        chatAdapter = new ChatMessageAdapter(chatMessages);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Stack-from-end keeps new messages anchored at the bottom, like a chat.
        llm.setStackFromEnd(true);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(llm);
        contentRecyclerView.setAdapter(chatAdapter);
    }

    public final void loadSelfInfo() {
        // myUid stays null when no cached session user exists.
        UserInfo4 self = UserSession2.getUserInfo();
        if (self != null) {
            myUid = self.uid;
        }
    }

    /**
     * Clears every speaking indicator. The time row is hidden and only shown again when a speech
     * countdown was running; if the circular progress for this user is visible it is stopped with
     * its button, the microphone is muted, and all eight headers lose their speaking mark.
     */
    public final void resetSpeakingState() {
        speakingUserTv.setVisibility(View.GONE);
        defaultTimeLl.setVisibility(View.INVISIBLE);
        if (speakTimer != null) {
            speakTimer.cancel();
            speakTimer = null;
            otherUserTimeTv.setText("");
            defaultTimeLl.setVisibility(View.VISIBLE);
        }
        if (circleProgress.getVisibility() == View.VISIBLE) {
            circleProgress.cancelAnimation();
            circleProgress.setVisibility(View.GONE);
            readyTv.setVisibility(View.GONE);
        }
        agoraHelper.setLocalMute(true);
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            boolean isLeft = c < 4;
            headerViewArray[c].setSpeaking(false, isLeft);
        }
    }

    public boolean isActivityAlive() {
        // Alive means neither destroyed nor finishing.
        return !isDestroyed() && !isFinishing();
    }

    public final void refreshSelfInfo() {
        // Reloads this user's profile into the session cache, used after a reward so counts shown
        // elsewhere update; errors are ignored.
        AppManager.userApi().getUserInfo(this,
                false, UserSession2.getUid(), UserSession2.getUid(),
                new ResultHandler<UserInfo4>() {
                    @Override
                    public void onSuccess(UserInfo4 o) {
                        UserSession2.setUserInfo(o);
                    }

                    @Override
                    public void onError(int i, int i1, String s) {
                    }
                });
    }

    public final void dismissGiftDialog() {
        if (giftSendDialog != null) {
            giftSendDialog.dismiss();
        }
    }

    public void standUp() {
        // Null parameters make the stand-up apply to this user; makeLeaveSeat passes a uid to
        // target someone else.
        gameController.standUp(null);
    }

    public final void clearInputAndHide() {
        inputMsgEt.setText(null);
        inputMsgEt.clearFocus();
        // Moving focus to the send button makes sure the input field loses focus before the
        // keyboard is hidden.
        sendTv.requestFocus();
        KeyboardUtils.hide(inputMsgEt);
    }

    public final void dismissVoteResult() {
        if (voteResultDialog != null) {
            voteResultDialog.dismiss();
        }
    }

    public final void applyResident() {
        // On success the application can no longer be made and the button is hidden; on failure a
        // toast with the first error code is shown and the button stays.
        EventTracker.getInstance().onEvent(Strings.decode(""));
        AppManager.gameApi().removeMember(this, true, roomId, roomType
                , new ResultHandler<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        canApplyResident = false;
                        applyResidentTv.setVisibility(View.GONE);
                        ToastUtils.show(Strings.decode(""));
                    }

                    @Override
                    public void onError(int code, int code2, String message) {
                        String text = Strings.decode("") + code;
                        ToastUtils.show(text);
                    }
                });
    }

    public final void showPressSpeak() {
        // Only seated users get the push-to-talk button, and they start muted.
        if (seatUids.contains(myUid)) {
            pressSpeakIv.setVisibility(View.VISIBLE);
            agoraHelper.setLocalMute(true);
        }
    }

    public final void refreshApplyResident() {
        // If the config list contains this room, applying is disabled; the button's visibility
        // then follows the flag, which this method can only turn off, never back on.
        AppManager.gameApi().fetchConfig(this, true, new ResultHandler<RoomListResponse>() {
            @Override
            public void onSuccess(RoomListResponse o) {
                List<RoomListResponse.RoomInfo> list = o.data;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).roomId.equals(roomId)) {
                        canApplyResident = false;
                        break;
                    }
                }
                applyResidentTv.setVisibility(canApplyResident ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, int code2, String message) {
                String text = Strings.decode("") + code;
                ToastUtils.show(text);
            }
        });
    }

    public final void fetchRoomInfo() {
        // Loads room details once: stores the room data, IM room id, seat count and owner, then
        // lays out the seats. The chat room is joined now if the IM client is logged in, otherwise
        // onReceiveIMLoginSuc does it later. Errors are ignored and the screen keeps its default
        // layout.
        AppManager.gameApi().fetchRecords(this,
                true, roomId, roomType,
                new ResultHandler<RecordsResponse>() {
                    @Override
                    public void onSuccess(RecordsResponse s) {
                        roomData = s.data;
                        nimRoomId = s.data.nimRoomId;
                        playerCount = s.data.playerNum;
                        ownerUid = s.data.ownerId;
                        setupSeats(playerCount);
                        roomNumTv.setText(Strings.decode("") + playerCount + Strings.decode(""));
                        if (!TextUtils.isEmpty(s.data.name)) {
                            gameTitleTv.setText(s.data.name);
                        }
                        if (NIMClient.getStatus() == StatusCode.LOGINED) {
                            ExtensionLogger.log(Strings.decode(""));
                            joinChatRoom(String.valueOf(nimRoomId));
                        }
                        refreshApplyResident();
                    }

                    @Override
                    public void onError(int i, int i1, String s) {
                    }
                });
    }

    /**
     * Removes the voter avatars from every seat header.
     */
    public final void resetSeatHeaders() {
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            headerViewArray[c].clearVoters();
        }
    }

    /**
     * Resets each header's state and marks before a new ready phase or result.
     */
    public final void clearSeatStates() {
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            headerViewArray[c].resetState();
            headerViewArray[c].resetMarks();
        }
    }

    /**
     * Hides every PK marker; clearing by header index covers the seats a PK used.
     */
    public final void clearSeatPk() {
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            boolean isLeft = c < 4;
            headerViewArray[c].setPkVisible(false, isLeft);
        }
    }

    public final void clearReadyStates() {
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            headerViewArray[c].hideReady();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void hideVoteButtons() {
        // Hides vote buttons on all eight headers, left ones for indexes 0 to 3.
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            if (c < 4) {
                headerViewArray[c].setVoteVisible(false, true);
            } else {
                headerViewArray[c].setVoteVisible(false, false);
            }
        }
    }

    // vote buttons: a living player outside a PK may vote for another living seat (in a PK: for its seats)
    public final void showVoteButtons(List<Integer> states) {
        // Returns early when this user has no seat, is not in play (state 2), or is one of the PK
        // seats. Example: pkIndexes [1,3], my seat 0, all states 2 → buttons only on seats 1 and
        // 3.
        int mySeat = gameController.getMySeat();
        if (mySeat < 0 || mySeatState != 2 || (pkIndexes != null && pkIndexes.contains(mySeat))) {
            return;
        }
        for (int c = 0; c < states.size(); c++) {
            int index = toViewIndex(c);
            boolean target = states.get(c) == 2 && c != mySeat && (pkIndexes == null || pkIndexes.contains(c));
            headerViewArray[index].setVoteVisible(target, index < 4);
        }
    }

    public final void hideVotingMarks() {
        // Hides the waiting-to-vote mark on every header.
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            boolean isLeft = toViewIndex(c) < 4;
            headerViewArray[c].setVotingVisible(false, isLeft);
        }
    }

    //监听
    public final void bindListeners() {
        // Touching the background hides the keyboard; returning false lets the touch go on to the
        // view.
        bgImageView.setOnTouchListener((v, event) -> {
            clearInputAndHide();
            return false;
        });
        // Returning false keeps the default editor action, so the keyboard's action key does not
        // send; sending goes through the send button.
        inputMsgEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId, KeyEvent event) {
                return false;
            }
        });
        bgImageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Width and height are taken once, from the first layout that gives a non-zero
                // size, and act as the baseline with the keyboard closed.
                if (bgWidth == 0) {
                    bgWidth = bgImageView.getWidth();
                }
                if (bgHeight == 0) {
                    bgHeight = bgImageView.getHeight();
                }
                //小于初始高度的70%时，显示输入框，否则相反，说明软键盘已打开
                if (bgImageView.getHeight() < bgHeight * 0.7F) {
                    sendCl.setVisibility(View.VISIBLE);
                    if (isSpeakingAllowed()) {
                        pressSpeakIv.setVisibility(View.INVISIBLE);
                        chatIv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    sendCl.setVisibility(View.GONE);
                    if (isSpeakingAllowed()) {
                        pressSpeakIv.setVisibility(View.VISIBLE);
                        chatIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @SuppressLint("")
    public final void connectGameRoom(String roomUrl) {
        String wsUrl = roomUrl + Strings.decode("")
                + AppManager.session().getToken()
                + Strings.decode("") + myUid;
        gameController = new GameRoomManager(this, wsUrl, myUid, roomId);
        gameController.connect();
        GameRoomManager.GameRoomListener callbacks = new GameRoomManager.GameRoomListener() {
            @Override
            public void onRoomUpdate(List<String> playerList, List<Integer> stateList,
                                     List<RoomBroadcast.RemovedUser> removedUsers, List<String> observers, String mode,
                                     int type, String word, List<Integer> tagList) {
                seatUids = playerList;
                observerUids = observers;
                roomMode = mode;
                seatStates = stateList;
                // Guarded so an observer, or a user without a seat, never indexes the state list
                // with -1.
                if (!observers.contains(myUid) && gameController.getMySeat() != -1) {
                    mySeatState = stateList.get(gameController.getMySeat());
                }
                cancelReadyCountdown(mode);

                // Shows the secret word from a room update when it was not shown yet, which covers
                // joining or rejoining after the word phase.
                if (!observers.contains(myUid) && !TextUtils.isEmpty(word)
                        && myWordTv.getVisibility() == View.GONE) {
                    defaultWordLl.setVisibility(View.GONE);
                    myWordTv.setVisibility(View.VISIBLE);
                    myWordTv.setText(word);
                }
                updateVoicePermission(observers, mode);
                updateInviteVisibility(mode);
                checkRemovedUsers(removedUsers);
                updateControlsForState(mode, playerList);
                for (int c = 0; c < playerList.size(); ++c) {
                    String uid = playerList.get(c);

                    //座位上得用户
                    if (!TextChecker.isEmpty(uid)) {
                        // Users not yet cached are loaded (asynchronously for others), which also
                        // shows the not-ready notice for them.
                        if (!userInfoMap.containsKey(uid)) {
                            loadSeatUser(uid, stateList.get(c));
                        } else {
                            showSeatUser(uid);
                        }
                        if (stateList.get(c) == 0) {
                            boolean gb = toViewIndex(c) < 4;
                            headerViewArray[toViewIndex(c)].setReady(false, gb);
                            // The ready label on this user's own button is shown for state 0
                            // except in one mode.
                            if (c == gameController.getMySeat() && !mode.equals(Strings.decode(""))) {
                                readyTv.setVisibility(View.VISIBLE);
                                readyTv.setText(Strings.decode(""));
                            }
                            updateSeatState(c, "", false, tagList);
                        } else if (stateList.get(c) == 1) {
                            if (c == gameController.getMySeat()) {
                                readyTv.setText(Strings.decode(""));
                            }
                            showSeatReady(c);
                            updateSeatState(c, "", false, tagList);
                        } else if (stateList.get(c) == 2) {
                            updateSeatState(c, "", false, tagList);
                        } else if (stateList.get(c) == 3) {
                            // States 3, 4 and 5 show a state text on the seat, each with its own
                            // decoded label.
                            updateSeatState(c, Strings.decode(""), true, tagList);
                        } else if (stateList.get(c) == 4) {
                            updateSeatState(c, Strings.decode(""), true, tagList);
                        } else if (stateList.get(c) == 5) {//离开
                            updateSeatState(c, Strings.decode(""), true, tagList);
                        }
                    } else {
                        // Empty seats are blanked and lose any speaking mark.
                        headerViewArray[toViewIndex(c)].setEmpty(toViewIndex(c) < 4);
                        headerViewArray[toViewIndex(c)].setSpeaking(false, toViewIndex(c) < 4);
                        updateSeatState(c, "", false, tagList);
                    }
                }
            }

            @Override
            public void onReadyCountdown(int duration, List<Integer> states) {
                resetSeatHeaders();
                clearSeatStates();
                if (readyTimer == null) {
                    if (!observerUids.contains(myUid)
                            && states.get(gameController.getMySeat()) == 0) {
                        appendSystemMessage(Strings.decode(""));
                    }
                    // Action codes used by this screen: 0 ready countdown, 1 own speech, 2 voting,
                    // 3 first or second result, 4 chat sent.
                    ActionTracker.getInstance().track(0);
                    readyTimer = startCountdown(duration, new TimeoutCallback() {
                        @Override
                        public void onTimeout() {
                            readyTimer = null;
                            //处理超时
                            for (int i = 0; i < seatStates.size(); i++) {
                                // On timeout each seat still in state 0 is blanked locally, and
                                // this user's own timeout is tracked as an event.
                                if (seatStates.get(i) == 0) {
                                    if (i == gameController.getMySeat()) {
                                        EventTracker.getInstance().onEvent(Strings.decode(""));
                                    }
                                    int index = toViewIndex(i);
                                    headerViewArray[index].setEmpty(index < 4);
                                    headerViewArray[index].setNickname(index < 4, "", false);
                                    headerViewArray[index].setSpeaking(false, index < 4);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onGameOver(int duration) {
                showPressSpeak();
                resetSeatHeaders();
                clearSeatStates();
                startCountdown(duration, new TimeoutCallback() {
                    @Override
                    public void onTimeout() {
                        if (!observerUids.contains(myUid)) {
                            readyTv.setVisibility(View.VISIBLE);
                            readyTv.setText(Strings.decode(""));
                            pressSpeakIv.setVisibility(View.VISIBLE);
                            if (voteResultDialog != null && voteResultDialog.isShowing()) {
                                voteResultDialog.dismiss();
                            }
                        }
                        agoraHelper.setLocalMute(true);
                        dismissVoteResult();
                        resetSpeakingState();
                    }
                });
            }

            @Override
            public void onWordAssigned(GameRoomManager.GameRoomListener.Phase phase, String word,
                                       List<String> words, int duration) {
                reportGameStats(true);
                gameWords = words;
                if (readyTimer != null) {
                    readyTimer.cancel();
                    readyTimer = null;
                }
                startCountdown(duration, null);
                ActionTracker.getInstance().reset();
                pressSpeakIv.setVisibility(View.GONE);
                readyTv.setVisibility(View.GONE);
                clearReadyStates();
                //这里主要是展示题目给当前玩家
                if (!observerUids.contains(myUid)) {
                    String message = Strings.decode("") + word;
                    appendSystemMessage(message);
                    defaultWordLl.setVisibility(View.GONE);
                    myWordTv.setVisibility(View.VISIBLE);
                    myWordTv.setText(word);
                    GameStateDialog gsd = new GameStateDialog(GameSpyPlayActivity.this);
                    gsd.setHeadline(Strings.decode("")).setWord(word).setDuration(duration).setSymbolVisible(false).show();
                }
            }

            @Override
            public void onRoundStart(int seat, int duration, int roundIndex, String state) {
                if (state.equals(Strings.decode(""))) {
                    pkIndexes = null;
                }
                startCountdown(duration, null);
                String prefix = Strings.decode("");
                int round = roundIndex + 1;
                appendSystemMessage(prefix + round + Strings.decode(""));
                showRoundDialog(round, seat, duration, state);
            }

            @Override
            public void onSpeakerChanged(int seat, int duration, List<Integer> states) {
                if (currentSpeakerUid.equals(seatUids.get(seat))) {
                    return;
                }
                appendSeatLeftMessage(states, seat);
                currentSpeakerUid = seatUids.get(seat);
                int state = states.get(seat);
                resetSpeakingState();
                if (state == 2) {
                    startSpeakCountdown(currentSpeakerUid.equals(myUid), duration);
                    updateSeatSpeaking(seat, true, true);
                } else {
                    startSpeakCountdown(false, duration);
                    updateSeatSpeaking(seat, false, true);
                }
            }

            @Override
            public void onVoteUpdate(HashMap<Integer, List<Integer>> voterMap,
                                     HashMap<String, List<Integer>> groupMap, List<Integer> states, int duration,
                                     boolean finished) {
                refreshVotingMarks(voterMap, groupMap, states);
                if (voteTimer == null) {
                    currentSpeakerUid = "";
                    ActionTracker.getInstance().track(2);
                    resetSpeakingState();
                    showVoteButtons(states);
                    if (mySeatState == 2 && !observerUids.contains(myUid)) {
                        abandonVoteTv.setVisibility(View.VISIBLE);
                    }
                    // A player in a PK cannot abandon their vote, so the button is hidden again
                    // for them.
                    if (pkIndexes != null && pkIndexes.contains(gameController.getMySeat())) {
                        abandonVoteTv.setVisibility(View.GONE);
                    }
                    voteTimer = startCountdown(duration, new TimeoutCallback() {
                        @Override
                        public void onTimeout() {
                            voteTimer = null;
                        }
                    });
                }
                if (finished) {
                    abandonVoteTv.setVisibility(View.GONE);
                    hideVoteButtons();
                    showVoters(voterMap);
                }
            }

            @Override
            public void onVoteFinish(HashMap<Integer, List<Integer>> voterMap, int duration) {
                if (voteTimer != null) {
                    voteTimer.cancel();
                    voteTimer = null;
                }
                if (abandonVoteDialog != null) {
                    abandonVoteDialog.dismiss();
                }
                hideVoteButtons();
                abandonVoteTv.setVisibility(View.GONE);
                hideVotingMarks();
                showVoters(voterMap);
                startCountdown(duration, null);
            }

            @Override
            public void onVoteResult(GameRoomManager.GameRoomListener.RoundResult result,
                                     GameRoomManager.GameRoomListener.RoundKind kind,
                                     HashMap<Integer, List<Integer>> voterMap, List<Integer> outList,
                                     List<String> words, List<Integer> seatList, int duration) {
                pkIndexes = null;
                startCountdown(duration, null);
                resetSpeakingState();
                appendVoteLog(voterMap);
                // If this user was still speaking, the turn is ended on the server as well.
                if (circleProgress.getVisibility() == View.VISIBLE) {
                    endMySpeech();
                }
                abandonVoteTv.setVisibility(View.GONE);
                if (voteTimer != null) {
                    voteTimer.cancel();
                    voteTimer = null;
                }
                clearSeatStates();
                clearSeatPk();
                if (result.name().equals(GameRoomManager.GameRoomListener.RoundResult.FIRST.name())) {
                    ActionTracker.getInstance().track(3);
                    showVoteResultDialog(seatList, false, words, false);
                    appendVoteResultMessages(seatList, false, words, false);
                } else if (result.name().equals(GameRoomManager.GameRoomListener.RoundResult.SECOND.name())) {
                    ActionTracker.getInstance().track(3);
                    showVoteResultDialog(seatList, true, words, false);
                    appendVoteResultMessages(seatList, true, words, false);
                } else if (result.name().equals(GameRoomManager.GameRoomListener.RoundResult.THIRD.name())) {
                    showVoteResultDialog(seatList, true, words, true);
                    appendVoteResultMessages(seatList, true, words, true);
                } else if (kind.name().equals(GameRoomManager.GameRoomListener.RoundKind.ELIMINATED.name())) {
                    // Seats are shown 1-based, and whether the eliminated seat is in seatList
                    // picks which of two messages is shown.
                    if (seatList.contains(outList.get(0))) {
                        appendSystemMessage(Strings.decode("") + (outList.get(0) + 1) + Strings.decode(""));
                    } else {
                        appendSystemMessage(Strings.decode("") + (outList.get(0) + 1) + Strings.decode(""));
                    }
                    showEliminated(outList, seatList);
                } else if (kind.name().equals(GameRoomManager.GameRoomListener.RoundKind.PK.name())) {
                    showPk(outList, duration);
                } else {
                    GameAverageDialog dialog = new GameAverageDialog(GameSpyPlayActivity.this);
                    dialog.setCountdownSeconds(duration).show();
                }
            }

            @Override
            public void onGameReset(int ordinal) {
                reportGameStats(false);
                clearSeatStateTexts();
                myWordTv.setVisibility(View.GONE);
                defaultWordLl.setVisibility(View.VISIBLE);
                clearSeatStates();
                resetSeatHeaders();
            }

            @Override
            public void onRoomChanged(RoomBroadcast.RoomChange roomUpdate) {
                if (roomUpdate != null) {
                    String designatedName = roomUpdate.roomName;
                    String playerLimit = roomUpdate.playerNum;
                    String viewerRemoval = roomUpdate.removeViewer;

                    if (!TextUtils.isEmpty(designatedName)) {
                        gameTitleTv.setText(designatedName);
                    }
                    if (!TextUtils.isEmpty(playerLimit)) {
                        String message = Strings.decode("");
                        ToastUtils.show(message);
                        // playerCount is set before setupSeats so toViewIndex uses the new count
                        // during the relayout.
                        playerCount = Integer.parseInt(playerLimit);
                        setupSeats(Integer.parseInt(playerLimit));
                        playerCount = Integer.parseInt(playerLimit);
                        roomNumTv.setText(Strings.decode("") + playerLimit + Strings.decode(""));
                    }
                    if (!TextUtils.isEmpty(viewerRemoval)) {
                        leaveIfAllowed();
                    }
                }
            }

            @Override
            public void onRoomEmpty(int emptyType, List<Integer> playersList) {
            }
        };
        gameController.setListener(callbacks);
    }

    public final void showSeatUser(String uid) {
        // A uid not in the seats gives indexOf -1, toViewIndex returns -1, and the range check
        // skips it; a cached user is required for the name and avatar.
        int index = toViewIndex(seatUids.indexOf(uid));
        if (index >= 0 && index <= headerViewArray.length - 1) {
            headerViewArray[index].setVisibility(View.VISIBLE);
            headerViewArray[index].setNickname(index < 4, userInfoMap.get(uid).nickname, true);
            headerViewArray[index].setAvatar(this, index < 4, userInfoMap.get(uid).headimgurl);
        }
    }

    public final boolean isSpeakingAllowed() {
        // True only in one of three modes and only for users who are not observers.
        return (roomMode.equals(Strings.decode("")) || roomMode.equals(Strings.decode(""))
                || roomMode.equals(Strings.decode(""))) && !observerUids.contains(myUid);
    }

    public final void clearSeatStateTexts() {
        // Clears the state label on all eight headers.
        for (int c = 0; c < headerViewArray.length; c = c + 1) {
            headerViewArray[c].setStateText(c < 4, "", false);
        }
    }

    public final void updateInviteVisibility(String mode) {
        // Invite controls are shown in a single mode and hidden (not removed) in every other mode,
        // so the layout does not shift.
        if (mode.equals(Strings.decode(""))) {
            inviteBgView.setVisibility(View.VISIBLE);
            inviteIv.setVisibility(View.VISIBLE);
            inviteTv.setVisibility(View.VISIBLE);
        } else {
            inviteBgView.setVisibility(View.INVISIBLE);
            inviteIv.setVisibility(View.INVISIBLE);
            inviteTv.setVisibility(View.INVISIBLE);
        }
    }

    public final void cancelReadyCountdown(String mode) {
        // Only in one mode: resets action tracking and stops the ready countdown, restoring the
        // default time row.
        if (mode.equals(Strings.decode(""))) {
            ActionTracker.getInstance().reset();
            if (readyTimer != null) {
                readyTimer.cancel();
                readyTimer = null;
                otherUserTimeTv.setText("");
                defaultTimeLl.setVisibility(View.VISIBLE);
            }
        }
    }

    //屏蔽聊天内容中的词语
    public final String maskWords(String text) {
        // Masking runs only with exactly two game words and outside four modes. Each occurrence of
        // a word is replaced by a mask of equal length, so a three-letter word becomes
        // buildMask(3).
        if (gameWords != null && gameWords.size() == 2 && !roomMode.equals(Strings.decode(""))
                && !roomMode.equals(Strings.decode("")) && !roomMode.equals(Strings.decode(""))
                && !roomMode.equals(Strings.decode(""))) {
            if (text.contains(gameWords.get(0))) {
                text = text.replace(gameWords.get(0), buildMask(gameWords.get(0).length()));
            }
            if (text.contains(gameWords.get(1))) {
                text = text.replace(gameWords.get(1), buildMask(gameWords.get(1).length()));
            }
        }
        return text;
    }

    public final View findAvatarView(String uid) {
        // Finds the seat of a uid and returns that header's avatar, left or right by index; an
        // unseated uid returns null.
        int seat = -1;
        for (int c = 0; c < seatUids.size(); c++) {
            if (TextUtils.equals(uid, seatUids.get(c))) {
                seat = c;
                break;
            }
        }
        if (toViewIndex(seat) != -1 && headerViewArray.length > toViewIndex(seat)) {
            int index = toViewIndex(seat);
            SpyGameHeaderView view = headerViewArray[index];
            return index > 3 ? view.rightUserHeaderIv : view.leftUserHeaderIv;
        }
        return null;
    }

    /**
     * Type 1 is a system line. Type 0 is used for user chat and type 2 for gift and not-ready
     * notices, and the list always scrolls to the newest entry.
     */
    public final void appendSystemMessage(String text) {
        ChatMessage message = new ChatMessage();
        message.setType(1);
        message.setContent(text);
        chatMessages.add(message);
        chatAdapter.notifyDataSetChanged();
        contentRecyclerView.scrollToPosition(chatMessages.size() - 1);
    }

    public final void makeLeaveSeat(String uid) {
        // Passes the target uid as a parameter so the server stands up that user instead of this
        // one.
        Map<String, String> params = new HashMap<>();
        params.put(Strings.decode(""), uid);
        gameController.standUp(params);
    }

    /**
     * Numbers the seat headers and clears their avatars for the room size. 4 players use views 0,1
     * and 4,5; 6 players use views 0 to 2 and 4 to 6; any other count uses all eight. This matches
     * the toViewIndex mapping, so 6-player seat 3 lands on view 4 numbered 4.
     */
    public final void setupSeats(int count) {
        headerViewArray[2].setSide(true);
        headerViewArray[3].setSide(true);
        headerViewArray[6].setSide(false);
        headerViewArray[7].setSide(false);
        headerViewArray[0].setSeatNumber(1, true);
        headerViewArray[1].setSeatNumber(2, true);
        if (count == 4) {
            headerViewArray[4].setSeatNumber(3, false);
            headerViewArray[5].setSeatNumber(4, false);
        } else if (count == 6) {
            headerViewArray[2].setSeatNumber(3, true);
            headerViewArray[4].setSeatNumber(4, false);
            headerViewArray[5].setSeatNumber(5, false);
            headerViewArray[6].setSeatNumber(6, false);
        } else {
            headerViewArray[2].setSeatNumber(3, true);
            headerViewArray[3].setSeatNumber(4, true);
            headerViewArray[4].setSeatNumber(5, false);
            headerViewArray[5].setSeatNumber(6, false);
            headerViewArray[6].setSeatNumber(7, false);
            headerViewArray[7].setSeatNumber(8, false);
        }
        if (count == 6) {
            headerViewArray[2].setAvatar(this, true, "");
            headerViewArray[6].setAvatar(this, false, "");
        } else if (count == 8) {
            headerViewArray[2].setAvatar(this, true, "");
            headerViewArray[3].setAvatar(this, true, "");
            headerViewArray[6].setAvatar(this, false, "");
            headerViewArray[7].setAvatar(this, false, "");
        }
        headerViewArray[0].setAvatar(this, true, "");
        headerViewArray[1].setAvatar(this, true, "");
        headerViewArray[4].setAvatar(this, false, "");
        headerViewArray[5].setAvatar(this, false, "");
    }

    /**
     * At game start, seated players report seconds since their ready click: a click at 10,000 ms
     * and a start at 25,500 ms gives 15. At game end the player count and a second event are
     * reported.
     */
    public final void reportGameStats(boolean started) {
        if (started) {
            if (seatUids.contains(myUid)) {
                Map<String, String> map = new HashMap<>();
                map.put(Strings.decode(""), String.valueOf((System.currentTimeMillis() - readyClickTime) / 1000L));
                EventTracker.getInstance().onEvent(Strings.decode(""), map);
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(Strings.decode(""), String.valueOf(playerCount));
            EventTracker.getInstance().onEvent(Strings.decode(""), map);
            HashMap<String, String> map1 = new HashMap<>();
            EventTracker.getInstance().onEvent(Strings.decode(""), map1);
        }
    }

    public final void showSeatReady(int seat) {
        // Shows the ready mark on the header mapped from the server seat.
        int index = toViewIndex(seat);
        boolean isLeft = index < 4;
        headerViewArray[index].setReady(true, isLeft);
    }

    /**
     * Three sources: the cache, the session for this user (also saving the nickname), or a fetch
     * for others. A failed fetch leaves the user out of the cache, so the next room update tries
     * again.
     */
    public final void loadSeatUser(String uid, int state) {
        if (userInfoMap.containsKey(uid)) {
            showSeatUser(uid);
        } else if (uid.equals(myUid)) {
            UserInfo4 self = UserSession2.getUserInfo();
            if (self != null) {
                String nimId = self.nimId;
                myNickname = self.nickname;
                userInfoMap.put(uid, self);
                showSeatUser(uid);
                promptIfNotReady(uid, state);
            }
        } else {
            AppManager.userApi().getUserInfo(this, false, myUid, uid, new ResultHandler<UserInfo4>() {
                @Override
                public void onSuccess(UserInfo4 info) {
                    userInfoMap.put(uid, info);
                    showSeatUser(uid);
                    promptIfNotReady(uid, state);
                }

                @Override
                public void onError(int i, int i1, String s) {
                }
            });
        }
    }

    public final void promptIfNotReady(String uid, int state) {
        // Users seated before this user are skipped, so each client prompts only for itself and
        // later seats. If this user is unseated, indexOf gives -1 and no seat is lower, so every
        // user is prompted.
        if (seatUids.indexOf(uid) < seatUids.indexOf(myUid) && !uid.equals(myUid)) {
            return;
        }
        if (!promptedUids.contains(uid) && state == 0) {
            appendNotReadyMessage(uid, true);
            promptedUids.add(uid);
        }
    }

    /**
     * For each target seat, turns the voter seat list into avatar URLs through seatUids and the
     * user cache, then shows them on the target's header.
     */
    public final void showVoters(HashMap<Integer, List<Integer>> map) {
        for (Integer key : map.keySet()) {
            int seat = key;
            List<Integer> voters = map.get(seat);
            List<String> avatars = new ArrayList<>();
            boolean isLeft = false;
            for (int c = 0; c < voters.size(); c++) {
                String uid = seatUids.get(voters.get(c));
                avatars.add(userInfoMap.get(uid).headimgurl);
            }
            SpyGameHeaderView view = headerViewArray[toViewIndex(seat)];
            if (toViewIndex(seat) < 4) {
                isLeft = true;
            }
            view.setVoterAvatars(avatars, isLeft);
        }
    }

    @SuppressLint("")
    public final void sendChatText(String text) {
        if (chatRoomClient != null) {
            chatRoomClient.sendText(text);
        }
    }

    /**
     * A state-2 seat that has not voted shows a waiting mark; during a PK, PK seats never show it.
     * Example: states [2,2,3,2] and votes {1:[0]} → seats 1 and 3 marked. Seats listed under one
     * group key are then hidden too.
     */
    public final void refreshVotingMarks(HashMap<Integer, List<Integer>> voterMap,
                                         HashMap<String, List<Integer>> groupMap, List<Integer> states) {
        List<Integer> voted = new ArrayList<>();
        for (Integer key : voterMap.keySet()) {
            voted.addAll(voterMap.get(key));
        }
        for (int c = 0; c < states.size(); c++) {
            int index = toViewIndex(c);
            if (pkIndexes == null) {
                if (states.get(c) == 2 && !voted.contains(c)) {
                    headerViewArray[index].setVotingVisible(true, index < 4);
                } else {
                    headerViewArray[index].setVotingVisible(false, index < 4);
                }
            } else if (states.get(c) == 2 && !voted.contains(c) && !pkIndexes.contains(c)) {
                headerViewArray[index].setVotingVisible(true, index < 4);
            } else {
                headerViewArray[index].setVotingVisible(false, index < 4);
            }
        }
        List<Integer> group = groupMap.get(Strings.decode(""));
        for (int c = 0; c < group.size(); c++) {
            int index = toViewIndex(group.get(c));
            headerViewArray[index].setVotingVisible(false, index < 4);
        }
    }

    /**
     * The flag is set before entering, so a failed enter is not retried by the IM login event.
     */
    public final void joinChatRoom(String chatRoomId) {
        chatJoined = true;
        chatRoomClient = new ChatRoomClient();
        chatRoomClient.setListener(new ChatRoomClient.ChatListener() {
            @Override
            public void onGiftReceived(MsgAttachment attachment) {
                if (attachment instanceof CustomAttachments.GiftAttachment) {
                    CustomAttachments.GiftAttachment giftAttachment = (CustomAttachments.GiftAttachment) attachment;
                    ChatMessage message = new ChatMessage();
                    message.setType(2);
                    message.setContent(Strings.decode("") + giftAttachment.info.fromName + " "
                            + giftAttachment.info.toName + Strings.decode("") + giftAttachment.info.giftName);
                    message.setName(giftAttachment.info.displayName);
                    chatMessages.add(message);
                    chatAdapter.notifyDataSetChanged();
                    contentRecyclerView.scrollToPosition(chatMessages.size() - 1);
                    CustomAttachments.GiftAttachment.GiftInfo info = giftAttachment.info;
                    playGiftEffect(info.effectUrl, info.iconUrl, rootView,
                            findAvatarView(info.fromUid),
                            findAvatarView(giftAttachment.info.toUid));
                }
            }

            @Override
            public void onGiftMessage(MsgAttachment attachment) {
                if (attachment instanceof CustomAttachments.GiftAttachment) {
                    CustomAttachments.GiftAttachment giftAttachment = (CustomAttachments.GiftAttachment) attachment;
                    ChatMessage message = new ChatMessage();
                    message.setType(2);
                    message.setContent(Strings.decode("") + giftAttachment.info.fromName + " "
                            + giftAttachment.info.toName + Strings.decode("") + giftAttachment.info.giftName);
                    message.setName(giftAttachment.info.displayName);
                    chatMessages.add(message);
                    chatAdapter.notifyDataSetChanged();
                    contentRecyclerView.scrollToPosition(chatMessages.size() - 1);
                }
            }

            @Override
            public void onTextReceived(String name, String uid, String text) {
                ExtensionLogger.log(name + "    " + uid + "    " + text);
                ChatMessage message = new ChatMessage();
                message.setType(0);
                message.setContent(maskWords(text));
                if (observerUids != null && observerUids.contains(uid)) {
                    message.setSeatLabel(Strings.decode(""));
                    message.setName(name);
                } else {
                    message.setName(name);
                    message.setSeatLabel(seatUids.indexOf(uid) + 1 + Strings.decode(""));
                }
                chatMessages.add(message);
                chatAdapter.notifyDataSetChanged();
                contentRecyclerView.scrollToPosition(chatMessages.size() - 1);
            }

            @Override
            public void onTextSent(String text) {
                ActionTracker.getInstance().track(4);
                ChatMessage message = new ChatMessage();
                message.setType(0);
                message.setContent(maskWords(text));
                if (observerUids != null && observerUids.contains(myUid)) {
                    message.setSeatLabel(Strings.decode(""));
                    message.setName(UserSession2.getNickname());
                } else {
                    message.setName(myNickname);
                    if (seatUids.indexOf(myUid) == -1) {
                        message.setSeatLabel(Strings.decode(""));
                    } else {
                        message.setSeatLabel(seatUids.indexOf(myUid) + 1 + Strings.decode(""));
                    }
                }
                chatMessages.add(message);
                chatAdapter.notifyDataSetChanged();
                contentRecyclerView.scrollToPosition(chatMessages.size() - 1);
            }

            @Override
            public void onEnterFailed(int code) {
                ToastUtils.show(Strings.decode("") + code);
            }

            @Override
            public void onDisconnected() {
                ToastUtils.show(Strings.decode(""));
            }

            @Override
            public void onConnected() {
            }
        });
        chatRoomClient.enter(chatRoomId);
    }

    /**
     * Repeats one decoded mask unit length times, so a length of 0 gives an empty string.
     */
    public final String buildMask(int length) {
        String mask = "";
        for (int c = 0; c < length; c++) {
            mask = mask + Strings.decode("");
        }
        return mask;
    }

    public final void appendSeatLeftMessage(List<Integer> states, int seat) {
        // Only states 4 and 5 add a notice for the speaking seat, shown 1-based.
        if (states.get(seat) == 4 || states.get(seat) == 5) {
            appendSystemMessage(seat + 1 + Strings.decode(""));
        }
    }

    /**
     * Adds a headline chosen by round, then one line for the listed seats with words[1] and one
     * for all other seats up to playerCount with words[0]. Example: playerCount 4 and seats [2] →
     * others [0,1,3].
     */
    public final void appendVoteResultMessages(List<Integer> seats, boolean laterRound, List<String> words,
                                               boolean lastRound) {
        if (lastRound) {
            appendSystemMessage(Strings.decode(""));
        } else if (laterRound) {
            appendSystemMessage(Strings.decode(""));
        } else {
            appendSystemMessage(Strings.decode(""));
        }
        appendSystemMessage(JoinUtils.join(seats, ',') + Strings.decode("") + words.get(1) + Strings.decode(""));
        List<Integer> others = new ArrayList<>();
        for (int c = 0; c < playerCount; c++) {
            if (!seats.contains(c)) {
                others.add(c);
            }
        }
        appendSystemMessage(JoinUtils.join(others, ',') + Strings.decode("") + words.get(0) + Strings.decode(""));
    }

    /**
     * Adds a type 2 notice; the user's nickname is set only when cached.
     */
    public final void appendNotReadyMessage(String uid, boolean notReady) {
        ChatMessage message = new ChatMessage();
        message.setType(2);
        message.setContent(Strings.decode(""));
        if (userInfoMap.containsKey(uid)) {
            message.setName(userInfoMap.get(uid).nickname);
        }
        chatMessages.add(message);
        chatAdapter.notifyDataSetChanged();
        contentRecyclerView.scrollToPosition(chatMessages.size() - 1);
    }

    /**
     * Observers are switched to audience, muted and lose the talk button. A seated user who is not
     * yet broadcasting becomes a muted broadcaster and gets the talk button in three modes; the
     * broadcasting check makes this switch happen only once.
     */
    public final void updateVoicePermission(List<String> observers, String mode) {
        if (observers.contains(myUid)) {
            agoraHelper.setAudience(true);
            agoraHelper.setLocalMute(true);
            pressSpeakIv.setVisibility(View.GONE);
            return;
        }
        if (seatUids != null && seatUids.contains(myUid)) {
            if (!agoraHelper.broadcasting) {
                agoraHelper.setAudience(false);
                agoraHelper.setLocalMute(true);
                if (roomMode.equals(Strings.decode("")) || roomMode.equals(Strings.decode(""))
                        || roomMode.equals(Strings.decode(""))) {
                    pressSpeakIv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adjusts controls for the room phase: hides talk outside three modes, hides ready and talk
     * for unseated users, and shows the resident button only in two modes while allowed. One mode
     * stops the ready countdown, and every mode but one hides voting marks and the abandon button.
     */
    public final void updateControlsForState(String mode, List<String> players) {
        if (!mode.equals(Strings.decode("")) && !mode.equals(Strings.decode(""))
                && !mode.equals(Strings.decode(""))) {
            pressSpeakIv.setVisibility(View.GONE);
        }
        if (!players.contains(myUid)) {
            readyTv.setVisibility(View.GONE);
            pressSpeakIv.setVisibility(View.GONE);
        }
        if (!mode.equals(Strings.decode("")) && !mode.equals(Strings.decode(""))) {
            applyResidentTv.setVisibility(View.GONE);
        } else if (canApplyResident) {
            applyResidentTv.setVisibility(View.VISIBLE);
        }
        if (mode.equals(Strings.decode(""))) {
            if (readyTimer != null) {
                readyTimer.cancel();
                readyTimer = null;
            }
            otherUserTimeTv.setText("");
            defaultTimeLl.setVisibility(View.VISIBLE);
        }
        if (!mode.equals(Strings.decode(""))) {
            hideVotingMarks();
            abandonVoteTv.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the one shared phase countdown and returns it so callers can keep a handle. A later
     * call cancels whatever readyTimer or voteTimer still points to, without calling their
     * timeout.
     */
    public final CountDownTimer startCountdown(int seconds, TimeoutCallback callback) {
        defaultTimeLl.setVisibility(View.INVISIBLE);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new CountDownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish() {
                otherUserTimeTv.setText("");
                defaultTimeLl.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onTimeout();
                }
            }

            @Override
            @SuppressLint("")
            public void onTick(long millisUntilFinished) {
                if (defaultTimeLl.getVisibility() == View.VISIBLE) {
                    defaultTimeLl.setVisibility(View.INVISIBLE);
                }
                // Adding 1 shows the ceiling of the seconds left: 4,300 ms left is shown as 5.
                otherUserTimeTv.setText(millisUntilFinished / 1000L + 1L + Strings.decode(""));
            }
        };
        countdownTimer.start();
        return countdownTimer;
    }

    /**
     * Leaves when this user appears among the removed users with a removal time, in epoch seconds,
     * under 600 seconds old: removed at 1000 and now 1300 gives 300 → toast, store the time and
     * room, finish.
     */
    public final void checkRemovedUsers(List<RoomBroadcast.RemovedUser> list) {
        if (list != null && list.size() != 0) {
            for (int c = 0; c < list.size(); c++) {
                if (list.get(c).uid.equals(myUid)
                        && System.currentTimeMillis() / 1000L - Long.parseLong(list.get(c).removedAt) < 600L) {
                    ToastUtils.show(Strings.decode(""));
                    PreferenceFlags.put(Strings.decode(""), list.get(c).removedAt);
                    PreferenceFlags.put(Strings.decode(""), roomId);
                    finish();
                    return;
                }
            }
        }
    }

    /**
     * Sets the state label of a seat; for one specific label the role text is also chosen from two
     * decoded labels by whether the seat is in tagList.
     */
    public final void updateSeatState(int seat, String text, boolean show, List<Integer> tagList) {
        int index = toViewIndex(seat);
        headerViewArray[index].setStateText(index < 4, text, show);
        if (text.equals(Strings.decode(""))) {
            String role = Strings.decode(tagList.contains(seat) ? "" : "");
            headerViewArray[index].setRoleText(role, index < 4);
        }
    }

    @SuppressLint("")
    public final void updateSeatSpeaking(int seat, boolean speaking, boolean showName) {
        int index = toViewIndex(seat);
        if (index == -1) {
            return;
        }
        if (showName) {
            speakingUserTv.setVisibility(View.VISIBLE);
            if (seat == gameController.getMySeat()) {
                speakingUserTv.setText(Strings.decode(""));
            } else {
                speakingUserTv.setText(seat + 1 + Strings.decode(""));
            }
        }
        headerViewArray[index].setSpeaking(speaking, index < 4);
    }

    //座位下标转换为头像控件下标，4人和6人房间右侧座位需要偏移
    public final int toViewIndex(int seat) {
        if (playerCount == 4 && seat >= 2) {
            seat += 2;
        } else if (playerCount == 6 && seat >= 3) {
            seat++;
        }
        if (seat > 7) {
            return 7;
        }
        return seat;
    }

    /**
     * One state shows a fixed word; any other state clears PK markers and names the seat in the
     * dialog.
     */
    public final void showRoundDialog(int round, int seat, int duration, String state) {
        GameStateDialog dialog = new GameStateDialog(this).setHeadline(round + Strings.decode(""))
                .setDuration(duration).setSymbolVisible(false);
        if (state.equals(Strings.decode(""))) {
            dialog.setWord(Strings.decode(""));
        } else {
            clearSeatPk();
            dialog.setWord(Strings.decode("") + seat + Strings.decode(""));
        }
        dialog.show();
    }

    /**
     * For this user's own turn a circular progress runs and the microphone is unmuted, and the
     * progress end mutes it again. For others a speakTimer shows whole seconds without rounding
     * up, so 4,300 ms left is shown as 4; resetSpeakingState cancels the previous speakTimer
     * before this is called.
     */
    public final void startSpeakCountdown(boolean mine, int seconds) {
        if (mine) {
            ActionTracker.getInstance().track(1);
            circleProgress.setVisibility(View.VISIBLE);
            circleProgress.setDuration(seconds);
            circleProgress.setProgress(100.0F);
            circleProgress.setListener(() -> {
                circleProgress.setVisibility(View.GONE);
                readyTv.setVisibility(View.GONE);
                agoraHelper.setLocalMute(true);
            });
            readyTv.setText(Strings.decode(""));
            readyTv.setVisibility(View.VISIBLE);
            agoraHelper.setLocalMute(false);
        } else {
            defaultTimeLl.setVisibility(View.INVISIBLE);
            speakTimer = new CountDownTimer(seconds * 1000, 1000L) {
                @Override
                public void onFinish() {
                    otherUserTimeTv.setText("");
                    defaultTimeLl.setVisibility(View.VISIBLE);
                }

                @Override
                @SuppressLint("")
                public void onTick(long millisUntilFinished) {
                    if (defaultTimeLl.getVisibility() == View.VISIBLE) {
                        defaultTimeLl.setVisibility(View.INVISIBLE);
                    }
                    otherUserTimeTv.setText(millisUntilFinished / 1000L + Strings.decode(""));
                }
            };
            speakTimer.start();
        }
    }

    public final void showVoteResultDialog(List<Integer> seats, boolean laterRound, List<String> words,
                                           boolean lastRound) {
        // Whether this user's seat is in the result list decides both the stats and the dialog's
        // personal outcome.
        boolean contains = seats.contains(gameController.getMySeat());
        handleGameResult(contains, laterRound);
        voteResultDialog = new GameVoteResultDialog(this);
        voteResultDialog.setData(seatUids, userInfoMap, laterRound, seats, contains, words, -1, lastRound).show();
    }

    /**
     * Observers record nothing. A later round for users outside the list, or a first result for
     * users in it, shows a reward toast when the stored count is non-zero and refreshes the
     * profile; a final stat is always recorded.
     */
    public final void handleGameResult(boolean inList, boolean laterRound) {
        if (observerUids.contains(myUid)) {
            return;
        }
        if (inList) {
            StatsLogger.record(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
        }
        if (laterRound) {
            if (!inList) {
                PropCounts counts = ServiceLocator.getInstance().get(Strings.decode(""), PropCounts.class);
                if (counts != null && counts.spyCount != 0) {
                    ToastUtils.show(Strings.decode("") + counts.spyCount + Strings.decode(""));
                    refreshSelfInfo();
                }
                StatsLogger.record(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
                StatsLogger.record(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
            }
        } else if (inList) {
            PropCounts counts = ServiceLocator.getInstance().get(Strings.decode(""), PropCounts.class);
            if (counts != null && counts.spyCount != 0) {
                ToastUtils.show(Strings.decode("") + counts.spyCount + Strings.decode(""));
                refreshSelfInfo();
            }
            StatsLogger.record(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
            StatsLogger.record(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
        }
        StatsLogger.record(Strings.decode(""), NetworkTime.formatNow(AppConstants.DATE_PATTERN));
    }

    public final void showPk(List<Integer> seats, int duration) {
        // Stored first so vote buttons and marks exclude or include PK seats. Two seats get a
        // face-off dialog with both avatars; any other number gets the multi-seat dialog.
        pkIndexes = seats;
        if (seats.size() == 2) {
            appendSystemMessage(seats.get(0) + 1 + Strings.decode("") + (seats.get(1) + 1)
                    + Strings.decode(""));
            int first = toViewIndex(seats.get(0));
            int second = toViewIndex(seats.get(1));
            headerViewArray[first].setPkVisible(true, first < 4);
            headerViewArray[second].setPkVisible(true, second < 4);
            String uid1 = seatUids.get(seats.get(0));
            String uid2 = seatUids.get(seats.get(1));
            String headimgurl = userInfoMap.get(uid1).headimgurl;
            String headimgurl1 = userInfoMap.get(uid2).headimgurl;
            new VotePkDialog(this).setData(headimgurl, headimgurl1, seats, duration).show();
        } else {
            appendSystemMessage(JoinUtils.join(seats, ',') + Strings.decode(""));
            for (int c = 0; c < seats.size(); c++) {
                int index = toViewIndex(seats.get(c));
                headerViewArray[index].setPkVisible(true, index < 4);
            }
            new VoteMultiplyPKDialog(this).setData(seatUids, seats, userInfoMap, duration).show();
        }
    }

    public final void showEliminated(List<Integer> outList, List<Integer> seatList) {
        // Only a single eliminated seat is marked; any other count changes nothing.
        if (outList.size() != 1) {
            return;
        }
        String role = Strings.decode(seatList.contains(outList.get(0)) ? "" : "");
        updateSeatState(outList.get(0), Strings.decode(""), true, seatList);
        int index = toViewIndex(outList.get(0));
        headerViewArray[index].setRoleText(role, index < 4);
    }

    public final void appendVoteLog(HashMap<Integer, List<Integer>> map) {
        // Keys are target seats, shown 1-based, and each line lists the raw voter indexes; targets
        // with no voters are skipped.
        for (Integer key : map.keySet()) {
            int seat = key;
            if (map.get(seat).size() > 0) {
                String voters = JoinUtils.join(map.get(seat), ',');
                String suffix = Strings.decode("");
                seat++;
                appendSystemMessage(voters + suffix + seat);
            }
        }
    }

    /**
     * An IM user with an empty voice id skips joining the voice channel; with no IM user at all
     * the join goes ahead with a null id. Remote audio volume is mapped back to a uid to light up
     * that seat.
     */
    public void joinVoiceChannel(String token, String channel) {
        ImUserInfo imUser = UserSession2.getImInfo();
        String agoraId;
        if (imUser != null) {
            agoraId = imUser.getAgora_id();
            if (TextUtils.isEmpty(agoraId)) {
                return;
            }
        } else {
            agoraId = null;
        }
        agoraHelper.setListener(new AgoraVoiceManager.AgoraVoiceListener() {
            @Override
            public void onRemoteAudioStateChanged2(int index, int volume) {
                String uid = agoraHelper.userAccounts.get(index);
                onSpeakerVolume(uid, volume);
            }

            @Override
            public void onUserJoined2(int agoraUid) {
            }

            @Override
            public void onJoinChannelSuccess2(String channelName) {
            }

            @Override
            public void onUserOffline2(int agoraUid) {
            }

            @Override
            public void onLocalAudioStateChanged2(int code) {
            }
        });
        agoraHelper.joinChannel(App.getInstance(), token, channel, agoraId);
    }

    /**
     * Volume levels 1 to 4 count as speaking and any other value does not; the speaker label is
     * not changed here.
     */
    public final void onSpeakerVolume(String uid, int volume) {
        int seat = seatUids.indexOf(uid);
        if (volume != 1 && volume != 2 && volume != 3 && volume != 4) {
            updateSeatSpeaking(seat, false, false);
        } else {
            updateSeatSpeaking(seat, true, false);
        }
    }

    /**
     * Marks this user's own seat as speaking; with no game manager or no seat (index -1) it does
     * nothing.
     */
    public void setApplyVisible(boolean speaking) {
        if (gameController == null) {
            return;
        }
        int index = toViewIndex(gameController.getMySeat());
        if (index < 0) {
            return;
        }
        headerViewArray[index].setSpeaking(speaking, index < 4);
    }

    public void onSeatClick(int seat, SpyGameHeaderView view) {
        // The bounds check allows only seats inside seatUids. In one mode an empty seat means a
        // seat change for seated users (refused while ready) or sitting down for others. Clicking
        // one's own seat does nothing, and an occupied, cached seat opens the user dialog, with
        // owner rights when myUid is the owner.
        if (seatUids != null && seat + 1 <= seatUids.size()) {
            if (roomMode.equals(Strings.decode("")) && seatUids.contains(myUid)
                    && TextUtils.isEmpty(seatUids.get(seat))) {
                if (mySeatState == 1) {
                    ToastUtils.show(Strings.decode(""));
                } else {
                    gameController.changeSeat(seat);
                }
                return;
            }
            if (roomMode.equals(Strings.decode("")) && !seatUids.contains(myUid)
                    && TextUtils.isEmpty(seatUids.get(seat))) {
                gameController.sitDown(seat);
                return;
            }
            if (seat < seatUids.size() && seatUids.get(seat).equals(myUid)) {
                return;
            }
            if (!TextUtils.isEmpty(seatUids.get(seat)) && view.occupied && userInfoMap.containsKey(seatUids.get(seat))) {
                boolean isOwner = myUid.equals(ownerUid);
                UserInfo4 info = userInfoMap.get(seatUids.get(seat));
                SpyGameClickHeaderDialog dialog = new SpyGameClickHeaderDialog(this);
                dialog.setData(info, isOwner, roomMode).show();
                dialog.setListener(new SpyGameClickHeaderDialog.HeaderActionListener() {
                    @Override
                    public void onKickOut() {
                        String uid = seatUids.get(seat);
                        Map<String, String> params = new HashMap<>();
                        params.put(Strings.decode(""), uid);
                        gameController.kickOut(params);
                        EventTracker.getInstance().onEvent(Strings.decode(""));
                    }

                    @Override
                    public void onSendGift() {
                        showGiftDialog(view, info.nickname, info.uid);
                    }

                    @Override
                    public void onMakeLeaveSeat() {
                        String uid = seatUids.get(seat);
                        makeLeaveSeat(uid);
                        EventTracker.getInstance().onEvent(Strings.decode(""));
                    }
                });
            }
        }
    }

    /**
     * One dialog is reused and retargeted on each call; the bottom view is this user's avatar and
     * the top view the receiver's, and both are set again on dismiss in case seats moved.
     */
    public final void showGiftDialog(SpyGameHeaderView view, String nickname, String uid) {
        if (giftSendDialog == null) {
            giftSendDialog = new GiftSendDialog(view, this, nickname, uid);
        }
        giftSendDialog.setTarget(nickname, uid);
        giftSendDialog.setBottomView(findAvatarView(UserSession2.getUid()));
        giftSendDialog.setTopView(findAvatarView(uid));
        giftSendDialog.setListener(new GiftSendDialog.GiftSendListener() {
            @Override
            public void onDismiss() {
                giftSendDialog.setBottomView(findAvatarView(UserSession2.getUid()));
                giftSendDialog.setTopView(findAvatarView(uid));
            }

            @Override
            public void onSend(String toName, String toUid, int count, GiftProduct product) {
                // A gift is sent only when the chat room is joined and a product was chosen.
                if (chatRoomClient != null && product != null) {
                    UserInfo4 self = UserSession2.getUserInfo();
                    chatRoomClient.sendGift(self.nickname, self.uid, toName, toUid, product.svga,
                            product.thumbnail, count, product.name);
                }
            }
        });
        giftSendDialog.show(Strings.decode(""));
    }

    /**
     * The animation view is created once, on the first given container. With no effect URL the
     * icon flies from the sender's avatar to the receiver's, otherwise the full effect plays,
     * always at half scale.
     */
    public final void playGiftEffect(String effectUrl, String iconUrl, ViewGroup group, View fromView, View toView) {
        if (group == null && isFinishing()) {
            ExtensionLogger.log(Strings.decode(""));
            return;
        }
        if (giftShowView == null) {
            giftShowView = new GiftShowView(group, 0);
        }
        giftShowView.setScale(0.5F);
        if (TextUtils.isEmpty(effectUrl)) {
            giftShowView.showAt(iconUrl, fromView, toView);
        } else {
            giftShowView.show(effectUrl);
        }
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    /**
     * Called from startCountdown's onFinish, after the countdown label has been reset.
     */
    public interface TimeoutCallback {
        void onTimeout();
    }
}
