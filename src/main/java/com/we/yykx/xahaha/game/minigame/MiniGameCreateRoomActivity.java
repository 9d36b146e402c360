/*
 * Runs the waiting room where a player forms a two-seat team for a mini game before the game
 * itself starts. The room is driven over a shared socket: commands built by sendAction go out, and
 * the listener routes join results, room snapshots, exit and error events back into the activity.
 * A voice channel runs alongside for the two seats. In quick start, a server call supplies the
 * socket address, and the create command is sent once the socket connects. Otherwise the socket is
 * reused and a join is sent at once. A room status of 2 swaps this screen for the game screen.
 */
package com.we.yykx.xahaha.game.minigame;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.AnimalGameActivity;
import com.we.yykx.xahaha.app.models.rest.JoinMiniGameResponse;
import com.we.yykx.xahaha.app.models.rest.QuickStartResponse;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.dialog.MiniGameCallDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.AgoraVoiceManager;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.ChatManager;
import unnamed.EventTracker;
import unnamed.ExtensionLogger;
import unnamed.ImageLoader;
import unnamed.JsonUtils;
import unnamed.PreferenceFlags;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.ResultHandler;
import unnamed.SocketManager;
import unnamed.Strings;
import unnamed.TeamProtocol;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo2;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;
import unnamed.ViewUtils;

public class MiniGameCreateRoomActivity extends BaseActivity {

    /**
     * Packs the room parameters into the intent; readIntentExtras reads them back into fields in
     * onCreate. gameMode is expected to be 1 or 2, since every per-mode switch in this class
     * ignores other values.
     */
    public static void launch(Context context, String teamId, int gameMode, boolean quickStart, String account,
                              String token, String agoraToken, String agoraChannel) {
        Intent intent = new Intent(context, MiniGameCreateRoomActivity.class);
        intent.putExtra(Strings.addr(""), gameMode);
        intent.putExtra(Strings.addr(""), quickStart);
        intent.putExtra(Strings.addr(""), teamId);
        intent.putExtra(Strings.addr(""), account);
        intent.putExtra(Strings.addr(""), token);
        intent.putExtra(Strings.addr(""), agoraToken);
        intent.putExtra(Strings.addr(""), agoraChannel);
        context.startActivity(intent);
    }

    @BindView(R.id.actionBar)
    public BaseXActionBar actionBar;
    @BindView(R.id.iv_head_img)
    public ImageView ivHeadImg;
    @BindView(R.id.tv_user_left)
    public TextView tvUserLeft;
    @BindView(R.id.tv_ready_status_left)
    public TextView tvReadyStatusLeft;
    @BindView(R.id.iv_team_remove_left)
    public ImageView ivTeamRemoveLeft;
    @BindView(R.id.iv_head_img_other)
    public ImageView ivHeadImgOther;
    @BindView(R.id.tv_user_right)
    public TextView tvUserRight;
    @BindView(R.id.iv_team_remove_right)
    public ImageView ivTeamRemoveRight;
    @BindView(R.id.tv_ready_status_right)
    public TextView tvReadyStatusRight;
    @BindView(R.id.tv_invite_friend)
    public TextView tvInviteFriend;
    @BindView(R.id.tv_ready)
    public TextView tvReady;
    @BindView(R.id.mini_game_mic_iv)
    public ImageView micIv;
    @BindView(R.id.mini_game_bugle_iv)
    public ImageView bugleIv;
    @BindView(R.id.tv_start_game)
    public TextView tvStartGame;

    /**
     * One voice manager per activity. It joins a channel in initRtc and leaves it in finish.
     */
    public AgoraVoiceManager rtcManager = new AgoraVoiceManager();
    public int gameMode;
    public boolean quickStart;
    public String roomId;
    public String nimToken;
    public String agoraToken;
    public String nimId;
    public String partnerUid;
    public String agoraChannel;
    public String teamId;
    /**
     * Set to false the first time updateSeats sees an empty partner seat, so the automatic ready
     * and chat invite are sent at most once per activity.
     */
    public boolean firstSeatUpdate = true;

    /**
     * Every callback forwards to an activity method; none of them holds state. Socket errors and
     * closes both end the screen through finishIfActive, so a lost connection never leaves a stale
     * room open.
     */
    public SocketManager.SocketListener socketListener = new SocketManager.SocketListener() {
        @Override
        public void onSocketConnected() {
            MiniGameCreateRoomActivity.this.onConnected();
        }

        @Override
        public void onJoinResponse(TeamProtocol.TeamResponse response) {
            handleJoinResult(response);
        }

        @Override
        public void onRoomChanged(TeamProtocol.TeamRoom data) {
            handleRoomUpdate(data);
        }

        @Override
        public void onTeamExited() {
            leaveRoom();
        }

        @Override
        public void onSocketError(String errorMessage) {
            ExtensionLogger.log(Strings.addr("") + errorMessage);
            ToastUtils.show(Strings.addr(""));
            finishIfActive();
        }

        @Override
        public void onSocketClosed(String channelId) {
            ExtensionLogger.log(Strings.addr("") + channelId);
            finishIfActive();
        }
    };

    /**
     * Preference keys end with gameMode, so each mode keeps its own mic and speaker toggle state.
     * For example, mode 1 and mode 2 read different keys.
     */
    public final boolean loadMicState(boolean defValue) {
        return PreferenceFlags.getBoolean(Strings.addr("") + gameMode, defValue);
    }

    public final void saveMicState(boolean selected) {
        PreferenceFlags.putBoolean(Strings.addr("") + gameMode, selected);
    }

    public final void saveBugleState(boolean selected) {
        PreferenceFlags.putBoolean(Strings.addr("") + gameMode, selected);
    }

    public final boolean loadBugleState(boolean defValue) {
        return PreferenceFlags.getBoolean(Strings.addr("") + gameMode, defValue);
    }

    /**
     * The order is fixed: extras must be read first, because both branches depend on quickStart,
     * roomId and the tokens. initView runs last. It is synchronous, while the quick start request
     * answers later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mini_game_create_room);
        ButterKnife.bind(this);

        readIntentExtras();
        if (quickStart) {
            requestQuickStart();
        } else {
            // Without both a voice token and a channel, no voice channel is joined here.
            // handleJoinResult may still join one when the server returns voice data with code 0.
            if (!TextUtils.isEmpty(agoraToken) && !TextUtils.isEmpty(agoraChannel)) {
                initRtc(agoraToken, agoraChannel);
            }
            joinRoomOnStart();
        }
        initView();
    }

    /**
     * Socket and voice teardown are done here rather than in onDestroy, so every exit path runs
     * them, including the action bar back option, error handlers and leaveRoom. The tracking map
     * gets one entry when no partner is seated, and up to two more based on the seat status
     * labels.
     */
    @Override
    public void finish() {
        SocketManager.getInstance().disconnect();
        rtcManager.leaveChannel();

        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(partnerUid)) {
            map.put(Strings.addr(""), Strings.addr(""));
        } else {
            if (tvReadyStatusLeft.getText().equals(Strings.addr(""))
                    || tvReadyStatusRight.getText().equals(Strings.addr(""))) {
                map.put(Strings.addr(""), Strings.addr(""));
            }
            if (tvReadyStatusLeft.getText().equals(Strings.addr(""))
                    || tvReadyStatusRight.getText().equals(Strings.addr(""))) {
                map.put(Strings.addr(""), Strings.addr(""));
            }
        }
        // Only modes 1 and 2 send the exit event. Any other mode still disconnects and finishes.
        switch (gameMode) {
            case 1:
                EventTracker.getInstance().trackWithParams(Strings.addr(""), map);
                break;
            case 2:
                EventTracker.getInstance().trackWithParams(Strings.addr(""), map);
                break;
            default:
                break;
        }
        super.finish();
    }

    /**
     * Draws the starting state: the local user in the left seat, and the right seat either the
     * partner's avatar or the empty placeholder. Invite stays disabled until a room update with
     * status 1, 3 or 4 enables it.
     */
    public final void initView() {
        actionBar.setActionBarBackgroundColor(Color.TRANSPARENT);
        String title = "";
        switch (gameMode) {
            case 1:
                title = Strings.addr("");
                break;
            case 2:
                title = Strings.addr("");
                break;
            default:
                break;
        }
        // The title text is the mode name, and tapping it finishes the activity. For a mode other
        // than 1 or 2 the title stays empty.
        actionBar.addTextActionOption(title, false, v -> finish());
        ImageLoader.loadAvatar(UserSession2.getHeadImgUrl(), ivHeadImg, R.drawable.user_default_head, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
        tvUserLeft.setText(UserSession2.getNickname());
        if (!TextUtils.isEmpty(partnerUid)) {
            UserInfoLoader.fetchByUids(Arrays.asList(partnerUid), new UserInfoLoader.Callback() {
                @Override
                public void onLoaded(Map<String, UserInfo3> ids) {
                    ImageLoader.loadAvatar(ids.get(partnerUid).headimgurl, ivHeadImgOther, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                }
            });
        } else {
            ImageLoader.loadAvatar(null, ivHeadImgOther, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
        }
        tvInviteFriend.setEnabled(false);
        tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
    }

    /**
     * finish is overridden with side effects, so this guard keeps the disconnect, channel leave
     * and tracking from running twice when several callbacks end the screen.
     */
    public final void finishIfActive() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Called when the socket reports the team was exited. The finish is posted 300 ms later, and
     * it goes through finishIfActive in case something else finished the activity during the
     * delay.
     */
    public final void leaveRoom() {
        dismissLoading();
        switch (gameMode) {
            case 1:
                EventTracker.getInstance().track(Strings.addr(""));
                break;
            case 2:
                EventTracker.getInstance().track(Strings.addr(""));
                break;
            default:
                break;
        }
        ToastUtils.show(Strings.addr(""));
        ThreadUtils.postDelayed(this::finishIfActive, 300L);
    }

    /**
     * Only quick start creates a room on connect. In the join path the socket is already connected
     * and commands are sent straight from joinRoomOnStart.
     */
    public final void onConnected() {
        ExtensionLogger.log(Strings.addr(""));
        if (quickStart) {
            sendCreateRoomAction();
        }
    }

    /**
     * A missing gameMode becomes -1, which every per-mode switch then ignores. The tracking
     * parameter records whether both chat id and chat token arrived; one alone counts as absent.
     */
    public final void readIntentExtras() {
        gameMode = getIntent().getIntExtra(Strings.addr(""), -1);
        quickStart = getIntent().getBooleanExtra(Strings.addr(""), false);
        roomId = getIntent().getStringExtra(Strings.addr(""));
        nimId = getIntent().getStringExtra(Strings.addr(""));
        nimToken = getIntent().getStringExtra(Strings.addr(""));
        agoraToken = getIntent().getStringExtra(Strings.addr(""));
        agoraChannel = getIntent().getStringExtra(Strings.addr(""));

        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(nimId) && !TextUtils.isEmpty(nimToken)) {
            map.put(Strings.addr(""), Strings.addr(""));
        } else {
            map.put(Strings.addr(""), Strings.addr(""));
        }
        switch (gameMode) {
            case 1:
                EventTracker.getInstance().trackWithParams(Strings.addr(""), map);
                break;
            case 2:
                EventTracker.getInstance().trackWithParams(Strings.addr(""), map);
                break;
            default:
                break;
        }
    }

    /**
     * First step of quick start. On success the response's socket address is handed to
     * connectSocket, whose connect callback then sends the create command. On failure the user is
     * told, a tracking event is logged through sendInvite, and the screen closes.
     */
    public final void requestQuickStart() {
        AppManager.getCacheStore().requestQuickStart(this, false, gameMode, 0, 0, new ResultHandler<QuickStartResponse.DataBean>() {
            @Override
            public void onSuccess(QuickStartResponse.DataBean data) {
                connectSocket(data);
            }

            @Override
            public void onError(int responseCode, int errorCode, String errorMessage) {
                ToastUtils.show(Strings.addr(""));
                sendInvite(Strings.addr(""));
                finishIfActive();
            }
        });
    }

    /**
     * Registers socketListener on the connection, so all later room events arrive through it.
     */
    public final void connectSocket(QuickStartResponse.DataBean data) {
        SocketManager.getInstance().connect(this, data.wsAddr, socketListener);
    }

    /**
     * One handler for every clickable view, switching on the view id.
     */
    @OnClick({R.id.tv_invite_friend, R.id.tv_ready, R.id.mini_game_mic_iv, R.id.mini_game_bugle_iv,
            R.id.tv_start_game, R.id.iv_head_img, R.id.iv_head_img_other, R.id.iv_team_remove_left, R.id.iv_team_remove_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_friend:
                switch (gameMode) {
                    case 1:
                        EventTracker.getInstance().track(Strings.addr(""));
                        break;
                    case 2:
                        EventTracker.getInstance().track(Strings.addr(""));
                        break;
                    default:
                        break;
                }
                // teamId is only known after a room update, so invite taps before the first update
                // do nothing beyond tracking.
                if (!TextUtils.isEmpty(teamId))
                    showInviteDialog(teamId);
                break;
            case R.id.tv_ready:
                // The button's current label decides whether this tap sends stop or ready. The
                // label is then switched at once, without waiting for the server reply.
                CharSequence text = tvReady.getText();
                if (text.equals(Strings.addr(""))) {
                    sendStopAction();
                    tvReady.setText(Strings.addr(""));
                } else if (text.equals(Strings.addr(""))) {
                    sendReadyAction();
                    tvReady.setText(Strings.addr(""));
                }
                break;
            case R.id.mini_game_mic_iv:
                // The toggled selection is applied to the voice channel, saved for this mode and
                // reported, in that order. The selected state is what is passed as the local mute
                // flag.
                view.setSelected(!view.isSelected());
                setMicEnabled(view.isSelected());
                saveMicState(view.isSelected());
                ToastUtils.show(Strings.addr(view.isSelected() ? "" : ""));
                if (gameMode == 1) {
                    EventTracker.getInstance().track(Strings.addr(view.isSelected() ? "" : ""));
                }

                if (gameMode == 2) {
                    EventTracker.getInstance().track(Strings.addr(view.isSelected() ? "" : ""));
                }
                break;
            case R.id.mini_game_bugle_iv:
                // Same pattern as the mic. The selected state is passed to setRemoteMute, so it
                // controls whether the other seat is heard.
                view.setSelected(!view.isSelected());
                rtcManager.setRemoteMute(view.isSelected());
                saveBugleState(view.isSelected());
                ToastUtils.show(Strings.addr(view.isSelected() ? "" : ""));
                if (gameMode == 1) {
                    EventTracker.getInstance().track(Strings.addr(view.isSelected() ? "" : ""));
                }
                if (gameMode == 2) {
                    EventTracker.getInstance().track(Strings.addr(view.isSelected() ? "" : ""));
                }
                break;
            case R.id.tv_start_game:
                sendStartGameAction();
                break;
            // A seat avatar opens the invite dialog only when that seat's name label is hidden or
            // empty, which updateSeats sets up for a seat with no player.
            case R.id.iv_head_img:
                if (tvUserLeft.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tvUserLeft.getText())) {
                    break;
                }
                showInviteDialog(teamId);
                break;
            case R.id.iv_head_img_other:
                if (tvUserRight.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(tvUserRight.getText())) {
                    break;
                }
                showInviteDialog(teamId);
                break;
            case R.id.iv_team_remove_left:
            // Both remove buttons kick the same target, partnerUid. updateSeats shows a remove
            // button only to the owner, and only on the partner's side.
            case R.id.iv_team_remove_right:
                sendKickAction();
                break;
            default:
                break;
        }
    }

    /**
     * Each send method shows a non-cancelable loading indicator. It is dismissed only when a join
     * result or room update arrives, or when leaveRoom runs.
     */
    public final void sendReadyAction() {
        showLoading(Strings.addr(""), false);
        ExtensionLogger.log(Strings.addr(""));
        sendAction(2, null);
    }

    public final void sendStopAction() {
        showLoading(Strings.addr(""), false);
        ExtensionLogger.log(Strings.addr(""));
        sendAction(3, null);
    }

    public final void sendCreateRoomAction() {
        showLoading(Strings.addr(""), false);
        ExtensionLogger.log(Strings.addr(""));
        sendAction(0, null);
    }

    /**
     * The join command carries roomId as its only parameter. It is sent before ready by
     * joinRoomOnStart.
     */
    public final void sendJoinAction() {
        showLoading(Strings.addr(""), false);
        ExtensionLogger.log(Strings.addr(""));
        RequestParams params = new RequestParams();
        params.put(Strings.addr(""), roomId);
        sendAction(1, params);
    }

    /**
     * Returns quietly when no partner is seated, so no loading indicator is left hanging with
     * nothing to dismiss it.
     */
    public final void sendKickAction() {
        if (TextUtils.isEmpty(partnerUid)) {
            return;
        }
        showLoading(Strings.addr(""), false);
        ExtensionLogger.log(Strings.addr("") + partnerUid);
        RequestParams params = new RequestParams();
        params.put(Strings.addr(""), partnerUid);
        sendAction(7, params);
    }

    public final void sendStartGameAction() {
        showLoading(Strings.addr(""), false);
        ExtensionLogger.log(Strings.addr(""));
        sendAction(6, null);
    }

    /**
     * Every room command goes through here: the numeric action and optional parameters become one
     * request string, which is logged and written to the shared socket. Codes used here: 0 create,
     * 1 join, 2 ready, 3 stop, 6 start, 7 kick.
     */
    public final void sendAction(int cmd, RequestParams params) {
        String request = RequestBuilder.buildRequestByAction(cmd, params);
        ExtensionLogger.log(request);
        SocketManager.getInstance().send(request);
    }

    /**
     * Join path only. The socket singleton is assumed to be connected already, so only the
     * listener is swapped in before join and ready are sent back to back. With an empty roomId
     * nothing is sent, and the screen waits for events that may never come.
     */
    public final void joinRoomOnStart() {
        if (!TextUtils.isEmpty(roomId)) {
            SocketManager.getInstance().setListener(socketListener);
            sendJoinAction();
            sendReadyAction();
        }
    }

    /**
     * The flag goes to setLocalMute as given, and the inverse goes to updateMemberAudio, keeping
     * the two in opposite states.
     */
    public final void setMicEnabled(boolean enabled) {
        rtcManager.setLocalMute(enabled);
        updateMemberAudio(UserSession2.getUid(), !enabled);
    }

    public final void updateMemberAudio(String uid, boolean showAudio) {
    }

    /**
     * Returns before touching the toggles or the channel when there is no account id, so the mic
     * and speaker icons keep their layout state. Otherwise saved toggles are restored with
     * defaults of off in quick start and on when joining. They are applied only after joining, as
     * a speaker rather than an audience member.
     */
    public final void initRtc(String agoraToken, String agoraChannel) {
        String accountId = UserSession2.getAccountId();
        if (TextUtils.isEmpty(accountId)) return;
        micIv.setSelected(quickStart ? loadMicState(false) : loadMicState(true));
        bugleIv.setSelected(quickStart ? loadBugleState(false) : loadBugleState(true));
        rtcManager.joinChannel(this, agoraToken, agoraChannel, accountId);
        rtcManager.setAudience(false);
        setMicEnabled(micIv.isSelected());
        rtcManager.setRemoteMute(bugleIv.isSelected());
        rtcManager.setListener(new AgoraVoiceManager.AgoraVoiceListener() {
            @Override
            public void onJoinChannelSuccess2(String accountId) {
            }

            @Override
            public void onUserJoined2(int i) {
            }

            @Override
            public void onUserOffline2(int i) {
            }

            @Override
            public void onRemoteAudioStateChanged2(int uid, int audioState) {

                // States 1, 2 and 3 count as speaking; 0 and any other value count as silent. The
                // voice uid is mapped back to an account through rtcManager.userAccounts. An
                // unmapped uid passes null to updateMemberAudio.
                boolean specking;
                switch (audioState) {
                    case 1:
                    case 2:
                    case 3:
                        specking = true;
                        break;
                    default:
                        specking = false;
                        break;
                }
                String beastID = rtcManager.userAccounts.get(uid);
                updateMemberAudio(beastID, specking);
            }

            @Override
            public void onLocalAudioStateChanged2(int localAudioState) {
            }
        });
    }

    /**
     * Answers the join command. Code 0 joins the voice channel with the server's token and channel
     * when data is present. Codes 1001 and 1002 show a message and close the screen, 1301 and 1302
     * only show a message, and other codes are ignored.
     */
    public final void handleJoinResult(TeamProtocol.TeamResponse responseData) {
        dismissLoading();
        if (responseData == null) {
            return;
        }
        String msg = null;
        boolean finish = false;
        TeamProtocol.TeamResponse.AgoraInfo data = responseData.data;
        switch (responseData.code) {
            case 0:
                if (data != null) {
                    initRtc(data.agoraToken, data.agoraChannel);
                }
                break;
            case 1001:
                finish = true;
                msg = Strings.addr("");
                break;
            case 1002:
                finish = true;
                msg = Strings.addr("");
                break;
            case 1301:
                msg = Strings.addr("");
                break;
            case 1302:
                msg = Strings.addr("");
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
        if (finish) {
            finishIfActive();
        }
    }

    /**
     * The snapshot's teamId always replaces the field, even before the status is checked. That is
     * what later enables the invite button and invite dialog.
     */
    public final void handleRoomUpdate(TeamProtocol.TeamRoom data) {
        dismissLoading();
        if (data == null) {
            return;
        }
        this.teamId = data.teamId;
        // Status 1 redraws the seats. Status 2 means the game is starting. Statuses 3 and 4 only
        // re-enable inviting.
        switch (data.status) {
            case 1:
                tvInviteFriend.setEnabled(true);
                tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
                ExtensionLogger.log(Strings.addr(""));
                ExtensionLogger.log(JsonUtils.toJson(data));
                updateSeats(data);
                break;
            case 2:
                ExtensionLogger.log(Strings.addr(""));
                ExtensionLogger.log(JsonUtils.toJson(data));
                // The game screen needs its own voice channel, token and socket address, so these
                // come from a server join call for the snapshot's room. The activity then
                // finishes, which disconnects this room's socket and voice.
                AppManager.getCacheStore().joinMiniGame(this, false, gameMode, data.roomId, 1, new ResultHandler<JoinMiniGameResponse.Data>() {
                    @Override
                    public void onSuccess(JoinMiniGameResponse.Data data) {

                        AnimalGameActivity.start(MiniGameCreateRoomActivity.this, gameMode, Strings.addr(""), data.agoraChannel, data.agoraToken, data.wsAddr);
                        finishIfActive();
                    }

                    @Override
                    public void onError(int responseCode, int errorCode, String errorMessage) {
                        ToastUtils.show(Strings.addr("") + errorMessage);
                        finishIfActive();
                    }
                });
                break;
            case 3:
            case 4:
                tvInviteFriend.setEnabled(true);
                tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
                break;
            default:
                break;
        }
    }

    /**
     * Requires seats to hold indices ownerPos and groupCount - 1 - ownerPos, and the owner seat to
     * have a player. With groupCount 2, owner 0 puts the partner in seat 1, and owner 1 puts the
     * partner in seat 0.
     */
    public final void updateSeats(TeamProtocol.TeamRoom data) {
        TeamProtocol.TeamRoom.TeamSeat.SeatPlayer ownerPlayer = data.seats.get(data.ownerPos).player;
        // the partner sits in the seat opposite the owner
        TeamProtocol.TeamRoom.TeamSeat rightTeamSeat = data.seats.get(data.groupCount - 1 - data.ownerPos);
        TeamProtocol.TeamRoom.TeamSeat.SeatPlayer partnerPlayer = rightTeamSeat.player;

        // partnerUid is rewritten on every snapshot. Kick, the finish tracking and the partner
        // lookups below all read this field.
        if (partnerPlayer != null) {
            partnerUid = partnerPlayer.uid;
        } else {
            partnerUid = null;
            if (firstSeatUpdate) {
                firstSeatUpdate = false;
                // On the first empty-seat snapshot with chat credentials present, this side
                // readies and sends a chat attachment for the team on its own.
                if (!TextUtils.isEmpty(nimId) && !TextUtils.isEmpty(nimToken)) {
                    sendReadyAction();
                    ChatManager.getInstance().sendCustomAttachment(teamId, gameMode, nimToken, nimId);
                }
            }
        }
        //自己为队长
        if (ownerPlayer.uid.equals(UserSession2.getUid())) {
            tvStartGame.setVisibility(View.VISIBLE);
            tvReady.setVisibility(View.GONE);
        } else {
            tvStartGame.setVisibility(View.GONE);
            tvReady.setVisibility(View.VISIBLE);
        }
        // Owner position 0 draws the owner on the left and the partner on the right; position 1
        // mirrors it. Any other position leaves both seats as they were, with only the start and
        // ready buttons updated above.
        switch (data.ownerPos) {
            case 0:
                tvReadyStatusLeft.setVisibility(View.GONE);
                ivTeamRemoveLeft.setVisibility(View.GONE);
                if (ownerPlayer.uid.equals(UserSession2.getUid())) {
                    ImageLoader.loadAvatar(UserSession2.getHeadImgUrl(), ivHeadImg, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                    tvUserLeft.setText(UserSession2.getNickname());
                } else {
                    // ownerPlayer is captured from this snapshot, while the partner callbacks
                    // below read the partnerUid field when they run. If a later snapshot has
                    // changed it, the lookup misses and the callback returns without drawing.
                    UserInfoLoader.fetchByUids(Collections.singletonList(ownerPlayer.uid), new UserInfoLoader.Callback() {
                        @Override
                        public void onLoaded(Map<String, UserInfo3> ids) {
                            UserInfo3 info = ids.get(ownerPlayer.uid);
                            if (info == null) return;
                            ImageLoader.loadAvatar(info.headimgurl, ivHeadImg, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                            tvUserLeft.setText(info.nickname);
                        }
                    });
                }

                if (TextUtils.isEmpty(partnerUid)) {
                    tvReadyStatusRight.setVisibility(View.GONE);
                    tvUserRight.setVisibility(View.GONE);
                    ivTeamRemoveRight.setVisibility(View.GONE);
                    tvInviteFriend.setEnabled(true);
                    tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
                    ImageLoader.loadAvatar(null, ivHeadImgOther, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));

                } else {
                    tvReadyStatusRight.setVisibility(View.VISIBLE);
                    tvInviteFriend.setEnabled(false);
                    tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
                    if (ownerPlayer.uid.equals(UserSession2.getUid())) {
                        ivTeamRemoveRight.setVisibility(View.VISIBLE);
                    } else {
                        ivTeamRemoveRight.setVisibility(View.GONE);
                    }
                    UserInfoLoader.fetchByUids(Collections.singletonList(partnerUid), new UserInfoLoader.Callback() {
                        @Override
                        public void onLoaded(Map<String, UserInfo3> ids) {
                            UserInfo3 info = ids.get(partnerUid);
                            if (info == null) return;
                            ImageLoader.loadAvatar(info.headimgurl, ivHeadImgOther, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                            tvUserRight.setVisibility(View.VISIBLE);
                            tvUserRight.setText(info.nickname);
                        }
                    });
                    // rightTeamSeat is the partner's seat, whichever side it is drawn on. Its
                    // ready flag picks the label and the selected state of the status view.
                    if (rightTeamSeat.ready) {
                        tvReadyStatusRight.setText(Strings.addr(""));
                        tvReadyStatusRight.setSelected(true);
                    } else {
                        tvReadyStatusRight.setText(Strings.addr(""));
                        tvReadyStatusRight.setSelected(false);
                    }
                }
                break;
            case 1:
                tvReadyStatusRight.setVisibility(View.GONE);
                ivTeamRemoveRight.setVisibility(View.GONE);
                if (ownerPlayer.uid.equals(UserSession2.getUid())) {
                    ImageLoader.loadAvatar(UserSession2.getHeadImgUrl(), ivHeadImgOther, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                    tvUserRight.setText(UserSession2.getNickname());
                } else {
                    UserInfoLoader.fetchByUids(Collections.singletonList(ownerPlayer.uid), new UserInfoLoader.Callback() {
                        @Override
                        public void onLoaded(Map<String, UserInfo3> ids) {
                            UserInfo3 info = ids.get(ownerPlayer.uid);
                            if (info == null) return;
                            ImageLoader.loadAvatar(info.headimgurl, ivHeadImgOther, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                            tvUserRight.setText(info.nickname);
                        }
                    });
                }

                // Mirror of the owner-at-0 empty case. The left name is hidden and the left avatar
                // reset, so the left avatar tap opens the invite dialog.
                if (TextUtils.isEmpty(partnerUid)) {
                    tvReadyStatusLeft.setVisibility(View.GONE);
                    tvUserLeft.setVisibility(View.GONE);
                    tvInviteFriend.setEnabled(true);
                    tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
                    ivTeamRemoveLeft.setVisibility(View.GONE);
                    ImageLoader.loadAvatar(null, ivHeadImg, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                } else {
                    tvReadyStatusLeft.setVisibility(View.VISIBLE);
                    tvInviteFriend.setEnabled(false);
                    tvInviteFriend.setTextColor(ViewUtils.parseColor(Strings.addr("")));
                    if (ownerPlayer.uid.equals(UserSession2.getUid())) {
                        ivTeamRemoveLeft.setVisibility(View.VISIBLE);
                    } else {
                        ivTeamRemoveLeft.setVisibility(View.GONE);
                    }
                    UserInfoLoader.fetchByUids(Collections.singletonList(partnerUid), new UserInfoLoader.Callback() {
                        @Override
                        public void onLoaded(Map<String, UserInfo3> ids) {
                            UserInfo3 info = ids.get(partnerUid);
                            if (info == null) return;
                            ImageLoader.loadAvatar(info.headimgurl, ivHeadImg, R.drawable.icon_beast_empty, ViewUtils.parseColor(Strings.addr("")), getResources().getDimensionPixelSize(R.dimen.dp_3));
                            tvUserLeft.setVisibility(View.VISIBLE);
                            tvUserLeft.setText(info.nickname);
                        }
                    });
                    // The owner is in seat 1 here, so rightTeamSeat is seat 0, shown on the left.
                    // Its ready flag drives the left status label.
                    if (rightTeamSeat.ready) {
                        tvReadyStatusLeft.setText(Strings.addr(""));
                        tvReadyStatusLeft.setSelected(true);
                    } else {
                        tvReadyStatusLeft.setText(Strings.addr(""));
                        tvReadyStatusLeft.setSelected(false);
                    }
                }
                break;
        }
    }

    /**
     * Only records a tracking event carrying the given text. Mode 1 and mode 2 log different
     * events, and any other mode logs nothing. Nothing is sent to the socket or chat.
     */
    public final void sendInvite(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(Strings.addr(""), text);
        if (gameMode == 1) {
            EventTracker.getInstance().trackWithParams(Strings.addr(""), map);
        } else if (gameMode == 2) {
            EventTracker.getInstance().trackWithParams(Strings.addr(""), map);
        }
    }

    /**
     * A new dialog is created on each call, and the listener is attached after show. The text
     * argument is used as the team id in the chat attachment, so a null teamId passes straight
     * through.
     */
    public final void showInviteDialog(String text) {
        MiniGameCallDialog inviteDialog = new MiniGameCallDialog(this, R.style.dialogNoBg_dark, gameMode);
        inviteDialog.show();
        inviteDialog.setInviteListener(new MiniGameCallDialog.InviteListener() {
            @Override
            public void onInvite(UserInfo2 data) {
                // Picking a friend first readies the local player, then sends that friend a chat
                // attachment with the team, the mode and the friend's chat id and uid.
                sendReadyAction();
                ChatManager.getInstance().sendCustomAttachment(text,
                        gameMode, data.nimId, data.uid);
            }
        });
    }

}
