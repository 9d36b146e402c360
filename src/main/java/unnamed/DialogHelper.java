/*
 * Opens one of two web pages in WebViewActivity. Each public show method fetches a title and an
 * address from Strings and passes them to open, which starts the activity from the context that
 * the Builder captured.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.we.yykx.xahaha.app.activity.WebViewActivity;

/** Shows the user agreement and the privacy policy: web pages in the in-app browser. */
public class DialogHelper {
    private final Context context;

    /**
     * The constructor is private, so instances come only from Builder.build or Builder.create, and
     * each call makes a new helper.
     */
    private DialogHelper(Context context) {
        this.context = context;
    }

    public void showUserAgreement() {
        open(Strings.get(""), Strings.get(""));
    }

    public void showPrivacyPolicy() {
        open(Strings.get(""), Strings.get(""));
    }

    /** Shows the privacy policy. */
    public void show() {
        showPrivacyPolicy();
    }

    private void open(String title, String url) {
        // The title and address travel as extras under WebViewActivity's own keys, so that
        // activity reads them back by the same names.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title);
        intent.putExtra(WebViewActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public DialogHelper build() {
            return new DialogHelper(context);
        }

        public DialogHelper create() {
            return build();
        }
    }
}
