/*
 * Friends list built in code, with the friend-request entry in row 0 and the friends from row 1.
 * onCreateView registers on the event bus, shows AccountStore's current list at once, then starts
 * a reload. A system-message update rebinds only row 0's unread badge, and an added friend
 * triggers a reload. Registration is undone in onDestroyView.
 */
package com.we.yykx.xahaha.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.user.UserInfoDetailActivity;
import com.we.yykx.xahaha.im.activity.ChatActivity;
import com.we.yykx.xahaha.im.activity.NewFriendActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountStore;
import unnamed.EventBus;
import unnamed.FriendAddedEvent;
import unnamed.Subscribe;
import unnamed.SysMessageUpdateEvent;
import unnamed.UnreadManager;
import unnamed.UserInfo2;
import unnamed.UserSession2;

/**
 * The friends list (from AccountStore, reloaded when a friend is added) under an entry to the friend
 * requests (NewFriendActivity) with their unread count; a tap on a friend opens the chat, on the
 * avatar the profile.
 */
public class FriendsListFragment extends Fragment {
    private final List<UserInfo2> friends = new ArrayList<>();
    private RecyclerView.Adapter<SessionFragment.RowHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<SessionFragment.RowHolder>() {
            @Override
            public SessionFragment.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SessionFragment.RowHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(SessionFragment.RowHolder holder, int position) {
                // Holders are reused between this row and friend rows, so each branch resets the
                // avatar's click listener; setOnClickListener on friend rows makes it clickable
                // again.
                if (position == 0) {
                    // the friend requests: unread ones counted on the badge
                    holder.bind(null, null, null, R.drawable.add_friend_icon,
                            (int) UnreadManager.getInstance().getUnreadCount(1, UserSession2.getUid()));
                    holder.itemView.setOnClickListener(v -> NewFriendActivity.start(FriendsListFragment.this));
                    holder.avatar.setOnClickListener(null);
                    holder.avatar.setClickable(false);
                    return;
                }
                // Friend rows are shifted by one for the header, e.g. row 3 shows friends.get(2).
                UserInfo2 friend = friends.get(position - 1);
                holder.bind(friend.getDisplayName(), null, friend.headimgurl, R.drawable.default_header_man_ic, 0);
                holder.itemView.setOnClickListener(v ->
                        ChatActivity.start(v.getContext(), friend.uid, friend.getDisplayName(), friend.nimId));
                holder.avatar.setOnClickListener(v ->
                        UserInfoDetailActivity.start(v.getContext(), 0, friend.uid));
            }

            @Override
            public int getItemCount() {
                // One more than the friends, for the header, so an empty list still shows the
                // request entry.
                return friends.size() + 1;
            }
        };
        list.setAdapter(adapter);
        // Registered here and unregistered in onDestroyView, so events reach the handlers only
        // while this view's adapter exists.
        EventBus.getDefault().register(this);
        // The cached list shows at once; loadFriends replaces it when the reload returns.
        show(AccountStore.getUserList());
        loadFriends();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSysMessageUpdateEvent(SysMessageUpdateEvent event) {
        adapter.notifyItemChanged(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFriendAddedEvent(FriendAddedEvent event) {
        loadFriends();
    }

    private void loadFriends() {
        AccountStore.load(new AccountStore.Callback() {
            @Override
            public void onResult(List<UserInfo2> list) {
                // A null result keeps the rows already shown.
                if (list != null) {
                    show(list);
                }
            }
        });
    }

    private void show(List<UserInfo2> list) {
        // Refilled in place because the adapter reads this list; null empties it, leaving only the
        // header row.
        friends.clear();
        if (list != null) {
            friends.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
