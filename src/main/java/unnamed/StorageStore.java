package unnamed;

import com.we.yykx.xahaha.app.models.rest.DailyCareResponse;
import com.we.yykx.xahaha.app.models.rest.GetCareListResponse;

import java.util.HashMap;

/** API calls about guardians ("care"): who cares for a user, and the daily care. */
public class StorageStore extends AppManager {
    /** A page of the users who care for uid, most caring first. */
    public void getCareList(final TokenRefreshListener listener, final boolean enableRefresh, String uid, int page, int pageSize, final ResultHandler<GetCareListResponse.CareListData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        postForResult(listener, enableRefresh, ApiPaths.GET_CARE_LIST, params, GetCareListResponse.class, result -> result.data, callback);
    }

    /** Cares for targetUid on the given day (once a day). */
    public void dailyCare(final TokenRefreshListener listener, final boolean enableRefresh, String targetUid, String day, final ResultHandler<DailyCareResponse.DailyCareData> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_uid", targetUid);
        params.put("day", day);
        postForResult(listener, enableRefresh, ApiPaths.DAILY_CARE, params, DailyCareResponse.class, result -> result.data, callback);
    }
}
