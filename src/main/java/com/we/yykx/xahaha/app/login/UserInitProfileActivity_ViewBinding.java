/*
 * Wires the views of a profile-setup screen to fields of a UserInitProfileActivity and routes
 * their clicks back to it. The constructor looks up each view by resource id under the given
 * source view and stores typed references on the target. It also attaches a debouncing click
 * listener to eight of the views. Every listener calls target.onViewClicked, so that method must
 * tell the views apart by the view it receives. unbind may run only once, and it clears both the
 * target's fields and this object's own view references.
 */
package com.we.yykx.xahaha.app.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.widget.datepicker.PickerView;

import unnamed.Strings;

public class UserInitProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public UserInitProfileActivity target;

  /**
   * Held only so unbind can remove the click listener from this view; each View field below serves
   * the same purpose for its own view.
   */
  public View lottieRandomView;

  public View sexGirlView;

  public View sexBoyView;

  public View enterXHahaView;

  public View ivRandomNameView;

  public View ivHeadBgView;

  public View llBodyRootView;

  public View flHeadImgView;

  /**
   * If a required id is absent from source, or its view is of the wrong class, the ButterKnife
   * Utils calls throw IllegalStateException, so the layout under source must contain all fifteen
   * ids.
   */
  public UserInitProfileActivity_ViewBinding(UserInitProfileActivity target, View source) {
    this.target = target;

    target.ivDefaultHead = Utils.findRequiredViewAsType(source, R.id.iv_default_head, Strings.decode(""), ImageView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, Strings.decode(""), EditText.class);
    // Reused for each clickable view: it is fetched untyped first, so the same instance can be
    // cast into the target field and also kept in a View field for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.lottie_random_name, Strings.decode(""));
    target.lottieRandomName = Utils.castView(view, R.id.lottie_random_name, Strings.decode(""), LottieAnimationView.class);
    lottieRandomView = view;
    // DebouncingOnClickListener drops further taps until the main thread runs its next queued
    // task, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The argument is the tapped view itself, so onViewClicked has to branch on its id to know
        // which of the eight views fired.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sex_girl, Strings.decode(""));
    target.rbSexGirl = Utils.castView(view, R.id.rb_sex_girl, Strings.decode(""), RadioButton.class);
    sexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sex_boy, Strings.decode(""));
    target.rbSexBoy = Utils.castView(view, R.id.rb_sex_boy, Strings.decode(""), RadioButton.class);
    sexBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.dpvYear = Utils.findRequiredViewAsType(source, R.id.dpv_year, Strings.decode(""), PickerView.class);
    target.dpvMonth = Utils.findRequiredViewAsType(source, R.id.dpv_month, Strings.decode(""), PickerView.class);
    target.dpvDay = Utils.findRequiredViewAsType(source, R.id.dpv_day, Strings.decode(""), PickerView.class);
    view = Utils.findRequiredView(source, R.id.enter_x_haha, Strings.decode(""));
    target.enterXHaha = Utils.castView(view, R.id.enter_x_haha, Strings.decode(""), TextView.class);
    enterXHahaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, Strings.decode(""), RadioGroup.class);
    target.tvUserConstellation = Utils.findRequiredViewAsType(source, R.id.tv_user_constellation, Strings.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_random_name, Strings.decode(""));
    target.ivRandomName = Utils.castView(view, R.id.iv_random_name, Strings.decode(""), ImageView.class);
    ivRandomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_bg, Strings.decode(""));
    target.ivHeadBg = Utils.castView(view, R.id.iv_head_bg, Strings.decode(""), ImageView.class);
    ivHeadBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_root, Strings.decode(""));
    target.llBodyRoot = Utils.castView(view, R.id.ll_body_root, Strings.decode(""), ViewGroup.class);
    llBodyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // fl_head_img is never stored on the target and needs no castView step; it only serves as a
    // click area.
    view = Utils.findRequiredView(source, R.id.fl_head_img, Strings.decode(""));
    flHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method null the field first and still reach the activity's fields
    // afterwards.
    UserInitProfileActivity target = this.target;
    // A second unbind fails here with IllegalStateException instead of dereferencing null.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.ivDefaultHead = null;
    target.etUserName = null;
    target.lottieRandomName = null;
    target.rbSexGirl = null;
    target.rbSexBoy = null;
    target.dpvYear = null;
    target.dpvMonth = null;
    target.dpvDay = null;
    target.enterXHaha = null;
    target.rgSex = null;
    target.tvUserConstellation = null;
    target.ivRandomName = null;
    target.ivHeadBg = null;
    target.llBodyRoot = null;

    // Listeners are removed before the references are dropped, so a later tap on these views no
    // longer calls onViewClicked on the released activity.
    lottieRandomView.setOnClickListener(null);
    lottieRandomView = null;
    sexGirlView.setOnClickListener(null);
    sexGirlView = null;
    sexBoyView.setOnClickListener(null);
    sexBoyView = null;
    enterXHahaView.setOnClickListener(null);
    enterXHahaView = null;
    ivRandomNameView.setOnClickListener(null);
    ivRandomNameView = null;
    ivHeadBgView.setOnClickListener(null);
    ivHeadBgView = null;
    llBodyRootView.setOnClickListener(null);
    llBodyRootView = null;
    flHeadImgView.setOnClickListener(null);
    flHeadImgView = null;
  }
}
