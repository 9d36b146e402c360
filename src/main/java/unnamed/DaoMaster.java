package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.we.yykx.xahaha.app.store.greendao.FriendCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.GiftDbEntityDao;
import com.we.yykx.xahaha.app.store.greendao.SysMessageEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserInfoCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserSummaryCacheEntityDao;

public class DaoMaster extends lk1 {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(rk1 db, boolean ifNotExists) {
        SysMessageEntityDao.createTable(db, ifNotExists);
        UserSummaryCacheEntityDao.createTable(db, ifNotExists);
        FriendCacheEntityDao.createTable(db, ifNotExists);
        UserInfoCacheEntityDao.createTable(db, ifNotExists);
        GiftDbEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(rk1 db, boolean ifExists) {
        SysMessageEntityDao.dropTable(db, ifExists);
        UserSummaryCacheEntityDao.dropTable(db, ifExists);
        FriendCacheEntityDao.dropTable(db, ifExists);
        UserInfoCacheEntityDao.dropTable(db, ifExists);
        GiftDbEntityDao.dropTable(db, ifExists);
    }

    /** Creates all tables on the database it is handed. */
    public static abstract class DevOpenHelper extends sk1 {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 3);
        }

        @Override
        public void a(rk1 db) {
            Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            DaoMaster.createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new uk1(db));
    }

    public DaoMaster(rk1 db) {
        super(db, 3);
        a(SysMessageEntityDao.class);
        a(UserSummaryCacheEntityDao.class);
        a(FriendCacheEntityDao.class);
        a(UserInfoCacheEntityDao.class);
        a(GiftDbEntityDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, zk1.Session, b);
    }

}
