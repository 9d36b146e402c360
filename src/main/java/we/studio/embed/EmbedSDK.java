/*
 * Acts as the static entry point of an analytics layer: a lazily created singleton exposes chained
 * setters that only write flags, intervals and a URL into RemoteConfig's static fields, plus a
 * one-time init. init opens KeyValueStore, loads stored timestamps, reports an install when a
 * stored key is absent and registers an ActivityCallbacks on the Application. Static helpers split
 * delimited strings into event filter lists for EventReporter, keep extra event parameters in
 * ExtraParamsStore, and pass each report call unchanged to the AnalyticsManager singleton. init
 * overwrites only useCache, lastFetchTime and retryCount, none of which the setters touch, so
 * setter values given before init stay in place.
 */
package we.studio.embed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.ActivityCallbacks;
import unnamed.Logger;
import unnamed.KeyValueStore;
import unnamed.ExtraParamsStore;
import unnamed.StringTable;
import unnamed.EventReporter;
import unnamed.AnalyticsManager;
import unnamed.RemoteConfig;

public class EmbedSDK {
    /**
     * Shared singleton, created lazily by createInstance under the class lock and returned by each
     * enable setter so calls can be chained.
     */
    public static EmbedSDK instance;
    /**
     * Static, so the one-time guard in init covers every instance; nothing in this class resets it
     * to false.
     */
    public static boolean initialized;

    static {
        // Runs a StringTable lookup once, when the class is first loaded and before any other
        // member is used.
        StringTable.decode("");
    }

    /**
     * The null check and the construction happen under the class monitor, so concurrent first
     * calls produce one instance and later calls leave it as it is.
     */
    public static void createInstance() {
        synchronized (EmbedSDK.class) {
            if (instance == null) {
                instance = new EmbedSDK();
            }}
    }

    /**
     * Must run after KeyValueStore.init(context), which init does first; the (Long) casts expect
     * the stored entries to be Long values and throw ClassCastException otherwise.
     */
    public static void loadTimestamps() {
        // stored fetch timestamp, zero by default
        RemoteConfig.lastFetchTime = (Long) KeyValueStore.get(StringTable.decode(""), Long.valueOf(0L));
        // stored load timestamp, current time by default
        RemoteConfig.retryCount = (Long) KeyValueStore.get(StringTable.decode(""), Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Java monitors are reentrant, so calling createInstance while already holding the
     * EmbedSDK.class lock does not block.
     */
    public static EmbedSDK getInstance() {
        synchronized (EmbedSDK.class) {
            if (instance == null) {
                createInstance();
            }
        }
        return instance;
    }

    /**
     * Like the other enable setters, writes one static RemoteConfig flag and returns the shared
     * instance, e.g. getInstance().enableDebugMode(true).init(ctx).
     */
    public EmbedSDK enableAppsFlyer(boolean enableAppsFlyer) {
        RemoteConfig.fetchEnabled = enableAppsFlyer;
        return this.instance;
    }

    public EmbedSDK enableWhiteList(boolean enableWhiteList) {
        RemoteConfig.reportEnabled = enableWhiteList;
        return this.instance;
    }

    public EmbedSDK enableBlackList(boolean enableBlackList) {
        RemoteConfig.trackEnabled = enableBlackList;
        return this.instance;
    }

    public EmbedSDK enableUmeng(boolean enableUmeng) {
        RemoteConfig.umengEnabled = enableUmeng;
        return this.instance;
    }

    public EmbedSDK enableGoEvent(boolean enableGoEvent) {
        RemoteConfig.sendEnabled = enableGoEvent;
        return this.instance;
    }

    public EmbedSDK enableEventExpired(boolean enableEventExpired) {
        // The boolean is written to RemoteConfig.fixedInterval.
        RemoteConfig.fixedInterval = enableEventExpired;
        return this.instance;
    }

    public EmbedSDK enableFacebook(boolean enableFacebook) {
        RemoteConfig.facebookEnabled = enableFacebook;
        return this.instance;
    }

    public EmbedSDK enableDebugMode(boolean enableDebugMode) {
        RemoteConfig.debugEnabled = enableDebugMode;
        return this.instance;
    }

    public EmbedSDK enableFireBase(boolean enableFirebase) {
        RemoteConfig.sampleEnabled = enableFirebase;
        return this.instance;
    }

    /**
     * The URL is stored as given, with no null or format check here.
     */
    public EmbedSDK setEventExpiredConfigUrl(String configUrl) {
        RemoteConfig.endpointUrl = configUrl;
        return this.instance;
    }

    /**
     * Kept so the lifecycle callbacks are registered at most once per EmbedSDK object; it is
     * non-null after init reaches the registration step.
     */
    public ActivityCallbacks lifecycleCallbacks;

    /**
     * Locks on this object while the guard is static, so a second call on any instance only logs
     * and returns.
     */
    public synchronized void init(Context context) {
        if (initialized) {
            Logger.log(StringTable.decode(""));
            return;
        }
        // Set before the work below, so if a later step throws, the SDK still counts as
        // initialised and a repeated call returns early.
        initialized = true;
        RemoteConfig.useCache = false; // AnalyticsManager's reports wait for this ("not initialised", true until init)
        Logger.log(StringTable.decode(""));
        KeyValueStore.init(context);
        loadTimestamps();
        // The install state is read from whether a key exists, not from its value, and only after
        // KeyValueStore.init has opened the store.
        boolean isInstalled = KeyValueStore.contains(StringTable.decode(""));
        if (!isInstalled) {
            // report install when not yet recorded
            AnalyticsManager.getInstance().reportInstall(context);
        }
        // register activity lifecycle callbacks
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new ActivityCallbacks();
            Context applicationContext = context.getApplicationContext();
            // On Android, getApplicationContext() normally returns the Application object; if it
            // does not, this cast throws ClassCastException.
            Application app = (Application) applicationContext;
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        Logger.log(StringTable.decode(""));
    }

    public EmbedSDK setRefreshConfigTimeUnit(long hour) {
        // Stored as given in RemoteConfig.defaultInterval with no range check, so zero or negative
        // values pass through.
        RemoteConfig.defaultInterval = hour;
        return this;
    }

    public EmbedSDK setExpiredTimeUnit(long hour) {
        // Stored as given in RemoteConfig.refreshInterval with no range check; returns this rather
        // than the static instance.
        RemoteConfig.refreshInterval = hour;
        return this;
    }

    /**
     * A null or empty string leaves the current blacklist unchanged; otherwise String.split treats
     * the decoded separator as a regex and drops trailing empty pieces, so with a separator s the
     * input "asbs" gives [a, b].
     */
    public static void setBlacklist(String blacklist) {
        if(!TextUtils.isEmpty(blacklist)) {
            Logger.log(StringTable.decode("") + blacklist);
            String[] blacklistArray = blacklist.split(StringTable.decode(""));
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list;
            // EventReporter receives a resizable one.
            List<String> blacklistArrayList = new ArrayList<String>(Arrays.asList(blacklistArray));
            EventReporter.setBlacklist(blacklistArrayList);
        }
    }

    /**
     * Passes the list straight through with no empty check, so null or an empty list reach
     * EventReporter unchanged.
     */
    public static void setBlacklist(List<String> blacklist) {
        EventReporter.setBlacklist(blacklist);
    }

    /**
     * Uses the same split rules as the String blacklist setter but fills the whitelist.
     */
    public static void setWhitelist(String whitelist) {
        if(!TextUtils.isEmpty(whitelist)) {
            Logger.log(StringTable.decode("") + whitelist);
            String[] whitelistArray = whitelist.split(StringTable.decode(""));
            List<String> whitelistArrayList = new ArrayList<String>(Arrays.asList(whitelistArray));
            EventReporter.setWhitelist(whitelistArrayList);
        }
	}

    /**
     * Passed through unchecked, as with the List blacklist setter.
     */
    public static void setWhitelist(List<String> whitelist) {
		EventReporter.setWhitelist(whitelist);
    }

    /** set event extra parameter */
    public static void setEventProperty(Context context, String key, String value) {
        // make sure the extra params module is loaded
        if(!ExtraParamsStore.isInitialized()) {
            // Initialising lazily here lets extra parameters be set before init(context) has run,
            // or without it.
            ExtraParamsStore.init(context);
        }
        // call extra params module
        ExtraParamsStore.put(key, value);
        Logger.log(StringTable.decode("") + key +StringTable.decode("") + value);
    }

    /** remove event extra parameter */
    public static void removeEventProperty(Context context, String key) {
        // make sure the extra params module is loaded
        if(!ExtraParamsStore.isInitialized()) {
            ExtraParamsStore.init(context);
        }
        // call extra params module
        ExtraParamsStore.remove(key);
        Logger.log(StringTable.decode("") + key);
    }

    /** set user app id */
    public static void setUserAppId(Context context, String id) {
        // Stores the id first, then resets session and quota with the same id, in that order.
        AnalyticsManager.getInstance().setUserAppId(context, id);
        AnalyticsManager.getInstance().resetSession(id);
        AnalyticsManager.getInstance().resetQuota(id);
    }

    /** report sign up success */
    public static void reportSignUpSuccess(Context context,String method) {
        AnalyticsManager.getInstance().reportSignUpSuccess(context, method);
    }

    /** report sign up failure */
    public static void reportSignUpFailed(Context context,String method, String desc) {
        AnalyticsManager.getInstance().reportSignUpFailed(context, method, desc);
    }

    /** report log in success */
    public static void reportLogInSuccess(Context context, String method) {
        AnalyticsManager.getInstance().reportLogInSuccess(context, method);
    }

    /** report log in failure */
    public static void reportLogInFailed(Context context, String method, String desc) {
        AnalyticsManager.getInstance().reportLogInFailed(context, method, desc);
    }

    /** report purchase request */
    public static void reportPurchaseRequest(Context context, String type, String product, String price) {
        AnalyticsManager.getInstance().reportPurchaseRequest(context, type, product, price);
    }

    /** report purchase success */
    public static void reportPurchaseSuccess(Context context, String type, String product, String price) {
        AnalyticsManager.getInstance().reportPurchaseSuccess(context, type, product, price);
    }

    /** report purchase failure */
    public static void reportPurchaseFailed(Context context, String type, String product, String price, String desc) {
        AnalyticsManager.getInstance().reportPurchaseFailed(context, type, product, price, desc);
    }

    /** report purchase cancel */
    public static void reportPurchaseCancel(Context context, String type, String product, String price) {
        AnalyticsManager.getInstance().reportPurchaseCancel(context, type, product, price);
    }

    /** report sub request */
    public static void reportSubRequest(Context context, String type, String product, String price) {
        AnalyticsManager.getInstance().reportSubRequest(context, type, product, price);
    }

    /** report sub success */
    public static void reportSubSuccess(Context context, String type, String product, String price) {
        AnalyticsManager.getInstance().reportSubSuccess(context, type, product, price);
    }

    /** report sub failure */
    public static void reportSubFailed(Context context, String type, String product, String price, String desc) {
        AnalyticsManager.getInstance().reportSubFailed(context, type, product, price, desc);
    }

    /** report sub cancel */
    public static void reportSubCancel(Context context, String type, String product, String price) {
        AnalyticsManager.getInstance().reportSubCancel(context, type, product, price);
    }

    /** report ad reward */
    public static void reportUserADReward(Context context, String ad_provider, String ad_product, String price, String ad_type) {
        AnalyticsManager.getInstance().reportUserADReward(context, ad_provider, ad_product, price, ad_type);
    }

    /** report log out success */
    public static void reportLogOutSuccess(Context context) {
        AnalyticsManager.getInstance().reportLogOutSuccess(context);
    }

    /** report log out failure */
    public static void reportLogOutFailed(Context context, String desc) {
        AnalyticsManager.getInstance().reportLogOutFailed(context, desc);
    }

    /** report custom event */
    public static void reportCustomEvent(Context context, String event_name, Map<String, String> dataList) {
        // The event name and map are passed as given, with no copy or null check here.
        AnalyticsManager.getInstance().reportCustomEvent(context, event_name, dataList);
    }

    public static void setUserProperty(Context context, String key, String value) {
        // Sent to forwardToPlugin rather than a report method; key and value are neither logged
        // nor validated here.
        AnalyticsManager.getInstance().forwardToPlugin(context, key, value);
    }

}
