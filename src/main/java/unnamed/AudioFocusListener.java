/*
 * Listens for audio focus changes for MusicService. A permanent or transient loss pauses the
 * track, while gains and duckable losses leave playback as it is. The kind value is stored but
 * never read here.
 */
package unnamed;

import android.media.AudioManager;

import com.telmerex.www.lottonumbers.MusicService;

/** Pauses the music service when another app takes the audio focus. */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MusicService service;
    public final int kind;

    public AudioFocusListener(MusicService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            service.pauseTrack();
        }
    }
}
