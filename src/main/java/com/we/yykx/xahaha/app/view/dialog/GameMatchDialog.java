/*
 * Offers entry points into a game room: joining a known room, creating a new one, reading the
 * rules, or opening a room returned by a summary fetch. setRoom is chainable and stores roomId and
 * roomType before show(); show() and viewClick then branch on whether roomId is empty. Joining
 * goes through GameSpyPlayActivity.start, with a permission check first on the invite path.
 * createRoom asks the cache store for a summary that holds the room to open.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.CreateSpyRoomActivity;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.activity.SpyRuleActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.PermissionCallback;
import unnamed.PermissionRequester;
import unnamed.PermissionResult;
import unnamed.PermissionUtil;
import unnamed.ResultHandler;
import unnamed.StringResolver;
import unnamed.SummaryResponse;
import unnamed.ToastUtils;

public class GameMatchDialog extends Dialog {

    public Context context;

    public TextView createRoomTv;

    /**
     * Empty or null means there is no room to join; the invite button then opens
     * CreateSpyRoomActivity instead.
     */
    public String roomId;

    public int roomType;

    public GameMatchDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameMatchDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_match_layout, null);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, contentView);
    }

    public GameMatchDialog setRoom(String roomId,int roomType){
        this.roomId = roomId;
        this.roomType = roomType;
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The label changes only when a room was set; otherwise the layout's text stays.
        if(!TextUtils.isEmpty(roomId)){
            createRoomTv.setText(StringResolver.resolve(""));
        }
    }

    @SuppressLint("CheckResult")
    public final void requestPermissionsAndJoin(){
        if(context instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) context;
            List<String> permissions = new ArrayList<>();
            if (PermissionUtil.checkPermission(context, StringResolver.resolve("")) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(StringResolver.resolve(""));
            }
            String[] p = new String[permissions.size()];
            permissions.toArray(p);
            PermissionRequester requester = new PermissionRequester(activity);
            requester.permissions(p)
                    .request((PermissionCallback<PermissionResult>) result -> {
                        // Joins with the roomId and roomType that setRoom stored.
                        if (result.granted) {
                            GameSpyPlayActivity.start(context,roomId,roomType);
                        } else if (result.permanentlyDenied) {

                        }
                    });
        }
    }

    public void viewClick(View view){
        switch (view.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            // With a room, the dialog joins it directly when the permission is held and otherwise
            // goes through requestPermissionsAndJoin. Without a room, it opens the room creation
            // screen when context is a BaseActivity.
            case R.id.invite_friend_iv:
                if(!TextUtils.isEmpty(roomId)){
                    dismiss();
                    if(context instanceof BaseActivity){
                        // Checking first skips the request round trip when the permission is
                        // already granted.
                        if(PermissionUtil.checkPermission(context,StringResolver.resolve("")) == PackageManager.PERMISSION_GRANTED){
                            GameSpyPlayActivity.start(context,roomId,roomType);
                        }else {
                            requestPermissionsAndJoin();
                        }
                    }
                }else {
                    dismiss();
                    if (context instanceof BaseActivity){
                        context.startActivity(new Intent(context,CreateSpyRoomActivity.class));
                    }
                }
                dismiss();
                break;
            case R.id.rule_tv:
                SpyRuleActivity.start(context);
                break;
            case R.id.voice_banner_ic:
                createRoom();
                break;
        }
    }

    /**
     * Fetches a summary through the cache store, passing the activity and true. On success it
     * tracks an event, opens the room the result names and closes this dialog. On failure it
     * tracks the error number and shows it in a toast, leaving the dialog open.
     */
    public final void createRoom() {
        if (context instanceof BaseActivity) {
            AppManager.getCacheStore().fetchSummary((BaseActivity)context, true, new ResultHandler<SummaryResponse>() {
                @Override
                public void onSuccess(SummaryResponse result) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringResolver.resolve(""), StringResolver.resolve(""));
                    EventTracker.getInstance().track(StringResolver.resolve(""), params);
                    // These locals shadow the dialog's fields, so the room chosen here does not
                    // change what setRoom stored.
                    String roomId = result.data.roomId;
                    int roomType = result.data.roomType;

                    GameSpyPlayActivity.start(GameMatchDialog.this.context,roomId,roomType);
                    GameMatchDialog.this.dismiss();

                }

                @Override
                public void onError(int errNo, int stat, String errMsg) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringResolver.resolve(""), StringResolver.resolve("") + errNo);
                    EventTracker.getInstance().track(StringResolver.resolve(""), params);
                    ToastUtils.show(StringResolver.resolve("") + errNo);
                }
            });
        }
    }

}
