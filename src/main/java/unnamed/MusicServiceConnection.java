/*
 * Records the binding's state on the Sudoku screen.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telmerex.www.lottonumbers.Sudoku;

/** Keeps the Sudoku screen's hold on the music service while it is bound. */
public final class MusicServiceConnection implements ServiceConnection {
    public final Sudoku sudoku;

    public MusicServiceConnection(Sudoku sudoku) {
        this.sudoku = sudoku;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        sudoku.musicService = ((LocalBinder) binder).getService();
        // The flag is set after the service field, so code that checks serviceBound finds
        // musicService already in place.
        sudoku.serviceBound = true;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // musicService keeps its old value, so callers must check serviceBound rather than null.
        sudoku.serviceBound = false;
    }
}
