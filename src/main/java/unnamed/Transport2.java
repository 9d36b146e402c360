/*
 * Sends encrypted requests on an AsyncTask and turns the replies into BaseResult objects delivered
 * to a ResultCallback. send and sendWithDialog go through the shared instance to executeRequest,
 * which checks the parameters, makes a random key for the request and starts a RequestTask. In the
 * background the task attaches the session token, builds the body with buildRequestBody, moves it
 * with Transport.transfer and decodes the reply with parseResponse using the same key. Exceptions
 * come back as the result instead of being thrown. onPostExecute picks the callback path by the
 * result's type, and an optional progress dialog is shown before the request and dismissed after
 * it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;

import com.chinaums.mpos.net.MposLib;
import com.chinaums.pppay.R;
import com.chinaums.pppay.util.DialogUtil;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.RandomStringUtils;
import org.json.JSONObject;

/**
 * 通讯请求封装
 */
public final class Transport2 implements Lifecycle {

    /**
     * Created on first use; getInstance is synchronized, so concurrent first calls receive the
     * same object.
     */
    public static Transport2 instance;

    public Transport client;

    static {
        new ArrayList<>();
    }

    public synchronized static Transport2 getInstance() {
        if (instance == null) {
            instance = new Transport2();
        }
        return instance;
    }

    public static Transport client(Transport2 transportClient) {
        return transportClient.client;
    }

    /**
     * Same as sendWithDialog with the dialog always requested.
     */
    public static void send(Context mContext, RequestParams requestParams, TimeoutLevel timeoutLevel, Class<? extends BaseResult> responseType, ResultCallback callback) {
        Transport2.getInstance().executeRequest(mContext, requestParams, timeoutLevel, responseType, true, callback);
    }

    public static void sendWithDialog(Context mContext, RequestParams requestParams, TimeoutLevel timeoutLevel, Class<? extends BaseResult> responseType, boolean isShowDialog, ResultCallback callback) {
        Transport2.getInstance().executeRequest(mContext, requestParams, timeoutLevel, responseType, isShowDialog, callback);
    }

    @Override
    public final void init(Context context) {
        this.client = new Transport();
    }

    @Override
    public final void destroy() {
    }

    /**
     * Invalid parameters end here with an error message, and the callback is never called.
     */
    public final void executeRequest(Context context,
                                     RequestParams params,
                                     TimeoutLevel timeout,
                                     Class<? extends BaseResult> responseType,
                                     boolean showDialog,
                                     ResultCallback callback) {

        // 校验必要参数
        if (!params.isValid()) {
            DialogUtil.showMessageRes(context, R.string.net_request_error);
            return;
        }

        // 生成临时密钥
        String tempKey = RandomStringUtils.random(16, 32, 127, false, false, null, new SecureRandom());

        //消息数组
        int[] msgs = params.getMessageIds();

        // tempKey is 16 characters drawn with SecureRandom from code points 32 to 126. The task
        // uses it both to build the body and, outside a secure channel, to read the reply, so both
        // steps see the same value.
        RequestTask task = new RequestTask(
                this, showDialog, context, msgs,
                params, tempKey, timeout,
                responseType, callback
        );

        task.execute();
    }

    // ---------------------------------------------------------
    // 响应解析（核心协议）
    // ---------------------------------------------------------
    public static BaseResult parseResponse(byte[] rawData,
                                           Class<? extends BaseResult> responseType,
                                           String tempKey) throws Exception {


        // A secure channel uses the stored session keys; otherwise both keys are derived through
        // MposLib from the tempKey this request was built with.
        byte[] decryptKey;
        byte[] macKey;
        if (SessionManager.isSecureChannel()) {
            decryptKey = KeyStore.getDecryptKey();
            macKey = KeyStore.getVerifyKey();
        } else {
            String secretKey = tempKey;
            decryptKey = MposLib.a(secretKey);
            macKey = MposLib.b(secretKey);
        }



        // Reply layout: a 4-byte head, 8-byte version, 32-byte reply id, 8-byte return code,
        // 4-byte message length, the message itself, a body read by Base64Util.readBody, then 8
        // check bytes. Text fields are UTF-8 with surrounding whitespace trimmed.
        byte[] head = new byte[4];
        byte[] version = new byte[8];
        byte[] replyId = new byte[32];
        byte[] retCodeBytes = new byte[8];
        byte[] msgLenBytes = new byte[4];

        // ByteBuffer.get throws BufferUnderflowException when a fixed field runs past the end, so
        // a short reply fails during these reads.
        ByteBuffer buffer = ByteBuffer.wrap(rawData);
        buffer.get(head);
        String headStr = new String(head, "UTF-8").trim();
        buffer.get(version);
        String versionStr = new String(version, "UTF-8").trim();
        buffer.get(replyId);
        String replyIdStr = new String(replyId, "UTF-8").trim();
        // The reply id is stored as the session token before the return code is checked, so error
        // replies update it too.
        SessionManager.setToken(replyIdStr);
        buffer.get(retCodeBytes);
        String retCode = new String(retCodeBytes, "UTF-8").trim();
        buffer.get(msgLenBytes);
        int msgLen = Base64Util.bytesToInt(msgLenBytes);
        // A negative or oversized length is rejected before the message array is allocated.
        if (msgLen < 0 || msgLen > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] msgBytes = new byte[msgLen];
        buffer.get(msgBytes);
        String errorMsg = new String(msgBytes, "UTF-8").trim();

        // This code becomes a SessionTimeoutException, and any code other than 00000000 becomes a
        // ServerErrorException; both carry the message text.
        if (retCode.equals("11000001")) {
            throw new SessionTimeoutException(errorMsg);
        } else if (!retCode.equals("00000000")) {
            throw new ServerErrorException(retCode, errorMsg);
        }

        // 读取数据体并计算校验值
        byte[] bodyData = Base64Util.readBody(buffer);
        // For a body over 1024 bytes, only its first 1024 bytes are passed to MposLib.c; an empty
        // body leaves signature at its initial value.
        byte[] block = new byte[1024];
        byte[] signature = new byte[8];
        if (bodyData.length > 1024) {
            ByteBuffer.wrap(bodyData).get(block);
            signature = MposLib.c(block, macKey);
        } else if (!(bodyData.length == 0)) {
            signature = MposLib.c(bodyData, macKey);
        }




        // The 8 bytes after the body must match signature byte for byte, or the reply is rejected
        // before the body is used.
        byte[] serverSignature = new byte[8];
        //取8字节数据做校验
        buffer.get(serverSignature);
        for (int i = 0; i < 8; i++) {
            if (signature[i] != serverSignature[i]) {
                throw new Exception(AppContext2.getContext().getResources().getString(R.string.check_response_error));
            }
        }
        byte[] decrypted;
        if (bodyData.length > 0) {
            decrypted = MposLib.b(bodyData, decryptKey);
        } else {
            decrypted = new byte[0];
        }
        // An empty body, or a null or empty result from MposLib.b, ends in an exception, so a
        // successful parse always has non-empty JSON text.
        if (decrypted == null || decrypted.length == 0) {
            throw new Exception(AppContext2.getString(R.string.trade_password_error));
        }
        String json = new String(decrypted, "UTF-8").trim();
        return BaseResult.parse(json, responseType);
    }

    /**
     * 构建请求体 构建加密通讯报文
     *
     * @param params  请求参数
     * @param tempKey 临时密钥
     * @return 加密后的报文体
     * @throws Exception 报文为空或加密异常
     */
    public static byte[] buildRequestBody(RequestParams params, String tempKey) throws Exception {
        // Unquotes nested JSON stored as a string: "dataJson":"{\"a\":1}" becomes
        // "dataJson":{"a":1} through the first, third and fourth replacements.
        String rawContent = params.getBody().replace("\\\"", "\"").replace("\\\\\"", "").replace("\"{", "{").replace("}\"", "}");
        String code = params.getCode();
        // A body that is blank after unescaping is rejected.
        if (PayUtils.isBlank(rawContent)) {
            throw new Exception("通讯报文异常");
        }
        //指定交易码下，将 dataJson 中的字段展开到外层
        JSONObject requestBody = JsonUtil.parse(rawContent);
        // For these three codes, keys of dataJson that the outer object lacks are copied up, and
        // outer keys keep their own values. dataJson is removed and rawContent re-serialized only
        // when at least one key was copied.
        List<String> list = Arrays.asList("81010012", "81010013", "81010011");
        if (!PayUtils.isEmpty(code) && list.contains(code)) {
            if (requestBody.has("dataJson")) {
                JSONObject dataJson = JsonUtil.parse(requestBody.get("dataJson").toString());
                Iterator<String> keys = dataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!requestBody.has(key)) {
                        requestBody.put(key, dataJson.get(key));
                        requestBody.remove("dataJson");
                        rawContent = requestBody.toString();
                    }
                }
            }
        }
        // Turns the literal escape sequences for = and & back into the characters before encoding.
        rawContent = rawContent.replace("\\u003d", "=").replace("\\u0026", "&");
        // An empty object is sent as an empty payload.
        byte[] payload = "{}".equals(rawContent) ? new byte[0] : rawContent.getBytes("UTF-8");
        // Encrypts with the transaction code and the same tempKey that parseResponse later
        // receives.
        return CryptoUtil.encrypt(payload, params.getCode(), tempKey);
    }

    /**
     * Runs one request: onPreExecute and onPostExecute run on the main thread and runRequest in
     * the background. The result is whatever parseResponse returned, or the exception thrown on
     * the way.
     */
    public final static class RequestTask extends AsyncTask<Void, Transport.Progress, Object> {

        public final Context context;

        public final RequestParams params;

        public final int[] messageIds;

        public final String key;

        /**
         * Always false, so the progress dialog is built as non-cancelable.
         */
        public final boolean cancelable;

        public final TimeoutLevel timeout;

        public final Transport2 transport;

        public final Class responseType;

        public final ResultCallback callback;

        public final boolean showDialog;

        /**
         * Set only when showDialog holds and the context is usable; dismissDialog clears it.
         */
        public DialogUtil.DialogProgressbar progressDialog;


        public RequestTask(Transport2 transport, boolean showDialog, Context context,
                           int[] messageIds,
                           RequestParams params, String key, TimeoutLevel timeout, Class responseType, ResultCallback callback) {
            this.transport = transport;
            this.showDialog = showDialog;
            this.context = context;
            this.messageIds = messageIds;
            this.cancelable = false;
            this.params = params;
            this.key = key;
            this.callback = callback;
            this.timeout = timeout;
            this.responseType = responseType;
        }

        /**
         * publishProgress is protected in AsyncTask, so ProgressForwarder reaches it through this
         * static member of the subclass.
         */
        public static void publish(RequestTask task, Transport.Progress[] progresses) {
            task.publishProgress(progresses);
        }

        /**
         * 显示加载弹窗
         */
        @Override
        public final void onPreExecute() {
            try {
                if (showDialog) { //设置过滤条件，不是所有的请求都需要显示loading动画
                    // Skips the dialog when there is no context or the Activity is finishing.
                    // messageIds[0] supplies its text, so showing the dialog needs at least one
                    // id.
                    if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                        String message = context.getResources().getText(messageIds[0]).toString();
                        progressDialog = new DialogUtil.DialogProgressbar(this.context, message, cancelable);
                        try { //需要try catch，异常处理
                            progressDialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                dismissDialog();
                DialogUtil.showMessage(context, e.getMessage());
            }
        }


        @Override
        public final void onProgressUpdate(Transport.Progress... values) {
            Transport.Progress[] progresses = values;
            // Progress text needs three ids: index 0 while sending, 2 while receiving and 1 for
            // any other stage. Only the last of the batched values is used.
            if (messageIds.length >= 3) {
                Transport.Progress progress = progresses[progresses.length - 1];
                String percent = progress.percent + "%";
                final Transport.Stage stage = progress.stage;
                if (stage == Transport.Stage.SENDING) {
                    DialogUtil.showProgressMessage(context, messageIds[0], "");
                } else if (stage == Transport.Stage.RECEIVING) {
                    DialogUtil.showProgressMessage(context, messageIds[2], "");
                } else {
                    DialogUtil.showProgressMessage(context, messageIds[1], "");
                }

            }
        }

        /**
         * 关闭上下文中的dialog
         */
        public final void dismissDialog() {
            if (showDialog) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        }

        @Override
        public final Object doInBackground(Void... voids) {
            return runRequest();
        }

        /**
         * Exceptions are caught and returned so that onPostExecute can map each type to a callback
         * path.
         */
        public final Object runRequest() {
            try {
                //receive progress
                ProgressForwarder forwarder = new ProgressForwarder(this);
                String token = SessionManager.getToken();
                params.session = params.withSession(token);
                byte[] requestBody = Transport2.buildRequestBody(params, key);
                Transport client = client(transport);
                // Progress reported during the transfer goes through forwarder to
                // onProgressUpdate.
                byte[] responseBytes = Transport.transfer(requestBody, timeout.getTimeoutMillis(), forwarder);
                return Transport2.parseResponse(responseBytes, responseType, key);
            } catch (Exception e) {
                dismissDialog();
                Log.d("","Exception:"+e.getMessage());
                return e;
            }
        }

        /**
         * 处理请求结果并关闭加载弹窗
         *
         * @param result 请求结果或异常
         */
        @Override
        public final void onPostExecute(Object result) {
            // Checks run in this order: null, parsed result, logout marker, server error, session
            // timeout. Anything else, including other exceptions, is reported as an empty
            // response.
            try {
                if (result == null) {//根据请求结果错误信息来处理
                    callback.onResult(this.context,
                            null,
                            context.getResources().getString(R.string.comunication_error),
                            null);
                } else if (result instanceof BaseResult) {//请求结果数据
                    BaseResult m = (BaseResult) result;
                    boolean success;
                    // If isSuccess throws, the exception text is reported with the result
                    // attached.
                    try {
                        success = m.isSuccess();
                    } catch (Exception e) {
                        callback.onResult(this.context, null, e.getLocalizedMessage(), m);
                        return;
                    }
                    // Success passes the code, message and result; failure uses the two-argument
                    // onResult with only the result.
                    if (success) {
                        callback.onResult(
                                this.context,
                                m.getCode(),
                                m.getMessage(),
                                m);
                    } else {
                        callback.onResult(this.context, m);
                    }
                } else if (result instanceof LogoutResult) {//如果处理返回的是退出标识，直接退出
                    callback.onLogout(this.context);
                } else if (result instanceof ServerErrorException) {//根据请求结果错误信息来处理
                    ServerErrorException e = (ServerErrorException) result;
                    callback.onResult(this.context,
                            e.getCode(),
                            e.getMessage(),
                            null);
                } else if (result instanceof SessionTimeoutException) {
                    // The session is cleared at once, but the logout waits until the user confirms
                    // the single-button dialog.
                    SessionManager.clearSession();
                    PayUtils.showOneButtonDialog(context,
                            context.getResources().getString(R.string.ppplugin_session_timeout_prompt)
                            , context.getResources().getString(R.string.confirm),
                            Gravity.CENTER, 30, false, new ActionCallback() {
                                @Override
                                public void handle() {
                                    AppContext2.getSession().logout();
                                }
                            });
                } else {
                    callback.onResult(this.context, null,
                            AppContext2.getString(R.string.empty_response),
                            null);

                }
            } catch (Exception e) {
                // Any exception during dispatch is shown to the user and then reported to the
                // callback as an empty response.
                DialogUtil.showMessage(context, e.getMessage());
                callback.onResult(this.context, null,
                        AppContext2.getString(R.string.empty_response),
                        null);
            } finally {
                // The dialog is dismissed on every path, including the early return and the
                // exceptions above.
                if (showDialog) {
                    dismissDialog();
                    Log.d("ddebug", "正常隐藏 dialogLoading.dismiss();");
                }
            }
        }
    }

    /**
     * Adapts Transport's progress callback to the task by wrapping each progress value in a
     * one-element array.
     */
    private static class ProgressForwarder implements Transport.TransportCallback {

        private final RequestTask task;

        private ProgressForwarder(RequestTask task) {
            this.task = task;
        }

        @Override
        public void onProgress(Transport.Progress finalProgress) {
            RequestTask.publish(task, new Transport.Progress[]{finalProgress});
        }
    }

    /**
     * Timeout for each kind of request: 10, 30, 60 and 90 seconds, read through getTimeoutMillis
     * in runRequest.
     */
    public enum TimeoutLevel {
        FAST(10000), NORMAL(30000), SLOW(60000), VERY_SLOW(90000);

        public int timeoutMillis;//超时时间 （毫秒）

        TimeoutLevel(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public final int getTimeoutMillis() {
            return timeoutMillis;
        }
    }
}
