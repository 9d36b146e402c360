/*
 * Connects a SettingActivity to its inflated layout. The constructor looks up every required view
 * by id and stores each one in the activity's public field. It attaches click listeners to six of
 * these views that forward to onViewClicked, and the logout text also forwards long presses to
 * onViewLongClicked. The clickable views are kept in this object's own fields as well, so that
 * unbind can detach their listeners later. unbind is the reverse step and works once per binding:
 * it drops the target, clears every field it set on the activity, and removes the listeners.
 */
package com.we.yykx.xahaha.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.actionbar.BaseXActionBar;

import unnamed.Strings;
import unnamed.ClickListener;
import unnamed.ViewFinder;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this to reject a
   * second call.
   */
  public SettingActivity target;

  /**
   * Clickable views kept here, apart from the activity fields, because unbind nulls the activity
   * fields first and still needs these references to remove the listeners.
   */
  public View accountLayView;
  public View notificationLayView;
  public View clearCacheLayView;
  public View aboutUsLayView;
  public View blackListLayView;
  public View logoutView;

  /**
   * source is the view tree searched for every id; each lookup is a required one and passes a
   * description string from Strings.get along with the id and, where cast, the expected type.
   */
  public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
    target = activity;

    // Reused scratch variable: each clickable view is found once as a plain View, cast into the
    // activity field, saved in a binding field and given its listener, so all three references
    // point to the same object.
    View view;
    activity.actionBar = ViewFinder.findRequiredViewAsType(source, R.id.action_bar, Strings.get(""), BaseXActionBar.class);
    activity.accountText = ViewFinder.findRequiredViewAsType(source, R.id.account_text, Strings.get(""), TextView.class);
    activity.accountArrow = ViewFinder.findRequiredViewAsType(source, R.id.account_arrow, Strings.get(""), ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.account_lay, Strings.get(""));
    activity.accountLay = ViewFinder.castView(view, R.id.account_lay, Strings.get(""), RelativeLayout.class);
    accountLayView = view;
    // The anonymous listener captures activity, so this view keeps a reference to the activity
    // until unbind removes the listener.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.notificationText = ViewFinder.findRequiredViewAsType(source, R.id.notification_text, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.notification_lay, Strings.get(""));
    activity.notificationLay = ViewFinder.castView(view, R.id.notification_lay, Strings.get(""), RelativeLayout.class);
    notificationLayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.clearCacheText = ViewFinder.findRequiredViewAsType(source, R.id.clear_cache_text, Strings.get(""), TextView.class);
    activity.clearCacheArrow = ViewFinder.findRequiredViewAsType(source, R.id.clear_cache_arrow, Strings.get(""), ImageView.class);
    activity.clearCacheSize = ViewFinder.findRequiredViewAsType(source, R.id.clear_cache_size, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.clear_cache_lay, Strings.get(""));
    activity.clearCacheLay = ViewFinder.castView(view, R.id.clear_cache_lay, Strings.get(""), RelativeLayout.class);
    clearCacheLayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The check-update views are only looked up; none of them gets a listener here, so taps on
    // that row do not reach onViewClicked through this binding.
    activity.checkUpdateText = ViewFinder.findRequiredViewAsType(source, R.id.check_update_text, Strings.get(""), TextView.class);
    activity.checkUpdateArrow = ViewFinder.findRequiredViewAsType(source, R.id.check_update_arrow, Strings.get(""), ImageView.class);
    activity.checkUpdateVersion = ViewFinder.findRequiredViewAsType(source, R.id.check_update_version, Strings.get(""), TextView.class);
    activity.checkUpdateLay = ViewFinder.findRequiredViewAsType(source, R.id.check_update_lay, Strings.get(""), RelativeLayout.class);
    activity.aboutUsText = ViewFinder.findRequiredViewAsType(source, R.id.about_us_text, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.about_us_lay, Strings.get(""));
    activity.aboutUsLay = ViewFinder.castView(view, R.id.about_us_lay, Strings.get(""), RelativeLayout.class);
    aboutUsLayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.blackListText = ViewFinder.findRequiredViewAsType(source, R.id.black_list_text, Strings.get(""), TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.black_list_lay, Strings.get(""));
    activity.blackListLay = ViewFinder.castView(view, R.id.black_list_lay, Strings.get(""), RelativeLayout.class);
    blackListLayView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The logout text is the only view given two listeners, which is why unbind clears both on
    // logoutView.
    view = ViewFinder.findRequiredView(source, R.id.tv_logout, Strings.get(""));
    activity.tvLogout = ViewFinder.castView(view, R.id.tv_logout, Strings.get(""), TextView.class);
    logoutView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        activity.onViewLongClicked(v);
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same gesture.
        return true;
      }
    });
    // Looked up as a plain View with no cast and no listener, and reset in unbind like the other
    // fields.
    activity.changeServerLayout = ViewFinder.findRequiredView(source, R.id.change_server_lay, Strings.get(""));
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the clearing below still works on the same
    // activity.
    SettingActivity target = this.target;
    // A second unbind throws here, before any view or listener is touched.
    if (target == null) throw new IllegalStateException(Strings.get(""));
    this.target = null;

    // Every one of the twenty activity fields assigned in the constructor is reset, so the
    // activity holds no views from this binding afterwards.
    target.actionBar = null;
    target.accountText = null;
    target.accountArrow = null;
    target.accountLay = null;
    target.notificationText = null;
    target.notificationLay = null;
    target.clearCacheText = null;
    target.clearCacheArrow = null;
    target.clearCacheSize = null;
    target.clearCacheLay = null;
    target.checkUpdateText = null;
    target.checkUpdateArrow = null;
    target.checkUpdateVersion = null;
    target.checkUpdateLay = null;
    target.aboutUsText = null;
    target.aboutUsLay = null;
    target.blackListText = null;
    target.blackListLay = null;
    target.tvLogout = null;
    target.changeServerLayout = null;

    // Each listener is removed before its field is nulled, since the field is the only reference
    // left to reach the view; removing them drops the views' references to the captured activity.
    accountLayView.setOnClickListener(null);
    accountLayView = null;
    notificationLayView.setOnClickListener(null);
    notificationLayView = null;
    clearCacheLayView.setOnClickListener(null);
    clearCacheLayView = null;
    aboutUsLayView.setOnClickListener(null);
    aboutUsLayView = null;
    blackListLayView.setOnClickListener(null);
    blackListLayView = null;
    logoutView.setOnClickListener(null);
    logoutView.setOnLongClickListener(null);
    logoutView = null;
  }
}
