/*
 * Hosts the main screen: a pager built from three fragments (play, message, mine) switched by
 * bottom icons, plus the startup work run when the screen is created. onCreate registers for
 * EventBus events, builds the pages, asks for missing permissions, logs into the IM service and
 * starts a chain of dialogs: real-name guide, then teen-mode guide, then a timed notice. Event
 * handlers refresh the unread badge, switch tabs or react to an invalid token on the main thread.
 * Static flags (isFirstLaunch, teenCheckScheduled, pendingRealNameCheck) are shared by instances
 * and by a delayed three-hour timer that re-checks real-name auth while the user is unverified and
 * auth is required.
 */
package com.we.yykx.xahaha.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.mob.secverify.SecVerify;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.fragment.MineFragment;
import com.we.yykx.xahaha.app.fragment.MsgFragment;
import com.we.yykx.xahaha.app.fragment.NewPlayFragment;
import com.we.yykx.xahaha.app.login.LoginActivity;
import com.we.yykx.xahaha.app.login.UserInitProfileActivity;
import com.we.yykx.xahaha.app.view.NoScrollViewPager;
import com.we.yykx.xahaha.app.view.dialog.GameSpyReturnDialog;
import com.we.yykx.xahaha.app.view.dialog.TipMessageDialog;
import com.we.yykx.xahaha.app.widget.dialog.RealNameAuthGuideDialog;
import com.we.yykx.xahaha.app.widget.dialog.TeenModeGuideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBus;
import unnamed.AppInitializer;
import unnamed.StartupManager;
import unnamed.PermissionCallback;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.Strings;
import unnamed.EventSubscriber;
import unnamed.UserInfo2;
import unnamed.ConfigStore;
import unnamed.RealNameAuthConfig;
import unnamed.PreferenceFlags;
import unnamed.EventTracker;
import unnamed.StatisticsHelper;
import unnamed.NoticeConfig;
import unnamed.UserSession2;
import unnamed.AppExitHelper;
import unnamed.ImLoginEvent;
import unnamed.StrollFragment;
import unnamed.ToastUtils;
import unnamed.TokenInvalidEvent;
import unnamed.ExtensionLogger;
import unnamed.SessionUpdateEvent;
import unnamed.PluginManager;
import unnamed.AppConstants;
import unnamed.SysMessageUpdateEvent;
import unnamed.GiftInviteEvent;
import unnamed.TokenInvalidHandler;
import unnamed.SystemMessageStore;
import unnamed.PermissionUtil;
import unnamed.PermissionResult;
import unnamed.SpyTaskEvent;
import unnamed.PermissionRequester;
import unnamed.ToMessagePageEvent;
import unnamed.ImUserInfo;
import unnamed.ThreadUtils;
import unnamed.AccountStore;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import unnamed.ChatManager;

public class MainActivity extends BaseActivity {
    /**
     * Bundle key that onSaveInstanceState sets to true; onCreate reads it so the game-spy dialog
     * and initBugly are skipped when the activity is recreated from state it saved.
     */
    public static final String restoredStateKey = Strings.decode("");

    @Override
    public int getDefaultTab() {
        return 0;
    }

    public NewPlayFragment playFragment;
    public MsgFragment msgFragment;
    public MineFragment mineFragment;
    public StrollFragment strollFragment;
    /**
     * Page order backing the adapter; pager position i shows fragments.get(i), so onPageSelected
     * and the icon clicks both map through this list.
     */
    public List<Fragment> fragments;

    /**
     * True from onResume until onStop; checkPendingRealNameGuide shows its dialog only while this
     * is true, otherwise the pending flag waits for the next onResume.
     */
    public boolean resumed = false;
    /**
     * Time of the last back press that showed the exit toast; a second press within 2000 ms of it
     * exits.
     */
    public long lastBackPressTime = 0;
    /**
     * Kept in a field so onNewIntent can call onPageSelected directly to reset the icon highlight.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main_page_layout);
        // 首先bind ButterKnife
        ButterKnife.bind(this);
        // Subscription lasts for the activity's lifetime and is removed in onDestroy.
        EventBus.getDefault().register(this);
        // Uses viewPager and the icon views, so it must run after the bind above.
        initFragments();
        requestPermissions();
        // 初始化IM
        loginNim();

        // Fresh launches take this branch; a bundle written by onSaveInstanceState carries true
        // under restoredStateKey and skips it.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(restoredStateKey, false)) {
            showGameSpyDialog();
            App.getInstance().initBugly();
        }
        StartupManager.getInstance().start();
        ChatManager.getInstance().registerObservers();
        AppInitializer.init();
        // Reads isFirstLaunch, which restartApp sets before starting this activity.
        fetchConfig();

        //第一次启动实名认证弹窗言辞
        showRealNameGuide();

        //记录启动次数
        recordLaunch();

        //启动定时检测未成年模式任务
        scheduleTeenCheck();

        initPlugins();

        initStatistics();

    }

    /**
     * Static so restartApp can set it before the new MainActivity runs fetchConfig; stays true for
     * a process start that never passes through restartApp.
     */
    public static boolean isFirstLaunch = true;

    /**
     * 重启APP
     *
     * @param isFirstLaunch 是否是第一次启动APP（如果用户第一次登录会引导完善性别。）
     */
    public static void restartApp(final Activity activity, boolean isFirstLaunch) {
        // Routes a signed-in user to profile setup or the main screen, then one second later
        // closes the caller's task; the tracking events are recorded first.
        if (activity instanceof UserInitProfileActivity) {
            //引导完善信息页面
            EventTracker.getInstance().onEvent(Strings.decode(""));
        }
        EventTracker.getInstance().onEvent(Strings.decode(""));

        MainActivity.isFirstLaunch = isFirstLaunch;
        // Gender 0 means the profile is incomplete; the flag is forced false before opening
        // profile setup.
        if (UserSession2.getGender() == 0) {
            //gender 为0需要完善信息
            MainActivity.isFirstLaunch = false;
            activity.startActivity(new Intent(activity, UserInitProfileActivity.class));
        } else {
            Intent intent = new Intent(activity, MainActivity.class);
            // Only callers from login, profile setup or settings get this extra on the main-screen
            // intent.
            if (activity instanceof LoginActivity || activity instanceof UserInitProfileActivity || activity instanceof SettingActivity) {
                intent.putExtra(Strings.decode(""), Strings.decode(""));
            }
            activity.startActivity(intent);
        }

        // The 1000 ms delay lets the new activity start before finishAffinity closes the caller
        // and the activities below it with the same affinity in its task; the SecVerify auth page
        // is closed first.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                SecVerify.finishOAuthPage();
                try {
                    activity.finishAffinity();
                } catch (NullPointerException e) {
                    ExtensionLogger.log(Strings.decode("") + String.valueOf(activity) + Strings.decode(""));
                }
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the screen as not in front, so a timer firing in the background leaves the
        // real-name check pending.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Creates the pages and wires the pager; the add order fixes tab indices as play 0, message 1,
     * mine 2.
     */
    public final void initFragments() {

        fragments = new ArrayList<>();
        playFragment = new NewPlayFragment();
        strollFragment = new StrollFragment();
        msgFragment = new MsgFragment();
        mineFragment = new MineFragment();

        fragments.add(playFragment);
        fragments.add(msgFragment);
        fragments.add(mineFragment);

        // The adapter keeps a reference to this same list, so changing fragments later changes
        // what the pager reads.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), 1, fragments));

        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each icon is selected when the page at position is its fragment type, so the
                // icon row follows the visible page.
                homeIv.setSelected(fragments.get(position) instanceof NewPlayFragment);
                strollIv.setSelected(fragments.get(position) instanceof StrollFragment);
                msgIv.setSelected(fragments.get(position) instanceof MsgFragment);
                mineIv.setSelected(fragments.get(position) instanceof MineFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        viewPager.addOnPageChangeListener(pageChangeListener);
        // ViewPager does not call listeners for the initial page, so this call sets the icon state
        // for page 0 by hand.
        pageChangeListener.onPageSelected(0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Badge shows if chat unread or system unread (type 1 for the current uid) is above zero;
        // e.g. 0 chat and 3 system gives VISIBLE, 0 and 0 gives INVISIBLE. The same computation
        // runs in two event handlers below.
        int unReadMessageCount = ChatManager.getInstance().getTotalUnreadCount2();
        long systemCount = SystemMessageStore.getInstance().getUnreadCount(1, UserSession2.getUid());
        messageUnreadMark.setVisibility(unReadMessageCount <= 0 && systemCount <= 0
                ? View.INVISIBLE : View.VISIBLE);

        // Set before the check below, which requires it to show a pending dialog.
        resumed = true;

        //检测启动内存缓存变量是否开启第一次启动实名认证弹窗
        checkPendingRealNameGuide();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(restoredStateKey, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show(Strings.decode(""));
                lastBackPressTime = System.currentTimeMillis();
                return true;
            } else {
                AppExitHelper.exit(this);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Logs in to the NIM IM service with the id and token stored in the user session, unless
     * already logged in, and posts ImLoginEvent once logged in.
     */
    public final void loginNim() {
        // Also ends the retry loop below, since each delayed retry calls this method again and
        // stops once the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        StatusCode code = NIMClient.getStatus();
        if (code != StatusCode.LOGINED) {

            ExtensionLogger.info(Strings.decode(""));

            LoginInfo info = null;
            ImUserInfo imInfo = UserSession2.getImInfo();
            if (imInfo == null) {
                ExtensionLogger.error(Strings.decode(""));
                return;
            }

            String userno = imInfo.getNimId();
            String token = imInfo.getNimToken();
            // Both id and token must be non-empty; otherwise info stays null and the login is
            // abandoned with an error log and no retry.
            if (!TextUtils.isEmpty(userno) && !TextUtils.isEmpty(token)) {
                info = new LoginInfo(userno, token);
            }

            if (info == null) {
                ExtensionLogger.error(Strings.decode(""));
                return;
            }
            RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    EventBus.getDefault().post(new ImLoginEvent());
                    ExtensionLogger.info(Strings.decode(""));
                    EventTracker.getInstance().onEvent(Strings.decode(""));
                }

                @Override
                public void onFailed(int code) {
                    ExtensionLogger.error(Strings.decode("") + code);
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), code + "");
                    EventTracker.getInstance().onEvent(Strings.decode(""), map);
                    // A failed login is tracked with its code and retried after 3000 ms; retries
                    // repeat until login succeeds, the status reads LOGINED, or the activity goes
                    // away.
                    ThreadUtils.postDelayed(() -> loginNim(), 3000);
                }

                @Override
                public void onException(Throwable exception) {
                    ExtensionLogger.error(Strings.decode("") + exception.getLocalizedMessage());
                    HashMap<String, String> map = new HashMap<>();
                    map.put(Strings.decode(""), exception.getLocalizedMessage());
                    EventTracker.getInstance().onEvent(Strings.decode(""), map);
                    // Exceptions take the same path as failures, tracking the message instead of a
                    // code.
                    ThreadUtils.postDelayed(() -> loginNim(), 3000);

                }
            };
            NIMClient.getService(AuthService.class).login(info).setCallback(callback);
        } else {
            // Already logged in: posts the same event and tracking as a successful login, so
            // listeners see one outcome either way.
            EventBus.getDefault().post(new ImLoginEvent());
            ExtensionLogger.info(Strings.decode(""));
            EventTracker.getInstance().onEvent(Strings.decode(""));
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveRestTokenInvalidEvent(final TokenInvalidEvent event) {
        // Ignored once the activity is finishing; otherwise the handler receives this activity as
        // its context.
        if (!isFinishing()) {
            TokenInvalidHandler.handle(this, null);
        }
    }

    /**
     * 处理通知消息未读
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveSysMessageUpdateEvent(final SysMessageUpdateEvent event) {
        // Only type 1 refreshes the badge; other types are ignored here.
        if (event.type == 1) {
            int unReadMessageCount = ChatManager.getInstance().getTotalUnreadCount2();
            long systemCount = SystemMessageStore.getInstance().getUnreadCount(1, UserSession2.getUid());
            messageUnreadMark.setVisibility(unReadMessageCount <= 0 && systemCount <= 0
                    ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveSpyTaskEvent(final SpyTaskEvent event) {
        // Forwards to the play page to show its match dialog; skipped if the page has not been
        // created.
        if (null == playFragment) {
            return;
        }
        playFragment.showGameMatchDialog();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveChangeTabEvent(final GiftInviteEvent event) {
        if (!isFinishing()) {
            // event.type is used directly as the page index, following the order set in
            // initFragments.
            viewPager.setCurrentItem(event.type);
        }
    }

    /**
     * Indices above 2, the last page, are dropped; other values go straight to the pager.
     */
    public final void selectTab(int index) {
        if (index > 2) {
            return;
        }
        viewPager.setCurrentItem(index);
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveToMessagePageEvent(final ToMessagePageEvent event) {
        selectTab(event.type);
    }


    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onReceiveSessionUpdateEvent(final SessionUpdateEvent event) {
        int unReadMessageCount = ChatManager.getInstance().getTotalUnreadCount2();
        long systemCount = SystemMessageStore.getInstance().getUnreadCount(1, UserSession2.getUid());
        messageUnreadMark.setVisibility(unReadMessageCount <= 0 && systemCount <= 0
                ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // When the incoming intent carries the matching extra, the play icon is highlighted and
        // the pager moves to the play page. onPageSelected is called by hand because
        // setCurrentItem fires no callback if the pager is already on that page.
        super.onNewIntent(intent);
        String autoLogin = intent.getStringExtra(Strings.decode(""));
        if (Strings.decode("").equals(autoLogin)) {
            pageChangeListener.onPageSelected(0);
            viewPager.setCurrentItem(fragments.indexOf(playFragment));
        }
    }

    /**
     * Shows the return dialog when the stored timestamp is under ten minutes (600000 ms) old; with
     * no stored value the default 0 makes the gap far larger, so no dialog.
     */
    public final void showGameSpyDialog() {
        long time = PreferenceFlags.get(Strings.decode(""), 0l);
        long current = System.currentTimeMillis() - time;
        if (current < 10 * 60 * 1000) {
            new GameSpyReturnDialog(this).show();
        }
    }

    @SuppressLint("CheckResult")
    public final void requestPermissions() {
        List<String> permissions = new ArrayList<>();

        if (PermissionUtil.check(this, Strings.decode("")) != 0) {
            permissions.add(Strings.decode(""));
        }

        if (PermissionUtil.check(this, Strings.decode("")) != 0) {
            permissions.add(Strings.decode(""));
        }

        if (PermissionUtil.check(this, Strings.decode("")) != 0) {
            permissions.add(Strings.decode(""));
        }
        if (PermissionUtil.check(this, Strings.decode("")) != 0) {
            permissions.add(Strings.decode(""));
        }

        if (permissions.size() == 0) {
            //如果没有没有授权的权限，直接返回
            return;
        }

        new PermissionRequester(this)
                .request(permissions.toArray(new String[permissions.size()]))
                .onResult((PermissionCallback<PermissionResult>) result -> {
                    if (!result.granted) {
                        boolean silentDeny = result.shouldShowRationale;
                    }
                });
    }

    public ImageView homeIv;
    public ImageView strollIv;
    public ImageView msgIv;
    public ImageView mineIv;
    /**
     * Badge on the message tab, toggled by the combined unread counts.
     */
    public View messageUnreadMark;
    public NoScrollViewPager viewPager;

    /**
     * Click handler for the bottom icons; each moves the pager to its fragment's index in
     * fragments, and the message icon also records a tracking event. Ids not listed do nothing.
     */
    public void ViewClick(View v) {


        switch (v.getId()) {
            case R.id.play_iv:
                viewPager.setCurrentItem(fragments.indexOf(playFragment));
                break;
            case R.id.msg_iv:
                viewPager.setCurrentItem(fragments.indexOf(msgFragment));
                EventTracker.getInstance().onEvent(Strings.decode(""));
                break;
            case R.id.mine_iv:
                viewPager.setCurrentItem(fragments.indexOf(mineFragment));
                break;
            case R.id.stroll_iv:
                viewPager.setCurrentItem(fragments.indexOf(strollFragment));
                break;
        }
    }

    /**
     * Pager adapter over a list owned by the caller; count and items follow the list as it stands
     * whenever the pager asks.
     */
    public static class FragmentAdapter extends BaseFragmentPagerAdapter {
        public List<Fragment> fragmentList;

        public FragmentAdapter(FragmentManager fm, int behavior, List<Fragment> fragmentList) {
            super(fm, behavior);

            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Loads the account list, tracked by a boolean preference. When this is not a first launch the
     * flag is reset so the load runs again; it is set true only when the callback gets a non-null
     * list, so a null result leaves it false for the next start. The loading indicator is
     * dismissed in the callback whatever the result.
     */
    public final void fetchConfig() {
        if (!isFirstLaunch) {
            PreferenceFlags.put(Strings.decode(""), false);
        }

        if (!PreferenceFlags.get(Strings.decode(""), false)) {
            showLoading(Strings.decode(""), false);
            AccountStore.load(new AccountStore.Callback() {
                @Override
                public void onResult(List<UserInfo2> list) {
                    MainActivity.this.dismissLoading();
                    if (list != null) {
                        PreferenceFlags.put(Strings.decode(""), true);
                    }
                }
            });
        }
    }

    /**
     * Static guard so a second call does not post another three-hour timer while one is pending;
     * cleared when the timer fires.
     */
    public static boolean teenCheckScheduled = false;

    /**
     * 实名认证启动引导弹窗
     */
    public final void showRealNameGuide() {
        // First step of the startup dialog chain: if the daily real-name guide is shown,
        // cancelling it opens the teen-mode guide; if showDaily returns false, the teen-mode guide
        // is tried at once.
        RealNameAuthGuideDialog guide = new RealNameAuthGuideDialog(this);
        guide.setListener(new RealNameAuthGuideDialog.GuideListener() {
            @Override
            public void onCancel() {

                //显示显示引导未成年模式弹窗
                showTeenModeGuideDialog();
            }
        });

        if (!guide.showDaily()) {
            showTeenModeGuideDialog();
        }
    }

    /**
     * 实名认证启动标识
     */
    public static boolean pendingRealNameCheck = false;

    /**
     * 延迟检测是否需要弹出实名认证流程，launch resume 都会检测
     */
    public final void checkPendingRealNameGuide() {
        // The flag is cleared before showing so the same pending check is not shown twice. Whether
        // or not the dialog appears, scheduleTeenCheck runs again (on dismiss or right away), so
        // the check recurs while the user stays unverified and auth is required.
        if (resumed && pendingRealNameCheck) {
            pendingRealNameCheck = false;

            RealNameAuthGuideDialog guide = new RealNameAuthGuideDialog(this);
            guide.setOnDismissListener(dialogInterface -> {
                ExtensionLogger.log(Strings.decode(""));
                scheduleTeenCheck();
            });
            boolean showed = guide.showIfAllowed();
            ExtensionLogger.log(Strings.decode("") + showed);
            if (!showed) {
                ExtensionLogger.log(Strings.decode(""));
                scheduleTeenCheck();
            }
        }

        // Not resumed: the flag stays set and the next onResume picks it up.
        if (!resumed && pendingRealNameCheck) {
            ExtensionLogger.log(Strings.decode(""));
        }
    }

    /**
     * 当前设备是否已经引导过未成年模式
     */
    public final void showTeenModeGuideDialog() {
        // Second step: the teen-mode guide on first use; cancelling it, or its not being shown,
        // leads to the notice dialog with an empty close callback.
        TeenModeGuideDialog guide = new TeenModeGuideDialog(this);
        guide.setListener(new TeenModeGuideDialog.TeenGuideListener() {
            @Override
            public void onCancel() {
                super.onCancel();

                //显示显示公示弹窗
                showNoticeDialog(() -> {

                });
            }
        });

        if (!guide.showIfFirstTime()) {
            showNoticeDialog(() -> {

            });
        }
    }

    /**
     * Called when the notice step ends, whether or not a notice was shown.
     */
    public interface CloseCallback {
        void close();
    }

    /**
     * Shows the configured notice if it is inside its time window and its id is not in the stored
     * list of shown ids; every other path, including a thrown exception, calls callback.close at
     * once.
     */
    public final void showNoticeDialog(CloseCallback callback) {
        try {
            NoticeConfig notice = ConfigStore.getInstance().getObject(Strings.decode(""), NoticeConfig.class);
            if (notice != null) {
                String shown = PreferenceFlags.get(Strings.decode(""), "");
                // Substring match on the stored string of ids appended by earlier notices.
                if (shown.contains(notice.id)) {
                    //已经显示过了，直接关闭
                    callback.close();
                } else {
                    // Start and end are parsed as longs and compared, exclusive at both ends,
                    // against AppConstants.now(); a non-numeric value throws and lands in the
                    // catch, which closes the step.
                    long start = Long.parseLong(notice.startTime);
                    long end = Long.parseLong(notice.endTime);
                    if (start < AppConstants.now() && AppConstants.now() < end) {
                        //显示中
                        if (notice.showOnce) {
                            shown += (notice.id + Strings.decode(""));
                        }
                        PreferenceFlags.put(Strings.decode(""), shown);
                        Dialog dialog = new TipMessageDialog(this)
                                .withTitle(notice.title)
                                .withShowOnce(notice.showOnce)
                                .withContent(notice.content);
                        dialog.show();
                        // close runs when the dialog is dismissed, not when it is shown.
                        dialog.setOnDismissListener(dialog1 -> callback.close());
                    } else {
                        callback.close();
                    }
                }
            } else {
                callback.close();
            }
        } catch (Exception e) {
            callback.close();
        }
    }

    /**
     * 定时器未成年模式检测实名认证
     */
    public final void scheduleTeenCheck() {
        //只有未实名，开启强制才弹窗
        if (!teenCheckScheduled && !UserSession2.isRealNameAuth() && RealNameAuthConfig.getInstance().isAuthRequired()) {
            ExtensionLogger.log(Strings.decode(""));
            // Set before posting so repeated calls during the wait do not stack timers.
            teenCheckScheduled = true;
            // 3 * 60 * 60 * 1000 = 10,800,000 ms, three hours; on firing the guard is cleared and
            // a pending check is raised, shown now if resumed or at the next onResume.
            ThreadUtils.postDelayed(() -> {
                ExtensionLogger.log(Strings.decode(""));
                teenCheckScheduled = false;
                pendingRealNameCheck = true;
                checkPendingRealNameGuide();
            }, 3 * 60 * 60 * 1000);
        }
    }

    /**
     * 记录启动次数
     */
    public final void recordLaunch() {
        // Inserts a row holding 1, the package name and the current time into a content provider,
        // then logs every row the query returns. Any exception is swallowed so launch continues,
        // and the cursor is closed in finally.
        Uri uri = Uri.parse(Strings.decode(""));
        ContentValues values = new ContentValues();
        values.put(Strings.decode(""), 1);
        values.put(Strings.decode(""), this.getPackageName());
        values.put(Strings.decode(""), System.currentTimeMillis());
        ContentResolver resolver = this.getContentResolver();
        Cursor cursor = null;
        try {
            resolver.insert(uri, values);
            cursor = resolver.query(uri, new String[]{Strings.decode(""), Strings.decode(""), Strings.decode("")}, null, null, null);
            while (cursor.moveToNext()) {
                // Columns are read by position, in the same order as the query projection.
                int count = cursor.getInt(0);
                String name = cursor.getString(1);
                long time = cursor.getLong(2);

                ExtensionLogger.log(Strings.decode("") + count + " " + name + " " + time);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void initStatistics() {
        // Hands this activity to StatisticsHelper; called last in onCreate.
        StatisticsHelper.init(this);
    }

    public final void initPlugins() {
        // Starts the plugin manager singleton during onCreate.
        PluginManager.getInstance().init();
    }

}
