// Stand-in for the Agora RTC SDK (its native engine can't load here): the engine's callbacks, empty by default.
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

/**
 * Unlike Agora's handler, its stats and volume classes carry only the fields shown, and
 * LocalAudioStats has none.
 */
public abstract class IRtcEngineEventHandler {
    public static class RtcStats {
        public int totalDuration;
    }

    public static class LocalAudioStats {
    }

    public static class RemoteAudioStats {
        public int uid;
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onError(int err) {}
    public void onAudioRouteChanged(int routing) {}
    public void onLocalAudioStateChanged(int state, int error) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onLocalAudioStats(LocalAudioStats stats) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onLocalUserRegistered(int uid, String userAccount) {}
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
}
