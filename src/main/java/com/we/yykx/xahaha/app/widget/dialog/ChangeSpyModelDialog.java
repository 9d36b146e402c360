/*
 * Dialog with two spinners for type and mode, whose close and confirm buttons both only dismiss
 * it; the matching view-binding class fills the spinner fields and routes the clicks.
 */
package com.we.yykx.xahaha.app.widget.dialog;

import android.app.Dialog;
import android.view.View;

import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.view.spinner.MaterialSpinner;

public class ChangeSpyModelDialog extends Dialog {
    public MaterialSpinner spinnerType;
    public MaterialSpinner spinnerMode;

    protected ChangeSpyModelDialog() {
        super(null);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_sure_bt:
                dismiss();
                break;
        }
    }
}
