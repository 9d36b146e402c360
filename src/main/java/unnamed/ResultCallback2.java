/*
 * Routes the three ResultCallback methods into success or failure. Only a non-null result whose
 * isSuccess is true reaches onSuccess. The result-only call and a sign-out both go to onFailure.
 */
package unnamed;

import android.content.Context;

/** A {@link ResultCallback} told apart as success or failure. */
public abstract class ResultCallback2 implements ResultCallback {

    public abstract void onSuccess(Context context, BaseResult result);

    public abstract void onFailure(Context context, String errorCode, String errorMsg, BaseResult result);

    public abstract void onTimeout(Context context);

    @Override
    public void onResult(Context context, String code, String message, BaseResult result) {
        if (result != null && result.isSuccess()) {
            onSuccess(context, result);
        } else {
            onFailure(context, code, message, result);
        }
    }

    @Override
    public void onResult(Context context, BaseResult result) {
        // result must be non-null here, because its code and message are read.
        onFailure(context, result.getCode(), result.getMessage(), result);
    }

    @Override
    public void onLogout(Context context) {
        // A sign-out reaches onFailure with no code, message or result.
        onFailure(context, null, null, null);
    }
}
