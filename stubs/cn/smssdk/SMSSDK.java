// Stand-in for MobTech SMSSDK: its server can't be reached, so no SMS goes out; a code request is accepted and reported sent.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
    }

    public static void getVerificationCode(String tempCode, String country, String phone) {
        // data false: a code was sent (not verified without one)
        new Handler(Looper.getMainLooper()).post(() -> afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false));
    }

    private static void afterEvent(int event, int result, Object data) {
        List<EventHandler> copy;
        synchronized (handlers) {
            copy = new ArrayList<>(handlers);
        }
        for (EventHandler h : copy) {
            h.afterEvent(event, result, data);
        }
    }
}
