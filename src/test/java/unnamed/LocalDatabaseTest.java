package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteException;

import com.we.yykx.xahaha.app.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Friend requests, user summaries and gifts share the one database that DaoOpenHelper
 * opens. Its table SQL is hidden, so creating the first table stops (SysMessageEntityDao.createTable,
 * SysMessageEntityDao.java:40, known limit) and the stores go on without it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {
    @Test
    public void theStoresOpenTheOneDatabaseAndGoOnWithoutItsTables() {
        Throwable stop = assertThrows(SQLiteException.class, AppDatabase::getSession);
        assertTrue(Steps.stoppedIn(stop, "DaoMaster$DevOpenHelper", "onCreate")
                && Steps.stoppedIn(stop, "SysMessageEntityDao", "createTable"));

        assertEquals(0, SysMessageManager.getInstance().queryMessages(1, "1001").size());
        assertNull(UserCache.getInstance().getEntry("nim2002"));
        UserCache.getInstance().put("2002", "nim2002", "{}");
        assertEquals("2002", UserCache.getInstance().getEntry("nim2002").getUserId());
    }
}
