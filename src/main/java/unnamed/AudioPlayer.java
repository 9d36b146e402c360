package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time with a MediaPlayer. pause/resume take and give back the audio focus,
 * so other players (music) pause while a clip plays or a clip is recorded.
 */
public final class AudioPlayer {
    private static MediaPlayer player;

    private AudioPlayer() {
    }

    public static void pause(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public static void resume(Context context) {
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (manager != null) {
            manager.abandonAudioFocus(null);
        }
    }

    public static void play(Context context, String path, MediaPlayer.OnCompletionListener listener) {
        release();
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(listener);
        player.setOnErrorListener((mp, what, extra) -> {
            // a clip that can't be played ends like a finished one
            if (listener != null) {
                listener.onCompletion(mp);
            }
            return true;
        });
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
        } catch (Exception e) {
            ExtensionLogger.log(String.valueOf(e));
            if (listener != null) {
                listener.onCompletion(player);
            }
        }
    }

    public static void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
