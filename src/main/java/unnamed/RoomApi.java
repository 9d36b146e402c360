/*
 * Wraps a set of room, group, member and mini-game server calls behind one shape of asynchronous
 * method. Each method builds a HashMap of parameters, with keys taken from Strings.get, and passes
 * it with a fixed ApiPaths path to postEncryptedRequest, inherited from AppManager. An anonymous
 * ApiRequest.ResponseHandler then turns the outcome into exactly one of dispatchSuccess or
 * dispatchError on the caller's ResultHandler. An optional TokenRefreshListener is told before the
 * request (onTokenRefreshed) and after it (onRefreshFailed) when showProgress is set. Its isActive
 * result can stop the result from reaching the handler. No state is kept between calls, so the
 * methods can be called in any order.
 */
package unnamed;

import android.text.TextUtils;

import com.we.yykx.xahaha.app.models.rest.JoinMiniGameResponse;
import com.we.yykx.xahaha.app.models.rest.QuickStartResponse;
import com.we.yykx.xahaha.app.models.rest.ResidentApplyListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every method here accepts a null listener and a null handler; each use of either is guarded, so
 * passing null just skips that side effect. The methods fall into two groups by callback order. In
 * one group (createRoom, fetchProfile, fetchConfig, fetchRecords, createGroup, joinRoom)
 * onRefreshFailed runs before the isActive check. In the other group the isActive check runs
 * first. With showProgress true and isActive true, the first group calls onRefreshFailed once and
 * stops, while the second group returns before calling it at all.
 */
public class RoomApi extends AppManager {

    /**
     * Sends groupId, gameId, roundCount and encryptEnabled plus a constant 0 to START_ROOM and
     * hands the whole RoomResponse to the handler on success.
     */
    public void createRoom(final TokenRefreshListener l, final boolean showProgress, String groupId, int gameId, int roundCount, boolean encryptEnabled, final ResultHandler<RoomResponse> h) {
        // The pre-request call is made only when a listener exists and showProgress is true; the
        // same condition guards the matching onRefreshFailed call in both callbacks.
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        // A literal 0 is always sent under this key; callers cannot change it. int and boolean
        // arguments are autoboxed to Integer and Boolean when put into the Object-valued map.
        params.put(Strings.get(""), 0);
        params.put(Strings.get(""), groupId);
        params.put(Strings.get(""), gameId);
        params.put(Strings.get(""), roundCount);
        params.put(Strings.get(""), encryptEnabled);
        // The request runs asynchronously, so this method returns before either callback runs; the
        // handler must not expect a result by the time createRoom returns.
        postEncryptedRequest(ApiPaths.START_ROOM, params, new ApiRequest.ResponseHandler<RoomResponse>() {
                @Override
                public void onFailure(Exception e) {
                    // In this method onRefreshFailed runs before the isActive check, so the
                    // listener is always closed out, even when the result is then dropped.
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    // When the listener reports active, the result is dropped here and the handler
                    // receives neither success nor error for this request.
                    if (l != null && l.isActive())
                        return;
                    // Transport failures carry no server codes, so both code arguments are -1 and
                    // only the exception's localized message describes the failure.
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, RoomResponse response2) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null) {
                        // Both the transport flag and BaseResponse.success must hold; for example
                        // success=true with a response that BaseResponse.success rejects still
                        // goes to dispatchError, with codes read from that response through the
                        // BaseResponse helpers.
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Posts an empty parameter map to FETCH_PROFILE and delivers the RoomListResponse2 unchanged
     * on success.
     */
    public void fetchProfile(final TokenRefreshListener l, final boolean showProgress, final ResultHandler<RoomListResponse2> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        // No parameters are added, so the request carries only what postEncryptedRequest itself
        // adds.
        postEncryptedRequest(ApiPaths.FETCH_PROFILE, params, new ApiRequest.ResponseHandler<RoomListResponse2>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, RoomListResponse2 response) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null) {
                        if (success && BaseResponse.success(response))
                            h.dispatchSuccess(response);
                        else
                            h.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                    }
                }
            });
    }

    /**
     * Same flow as fetchProfile but against FETCH_CONFIG, with a RoomListResponse result type.
     */
    public void fetchConfig(final TokenRefreshListener l, final boolean showProgress, final ResultHandler<RoomListResponse> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        postEncryptedRequest(ApiPaths.FETCH_CONFIG, params, new ApiRequest.ResponseHandler<RoomListResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, RoomListResponse response) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null) {
                        if (success && BaseResponse.success(response))
                            h.dispatchSuccess(response);
                        else
                            h.dispatchError(BaseResponse.errorCode(response), BaseResponse.reasonCode(response), BaseResponse.errorMessage(response));
                    }
                }
            });
    }

    /**
     * Sends groupId, page and the current uid to FETCH_RECORDS and delivers the RecordsResponse on
     * success.
     */
    public void fetchRecords(final TokenRefreshListener l, final boolean showProgress, String groupId, int page, final ResultHandler<RecordsResponse> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        // The uid is read from UserSession2 at call time, not passed by the caller, so the request
        // reflects whichever session is current when this method runs.
        String ts = UserSession2.getUid();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), groupId);
        params.put(Strings.get(""), page);
        params.put(Strings.get(""), ts);
        postEncryptedRequest(ApiPaths.FETCH_RECORDS, params, new ApiRequest.ResponseHandler<RecordsResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, RecordsResponse response2) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends memberId and memberType to REMOVE_MEMBER; the handler only learns success or failure,
     * since no payload is passed on.
     */
    public void removeMember(final TokenRefreshListener l, final boolean showProgress, final String memberId, final int memberType, final ResultHandler<Object> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        postEncryptedRequest(ApiPaths.REMOVE_MEMBER, params, new ApiRequest.ResponseHandler<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    // Here the isActive check comes first: if the listener is active, the method
                    // returns before onRefreshFailed, so the earlier onTokenRefreshed call gets no
                    // matching call on this path.
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, BaseResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        // The ResultHandler is typed Object and receives null on success; callers
                        // should treat the dispatchSuccess call itself as the result.
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(null);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends memberId and memberType to FETCH_APPLY_LIST and delivers only the uid list from the
     * response data.
     */
    public void fetchApplyList(final TokenRefreshListener l, final boolean showProgress, final String memberId, final int memberType, final ResultHandler<List<String>> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        postEncryptedRequest(ApiPaths.FETCH_APPLY_LIST, params, new ApiRequest.ResponseHandler<ResidentApplyListResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, ResidentApplyListResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2)) {
                            // The uids list is read from response2.data once the combined success
                            // check has passed.
                            List<String> list = response2.data.uids;
                            // A null uid list is replaced by a new empty ArrayList, so on success
                            // the handler never receives null; an empty server list and a missing
                            // one look the same to callers.
                            h.dispatchSuccess(list == null ? new ArrayList<String>() : list);
                        } else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends memberId, memberType and the list of member ids to ADD_MEMBERS; on success the handler
     * receives null.
     */
    public void applyResidents(final TokenRefreshListener l, final boolean showProgress, String memberId, int memberType, List<String> memberIds, final ResultHandler<Object> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        // The list is put into the map as a single value under one key, not as one entry per id;
        // how it is encoded is left to postEncryptedRequest.
        params.put(Strings.get(""), memberIds);
        postEncryptedRequest(ApiPaths.ADD_MEMBERS, params, new ApiRequest.ResponseHandler<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, BaseResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(null);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends the member, game and flag values plus a constant 0 to CREATE_GROUP; the handler is
     * declared with ? super RoomSettingResponse, so a handler for any supertype can receive the
     * response.
     */
    public void createGroup(final TokenRefreshListener l, final boolean showProgress, String memberId, int memberType, String groupName, int gameId, boolean flag, final ResultHandler<? super RoomSettingResponse> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        // TextUtils.isEmpty is true for both null and "", so in either case the name key is left
        // out of the request entirely instead of being sent empty.
        if (!TextUtils.isEmpty(groupName))
            params.put(Strings.get(""), groupName);
        params.put(Strings.get(""), gameId);
        // Another fixed 0 sent on every call, independent of the arguments.
        params.put(Strings.get(""), 0);
        params.put(Strings.get(""), flag);
        // This method uses the onRefreshFailed-then-isActive order, like createRoom.
        postEncryptedRequest(ApiPaths.CREATE_GROUP, params, new ApiRequest.ResponseHandler<RoomSettingResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, RoomSettingResponse response2) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Same parameters as applyResidents but posted to REMOVE_MEMBERS; the handler receives null on
     * success.
     */
    public void removeRoomResidents(final TokenRefreshListener l, final boolean showProgress, String memberId, int memberType, List<String> memberIds, final ResultHandler<Object> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        params.put(Strings.get(""), memberIds);
        postEncryptedRequest(ApiPaths.REMOVE_MEMBERS, params, new ApiRequest.ResponseHandler<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, BaseResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(null);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Posts memberId, memberType and the id list to UPDATE_MEMBERS; apart from the path it matches
     * applyResidents and removeRoomResidents.
     */
    public void rejectResidents(final TokenRefreshListener l, final boolean showProgress, String memberId, int memberType, List<String> memberIds, final ResultHandler<Object> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        params.put(Strings.get(""), memberIds);
        // The path is the only thing that sets this call apart from the other list-based member
        // calls, so changing it changes which server action runs.
        postEncryptedRequest(ApiPaths.UPDATE_MEMBERS, params, new ApiRequest.ResponseHandler<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, BaseResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(null);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends gameId, mode and roomType to QUICK_START and delivers only the response's DataBean,
     * not the wrapper.
     */
    public void requestQuickStart(final TokenRefreshListener l, final boolean showProgress, int gameId, int mode, int roomType, final ResultHandler<QuickStartResponse.DataBean> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), gameId);
        params.put(Strings.get(""), mode);
        params.put(Strings.get(""), roomType);
        postEncryptedRequest(ApiPaths.QUICK_START, params, new ApiRequest.ResponseHandler<QuickStartResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, QuickStartResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        // Only the data field reaches the handler, so fields carried on
                        // QuickStartResponse itself are not passed on.
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2.data);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends memberId and memberType to FETCH_STATUS and delivers the full StatusResponse on
     * success.
     */
    public void joinRoom(final TokenRefreshListener l, final boolean showProgress, String memberId, int memberType, final ResultHandler<StatusResponse> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        // The path used is FETCH_STATUS; this method uses the onRefreshFailed-then-isActive order,
        // like createRoom.
        postEncryptedRequest(ApiPaths.FETCH_STATUS, params, new ApiRequest.ResponseHandler<StatusResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, StatusResponse response2) {
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (l != null && l.isActive())
                        return;
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Posts memberId, memberType and the id list to SET_MEMBERS; on success the handler receives
     * null.
     */
    public void setMembers(final TokenRefreshListener l, final boolean showProgress, String memberId, int memberType, List<String> memberIds, final ResultHandler<Object> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), memberId);
        params.put(Strings.get(""), memberType);
        params.put(Strings.get(""), memberIds);
        postEncryptedRequest(ApiPaths.SET_MEMBERS, params, new ApiRequest.ResponseHandler<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, BaseResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(null);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends a single constant 0 parameter to FETCH_SUMMARY and delivers the whole SummaryResponse
     * on success.
     */
    public void fetchSummary(final TokenRefreshListener l, final boolean showProgress, final ResultHandler<SummaryResponse> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        // The constant is the only parameter; callers pass nothing that changes the request body.
        params.put(Strings.get(""), 0);
        postEncryptedRequest(ApiPaths.FETCH_SUMMARY, params, new ApiRequest.ResponseHandler<SummaryResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, SummaryResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Identical to requestQuickStart in parameters and result handling; only the path differs
     * (QUICK_START_WITH_OPTIONS), so both return a QuickStartResponse.DataBean.
     */
    public void quickStartWithOptions(final TokenRefreshListener l, final boolean showProgress, int gameId, int mode, int roomType, final ResultHandler<QuickStartResponse.DataBean> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), gameId);
        params.put(Strings.get(""), mode);
        params.put(Strings.get(""), roomType);
        postEncryptedRequest(ApiPaths.QUICK_START_WITH_OPTIONS, params, new ApiRequest.ResponseHandler<QuickStartResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, QuickStartResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2.data);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends gameId, groupId and an int flag to JOIN_MINI_GAME and delivers the response's Data
     * object on success.
     */
    public void joinMiniGame(final TokenRefreshListener l, final boolean showProgress, int gameId, String groupId, int flag, final ResultHandler<JoinMiniGameResponse.Data> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), gameId);
        params.put(Strings.get(""), groupId);
        // The flag is an int here, unlike the boolean flag in createGroup, so it is boxed as
        // Integer in the map.
        params.put(Strings.get(""), flag);
        postEncryptedRequest(ApiPaths.JOIN_MINI_GAME, params, new ApiRequest.ResponseHandler<JoinMiniGameResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, JoinMiniGameResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2.data);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }

    /**
     * Sends gameId and groupId to LEAVE_MINI_GAME and checks isActive before closing out the
     * listener.
     */
    public void leaveMiniGame(final TokenRefreshListener l, final boolean showProgress, int gameId, String groupId, final ResultHandler<BaseResponse> h) {
        if (l != null && showProgress)
            l.onTokenRefreshed(Strings.get(""));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(Strings.get(""), gameId);
        params.put(Strings.get(""), groupId);
        postEncryptedRequest(ApiPaths.LEAVE_MINI_GAME, params, new ApiRequest.ResponseHandler<BaseResponse>() {
                @Override
                public void onFailure(Exception e) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null)
                        h.dispatchError(-1, -1, e.getLocalizedMessage());
                }

                @Override
                public void onResponse(boolean success, BaseResponse response2) {
                    if (l != null && l.isActive())
                        return;
                    if (l != null && showProgress)
                        l.onRefreshFailed();
                    if (h != null) {
                        // Unlike the other BaseResponse calls, which pass null, this one hands the
                        // BaseResponse itself to the handler on success.
                        if (success && BaseResponse.success(response2))
                            h.dispatchSuccess(response2);
                        else
                            h.dispatchError(BaseResponse.errorCode(response2), BaseResponse.reasonCode(response2), BaseResponse.errorMessage(response2));
                    }
                }
            });
    }
}
