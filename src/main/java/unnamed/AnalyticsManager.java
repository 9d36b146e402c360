/*
 * Builds string maps of app events and passes them to EventReporter.dispatchEvent under decoded
 * event names, and hands selected values to classes looked up by name at run time, so those
 * classes may be absent. Most report and track methods first check RemoteConfig.useCache and, when
 * it is set, only log and send nothing; the reflective methods are switched instead by
 * sampleEnabled, fetchEnabled or sendEnabled. Optional fields are added only when non-empty, and
 * some free-text fields longer than 100 characters are cut to their first 99. Two static flush
 * methods read a marker and prefixed entries from KeyValueStore, send them as one event when the
 * elapsed time is under a RemoteConfig limit, and then remove the marker. The shared object is
 * created on first use under the class lock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Singleton that reports events and forwards values to optionally present components.
 */
public class AnalyticsManager implements AnalyticsTracker {

    // singleton instance
    public static AnalyticsManager instance;

    /**
     * Creates the shared object at most once; the null check runs while holding the class monitor,
     * so two threads calling at the same time cannot both construct one.
     */
    public static void initInstance() {
        synchronized (AnalyticsManager.class) {
            if (instance == null) {
                instance = new AnalyticsManager();
            }
        }
    }

    /**
     * Calls initInstance while already holding the class monitor; Java monitors are reentrant, so
     * the nested synchronized block in initInstance does not block this thread.
     */
    public static AnalyticsManager getInstance() {
        synchronized (AnalyticsManager.class) {
            if (instance == null) {
                initInstance();
            }
        }
        return instance;
    }

    /**
     * Sends the install event with no parameters, then stores a true flag under a decoded key; the
     * flag is written only when the event was dispatched, not when useCache caused an early
     * return.
     */
    @Override
    public void reportInstall(Context context) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), null);
        KeyValueStore.put(StringDecoder.decode(""), true);
    }

    /**
     * Reflectively obtains an instance of an optional class and passes both values to one of its methods.
     * Any failure is only logged.
     */
    public void forwardToPlugin(Context context, String propertyKey, String value) {
        // When sampleEnabled is off, nothing is logged or forwarded, and this also silences
        // reportDeviceId and fetchPluginValue, which forward through this method.
        if (!RemoteConfig.sampleEnabled) {
            return;
        }
        Logger.log(StringDecoder.decode("") + propertyKey + StringDecoder.decode("") + value);
        // Stays null on success; TextUtils.isEmpty treats null as empty, so the error log below
        // runs only when a throwable was caught.
        String errorMessage = null;
        try {
            // The factory is looked up as a static method taking a Context, which is why invoke is
            // given a null receiver; its result is the object the two-String setter is called on.
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            java.lang.reflect.Method factoryMethod = targetClass
                    .getMethod(StringDecoder.decode(""), Context.class);
            Object instance = factoryMethod.invoke(null, context);
            java.lang.reflect.Method setterMethod = targetClass.getMethod(StringDecoder.decode(""),
                    String.class, String.class);
            setterMethod.invoke(instance, propertyKey, value);
        } catch (Exception ex) {
            // Catching Error as well covers linkage failures such as NoClassDefFoundError, so a
            // missing or broken optional class never reaches the caller.
            errorMessage = String.valueOf(ex);
        } catch (Error err) {
            errorMessage = String.valueOf(err);
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            Logger.error(StringDecoder.decode("") + errorMessage);
        }
    }

    public void reportDeviceId(Context context) {
        // A null or empty id is only warned about; a non-empty one is logged and forwarded, still
        // subject to the sampleEnabled check inside forwardToPlugin.
        String deviceId = DeviceIdProvider.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            Logger.log(StringDecoder.decode("") + deviceId);
            forwardToPlugin(context, StringDecoder.decode(""), deviceId);
        } else {
            Logger.warn(StringDecoder.decode(""));
        }
    }

    public void setUserAppId(Context context, String value) {
        if (!RemoteConfig.sampleEnabled) {
            return;
        }
        Logger.log(StringDecoder.decode("") + value);
        // The empty check runs after the value has been logged, so an empty value still produces a
        // log line before the warning and early return.
        if (TextUtils.isEmpty(value)) {
            Logger.warn(StringDecoder.decode(""));
            return;
        }

        String err = null;
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            java.lang.reflect.Method factoryMethod = targetClass.getMethod(StringDecoder.decode(""), Context.class);
            Object instance = factoryMethod.invoke(null, context);
            java.lang.reflect.Method setterMethod = targetClass.getMethod(StringDecoder.decode(""), String.class);
            setterMethod.invoke(instance, value);
        } catch (ClassNotFoundException e) {
            err = String.valueOf(e);
        } catch (NoSuchMethodException e) {
            err = String.valueOf(e);
        } catch (IllegalAccessException e) {
            err = String.valueOf(e);
        } catch (InvocationTargetException e) {
            err = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(err)) {
            Logger.error(StringDecoder.decode("") + err);
        }
    }

    // Reports the stored prefixed entries if the elapsed time is below the limit, then clears the marker.
    public static void flushPending(Context context, long timeDiff) {
        // A null context makes the method do nothing, and the stored marker is left in place for a
        // later call.
        if (context == null) {
            return;
        }

        Logger.error(StringDecoder.decode(""));
        // Without the marker there is nothing pending, so no event is built and the prefixed
        // entries are left untouched.
        if (!KeyValueStore.contains(StringDecoder.decode(""))) {
            return;
        }

        Logger.error(StringDecoder.decode("") + timeDiff);
        // Sending requires the elapsed time to be strictly below the foreground limit; with a
        // limit of 30000 a timeDiff of 29999 sends, while 30000 skips the event but still clears
        // the marker.
        if (timeDiff < RemoteConfig.getForegroundTimeout()) {
            Map<String, String> params = new HashMap<String, String>();
            // The elapsed time goes in first, so a stored entry whose stripped key equals this
            // parameter name would replace it in the loop below.
            params.put(StringDecoder.decode(""), String.valueOf(timeDiff));

            Map snapshot = KeyValueStore.getAll();
            // Scans every stored entry; each value is cast to String, so a matching entry holding
            // another type would throw ClassCastException and stop the flush before the marker is
            // removed.
            for (String key : (Set<String>) snapshot.keySet()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    // The prefix is stripped to form the parameter name, so an entry stored as the
                    // prefix followed by level is sent as level; the entries themselves are not
                    // deleted here.
                    params.put(key.substring(StringDecoder.decode("").length()),
                            (String) snapshot.get(key));
                    Logger.error(key.substring(StringDecoder.decode("").length())
                            + StringDecoder.decode("") + snapshot.get(key));
                }
            }
            Logger.error(StringDecoder.decode("") + timeDiff);
            EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
        }
        // The marker is removed whether or not the event was sent, so each marker leads to at most
        // one dispatch.
        KeyValueStore.remove(StringDecoder.decode(""));
    }

    @Override
    public void reportSignUpFailed(Context context, String category, String value) {
        // The category and a fixed decoded value are always put, even when category is null, since
        // HashMap accepts null values.
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), category);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Values longer than 100 characters are shortened
        if (!TextUtils.isEmpty(value)) {
            // substring(0, 99) keeps 99 characters, so a 150-character value is sent as its first
            // 99, while a value of exactly 100 is sent unchanged.
            if (value.length() > 100) {
                params.put(StringDecoder.decode(""), value.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), value);
            }
        }
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportSignUpSuccess(Context context, String screenName) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // A fixed decoded value is paired with the screen name, which is put even if null or
        // empty.
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), screenName);
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    // Same as flushPending, with its own marker, prefix and time limit.
    public static void flushExpired(Context context, long timeDiff) {
        // Follows the same steps as flushPending, so a null context again leaves the marker in
        // place.
        if (context == null) {
            return;
        }

        Logger.error(StringDecoder.decode(""));
        if (!KeyValueStore.contains(StringDecoder.decode(""))) {
            return;
        }

        Logger.error(StringDecoder.decode("") + timeDiff);

        // Uses the background limit with the same strict less-than test; a timeDiff at or above it
        // skips the event but still reaches the marker removal below.
        if (timeDiff < RemoteConfig.getBackgroundTimeout()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put(StringDecoder.decode(""), String.valueOf(timeDiff));

            Map all = KeyValueStore.getAll();
            // As in flushPending, every matching value is cast to String, and a non-String value
            // throws before the marker is removed.
            for (String key : (Set<String>) all.keySet()) {
                if (key.startsWith(StringDecoder.decode(""))) {
                    params.put(key.substring(StringDecoder.decode("").length()),
                            (String) all.get(key));
                    Logger.error(key.substring(StringDecoder.decode("").length())
                            + StringDecoder.decode("") + all.get(key));
                }
            }
            Logger.error(StringDecoder.decode("") + timeDiff);
            EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
        }
        // Clearing this marker means a second call with the same state returns at the contains
        // check without sending.
        KeyValueStore.remove(StringDecoder.decode(""));
    }

    public void trackLabel(Context context, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // An empty label is left out, but the event is still dispatched with an empty, non-null
        // map.
        if (!TextUtils.isEmpty(label)) {
            params.put(StringDecoder.decode(""), label);
        }

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportPurchaseRequest(Context context, String category, String action, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Only the non-empty fields among category, action and label are added; with all three
        // empty the event goes out with an empty map.
        putNonEmpty(params, category, action, label);

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportLogOutFailed(Context context, String message) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(message)) {
            // Same 99-character cut as the sign-up failure report; a 101-character message becomes
            // its first 99 characters.
            if (message.length() > 100) {
                params.put(StringDecoder.decode(""), message.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), message);
            }
        }
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public final void fetchPluginValue(Context context) {
        // Gated by fetchEnabled, but the value found is forwarded through forwardToPlugin, which
        // also needs sampleEnabled, so both flags must be on for the value to be delivered.
        if (!RemoteConfig.fetchEnabled) {
            return;
        }
        Logger.log(StringDecoder.decode(""));
        String message = null;
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            // Unlike forwardToPlugin, the factory here takes no arguments, and the Context is
            // passed to the getter instead.
            java.lang.reflect.Method factoryMethod = targetClass.getMethod(StringDecoder.decode(""));
            Object target = factoryMethod.invoke(null);
            java.lang.reflect.Method getterMethod = targetClass.getMethod(StringDecoder.decode(""), Context.class);
            // The cast throws ClassCastException if the getter returns a non-String; the catch
            // below turns that into a log line.
            String id = (String) getterMethod.invoke(target, context);
            if (!TextUtils.isEmpty(id)) {
                Logger.log(StringDecoder.decode("") + id);
                // forwardToPlugin catches its own failures, so this catch block only sees failures
                // from the lookup and getter above.
                forwardToPlugin(context, StringDecoder.decode(""), id);
            }
        } catch (Exception e) {
            message = String.valueOf(e);
        } catch (Error e) {
            message = String.valueOf(e);
        }

        if (!TextUtils.isEmpty(message)) {
            Logger.error(StringDecoder.decode("") + message);
        }
    }

    public void trackLaunch(Context context) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    // Runs fetchPluginValue on the singleton, creating it first if needed
    public void fetchPluginValueOnInstance(Context context) {
        // Reads the field without the class lock, then creates the object if absent, so the call
        // lands on the shared object rather than on this one.
        if (instance == null) {
            initInstance();
        }
        instance.fetchPluginValue(context);
    }

    public void resetQuota(String value) {
        // Controlled by sendEnabled, unlike resetSession, which uses fetchEnabled; takes no
        // Context because the factory and setter here need none.
        if (!RemoteConfig.sendEnabled) {
            return;
        }
        Logger.log(StringDecoder.decode("") + value);
        String errorMessage = null;
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            // A static no-argument factory is invoked with a null receiver, and its result
            // receives the one-String setter call.
            java.lang.reflect.Method factoryMethod = targetClass.getMethod(StringDecoder.decode(""));
            Object instance = factoryMethod.invoke(null);
            java.lang.reflect.Method setterMethod = targetClass
                    .getMethod(StringDecoder.decode(""), String.class);
            setterMethod.invoke(instance, value);
        } catch (Exception ex) {
            errorMessage = String.valueOf(ex);
        } catch (Error err) {
            errorMessage = String.valueOf(err);
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            Logger.error(StringDecoder.decode("") + errorMessage);
        }
    }

    public void resetSession(String value) {
        // Same reflective steps as resetQuota but switched by fetchEnabled, so the two can be
        // enabled independently.
        if (!RemoteConfig.fetchEnabled) {
            return;
        }
        Logger.log(StringDecoder.decode("") + value);
        String errorMessage = null;
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(""));
            // Any Exception or Error from class lookup, factory or setter ends in a single error
            // log line; nothing is returned to the caller.
            java.lang.reflect.Method factoryMethod = targetClass.getMethod(StringDecoder.decode(""));
            Object instance = factoryMethod.invoke(null);
            java.lang.reflect.Method setterMethod = targetClass
                    .getMethod(StringDecoder.decode(""), String.class);
            setterMethod.invoke(instance, value);
        } catch (Exception ex) {
            errorMessage = String.valueOf(ex);
        } catch (Error err) {
            errorMessage = String.valueOf(err);
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            Logger.error(StringDecoder.decode("") + errorMessage);
        }
    }

    public void reportPurchaseSuccess(Context context, String category, String action, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Builds its parameters through putNonEmpty exactly as the purchase request and cancel
        // reports do; only the event name differs.
        putNonEmpty(params, category, action, label);

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportPurchaseCancel(Context context, String category, String action, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        putNonEmpty(params, category, action, label);

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportUserADReward(Context context, String category, String action, String label, String value) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // Category and action are added in full when non-empty, while label and value below are
        // also cut to 99 characters when longer than 100.
        if (!TextUtils.isEmpty(category)) {
            params.put(StringDecoder.decode(""), category);
        }
        if (!TextUtils.isEmpty(action)) {
            params.put(StringDecoder.decode(""), action);
        }
        if (!TextUtils.isEmpty(label)) {
            if (label.length() > 100) {
                params.put(StringDecoder.decode(""), label.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), label);
            }
        }
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 100) {
                params.put(StringDecoder.decode(""), value.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), value);
            }
        }

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportSubRequest(Context context, String category, String action, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        putNonEmpty(params, category, action, label);

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportLogOutSuccess(Context context) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        // Dispatches with a null parameter map rather than an empty one.
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), null);
    }

    public void trackNote(Context context, String note) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(note)) {
            params.put(StringDecoder.decode(""), note);
        }

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportLogInSuccess(Context context, String name) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The name is put even when null or empty, followed by a fixed decoded value.
        params.put(StringDecoder.decode(""), name);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void trackAndSetFlag(Context context, String event, String value) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // Both event and value are put as given, including null, before the event is dispatched.
        params.put(StringDecoder.decode(""), event);
        params.put(StringDecoder.decode(""), value);
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);

        // One particular event also sets a stored flag
        if (StringDecoder.decode("").equals(event)) {
            // Set only after the dispatch call returns; calling equals on the decoded constant
            // means a null event simply fails the test.
            KeyValueStore.put(StringDecoder.decode(""), true);
        }
    }

    public void reportLogInFailed(Context context, String event, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put(StringDecoder.decode(""), event);
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        if (!TextUtils.isEmpty(label)) {
            if (label.length() > 100) {
                params.put(StringDecoder.decode(""), label.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), label);
            }
        }
        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportPurchaseFailed(Context context, String category, String action, String label, String value) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The three optional fields go through putNonEmpty; the extra value is handled separately
        // with the same 99-character cut.
        putNonEmpty(params, category, action, label);
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 100) {
                params.put(StringDecoder.decode(""), value.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), value);
            }
        }

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportSubSuccess(Context context, String category, String action, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        putNonEmpty(params, category, action, label);

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportSubCancel(Context context, String category, String action, String label) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        putNonEmpty(params, category, action, label);

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportSubFailed(Context context, String category, String action, String label, String value) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }

        // Follows the same steps as reportPurchaseFailed, with only the event name differing.
        HashMap<String, String> params = new HashMap<String, String>();
        putNonEmpty(params, category, action, label);
        if (!TextUtils.isEmpty(value)) {
            if (value.length() > 100) {
                params.put(StringDecoder.decode(""), value.substring(0, 99));
            } else {
                params.put(StringDecoder.decode(""), value);
            }
        }

        EventReporter.dispatchEvent(context, StringDecoder.decode(""), params);
    }

    public void reportCustomEvent(Context context, String eventId, Map<String, String> params) {
        if (RemoteConfig.useCache) {
            Logger.log(StringDecoder.decode(""));
            return;
        }
        // A null or empty id is dropped without any log line, unlike the useCache branch above.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // The caller's map is passed on as given, so a null map is dispatched as null.
        EventReporter.dispatchEvent(context, eventId, params);
    }

    /**
     * Puts each argument under its own decoded key only when it is non-null and non-empty, so an
     * absent field is left out of the map rather than sent as an empty string.
     */
    public final void putNonEmpty(Map<String, String> params, String field1, String field2, String field3) {
        if (!TextUtils.isEmpty(field1)) {
            params.put(StringDecoder.decode(""), field1);
        }
        if (!TextUtils.isEmpty(field2)) {
            params.put(StringDecoder.decode(""), field2);
        }
        if (!TextUtils.isEmpty(field3)) {
            params.put(StringDecoder.decode(""), field3);
        }
    }
}
