/*
 * Shows the user's ranking in a full-screen dialog that cannot be cancelled, with the session head
 * image, plus a crown when the rank is 1. The rank is fixed at construction and drawn once by
 * updateRanking, and both clickable views only dismiss the dialog.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import java.util.Locale;

import unnamed.ImageLoader;
import unnamed.Strings;
import unnamed.UserSession;

public class UserRankingDialog extends Dialog {
    public ImageView ivClose;
    public ImageView ivCrown;
    public Space spaceGap;
    public ImageView ivHeadImage;
    public TextView tvUserRanking;
    public TextView tvLookRankingList;
    /**
     * Rank passed in the constructor; the value 1 selects the crown layout.
     */
    public int ranking = 0;
    
    public UserRankingDialog(Context context, int ranking) {
        this(context, 0, ranking);
    }
    
    public UserRankingDialog(Context context, int theme, int ranking) {
        super(context, theme);
        this.ranking = ranking;
        View view = View.inflate(context, R.layout.user_ranking_dialog_layout, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //去掉dialog白色框
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog充满全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        
        // Must follow ButterKnife.bind, because updateRanking writes to the bound views.
        updateRanking();
    }
    
    public final void updateRanking() {
        ImageLoader.load(UserSession.getHeadimgurl(), ivHeadImage, R.drawable.user_default_head);
        // The formatted rank text is set first and replaced by a fixed string for rank 1. The
        // crown and gap views are shown only for rank 1 and hidden for any other value, including
        // 0.
        tvUserRanking.setText(String.format(Locale.getDefault(), Strings.resolve(""), Strings.resolve(""), ranking, Strings.resolve("")));
        if (ranking == 1) {
            tvUserRanking.setText(Strings.resolve(""));
            ivCrown.setVisibility(View.VISIBLE);
            spaceGap.setVisibility(View.VISIBLE);
        } else {
            ivCrown.setVisibility(View.GONE);
            spaceGap.setVisibility(View.GONE);
        }
    }
    
    /**
     * Both the close id and the ranking-list id just dismiss; nothing here opens a ranking list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close://取消
                dismiss();
                break;
            case R.id.tv_look_ranking_list:
                //查看排行榜
                dismiss();
                break;
        }
    }
}
