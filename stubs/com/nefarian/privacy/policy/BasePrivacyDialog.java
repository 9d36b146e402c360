// Stand-in for the privacy-policy dialog library's base class: a Dialog that supplies its title, content and button texts.
package com.nefarian.privacy.policy;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;

public class BasePrivacyDialog extends Dialog {
    public BasePrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CharSequence getTitleText() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager());
    }

    // the policy's own wording is the app's to give; the library adds none
    public SpannableStringBuilder buildContent(int linkColor) {
        return new SpannableStringBuilder();
    }

    public CharSequence getAgreeText() {
        return getContext().getText(android.R.string.yes);
    }

    public CharSequence getDisagreeText() {
        return getContext().getText(android.R.string.no);
    }
}
