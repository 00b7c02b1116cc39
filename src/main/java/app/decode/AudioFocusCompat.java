/*
 * Releases audio focus on the AudioManager using the request-based API, passing the same
 * AudioFocusRequest that was used to obtain it.
 */
package app.decode;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioFocusCompat {
    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
