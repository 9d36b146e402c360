package unnamed;

import android.content.Context;

import com.we.yykx.xahaha.app.App;

/** The payment SDK's application: the host app's context, strings and the SDK's session. */
public class AppContext2 {
    private static final AppContext2 INSTANCE = new AppContext2();

    public static AppContext2 getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return App.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static SessionManager getSession() {
        return new SessionManager();
    }

    /** Leaves the payment SDK: its session ends. */
    public void exit() {
        SessionManager.clearSession();
    }

    public void exitApp() {
        exit();
    }
}
