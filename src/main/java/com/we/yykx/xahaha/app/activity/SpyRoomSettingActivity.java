/*
 * Shows and edits the settings of one game room: its name, ID, mode, player count, whether
 * strangers may join, and the grid of resident member avatars. The room object arrives in the
 * launch Intent from start() and is drawn by updateViews(), which also calls refreshResidents()
 * for the avatar grid. onResume() then fetches fresh room data and the pending-application list
 * through the cache store. Each successful fetch replaces the roomInfo field and redraws the
 * screen. Clicks go through onViewClicked(), which lets only the owner change most settings, sends
 * requests through the cache store and posts EventBus events so other screens can react to name,
 * count or viewer changes.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;
import com.we.yykx.xahaha.app.view.dialog.GameModifyRoomNameDialog;
import com.we.yykx.xahaha.app.widget.dialog.ChangeSpyPlayNumDialog;
import com.we.yykx.xahaha.im.activity.SelectFriendActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseResponse;
import unnamed.EventBus;
import unnamed.RemoveViewerEvent;
import unnamed.ClipboardUtils;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.RoomNumEvent;
import unnamed.RecordsResponse;
import unnamed.ResultHandler;
import unnamed.RoomNameEvent;
import unnamed.RoomSettingResponse;
import unnamed.Strings;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;

public class SpyRoomSettingActivity extends BaseActivity {

    //跳转需要的信息
    public static final String ROOM_INFO_EXTRA = Strings.get("");
    /**
     * Intent extra keys. start() writes these and onCreate() reads them back, so both sides always
     * use the same keys.
     */
    public static final String POSITION_EXTRA = Strings.get("");
    public static final String SOURCE_EXTRA = Strings.get("");
    /**
     * Launch source from the Intent. onViewClicked() compares it to decide whether the owner may
     * change the player count or clear viewers.
     */
    public String source;
    /**
     * Passed unchanged to ChangeSpyPlayNumDialog; it defaults to 0 when the extra is absent.
     */
    public int entryPosition;

    @BindView(R.id.actionbar)
    public BaseXActionBar actionBar;

    @BindView(R.id.stranger_iv)
    public ImageView strangerIv;

    @BindView(R.id.clear_viewer_tv)
    public TextView clearViewerTv;

    @BindView(R.id.apply_resident_tv)
    public TextView applyResidentTv;

    @BindView(R.id.cancel_resident_tv)
    public TextView cancelResidentTv;

    //申请常驻区域
    @BindView(R.id.all_apply_resident_tv)
    public ViewGroup allApplyCl;

    @BindView(R.id.all_apply_dot_iv)
    public ImageView allApplyDot;

    @BindView(R.id.show_all_resident_tv)
    public TextView showAllResidentTv;

    @BindView(R.id.resident_add_tv)
    public TextView residentAddTv;

    @BindView(R.id.resident_more_tv)
    public TextView residentMoreTv;

    //箭头
    @BindViews(value = {R.id.game_mode_arrow_iv, R.id.room_name_arrow_iv, R.id.stranger_arrow_iv, R.id.player_num_arrow_iv, R.id.clear_viewer_arrow_iv, R.id.all_apply_resident_arrow_iv})
    public ImageView[] arrowIvArray;

    /**
     * Ten avatar slots, in the same order as the uid list returned by getResidentUidsWithOwner().
     * residentTvs holds the matching nickname labels at the same indexes.
     */
    @BindViews(value = {R.id.resident_iv_0, R.id.resident_iv_1, R.id.resident_iv_2, R.id.resident_iv_3, R.id.resident_iv_4,
            R.id.resident_iv_5, R.id.resident_iv_6, R.id.resident_iv_7, R.id.resident_iv_8, R.id.resident_iv_9})
    public ImageView[] residentHeaders;

    @BindViews(value = {R.id.resident_tv_0, R.id.resident_tv_1, R.id.resident_tv_2, R.id.resident_tv_3, R.id.resident_tv_4,
            R.id.resident_tv_5, R.id.resident_tv_6, R.id.resident_tv_7, R.id.resident_tv_8, R.id.resident_tv_9})
    public TextView[] residentTvs;

    @BindView(R.id.tv_room_name)
    public TextView tvRoomName;

    @BindView(R.id.tv_room_id)
    public TextView tvRoomId;

    @BindView(R.id.copy_room_id_tv)
    public TextView copyRoomIdTv;

    @BindView(R.id.tv_room_mode)
    public TextView tvRoomMode;

    @BindView(R.id.tv_person_num)
    public TextView tvPersonNum;

    //房间信息
    public RecordsResponse.RoomInfo roomInfo;
    //申请常驻成员的uid
    public List<String> applyUids;

    /**
     * Local copy of the room's public flag. It is flipped before each stranger-mode request is
     * sent and reset from roomInfo.isPublic on every updateViews().
     */
    public boolean strangerEnabled = false;

    /**
     * 我是否是常驻成员
     * 队长也是常驻成员
     *
     * @return 是否是常驻成员
     */
    public boolean isResident() {
        // TextUtils.equals treats two nulls as equal and does not throw, so a missing uid in the
        // list does not crash the scan.
        for (String uid : roomInfo.getResidentUidsWithOwner()) {
            if (TextUtils.equals(uid, UserSession2.getUid())) {
                return true;
            }
        }
        return false;
    }

    public boolean isOwner() {
        // Owner checks read the current roomInfo, so after a reload they reflect the server's
        // latest owner.
        return TextUtils.equals(roomInfo.ownerId, UserSession2.getUid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_spy_profile);
        // Binding must happen before any view field is touched; updateViews() below depends on it.
        ButterKnife.bind(this);
        actionBar.addTextActionOption(Strings.get(""), false, v -> finish());

        // This can be null if the activity is started without the extra. updateViews() and the
        // other guards handle that case.
        roomInfo = (RecordsResponse.RoomInfo) getIntent().getSerializableExtra(ROOM_INFO_EXTRA);
        entryPosition = getIntent().getIntExtra(POSITION_EXTRA, 0);
        source = getIntent().getStringExtra(SOURCE_EXTRA);

        // Draws from the Intent copy first so the screen is filled before the network fetch in
        // onResume() returns.
        updateViews();
        // Listeners read the roomInfo field when tapped, not when bound, so they stay correct
        // after loadRoomData() replaces it.
        bindResidentClicks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and again after returning from sub-screens such as the apply or
        // member lists. It allows cached data, so it may redraw from cache first.
        loadRoomData(true);
    }

    @SuppressLint("")
    public final void updateViews() {
        // Without a room there is nothing to show: a toast is shown and the screen closes after
        // 1000 ms.
        if (roomInfo == null) {
            ToastUtils.show(Strings.get(""));
            ThreadUtils.postDelayed(this::finish, 1000);
            return;
        }
        tvRoomName.setText(roomInfo.name);
        tvRoomId.setText(roomInfo.roomId);
        tvRoomMode.setText(Strings.get(""));
        tvPersonNum.setText(String.valueOf(roomInfo.playerNum));
        strangerIv.setImageResource(roomInfo.isPublic ? R.drawable.stranger_enable_ic : R.drawable.stranger_disable_ic);
        strangerEnabled = roomInfo.isPublic;

        // The apply button is hidden for residents, including the owner.
        applyResidentTv.setVisibility(isResident() ? View.GONE : View.VISIBLE);
        allApplyCl.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        clearViewerTv.setVisibility(isOwner() ? View.VISIBLE : View.GONE);

        // Adds one to the resident count to include the owner in the total.
        showAllResidentTv.setText(Strings.get("") + (roomInfo.residentUids.size() + 1) + Strings.get(""));

        // This branch only hides arrows and never shows them again. Owners keep the arrows from
        // the layout.
        if (!isOwner()) {
            for (int i = 0; i < arrowIvArray.length; i++) {
                arrowIvArray[i].setVisibility(View.GONE);
            }
        }

        // Must run after the owner and resident checks above, because it also decides slot counts
        // by ownership.
        refreshResidents();

        // Only a resident who is not the owner can leave, so the owner never sees the cancel
        // button.
        if (isResident() && !isOwner()) {
            cancelResidentTv.setVisibility(View.VISIBLE);
        } else {
            cancelResidentTv.setVisibility(View.GONE);
        }
    }

    public final void loadRoomData(boolean isLoadCache) {
        if (roomInfo == null) {
            ToastUtils.show(Strings.get(""));
            return;
        }
        // On success the whole roomInfo object is replaced and the screen redrawn. Errors are
        // ignored and the old data stays on screen.
        AppManager.getCacheStore().fetchRecords(this, isLoadCache, roomInfo.roomId, roomInfo.roomType, new ResultHandler<RecordsResponse>() {
            @Override
            public void onSuccess(RecordsResponse recordsResponse) {
                roomInfo = recordsResponse.data;
                updateViews();
            }

            @Override
            public void onError(int status, int errorCode, String message) {

            }
        });

        // The apply list is always fetched without cache, so the red dot reflects current pending
        // applications.
        AppManager.getCacheStore().fetchApplyList(this, false, roomInfo.roomId, roomInfo.roomType, new ResultHandler<List<String>>() {
            @Override
            public void onSuccess(List<String> uids) {
                applyUids = uids;
                // A null or empty list hides the dot. Any non-empty list shows it.
                if (applyUids != null && applyUids.size() > 0) {
                    allApplyDot.setVisibility(View.VISIBLE);
                } else {
                    allApplyDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int status, int errorCode, String message) {

            }
        });
    }

    /**
     * 刷新常驻区域
     */
    public final void refreshResidents() {
        // Only the owner sees the add slot. The owner's grid leaves one cell for it, so it shows
        // at most 9 avatars instead of 10.
        boolean hasAddButton = isOwner();
        int maxResidentCount = isOwner() ? 9 : 10;
        List<String> residentUids = roomInfo.getResidentUidsWithOwner();
        // When not every uid fits, one more slot is given up for the "more" button. For example,
        // an owner with 12 uids gets min(12, 9) = 9, and since 12 > 9 the result is 8 avatars plus
        // "more". A non-owner with exactly 10 uids shows all 10 with no "more".
        int displayCount = Math.min(residentUids.size(), maxResidentCount);
        boolean hasMoreButton = false;
        if (residentUids.size() > displayCount) {
            displayCount--;
            hasMoreButton = true;
        }

        ((ViewGroup) residentAddTv.getParent()).setVisibility(hasAddButton ? View.VISIBLE : View.GONE);
        ((ViewGroup) residentMoreTv.getParent()).setVisibility(hasMoreButton ? View.VISIBLE : View.GONE);
        // Every slot is hidden first, so slots left over from an earlier, longer list do not stay
        // visible.
        for (ImageView headerIv : residentHeaders) {
            ((ViewGroup) headerIv.getParent()).setVisibility(View.GONE);
        }
        for (int i = 0; i < displayCount; i++) {
            // Placeholder avatars show until the user-info lookup returns.
            residentHeaders[i].setImageResource(R.drawable.default_header_ic);
            ((ViewGroup) residentHeaders[i].getParent()).setVisibility(View.VISIBLE);
        }
        //常驻成员
        UserInfoLoader.fetchByUids(residentUids, new UserInfoLoader.Callback() {
            @Override
            public void onLoaded(Map<String, UserInfo3> userInfo3Map) {
                // The loop fills up to 10 slots, even hidden ones beyond displayCount. Uids
                // missing from the result map keep the placeholder and any earlier nickname.
                for (int i = 0; i < Math.min(residentHeaders.length, residentUids.size()); i++) {
                    String uid = residentUids.get(i);
                    if (userInfo3Map.containsKey(uid)) {
                        ImageLoader.load(userInfo3Map.get(uid).headimgurl, residentHeaders[i], R.drawable.default_header_ic);
                        residentTvs[i].setText(userInfo3Map.get(uid).nickname);
                    }
                }
            }
        });
    }

    /**
     * 展示修改房间名称的弹框
     */
    public final void showRoomNameDialog() {
        EventTracker.getInstance().track(Strings.get(""));
        // A successful rename only updates the label and posts RoomNameEvent. roomInfo.name
        // changes on the next loadRoomData(). Failures are ignored.
        new GameModifyRoomNameDialog(this).setListener(new GameModifyRoomNameDialog.RoomNameListener() {
            @Override
            public void onNameChanged(String newName) {
                tvRoomName.setText(newName);
                EventBus.getDefault().post(new RoomNameEvent(newName));
            }

            @Override
            public void onNameChangeFailed() {

            }
        }).setRoomInfo(roomInfo).show();
    }

    /**
     * 人数修改弹框
     */
    public final void showPlayNumDialog() {
        EventTracker.getInstance().track(Strings.get(""));
        // After a count is chosen, the data is reloaded with cache allowed, the label updated at
        // once, and RoomNumEvent posted for other listeners.
        new ChangeSpyPlayNumDialog(this).setNumListener(new ChangeSpyPlayNumDialog.NumSelectListener() {
            @Override
            public void onNumSelected(int newNum) {
                loadRoomData(true);
                tvPersonNum.setText(String.valueOf(newNum));
                EventBus.getDefault().post(new RoomNumEvent(newNum));
            }
        }).setPlayerInfo(roomInfo, entryPosition).show();
    }

    /**
     * 开启/关闭陌生人模式
     *
     * @param enable 是否开启
     */
    public final void updateStrangerMode(boolean enable) {
        // Sends the room's current ID, type and player count with the new public flag. The icon is
        // updated only on success.
        AppManager.getCacheStore().createGroup(this, true, roomInfo.roomId, roomInfo.roomType, "", roomInfo.playerNum, enable, new ResultHandler<RoomSettingResponse>() {
            @Override
            public void onSuccess(RoomSettingResponse roomSettingResponse) {
                ToastUtils.show(Strings.get(""));
                strangerIv.setImageResource(enable ? R.drawable.stranger_enable_ic : R.drawable.stranger_disable_ic);
            }

            @Override
            public void onError(int status, int errorCode, String message) {
                // The error toast adds the numeric status to its text.
                ToastUtils.show(Strings.get("") + status);
            }
        });
    }

    /**
     * 加入常驻
     */
    public final void applyResident() {
        // Only shows a toast with the result. The screen is not reloaded here, so button states
        // change on the next loadRoomData().
        AppManager.getCacheStore().removeMember(this, true, roomInfo.roomId, roomInfo.roomType, new ResultHandler<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.show(Strings.get(""));
            }

            @Override
            public void onError(int i, int i1, String s) {
                ToastUtils.show(Strings.get("") + i);
            }
        });
    }

    public final void inviteResidents(List<String> uids) {
        // On success, reloads without cache so the invited members appear in the grid right away.
        AppManager.getCacheStore().setMembers(this, true, roomInfo.roomId, roomInfo.roomType, uids, new ResultHandler<Object>() {
            @Override
            public void onSuccess(Object o) {
                loadRoomData(false);
            }

            @Override
            public void onError(int i, int i1, String s) {
                ToastUtils.show(Strings.get("") + i);
            }
        });
    }

    public final void cancelResident() {
        // Note the argument order: roomType comes before roomId here, unlike the other cache-store
        // calls. On success only the cancel button is hidden. Errors are ignored.
        AppManager.getCacheStore().leaveMiniGame(this, true, roomInfo.roomType, roomInfo.roomId, new ResultHandler<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils.show(Strings.get(""));
                cancelResidentTv.setVisibility(View.GONE);
            }

            @Override
            public void onError(int i, int i1, String s) {

            }
        });
    }

    public final void bindResidentClicks() {
        if (roomInfo == null) {
            ToastUtils.show(Strings.get(""));
            return;
        }

        // finalI copies the loop index so each lambda keeps its own slot number.
        for (int i = 0; i < residentHeaders.length; i++) {
            int finalI = i;
            residentHeaders[i].setOnClickListener(v -> {
                if (finalI == 0) {
                    // Slot 0 is treated as the owner. The first argument to
                    // UserInfoDetailActivity.start is 1 when the viewer is the owner and 0
                    // otherwise.
                    if (roomInfo.ownerId.equals(UserSession2.getUid())) {
                        UserInfoDetailActivity.start(this, 1, roomInfo.ownerId);
                    } else {
                        UserInfoDetailActivity.start(this, 0, roomInfo.ownerId);
                    }
                } else {
                    // Slot i maps to residentUids[i - 1], because slot 0 holds the owner, who is
                    // not in residentUids.
                    UserInfoDetailActivity.start(this, 0, roomInfo.residentUids.get(finalI - 1));
                }
            });
        }
    }

    public static void start(Context context, RecordsResponse.RoomInfo roomInfo, int entryPosition, String source) {
        // With a null room, nothing is launched and only a toast is shown.
        if (roomInfo == null) {
            ToastUtils.show(Strings.get(""));
            return;
        }

        // The room is passed as a Serializable extra and read back with getSerializableExtra in
        // onCreate().
        Intent intent = new Intent(context, SpyRoomSettingActivity.class);
        intent.putExtra(ROOM_INFO_EXTRA, roomInfo);
        intent.putExtra(POSITION_EXTRA, entryPosition);
        intent.putExtra(SOURCE_EXTRA, source);
        context.startActivity(intent);

    }

    @OnClick({R.id.game_mode_cl, R.id.room_name_cl, R.id.stranger_cl, R.id.player_num_cl,
            R.id.clear_viewer_tv, R.id.apply_resident_tv, R.id.cancel_resident_tv,
            R.id.all_apply_resident_tv, R.id.resident_add_tv, R.id.resident_more_tv, R.id.show_all_resident_tv, R.id.copy_room_id_tv})
    public void onViewClicked(View view) {

        // One guard covers every click, so none of the cases below has to check roomInfo for null.
        if (roomInfo == null) {
            ToastUtils.show(Strings.get(""));
            return;
        }

        switch (view.getId()) {
            case R.id.game_mode_cl:  //游戏模式
                if (isOwner()) {
                    ToastUtils.show(Strings.get(""));
                } else {
                    ToastUtils.show(Strings.get(""));
                }
                break;
            case R.id.room_name_cl:  //房间名称
                if (isOwner()) {
                    showRoomNameDialog();
                } else {
                    ToastUtils.show(Strings.get(""));
                }
                break;
            case R.id.stranger_cl:    //陌生人
                if (isOwner()) {
                    // The flag is flipped before the request is sent, and updateStrangerMode()
                    // receives the new value.
                    strangerEnabled = !strangerEnabled;
                    updateStrangerMode(strangerEnabled);
                } else {
                    ToastUtils.show(Strings.get(""));
                }
                break;
            case R.id.player_num_cl:    //房间人数
                // Only the owner may change the count, and only when source matches one of the two
                // accepted values. Otherwise a toast is shown.
                if (isOwner()) {
                    //仅特定入口下队长可修改人数
                    if (source.equals(Strings.get("")) || source.equals(Strings.get(""))) {
                        showPlayNumDialog();
                    } else {
                        ToastUtils.show(Strings.get(""));
                    }
                } else {
                    ToastUtils.show(Strings.get(""));
                }
                break;
            case R.id.clear_viewer_tv:    //清除观众
                // Clearing only posts RemoveViewerEvent. Whatever subscribes to that event does
                // the actual removal. It runs only for one source value.
                if (source.equals(Strings.get(""))) {
                    EventBus.getDefault().post(new RemoveViewerEvent());
                    ToastUtils.show(Strings.get(""));
                } else {
                    ToastUtils.show(Strings.get(""));
                }
                break;
            case R.id.apply_resident_tv:
                applyResident();
                break;
            case R.id.cancel_resident_tv:    //退出
                cancelResident();
                break;
            case R.id.all_apply_resident_tv:
                // Passes the last fetched apply list, which may still be null if fetchApplyList
                // has not returned.
                RoomResidentApplyActivity.startResidentApply(this, roomInfo.roomId, roomInfo.roomType, applyUids);
                break;
            case R.id.resident_add_tv:
                // The current member list is passed to the friend picker. The picked uids are
                // copied into a new ArrayList before sending the invite.
                SelectFriendActivity.start(this, roomInfo.getResidentUidsWithOwner(), uids -> {
                    inviteResidents(new ArrayList<>(uids));
                });
                break;
            case R.id.show_all_resident_tv:
            case R.id.resident_more_tv:
                // Both the count label and the "more" slot open the same full member list.
                RoomResidentListActivity.start(this, roomInfo.getResidentUidsWithOwner(), roomInfo.ownerId, roomInfo.roomId, roomInfo.roomType);
                break;
            case R.id.copy_room_id_tv:
                // Copies the room ID from the current roomInfo, not from the label.
                ClipboardUtils.copyToClipboard(roomInfo.roomId);
                ToastUtils.show(Strings.get(""));
                break;
        }
    }
}
