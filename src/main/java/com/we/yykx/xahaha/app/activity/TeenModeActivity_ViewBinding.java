/*
 * Connects a TeenModeActivity to its layout. Seven views are stored in the activity's fields, and
 * the open and ask-password buttons both forward clicks to onViewClicked, which tells them apart
 * by ID. ButterKnife.bind in the activity's onCreate fills these fields before applyLayout reads
 * them; unbind clears them and detaches both listeners.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.ClickListener;
import unnamed.Strings;
import unnamed.ViewFinder;

public class TeenModeActivity_ViewBinding implements Unbinder {
   public TeenModeActivity target;
   public View openButtonView;
   public View askPwdView;

   public TeenModeActivity_ViewBinding(TeenModeActivity target, View source) {
      this.target = target;
      // The button is looked up as a plain View and then cast to TextView, so the uncast View can
      // be kept in openButtonView for unbind.
      View view = ViewFinder.findRequiredView(source, R.id.tv_open_bt, Strings.resolve(""));
      target.tvOpenBt = ViewFinder.castView(view, R.id.tv_open_bt, Strings.resolve(""), TextView.class);
      this.openButtonView = view;
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      // This reuses the local view variable; openButtonView already holds the first button, so
      // overwriting the local loses nothing.
      view = ViewFinder.findRequiredView(source, R.id.tv_ask_pwd, Strings.resolve(""));
      target.tvAskPwd = ViewFinder.castView(view, R.id.tv_ask_pwd, Strings.resolve(""), TextView.class);
      this.askPwdView = view;
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
      target.baseXActionBar = ViewFinder.findRequiredViewAsType(source, R.id.baseXActionBar, Strings.resolve(""), BaseXActionBar.class);
      target.ivIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, Strings.resolve(""), ImageView.class);
      target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, Strings.resolve(""), TextView.class);
      target.tvContent = ViewFinder.findRequiredViewAsType(source, R.id.tv_content, Strings.resolve(""), TextView.class);
      target.llContent = ViewFinder.findRequiredViewAsType(source, R.id.ll_content, Strings.resolve(""), LinearLayout.class);
   }

   @Override
   public void unbind() {
      TeenModeActivity bound = this.target;
      // A second unbind finds target null and throws IllegalStateException.
      if(bound != null) {
         this.target = null;
         bound.tvOpenBt = null;
         bound.tvAskPwd = null;
         bound.baseXActionBar = null;
         bound.ivIcon = null;
         bound.tvTitle = null;
         bound.tvContent = null;
         bound.llContent = null;
         // Both listeners are cleared through the stored views, because the activity's own fields
         // were just set to null.
         this.openButtonView.setOnClickListener(null);
         this.openButtonView = null;
         this.askPwdView.setOnClickListener(null);
         this.askPwdView = null;
      } else {
         throw new IllegalStateException(Strings.resolve(""));
      }
   }
}
