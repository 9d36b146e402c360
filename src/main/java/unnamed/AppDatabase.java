package unnamed;

import com.we.yykx.xahaha.app.App;

/** The app's local database, opened once (DaoOpenHelper, which creates and upgrades the tables); its stores share one DaoSession. */
public final class AppDatabase {
    private static final String NAME = "app.db";
    private static DaoSession session;

    private AppDatabase() {
    }

    public static synchronized DaoSession getSession() {
        if (session == null) {
            session = new DaoMaster(new DaoOpenHelper(App.getInstance(), NAME, null).getWritableDatabase()).newSession();
        }
        return session;
    }
}
