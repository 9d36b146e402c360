package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.progress.HorizontalProgressView;

import unnamed.Strings;
import unnamed.yi;
import unnamed.zi;

public class ScoreCenterActivity_ViewBinding implements Unbinder {
    public ScoreCenterActivity target;

    public View viewDoTask;
    public View viewSendGift;
    public View viewPlayGame;
    public View viewRecharge;
    public View viewBack;

    public ScoreCenterActivity_ViewBinding(final ScoreCenterActivity target, View source) {
        this.target = target;

        View view;
        target.userNameTv = zi.b(source, R.id.user_name_tv, Strings.decode(""), TextView.class);
        target.userHeaderIv = zi.b(source, R.id.user_header_iv, Strings.decode(""), ImageView.class);
        target.sexIv = zi.b(source, R.id.sex_iv, Strings.decode(""), ImageView.class);
        target.leftScoreTv = zi.b(source, R.id.left_score_tv, Strings.decode(""), TextView.class);
        target.userLevelTv = zi.b(source, R.id.user_level_tv, Strings.decode(""), TextView.class);
        target.nextLevelTv = zi.b(source, R.id.next_level_tv, Strings.decode(""), TextView.class);
        target.horizontalProgressView = zi.b(source, R.id.progress_horizontal, Strings.decode(""), HorizontalProgressView.class);
        view = zi.a(source, R.id.do_task_tv, Strings.decode(""));
        viewDoTask = view;
        view.setOnClickListener(new yi() {
            @Override
            public void a(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = zi.a(source, R.id.send_gift_tv, Strings.decode(""));
        viewSendGift = view;
        view.setOnClickListener(new yi() {
            @Override
            public void a(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = zi.a(source, R.id.play_game_tv, Strings.decode(""));
        viewPlayGame = view;
        view.setOnClickListener(new yi() {
            @Override
            public void a(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = zi.a(source, R.id.recharge_tv, Strings.decode(""));
        viewRecharge = view;
        view.setOnClickListener(new yi() {
            @Override
            public void a(View clicked) {
                target.viewClick(clicked);
            }
        });
        view = zi.a(source, R.id.back_iv, Strings.decode(""));
        viewBack = view;
        view.setOnClickListener(new yi() {
            @Override
            public void a(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ScoreCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException(Strings.decode(""));
        this.target = null;

        target.userNameTv = null;
        target.userHeaderIv = null;
        target.sexIv = null;
        target.leftScoreTv = null;
        target.userLevelTv = null;
        target.nextLevelTv = null;
        target.horizontalProgressView = null;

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
