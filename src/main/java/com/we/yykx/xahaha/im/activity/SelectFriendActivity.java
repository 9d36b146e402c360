/*
 * Friend picker. start parks the exclusion list and listener in static fields and launches the
 * screen. onCreate filters AccountStore's members against the exclusions into a checkbox list, and
 * checked uids collect in selectedUids. The OK button hands a copy to the listener and finishes,
 * and the listener is dropped once the screen really finishes.
 */
package com.we.yykx.xahaha.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountStore;
import unnamed.BaseActivity;
import unnamed.UserInfo2;

/**
 * Picks friends, leaving out the given users (e.g. a room's residents); on confirming, the chosen
 * uids go to the caller's listener.
 */
public class SelectFriendActivity extends BaseActivity {

    public interface SelectListener {
        void onSelected(List<String> uids);
    }

    public static List<String> excludedUids = new ArrayList<>();
    public static SelectListener listener;
    public final List<String> selectedUids = new ArrayList<>();

    /**
     * Must run before onCreate reads these statics; a null exclusion list becomes an empty one so
     * contains works.
     */
    public static void start(Context context, List<String> excluded, SelectListener selectListener) {
        excludedUids = excluded == null ? new ArrayList<>() : excluded;
        listener = selectListener;
        context.startActivity(new Intent(context, SelectFriendActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Filtered once here, so friends who change afterwards don't show until the screen is
        // created again.
        List<UserInfo2> friends = new ArrayList<>();
        for (UserInfo2 friend : AccountStore.getMembers()) {
            if (!excludedUids.contains(friend.uid)) {
                friends.add(friend);
            }
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new CheckBox(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                UserInfo2 friend = friends.get(position);
                CheckBox box = (CheckBox) holder.itemView;
                // Cleared before setChecked so a recycled box's old listener doesn't fire and
                // change the previous friend's selection.
                box.setOnCheckedChangeListener(null);
                box.setText(friend.getDisplayName());
                box.setChecked(selectedUids.contains(friend.uid));
                box.setOnCheckedChangeListener((view, checked) -> {
                    // Removing first keeps each uid in the list at most once, however often the
                    // box toggles.
                    selectedUids.remove(friend.uid);
                    if (checked) {
                        selectedUids.add(friend.uid);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return friends.size();
            }
        });
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            // With nothing checked there is no callback, though the screen still closes; the copy
            // keeps later changes to selectedUids away from the caller.
            if (listener != null && !selectedUids.isEmpty()) {
                listener.onSelected(new ArrayList<>(selectedUids));
            }
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the list take all the height the button leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isFinishing()) { // kept when the screen is only recreated, as on a rotation
            listener = null;
        }
    }
}
