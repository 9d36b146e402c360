/*
 * Party dialog that shows either the user's own room or a create-room entry, plus a list of other
 * players' rooms fetched through AppManager. On each show, initViews builds a fresh residents list
 * and ResidentAdapter, and then loadResidents adds the fetched rooms after removing the user's
 * own. Taps arrive through viewClick: create opens CreateSpyRoomActivity, the own room opens
 * GameSpyPlayActivity once a permission check passes, and a tapped resident opens that room. Each
 * of these paths dismisses the dialog. Set roomId, roomName and roomType before show so the
 * own-room entry can be shown and opened.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.CreateSpyRoomActivity;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.OnItemClickListener;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.PermissionUtil;
import unnamed.ResidentAdapter;
import unnamed.ResultHandler;
import unnamed.RoomListResponse;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserSession2;

/**
 * 我的派对弹窗。
 */
public class MyPartyDialog extends Dialog {

    public Context context;

    /***
     * 创建房间按钮组件
     */
    // 创建房间ConstraintLayout
    public ConstraintLayout createRoomCl;

    /***
     * 我的房间按钮组件
     */
    // 我的房间ConstraintLayout
    public ConstraintLayout myRoomCl;
    // 房间名TextView
    public TextView myRoomNameTv;
    // 房间状态TextView
    public TextView myRoomStateTv;

    /***
     * 居民组件
     */
    // 无房间时显示提示文本
    public TextView residentEmptyTv;
    // 居民列表RecyclerView
    public RecyclerView residentRecyclerview;

    protected MyPartyDialog() {
        super(null);
    }

    /**
     * 网络获取到的当前居民列表。
     */
    public List<RoomListResponse.RoomInfo> residents;

    /**
     * 居民列表的适配器。
     */
    public ResidentAdapter residentAdapter;

    /**
     * 我的房间id
     */
    public String roomId;

    /**
     * 我的房间名
     */
    public String roomName;

    /**
     * 我的房间类型
     */
    public int roomType;

    @SuppressLint("CheckResult")
    public final void requestPermissionAndEnter() {
        if (!(context instanceof BaseActivity)) return;
        BaseActivity activity = (BaseActivity) context;

        List<String> permissionList = new ArrayList<>();
        if (PermissionUtil.checkSelfPermission(context, Strings.decode("")) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Strings.decode(""));
        }

        new PermissionRequester(activity).requestEach(permissionList.toArray(new String[permissionList.size()]))
                .subscribe((PermissionCallback<PermissionResult>) console -> {
                    if (console.granted) {
                        // 校验通过
                        GameSpyPlayActivity.start(context, roomId, roomType);
                    } else {
                        // 授权失败
                        boolean moreTips = console.shouldShowRequestPermissionRationale;
                    }
                });
    }

    @Override
    public void show() {
        // initViews must run before loadResidents because the network callback adds to residents
        // and notifies residentAdapter, and initViews is what creates both.
        super.show();
        // 初始化视图
        initViews();
        // 拉取居民列表
        loadResidents();
    }

    /**
     * Dispatches by view id; ids other than these three are ignored.
     */
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.create_room_cl:
                if (context instanceof BaseActivity) {
                    Intent intent = new Intent(context, CreateSpyRoomActivity.class);
                    context.startActivity(intent);
                }

                dismiss();
                break;
            case R.id.my_room_cl:
                // If the permission is already held, the room opens directly; otherwise the
                // request starts. In both cases the dialog is dismissed right afterwards.
                if (PermissionUtil.checkSelfPermission(context, Strings.decode("")) == PackageManager.PERMISSION_GRANTED) {
                    GameSpyPlayActivity.start(context, roomId, roomType);
                } else {
                    requestPermissionAndEnter();
                }

                dismiss();
                break;
        }
    }

    /**
     * 拉取居民列表
     */
    public final void loadResidents() {
        // The fetch runs only with a BaseActivity context, which getRoomList takes as its first
        // argument.
        if (context instanceof BaseActivity) {
            AppManager.getInstance().getRoomList((BaseActivity) context, true, new ResultHandler<RoomListResponse>() {
                @Override
                public void onSuccess(RoomListResponse response) {
                    // Without a logged-in user the response is dropped and the empty tip stays.
                    if (UserSession2.getUserInfo() == null) return;

                    // 过滤掉自己的房间
                    if (response.data.size() != 0) {
                        for (int i = 0; i < response.data.size(); i++) {
                            if (response.data.get(i).ownerId.equals(UserSession2.getUserInfo().uid)) {
                                response.data.remove(i);
                            }
                        }
                        // If only the user's own rooms came back, the empty tip stays and the list
                        // stays hidden.
                        if (response.data.size() <1)return;
                        residentEmptyTv.setVisibility(View.GONE);
                        residentRecyclerview.setVisibility(View.VISIBLE);
                        List<RoomListResponse.RoomInfo> list = response.data;
                        // Adds the rooms to residents, the list handed to ResidentAdapter in
                        // initViews, and then calls notifyDataSetChanged so the list redraws.
                        getResidents(MyPartyDialog.this).addAll(list);
                        getResidentAdapter(MyPartyDialog.this).notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(int code, int status, String message) {
                    // Shows a fixed message followed by the numeric error code.
                    ToastUtils.show(Strings.decode("") + code);
                }
            });
        }
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        // A non-empty roomName means the user has a room. The own-room panel is shown and the
        // create panel is made INVISIBLE, which keeps its space. Otherwise both panels keep their
        // layout visibility.
        if (!TextUtils.isEmpty(roomName)) {
            myRoomCl.setVisibility(View.VISIBLE);
            createRoomCl.setVisibility(View.INVISIBLE);
            myRoomNameTv.setText(roomName);
            myRoomStateTv.setText(Strings.decode(""));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // A new list on every show drops any residents loaded by an earlier show.
        residents = new ArrayList<>();
        residentAdapter = new ResidentAdapter(residents);
        residentRecyclerview.setLayoutManager(layoutManager);
        residentRecyclerview.setAdapter(residentAdapter);
        residentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter2<?, ?> adapter, View view, int position) {
                // 点击处理
                RoomListResponse.RoomInfo roomInfo = (RoomListResponse.RoomInfo) getResidents(MyPartyDialog.this).get(position);

                GameSpyPlayActivity.start(getContext(), roomInfo.roomId, roomInfo.roomType);
                dismiss();
            }
        });
    }

    /**
     * Static accessors used by the anonymous callbacks. getResidents returns a raw List, which is
     * why callers cast its elements.
     */
    public static List getResidents(MyPartyDialog p) {
        return p.residents;
    }

    public static ResidentAdapter getResidentAdapter(MyPartyDialog p) {
        return p.residentAdapter;
    }

}
