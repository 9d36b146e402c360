/*
 * Holds process-wide settings in static fields, gives them defaults in the static initializer and
 * derives intervals and timeouts from them. With fixedInterval left at its default of true, the
 * two interval getters return multiples of refreshInterval. Otherwise they read a timestamp from
 * KeyValueStore, call fetchRemoteConfig once more than defaultInterval seconds have passed, and
 * return cachedInterval times refreshInterval. fetchRemoteConfig requests endpointUrl through
 * RemoteFetcher and, on success, keeps the parsed interval and the fetch time in these fields and
 * in KeyValueStore. The timeout getters prefer values from EventFilter.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemoteConfig {

    public static boolean fixedInterval;

    public static boolean reportEnabled;

    public static boolean trackEnabled;

    public static boolean debugEnabled;

    public static boolean sendEnabled;

    public static boolean fetchEnabled;

    public static boolean useCache;

    public static boolean sampleEnabled;

    public static boolean logEnabled;

    public static boolean umengEnabled;

    public static boolean facebookEnabled;

    /**
     * Stays 0 until a fetch succeeds, so the non-fixed interval getters return 0 until then.
     */
    public static long cachedInterval;

    public static long defaultInterval;

    public static long retryCount;

    public static long refreshInterval;

    public static long foregroundTimeout;

    public static long backgroundTimeout;

    /**
     * Set before the interval text is parsed, so a response with unparseable text still updates
     * this field but leaves cachedInterval and the store unchanged.
     */
    public static long lastFetchTime;

    public static String endpointUrl;

    public static List<String> entries;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        entries = new ArrayList<>();
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));
        entries.add(StringDecoder.decode(""));

        debugEnabled = false;
        // defaultInterval is compared with elapsed seconds, so with 3600 a fetch starts once more
        // than 3600 seconds have passed since the stored timestamp. refreshInterval is the base
        // multiplier for both interval getters.
        defaultInterval = 3600L;
        refreshInterval = 86400L;
        sendEnabled = false;
        fetchEnabled = true;
        useCache = true;
        fixedInterval = true;
        sampleEnabled = true;
        logEnabled = true;
        foregroundTimeout = 180L;
        backgroundTimeout = 180L;
        endpointUrl = "";
        lastFetchTime = 0L;
        cachedInterval = 0L;
        retryCount = 0L;
    }

    /**
     * 更新时间
     */
    public static long getUpdateInterval() {
        // Always returns 600, written as ten times sixty; no field affects it.
        return 10 * 60;
    }

    /**
     * 重试间隔时间
     */
    public static long getRetryInterval() {
        if (RemoteConfig.fixedInterval) {
            // With the default refreshInterval of 86400, this returns 345600.
            return RemoteConfig.refreshInterval * 4;
        } else if (TextUtils.isEmpty(endpointUrl)) {
            // With no endpoint no fetch can run, so the largest long is returned.
            return Long.MAX_VALUE;
        } else {
            long lastFetchTime;
            try {
                // The timestamp defaults to 0 when absent, so the first call sees a very large
                // elapsed time and starts a fetch; the integer division truncates to whole seconds
                // before Math.round runs.
                lastFetchTime = (long) KeyValueStore.get(StringDecoder.decode(""), 0L);
                if (Math.round((System.currentTimeMillis() - lastFetchTime) / 1000) > RemoteConfig.defaultInterval) {
                    RemoteConfig.fetchRemoteConfig();
                }
                // Uses whatever cachedInterval holds when this line runs; a value of 3 gives 3 *
                // 86400 = 259200.
                return RemoteConfig.cachedInterval * RemoteConfig.refreshInterval;
            } catch (Exception e) {
                e.printStackTrace();
                return Long.MAX_VALUE;
            }
        }
    }

    /**
     * 获取刷新间隔
     */
    public static long getRefreshInterval() {
        if (RemoteConfig.fixedInterval) {
            // Same as getRetryInterval, except that the fixed branch doubles refreshInterval,
            // giving 172800 by default.
            return RemoteConfig.refreshInterval * 2;
        } else if (TextUtils.isEmpty(endpointUrl)) {
            return Long.MAX_VALUE;
        } else {
            long lastFetchTime;
            try {
                lastFetchTime = (long) KeyValueStore.get(StringDecoder.decode(""), 0L);
                if (Math.round((System.currentTimeMillis() - lastFetchTime) / 1000) > RemoteConfig.defaultInterval) {
                    RemoteConfig.fetchRemoteConfig();
                }
                return RemoteConfig.cachedInterval * RemoteConfig.refreshInterval;
            } catch (Exception e) {
                e.printStackTrace();
                return Long.MAX_VALUE;
            }
        }
    }

    /**
     * 前台超时时间
     */
    public static long getForegroundTimeout() {

        try {

            // A non-empty value from EventFilter takes priority; one that Long.parseLong rejects
            // is logged and the 180 default is returned.
            String val = EventFilter.getForegroundValue();
            if (!TextUtils.isEmpty(val)) {
                return Long.parseLong(val);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("") + e.getMessage());
        }

        return foregroundTimeout;
    }

    /**
     * 后台超时时间
     */
    public static long getBackgroundTimeout() {

        try {
            // Follows getForegroundTimeout, using the background value and backgroundTimeout.
            String val = EventFilter.getBackgroundValue();
            if (!TextUtils.isEmpty(val)) {
                return Long.parseLong(val);
            }
        } catch (Exception e) {
            Logger.error(StringDecoder.decode("") + e.getMessage());
        }

        return backgroundTimeout;
    }

    /**
     * 请求节点拉取数据
     */
    public static void fetchRemoteConfig() {

        Logger.debug(StringDecoder.decode(""));

        if (TextUtils.isEmpty(endpointUrl)) {
            return;
        }

        RemoteFetcher.fetch(endpointUrl, new RemoteFetcher.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                try {

                    // The response must be a JSON object holding a nested object with a string
                    // field; bad JSON, a missing key or non-numeric text throws here and is only
                    // printed.
                    String intervalText = new JSONObject(response).getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
                    RemoteConfig.lastFetchTime = System.currentTimeMillis();
                    RemoteConfig.cachedInterval = Long.parseLong(intervalText);

                    // Stores the interval and the fetch time so later interval getters can compare
                    // against the saved timestamp.
                    KeyValueStore.put(StringDecoder.decode(""), Long.parseLong(intervalText));
                    KeyValueStore.put(StringDecoder.decode(""), RemoteConfig.lastFetchTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                super.onFailure(errorCode, errorMessage, throwable);
            }
        });
    }
}
