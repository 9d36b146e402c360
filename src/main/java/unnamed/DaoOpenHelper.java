/*
 * greenDAO open helper whose schema upgrade goes entirely through SchemaUtils.migrate. The
 * migration gets a callback whose drop and create steps cover every table DaoMaster knows. It also
 * gets the five DAO classes whose tables it handles.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import com.we.yykx.xahaha.app.store.greendao.FriendCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.GiftDbEntityDao;
import com.we.yykx.xahaha.app.store.greendao.SysMessageEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserInfoCacheEntityDao;
import com.we.yykx.xahaha.app.store.greendao.UserSummaryCacheEntityDao;

public class DaoOpenHelper extends DaoMaster.DevOpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        SchemaUtils.migrate(db, new SchemaUtils.MigrationCallback() {
            @Override
            public void dropTables(Database db, boolean b) {
                // The boolean is forwarded unchanged to DaoMaster, for dropping here and for
                // creating below.
                DaoMaster.dropAllTables(db, b);
            }

            @Override
            public void createTables(Database db, boolean b) {
                DaoMaster.createAllTables(db, b);
            }
        }, new Class[]{UserInfoCacheEntityDao.class, UserSummaryCacheEntityDao.class, FriendCacheEntityDao.class,
                GiftDbEntityDao.class, SysMessageEntityDao.class});
    }
}
