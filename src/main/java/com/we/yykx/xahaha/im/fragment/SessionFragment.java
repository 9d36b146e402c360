/*
 * Recent chats shown in code-built rows. loadContacts fetches contacts from ChatManager, sorts
 * them newest first and shows them at once under their account names. It then fetches user info
 * for those accounts and redraws with the nicknames and avatars cached in users. A session update
 * event reruns the whole load, and a tap resolves the account's user id before opening the chat.
 * RowHolder is also used by FriendsListFragment.
 */
package com.we.yykx.xahaha.im.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.im.activity.ChatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatContact;
import unnamed.ChatManager;
import unnamed.EventBus;
import unnamed.ImageLoader;
import unnamed.SessionUpdateEvent;
import unnamed.Subscribe;
import unnamed.UserInfoLoader;

/** The recent chats, newest first, with unread counts; a tap opens the chat. */
public class SessionFragment extends Fragment {
    private final List<ChatContact> contacts = new ArrayList<>();
    private final Map<String, String[]> users = new HashMap<>(); // account -> {nickname, avatar}
    private RecyclerView.Adapter<RowHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RowHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                ChatContact contact = contacts.get(position);
                String account = contact.getAccount();
                String[] user = users.get(account);
                // Until user info arrives, or if none is found, the row shows the raw account and
                // the default avatar.
                holder.bind(user != null ? user[0] : account, contact.getContent(),
                        user != null ? user[1] : null, R.drawable.default_header_man_ic, contact.getUnreadCount());
                holder.itemView.setOnClickListener(v -> openChat(v.getContext(), account));
            }

            @Override
            public int getItemCount() {
                return contacts.size();
            }
        };
        list.setAdapter(adapter);
        // Registered here and unregistered in onDestroyView, pairing with each created view.
        EventBus.getDefault().register(this);
        loadContacts();
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSessionUpdateEvent(SessionUpdateEvent event) {
        loadContacts();
    }

    private void loadContacts() {
        ChatManager.getInstance().queryRecentContacts2(loaded -> {
            // Cleared and refilled in place because the adapter reads this list.
            contacts.clear();
            contacts.addAll(loaded);
            // Compares b to a for descending time, so the newest chat is row 0.
            Collections.sort(contacts, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            // Shown before user info arrives, so the list doesn't wait on the second fetch.
            adapter.notifyDataSetChanged();
            List<String> accounts = new ArrayList<>();
            for (ChatContact contact : contacts) {
                accounts.add(contact.getAccount());
            }
            // No fetch for an empty list. users only gains entries, so names from earlier loads
            // keep showing until fetched again.
            if (!accounts.isEmpty()) {
                UserInfoLoader.fetchByNimIds(accounts, map -> {
                    for (String account : accounts) {
                        var user = map.get(account);
                        if (user != null) {
                            // Only found accounts are cached; a missing one keeps its earlier
                            // entry or the account-name fallback.
                            users.put(account, new String[]{user.nickname, user.headimgurl});
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    // the chat needs the account's user id too: taken from the user cache, fetched if not there yet
    private void openChat(Context context, String account) {
        // A one-element array, because the lambda needs an effectively final variable it can
        // change; it lets at most one chat open even if the callback runs more than once. If no
        // user is found, no chat opens.
        final boolean[] started = {false};
        UserInfoLoader.fetchByNimIds(Collections.singletonList(account), map -> {
            var user = map.get(account);
            if (user != null && !started[0]) {
                started[0] = true;
                ChatActivity.start(context, user.uid, user.nickname, account);
            }
        });
    }

    /** A row of a contact list: avatar, name, one line below it and a badge with a count. */
    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView line;
        final TextView badge;

        /**
         * Builds a horizontal row with 12 dp padding: a 48 dp avatar, then a text column weighted
         * 1 to take the width the avatar and badge leave, then the badge.
         */
        RowHolder(Context context) {
            super(new LinearLayout(context));
            float dp = context.getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) itemView;
            // Without RecyclerView params giving MATCH_PARENT width, the layout manager would give
            // the row wrap-content defaults and it would not span the list.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * dp);
            row.setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            name.setSingleLine();
            line = new TextView(context);
            line.setTextSize(13);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(line);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            badge = new TextView(context);
            badge.setTextSize(11);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth((int) (18 * dp));
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            // 9 dp corners are half the 18 dp minimum width, so the badge's ends are round; longer
            // counts widen it.
            dot.setCornerRadius(9 * dp);
            badge.setBackground(dot);
            row.addView(badge);
        }

        void bind(String title, String subtitle, String avatarUrl, int avatarRes, int count) {
            name.setText(title);
            line.setText(subtitle);
            // An empty or null subtitle hides the line, so the name sits alone.
            line.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            // An empty URL shows the resource directly; otherwise ImageLoader gets both the URL
            // and the resource.
            if (TextUtils.isEmpty(avatarUrl)) {
                avatar.setImageResource(avatarRes);
            } else {
                ImageLoader.loadAvatar(avatarUrl, avatar, avatarRes);
            }
            // Counts over 99 show as 99+, e.g. 120; zero or less hides the badge, as on every
            // friend row, which binds 0.
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
