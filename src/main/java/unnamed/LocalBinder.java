/*
 * Carries the MusicService instance so a client in the same process can cast the IBinder it gets
 * and call the service directly.
 */
package unnamed;

import android.os.Binder;

import com.telmerex.www.lottonumbers.MusicService;

/** Hands a bound client the music service itself. */
public final class LocalBinder extends Binder {
    public final MusicService service;

    public LocalBinder(MusicService service) {
        this.service = service;
    }

    public final MusicService getService() {
        return service;
    }
}
