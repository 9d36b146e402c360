/*
 * Action bar layout that stacks a status-bar spacer above one content row, sized from styled
 * attributes and the status bar height. The constructor sets defaults, loadAttributes overwrites
 * them from the XActionBar attributes, and setupViews adds the spacer as child 0 and applies
 * background and status bar styling. That order matters because setupViews reads the loaded
 * fields. Callers then add a content row through addContentView or the add*Action helpers.
 * onMeasure and onLayout stack the rows themselves only while exactly two children exist;
 * otherwise LinearLayout's horizontal layout applies.
 */
package com.we.yykx.xahaha.app.view.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.we.yykx.xahaha.app.R;

import unnamed.ActionItemView;
import unnamed.BarDimens;
import unnamed.DisplayUtil;
import unnamed.StatusBarUtil;
import unnamed.Strings;
import unnamed.ViewUtils;

public class BaseXActionBar extends LinearLayout {

  public boolean customHeightEnabled;
  public int actionBarHeight;

  public Context context;
  public TextView statusView;
  public int backgroundColor;
  public Drawable backgroundDrawable;
  public boolean tintStatusBar;
  public boolean translucentStatusBar;
  public boolean statusViewEnabled;
  public boolean useLightTheme;

  public BaseXActionBar(final Context context) {
    this(context, null);
  }

  public BaseXActionBar(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    // result is not used
    Strings.resolve("");

    // -1 marks height and color as unset; loadAttributes replaces all of these right after.
    actionBarHeight = -1;
    backgroundColor = -1;
    backgroundDrawable = null;
    tintStatusBar = true;
    translucentStatusBar = false;
    statusViewEnabled = true;
    useLightTheme = false;

    this.context = context;
    loadAttributes(attrs);
    setupViews();
  }

  public final void loadAttributes(final AttributeSet attrs) {
    // The numbers passed to the getters are positions within R.styleable.XActionBar, so reordering
    // that styleable's attributes changes which field each read fills.
    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XActionBar);

    customHeightEnabled = a.getBoolean(5, true);

    actionBarHeight = a.getInt(0, -1);
    backgroundColor = a.getColor(1, -1);
    backgroundDrawable = a.getDrawable(2);

    statusViewEnabled = a.getBoolean(6, true);
    useLightTheme = a.getBoolean(7, false);

    tintStatusBar = a.getBoolean(3, true);
    translucentStatusBar = a.getBoolean(4, false);

    a.recycle();
  }

  public final void setupViews() {
    setOrientation(LinearLayout.HORIZONTAL);

    // Added first so it is child 0, the index onLayout treats as the status area.
    statusView = new TextView(context);
    final LayoutParams statusParams =
            new LayoutParams(LayoutParams.MATCH_PARENT, getStatusViewHeight());
    addView(statusView, statusParams);

    if (translucentStatusBar) {
      applyTranslucentStatus();
    }

    // Background priority is the explicit color, then the drawable, then a fallback color parsed
    // from a resolved string.
    if (backgroundColor != -1) {
      setActionBarBackgroundColor(backgroundColor);
    } else {
      if (backgroundDrawable != null) {
        setActionBarBackgroundDrawable(backgroundDrawable);
      } else {
        setActionBarBackgroundColor(ViewUtils.parseColor(Strings.resolve("")));
      }
    }

    // Visibility uses the same check that resolveHeight and onLayout use to reserve space for the
    // spacer.
    if (shouldShowStatusView()) {
      statusView.setVisibility(View.VISIBLE);
    } else {
      statusView.setVisibility(View.GONE);
    }
  }

  public void setActionBarBackgroundColor(final int color) {
    setBackgroundColor(color);
    // The status bar is tinted only when tinting is on and translucency is off; backgrounds set
    // through setActionBarBackgroundDrawable or setActionBarBackgroundRes never tint it.
    if (tintStatusBar && !translucentStatusBar) {
      StatusBarUtil.setStatusBarTint(color, getContext());
    }
  }

  public void setActionBarBackgroundDrawable(final Drawable drawable) {
    setBackground(drawable);
  }

  public void setActionBarBackgroundRes(final int resId) {
    setBackgroundResource(resId);
  }

  public void setStatusBarBackgroundColor(final int color) {
    if (statusView != null) {
      statusView.setBackgroundColor(color);
    }
  }

  public final void applyTranslucentStatus() {
    StatusBarUtil.setTranslucentStatus(getContext());
  }

  public final boolean shouldShowStatusView() {
    return StatusBarUtil.isSupported() && statusViewEnabled;
  }

  private int getStatusViewHeight() {
    return DisplayUtil.getStatusBarHeight();
  }

  @Override
  public void onLayout(final boolean changed, final int l, final int t, final int r,
                          final int b) {
    int tabBarTop = 0;
    if (shouldShowStatusView()) {
      tabBarTop = getStatusViewHeight();
    }

    // Two children means the spacer plus one content row: the spacer spans 0 to tabBarTop and the
    // row sits directly below it, BarDimens.actionBarHeight tall. For example, a status height of
    // 60 and a bar height of 150 give a spacer from 0 to 60 and a row from 60 to 210. When the
    // status view is hidden, tabBarTop stays 0 and the row starts at the top.
    if (getChildCount() == 2) {
      final View statusBarView = getChildAt(0);
      final int statusBarWidth = statusBarView.getMeasuredWidth();
      final int statusBarHeight = statusBarView.getMeasuredHeight();
      statusBarView.layout(0, 0, statusBarWidth, tabBarTop); // in the bar's own coordinates

      final View tabBarView = getChildAt(1);
      final int tabBarWidth = tabBarView.getMeasuredWidth();
      final int tabBarHeight = tabBarView.getMeasuredHeight();
      tabBarView.layout(0, tabBarTop, tabBarWidth, tabBarTop + BarDimens.actionBarHeight);
      return;
    }
    super.onLayout(changed, l, t, r, b);
  }

  @Override
  public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // Only the content row is measured, at screen width by BarDimens.actionBarHeight, both
    // EXACTLY.
    if (getChildCount() == 2) {
      final View tabBarView = getChildAt(1);
      final int maxWidth = DisplayUtil.getScreenWidth();
      final int maxHeight = BarDimens.actionBarHeight;
      tabBarView.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
    final int measuredWidth = resolveWidth(widthMeasureSpec);
    final int measuredHeight = resolveHeight(heightMeasureSpec);
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  /**
   * heightMeasureSpec is not read; the height comes from the fields alone. With
   * customHeightEnabled, actionBarHeight -1, a BarDimens height of 150 and a status height of 60,
   * the result is 150 + 60 = 210. With customHeightEnabled false, only the status height remains,
   * or 0 when the status view is hidden.
   */
  public final int resolveHeight(final int heightMeasureSpec) {
    int desiredHeight = 0;
    if (customHeightEnabled) {
      desiredHeight = actionBarHeight;
      if (desiredHeight == -1) {
        desiredHeight = BarDimens.actionBarHeight;
      }
    }

    if (shouldShowStatusView()) {
      desiredHeight += getStatusViewHeight();
    }

    return desiredHeight;
  }

  public final int resolveWidth(final int widthMeasureSpec) {
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    // AT_MOST and EXACTLY take the given size; UNSPECIFIED falls back to the screen width.
    if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
      return widthSize;
    } else {
      return DisplayUtil.getScreenWidth();
    }
  }

  public void addContentView(final View view) {
    int barHeight = BarDimens.actionBarHeight;

    // The row height follows the attribute when set, else the BarDimens default. onLayout still
    // positions the row with BarDimens.actionBarHeight.
    if (actionBarHeight != -1) {
      barHeight = actionBarHeight;
    }

    final LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
    addView(view, itemLayoutParams);
  }


  /**
   * Shorthand that passes rightAlign as true.
   */
  public void addTextAction(final String title, final OnClickListener listener) {
    addTextActionOption(title, true, listener);
  }


  /**
   * rightAlign only switches on the item's divider; nothing here changes gravity or child order.
   */
  public void addTextActionOption(final String title, final boolean rightAlign,
                                     final OnClickListener listener) {
    final ActionItemView view = new ActionItemView(context, useLightTheme);
    view.setTitle(title);
    view.setListener(listener);

    if (rightAlign) {
      view.enableDivider();
    }

    addContentView(view);
  }


  public void addDualTextAction(final String title, final String subTitle,
                                   final boolean rightAlign, final OnClickListener listener,
                                   final OnClickListener subListener) {
    final ActionItemView view = new ActionItemView(context, useLightTheme);

    view.setTitle(title);
    // subListener is tied to the subtitle, while listener is set on the whole item.
    view.setSubTitle(subTitle, subListener);

    view.setListener(listener);

    if (rightAlign) {
      view.enableDivider();
    }

    addContentView(view);
  }


  public void addIconAction(final String title, final int iconResId, final OnClickListener listener,
                            final OnClickListener iconListener) {
    addIconActionOption(title, iconResId, true, listener, iconListener);
  }


  public void addIconActionOption(final String title, final int iconResId,
                                     final boolean rightAlign, final OnClickListener listener,
                                     final OnClickListener iconListener) {
    final ActionItemView view = new ActionItemView(context, useLightTheme);

    view.setTitle(title);
    view.setListener(listener);

    // iconListener is handed to the icon separately from the item's own listener.
    view.setIcon(iconResId, true, iconListener);

    if (rightAlign) {
      view.enableDivider();
    }

    addContentView(view);
  }

}
