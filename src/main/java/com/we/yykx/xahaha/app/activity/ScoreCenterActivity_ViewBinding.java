/*
 * A ButterKnife view binding for the score screen: it assigns the user-info and progress views to
 * the activity's fields. It also gives five views debouncing click listeners that all call
 * viewClick, which tells them apart by view id. unbind nulls the fields and detaches every
 * listener, and it may run only once.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;

import unnamed.Strings;

public class ScoreCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as its guard against a second call.
     */
    public ScoreCenterActivity target;

    /**
     * The five click views are held only so unbind can detach their listeners; the activity has no
     * fields for them.
     */
    public View viewDoTask;
    public View viewSendGift;
    public View viewPlayGame;
    public View viewRecharge;
    public View viewBack;

    public ScoreCenterActivity_ViewBinding(final ScoreCenterActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout mismatch fails when the screen opens.
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, Strings.decode(""), TextView.class);
        target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.user_header_iv, Strings.decode(""), ImageView.class);
        target.sexIv = Utils.findRequiredViewAsType(source, R.id.sex_iv, Strings.decode(""), ImageView.class);
        target.leftScoreTv = Utils.findRequiredViewAsType(source, R.id.left_score_tv, Strings.decode(""), TextView.class);
        target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, Strings.decode(""), TextView.class);
        target.nextLevelTv = Utils.findRequiredViewAsType(source, R.id.next_level_tv, Strings.decode(""), TextView.class);
        target.horizontalProgressView = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, Strings.decode(""), HorizontalProgressView.class);
        // The clickable views get a listener but no field on the activity; all five lead to the
        // same viewClick.
        view = Utils.findRequiredView(source, R.id.do_task_tv, Strings.decode(""));
        viewDoTask = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not, for example, open the task screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_gift_tv, Strings.decode(""));
        viewSendGift = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_game_tv, Strings.decode(""));
        viewPlayGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.recharge_tv, Strings.decode(""));
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, Strings.decode(""));
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ScoreCenterActivity target = this.target;
        // A repeated unbind throws instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        // The fields are cleared so the activity holds no views after unbind; later use of them
        // fails with a null reference.
        target.userNameTv = null;
        target.userHeaderIv = null;
        target.sexIv = null;
        target.leftScoreTv = null;
        target.userLevelTv = null;
        target.nextLevelTv = null;
        target.horizontalProgressView = null;

        // Listeners are detached before the references are dropped, so the views no longer reach
        // the activity through them.
        viewDoTask.setOnClickListener(null);
        viewDoTask = null;
        viewSendGift.setOnClickListener(null);
        viewSendGift = null;
        viewPlayGame.setOnClickListener(null);
        viewPlayGame = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
