package unnamed;

import com.we.yykx.xahaha.app.models.rest.StarRankingResponse;

import java.util.HashMap;

/** API calls about the star ranking. */
public class TimeStore extends AppManager {
    /** The star ranking of the given day. */
    public void loadStarRanking(final TokenRefreshListener listener, final boolean enableRefresh, String day, final ResultHandler<StarRankingResponse.DataBean> callback) {
        if (null != listener && enableRefresh) {
            listener.onTokenRefreshed("");
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", day);
        postEncryptedRequest(ApiPaths.LOAD_STAR_RANKING, params, new ApiRequest.ResponseHandler<StarRankingResponse>() {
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
            public void onResponse(boolean isSuccess, StarRankingResponse result) {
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
