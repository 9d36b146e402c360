package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar looks: content drawn under a transparent bar (the title bars leave room for it), tint, icons. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Whether the content can be drawn under the status bar. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** A transparent bar over the content, with dark icons when {@code light}. */
    public static void setStatusBarMode(Activity activity, boolean light) {
        if (!isSupported()) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public static void setStatusBarTint(int color, Context context) {
        if (isSupported() && context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(color);
        }
    }

    public static void setTranslucentStatus(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
