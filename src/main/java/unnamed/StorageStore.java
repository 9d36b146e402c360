package unnamed;

import com.we.yykx.xahaha.app.models.rest.DailyCareResponse;
import com.we.yykx.xahaha.app.models.rest.GetCareListResponse;

import java.util.HashMap;

/** API calls about guardians ("care"): who cares for a user, and the daily care. */
public class StorageStore extends AppManager {
    /** A page of the users who care for uid, most caring first. */
    public void getCareList(final TokenRefreshListener listener, final boolean enableRefresh, String uid, int page, int pageSize, final ResultHandler<GetCareListResponse.CareListData> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        postEncryptedRequest(ApiPaths.GET_CARE_LIST, params, new ApiRequest.ResponseHandler<GetCareListResponse>() {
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
            public void onResponse(boolean isSuccess, GetCareListResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }

    /** Cares for targetUid on the given day (once a day). */
    public void dailyCare(final TokenRefreshListener listener, final boolean enableRefresh, String targetUid, String day, final ResultHandler<DailyCareResponse.DailyCareData> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_uid", targetUid);
        params.put("day", day);
        postEncryptedRequest(ApiPaths.DAILY_CARE, params, new ApiRequest.ResponseHandler<DailyCareResponse>() {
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
            public void onResponse(boolean isSuccess, DailyCareResponse result) {
                if (null != listener && enableRefresh) {
                    listener.onRefreshFailed();
                }
                if (null != listener && listener.isActive()) {
                    return;
                }
                if (null != callback) {
                    if (isSuccess && BaseResponse.success(result)) {
                        callback.dispatchSuccess(result.data);
                    } else {
                        callback.dispatchError(BaseResponse.errorCode(result), BaseResponse.reasonCode(result), BaseResponse.errorMessage(result));
                    }
                }
            }
        });
    }
}
