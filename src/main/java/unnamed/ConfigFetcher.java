/*
 * Periodic worker that fetches the remote app-log configuration, checks it and writes each setting
 * to shared preferences. execute builds a request body tagged "ss_app_log" with the device header
 * and posts it to the config URL. It accepts the reply only if the reply carries the same
 * magic_tag. The "config" object from the reply goes to ConfigDispatcher, is cached in ConfigStore
 * and is written key by key, and out-of-range values remove their key. The time of the last
 * accepted config is stored under app_log_last_config_time and passed back to BaseWorker through
 * the constructor, and getInterval asks for one hour between runs.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher extends BaseWorker {

    public ConfigFetcher(AppContext appContext) {
        // Seeds BaseWorker with the same timestamp key that execute writes after each accepted
        // config, or zero when it was never stored.
        super(appContext, appContext.configStore.prefs.getLong("app_log_last_config_time", 0L));
    }

    @Override
    public boolean execute() throws JSONException {
        DeviceHeader header = appContext.deviceHeader;
        JSONObject launch = header.getHeader();
        // With header state 0 or no launch header, the run reports failure before any network
        // call.
        if (header.getState() == 0 || launch == null) {
            return false;
        }

        JSONObject reqParams = new JSONObject();
        reqParams.put("magic_tag", "ss_app_log");
        reqParams.put("header", launch);
        reqParams.put("_gen_time", System.currentTimeMillis());
        String url = ApiUtils.appendParams(UrlBuilder.build(appContext.context, header.getHeader(), new StringBuilder(appContext.getUrlConfig().getConfigUrl()), true), ApiUtils.PARAM_KEYS);
        HashMap<String, String> header0 = ApiUtils.createHeaders();
        String recvJson = null;
        JSONObject res = null;
        // Any encoding or network exception is swallowed and leaves recvJson null, which later
        // fails the magic_tag check.
        try {
            byte[] reqData = EncodingUtils.encode(reqParams.toString());
            recvJson = LogSettings.getNetClient().post(url, reqData, header0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (recvJson != null) {
            try {
                res = new JSONObject(recvJson);
                ApiUtils.checkResponse(res);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        boolean success = true;

        // A reply counts only when it parsed and echoes the request's magic_tag; otherwise config
        // stays null.
        if (res == null || !"ss_app_log".equals(res.optString("magic_tag", ""))) {
            success = false;
        }

        JSONObject config = null;
        if (success) {
            config = res.optJSONObject("config");
        }

        ConfigStore q = appContext.configStore;
        // Dispatch runs even when the fetch failed, with config null; the flag says whether the
        // new config differs from the cached one according to JsonUtils.isSame.
        ConfigDispatcher.getInstance().dispatch(!JsonUtils.isSame(config, q.config), config);

        if (config != null) {
            // -1 means the key is absent; 0 allows and any positive value forbids phone detail
            // reporting, and the same value is persisted further down.
            int fopt = config.optInt("forbid_report_phone_detail_info", -1);
            if (fopt >= 0) {
                LogSettings.setForbidReportPhoneDetail(fopt > 0);
            }
            if (LogUtils.debugEnabled) {
                LogUtils.log("setConfig, " + config.toString(), (Throwable) null);
            }

            q.config = config;
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = q.prefs.edit();

            long okLong;

            // 设置 session interval，有效范围1~604800秒，超出范围则移除
            okLong = config.optInt("session_interval", 0);
            // Seconds in 1..604800 (seven days) are stored as milliseconds, e.g. 1800 becomes
            // 1800000; anything else, including an absent key read as 0, removes the stored value.
            if (okLong > 0 && okLong <= 604800) {
                okLong *= 1000;
                editor.putLong("session_interval", okLong);
            } else {
                editor.remove("session_interval");
            }

            // 设置批量事件间隔，有效范围 1s~7days 范围外不设置
            okLong = config.optInt("batch_event_interval", 0);
            if (okLong > 0 && okLong <= 604800) {
                okLong *= 1000;
                editor.putLong("batch_event_interval", okLong);
            } else {
                editor.remove("batch_event_interval");
            }

            // 设置 send_launch_timely，有效范围 1s~7days 范围外不设置
            okLong = config.optInt("send_launch_timely", 0);
            if (okLong > 0 && okLong <= 604800) {
                // Unlike the interval keys, this one is stored as raw seconds in an int.
                editor.putInt("send_launch_timely", (int) okLong);
            } else {
                editor.remove("send_launch_timely");
            }

            //abtest config http request interval
            okLong = config.optInt("abtest_fetch_interval", 0);//最小值需>20s,单位时间秒
            // The lower bound is exclusive: 20 is rejected and removed, 21 is stored as 21000 ms.
            if (okLong > 20 && okLong <= 604800) {
                okLong *= 1000;
                editor.putLong("abtest_fetch_interval", okLong);
            } else {
                editor.remove("abtest_fetch_interval");
            }

            //abtest log collect switch
            boolean collectAbLog = config.optBoolean("bav_log_collect", true);//默认true
            // Only true is written and false removes the key, while the in-memory LogUtils flag
            // follows the value either way.
            if (collectAbLog) {
                editor.putBoolean("bav_log_collect", true);
            } else {
                editor.remove("bav_log_collect");
            }
            LogUtils.logCollectEnabled = collectAbLog;

            boolean hasAbConfig = config.optBoolean("bav_ab_config", false);
            if (hasAbConfig) {
                editor.putBoolean("bav_ab_config", true);//默认false
            } else {
                editor.remove("bav_ab_config");
            }

            //实时上传的埋点
            JSONArray realTimeEvents = config.optJSONArray("real_time_events");
            // Stored as JSON text; a missing or empty array removes the key.
            if (realTimeEvents != null && realTimeEvents.length() > 0) {
                editor.putString("real_time_events", realTimeEvents.toString());
            } else {
                editor.remove("real_time_events");
            }
            //清空缓存，下次使用的时候重新计算一下
            q.realTimeEvents = null;


            //设置监控的比例
            int monitorRate = config.optInt("bav_monitor_rate", 0);//默认为0
            // Only 1..100 is kept; 0 or anything above 100 removes the key.
            if (monitorRate > 0 && monitorRate <= 100) {
                editor.putInt("bav_monitor_rate", monitorRate);
            } else {
                editor.remove("bav_monitor_rate");
            }

            //设置监控的端口
            int port = config.optInt("http_monitor_port", 0);//默认为0
            // There is no else branch, so a missing or non-positive port leaves any previously
            // stored port in place.
            if (port > 0) {
                editor.putInt("http_monitor_port", port);
            }


            // The timestamp goes in the same batch as the settings, so it only moves when a config
            // was accepted.
            editor.putLong("app_log_last_config_time", currentTimeMillis);

            int reportPhoneDetail = config.optInt("forbid_report_phone_detail_info", -1);
            if (reportPhoneDetail >= 0) {
                editor.putBoolean("forbid_report_phone_detail_info", reportPhoneDetail > 0);
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the read on the next statement already sees the new values.
            editor.apply();

            // When this config had no forbid key, this keeps the earlier stored value, or false if
            // none was ever stored.
            header.forbidReportPhoneDetail = q.prefs.getBoolean("forbid_report_phone_detail_info", false);

            if (!header.canReportPhoneDetail()) {
                // The SIM serial is cleared from the header whenever phone detail reporting is not
                // allowed.
                header.put("sim_serial_number", (Object) null);
            }

            return true;
        }
        return false;
    }

    @Override
    public long getInterval() {
        // One hour in milliseconds.
        return 3600000L;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getTaskName() {
        return "configer";
    }

    @Override
    public long[] getRetryIntervals() {
        return Timings.CONFIG_INTERVALS;
    }
}
