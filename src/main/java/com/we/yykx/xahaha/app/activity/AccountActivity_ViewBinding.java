/*
 * Connects an AccountActivity to its layout. For each of the phone, WeChat, QQ and real-name
 * groups it looks up the label, arrow, status text and row. It stores them on the activity and
 * gives the row a debouncing listener that forwards to onViewClicked. The four rows are also kept
 * in this object's fields. That lets unbind, which may run only once, clear their listeners after
 * the activity's fields are nulled.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;

public class AccountActivity_ViewBinding implements Unbinder {
  public AccountActivity target;

  public View phoneLayView;

  public View weichatLayView;

  public View qqLayView;

  public View realNameLayView;

  /**
   * Each lookup throws if its id is missing or has the wrong type, so construction either binds
   * every view or fails part way.
   */
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, Strings.resolve(""), BaseXActionBar.class);
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, Strings.resolve(""), TextView.class);
    target.phoneArrow = Utils.findRequiredViewAsType(source, R.id.phone_arrow, Strings.resolve(""), ImageView.class);
    target.phoneStatus = Utils.findRequiredViewAsType(source, R.id.phone_status, Strings.resolve(""), TextView.class);
    // findRequiredView fetches the row as a plain View for the listener, then castView checks it
    // is a RelativeLayout before storing it on the activity. Both references point to the same
    // object.
    view = Utils.findRequiredView(source, R.id.phone_lay, Strings.resolve(""));
    target.phoneLay = Utils.castView(view, R.id.phone_lay, Strings.resolve(""), RelativeLayout.class);
    phoneLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked row itself so onViewClicked can switch on its id.
        target.onViewClicked(view);
      }
    });
    target.weichatText = Utils.findRequiredViewAsType(source, R.id.weichat_text, Strings.resolve(""), TextView.class);
    target.wechatArrow = Utils.findRequiredViewAsType(source, R.id.wechat_arrow, Strings.resolve(""), ImageView.class);
    target.wechatStatus = Utils.findRequiredViewAsType(source, R.id.wechat_status, Strings.resolve(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.weichat_lay, Strings.resolve(""));
    target.weichatLay = Utils.castView(view, R.id.weichat_lay, Strings.resolve(""), RelativeLayout.class);
    weichatLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.qqText = Utils.findRequiredViewAsType(source, R.id.qq_text, Strings.resolve(""), TextView.class);
    target.qqArrow = Utils.findRequiredViewAsType(source, R.id.qq_arrow, Strings.resolve(""), ImageView.class);
    target.qqStatus = Utils.findRequiredViewAsType(source, R.id.qq_status, Strings.resolve(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.qq_lay, Strings.resolve(""));
    target.qqLay = Utils.castView(view, R.id.qq_lay, Strings.resolve(""), RelativeLayout.class);
    qqLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.realNameText = Utils.findRequiredViewAsType(source, R.id.real_name_text, Strings.resolve(""), TextView.class);
    target.realNameArrow = Utils.findRequiredViewAsType(source, R.id.real_name_arrow, Strings.resolve(""), ImageView.class);
    target.realNameStatus = Utils.findRequiredViewAsType(source, R.id.real_name_status, Strings.resolve(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.real_name_lay, Strings.resolve(""));
    target.realNameLay = Utils.castView(view, R.id.real_name_lay, Strings.resolve(""), RelativeLayout.class);
    realNameLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // A second call finds target already null and throws rather than clearing views twice.
    if (target == null) throw new IllegalStateException(Strings.resolve(""));
    this.target = null;

    // After these seventeen fields are cleared, any activity code still reading them must handle
    // null, as refreshRealNameStatus does for the arrow.
    target.actionBar = null;
    target.phoneText = null;
    target.phoneArrow = null;
    target.phoneStatus = null;
    target.phoneLay = null;
    target.weichatText = null;
    target.wechatArrow = null;
    target.wechatStatus = null;
    target.weichatLay = null;
    target.qqText = null;
    target.qqArrow = null;
    target.qqStatus = null;
    target.qqLay = null;
    target.realNameText = null;
    target.realNameArrow = null;
    target.realNameStatus = null;
    target.realNameLay = null;

    // Listeners are removed through this object's own row references, because the activity's
    // copies were just nulled.
    phoneLayView.setOnClickListener(null);
    phoneLayView = null;
    weichatLayView.setOnClickListener(null);
    weichatLayView = null;
    qqLayView.setOnClickListener(null);
    qqLayView = null;
    realNameLayView.setOnClickListener(null);
    realNameLayView = null;
  }
}
