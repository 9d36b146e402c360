/*
 * Periodic task that packs the current config into new event records, then uploads pending records
 * and deletes or fails them in the store. execute first emits a play_session event when the
 * session tracker yields a bundle. It then inserts records built from a copy of the config JSON
 * and asks the shared DowngradeRetryState whether this run may report. Reporting walks every
 * pending and new record and shifts the downgrade level from each result. The outcome is written
 * in one database transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class EventSenderTask extends RangersTask {
    /**
     * A single retry delay of 10,000 ms, returned by getRetryIntervals.
     */
    public static final long[] RETRY_INTERVALS = {10 * 1000L};

    /**
     * Created with the prefix sender_ and the app config; execute reads and changes its counters,
     * window and level directly, and writes level changes to its preferences.
     */
    public DowngradeRetryState downgradeController;

    public EventSenderTask(AppContext appContext) {
        super(appContext);
        this.downgradeController = new DowngradeRetryState("sender_", appContext.appConfig);
    }


    @Override
    public long getInterval() {
        // Read from preferences on each call, so a stored batch_event_interval in ms overrides the
        // 30,000 ms default.
        return appContext.appConfig.preferences.getLong("batch_event_interval", 30 * 1000L);
    }

    @Override
    public String getTaskName() {

        return "sender";
    }

    @Override
    public long[] getRetryIntervals() {
        return RETRY_INTERVALS;
    }

    @Override
    public boolean isEnabled() {

        return true;
    }

    /**
     * Returns false only when the config holder is empty or has no JSON; every other path,
     * including a skipped or empty report, returns true.
     */
    @Override
    public boolean execute() {
        long now = System.currentTimeMillis();
        SessionTracker sessionTracker = appContext.sessionTracker;
        if (sessionTracker != null) {
            // The bundle request uses a 50,000 ms argument; a bundle that comes back is tracked as
            // play_session and flushed at once, before the config checks below.
            Bundle bundle = sessionTracker.buildBundle(now, 50L * 1000L);
            if (bundle != null) {
                EventTracker.track("play_session", bundle);

                EventTracker.flush();
            }
        }
        EventStore eventStore = appContext.getEventStore();
        ConfigHolder configHolder = appContext.configHolder;
        if (configHolder.getCount() == 0) {
            return false;
        }
        JSONObject configJson = configHolder.getJson();
        if (configJson == null) {
            Logger.log("U SHALL NOT PASS!", null);
            return false;
        }

        // Building a new object means the put calls below change only this copy's top-level keys,
        // not configJson itself.
        JSONObject jsonObject = new JSONObject();
        JsonUtil.merge(jsonObject, configJson);

        try {
            // The nested oaid object is replaced by its normalized string when that string is
            // non-empty; on an exception it is logged and the object stays as it was.
            String oaid = DeviceIdUtil.normalizeOaid(jsonObject.optJSONObject("oaid"));
            if (!TextUtils.isEmpty(oaid)) {
                jsonObject.put("oaid", oaid);
            }
        } catch (Exception e) {
            Logger.log("U SHALL NOT PASS!", e);
        }

        EventSender eventSender = EventTracker.getSender();
        if (eventSender != null) {
            eventSender.process(jsonObject);
        }

        // The returned list marks which records this run created, which decides below whether a
        // successful record also gets the store update.
        ArrayList<EventRecord> eventRecords = eventStore.insert(jsonObject);

        // Limit the number of sends per time window according to the current downgrade level
        DowngradeRetryState state = downgradeController;
        boolean report;
        if (state.isEnabled()) {
            long current = System.currentTimeMillis();
            long[][] limits = DowngradeRetryState.limits;
            int index = state.downgradeIndex;
            // limits[index][0] is the window length in ms and limits[index][2] the most sends per
            // window. For example, with a 60,000 ms window and a cap of 3: the first run after the
            // window ends starts a new one with count 1, and the next two runs inside it raise the
            // count to 3. A fourth run inside that window skips reporting.
            if (current - state.windowStart >= limits[index][0]) {
                state.requestCount = 1;
                state.windowStart = current;
                report = true;
            } else if (state.requestCount >= limits[index][2]) {
                report = false;
            } else {
                state.requestCount++;
                report = true;
            }
        } else {
            // A disabled state never limits reporting.
            report = true;
        }
        if (report) {
            AppContext appContext = this.appContext;
            AppConfig appConfig = appContext.appConfig;
            EventStore eventStore2 = appContext.getEventStore();
            ConfigHolder configHolder2 = appContext.configHolder;

            // The records this run created are appended after the pending ones, so the loop
            // reaches older pending records first.
            ArrayList<EventRecord> eventRecords1 = eventStore2.getPending();
            if (eventRecords != null) {
                eventRecords1.addAll(eventRecords);
            }

            if (!eventRecords1.isEmpty()) {
                ArrayList<EventRecord> delEvent = new ArrayList<>(eventRecords1.size());
                ArrayList<EventRecord> newEvent = new ArrayList<>(eventRecords1.size());
                // Hosts are resolved once from the current config JSON and reused for every record
                // in this run.
                String[] hosts = HostUtil.getHosts(appContext, configHolder2.getJson(), false);


                for (EventRecord eventRecord : eventRecords1) {
                    int ret = EventReporter2.report(hosts, eventRecord.body, appConfig);

                    // A final result stops the loop: the records after it go into neither list and
                    // stay in the store unchanged, while the records already handled are still
                    // written below.
                    if (EventReporter2.isFinal(ret)) {
                        // Step down one level, or reset the success count at the lowest level
                        if (state.isEnabled()) {
                            // Each step down also restarts the send window at count 1 and zeroes
                            // the success count before saving the new level and time.
                            if (state.downgradeIndex < DowngradeRetryState.limits.length - 1) {
                                long downgradeNow = System.currentTimeMillis();
                                state.downgradeIndex++;
                                state.requestCount = 1;
                                state.successCount = 0;
                                state.windowStart = downgradeNow;
                                state.downgradeTime = downgradeNow;
                                state.appConfig.preferences.edit()
                                        .putLong(StringConcat.concat(new StringBuilder(), state.prefix, "downgrade_time"),
                                                downgradeNow)
                                        .putInt(StringConcat.concat(new StringBuilder(), state.prefix, "downgrade_index"),
                                                state.downgradeIndex)
                                        .apply();
                            } else {
                                state.successCount = 0;
                            }
                        }
                        break;
                    }

                    if (ret == 200) {
                        // Count successes; step back up a level once the threshold or the 30 minute window is passed
                        if (state.isEnabled()) {
                            long successNow = System.currentTimeMillis();
                            // limits[index][1] is the success threshold. For example, with a
                            // threshold of 5, successes that bring the count from 0 to 5 within
                            // 1,800,000 ms of downgradeTime only count up. The next success, or
                            // any success after that time, moves to index-1 with the counters
                            // restarted at 1. At index 0 the count just stops growing.
                            if (state.successCount < DowngradeRetryState.limits[state.downgradeIndex][1]
                                    && successNow - state.downgradeTime <= 1800000L) {
                                state.successCount++;
                            } else if (state.downgradeIndex > 0) {
                                long restoreNow = System.currentTimeMillis();
                                state.downgradeIndex--;
                                state.requestCount = 1;
                                state.successCount = 1;
                                state.windowStart = restoreNow;
                                state.downgradeTime = restoreNow;
                                state.appConfig.preferences.edit()
                                        .putLong(StringConcat.concat(new StringBuilder(), state.prefix, "downgrade_time"),
                                                restoreNow)
                                        .putInt(StringConcat.concat(new StringBuilder(), state.prefix, "downgrade_index"),
                                                state.downgradeIndex)
                                        .apply();
                            }
                        }
                        // Only records created in this run get the store update before deletion;
                        // pending ones go straight to the delete list.
                        if (eventRecords != null && eventRecords.contains(eventRecord)) {
                            eventStore2.update(eventRecord, true, null, false);
                        }
                        delEvent.add(eventRecord);
                    } else {
                        // The response code stays on the record, which is queued for a fail-count
                        // increment.
                        eventRecord.statusCode = ret;
                        newEvent.add(eventRecord);
                    }
                }

                if (delEvent.size() > 0 || newEvent.size() > 0) {
                    Logger.log("setResult, " + delEvent + ", " + newEvent, null);
                    Iterator<EventRecord> iterator = newEvent.iterator();
                    while (iterator.hasNext()) {
                        EventRecord eventRecord = iterator.next();
                        long stamp = System.currentTimeMillis();
                        // Failed records whose createdTime is more than ten days (864,000,000 ms)
                        // from now, in either direction, are deleted instead of retried.
                        if (Math.abs(stamp - eventRecord.createdTime) > 10L * 24 * 3600 * 1000) {
                            delEvent.add(eventRecord);
                            iterator.remove();
                        }
                    }

                    SQLiteDatabase db = null;
                    try {
                        db = eventStore2.dbHelper.getWritableDatabase();
                        db.beginTransaction();

                        // The deletes have their own catch, so a failing DELETE still lets the
                        // fail-count updates and the commit go ahead.
                        try {
                            Iterator<EventRecord> iterator2 = delEvent.iterator();
                            while (iterator2.hasNext()) {
                                EventRecord rec = iterator2.next();
                                db.execSQL("DELETE FROM pack WHERE _id=?", new String[]{String.valueOf(rec.id)});
                            }
                        } catch (Throwable e) {
                            Logger.log("U SHALL NOT PASS!", e);
                        }

                        Iterator<EventRecord> iterator3 = newEvent.iterator();
                        while (iterator3.hasNext()) {
                            EventRecord rec2 = iterator3.next();
                            // Each failed record that carries a session id triggers one
                            // updateSession call with null.
                            if (rec2.sessionId != null) {
                                eventStore2.updateSession((String) null);
                            }
                            long id = rec2.id;
                            // The in-memory failCount is raised before the UPDATE runs, so it
                            // stays raised even if the transaction is rolled back.
                            int failCount = rec2.failCount + 1;
                            rec2.failCount = failCount;
                            db.execSQL("UPDATE pack SET _fail=" + failCount + " WHERE _id=" + id);
                        }

                        // Reached only when nothing outside the delete block throws; otherwise
                        // endTransaction rolls back the whole transaction, deletes included.
                        db.setTransactionSuccessful();
                    } catch (Throwable e) {
                        Logger.log("U SHALL NOT PASS!", e);
                    } finally {
                        if (db != null) {
                            try {
                                db.endTransaction();
                            } catch (Exception e) {
                                Logger.log("U SHALL NOT PASS!", e);
                            }
                        }
                    }
                }

                // Logs how many records were deleted out of how many were considered in this run.
                Logger.log("sender " + delEvent.size() + " " + eventRecords1.size(), null);
                return true;

            } else {

                return true;
            }
        } else {
            return true;
        }

    }
}
