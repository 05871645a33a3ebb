/*
 * Forwards a lotto screen button click to MainActivity, calling the method chosen by the kind set
 * at construction.
 */
package unnamed;

import android.view.View;

import com.telmerex.www.lottonumbers.MainActivity;

/** The lotto screen's buttons: 0 save under a name, 1 open a saved game, 2 generate. */
public final class MainButtonListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainButtonListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.showSaveDialog();
                break;
            case 1:
                activity.showOpenDialog();
                break;
            // Any kind other than 0 or 1, negative ones included, generates numbers.
            default:
                activity.generateNumbers();
        }
    }
}
