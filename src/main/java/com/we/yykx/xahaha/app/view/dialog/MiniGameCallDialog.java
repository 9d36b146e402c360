/*
 * Full-screen dialog that lists the user's accounts from AccountStore, with the most recent chat
 * first, and lets the user invite each one to a mini game or share to WeChat or QQ. The
 * constructor inflates the layout, binds the views with ButterKnife and fills the list. show()
 * then wires the two share icons; for scene 1 or 2 each logs its own event before sharing. Invite
 * taps go through MiniGameCallAdapter, which remembers the invited uids and passes each invite to
 * the InviteListener given to setInviteListener.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.we.yykx.xahaha.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AccountStore;
import unnamed.BaseQuickAdapter2;
import unnamed.ChatManager;
import unnamed.EventTracker;
import unnamed.ImageLoader;
import unnamed.ShareHelper;
import unnamed.Strings;
import unnamed.UserInfo2;

public class MiniGameCallDialog extends Dialog {

    public Context context;
    public RecyclerView memberRv;
    public TextView noMemberTipTv;
    /**
     * Scene code set by the caller. The values 1 and 2 each pick their own tracking event for
     * close and share taps; any other value logs nothing.
     */
    public int scene;

    public MiniGameCallDialog(Context context, int theme, int scene) {
        // The two-argument constructor builds the list before scene is stored. That order works
        // because scene is read only later, inside the click handlers.
        this(context, theme);
        this.scene = scene;
    }

    /**
     * Called by the close button that the view binding wires up. It logs the close event for the
     * scene, if any, and then dismisses.
     */
    public void onCloseAction() {
        switch (scene) {
            case 1:
                EventTracker.getInstance().onEvent(Strings.decode(""));
                break;
            case 2:
                EventTracker.getInstance().onEvent(Strings.decode(""));
                break;
        }
        dismiss();
    }

    public MiniGameCallAdapter adapter;

    @Override
    public void show() {
        super.show();

        // The listeners are attached again on every show and replace the previous ones, so showing
        // the dialog several times does not stack handlers.
        findViewById(R.id.iv_weichat).setOnClickListener(view -> {
            switch (scene) {
                case 1:
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                    break;
                case 2:
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                    break;
            }
            ShareHelper.shareWeichat();
        });
        findViewById(R.id.iv_qq).setOnClickListener(view -> {
            switch (scene) {
                case 1:
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                    break;
                case 2:
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                    break;
            }
            ShareHelper.shareQq();
        });
    }

    public MiniGameCallDialog(Context context, int theme) {
        super(context, theme);

        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_mini_game_call_layout, null);
        setContentView(contentView);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // Binding must come before initMembers because binding is what assigns memberRv and
        // noMemberTipTv. In the other order initMembers would call methods on null views.
        ButterKnife.bind(this, contentView);

        initMembers();
    }

    /**
     * Valid only after construction, since adapter is created in initMembers.
     */
    public void setInviteListener(InviteListener listener) {
        adapter.setInviteListener(listener);
    }

    public final void initMembers() {
        // The adapter starts with no data; setNewData supplies the sorted list after the layout
        // manager is attached.
        adapter = new MiniGameCallAdapter(R.layout.dialog_game_call_member_item_layout, null);
        memberRv.setAdapter(adapter);
        memberRv.setLayoutManager(new LinearLayoutManager(context));

        List<UserInfo2> list = AccountStore.getUserList();
        // most recent conversation first
        Collections.sort(list, new Comparator<UserInfo2>() {
            @Override
            public int compare(UserInfo2 o1, UserInfo2 o2) {
                RecentContact contact1 = ChatManager.getInstance().queryRecentContact2(o1.nimId);
                RecentContact contact2 = ChatManager.getInstance().queryRecentContact2(o2.nimId);

                long time1 = contact1 != null ? contact1.getTime() : 0;
                long time2 = contact2 != null ? contact2.getTime() : 0;
                // Example: contacts with times 500 and 300 give a delta of 200, so -1 puts the 500
                // user first. A user with no recent contact counts as 0 and sorts after everyone
                // who has one. The method returns only the sign of the long difference instead of
                // narrowing it to int.
                long delta = time1 - time2;
                if (delta > 0) {
                    return -1;
                } else if (delta < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        adapter.setNewData(list);
        // The empty-list tip is shown only when the account list has no entries.
        if (list == null || list.size() == 0) {
            noMemberTipTv.setVisibility(View.VISIBLE);
        }
    }

    public interface InviteListener {
        void onInvite(UserInfo2 userInfo2);
    }

    public static class MiniGameCallAdapter extends BaseQuickAdapter2<UserInfo2, BaseViewHolder> {

        public InviteListener inviteListener;
        /**
         * Uids invited while this adapter exists. convert reads this list so that a row bound
         * again stays disabled.
         */
        public List<String> invitedUids = new ArrayList<>();

        public MiniGameCallAdapter(int layoutResId, List<UserInfo2> data) {
            super(layoutResId, data);
        }

        public void setInviteListener(InviteListener listener) {
            inviteListener = listener;
        }

        @Override
        public void convert(BaseViewHolder helper, UserInfo2 item) {
            ImageView headerIv = helper.getView(R.id.game_call_item_header_iv);
            TextView nameTv = helper.getView(R.id.game_call_item_name_tv);
            TextView inviteTv = helper.getView(R.id.game_call_item_invite_tv);

            ImageLoader.load(item.headimgurl, headerIv, R.drawable.default_header_ic);
            nameTv.setText(item.getDisplayName());
            // Worked out on every bind because rows are reused: an invited uid gives a disabled
            // row with the invited label, and any other uid gives the enabled invite label.
            boolean invited = invitedUids.contains(item.uid);
            inviteTv.setEnabled(!invited);
            inviteTv.setText(invited ? Strings.decode("") : inviteTv.getContext().getString(R.string.game_call_invite)); // a recycled row
            // A tap updates the row at once and records the uid before notifying anyone. The uid
            // is recorded even when no listener is set.
            inviteTv.setOnClickListener(v -> {
                inviteTv.setText(Strings.decode(""));
                inviteTv.setEnabled(false);
                invitedUids.add(item.uid);
                if (inviteListener != null) {
                    inviteListener.onInvite(item);
                }
            });
        }
    }
}
