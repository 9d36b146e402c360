/*
 * Lists account members in a full-screen dialog so the user can invite them one by one. The
 * constructor binds views first, then setupMemberList fills MemberAdapter from AccountStore,
 * ordered by latest chat time. Tapping a row's invite button records the member's uid in the
 * adapter and reports the member to a MemberSelectListener, which callers set through
 * setSelectListener after construction. The close icon, wired by GameCallDialog_ViewBinding, ends
 * in onCloseAction.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import unnamed.ImageLoader;
import unnamed.StringResolver;
import unnamed.UserInfo2;

public class GameCallDialog extends Dialog {

    public Context context;

    public RecyclerView memberRv;

    public TextView noMemberTipTv;

    public MemberAdapter adapter;

    public GameCallDialog(Context context) {
        this(context, R.style.dialogNoBg_dark);
    }

    public GameCallDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_call_layout, null);
        setContentView(contentView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // This bind call fills in memberRv and noMemberTipTv, so it must run before
        // setupMemberList, which uses both.
        ButterKnife.bind(this, contentView);
        setupMemberList();
    }

    public final void setupMemberList(){
        // The adapter is created with no data; rows arrive later through setList.
        adapter = new MemberAdapter(R.layout.dialog_game_call_member_item_layout, null);
        memberRv.setAdapter(adapter);
        memberRv.setLayoutManager(new LinearLayoutManager(context));
        List<UserInfo2> members = AccountStore.getMembers();
        // Most recent conversation first
        Collections.sort(members,new Comparator<UserInfo2>(){
            @Override
            public int compare(UserInfo2 o1, UserInfo2 o2) {
                RecentContact c1 = ChatManager.getInstance().queryRecentContact2(o1.nimId);
                RecentContact c2 = ChatManager.getInstance().queryRecentContact2(o2.nimId);
                long t1 = c1 != null?c1.getTime():0;
                long t2 = c2 != null?c2.getTime():0;
                long t = t1-t2;
                if(t > 0){
                    return -1;
                }else if(t < 0){
                    return 1;
                }
                return 0;
            }
        });
        adapter.setList(members);
        // The empty-state tip is only made visible here; nothing in this class hides it again.
        if(members == null || members.size() == 0){
            noMemberTipTv.setVisibility(View.VISIBLE);
        }
    }

    public void setSelectListener(MemberSelectListener listener){
        adapter.setSelectListener(listener);
    }

    public void onCloseAction(){
        dismiss();
    }

    public static class MemberAdapter extends BaseQuickAdapter2<UserInfo2,BaseViewHolder>{

        /**
         * Holds the uids already invited while this adapter lives, so that a recycled row for an
         * invited member keeps its invite button disabled.
         */
        public List<String> selectedUids = new ArrayList<>();

        public MemberSelectListener selectListener;

        public MemberAdapter(int layoutResId, List<UserInfo2> data) {
            super(layoutResId, data);
        }

        public void setSelectListener(MemberSelectListener listener){
            this.selectListener = listener;
        }

        @Override
        public void convert(BaseViewHolder helper, UserInfo2 item) {
            ImageView headerIv = helper.getView(R.id.game_call_item_header_iv);
            TextView nameTv = helper.getView(R.id.game_call_item_name_tv);
            TextView inviteTv = helper.getView(R.id.game_call_item_invite_tv);
            ImageLoader.load(item.headimgurl,headerIv,R.drawable.default_header_ic);
            nameTv.setText(item.getDisplayName());
            // Rebinding recomputes the enabled state from selectedUids instead of relying on
            // whatever the recycled view held.
            inviteTv.setEnabled(!selectedUids.contains(item.uid));
            // A tap disables the button and stores the uid before notifying, so the listener sees
            // the member already marked.
            inviteTv.setOnClickListener(v ->{
                inviteTv.setText(StringResolver.resolve(""));
                inviteTv.setEnabled(false);
                selectedUids.add(item.uid);
                if(selectListener != null){
                    selectListener.onMemberSelected(item);
                }
            });
        }
    }

    public interface MemberSelectListener{
        void onMemberSelected(UserInfo2 member);
    }

}
