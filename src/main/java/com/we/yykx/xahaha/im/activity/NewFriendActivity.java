/*
 * Shows friend requests stored as system messages for the current user and lets the user accept
 * them. onCreate binds the views, adds a finishing action to the action bar, sets up
 * NewFriendAdapter with an add listener, and calls loadNewFriends. loadNewFriends fills the
 * adapter and marks the messages read. Each row parses its message JSON into a FriendApply in
 * convert and fetches the sender's name and avatar in the background. Accepting calls
 * updateFriend; on success the message is marked added, a FriendAddedEvent is posted, and the list
 * is redrawn.
 */
package com.we.yykx.xahaha.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountStore;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.BaseQuickAdapter2;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.FriendAddedEvent;
import unnamed.FriendApply;
import unnamed.ImageLoader;
import unnamed.JsonUtils;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.SysMessageEntity;
import unnamed.SysMessageManager;
import unnamed.ToastUtils;
import unnamed.UserInfo4;
import unnamed.UserInfoFetcher;
import unnamed.UserSession2;

public class NewFriendActivity extends BaseActivity {

    public BaseXActionBar actionBar;
    public RecyclerView newFriendsRecyclerView;
    public View noDataPlaceHolderLayout;

    /**
     * The single adapter instance; its listener is set in onCreate and its data is replaced by
     * loadNewFriends.
     */
    public NewFriendAdapter adapter;
    List<Object> mData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend_layout);
        ButterKnife.bind(this);

        // The text action only closes the screen.
        actionBar.addTextActionOption(Strings.get(""), false, view -> finish());


        adapter = new NewFriendAdapter(this, R.layout.activity_new_friend_recycle_item_layout);
        newFriendsRecyclerView.setAdapter(adapter);
        newFriendsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter.setListener(new OnAddClickListener() {
            @Override
            public void onAddClick(SysMessageEntity messageEntity, FriendApply apply) {
                // The sender's uid comes from the JSON already parsed in convert for this row.
                String fromUid = apply.data.uid;
                Map<String,String> map = new HashMap<>();
                map.put(Strings.get(""),Strings.get(""));
                EventTracker.getInstance().onEvent(Strings.get(""),map);
                // The local friend check runs first, so no request is sent for someone who is
                // already a friend; that case shows a toast and returns.
                if (AccountStore.isFriend(fromUid)) {
                    ToastUtils.show(Strings.get(""));
                    return;
                } else {
                    // Calls the user store with the true flag and the sender's uid; the two nulls
                    // are passed through unchanged.
                    AppManager.getUserStore().updateFriend(NewFriendActivity.this, true, fromUid, null, null, new ResultHandler<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            Map<String,String> map = new HashMap<>();
                            map.put(Strings.get(""),Strings.get(""));
                            EventTracker.getInstance().onEvent(Strings.get(""),map);
                            ToastUtils.show(Strings.get(""));
                            // The message is marked added before the refresh, so the full
                            // notifyDataSetChanged makes every row recompute its button state in
                            // convert.
                            SysMessageManager.getInstance().markAdded(messageEntity);
                            // Posts to the event bus so other subscribers can react to the new
                            // friend.
                            EventBus.getDefault().post(new FriendAddedEvent(null));
                            getAdapter(NewFriendActivity.this).notifyDataSetChanged();
                        }

                        @Override
                        public void onError(int i, int i1, String s) {
                            ToastUtils.show(Strings.get("") + s);
                        }
                    });
                }
            }
        });

        loadNewFriends();
    }

    /**
     * Static accessor that the callback uses to reach the adapter through the outer activity.
     */
    public static NewFriendAdapter getAdapter(NewFriendActivity activity) {
        return activity.adapter;
    }

    /**
     * Loads messages of type 1 for the current uid. The placeholder is hidden only when the list
     * is non-null and has at least one entry.
     */
    public final void loadNewFriends() {
        List<SysMessageEntity> sysMessageList = SysMessageManager.getInstance().queryMessages(1, UserSession2.getUid());
        adapter.setList(sysMessageList);
        noDataPlaceHolderLayout.setVisibility((sysMessageList != null && sysMessageList.size() > 0) ? View.GONE : View.VISIBLE);

        // Every loaded message is marked read as soon as the screen shows it, whether or not it is
        // accepted.
        for (SysMessageEntity sysMessage : sysMessageList) {
            SysMessageManager.getInstance().markRead(sysMessage);
        }
    }


    public interface OnAddClickListener {
        void onAddClick(SysMessageEntity messageEntity, FriendApply friendApply);
    }


    /**
     * Binds each SysMessageEntity into a row. It holds only the click listener, which is set once
     * from onCreate.
     */
    public static class NewFriendAdapter extends BaseQuickAdapter2<SysMessageEntity, BaseViewHolder> {
        public NewFriendActivity.OnAddClickListener clickListener;

        public NewFriendAdapter(Context context, int layoutResId) {
            super(layoutResId);
        }

        public void setListener(NewFriendActivity.OnAddClickListener listener) {
            this.clickListener = listener;
        }

        @Override
        public void convert(BaseViewHolder holder, SysMessageEntity message) {
            // The message content is parsed from JSON again each time a row is bound, so scrolling
            // back to a row parses it again.
            FriendApply friendApply = JsonUtils.fromJson(message.content, FriendApply.class);
            holder.setText(R.id.new_friend_item_info_text, friendApply.data.message);
            holder.setText(R.id.new_friend_item_name_text, Strings.get(""));

            ImageView imageView = holder.getView(R.id.new_friend_item_avatar);
            imageView.setImageResource(R.drawable.default_header_man_ic);

            TextView tv = holder.getView(R.id.new_friend_item_add_btn);
            // The add button is active only when the message is not handled and the sender is not
            // yet a friend. For example, handled=false with a sender who is not a friend gives an
            // enabled button, and either flag changing disables it. The label uses the same
            // condition.
            tv.setEnabled(!message.handled && !AccountStore.isFriend(friendApply.data.uid));
            tv.setText(Strings.get(!message.handled && !AccountStore.isFriend(friendApply.data.uid) ? "" : ""));
            // The listener is replaced on every bind, so a recycled row always reports its current
            // message and apply.
            tv.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onAddClick(message, friendApply);
                }
            });
            // The tag records which uid this row is showing. If a recycled row is rebound to user
            // B while user A's fetch is still pending, A's result no longer matches the tag and is
            // ignored.
            imageView.setTag(friendApply.data.uid);
            UserInfoFetcher.fetch(friendApply.data.uid, new UserInfoFetcher.Callback() {
                @Override
                public void onResult(UserInfo4 userInfo) {
                    if (TextUtils.equals((CharSequence) imageView.getTag(), userInfo.uid)) {
                        holder.setText(R.id.new_friend_item_name_text, userInfo.nickname);
                        ImageLoader.load(userInfo.headimgurl, imageView, R.drawable.default_header_man_ic);

                    }
                }
            });
        }
    }


    /**
     * Started from a Fragment, using its host activity as the intent's context.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), NewFriendActivity.class);
        fragment.startActivity(intent);
    }
}
