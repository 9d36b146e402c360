/*
 * Sends shop and gold-exchange requests for the current user and routes each result to a
 * ResultHandler. Every method follows one path. First comes an optional teen-mode block, then an
 * onTokenRefreshed call to the listener when isFromCallback is set. Next it builds a query map,
 * keyed by resolved strings, holding the uid from UserSession2 plus the call's arguments, and
 * passes it to postEncryptedRequest for an ApiPaths endpoint. Both response callbacks first call
 * onRefreshFailed when isFromCallback is set. They then deliver to the callback only if the
 * listener is null or not active.
 */
package unnamed;

import com.we.yykx.xahaha.app.models.rest.CreateOrderResponse;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldListResponse;
import com.we.yykx.xahaha.app.models.rest.ExchangeGoldResponse;
import com.we.yykx.xahaha.app.models.rest.OrderGoodsResponse;

import java.util.HashMap;

public class ShopRequester extends AppManager {
    /**
     * Posts id and orderId to the create-order endpoint and delivers CreateOrderResponse data.
     */
    public void createOrder(TokenRefreshListener listener, boolean isFromCallback, int id, String orderId, ResultHandler<CreateOrderResponse.DataBean> callback) {
        // In teen mode nothing is sent: the callback gets onError(1, -1000, message) directly
        // rather than through dispatchError, and the listener is never notified.
        if (UserSession2.isTeenModeEnabled()) {
            ExtensionLogger.log(StringResolver.resolve(""));
            if (callback != null) {
                callback.onError(1, -1000, StringResolver.resolve(""));
            }
        } else {
            // The listener hears about the request only when it is non-null and isFromCallback is
            // true. If either is missing, the call is skipped.
            if (listener != null && isFromCallback) {
                listener.onTokenRefreshed(StringResolver.resolve(""));
            }
            String uid = UserSession2.getUid();
            HashMap<String, Object> query = new HashMap<>();
            query.put(StringResolver.resolve(""), uid);
            // id is stored as a boxed Integer while uid and orderId stay strings, which the
            // Object-valued map allows.
            query.put(StringResolver.resolve(""), id);
            query.put(StringResolver.resolve(""), orderId);
            // The method returns at once. Results arrive later through the anonymous handler
            // passed to postEncryptedRequest.
            postEncryptedRequest(ApiPaths.CREATE_ORDER, query, new ApiRequest.ResponseHandler<CreateOrderResponse>() {
                @Override
                public void onFailure(Exception e) {
                    // Runs on a transport failure. The listener is told before the callback, in
                    // the same order as in onResponse.
                    TokenRefreshListener tokenRefreshListener = listener;
                    if (tokenRefreshListener != null && isFromCallback) {
                        tokenRefreshListener.onRefreshFailed();
                    }
                    tokenRefreshListener = listener;
                    // An active listener suppresses delivery: when the listener is non-null and
                    // isActive() is true, the callback receives nothing.
                    if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                        ResultHandler resultHandler = callback;
                        if (resultHandler != null) {
                            // Transport failures use -1 for both codes. The message is null if the
                            // exception carries none.
                            resultHandler.dispatchError(-1, -1, e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onResponse(boolean success, CreateOrderResponse response) {
                    TokenRefreshListener tokenRefreshListener = listener;
                    if (tokenRefreshListener != null && isFromCallback) {
                        tokenRefreshListener.onRefreshFailed();
                    }
                    tokenRefreshListener = listener;
                    if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                        ResultHandler resultHandler = callback;
                        if (resultHandler != null) {
                            // Both checks must pass. success is the transport flag, and
                            // BaseResponse.success judges the parsed response, so a delivered
                            // response it rejects still goes to dispatchError.
                            if (success && BaseResponse.success(response)) {
                                resultHandler.dispatchSuccess(response.data);
                            } else {
                                // Error codes and the message come from the response via
                                // BaseResponse, so server-side failures keep their own codes
                                // instead of the -1 pair used for transport failures.
                                resultHandler.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response),BaseResponse.errorMessage(response));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Requests the goods list for the current user. Unlike createOrder there is no teen-mode
     * check, so this runs in any mode.
     */
    public void loadOrderGoods(TokenRefreshListener listener, boolean isFromCallback, ResultHandler<OrderGoodsResponse.DataBean> callback) {
        if (listener != null && isFromCallback) {
            listener.onTokenRefreshed(StringResolver.resolve(""));
        }
        String uid = UserSession2.getUid();
        HashMap<String, Object> query = new HashMap<>();
        // uid is the only parameter. A null uid from UserSession2 is still put into the HashMap as
        // is.
        query.put(StringResolver.resolve(""), uid);
        // Goods results are parsed as OrderGoodsResponse, and only its data field reaches the
        // callback.
        postEncryptedRequest(ApiPaths.ORDER_GOODS, query, new ApiRequest.ResponseHandler<OrderGoodsResponse>() {
            @Override
            public void onFailure(Exception e) {
                TokenRefreshListener tokenRefreshListener = listener;
                if (tokenRefreshListener != null && isFromCallback) {
                    tokenRefreshListener.onRefreshFailed();
                }
                tokenRefreshListener = listener;
                // The same rule as in createOrder applies: an active listener means the callback
                // is skipped.
                if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                    ResultHandler resultHandler = callback;
                    if (resultHandler != null) {
                        resultHandler.dispatchError(-1, -1, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onResponse(boolean success, OrderGoodsResponse response) {
                TokenRefreshListener tokenRefreshListener = listener;
                if (tokenRefreshListener != null && isFromCallback) {
                    tokenRefreshListener.onRefreshFailed();
                }
                tokenRefreshListener = listener;
                if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                    ResultHandler resultHandler = callback;
                    if (resultHandler != null) {
                        // response.data is read only after both checks pass, so a failed call
                        // never touches it.
                        if (success && BaseResponse.success(response)) {
                            resultHandler.dispatchSuccess(response.data);
                        } else {
                            resultHandler.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                        }
                    }
                }
            }
        });
    }

    /**
     * Looks up an order by id through the CREATE_ORDER_WITH_ID endpoint, reusing
     * CreateOrderResponse.DataBean as its result type.
     */
    public void queryOrder(TokenRefreshListener listener, boolean isFromCallback, String id, ResultHandler<CreateOrderResponse.DataBean> callback) {
        if (listener != null && isFromCallback) {
            listener.onTokenRefreshed(StringResolver.resolve(""));
        }
        String uid = UserSession2.getUid();
        HashMap<String, Object> query = new HashMap<>();
        query.put(StringResolver.resolve(""), uid);
        // Here id is a String, unlike the int id in createOrder.
        query.put(StringResolver.resolve(""), id);
        postEncryptedRequest(ApiPaths.CREATE_ORDER_WITH_ID, query, new ApiRequest.ResponseHandler<CreateOrderResponse>() {
            @Override
            public void onFailure(Exception e) {
                TokenRefreshListener tokenRefreshListener = listener;
                if (tokenRefreshListener != null && isFromCallback) {
                    tokenRefreshListener.onRefreshFailed();
                }
                tokenRefreshListener = listener;
                if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                    ResultHandler resultHandler = callback;
                    if (resultHandler != null) {
                        resultHandler.dispatchError(-1, -1, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onResponse(boolean success, CreateOrderResponse response) {
                // onRefreshFailed is called on this response path too whenever isFromCallback was
                // set, not only in onFailure.
                TokenRefreshListener tokenRefreshListener = listener;
                if (tokenRefreshListener != null && isFromCallback) {
                    tokenRefreshListener.onRefreshFailed();
                }
                tokenRefreshListener = listener;
                if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                    ResultHandler resultHandler = callback;
                    if (resultHandler != null) {
                        if (success && BaseResponse.success(response)) {
                            // On success the callback receives the same data shape that
                            // createOrder returns.
                            resultHandler.dispatchSuccess(response.data);
                        } else {
                            resultHandler.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the exchange-gold list. There is no teen-mode check, and only the uid is sent.
     */
    public void fetchExchangeGoldList(TokenRefreshListener listener, boolean isFromCallback, ResultHandler<ExchangeGoldListResponse.DataBean> callback) {
        if (listener != null && isFromCallback) {
            listener.onTokenRefreshed(StringResolver.resolve(""));
        }
        String uid = UserSession2.getUid();
        HashMap<String, Object> query = new HashMap<>();
        query.put(StringResolver.resolve(""), uid);
        postEncryptedRequest(ApiPaths.EXCHANGE_GOLD_LIST, query, new ApiRequest.ResponseHandler<ExchangeGoldListResponse>() {
            @Override
            public void onFailure(Exception e) {
                TokenRefreshListener tokenRefreshListener = listener;
                if (tokenRefreshListener != null && isFromCallback) {
                    tokenRefreshListener.onRefreshFailed();
                }
                tokenRefreshListener = listener;
                // While the listener is active, both outcomes are dropped.
                if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                    ResultHandler resultHandler = callback;
                    if (resultHandler != null) {
                        resultHandler.dispatchError(-1, -1, e.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onResponse(boolean success, ExchangeGoldListResponse response) {
                TokenRefreshListener tokenRefreshListener = listener;
                if (tokenRefreshListener != null && isFromCallback) {
                    tokenRefreshListener.onRefreshFailed();
                }
                tokenRefreshListener = listener;
                if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                    ResultHandler resultHandler = callback;
                    if (resultHandler != null) {
                        // ExchangeGoldListResponse.data goes to the callback only when both the
                        // transport and the parsed response report success.
                        if (success && BaseResponse.success(response)) {
                            resultHandler.dispatchSuccess(response.data);
                        } else {
                            resultHandler.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts id to the gold-exchange endpoint. It is blocked in teen mode with the same codes as
     * createOrder.
     */
    public void exchangeGold(TokenRefreshListener listener, boolean isFromCallback, String id, ResultHandler<ExchangeGoldResponse.DataBean> callback) {
        if (UserSession2.isTeenModeEnabled()) {
            ExtensionLogger.log(StringResolver.resolve(""));
            if (callback != null) {
                // With a null callback, the teen-mode refusal is only logged through
                // ExtensionLogger.
                callback.onError(1, -1000, StringResolver.resolve(""));
            }
        } else {
            if (listener != null && isFromCallback) {
                listener.onTokenRefreshed(StringResolver.resolve(""));
            }
            String uid = UserSession2.getUid();
            HashMap<String, Object> query = new HashMap<>();
            query.put(StringResolver.resolve(""), uid);
            // Sends the local clock in milliseconds as a decimal string. It reads
            // System.currentTimeMillis, not the corrected NetworkTime clock, and takes a fresh
            // value on each call.
            query.put(StringResolver.resolve(""), String.valueOf(System.currentTimeMillis()));
            query.put(StringResolver.resolve(""), id);
            // The handler mirrors the one in createOrder, with ExchangeGoldResponse as the parsed
            // type.
            postEncryptedRequest(ApiPaths.EXCHANGE_GOLD, query, new ApiRequest.ResponseHandler<ExchangeGoldResponse>() {
                @Override
                public void onFailure(Exception e) {
                    TokenRefreshListener tokenRefreshListener = listener;
                    if (tokenRefreshListener != null && isFromCallback) {
                        tokenRefreshListener.onRefreshFailed();
                    }
                    tokenRefreshListener = listener;
                    if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                        ResultHandler resultHandler = callback;
                        if (resultHandler != null) {
                            resultHandler.dispatchError(-1, -1, e.getLocalizedMessage());
                        }
                    }
                }

                @Override
                public void onResponse(boolean success, ExchangeGoldResponse response) {
                    TokenRefreshListener tokenRefreshListener = listener;
                    if (tokenRefreshListener != null && isFromCallback) {
                        tokenRefreshListener.onRefreshFailed();
                    }
                    tokenRefreshListener = listener;
                    if (tokenRefreshListener == null || !tokenRefreshListener.isActive()) {
                        ResultHandler resultHandler = callback;
                        if (resultHandler != null) {
                            if (success && BaseResponse.success(response)) {
                                resultHandler.dispatchSuccess(response.data);
                            } else {
                                // A non-success response reports the server's own codes and
                                // message rather than -1.
                                resultHandler.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                            }
                        }
                    }
                }
            });
        }
    }
}
