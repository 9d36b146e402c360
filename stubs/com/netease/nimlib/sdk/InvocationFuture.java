// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk;

// The outcome of a call: the work is done in-process before the call returns, so a callback set
// later is answered at once, on the caller's thread.
public class InvocationFuture<T> {
    private final int code;
    private final T result;

    private InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(200, result);
    }

    public static <T> InvocationFuture<T> failure(int code) {
        return new InvocationFuture<>(code, null);
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
