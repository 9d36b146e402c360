package com.we.yykx.xahaha.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebSettings;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.AccountStore;
import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.BaseActivity;
import unnamed.PreferenceFlags;
import unnamed.Strings;
import unnamed.UserInfo2;
import unnamed.UserSession2;

/** Mini-game play: the game page and its JS bridge, opened with the intent the match and team screens use. */
@RunWith(RobolectricTestRunner.class)
public class AnimalGameActivityTest {

    @Rule
    public final ApiStub api = new ApiStub();

    private AnimalGameActivity game;
    private ShadowWebView page;

    private AnimalGameActivity.GameJsInterface openGame(String me) {
        // the signed-in user; every hidden preference key is "", so this one stored text is also what is read as
        // the PropCounts model (spy/animal/wuzi are its keys)
        PreferenceFlags.putString(Strings.get(""), "{\"uid\":\"" + me + "\",\"spy\":1,\"animal\":3,\"wuzi\":5}");
        BaseActivity match = Robolectric.buildActivity(BaseActivity.class).setup().get(); // as the match screen calls it
        AnimalGameActivity.start(match, 1, Strings.get(""), "channel-1", "token-1", "ws://127.0.0.1:1/");
        game = Robolectric.buildActivity(AnimalGameActivity.class, shadowOf(match).getNextStartedActivity()).setup().get();
        page = shadowOf(game.webView);
        return (AnimalGameActivity.GameJsInterface) page.getJavascriptInterface(Strings.get(""));
    }

    @Test
    public void gamePageLoadsAndItsBridgeAnswers() throws Exception {
        UserInfo2 pal = new UserInfo2();
        pal.uid = "pal-1";
        AccountStore.save(pal);
        AnimalGameActivity.GameJsInterface bridge = openGame("me-1");
        assertNotNull(page.getLastLoadedUrl());

        assertTrue(new JSONObject(bridge.getGameInfo()).getString(Strings.get("")).endsWith("me-1"));
        assertTrue(new JSONObject(bridge.isFriend("pal-1")).getBoolean(Strings.get("")));
        assertFalse(new JSONObject(bridge.isFriend("stranger-1")).getBoolean(Strings.get("")));
        bridge.addFriend("pal-1"); // already a friend: told so, nothing asked
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        // a stranger: looked up, then asked to be a friend; the answer is told
        api.answer(ApiPaths.ACCOUNT_LIST, "{'code':0,'data':[{'uid':'stranger-1','nim_id':'nim-s'}]}");
        api.answer(ApiPaths.UPDATE_FRIEND, "{'code':0}");
        bridge.addFriend("stranger-1");
        api.await(ApiPaths.ACCOUNT_LIST);
        api.await(ApiPaths.UPDATE_FRIEND);
        assertEquals(2, ShadowToast.shownToastCount());

        game.onBackPressed();
        assertFalse(game.isFinishing());
        assertNotNull(page.getLastEvaluatedJavascript());

        bridge.finishGame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(game.isFinishing());
    }

    // The bridge hands out the saved token: a link to another site leaves the page for the system, and a secure
    // page loads no plain-http script.
    @Test
    public void linksToOtherSitesLeaveTheBridgedPageAndItLoadsNoMixedContent() {
        openGame("me-3");
        String gamePage = page.getLastLoadedUrl();
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(game.webView, "https://elsewhere.example/page"));
        assertEquals(gamePage, page.getLastLoadedUrl());
        assertEquals("https://elsewhere.example/page", shadowOf(game).getNextStartedActivity().getDataString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, game.webView.getSettings().getMixedContentMode());
    }

    @Test
    public void wonFightToastsTheRewardReadUnderItsOwnNamesAndRefreshesTheUser() throws Exception {
        AnimalGameActivity.GameJsInterface bridge = openGame("me-2");
        api.answer(ApiPaths.GET_USER_INFO, "{'code':0,'data':{'uid':'me-2','coin':40}}");
        bridge.onFightResult(new JSONObject().put(Strings.get(""), "me-2").toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ShadowToast.getTextOfLatestToast());
        api.await(ApiPaths.GET_USER_INFO);
        assertEquals(40, UserSession2.getUserInfo().coin);
    }
}
