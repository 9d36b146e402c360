/*
 * Keeps rows of the given DAOs' tables across a schema rebuild. Each existing table is first
 * copied into a temporary "_temp" table. Then the callback drops and re-creates all tables. Rows
 * are copied back through the columns the old and new layouts share, and each temporary copy is
 * dropped. The copies must exist before dropTables runs, or the rows are gone.
 */
package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/** Schema upgrade: keeps the rows of the given DAOs' tables across dropping and re-creating all tables. */
public class SchemaUtils {

    public interface MigrationCallback {
        void dropTables(Database db, boolean ifExists);

        void createTables(Database db, boolean ifNotExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // An empty column list means the table does not exist yet, so there is nothing to
            // keep.
            if (!columns(db, table).isEmpty()) {
                // Clears a copy left over by an earlier run that stopped before its cleanup.
                db.execSQL("DROP TABLE IF EXISTS " + quote(table + "_temp"));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(table + "_temp") + " AS SELECT * FROM " + quote(table));
                tables.add(table);
            }
        }
        callback.dropTables(db, true);
        // With ifNotExists false, a table that survived the drop makes this fail.
        callback.createTables(db, false);
        for (String table : tables) {
            List<String> kept = columns(db, table);
            // Keeps shared columns only: old (id,name,age) and new (id,name,email) give (id,name),
            // and email takes its default.
            kept.retainAll(columns(db, table + "_temp"));
            if (!kept.isEmpty()) {
                StringBuilder names = new StringBuilder();
                for (String column : kept) {
                    names.append(names.length() == 0 ? "" : ",").append(quote(column));
                }
                // The same list on both sides, so values line up by name.
                db.execSQL("INSERT INTO " + quote(table) + " (" + names + ") SELECT " + names + " FROM " + quote(table + "_temp"));
            }
            db.execSQL("DROP TABLE IF EXISTS " + quote(table + "_temp"));
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> columns = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null)) {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return columns;
    }

    /**
     * Doubles embedded quotes: a"b becomes "a""b".
     */
    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
