// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String account;

    // With the login info of the last session the client signs in again at once
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static String getCurrentAccount() {
        return account;
    }

    public static synchronized <T> T getService(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            if (type == AuthService.class) {
                service = new Auth();
            } else if (type == MsgService.class) {
                service = new MsgService();
            } else if (type == MsgServiceObserve.class) {
                service = new MsgServiceObserve();
            } else if (type == ChatRoomService.class) {
                service = new ChatRoomService();
            } else if (type == ChatRoomServiceObserver.class) {
                service = new ChatRoomServiceObserver();
            } else {
                // Only these five services exist here; any other type throws, though the real SDK
                // serves many more.
                throw new IllegalArgumentException(type.getName());
            }
            services.put(type, service);
        }
        return type.cast(service);
    }

    // No server checks the token here: any account that is given signs in
    private static class Auth implements AuthService {
        @Override
        public InvocationFuture<LoginInfo> login(LoginInfo info) {
            if (info.getAccount() == null || info.getAccount().isEmpty()) {
                return InvocationFuture.failure(414);
            }
            // Status turns LOGINED before login returns; the real SDK logs in asynchronously
            // through its server.
            account = info.getAccount();
            status = StatusCode.LOGINED;
            return InvocationFuture.success(info);
        }

        @Override
        public void logout() {
            account = null;
            status = StatusCode.UNLOGIN;
        }
    }
}
