/*
 * Client for the friend and blacklist endpoints. Most methods build a parameter map keyed by
 * StringResolver-resolved strings, starting with the current uid from UserSession2, and post it
 * with postEncryptedRequest and an anonymous ResponseHandler. Each handler follows one path: when
 * showLoading is set, callback.onTokenRefreshed runs before sending and onRefreshFailed runs after
 * the reply or failure. The outcome then reaches callbackX only when callback is null or not
 * isActive. Transport failures become dispatchError(-1, -1, message), and server rejections
 * forward the BaseResponse error code, reason code and message. The last methods delegate to
 * postForResult with literal keys instead.
 */
package unnamed;

import android.text.TextUtils;

import com.we.yykx.xahaha.app.models.rest.IsFriendResponse;
import com.we.yykx.xahaha.app.models.rest.IsInBlackListResponse;
import com.we.yykx.xahaha.app.models.rest.IsTargetInBlackListResponse;
import com.we.yykx.xahaha.app.models.rest.RecommendFriendsResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FriendApi extends AppManager {
    /**
     * Asks which entries of accounts are friends of the current user; on success responseX.data is
     * passed through without a null check.
     */
    public void queryFriendStatus(final TokenRefreshListener callback, final boolean showLoading, List<String> accounts, final ResultHandler<List<IsFriendResponse.IsFriend>> callbackX) {
        // The loading start hook needs both a listener and showLoading. The onRefreshFailed calls
        // in the handlers use the same condition, so the start and end calls stay paired.
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        // The uid is read at call time, so the request goes out for whoever is signed in at that
        // moment.
        String token3 = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), token3);
        params.put(StringResolver.resolve(""), accounts);
        postEncryptedRequest(ApiPaths.IS_FRIEND, params, new ApiRequest.ResponseHandler<IsFriendResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                // Results are dropped while the listener reports isActive(). With no listener,
                // they are delivered whenever callbackX is set.
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, IsFriendResponse responseX) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    // Both the transport flag and BaseResponse.success must hold. Otherwise the
                    // BaseResponse helpers supply the error code, reason code and message for
                    // dispatchError.
                    if (success && BaseResponse.success(responseX)) {
                        callbackX.dispatchSuccess(responseX.data);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(responseX), BaseResponse.reasonCode(responseX), BaseResponse.errorMessage(responseX));
                }
            }
        });
    }

    /**
     * Fetches one page of friends from FRIEND_LIST, sending uid, pageSize and page.
     */
    public void pageFriends(final TokenRefreshListener callback, final boolean showLoading, final int page, final int pageSize, final ResultHandler<List<UserInfo2>> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String token2 = UserSession2.getUid();
        HashMap<String, Object> aux = new HashMap<>();
        aux.put(StringResolver.resolve(""), token2);
        // pageSize and page are boxed and sent unchecked, so zero or negative values reach the
        // server as given.
        aux.put(StringResolver.resolve(""), Integer.valueOf(pageSize));
        aux.put(StringResolver.resolve(""), Integer.valueOf(page));
        postEncryptedRequest(ApiPaths.FRIEND_LIST, aux, new ApiRequest.ResponseHandler<UserInfoListResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, UserInfoListResponse uy) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(uy)) {
                        ResultHandler<List<UserInfo2>> callback = callbackX;
                        List<UserInfo2> list = uy.data;
                        // A null data list becomes an empty ArrayList, so success consumers never
                        // receive null from this method.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        callback.dispatchSuccess(list);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(uy), BaseResponse.reasonCode(uy), BaseResponse.errorMessage(uy));
                }
            }
        });
    }

    /**
     * Queries IS_IN_BLACK_LIST for the current uid and targetId; on success the DataBean in
     * responseX.data is passed on as is.
     */
    public void checkBlacklist(final TokenRefreshListener callback, final boolean showLoading, String targetId, final ResultHandler<IsInBlackListResponse.DataBean> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), UserSession2.getUid());
        params.put(StringResolver.resolve(""), targetId);
        postEncryptedRequest(ApiPaths.IS_IN_BLACK_LIST, params, new ApiRequest.ResponseHandler<IsInBlackListResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, IsInBlackListResponse responseX) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(responseX)) {
                        callbackX.dispatchSuccess(responseX.data);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(responseX), BaseResponse.reasonCode(responseX), BaseResponse.errorMessage(responseX));
                }
            }
        });
    }

    /**
     * Same flow as checkBlacklist, but against IS_TARGET_IN_BLACK_LIST with friendId as the second
     * value.
     */
    public void checkTargetInBlackList(final TokenRefreshListener callback, final boolean showLoading, String friendId, final ResultHandler<IsTargetInBlackListResponse.DataBean> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), UserSession2.getUid());
        params.put(StringResolver.resolve(""), friendId);
        postEncryptedRequest(ApiPaths.IS_TARGET_IN_BLACK_LIST, params, new ApiRequest.ResponseHandler<IsTargetInBlackListResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, IsTargetInBlackListResponse responseX) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(responseX)) {
                        callbackX.dispatchSuccess(responseX.data);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(responseX), BaseResponse.reasonCode(responseX), BaseResponse.errorMessage(responseX));
                }
            }
        });
    }

    /**
     * Posts UPDATE_FRIEND with the current uid, targetId and friendRemark. remark is not put in
     * the map; on success it is sent to targetId as a chat text message.
     */
    public void updateFriend(final TokenRefreshListener callback, final boolean showLoading, final String targetId, final String remark, String friendRemark, final ResultHandler<Object> callbackX) {
        // A user cannot target their own account
        if (TextUtils.equals(targetId, UserSession2.getUid())) {
            // The self-target check runs before the loading hook, so no onTokenRefreshed or
            // onRefreshFailed call happens. callbackX gets -999 for both codes, and without a
            // callbackX the method simply returns.
            if (callbackX != null) {
                callbackX.dispatchError(-999, -999, StringResolver.resolve(""));
                return;
            }
            return;
        }
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String myId = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), myId);
        params.put(StringResolver.resolve(""), targetId);
        // A null or empty friendRemark is replaced by a resolved default string, so this key is
        // always present in the map.
        params.put(StringResolver.resolve(""), TextUtils.isEmpty(friendRemark) ? StringResolver.resolve("") : friendRemark);
        postEncryptedRequest(ApiPaths.UPDATE_FRIEND, params, new ApiRequest.ResponseHandler<UserInfoResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, UserInfoResponse sy) {
                // Logs the current network time, formatted with AppConstants.TIME_FORMAT, on every
                // reply, whether it succeeded or not.
                DebugLog.log(StringResolver.resolve(""), NetworkTime.formatNow(AppConstants.TIME_FORMAT));
                // These side effects run before the listener check. On success the returned
                // account is saved and the remark message is sent even when an active listener
                // later causes the result to be dropped.
                if (success && BaseResponse.success(sy)) {
                    UserInfo2 accountInfoX = sy.data;
                    if (accountInfoX != null) {
                        AccountStore.save(accountInfoX);
                    }
                    // A null or empty remark skips the chat call, so no blank message is sent.
                    if (!TextUtils.isEmpty(remark)) {
                        ChatManager.getInstance().sendTextMessage(StringResolver.resolve(""), remark, targetId);
                    }
                }
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(sy)) {
                        // Success carries a fresh placeholder Object rather than the response
                        // data, which has already been saved above.
                        callbackX.dispatchSuccess(new Object());
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(sy), BaseResponse.reasonCode(sy), BaseResponse.errorMessage(sy));
                }
            }
        });
    }

    /**
     * Posts DELETE_FRIEND for the uid and targetId.
     */
    public void deleteFriend(final TokenRefreshListener callback, final boolean showLoading, String targetId, final ResultHandler<Object> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String myId2 = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), myId2);
        params.put(StringResolver.resolve(""), targetId);
        postEncryptedRequest(ApiPaths.DELETE_FRIEND, params, new ApiRequest.ResponseHandler<BaseResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, BaseResponse responseX) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(responseX)) {
                        // Success is dispatched with null, so consumers must not dereference the
                        // value.
                        callbackX.dispatchSuccess(null);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(responseX), BaseResponse.reasonCode(responseX), BaseResponse.errorMessage(responseX));
                }
            }
        });
    }

    /**
     * Posts BLOCK_FRIEND for the uid and targetId. Its onFailure follows the shared pattern, but
     * onResponse orders its checks differently.
     */
    public void addToBlacklist(final TokenRefreshListener callback, final boolean showLoading, String targetId, final ResultHandler<Object> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String myId3 = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), myId3);
        params.put(StringResolver.resolve(""), targetId);
        postEncryptedRequest(ApiPaths.BLOCK_FRIEND, params, new ApiRequest.ResponseHandler<BaseResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, BaseResponse responseX) {
                TokenRefreshListener tokenRefreshListener = callback;
                // An active listener makes this handler return before onRefreshFailed. In that
                // case the loading end hook is skipped on a reply, though onFailure still calls
                // it.
                if (tokenRefreshListener != null && tokenRefreshListener.isActive()) {
                    return;
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if (tokenRefreshListener2 != null && showLoading) {
                    tokenRefreshListener2.onRefreshFailed();
                }
                // Past the early return the listener is null or inactive, so only callbackX needs
                // checking here.
                if (callbackX != null) {
                    if (success && BaseResponse.success(responseX)) {
                        callbackX.dispatchSuccess(null);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(responseX), BaseResponse.reasonCode(responseX), BaseResponse.errorMessage(responseX));
                }
            }
        });
    }

    /**
     * Fetches a page of friend requests. Unlike the list methods, success passes the whole
     * FriendRequestsResponse rather than just its data field.
     */
    public void fetchFriendRequests(final TokenRefreshListener callback, final boolean showLoading, int page, int pageSize, final ResultHandler<FriendRequestsResponse> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String token = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), token);
        params.put(StringResolver.resolve(""), Integer.valueOf(pageSize));
        params.put(StringResolver.resolve(""), Integer.valueOf(page));
        postEncryptedRequest(ApiPaths.FRIEND_REQUESTS, params, new ApiRequest.ResponseHandler<FriendRequestsResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, FriendRequestsResponse ty) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(ty)) {
                        // The full response object is handed over, so consumers read its data
                        // themselves.
                        callbackX.dispatchSuccess(ty);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(ty), BaseResponse.reasonCode(ty), BaseResponse.errorMessage(ty));
                }
            }
        });
    }

    /**
     * Posts SEND_FRIEND_REQUEST with the uid, wish, flag, a single friendId and a friendIds list.
     * Object values are put unchanged, even when null, since HashMap accepts null values.
     */
    public void sendFriendRequest(final TokenRefreshListener callback, final boolean showLoading, String wish, int flag, String friendId, List<String> friendIds, final ResultHandler<Object> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String myId = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), myId);
        params.put(StringResolver.resolve(""), wish);
        params.put(StringResolver.resolve(""), Integer.valueOf(flag));
        params.put(StringResolver.resolve(""), friendId);
        params.put(StringResolver.resolve(""), friendIds);
        postEncryptedRequest(ApiPaths.SEND_FRIEND_REQUEST, params, new ApiRequest.ResponseHandler<UserInfoResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, UserInfoResponse sy) {
                // As in updateFriend, the returned account is saved on success before the listener
                // check decides whether the result is delivered.
                if (success && BaseResponse.success(sy)) {
                    UserInfo2 accountInfoX = sy.data;
                    if (accountInfoX != null) {
                        AccountStore.save(accountInfoX);
                    }
                }
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(sy)) {
                        callbackX.dispatchSuccess(new Object());
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(sy), BaseResponse.reasonCode(sy), BaseResponse.errorMessage(sy));
                }
            }
        });
    }

    /**
     * Fetches recommended friends for the current uid, with no paging parameters.
     */
    public void fetchRecommendFriends(final TokenRefreshListener callback, final boolean showLoading, final ResultHandler<List<RecommendFriendsResponse.DataItem>> callbackX) {
        if (callback != null && showLoading) {
            callback.onTokenRefreshed(StringResolver.resolve(""));
        }
        String myId = UserSession2.getUid();
        HashMap<String, Object> params = new HashMap<>();
        params.put(StringResolver.resolve(""), myId);
        postEncryptedRequest(ApiPaths.RECOMMEND_FRIENDS, params, new ApiRequest.ResponseHandler<RecommendFriendsResponse>() {
            @Override
            public void onFailure(Exception reason) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    callbackX.dispatchError(-1, -1, reason.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean success, RecommendFriendsResponse responseX) {
                TokenRefreshListener tokenRefreshListener = callback;
                if (tokenRefreshListener != null && showLoading) {
                    tokenRefreshListener.onRefreshFailed();
                }
                TokenRefreshListener tokenRefreshListener2 = callback;
                if ((tokenRefreshListener2 == null || !tokenRefreshListener2.isActive()) && callbackX != null) {
                    if (success && BaseResponse.success(responseX)) {
                        // Starts from an empty list and uses data.rcmdFriends only when both data
                        // and that list are non-null, so success never delivers null.
                        List<RecommendFriendsResponse.DataItem> list = new ArrayList<>();
                        RecommendFriendsResponse.Data data = responseX.data;
                        if (data != null && data.rcmdFriends != null) {
                            list = responseX.data.rcmdFriends;
                        }
                        callbackX.dispatchSuccess(list);
                        return;
                    }
                    callbackX.dispatchError(BaseResponse.errorCode(responseX), BaseResponse.reasonCode(responseX), BaseResponse.errorMessage(responseX));
                }
            }
        });
    }

    /** A page of the user's blacklist. */
    public void getBlackList(final TokenRefreshListener listener, final boolean enableRefresh, int page, int pageSize, final ResultHandler<BlackListResponse> callback) {
        // Uses postForResult with literal keys and no uid entry. The identity mapper passes the
        // whole BlackListResponse to callback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        postForResult(listener, enableRefresh, ApiPaths.GET_BLACK_LIST, params, BlackListResponse.class, result -> result, callback);
    }

    /** Takes targetId off the user's blacklist. */
    public void removeFromBlackList(final TokenRefreshListener listener, final boolean enableRefresh, String targetId, final ResultHandler<Object> callback) {
        // The identity mapper forwards the BaseResponse itself as the success value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_id", targetId);
        postForResult(listener, enableRefresh, ApiPaths.REMOVE_FROM_BLACK_LIST, params, BaseResponse.class, result -> result, callback);
    }

    /**
     * Alias that differs only in the lower-case l of blacklist; it forwards every argument
     * unchanged.
     */
    public void removeFromBlacklist(final TokenRefreshListener listener, final boolean enableRefresh, String targetId, final ResultHandler<Object> callback) {
        removeFromBlackList(listener, enableRefresh, targetId, callback);
    }

    /** Reports targetId for the given reason type. */
    public void reportUser(final TokenRefreshListener listener, final boolean enableRefresh, String targetId, int type, String content, List<String> images, final ResultHandler<Object> callback) {
        // type is boxed as an Integer, while content and images are put as given, even when null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_id", targetId);
        params.put("type", type);
        params.put("content", content);
        params.put("images", images);
        postForResult(listener, enableRefresh, ApiPaths.REPORT_USER, params, BaseResponse.class, result -> result, callback);
    }

    /**
     * Delegates straight to updateFriend, so it inherits the self-target -999 error, the remark
     * chat message and the account save.
     */
    public void requestFriend(final TokenRefreshListener callback, final boolean showLoading, final String targetId, final String remark, String friendRemark, final ResultHandler<Object> callbackX) {
        updateFriend(callback, showLoading, targetId, remark, friendRemark, callbackX);
    }
}
