/*
 * Four task and gift-pack requests, each built on the inherited postForResult. The listener and
 * enableRefresh go on unchanged. Each passes the whole parsed response to the callback through an
 * identity mapper, not a field of it.
 */
package unnamed;

import java.util.HashMap;

/** API calls about daily tasks and weekly gift packs. */
public class SettingsStore extends AppManager {
    /** The task list and the weekly gift packs. */
    public void fetchGiftTasks(final TokenRefreshListener listener, final boolean enableRefresh, final ResultHandler<GiftTaskResponse> callback) {
        // No fields go with this request.
        HashMap<String, Object> params = new HashMap<>();
        postForResult(listener, enableRefresh, ApiPaths.FETCH_GIFT_TASKS, params, GiftTaskResponse.class, result -> result, callback);
    }

    /** Today's task progress. */
    public void fetchTodayTasks(final TokenRefreshListener listener, final boolean enableRefresh, final ResultHandler<DailyTaskResponse2> callback) {
        HashMap<String, Object> params = new HashMap<>();
        postForResult(listener, enableRefresh, ApiPaths.FETCH_TODAY_TASKS, params, DailyTaskResponse2.class, result -> result, callback);
    }

    /** Claims the reward of a done task. */
    public void requestTaskReward(final TokenRefreshListener listener, final boolean enableRefresh, String taskId, final ResultHandler<DailyTaskResponse> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The one field is the task's id, under the key "task_id".
        params.put("task_id", taskId);
        postForResult(listener, enableRefresh, ApiPaths.REQUEST_TASK_REWARD, params, DailyTaskResponse.class, result -> result, callback);
    }

    /** Claims a weekly gift pack. */
    public void requestGiftClaim(final TokenRefreshListener listener, final boolean enableRefresh, String packId, final ResultHandler<ClaimResponse> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The pack's id goes under the key "pack_id".
        params.put("pack_id", packId);
        postForResult(listener, enableRefresh, ApiPaths.REQUEST_GIFT_CLAIM, params, ClaimResponse.class, result -> result, callback);
    }
}
