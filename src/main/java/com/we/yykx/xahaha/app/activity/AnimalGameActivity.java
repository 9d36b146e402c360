/*
 * Hosts a WebView mini game, picked by gameType 1 or 2, and links it to native friend, voice and
 * settings features through a JavaScript bridge. start packs the game type and ids into an Intent,
 * and onCreate reads them back. initWebView then configures the view, and initJsBridge registers
 * GameJsInterface and loads the page for the type. The page calls the bridge to get game info,
 * check or add friends, begin a fight, report the result and close. Beginning a fight joins the
 * voice channel and restores the mic, speaker and music toggles. Those toggles are stored per game
 * type in PreferenceFlags and pushed to the page as JavaScript calls, and finish leaves the voice
 * channel.
 */
package com.we.yykx.xahaha.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.we.yykx.xahaha.app.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AgoraVoiceManager;
import unnamed.AccountStore;
import unnamed.Analytics;
import unnamed.AppConstants;
import unnamed.AppManager;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.ExtensionLogger;
import unnamed.JsonMap;
import unnamed.ModelStore;
import unnamed.NetworkTime;
import unnamed.PropCounts;
import unnamed.PreferenceFlags;
import unnamed.ResultHandler;
import unnamed.Strings;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserBrief;
import unnamed.UserInfo3;
import unnamed.UserInfoLoader;
import unnamed.UserProfile;
import unnamed.UserSession;

public class AnimalGameActivity extends BaseActivity {

    /**
     * Package-visible so AnimalGameActivity_ViewBinding can assign it, together with the four view
     * fields below.
     */
    WebView webView;
    ViewGroup voiceCtrlLayout;
    ImageView micIv;
    ImageView bugleIv;
    ImageView musicIv;
    private WebSettings settings;
    private String friendName;
    /**
     * Read from the Intent in onCreate and passed with playerId to voiceManager.joinChannel.
     */
    private String opponentId;
    /**
     * Read from the Intent in onCreate, then used both for the voice channel and as the first part
     * of the string getGameInfo returns.
     */
    private String playerId;
    /**
     * Selects the page URL, the tracking event names and the preference keys; onCreate defaults it
     * to 1 when the extra is absent.
     */
    private int gameType;
    /**
     * Only sent in the startFight tracking parameters, where null is replaced by a fixed string.
     */
    private String matchId;
    private AgoraVoiceManager voiceManager;
    /**
     * Lets each friend-request lookup act at most once; sendFriendRequest resets it before every
     * lookup.
     */
    private boolean matchFound = false;

    /**
     * The manager exists from construction, so finish can call leaveChannel even when
     * initVoiceController never joined a channel.
     */
    public AnimalGameActivity() {
        this.voiceManager = new AgoraVoiceManager();
    }

    /**
     * The five extras are written under keys from Strings.get, and onCreate must read them back
     * under the same keys.
     */
    public static void start(Context context, int gameType,
                             String friendName,
                             String opponentId, String targetUserId, String matchId) {
        Intent intent = new Intent(context, AnimalGameActivity.class);
        intent.putExtra(Strings.get(""), gameType);
        intent.putExtra(Strings.get(""),
                friendName);
        intent.putExtra(Strings.get(""),
                opponentId);
        intent.putExtra(Strings.get(""),
                targetUserId);
        intent.putExtra(Strings.get(""), matchId);
        context.startActivity(intent);
    }

    /**
     * The bridge is registered before loadUrl, so the page's scripts can reach it as they run; a
     * gameType other than 1 or 2 loads no page at all.
     */
    private void initJsBridge() {
        webView.addJavascriptInterface(new GameJsInterface(),
                Strings.get(""));
        if (gameType == 1) {
            webView.loadUrl(Strings.get(
                    ""));
        }
        if (gameType == 2) {
            webView.loadUrl(Strings.get(
                    ""));
        }
    }


    /**
     * Fetches the current user's profile, passing the session uid for both id arguments, and
     * stores it through UserSession.saveUserInfo. Errors are ignored, so the stored profile stays
     * as it was.
     */
    private void syncUserData() {
        AppManager.getSessionStore()
                .fetchUserInfo(this,
                        false,
                        UserSession.getUid(),
                        UserSession.getUid(),
                        new ResultHandler<UserProfile>() {
                            @Override
                            public void onSuccess(UserProfile data) {
                                UserSession.saveUserInfo(data);
                            }

                            @Override
                            public void onError(int errCode, int errSubCode,
                                                String msg) {
                            }
                        });
    }

    /**
     * A tracking event is sent before any check. An empty id, or one equal to a fixed string,
     * stops here, and an existing friend only gets a toast. Otherwise the single id is looked up,
     * and requestFriend is sent with the found uid and nimId. Success shows a toast and tracks a
     * second event; failure shows a toast with the error code appended.
     */
    private void sendFriendRequest(final String friendId) {
        Map<String, String> map = new HashMap<>();
        map.put(Strings.get(""),
                Strings.get(""));
        EventTracker.getInstance()
                .track(Strings.get(""), map);
        if (TextUtils.isEmpty(friendId)
                || TextUtils.equals(Strings.get(
                "")
                , friendId)) {
            return;
        }
        if (AccountStore.isFriend(friendId)) {
            ToastUtils.show(Strings.get(
                    ""
                            + ""));
            return;
        }
        matchFound = false;
        UserInfoLoader.fetchByUids(Arrays.asList(friendId),
                new UserInfoLoader.Callback() {
                    @Override
                    public void onLoaded(Map<String, UserInfo3> users) {
                        // A later callback for the same request is ignored once one has been
                        // handled.
                        if (matchFound) {
                            return;
                        }
                        if (users.containsKey(friendId)) {
                            matchFound = true;
                            UserBrief match = users.get(friendId);
                            // The id was present with a null value; matchFound stays true, so
                            // nothing is sent for this request.
                            if (match == null) {
                                return;
                            }
                            AppManager.getUserStore()
                                    .requestFriend(AnimalGameActivity
                                            .this, true, match.uid, match.nimId, null, new ResultHandler<Object>() {

                                        @Override
                                        public void onSuccess(Object data) {
                                            ToastUtils.show(Strings.get("" +
                                                    ""));
                                            Map<String, String> map = new HashMap<>();
                                            map.put(Strings.get("" +
                                                    ""), Strings
                                                    .get(""));
                                            EventTracker.getInstance()
                                                    .track(Strings.get(""), map);
                                        }

                                        @Override
                                        public void onError(int code, int subCode, String msg) {
                                            ToastUtils.show(Strings.get("" +
                                                    "") + code);
                                        }
                                    });
                        }
                    }
                });
    }


    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest
                    request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // On the other branch the error object itself is appended, so the log shows its
                // string form instead of the description.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ExtensionLogger.logError(Strings.get(
                            "")
                            + error.getDescription());
                } else {
                    ExtensionLogger.logError(Strings.get(
                            "")
                            + error);
                }
            }

            // Returning true means this method handled the URL. A same-host link with a matching
            // prefix is reloaded in this view, and any other link is sent out as an Intent built
            // with an action from Strings.get.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                // only the game's own site stays in this page, where the bridge hands out the token
                if ((url.startsWith(Strings.get("")) ||
                        url.startsWith(Strings.get("")
                        )) && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    view.loadUrl(url);
                    return true;
                } else {
                    // other links are handed to the system
                    try {
                        Intent intent = new Intent(Strings.get
                                ("")
                                , Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // If no activity accepts the Intent and startActivity throws, returning
                        // false lets the WebView load the URL itself.
                        return false;
                    }
                }
            }
        });

        settings = webView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName(Strings.get(""));

        // This replaces the LOAD_CACHE_ELSE_NETWORK mode set above; the last call wins, so pages
        // are loaded without the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // a secure page loads no plain-http content
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // Downloads started by the page go to the shared starter from WebViewActivity.
        webView.setDownloadListener(new WebViewActivity.DownloadStarter(this));
    }


    /**
     * ButterKnife.bind must run first, because webView and the other view fields are assigned by
     * the binding. initWebView runs before initJsBridge so that JavaScript and the client are set
     * before the page loads. With a null Intent, gameType stays 0 and no page is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_game_layout);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            friendName = intent.getStringExtra(Strings.get(""));
            opponentId = intent.getStringExtra(Strings.get(""));
            playerId = intent.getStringExtra(Strings.get(""));
            matchId = intent.getStringExtra(Strings.get(""));
            gameType = intent.getIntExtra(Strings.get(""), 1);
        }

        initWebView();
        initJsBridge();
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    /**
     * Without an Agora id from UserSession, the controls stay hidden and no channel is joined.
     * Otherwise mic and speaker selection are restored from preferences, and the channel is joined
     * with playerId and opponentId as a non-audience member. Both states are then applied; the mic
     * state is also reported to the page.
     */
    private void initVoiceController() {
        String token = UserSession.getAgoraId();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        voiceCtrlLayout.setVisibility(View.VISIBLE);

        micIv.setSelected(isMicOn());
        bugleIv.setSelected(isBugleOn());

        voiceManager.joinChannel(this, playerId, opponentId, token);
        voiceManager.setAudience(false);
        setMicState(micIv.isSelected());
        voiceManager.setRemoteMute(bugleIv.isSelected());

        voiceManager.setListener(new AgoraVoiceManager.AgoraVoiceListener() {
            @Override
            public void onUserJoined2(int uid) {
            }

            @Override
            public void onJoinChannelSuccess2(String channel) {
            }

            @Override
            public void onUserOffline2(int uid) {
            }

            @Override
            public void onLocalAudioStateChanged2(int state) {
            }

            // The uid is mapped to an account through userAccounts; states 1, 2 or 3 report true
            // to the page, and any other state reports false.
            @Override
            public void onRemoteAudioStateChanged2(int uid, int state) {
                String account = voiceManager.userAccounts.get(uid);
                notifyWebFriend(account, state == 1 || state == 2 || state == 3);
            }
        });
    }

    /**
     * The selected flag goes unchanged to setLocalMute, while the page receives its negation for
     * the current user; for example, micOn true gives setLocalMute(true) and false to the page.
     */
    private void setMicState(boolean micOn) {
        voiceManager.setLocalMute(micOn);
        notifyWebFriend(UserSession.getUid(), !micOn);
    }

    /**
     * Wraps the flag in JSON, places it between two fixed script fragments and runs the result in
     * the page, ignoring the return value. Callers pass the negation of the music selection.
     */
    private void notifyWebMuted(boolean musicOn) {
        JsonMap params = new JsonMap();
        params.put(Strings.get(""), musicOn);
        String json = params.toString();
        String jsCode = Strings.get(
                "") + json + Strings.get(
                "");
        ExtensionLogger.log(Strings.get("") + json);
        webView.evaluateJavascript(jsCode, new
                ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //doing nothing
                    }
                });
    }

    /**
     * A null or empty id stops here, so no script runs for a remote user without an account.
     */
    private void notifyWebFriend(String userId, boolean isAnimating) {
        if (TextUtils.isEmpty(userId))
            return;
        JsonMap params = new JsonMap();
        params.put(Strings.get(""), isAnimating);
        params.put(Strings.get(""), userId);
        String json = params.toString();
        String jsCode = Strings.get(
                "") + json + Strings.get(
                "");
        ExtensionLogger.log(Strings.get("") + json);
        webView.evaluateJavascript(jsCode, new
                ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        //doing nothing
                    }
                });
    }

    /**
     * The page calls these methods on a WebView background thread, which is why every step that
     * touches the activity or its views is posted with ThreadUtils.runOnMain.
     */
    class GameJsInterface {
        /**
         * Joins playerId, the saved token and the session uid with separators. Returns them as the
         * one field of a JSON object; if building that JSON throws, a fixed fallback string is
         * returned.
         */
        @JavascriptInterface

        public String getGameInfo() {

            // player id, saved token and uid joined by separators
            String data = (playerId + Strings.get(
                    "") + AppManager.getInstance()
                    .getSavedToken() + Strings.get(
                    "") + UserSession.getUid());
            try {
                JSONObject obj = new JSONObject();
                obj.put(Strings.get(""), data);
                String info = obj.toString();
                ExtensionLogger.log(Strings.get(""));
                return info;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Strings.get("");
        }

        /**
         * Returns a JSON object whose single boolean field comes from AccountStore.isFriend for
         * the given id.
         */
        @JavascriptInterface
        public String isFriend(final String friendId) {
            JsonMap params = new JsonMap();
            params.put(Strings.get(""),
                    AccountStore.isFriend(friendId));
            return params.toString();
        }

        /**
         * Moved to the main thread because sendFriendRequest shows toasts and starts requests.
         */
        @JavascriptInterface
        public void addFriend(final String friendId) {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    sendFriendRequest(friendId);
                }
            });
        }

        /**
         * Returns a fixed string at once and calls finish 300 ms later on the main thread, so the
         * page gets its answer before the activity closes.
         */
        @JavascriptInterface
        public String finishGame() {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
            return Strings.get("");
        }

        /**
         * Does nothing if the activity is already finishing. Otherwise it starts voice, then
         * tracks an event named by gameType, carrying the mic selection and matchId. Finally it
         * restores the music selection and sends its negation to the page.
         */
        @JavascriptInterface
        public void startFight() {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (AnimalGameActivity.this.isFinishing()) {
                        return;
                    }
                    initVoiceController();
                    Map<String, String> params = new HashMap<>();
                    params.put(Strings.get("" +
                            "" +
                            ""), Strings
                            .get(micIv.isSelected() ?
                                    "" : ""));
                    params.put(Strings.get("" +
                            ""), matchId == null ?
                            Strings.get("") : matchId);
                    if (gameType == 1)
                        EventTracker.getInstance()
                                .track(Strings.get(""), params);
                    if (gameType == 2)
                        EventTracker.getInstance()
                                .track(Strings.get(""), params);
                    musicIv.setSelected(isMusicOn());
                    notifyWebMuted(!musicIv.isSelected());
                }
            });
        }


        /**
         * Parses the page's JSON and counts it a win when its uid field equals the session uid.
         * Two analytics events with the formatted network time are sent for every result and a
         * third for wins. A win with stored PropCounts and a nonzero spyCount also shows a toast
         * with animalCount for type 1 or materialCount for type 2, then refreshes the profile.
         * Malformed JSON or a missing field throws, is caught, and skips everything after it.
         */
        @JavascriptInterface
        public void onFightResult(String params) {
            ExtensionLogger.log(Strings.get("") + params);
            try {
                JSONObject obj = new JSONObject(params);
                String resultUid = obj.getString(Strings.get(""));

                //游戏结果
                boolean fightResult = TextUtils.equals(resultUid, UserSession
                        .getUid());

                Analytics.event(Strings.get("")
                        , NetworkTime.formatNow(AppConstants.DATE_FORMAT));
                Analytics.event(Strings.get("")
                        , NetworkTime.formatNow(AppConstants.DATE_FORMAT));

                if (fightResult) {
                    PropCounts count = ModelStore.getInstance()
                            .get(Strings.get("")
                                    , PropCounts.class);
                    if (count != null && count.spyCount != 0) {
                        if (gameType == 1) {
                            ToastUtils.show(Strings.get("" +
                                            "")
                                            + count.animalCount + Strings
                                            .get(""),
                                    Toast.LENGTH_SHORT);
                            syncUserData();

                        }
                        if (gameType == 2) {
                            ToastUtils.show(Strings.get("" +
                                            "")
                                            + count.materialCount + Strings
                                            .get(""),
                                    Toast.LENGTH_SHORT);
                            syncUserData();
                        }
                    }

                    Analytics.event(Strings.get("")
                            , NetworkTime.formatNow(AppConstants.DATE_FORMAT));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each icon flips its own selection first, so every later read sees the new state. The mic
     * icon goes through setMicState, the speaker icon sets remote mute, and the music icon sends
     * the page the negation. Each change is saved under the current gameType, shown in a toast and
     * tracked under that type's event names.
     */
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.mini_game_mic_iv:
                v.setSelected(!v.isSelected());
                setMicState(v.isSelected());
                saveMicOn(v.isSelected());
                ToastUtils.show(v.isSelected() ? Strings
                        .get("") : Strings.get(""));
                if (gameType == 1) {
                    EventTracker.getInstance()
                            .track(v.isSelected() ? Strings
                                    .get("") : Strings
                                    .get(""));
                }
                if (gameType == 2) {
                    EventTracker.getInstance()
                            .track(v.isSelected() ? Strings
                                    .get("") : Strings
                                    .get(""));
                }
                break;
            case R.id.mini_game_bugle_iv:
                v.setSelected(!v.isSelected());
                voiceManager.setRemoteMute(v.isSelected());
                saveBugleOn(v.isSelected());
                ToastUtils.show(v.isSelected() ? Strings
                        .get("") : Strings.get(""));
                if (gameType == 1) {
                    EventTracker.getInstance()
                            .track(v.isSelected() ? Strings
                                    .get("") : Strings
                                    .get(""));
                }
                if (gameType == 2) {
                    EventTracker.getInstance()
                            .track(v.isSelected() ? Strings
                                    .get("") : Strings
                                    .get(""));
                }
                break;
            case R.id.mini_game_music_iv:
                v.setSelected(!v.isSelected());
                notifyWebMuted(!v.isSelected());
                saveMusicOn(v.isSelected());
                ToastUtils.show(v.isSelected() ? Strings
                        .get("") : Strings
                        .get(""));
                if (gameType == 1) {
                    EventTracker.getInstance()
                            .track(v.isSelected() ? Strings
                                    .get("") : Strings
                                    .get(""));
                }
                if (gameType == 2) {
                    EventTracker.getInstance()
                            .track(v.isSelected() ? Strings
                                    .get("") : Strings
                                    .get(""));
                }
                break;
        }
    }

    /**
     * Leaving the channel runs on every close, including the delayed one from finishGame, whether
     * or not a channel was joined.
     */
    @Override
    public void finish() {
        super.finish();
        voiceManager.leaveChannel();
    }

    private void runBackScript() {
        String jsCode = Strings.get("");
        webView.evaluateJavascript(jsCode, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //doing nothing
            }
        });
    }

    /**
     * super is not called, so Back does not close the activity; it runs a fixed script, and the
     * page decides what happens, for example by calling finishGame.
     */
    @Override
    public void onBackPressed() {
        runBackScript();
    }


    /**
     * Each key is a fixed prefix plus gameType, so types 1 and 2 keep separate settings; all three
     * toggles read false until saved.
     */
    private boolean isMicOn() {
        String key = Strings.get("") + gameType;
        return PreferenceFlags.getBoolean(key, false);
    }

    private void saveMicOn(boolean isOn) {
        String key = Strings.get("") + gameType;
        PreferenceFlags.putBoolean(key, isOn);
    }

    private boolean isBugleOn() {
        String key = Strings.get("") + gameType;
        return PreferenceFlags.getBoolean(key, false);
    }

    private void saveBugleOn(boolean isOn) {
        String key = Strings.get("") + gameType;
        PreferenceFlags.putBoolean(key, isOn);
    }

    private boolean isMusicOn() {
        String key = Strings.get("") + gameType;
        return PreferenceFlags.getBoolean(key, false);
    }

    private void saveMusicOn(boolean isOn) {
        String key = Strings.get("") + gameType;
        PreferenceFlags.putBoolean(key, isOn);
    }
}
