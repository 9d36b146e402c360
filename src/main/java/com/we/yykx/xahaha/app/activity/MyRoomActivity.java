/*
 * Lists the user's own rooms and the rooms they reside in, lets them join a room by a typed or
 * stored id, and opens the create-room screen. onCreate binds the views and sets up two vertical
 * lists whose item taps open GameSpyPlayActivity for the tapped room. It then requests both room
 * lists from AppManager, and each callback appends its results and swaps the empty text for the
 * list. Search calls joinRoom, which on success stores the room id, then shows a toast or opens
 * the room depending on isRecentRoom, and finishes this screen.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResidentAdapter;
import unnamed.StatusResponse;
import unnamed.Strings;
import unnamed.PreferenceFlags;
import unnamed.UserSession2;
import unnamed.RoomListResponse;
import unnamed.RoomListResponse2;
import unnamed.ToastUtils;
import unnamed.BaseQuickAdapter2;
import unnamed.AppManager;
import unnamed.ResultHandler;
import unnamed.BaseActivity;
import unnamed.OnItemClickListener;
import unnamed.MyRoomAdapter;

public class MyRoomActivity extends BaseActivity {

    TextView emptyMyRoomTv;

    TextView emptyResidentRoomTv;

    RecyclerView myRoomRecyclerView;

    RecyclerView residentRecyclerView;

    EditText inputEt;

    /**
     * Given to myRoomAdapter at construction, filled by loadMyRooms and read by position in the
     * item click handler.
     */
    private List<RoomListResponse2.RoomInfo> myRoomList = new ArrayList<RoomListResponse2.RoomInfo>();

    private List<RoomListResponse.RoomInfo> residentRoomList = new ArrayList<RoomListResponse.RoomInfo>();

    private MyRoomAdapter myRoomAdapter;

    private ResidentAdapter residentRoomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_room_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // A stored id, when present, is appended to the input hint; an empty value leaves the hint
        // from the layout.
        String recentId = PreferenceFlags.getString(Strings.decode(""), "");
        if (!TextUtils.isEmpty(recentId)) {
            inputEt.setHint(Strings.decode("") + recentId);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        myRoomAdapter = new MyRoomAdapter(myRoomList);
        myRoomRecyclerView.setLayoutManager(linearLayoutManager);
        myRoomRecyclerView.setAdapter(myRoomAdapter);
        myRoomAdapter.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                // The adapter's position is used directly as an index into myRoomList.
                RoomListResponse2.RoomInfo roomInfo = myRoomList.get(position);
                GameSpyPlayActivity.start(MyRoomActivity.this, roomInfo.roomId, roomInfo.roomType);
            }

        });

        LinearLayoutManager residentRoomlinearLayoutManager = new LinearLayoutManager(this);
        residentRoomlinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        residentRoomAdapter = new ResidentAdapter(residentRoomList);
        residentRecyclerView.setLayoutManager(residentRoomlinearLayoutManager);
        residentRecyclerView.setAdapter(residentRoomAdapter);
        residentRoomAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter2 adapter, View view, int position) {
                RoomListResponse.RoomInfo residentRoomInfo = residentRoomList.get(position);
                GameSpyPlayActivity.start(MyRoomActivity.this, residentRoomInfo.roomId, residentRoomInfo.roomType);
            }

        });

    }

    private void initData() {
        loadMyRooms();
        loadResidentRooms();
    }

    private void loadMyRooms() {
        AppManager.getInstance().getMyRooms(this, true, new ResultHandler<RoomListResponse2>() {
            @Override
            public void onSuccess(RoomListResponse2 roomInfoListResponse) {
                // Results are appended to what the list already holds, and loadMyRooms runs once
                // from onCreate. With no data, the empty text and the list keep the visibility set
                // by the layout.
                if (roomInfoListResponse.data.size() > 0) {
                    emptyMyRoomTv.setVisibility(View.GONE);
                    myRoomRecyclerView.setVisibility(View.VISIBLE);
                    myRoomList.addAll(roomInfoListResponse.data);
                    myRoomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, int subCode, String msg) {
                ToastUtils.show(Strings.decode(""));
            }
        });
    }

    private void loadResidentRooms() {
        AppManager.getInstance().getResidentRooms(this, true, new ResultHandler<RoomListResponse>() {
            @Override
            public void onSuccess(RoomListResponse roomListResponse) {
                // Nothing changes on screen when the session has no user info or the response
                // holds no rooms.
                if(UserSession2.getUserInfo() == null||roomListResponse.data.size() == 0) {
                    return;
                }
                // rooms owned by the current user are not listed as resident rooms
                for(int i=0;i<roomListResponse.data.size();i++) {
                    if(roomListResponse.data.get(i).ownerId.equals(UserSession2.getUid())) {
                        roomListResponse.data.remove(i);
                        // Stepping back after remove re-checks the element that shifted into index
                        // i. For [own, own, other], index 0 is checked twice and both owned rooms
                        // are removed, then "other" is kept.
                        i--;
                    }
                }
                // The size is checked again because the filter may have removed every room.
                if (roomListResponse.data.size() > 0) {
                    emptyResidentRoomTv.setVisibility(View.GONE);
                    residentRecyclerView.setVisibility(View.VISIBLE);
                    residentRoomList.addAll(roomListResponse.data);
                    residentRoomAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int errorCode, int subCode, String msg) {
                // The error code is appended to the toast text.
                ToastUtils.show(Strings.decode("") + errorCode);
            }
        });
    }

    public void viewClick(View view) {
        String roomId;
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                // without typed input, the last searched room id is used
                if (inputEt.hasFocus() || TextUtils.isEmpty(PreferenceFlags.getString(Strings.decode(""), ""))) {
                    roomId = inputEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(roomId)) {
                        // Rooms joined from search always pass room type 0.
                        joinRoom(roomId, 0);
                    } else {
                        ToastUtils.show(Strings.decode(""));
                    }
                } else {
                    roomId = PreferenceFlags.getString(Strings.decode(""), "");
                    joinRoom(roomId, 0);
                }
                break;
            case R.id.create_room_tv:
            case R.id.create_room_iv:
                CreateSpyRoomActivity.start(this);
                // This screen finishes right after starting room creation, so it is not kept below
                // the new screen.
                finish();
                break;
            default:
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyRoomActivity.class);
        context.startActivity(intent);
    }

    // true if the cached room is this one and was joined less than ten minutes ago
    private boolean isRecentRoom(String roomId) {
        String cacheRoomId = PreferenceFlags.getString(Strings.decode(""), "");
        String cacheRoomJoinTime = PreferenceFlags.getString(Strings.decode(""), "");
        long currentTime = System.currentTimeMillis();
        if (cacheRoomId.equals(roomId)) {
            // currentTime / 1000 turns milliseconds into seconds, so the stored join time is read
            // as seconds. A join at 1000 s checked at 1500 s gives 500, which is under the
            // 600-second limit, so the result is true.
            if (currentTime / 1000 - Long.parseLong(cacheRoomJoinTime) < 10 * 60) {
                return true;
            }
        }
        return false;
    }

    private void joinRoom(final String roomId, final int roomType) {
        AppManager.getInstance().joinRoom(this, true, roomId, roomType, new ResultHandler<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse statusResponse) {
                PreferenceFlags.putString(Strings.decode(""), roomId);
                // A recent room only shows a toast instead of opening the game screen; in both
                // cases this screen finishes afterwards.
                if (isRecentRoom(roomId)) {
                    ToastUtils.show(Strings.decode(""));
                } else {
                    GameSpyPlayActivity.start(MyRoomActivity.this, roomId, roomType);
                }
                finish();
            }

            @Override
            public void onError(int errorCode, int subCode, String msg) {
                // errorCode -1 gets its own message, and every other code shares a single one.
                if (errorCode == -1) {
                    ToastUtils.show(Strings.decode(""));
                } else {
                    ToastUtils.show(Strings.decode(""));
                }
            }
        });
    }
}
