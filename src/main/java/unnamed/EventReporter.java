/*
 * Routes analytics events to several reporting back ends that are reached only through reflection,
 * after filtering them against static event lists and remote configuration. dispatchEvent is the
 * entry point. It drops blacklisted or filtered events, merges common parameters into the caller's
 * map, and reports once through reportWithParams. It then uses a time window and the secondary and
 * delayed lists to decide whether to also call the four other report methods. The three lists are
 * public, static and mutable, so every caller shares them. Each report method catches every
 * Exception and Error and only logs it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventReporter {
	/**
	 * 开关打开时直接跳过、不做任何上报的事件列表
	 */
	public static List<String> primaryEvents = new ArrayList<>();

	/**
	 * 这里列出需要作为冗余上报的事件列表；
	 * 在次级上报策略中使用。
	 */
	public static List<String> secondaryEvents = new ArrayList<>();

	/**
	 * 这里的事件列表使用低频上报策略
	 */
	public static List<String> delayedEvents = new ArrayList<>();

	// 默认的冗余上报事件
	static {
		// Seeds the secondary list when the class loads, so setWhitelist later appends to these
		// entries instead of replacing them.
		secondaryEvents.add(StringTable.get(""));
		secondaryEvents.add(StringTable.get(""));
		secondaryEvents.add(StringTable.get(""));
	}

	/**
	 * Appends without checking for duplicates; a null argument adds nothing. The list is
	 * re-created here if a caller set the public field to null.
	 */
	public static void setBlacklist(List<String> eventList) {
		if (primaryEvents == null) {
			primaryEvents = new ArrayList<>();
		}

		if (eventList != null) {
			primaryEvents.addAll(eventList);
		}
	}

	/**
	 * Only secondaryEvents receives the given events; delayedEvents is re-created when null but
	 * never filled here, so it holds only what callers add to the field directly.
	 */
	public static void setWhitelist(List<String> eventList) {
		if (secondaryEvents == null) {
			secondaryEvents = new ArrayList<>();
		}

		if (delayedEvents == null) {
			delayedEvents = new ArrayList<>();
		}

		if (eventList != null) {
			secondaryEvents.addAll(eventList);
		}
	}

	/**
	 * 上报事件：先取实例，再以 Bundle 传参上报
	 */
	public static void reportViaBundle(Context context, String eventName, Map<String, String> params) {
		Logger.log(StringTable.get("") + eventName);

		Object instance = null;
		String errorMsg = null;

		// The first reflective step obtains an instance from a static factory that takes a
		// Context. On any failure instance stays null and the method returns after logging, so the
		// second step runs only with a real instance.
		try {
			Class analyticsClass = Class.forName(StringTable.get(""));
			Method method = analyticsClass.getMethod(StringTable.get(""), Context.class);
			instance = method.invoke(null, context);
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		} catch (Error e) {
			errorMsg = String.valueOf(e);
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.error(StringTable.get("") + errorMsg);
		}

		if (instance == null) {
			return;
		}

		// Entries whose key or value is null or empty are dropped, so {"a":"1","b":""} yields a
		// bundle holding only "a".
		Bundle bundle = new Bundle();

		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
					bundle.putString(entry.getKey(), entry.getValue());
				}
			}
		}

		try {
			Class analyticsClass = Class.forName(StringTable.get(""));
			Method method = analyticsClass.getMethod(StringTable.get(""), String.class, Bundle.class);
			method.invoke(instance, eventName, bundle);
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		} catch (Error e) {
			errorMsg = String.valueOf(e);
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.error(StringTable.get("") + errorMsg);
		}
	}

	/**
	 * 以 Bundle 传参上报事件
	 */
	public static void reportWithBundle(Context context, String eventName, Map<String, String> params) {
		Logger.log(StringTable.get("") + eventName);

		Bundle bundle = new Bundle();

		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
					bundle.putString(entry.getKey(), entry.getValue());
				}
			}
		}

		String errorMsg = null;

		// Unlike reportViaBundle, the instance lookup and the event call share one try, so a
		// failure in either is logged once with the same prefix.
		try {
			Class analyticsClass = Class.forName(StringTable.get(""));
			Method getInstanceMethod = analyticsClass.getMethod(StringTable.get(""), Context.class);

			Object instance = getInstanceMethod.invoke(null, context);

			Method logEventMethod = analyticsClass.getMethod(StringTable.get(""), String.class, Bundle.class);
			logEventMethod.invoke(instance, eventName, bundle);
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		} catch (Error e) {
			errorMsg = String.valueOf(e);
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.error(StringTable.get("") + errorMsg);
		}
	}

	/**
	 * 以 Map 传参、通过实例上报事件
	 */
	public static void reportWithParams(Context context, String eventName, Map<String, String> params) {
		Logger.log(StringTable.get("") + eventName);

		// Builds a filtered copy of the parameters and logs each kept pair; the caller's map is
		// not changed here.
		Map<String, String> paramMap = new HashMap<>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
					Logger.log(entry.getKey() + StringTable.get("") + entry.getValue());

					paramMap.put(entry.getKey(), entry.getValue());
				}
			}
		}

		String errorMsg = null;

		try {
			Class aClazz = Class.forName(StringTable.get(""));
			// Uses a no-argument static factory, then an instance method taking (Context, String,
			// Map).
			Method getInstanceMethod = aClazz.getMethod(StringTable.get(""));
			Object aEvent = getInstanceMethod.invoke(null);

			Method logEventMethod = aClazz.getMethod(StringTable.get(""), Context.class, String.class, Map.class);
			logEventMethod.invoke(aEvent, context, eventName, paramMap);
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		} catch (Error e) {
			errorMsg = String.valueOf(e);
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.error(StringTable.get("") + errorMsg);
		}
	}



	/**
	 * 以 Map 传参、通过静态方法上报事件
	 */
	public static void reportStatic(Context context, String eventName, Map<String, String> params) {
		Logger.log(StringTable.get("") + eventName);

		Map<String, String> paramMap = new HashMap<>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {

					paramMap.put(entry.getKey(), entry.getValue());
				}
			}
		}

		String errorMsg = null;

		try {
			Class aClazz = Class.forName(StringTable.get(""));

			// getDeclaredMethod searches only the named class itself, not its superclasses. The
			// null receiver in invoke requires the method to be static.
			Method mMethod = aClazz.getDeclaredMethod(StringTable.get(""), Context.class, String.class,
					Map.class);
			mMethod.invoke(null, context, eventName, paramMap);
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		} catch (Error e) {
			errorMsg = String.valueOf(e);
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.error(StringTable.get("") + errorMsg);
		}
	}

	/**
	 * 以 Map 传参、通过实例上报事件
	 */
	public static void reportToProvider(Context context, String eventName, Map<String, String> params) {
		Logger.log(StringTable.get("") + eventName);

		Map<String, String> paramMap = new HashMap<>();
		if (params != null && !params.isEmpty()) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
					Logger.log(entry.getKey() + StringTable.get("") + entry.getValue());

					paramMap.put(entry.getKey(), entry.getValue());
				}
			}
		}

		String errorMsg = null;

		try {
			Class aClazz = Class.forName(StringTable.get(""));

			Method getInstanceMethod = aClazz.getMethod(StringTable.get(""));
			Object aEvent = getInstanceMethod.invoke(null);

			Method logEventMethod = aClazz.getMethod(StringTable.get(""), Context.class,
					String.class, Map.class);
			logEventMethod.invoke(aEvent, context, eventName, paramMap);
		} catch (Exception e) {
			errorMsg = String.valueOf(e);
		} catch (Error e) {
			errorMsg = String.valueOf(e);
		}

		if (!TextUtils.isEmpty(errorMsg)) {
			Logger.error(StringTable.get("") + errorMsg);
		}
	}



	/**
	 * 埋点发送
	 *
	 * @param eventName 统计类型
	 */
	public static void dispatchEvent(Context context, String eventName, Map<String, String> params) {
		// The blacklist applies only while trackEnabled is true; otherwise primaryEvents is
		// ignored entirely.
		boolean enabled = RemoteConfig.trackEnabled;
		if (enabled) {
			if (primaryEvents != null && primaryEvents.contains(eventName)) {
				Logger.log(StringTable.get("") + eventName + StringTable.get(""));
				return;
			}
		}

		if (EventFilter.isFiltered(eventName)) {
			return;
		}

		// A non-null map from the caller is filled in place below, so the caller sees the merged
		// common parameters afterwards.
		if (params == null) {
			params = new HashMap<>();
		}

		try {
			// Common parameters are loaded lazily on the first dispatch. Any exception while
			// reading them is swallowed, and the event still goes out with only the caller's
			// parameters.
			if (!ExtraParamsStore.isInitialized()) {
				ExtraParamsStore.init(context);
			}

			Map<String, Object> commonParams = ExtraParamsStore.getParams();

			if (commonParams != null && !commonParams.isEmpty()) {
				for (Map.Entry<String, Object> entry : commonParams.entrySet()) {
					if (entry != null) {
						if (!TextUtils.isEmpty(entry.getKey())) {
							if (entry.getValue() != null) {
								// Caller values take precedence: caller {"uid":"7"} plus common
								// {"uid":"9","v":"2"} gives {"uid":"7","v":"2"}.
								if (!params.containsKey(entry.getKey())) {
									Logger.log(StringTable.get("") + entry.getKey() + StringTable.get("") + entry.getValue().toString());
									params.put(entry.getKey(), entry.getValue().toString());
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// 公共参数读取失败时忽略
		}

		// Every event that passes the filters above is reported here exactly once, before the
		// time-window and list checks that gate the extra reports.
		reportWithParams(context, eventName, params);

		// Treats RemoteConfig.retryCount as a start time in milliseconds and measures the elapsed
		// time from it.
		long actualRetryCost = System.currentTimeMillis() - RemoteConfig.retryCount;

		long lowTimestamp = RemoteConfig.getRefreshInterval();
		if (delayedEvents.contains(eventName)) {
			lowTimestamp = RemoteConfig.getRetryInterval();
		}

		// 超出时间窗口后不再进行后续上报
		if (Math.round(actualRetryCost / 1000) > lowTimestamp) {
			Logger.log(StringTable.get("") + eventName + StringTable.get(""));
			return;
		}

		// While reportEnabled is true, an event continues only if it appears in secondaryEvents or
		// delayedEvents. If secondaryEvents is null the check is skipped and every event
		// continues.
		if (RemoteConfig.reportEnabled) {
			if (secondaryEvents != null && !secondaryEvents.contains(eventName)) {
				// 如果即不在一级上报，也不在二级上报，则为不需要进行上报的事件
				if (delayedEvents != null && !delayedEvents.contains(eventName)) {
					Logger.log(StringTable.get("") + eventName + StringTable.get(""));
					return;
				}
			}
		}

		// The four extra reports run in this fixed order. Each one catches its own failures, so a
		// failing back end does not stop the ones after it.
		reportToProvider(context, eventName, params);
		reportStatic(context, eventName, params);
		reportViaBundle(context, eventName, params);
		reportWithBundle(context, eventName, params);
	}
}
