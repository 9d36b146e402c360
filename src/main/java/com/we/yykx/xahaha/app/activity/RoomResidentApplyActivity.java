/*
 * Lists accounts applying to reside in a room, lets the user tick several and approve them in one
 * request, or reject one row at a time. startResidentApply must be used to open it, because it
 * stores the room id, room type and applicant uids in static fields that onCreate and both server
 * calls read. Rows show uids first and fill in nickname and avatar once UserInfoLoader returns.
 * Ticks live in the adapter's selectedKeys set, and each change copies that set into
 * selectedAccounts through updateSelection, which also drives the done button and the count text.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.DisplayUtils;
import unnamed.DividerDecoration;
import unnamed.EventTracker;
import unnamed.ExtensionLogger;
import unnamed.ImageLoader;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;
import unnamed.ViewUtils;

/**
 * 入驻申请列表
 */
public class RoomResidentApplyActivity extends BaseActivity {


    /**
     * Shared across instances: each startResidentApply call overwrites them, and every open
     * instance reads the latest values.
     */
    public static String roomId;
    public static int roomType;
    public static List<String> pendingResidentUids;

    public BaseXActionBar actionBar;
    public RecyclerView listRv;
    public TextView selectedTipTv;
    public TextView cleanSelectedTv;
    public Button doneActionBtn;

    public class ResidentAdapter extends BaseQuickAdapter2<String, BaseViewHolder> {

        /**
         * Merged cache of profiles by uid; setResidentInfo only adds to it and nothing here
         * removes entries.
         */
        public HashMap<String, UserInfo3> residentInfo = new HashMap<>();
        /**
         * Uids currently ticked; being a set, ticking the same uid twice keeps one entry.
         */
        public Set<String> selectedKeys = new HashSet<>();

        public ResidentAdapter(Context context) {
            super(R.layout.adapter_resident_apply_item_layout, null);
        }

        public static Set<String> getSelectedSet(ResidentAdapter adapter) {
            return adapter.selectedKeys;
        }

        public void clearSelection() {
            selectedKeys.clear();
            notifyDataSetChanged();
        }

        public void setResidentInfo(Map<String, UserInfo3> residentInfo) {
            if (residentInfo != null) {
                this.residentInfo.putAll(residentInfo);
                notifyDataSetChanged();
            }
        }

        @Override
        public void convert(BaseViewHolder helper, String uid) {
            CheckBox itemCb = helper.getView(R.id.resident_item_cb);
            ImageView headerIv = helper.getView(R.id.resident_item_header_iv);
            TextView nameIv = helper.getView(R.id.resident_item_name_iv);
            TextView rejectIv = helper.getView(R.id.resident_item_reject_apply);


            // The current user's own row cannot be ticked.
            itemCb.setEnabled(!TextUtils.equals(UserSession2.getUid(), uid));

            // Position is read when the reject button is tapped, not at bind time, so it reflects
            // rows removed above it. It may be -1 if the holder is no longer attached to the
            // adapter.
            rejectIv.setOnClickListener(view -> rejectResident(helper.getAdapterPosition(), uid));

            // 设置数据调这里的改变事件时，复写这个监听器
            itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) { // 收集每次勾选
                        selectedKeys.add(uid);
                    } else {
                        selectedKeys.remove(uid);
                    }
                    RoomResidentApplyActivity activity = getOuterActivity();
                    // Passes a copy, so later ticks do not change the list the activity holds
                    // until the next call.
                    activity.updateSelection(new ArrayList<>(selectedKeys));
                }
            });

            // The listener is installed before this call, so a recycled checkbox fires the handler
            // for this uid rather than the previous row's. The handler then adds or removes the
            // same uid and leaves the set as it was.
            itemCb.setChecked(selectedKeys.contains(uid));

            UserInfo3 userInfo2 = residentInfo.get(uid);

            // Profiles may not have loaded yet, or the uid may be missing from the result. The row
            // shows a placeholder name and the default avatar until setResidentInfo triggers a
            // rebind.
            if (userInfo2 == null) {
                nameIv.setText(Strings.decode(""));
                headerIv.setImageResource(R.drawable.default_header_ic);
                return;
            }
            nameIv.setText(userInfo2.nickname);
            ImageLoader.load(userInfo2.headimgurl, headerIv, R.drawable.default_header_ic, ViewUtils.parseColor(Strings.decode("")),
                    DisplayUtils.dp(App.getInstance(), 2.0F));

        }

        final RoomResidentApplyActivity getOuterActivity() {
            return RoomResidentApplyActivity.this;
        }
    }

    public ResidentAdapter residentAdapter;

    public ArrayList<String> selectedAccounts = new ArrayList<>();

    public static ResidentAdapter getResidentAdapter(RoomResidentApplyActivity activity) {
        return activity.residentAdapter;
    }

    public static ArrayList<String> getSelectedAccounts(RoomResidentApplyActivity activity) {
        return activity.selectedAccounts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_room_resident_apply_layout);
        ButterKnife.bind(this);

        actionBar.addTextActionOption(Strings.decode(""), false, view -> {
            finish();
        });


        residentAdapter = new ResidentAdapter(this);
        listRv.setAdapter(residentAdapter);
        // 分隔线装饰器
        DividerDecoration decoration = new DividerDecoration(this, 1);
        decoration.setDrawable(new ColorDrawable(ViewUtils.parseColor(Strings.decode(""))));
        listRv.addItemDecoration(decoration);

        listRv.setLayoutManager(new LinearLayoutManager(this));

        // Must run after the adapter is created, since loadPendingResidents fills it.
        loadPendingResidents();
    }

    public final void loadPendingResidents() {
        List<String> residents = pendingResidentUids;
        // A null or empty uid list leaves the list empty and skips the profile request.
        if (residents != null && residents.size() > 0) {
            residentAdapter.setList(residents);
            loadResidentInfo(residents);
        }
    }

    public static void startResidentApply(Context context, String roomId, int roomType, List<String> accounts) {
        RoomResidentApplyActivity.roomId = roomId;
        RoomResidentApplyActivity.roomType = roomType;
        RoomResidentApplyActivity.pendingResidentUids = accounts;
        context.startActivity(new Intent(context, RoomResidentApplyActivity.class));
    }

    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.resident_list_selected_clean_tv:
                residentAdapter.clearSelection();
                break;
            case R.id.resident_done_btn:
                submitResidentApply();
                break;
        }
    }

    /**
     * 发起入驻申请
     */
    public final void submitResidentApply() {
        // Nothing is sent when no row is ticked.
        if (selectedAccounts == null || selectedAccounts.size() == 0) {
            return;
        }
        ExtensionLogger.log(Strings.decode("") + selectedAccounts.size() + Strings.decode(""));
        // Approves all ticked uids in one request for the room stored by startResidentApply.
        // Success closes the screen; failure shows a toast ending with the error type.
        AppManager.getCacheStore().applyResidents(RoomResidentApplyActivity.this, true, roomId, roomType, selectedAccounts, new ResultHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
                EventTracker.getInstance().track(Strings.decode(""));
                ToastUtils.show(Strings.decode(""));
                finish();
            }

            @Override
            public void onError(int type, int code, String errorMsg) {
                ToastUtils.show(Strings.decode("") + type);
            }
        });
    }

    public final void loadResidentInfo(List<String> accounts) {
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        UserInfoLoader.fetchByUids(accounts, new UserInfoLoader.Callback() {

            @Override
            public void onLoaded(Map<String, UserInfo3> userInfoMap) {
                getResidentAdapter(RoomResidentApplyActivity.this).setResidentInfo(userInfoMap);
            }
        });
    }

    public void updateSelection(ArrayList<String> accounts) {
        selectedAccounts = accounts;
        // Enables done only while at least one uid is ticked. For example, ticking two rows and
        // then unticking one leaves the button enabled with a count of 1.
        doneActionBtn.setEnabled(accounts.size() > 0);
        selectedTipTv.setText(Strings.decode("") + accounts.size() + Strings.decode(""));
    }

    public void rejectResident(int position, String resident) {
        // The single uid is wrapped in a list because rejectResidents takes a list, as
        // applyResidents does.
        List<String> selectedAccounts = new ArrayList<>();
        selectedAccounts.add(resident);
        AppManager.getCacheStore().rejectResidents(RoomResidentApplyActivity.this, true, roomId, roomType, selectedAccounts, new ResultHandler<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Rows stay unchanged when the holder had no position at tap time, even though the
                // rejection call succeeded.
                if (position < 0) { // 不在列表中，不做移除操作
                    ToastUtils.show(Strings.decode(""));
                    return;
                }
                // The uid is removed from both the activity's list and the adapter's set so a
                // later submit cannot include a rejected account.
                getSelectedAccounts(RoomResidentApplyActivity.this).removeAll(selectedAccounts);
                ResidentAdapter.getSelectedSet(getResidentAdapter(RoomResidentApplyActivity.this)).removeAll(selectedAccounts);
                getResidentAdapter(RoomResidentApplyActivity.this).removeAt(position);
                getResidentAdapter(RoomResidentApplyActivity.this).notifyItemRemoved(position);
            }

            @Override
            public void onError(int type, int code, String errorMsg) {

            }
        });
    }
}
