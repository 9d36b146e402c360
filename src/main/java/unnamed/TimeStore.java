package unnamed;

import com.we.yykx.xahaha.app.models.rest.StarRankingResponse;

import java.util.HashMap;

/** API calls about the star ranking. */
public class TimeStore extends AppManager {
    /** The star ranking of the given day. */
    public void loadStarRanking(final TokenRefreshListener listener, final boolean enableRefresh, String day, final ResultHandler<StarRankingResponse.DataBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("day", day);
        postForResult(listener, enableRefresh, ApiPaths.LOAD_STAR_RANKING, params, StarRankingResponse.class, result -> result.data, callback);
    }
}
