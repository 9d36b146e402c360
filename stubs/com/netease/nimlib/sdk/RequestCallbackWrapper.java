// Stand-in for the NetEase NIM SDK (not served): in-process, one device.
package com.netease.nimlib.sdk;

// One method for all three outcomes: the code (200 on success), the result, the exception
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T result) {
        onResult(200, result, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
