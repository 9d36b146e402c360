/*
 * Wraps a voice RtcEngine for one channel and forwards its events to a single optional listener.
 * joinChannel creates the engine on first use and configures it. It then joins with a user
 * account. setAudience, setLocalMute and setRemoteMute act only while an engine is held, and
 * leaveChannel tears it down. The event handler reports remote and local audio-state changes to
 * the listener on the main thread. Join, offline and channel-success events reach it on the SDK
 * callback thread. The handler also records uid-to-account pairs in userAccounts.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.we.yykx.xahaha.app.R;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class AgoraVoiceManager {
    /**
     * Null until joinChannel creates it, and null again after leaveChannel; each setter below does
     * nothing while it is null.
     */
    public RtcEngine engine;
    public AgoraVoiceListener listener;
    /**
     * Written only by setAudience: true after switching to broadcaster, false after switching to
     * audience; nothing in this class reads it.
     */
    public boolean broadcasting = false;
    /**
     * Maps an SDK uid to its user account, filled from local registration and user info updates; a
     * repeated uid overwrites the earlier account.
     */
    public Map<Integer, String> userAccounts = new HashMap<>();

    public interface AgoraVoiceListener {
        void onUserOffline2(int uid);
        void onUserJoined2(int uid);
        void onJoinChannelSuccess2(String message);
        void onLocalAudioStateChanged2(int state);
        void onRemoteAudioStateChanged2(int uid, int state);
    }

    @SuppressLint("")
    public final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        // Unlike the audio-state callbacks, this one calls the listener directly on the thread
        // that delivered it, with no main-thread post.
        @Override
        public void onUserOffline(int uid, int reason) {
            if (listener != null) {
                listener.onUserOffline2(uid);
            }
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed);

            ExtensionLogger.log(Strings.get("") + state + Strings.get("") + reason);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the field once so the null check and the call use the same reference,
                    // even if setListener runs before the posted task does.
                    AgoraVoiceListener listener1 = listener;
                    if(listener1 != null){
                        listener1.onRemoteAudioStateChanged2(uid, state);
                    }
                }
            });
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            ExtensionLogger.log(Strings.get("") + uid);
            if (listener != null) {
                listener.onUserJoined2(uid);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            ExtensionLogger.log(Strings.get(""));
            if (listener != null) {
                listener.onJoinChannelSuccess2(Strings.get("") + channel + Strings.get("") + uid);
            }
        }

        @Override
        public void onError(int err) {
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            ExtensionLogger.log(Strings.get("") + routing);
        }

        @Override
        public void onLocalAudioStateChanged(final int state, int error) {
            super.onLocalAudioStateChanged(state, error);
            ExtensionLogger.log(Strings.get("") + state + Strings.get("") + error);
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if(listener != null){
                        listener.onLocalAudioStateChanged2(state);
                    }
                }
            });
        }

        @Override
        public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        }

        @Override
        public void onLocalAudioStats(IRtcEngineEventHandler.LocalAudioStats stats) {
            super.onLocalAudioStats(stats);
        }

        @Override
        public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {
            super.onRemoteAudioStats(stats);
        }

        @Override
        public void onLocalUserRegistered(int uid, String userAccount) {
            super.onLocalUserRegistered(uid, userAccount);
            userAccounts.put(uid, userAccount);
        }

        @Override
        public void onUserInfoUpdated(int uid, UserInfo userInfo) {
            super.onUserInfoUpdated(uid, userInfo);
            userAccounts.put(uid, userInfo.userAccount);
        }
    };

    public AgoraVoiceManager() {
    }

    /**
     * Only the call that finds engine null creates, configures and joins; any later call returns
     * the existing engine and ignores its arguments.
     */
    public RtcEngine joinChannel(Context context, String token, String channelName, String uid) {
        if (null == engine) {
            String appId = context.getString(R.string.private_app_id);
            try {
                engine = RtcEngine.create(context, appId, eventHandler);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null leaves engine null, so the next call tries creation again.
                return null;
            }

            // A nonzero result returns the new engine without configuring or joining; because
            // engine is now set, later calls also return it unchanged.
            if(engine.registerLocalUserAccount(context.getString(R.string.private_app_id), uid) != 0) {
                return engine;
            }

            // Starts as a listener only: audience role in live broadcasting, local stream muted,
            // remote audio on, output routed to the speakerphone.
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setEnableSpeakerphone(true);
            engine.setDefaultAudioRoutetoSpeakerphone(true);
            engine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);

            engine.muteLocalAudioStream(true);
            engine.muteAllRemoteAudioStreams(false);

            // The return code is only logged; the join result reaches the listener later through
            // onJoinChannelSuccess.
            int ret = engine.joinChannelWithUserAccount(token, channelName, uid);
            ExtensionLogger.log(Strings.get("") + ret);
        }
        return engine;
    }

    /**
     * Clears engine so the next joinChannel builds a fresh one; RtcEngine.destroy runs even when
     * no engine is held.
     */
    public void leaveChannel() {
        RtcEngine.destroy();
        if (engine != null) {
            engine.leaveChannel();
            engine = null;
            ExtensionLogger.log(Strings.get(""));
        }
    }

    public void setAudience(boolean isAudience) {
        if(engine==null){
            return;
        }

        // broadcasting follows the role just requested and stays unchanged when there is no
        // engine.
        broadcasting = !isAudience;
        engine.setClientRole(isAudience ?
                Constants.CLIENT_ROLE_AUDIENCE :
                Constants.CLIENT_ROLE_BROADCASTER);
    }

    public void setLocalMute(boolean muted) {
        if (engine != null) {
            engine.muteLocalAudioStream(muted);
            ExtensionLogger.log(Strings.get("") + muted);
        }
    }

    public void setRemoteMute(boolean muted) {
        if (engine != null) {
            engine.muteAllRemoteAudioStreams(muted);
            ExtensionLogger.log(Strings.get("") + muted);
        }
    }

    public void setListener(AgoraVoiceListener listener) {
        this.listener = listener;
    }
}
