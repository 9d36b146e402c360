/*
 * Shows the residents of one room as a list of user ids, and lets the room owner tick residents
 * and remove them. start() puts the launch parameters in static fields, and onCreate reads them,
 * so start() must run before the activity is created. loadResidents shows the bare ids at once and
 * fills in names and avatars when UserInfoLoader calls back. The inner adapter keeps the tick
 * state in its own set and pushes a copy to updateSelected on every change; that method drives the
 * done button and the count text. removeResidents sends that copy to the cache store, and on
 * success it drops those ids from the adapter's data and clears the selection.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import unnamed.ImageLoader;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ToastUtils;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserSession2;
import unnamed.ViewUtils;

public class RoomResidentListActivity extends BaseActivity {

    // Launch parameters, set by start() before the activity is opened.
    public static List<String> residentIds;
    public static String ownerId;
    public static String roomId;
    public static int roomType;
    public ResidentListAdapter adapter;
    /**
     * Snapshot of the adapter's selected ids, replaced on every tick change; it stays null until
     * the first updateSelected call, which is why removeResidents checks for null.
     */
    public List<String> selectedIds;

    public BaseXActionBar actionBar;
    public RecyclerView listRv;
    public ViewGroup selectedTipRl;
    public TextView selectedTipTv;
    public TextView cleanSelectedTv;
    public Button doneActionBtn;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_room_resident_list_layout);
        ButterKnife.bind(this);

        actionBar.addTextActionOption(Strings.decode(""), false, view -> finish());

        // Only the room owner can edit, so other users get a read-only list: the done button and
        // selection row are hidden here, and convert hides the checkboxes.
        boolean isOwner = TextUtils.equals(ownerId, UserSession2.getUid());

        doneActionBtn.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        selectedTipRl.setVisibility(isOwner ? View.VISIBLE : View.GONE);

        adapter = new ResidentListAdapter(this);
        listRv.setAdapter(adapter);
        DividerDecoration itemDecoration = new DividerDecoration(this, 1);
        itemDecoration.setDrawable(new ColorDrawable(ViewUtils.parseColor(Strings.decode(""))));
        listRv.addItemDecoration(itemDecoration);
        listRv.setLayoutManager(new LinearLayoutManager(this));

        // Must run after the adapter is created, because loadResidents writes straight into it.
        loadResidents();
    }

    /**
     * The done button is enabled only for a non-empty list; for example, two ticked rows enable it
     * and put 2 between the two text fragments.
     */
    public final void updateSelected(List<String> selectedIds) {
        this.selectedIds = selectedIds;
        doneActionBtn.setEnabled(selectedIds.size() > 0);
        selectedTipTv.setText(Strings.decode("") + selectedIds.size() + Strings.decode(""));
    }

    /**
     * Wired by the view binding to the clean-selection text and the done button; any other id is
     * ignored.
     */
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.resident_list_selected_clean_tv:
                // The adapter set is cleared before the activity snapshot, so both agree that
                // nothing is selected.
                adapter.clearSelected();
                updateSelected(new ArrayList<>());
                break;
            case R.id.resident_done_btn:
                removeResidents();
                break;
        }
    }

    /**
     * Does nothing when no resident is ticked, so no empty removal request is ever sent.
     */
    public final void removeResidents() {
        if (selectedIds == null || selectedIds.size() == 0) {
            return;
        }

        AppManager.getCacheStore().removeRoomResidents(this, true, roomId, roomType, selectedIds, new ResultHandler<Object>() {
            @Override
            public void onSuccess(Object response) {
                EventTracker.getInstance().onEvent(Strings.decode(""));

                // Each selected id is removed from the list that getData returns, and then the
                // whole list is redrawn. List.remove drops only the first match, so an id that
                // appears twice would leave one row behind.
                List<String> residents = adapter.getData();

                for (String resident : selectedIds) {
                    residents.remove(resident);
                }

                adapter.clearSelected();
                adapter.notifyDataSetChanged();

                updateSelected(new ArrayList<>());
            }

            @Override
            public void onError(int code, int mobile_limit_state, String msg) {
                // On failure the toast shows the error code and the selection is kept, so the user
                // can press done again.
                ToastUtils.show(Strings.decode("") + code);
            }
        });
    }

    public final void loadResidents() {
        // Rows show placeholders until the fetch returns, because convert finds no user info for
        // them yet.
        adapter.setList(residentIds);

        UserInfoLoader.fetchByUids(residentIds, new UserInfoLoader.Callback() {
            @Override
            public void onLoaded(Map<String, UserInfo3> userInfoMap) {
                adapter.addUserInfos(userInfoMap);
            }
        });
    }

    /**
     * The static fields are shared by every instance, so a second call overwrites them for an
     * instance that is already open.
     */
    public static void start(Context context, List<String> residentIds, String ownerId, String roomId, int roomType) {
        RoomResidentListActivity.residentIds = residentIds;
        RoomResidentListActivity.ownerId = ownerId;
        RoomResidentListActivity.roomId = roomId;
        RoomResidentListActivity.roomType = roomType;
        Intent intent = new Intent(context, RoomResidentListActivity.class);
        context.startActivity(intent);
    }

    /**
     * A non-static inner class, so it can read ownerId and call the activity's updateSelected.
     */
    public class ResidentListAdapter extends BaseQuickAdapter2<String, BaseViewHolder> {

        /**
         * Profiles keyed by uid; it grows with each loader callback and is never cleared.
         */
        public HashMap<String, UserInfo3> userInfoMap = new HashMap<>();
        /**
         * Ticked uids; a set, so ticking the same row twice still counts once.
         */
        public Set<String> selectedIds = new HashSet<>();

        public ResidentListAdapter(Context context) {
            super(R.layout.adapter_resident_list_item_layout, null);
        }

        public void clearSelected() {
            selectedIds.clear();
            notifyDataSetChanged();
        }

        public void addUserInfos(Map<String, UserInfo3> userInfos) {
            if (userInfos != null) {
                userInfoMap.putAll(userInfos);
                notifyDataSetChanged();
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CheckBox checkBox = helper.getView(R.id.resident_item_cb);
            ImageView headerIv = helper.getView(R.id.resident_item_header_iv);
            TextView nameTv = helper.getView(R.id.resident_item_name_iv);
            View ownerTagView = helper.getView(R.id.resident_item_owner_flag);

            String uid = item;

            boolean currentIsOwner = TextUtils.equals(ownerId, UserSession2.getUid());
            boolean isOwner = TextUtils.equals(ownerId, uid);

            if (currentIsOwner) {
                // INVISIBLE rather than GONE keeps the owner's row aligned with the others, while
                // the owner cannot tick themselves.
                checkBox.setVisibility(isOwner ? View.INVISIBLE : View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            if (isOwner) {
                ownerTagView.setVisibility(View.VISIBLE);
            } else {
                ownerTagView.setVisibility(View.GONE);
            }

            // The new listener replaces the one left on a recycled row before setChecked runs.
            // Otherwise restoring the check state would toggle the uid of the row's previous item.
            // The state restored below mirrors the set, so the call adds or removes nothing,
            // though the listener still runs when the state changes.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedIds.add(uid);
                    } else {
                        selectedIds.remove(uid);
                    }

                    // A copy is passed, so the activity's list and this set stay separate objects.
                    updateSelected(new ArrayList<>(selectedIds));
                }
            });
            checkBox.setChecked(selectedIds.contains(uid));

            // Null until the loader has delivered this uid's profile.
            UserInfo3 userInfo = userInfoMap.get(uid);

            if (userInfo == null) {
                nameTv.setText(Strings.decode(""));
                headerIv.setImageResource(R.drawable.default_header_ic);
            } else {
                nameTv.setText(userInfo.nickname);
                // The avatar gets a 2dp border and falls back to the default header image.
                ImageLoader.loadWithBorder(userInfo.headimgurl, headerIv, R.drawable.default_header_ic, ViewUtils.parseColor(Strings.decode("")), DisplayUtils.dp2px(App.getInstance(), 2.0F));
            }
        }
    }
}
