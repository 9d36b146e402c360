package unnamed;

import java.util.HashMap;

/** API calls about daily tasks and weekly gift packs. */
public class SettingsStore extends AppManager {
    /** The task list and the weekly gift packs. */
    public void fetchGiftTasks(final TokenRefreshListener listener, final boolean enableRefresh, final ResultHandler<GiftTaskResponse> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        postEncryptedRequest(ApiPaths.FETCH_GIFT_TASKS, params, new ApiRequest.ResponseHandler<GiftTaskResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, GiftTaskResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /** Today's task progress. */
    public void fetchTodayTasks(final TokenRefreshListener listener, final boolean enableRefresh, final ResultHandler<DailyTaskResponse2> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        postEncryptedRequest(ApiPaths.FETCH_TODAY_TASKS, params, new ApiRequest.ResponseHandler<DailyTaskResponse2>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, DailyTaskResponse2 result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /** Claims the reward of a done task. */
    public void requestTaskReward(final TokenRefreshListener listener, final boolean enableRefresh, String taskId, final ResultHandler<DailyTaskResponse> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        postEncryptedRequest(ApiPaths.REQUEST_TASK_REWARD, params, new ApiRequest.ResponseHandler<DailyTaskResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, DailyTaskResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /** Claims a weekly gift pack. */
    public void requestGiftClaim(final TokenRefreshListener listener, final boolean enableRefresh, String packId, final ResultHandler<ClaimResponse> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pack_id", packId);
        postEncryptedRequest(ApiPaths.REQUEST_GIFT_CLAIM, params, new ApiRequest.ResponseHandler<ClaimResponse>() {
            @Override
            public void onFailure(Exception e) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    callback.dispatchError(-1, -1, e.getLocalizedMessage());
                }
            }

            @Override
            public void onResponse(boolean isSuccess, ClaimResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }
}
