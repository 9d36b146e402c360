// Stand-in for the chinaums QMF unified-pay SDK's entry (billing, not served): a payment ends unpaid.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * No pay app is reached: each payment is answered as declined (result code "-1"), on the main
 * thread, to the result listener if one is set. Only a test may set another answer.
 */
public class QmfPayClient {
    private static QmfPayClient instance;
    private static String answerCode = "-1";
    private static String answerMessage = "not paid";
    private ResultListener listener;

    public interface ResultListener {
        void onResult(String resultCode, String message);
    }

    public static synchronized QmfPayClient getInstance(Context context) {
        if (instance == null) {
            instance = new QmfPayClient();
        }
        return instance;
    }

    /** For tests: the answer every later payment gets. */
    public static void setAnswer(String resultCode, String message) {
        answerCode = resultCode;
        answerMessage = message;
    }

    public void setResultListener(ResultListener listener) {
        this.listener = listener;
    }

    public void pay(QmfPayRequest request) {
        String code = answerCode;
        String message = answerMessage;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onResult(code, message);
            }
        });
    }
}
