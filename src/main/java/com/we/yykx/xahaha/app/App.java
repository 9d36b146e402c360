/*
 * Application subclass that records a first-launch date, registers activity lifecycle callbacks
 * and starts the analytics, attribution, messaging, share and matching SDKs in a fixed order, all
 * inside onCreate. A started-activity counter in the first callback turns its 0-to-1 and 1-to-0
 * changes into foreground and background handling. Both paths refresh NetworkTime and post an
 * event through EventDispatcher, and the foreground path also reports retention days. A second
 * callback keeps the most recently started activity in currentActivity. Resuming the bundled SDK
 * auth and login screens schedules a delayed privacy dialog. The static instance and wxApi are set
 * only in onCreate and initWxApi, so their getters return null before those run.
 */
package com.we.yykx.xahaha.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.com.chinatelecom.account.sdk.ui.AuthActivity;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.baidu.mobstat.StatService;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.mob.MobApplication;
import com.mob.MobSDK;
import com.mob.tools.MobUIShell;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.walkfun.cloudmatch.CloudMatch;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.widget.dialog.PrivacyDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ExtensionLogger;
import unnamed.ChannelConfig;
import unnamed.Strings;
import unnamed.PreferenceFlags;
import unnamed.BackgroundEvent;
import unnamed.EventTracker;
import unnamed.ContextHelper;
import unnamed.ForegroundEvent;
import unnamed.UserTagHelper;
import unnamed.UserSession2;
import unnamed.NetworkTime;
import unnamed.AppConstants;
import unnamed.EventDispatcher;
import unnamed.ImUserInfo;

public class App extends MobApplication {
    /**
     * Written only by initWxApi during initSdks; getWxApi and getWxApiInstance both return this
     * same field.
     */
    public static IWXAPI wxApi;
    /**
     * Assigned at the start of onCreate, so code running in attachBaseContext or earlier gets null
     * from getInstance.
     */
    public static App instance;
    
    // 前台Activity计数
    public int activityCount = 0;

    public static IWXAPI getWxApi(){
        return wxApi;
    }

    /**
     * Registered in onCreate, this counts activities that are started but not yet stopped. Android
     * starts the next activity before it stops the previous one, so moving between this app's
     * screens keeps the count above 0 and fires neither foreground nor background handling.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // The check comes before the increment, so only the first visible activity, with the
            // count going from 0 to 1, triggers onForeground.
            if (activityCount == 0) {
                onForeground(activity);
            }
            activityCount++;
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
            // Only these three SDK screens schedule the dialog from this callback; the app's own
            // activities are not checked here.
            if (activity instanceof AuthActivity
                    || activity instanceof LoginAuthActivity
                    || activity instanceof MobUIShell) {
                // 认证、登录页也进行隐私弹窗弹出，
                showPrivacyDialog(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }
        
        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement comes first, so reaching 0 means the last started activity of the app
            // has just stopped.
            activityCount--;
            if (activityCount == 0) {
                onEnterBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Set on every onActivityStarted by the callback from registerForegroundTracker and never
     * cleared, so it keeps the last started activity even after that activity stops.
     */
    public Activity currentActivity = null;


    public static App getInstance() {
        return instance;
    }

    public static IWXAPI getWxApiInstance() {
        return wxApi;
    }

    /**
     * This runs before onCreate, so ContextHelper is installed before ChannelConfig and any SDK
     * below is set up.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // 初始化ContextHelper
        ContextHelper.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that any later init step calling getInstance receives this object.
        instance = this;

        // 初始化渠道配置
        ChannelConfig.init(this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder.detectFileUriExposure();
        }

        PreferenceFlags.getBoolean(Strings.decode(""), true);
        PreferenceFlags.putBoolean(Strings.decode(""), false);

        // A date is stored only while the stored string is empty, so later launches keep the
        // earliest saved date.
        boolean first = TextUtils.isEmpty(PreferenceFlags.getString(Strings.decode(""), ""));
        if(first) {
            String playDate = AppConstants.currentDate();
            PreferenceFlags.putString(Strings.decode(""), playDate);
        }

        // 注册前后台切换
        registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Every SDK init runs synchronously on the main thread inside onCreate, so a slow init
        // delays the first activity.
        initSdks();
        registerForegroundTracker();
    }

    /**
     * When the decoded dev key is empty the method returns before the listener is built, and
     * AppsFlyer is neither initialized nor started.
     */
    public final void initAppsFlyer(){
        String appid = Strings.decode("");
        if (TextUtils.isEmpty(appid)) {
            return;
        }
        // Only install conversion data is acted on; the three other callbacks ignore failures and
        // app-open attribution.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                // Media source and campaign follow the same rule. The value is lowercased with the
                // default locale, then stored and tracked as a property only when it differs from
                // the stored value, and it is set as a user tag on every delivery. For example,
                // "Media_X" becomes "media_x"; if "media_x" is already stored, only setTag runs.
                if (null != conversionData) {
                    String inforMediaSource = null;
                    if (conversionData.containsKey(Strings.decode(""))) {
                        inforMediaSource = conversionData.get(Strings.decode(""));
                    }
                    String inforCpmpaign = null;
                    if (conversionData.containsKey(Strings.decode(""))) {
                        inforCpmpaign = conversionData.get(Strings.decode(""));
                    }
                    // An empty or missing value leaves the stored value, the tracked property and
                    // the tag untouched.
                    if (!TextUtils.isEmpty(inforMediaSource)) {
                        String media_source = inforMediaSource.toLowerCase(Locale.getDefault());
                        String ms = PreferenceFlags.getString(Strings.decode(""), null);
                        // ms is null when nothing is stored yet, so equals returns false and the
                        // first value is stored and tracked.
                        if (!media_source.equals(ms)) {
                            PreferenceFlags.putString(Strings.decode(""), media_source);

                            EventTracker.getInstance().trackProperty(Strings.decode(""), Strings.decode(""), media_source);
                        }
                        UserTagHelper.setTag(Strings.decode(""), media_source);
                    }
                    if (!TextUtils.isEmpty(inforCpmpaign)) {
                        String c = inforCpmpaign.toLowerCase(Locale.getDefault());
                        String ms = PreferenceFlags.getString(Strings.decode(""), null);
                        if (!c.equals(ms)) {
                            PreferenceFlags.putString(Strings.decode(""), c);

                            EventTracker.getInstance().trackProperty(Strings.decode(""), Strings.decode(""), c);
                        }
                        UserTagHelper.setTag(Strings.decode(""), c);
                    }
                }
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };


        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().init(Strings.decode(""), conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);
    }
    /**
     * Upgrade checks start 500 ms after init and repeat every 1000*60*10 = 600000 ms (10 minutes).
     * Hotfix is off, and upgrade prompts are allowed only on MainActivity.
     */
    public void initBugly() {
        Bugly.init(getApplicationContext(), getString(R.string.bugly_app_id), false);

        // 版本升级的一些设置
        Beta.initDelay = 500;
        Beta.autoCheckAppUpgrade = true;
        Beta.autoCheckHotfix = false;
        Beta.autoDownloadOn4g = true;
        Beta.enableHotfix = false;
        Beta.upgradeCheckPeriod = 1000 * 60 * 10;
        Beta.canShowUpgradeActs.add(MainActivity.class);
    }

    /**
     * The callback registered here is separate from lifecycleCallbacks, and its only job is to
     * update currentActivity when an activity starts.
     */
    public final void registerForegroundTracker() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    public final void initNim() {
        // SDKOptions.DEFAULT is a shared static object that is modified in place, so the appKey
        // and user info provider are set on that shared instance.
        SDKOptions options = SDKOptions.DEFAULT;
        options.appKey = getString(R.string.nim_sdk_key);

        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionTypeEnum, String s) {
                return null;
            }

            /**
             * 设置你应用内的用户信息。
             * @params account id
             * @return 用户信息
             */
            @Override
            public UserInfo getUserInfo(final String account) {
                // A new object is built for each requested account, but name and avatar always
                // come from UserSession2. Every account therefore shows the current user's
                // nickname and avatar.
                return new NimUserInfo() {
                    @Override
                    public String getAccount() {
                        return account;
                    }

                    @Override
                    public String getName() {
                        return UserSession2.getNickname();
                    }

                    @Override
                    public String getAvatar() {
                        return UserSession2.getHeadimgurl();
                    }

                    @Override
                    public String getSignature() {
                        return null;
                    }

                    @Override
                    public String getEmail() {
                        return null;
                    }

                    @Override
                    public GenderEnum getGenderEnum() {
                        return null;
                    }

                    @Override
                    public String getBirthday() {
                        return null;
                    }

                    @Override
                    public String getMobile() {
                        return null;
                    }

                    @Override
                    public String getExtension() {
                        return null;
                    }

                    @Override
                    public Map<String, Object> getExtensionMap() {
                        // Each request logs a decoded message before returning null.
                        ExtensionLogger.log(Strings.decode(""));
                        return null;
                    }
                };
            }

            /**
             * 暂未启用，直接返回null即可。
             */

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {

                return null;
            }
        };

        // When buildLoginInfo finds no stored credentials, the client is initialized with a null
        // LoginInfo.
        NIMClient.init(this, buildLoginInfo(), options);

    }

    public final void initStatistics() {
        EventTracker.getInstance().init();
    }

    /**
     * appId is effectively final, which lets the anonymous receiver below capture it.
     */
    public final void initWxApi() {
        // 注册wx
        String appId = getString(R.string.wx_appid);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);

        // 将应用的appId注册到微信
        wxApi.registerApp(appId);

        // The receiver is registered on the Application and never unregistered, so for the life of
        // the process it re-registers the same appId on each matching broadcast.
        registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                getWxApi().registerApp(appId);
            }
        }, new IntentFilter(Strings.decode("")));
    }

    /**
     * 如果已经存在用户登录信息，返回LoginInfo，否则返回null即可
     */
    public final LoginInfo buildLoginInfo() {
        // Credentials come from UserSession2; a missing ImUserInfo gives null before either field
        // is read.
        ImUserInfo userInfo = UserSession2.getImInfo();
        if (userInfo == null) {
            return null;
        }
        String id = userInfo.getNimId();
        String token = userInfo.getNimToken();

        // Both parts must be non-empty. For example, an id with an empty token gives null, not a
        // partial LoginInfo.
        return (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) ? new LoginInfo(id, token) : null;
    }

    //////////////////事件触发//////////////////////
    /**
     * 切到后台回调
     */
    public final void onEnterBackground() {
        // Called only when the started-activity count drops to 0. The refresh runs before
        // BackgroundEvent is posted.
        NetworkTime.refresh();
        EventDispatcher.getInstance().post(new BackgroundEvent());
    }

    public final void reportActiveDays() {
        // 埋点统计，留存天数
        try {
            // Both dates are parsed to milliseconds and integer-divided by 86,400,000 ms, giving
            // whole day numbers. For example, a stored date one calendar day before today gives
            // diff 1, and a same-day date gives 0, so nothing is sent.
            long installDate = AppConstants.parseMillis(PreferenceFlags.getString(Strings.decode(""), ""), Strings.decode(""), 1) / (24 * 3600 * 1000);
            long now = AppConstants.parseMillis(AppConstants.currentDate(), Strings.decode(""), 1) / (24 * 3600 * 1000);
            long diff = now - installDate;
            // The event is sent only while this flag reads false, and a flag is set to true just
            // before sending.
            if (diff >= 1 && !PreferenceFlags.getBoolean(Strings.decode(""), false)) {
                PreferenceFlags.putBoolean(Strings.decode(""), true);
                Map<String, Object> args = new HashMap<>();
                args.put(Strings.decode(""), diff + "");
                EventTracker.getInstance().trackEvent(Strings.decode(""), args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per transition from no started activities to one, including the first launch.
     */
    public final void onForeground(Activity activity) {
        NetworkTime.refresh();

        // The retention check runs on every foreground transition, not just once per launch, so a
        // day boundary crossed while the app sits in the background is caught when it returns.
        reportActiveDays();
        System.currentTimeMillis();
        EventDispatcher.getInstance().post(new ForegroundEvent());
    }

    //////////////////事件触发//////////////////////
    //////////////////对接sdk//////////////////////
    public final void initSdks() {
        // The order is StatService, AppsFlyer, EventTracker, the reserved hooks, the WX API,
        // MobSDK, NIM, a NetworkTime refresh, and CloudMatch last.
        StatService.start(this);


        // 初始化 AppsFlyer
        initAppsFlyer();

        // 初始化统计
        initStatistics();


        // These three methods have empty bodies, so the calls currently do nothing.
        initReservedD();
        initReservedE();
        initReservedH();

        //初始化微信
        initWxApi();

        //初始化MobSDK
        MobSDK.init(this);
        // 初始化云信
        initNim();
        NetworkTime.refresh();

        // ChannelConfig.cloudMatchId is read here, after ChannelConfig.init ran earlier in
        // onCreate.
        CloudMatch.get().init(this, ChannelConfig.cloudMatchId,
                getString(R.string.cloud_match_alias));
    }
    //////////////////对接sdk//////////////////////
    public final void initReservedD() {

    }

    public final void initReservedE() {

    }

    public final void initReservedH() {
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }


    public final void showPrivacyDialog(Activity activity) {
        // new Handler() binds to the calling thread's looper; the caller here is onActivityResumed
        // on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The checks run 500 ms after the resume, not when it is scheduled, so an activity
                // that finishes within that delay shows nothing. Each resume schedules its own
                // check, so the dialog can appear again on a later resume while the preference
                // flag stays false.
                if(!activity.isFinishing() && !PreferenceFlags.getBoolean(Strings.decode(""),false)) {
                    // 当前页面第一次同意弹窗
                    PrivacyDialog dialog = new PrivacyDialog(activity, R.style.dialogNoBg);
                    dialog.show();

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    });
                }
            }
        }, 500);
    }
}
