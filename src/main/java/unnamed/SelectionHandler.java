/*
 * Keeps the Sudoku screen's station choice as a list position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.telmerex.www.lottonumbers.Sudoku;

/** The Sudoku screen's spinners: kind 0 the station to play, kind 1 the animation. */
public final class SelectionHandler implements AdapterView.OnItemSelectedListener {
    public final Sudoku sudoku;
    public final int kind;

    public SelectionHandler(Sudoku sudoku, int kind) {
        this.sudoku = sudoku;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only kind 0 stores its position, and a kind 1 choice changes nothing here. The stored
        // value is the position, not the station name.
        if (kind == 0) {
            sudoku.selectedStation = position;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
