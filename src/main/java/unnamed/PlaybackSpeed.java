/*
 * Three fixed playback rates: half speed, normal speed and one and a half times speed.
 */
package unnamed;

public enum PlaybackSpeed {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);

    PlaybackSpeed(float speed) {

    }
}
