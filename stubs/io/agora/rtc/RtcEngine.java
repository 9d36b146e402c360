// Stand-in for the Agora RTC SDK (its native engine can't load here): calls succeed locally and call back.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls are checked and answered locally; callbacks are posted to the main thread, unlike Agora,
 * whose callbacks come on an SDK thread.
 */
public class RtcEngine {
    public static final int ERR_INVALID_ARGUMENT = -2;
    public static final int ERR_NOT_INITIALIZED = -7;
    public static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private static RtcEngine instance;

    private final IRtcEngineEventHandler events;
    // callbacks come after the call returns, as from the engine's own thread
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> uids = new HashMap<>();
    private boolean destroyed;
    private String channel;
    private long joinedAt;

    private RtcEngine(IRtcEngineEventHandler events) {
        this.events = events;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.destroyed = true;
            instance.channel = null;
            instance.handler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public int registerLocalUserAccount(String appId, String userAccount) {
        if (destroyed) return ERR_NOT_INITIALIZED;
        if (userAccount == null || userAccount.isEmpty()) return ERR_INVALID_ARGUMENT;
        uidOf(userAccount);
        return 0;
    }

    // the local uid of an account; the first time, the account is reported registered
    private int uidOf(String account) {
        Integer uid = uids.get(account);
        if (uid == null) {
            // Uids here are 1, 2, 3 in registration order, unlike Agora's server-assigned uids.
            int newUid = uids.size() + 1;
            uids.put(account, newUid);
            handler.post(() -> events.onLocalUserRegistered(newUid, account));
            return newUid;
        }
        return uid;
    }

    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        if (destroyed) return ERR_NOT_INITIALIZED;
        if (channelName == null || channelName.isEmpty() || userAccount == null || userAccount.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
        channel = channelName;
        joinedAt = SystemClock.elapsedRealtime();
        int uid = uidOf(userAccount);
        // elapsed is always 0 here, unlike Agora, which reports the milliseconds the join took.
        handler.post(() -> events.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (destroyed) return ERR_NOT_INITIALIZED;
        if (channel != null) {
            channel = null;
            // Only totalDuration is set, in whole seconds since the join.
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            handler.post(() -> events.onLeaveChannel(stats));
        }
        return 0;
    }

    public int setChannelProfile(int profile) {
        return destroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setClientRole(int role) {
        return destroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return destroyed ? ERR_NOT_INITIALIZED : 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return destroyed ? ERR_NOT_INITIALIZED : 0;
    }

    /** Whether the local audio stream is held back (muteLocalAudioStream). */
    public boolean localAudioMuted;

    public int muteLocalAudioStream(boolean muted) {
        if (destroyed) return ERR_NOT_INITIALIZED;
        localAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return destroyed ? ERR_NOT_INITIALIZED : 0;
    }

    // no audio is captured or received here, so there are no volumes to report
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return destroyed ? ERR_NOT_INITIALIZED : 0;
    }
}
