/*
 * Collects a room name and a player count, then creates a game room and opens it. Tapping confirm
 * reaches viewClick. An empty name shows a toast. Otherwise createRoom runs at once if the
 * permission is already granted, or only after checkPermissionAndCreate obtains it. On success the
 * player count is sent to EventTracker, this screen finishes and GameSpyPlayActivity opens with
 * the returned room id and type.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.spinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.MaxLengthFilter;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.PermissionUtil;
import unnamed.ResultHandler;
import unnamed.RoomResponse;
import unnamed.Strings;
import unnamed.ToastUtils;

public class CreateSpyRoomActivity extends BaseActivity {
    public MaterialSpinner gameTypeSpinner;

    public MaterialSpinner gameModeSpinner;

    public MaterialSpinner gameNumSpinner;

    public EditText roomNameEt;

    /**
     * Starts at 4 to match the player spinner's first item. Only that spinner's listener changes
     * it, and createRoom reads it when it sends the request and again when success arrives.
     */
    public int maxPlayers = 4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_spy_room_layout);
        ButterKnife.bind(this);

        initView();
    }

    public final void initView() {
        // Limits the room name to 16 as measured by MaxLengthFilter.
        roomNameEt.setFilters(new InputFilter[]{new MaxLengthFilter(16, false, false)});
        gameTypeSpinner.setItems(new String[]{Strings.decode("")});
        gameTypeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

            }
        });


        gameModeSpinner.setItems(new String[]{Strings.decode("")});
        gameModeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

            }
        });

        gameNumSpinner.setItems(new String[]{Strings.decode(""), Strings.decode(""), Strings.decode("")});
        gameNumSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Maps the spinner position to a player count: 0 gives 4, 1 gives 6, and anything
                // else gives 8. The order must match the three items set just above.
                if (position == 0) maxPlayers = 4;
                else if (position == 1) maxPlayers = 6;
                else maxPlayers = 8;
            }
        });
    }

    /**
     * Called by the binding's click listeners for the back and confirm views; any other id falls
     * through and does nothing.
     */
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.create_room_back_iv:
                finish();
                break;
            case R.id.create_room_sure_tv:
                String roomName = roomNameEt.getText().toString();
                // TextUtils.isEmpty rejects only a zero-length string, so a name of spaces only is
                // accepted.
                if (!TextUtils.isEmpty(roomName)) {
                    if (PermissionUtil.checkPermission(this, Strings.decode("")) == PackageManager.PERMISSION_GRANTED) {
                        createRoom(roomName);
                    } else {
                        checkPermissionAndCreate(roomName);
                    }
                } else {
                    ToastUtils.show(Strings.decode(""));
                }
                break;
        }
    }

    public final void createRoom(String roomName) {
        // The request carries the typed name and the current maxPlayers; the error codes are
        // handled in onError.
        AppManager.getCacheStore().createRoom(this, true, roomName, maxPlayers, 0, true, new ResultHandler<RoomResponse>() {
            @Override
            public void onSuccess(RoomResponse response) {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put(Strings.decode(""), String.valueOf(maxPlayers));

                // 房间创建成功
                EventTracker.getInstance().track(Strings.decode(""),
                        parameters);

                // Assumes response.data is non-null on success.
                String roomId = response.data.roomId;
                int roomType = response.data.roomType;
                //跳转游戏并销毁房间选择页面
                CreateSpyRoomActivity.this.finish();
                GameSpyPlayActivity.start(CreateSpyRoomActivity.this, roomId, roomType);
            }

            @Override
            public void onError(int code, int status, String reason) {
                // Error code 1 gets its own toast; every other code shares a second one.
                if (code == 1) {
                    ToastUtils.show(Strings.decode(""));
                } else {
                    ToastUtils.show(Strings.decode(""));
                }
            }
        });
    }

    /**
     * Builds the list of missing permissions, which holds at most one entry, and requests it. A
     * room is created only if the result is granted; on denial nothing else happens.
     */
    @SuppressLint("CheckResult")
    public final void checkPermissionAndCreate(String roomName) {
        List<String> permissions = new ArrayList<>();
        if (PermissionUtil.checkPermission(this, Strings.decode("")) != PackageManager.PERMISSION_GRANTED)
            permissions.add(Strings.decode(""));

        PermissionRequester requester = new PermissionRequester(this);
        requester.request(permissions.toArray(new String[permissions.size()])).subscribe(new PermissionCallback<PermissionResult>() {
            @Override
            public void accept(PermissionResult result) {
                if (result.granted) {
                    // 授权成功，创建房间
                    createRoom(roomName);
                } else {
                    boolean permanentlyDenied = result.permanentlyDenied;
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CreateSpyRoomActivity.class);
        context.startActivity(intent);
    }
}
