/*
 * A tip dialog with a title, content text and one confirm button. Callers configure it with
 * chained with... calls before showing it. The constructor inflates the layout, binds it through
 * ButterKnife and keeps the returned Unbinder. dismiss uses that Unbinder to unbind, so the view
 * fields are null once the dialog has closed. Clicks on the confirm view reach viewClick, where
 * dismissOnSure decides between closing the dialog and ending the process.
 */
package com.we.yykx.xahaha.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.we.yykx.xahaha.app.R;

public class TipMessageDialog extends Dialog {

    public TextView titleTv;
    public TextView contentTv;
    public TextView sureBtTv;
    public boolean dismissOnSure = true;

    /**
     * Kept so dismiss can release the view fields bound in the constructor.
     */
    public final Unbinder unbinder;

    public TipMessageDialog(Context context){
        this(context, R.style.dialogNoBg_dark);
    }

    public TipMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.dialog_tip_msg_layout, null);
        unbinder =  ButterKnife.bind(this, view);
        setContentView(view);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Passing false also disables back-key and outside-touch cancelling, which leaves the confirm
     * button as the only way out. Passing true leaves the cancel settings unchanged.
     */
    public TipMessageDialog withShowOnce(boolean dismissOnSure) {
        this.dismissOnSure = dismissOnSure;
        if (!dismissOnSure){
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        return this;
    }

    /**
     * Call this after construction and before dismiss, because titleTv is null once dismiss has
     * unbound the views.
     */
    public TipMessageDialog withTitle(String string){
        titleTv.setText(string);
        return this;
    }

    public TipMessageDialog withContent(String string){
        contentTv.setText(string);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss. A second dismiss would reach unbind again, and the binding
        // then throws IllegalStateException because its target is already cleared.
        unbinder.unbind();
    }

    public void viewClick(View view){
        switch (view.getId()){
            case R.id.sure_tv:
                // With dismissOnSure false, the confirm button calls System.exit(0) instead of
                // closing the dialog.
                if (dismissOnSure){
                    dismiss();
                }else {
                    System.exit(0);
                }
                break;
        }
    }

}
