package com.we.yykx.xahaha.app.login;

import static com.we.yykx.xahaha.app.Steps.click;
import static com.we.yykx.xahaha.app.Steps.eventLogged;
import static com.we.yykx.xahaha.app.Steps.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.we.yykx.xahaha.app.App;
import com.we.yykx.xahaha.app.R;
import com.we.yykx.xahaha.app.Steps;
import com.we.yykx.xahaha.app.activity.MainActivity;
import com.we.yykx.xahaha.app.wxapi.WXEntryActivity;

import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.ApiPaths;
import unnamed.ApiStub;
import unnamed.UserSession2;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ApiStub api = new ApiStub();

    // Phone number, SMS code with its 60 s countdown, sign-in through UserApi to the API stand-in;
    // the answer's session is saved and a profile without gender goes on to profile completion.
    @Test
    public void smsSignInCountsDownAndSignsInThroughUserApi() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // on open nothing is typed: no code can be asked for, no sign-in sent, and no back arrow was asked for
        assertFalse(login.getSmsCodeTv.isEnabled());
        assertFalse(login.loginWithSms.isEnabled());
        assertEquals(View.GONE, login.ivBack.getVisibility());
        login.inputNumberEt.setText("13800138000");
        assertTrue(login.getSmsCodeTv.isEnabled());
        login.inputNumberEt.setText(""); // an empty or short number: no code can be asked for
        assertFalse(login.getSmsCodeTv.isEnabled());
        login.inputNumberEt.setText("1380013");
        assertFalse(login.getSmsCodeTv.isEnabled());
        login.inputNumberEt.setText("13800138000");
        assertFalse(login.loginWithSms.isEnabled());

        click(login, R.id.get_sms_code_tv); // SMSSDK stand-in reports the code sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", login.getSmsCodeTv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("", login.getSmsCodeTv.getText().toString());

        login.inputNumberCode.setText("1234");
        assertTrue(login.loginWithSms.isEnabled());
        api.answer(ApiPaths.SMS_LOGIN, "{'code':0,'data':{'uid':'1001','gender':2,'nim_id':'nim1'}}");
        click(login, R.id.login_with_sms);
        api.await(ApiPaths.SMS_LOGIN);
        // the profile and the IM ids share one hidden preference key; the IM ids, written last, hold no gender
        assertEquals("nim1", UserSession2.getImInfo().getNimId());
        assertEquals(UserInitProfileActivity.class.getName(), nextStarted(login));

        // a refused sign-in stays here
        api.answer(ApiPaths.SMS_LOGIN, "{'code':1,'msg':'bad code'}");
        click(login, R.id.login_with_sms);
        api.await(ApiPaths.SMS_LOGIN);
        assertNull(nextStarted(login));
    }

    // The WeChat button reaches the real WeChat SDK (WeChat not installed here: refused, no answer
    // awaited); the QQ button and LoginTransparentActivity reach the QQ stand-in, whose failure is reported.
    @Test
    public void weChatAndQqButtonsReachTheirSdks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.wx_login_frameLayout);
        assertNull(WXEntryActivity.authCallback);

        // with WeChat there (a stand-in IWXAPI), its answer comes back through WXEntryActivity to UserApi
        IWXAPI realApi = App.wxApi;
        App.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null);
        try {
            click(login, R.id.wx_login_frameLayout);
            assertNotNull(WXEntryActivity.authCallback);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendAuth.Resp answer = new SendAuth.Resp();
            answer.code = "code";
            api.answer(ApiPaths.WX_LOGIN, "{'code':0,'data':{'uid':'1002','gender':1}}");
            entry.onResp(answer);
            api.await(ApiPaths.WX_LOGIN);
            assertEquals(UserInitProfileActivity.class.getName(), nextStarted(login));
        } finally {
            App.wxApi = realApi;
            WXEntryActivity.authCallback = null;
        }

        click(login, R.id.qq_login_frameLayout);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(eventLogged("QQ is not installed"));

        ShadowLog.clear();
        LoginTransparentActivity.launch(login);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginTransparentActivity.class.getName(), started.getComponent().getClassName());
        LoginTransparentActivity transparent = Robolectric.buildActivity(LoginTransparentActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(eventLogged("QQ is not installed"));
        assertTrue(transparent.isFinishing()); // it leaves the screen beneath free
    }
}
