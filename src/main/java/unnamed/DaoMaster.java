/*
 * greenDAO entry point for a local SQLite schema of five entity tables. The constructor registers
 * each DAO class, which builds the config map that newSession hands to every DaoSession.
 * createAllTables and dropAllTables run the DDL of the same five DAOs, and DevOpenHelper calls
 * createAllTables when the database file is first created. The helper and the master both pass
 * schema version 3, so the two must be changed together.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import com.we.yykx.xahaha.app.store.greendao.FriendCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.GiftDbEntityDao;
import com.we.yykx.xahaha.app.store.greendao.SysMessageEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserInfoCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserSummaryCacheEntityDao;

public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SysMessageEntityDao.createTable(db, ifNotExists);
        UserSummaryCacheEntityDao.createTable(db, ifNotExists);
        FriendCacheEntityDao.createTable(db, ifNotExists);
        UserInfoCacheEntityDao.createTable(db, ifNotExists);
        GiftDbEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SysMessageEntityDao.dropTable(db, ifExists);
        UserSummaryCacheEntityDao.dropTable(db, ifExists);
        FriendCacheEntityDao.dropTable(db, ifExists);
        UserInfoCacheEntityDao.dropTable(db, ifExists);
        GiftDbEntityDao.dropTable(db, ifExists);
    }

    /** Creates all tables on the database it is handed. */
    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Version 3 is handed to the open helper. This class defines no onUpgrade of its own.
            super(context, name, factory, 3);
        }

        @Override
        public void onCreate(Database db) {
            Log.i(StringResolver.resolve(""), StringResolver.resolve(""));
            // Passing false means the tables are expected not to exist yet, as on a brand-new
            // database.
            DaoMaster.createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, 3);
        registerDaoClass(SysMessageEntityDao.class);
        registerDaoClass(UserSummaryCacheEntityDao.class);
        registerDaoClass(FriendCacheEntityDao.class);
        registerDaoClass(UserInfoCacheEntityDao.class);
        registerDaoClass(GiftDbEntityDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps one object per row within the session, so loading the
        // same row twice returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Pass IdentityScopeType.None to skip that per-session caching.
        return new DaoSession(db, type, daoConfigMap);
    }

}
