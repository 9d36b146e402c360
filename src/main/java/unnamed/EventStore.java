/*
 * Keeps the AppLog engine's outgoing events. Callers append to the events array, and insert moves
 * them with a header into one pack row of a SQLite database. getPending reads the rows back oldest
 * first, and update deletes a row once it was sent. The store's methods are synchronized on the
 * instance, so packing, reading and deleting don't interleave.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The AppLog engine's event store: events wait in memory and are packed with a header into the "pack" table. */
public class EventStore {
    public final SQLiteOpenHelper dbHelper;
    /** Events waiting to be packed. */
    public final JSONArray events = new JSONArray();
    public String sessionId;

    public EventStore(Context context) {
        // The database opens on the first getWritableDatabase or getReadableDatabase call, and
        // onCreate runs once, for a new file.
        dbHelper = new SQLiteOpenHelper(context, "applog_events.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE pack (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _session TEXT,"
                        + " _time INTEGER, _fail INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Packs the waiting events with the header into a new row; the new packs (none if nothing waits). */
    public synchronized ArrayList<EventRecord> insert(JSONObject header) {
        ArrayList<EventRecord> records = new ArrayList<>();
        if (events.length() == 0) {
            return records;
        }
        try {
            // The events are copied through their JSON text, so the pack keeps its own array while
            // the shared one is emptied below.
            JSONObject pack = new JSONObject().put("header", header).put("event", new JSONArray(events.toString()));
            EventRecord record = new EventRecord();
            record.body = pack.toString();
            record.sessionId = sessionId;
            record.createdTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put("_data", record.body);
            values.put("_session", record.sessionId);
            values.put("_time", record.createdTime);
            // SQLiteDatabase.insert returns the new row id, or -1 when the row was refused; the
            // record carries that value either way.
            record.id = dbHelper.getWritableDatabase().insert("pack", null, values);
            // An exception before this loop leaves the events waiting, and the next insert packs
            // them.
            while (events.length() > 0) {
                events.remove(0);
            }
            records.add(record);
        } catch (Exception e) {
            LogUtils.log("pack", e);
        }
        return records;
    }

    /** The stored packs not sent yet. */
    public synchronized ArrayList<EventRecord> getPending() {
        ArrayList<EventRecord> records = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("pack",
                new String[]{"_id", "_data", "_session", "_time", "_fail"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                EventRecord record = new EventRecord();
                record.id = cursor.getLong(0);
                record.body = cursor.getString(1);
                record.sessionId = cursor.getString(2);
                record.createdTime = cursor.getLong(3);
                record.failCount = cursor.getInt(4);
                records.add(record);
            }
        }
        return records;
    }

    /** A pack's sending ended: a sent one leaves the store. */
    public synchronized void update(EventRecord record, boolean sent, String error, boolean retry) {
        // Only a sent pack is removed; error and retry leave the row as it is, so getPending
        // returns an unsent pack again.
        if (sent) {
            dbHelper.getWritableDatabase().delete("pack", "_id=?", new String[]{String.valueOf(record.id)});
        }
    }

    public synchronized void updateSession(String sessionId) {
        // Only packs inserted after this call carry the new session.
        this.sessionId = sessionId;
    }
}
