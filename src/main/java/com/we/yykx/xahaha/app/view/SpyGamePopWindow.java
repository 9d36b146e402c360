/*
 * A drop-down menu for the spy game screen that offers rules, quitting and standing. The
 * constructor stores the role, the player id list and the current user id. It then sets up a
 * wrap-content, focusable popup that outside touches dismiss, inflates and binds the menu, and
 * decides whether the stand option is shown. viewClick routes taps: rule and stand go to the
 * ActionListener. Quit finishes GameSpyPlayActivity at once when userId is in playerIds, and
 * otherwise only after GameSpyQuitDialog is confirmed.
 */
package com.we.yykx.xahaha.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.activity.GameSpyPlayActivity;
import com.we.yykx.xahaha.app.view.dialog.GameSpyQuitDialog;

import java.util.List;

import unnamed.EventTracker;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.ViewUtils;

public class SpyGamePopWindow extends PopupWindow {

    public Context context;
    public String role;
    public List<String> playerIds;
    public String userId;

    public TextView gameRuleTv;
    public TextView quitGameTv;
    public TextView standTv;

    public SpyGamePopWindow(Context context, String role, List<String> playerIds, String userId) {
        super(context);

        this.context = context;
        this.role = role;
        this.playerIds = playerIds;
        this.userId = userId;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ViewUtils.parseColor(Strings.get(""))));

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_game_spy_layout, null, false);
        // Binding must come before updateStandVisibility, which reads standTv.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);
        updateStandVisibility(role);
    }

    /**
     * Converts a LayoutParams size into a MeasureSpec. WRAP_CONTENT becomes UNSPECIFIED so content
     * measures at its natural size; any other value, for example 300, becomes EXACTLY 300.
     */
    public static int toMeasureSpec(int size) {
        int mode;
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.stand_tv:
                // Without a listener, tapping stand or rule leaves the popup open.
                if (listener != null) {
                    listener.onStandClick();
                    dismiss();
                }
                break;
            case R.id.quit_game_tv:
                dismiss();
                // Listed players leave without confirmation; everyone else sees GameSpyQuitDialog
                // first. Both paths reset a preference flag to 0 and finish only when the context
                // is a GameSpyPlayActivity.
                if (playerIds.contains(userId)) {
                    if (context instanceof GameSpyPlayActivity) {
                        PreferenceFlags.setFlag(Strings.get(""), 0L);
                        ((GameSpyPlayActivity) context).finish();
                        dismiss();
                    }
                } else {
                    GameSpyQuitDialog gameSpyQuitDialog = new GameSpyQuitDialog(context);
                    // The dialog title is replaced for one role value only; other roles keep the
                    // dialog's own title.
                    if (role.equals(Strings.get(""))) {
                        gameSpyQuitDialog.setTitle(Strings.get(""));
                    }
                    // Runs on confirmation; it records a tracking event before finishing the
                    // activity.
                    gameSpyQuitDialog.setListener(() -> {
                        EventTracker.getInstance().trackEvent(Strings.get(""));
                        if (context instanceof GameSpyPlayActivity) {
                            PreferenceFlags.setFlag(Strings.get(""), 0L);
                            ((GameSpyPlayActivity) context).finish();
                            dismiss();
                        }
                    });
                    gameSpyQuitDialog.show();
                }
                break;
            case R.id.game_rule_tv:
                if (listener != null) {
                    listener.onRuleClick();
                    dismiss();
                }
                break;
        }
    }

    public final void updateStandVisibility(String role) {
        // Stand is shown only for the two matching roles and only when userId is not among
        // playerIds; it is GONE otherwise. role must be non-null.
        if (role.equals(Strings.get("")) || role.equals(Strings.get(""))) {
            if (!playerIds.contains(userId)) {
                standTv.setVisibility(View.VISIBLE);
            } else {
                standTv.setVisibility(View.GONE);
            }
        } else {
            standTv.setVisibility(View.GONE);
        }
    }

    /**
     * Null until setActionListener is called; viewClick checks for this before forwarding.
     */
    public ActionListener listener;

    public void setActionListener(ActionListener l) {
        this.listener = l;
    }

    public interface ActionListener {

        void onRuleClick();

        void onStandClick();
    }
}
