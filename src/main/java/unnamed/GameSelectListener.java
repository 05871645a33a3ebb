/*
 * Rebuilds the start dialog's level spinner from a string-array resource each time the game type
 * changes, and shows or hides the sudoku-only spinners.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.Sudoku;

/**
 * The start dialog's game type: fills the level spinner with what the chosen game takes (sudoku
 * levels, tic-tac-toe levels, or word and number lengths) and shows size and style for sudoku
 * only.
 */
public final class GameSelectListener implements AdapterView.OnItemSelectedListener {
    public final Sudoku sudoku;
    public final View layout;
    public final int kind;

    public GameSelectListener(Sudoku sudoku, View layout, int kind) {
        this.sudoku = sudoku;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position picks the array: 0 gives game_levels, 1 or 2 give cross_levels, and 3 and
        // above give word_lengths; for example, position 3 gives word_lengths.
        int levels = position == 0 ? R.array.game_levels : position <= 2 ? R.array.cross_levels : R.array.word_lengths;
        // A new adapter is built on every selection, so the level list always matches the current
        // game type.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(sudoku, levels, R.layout.spinner_txt_1);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) layout.findViewById(R.id.spindecs)).setAdapter(adapter);
        // GONE rather than INVISIBLE, so the hidden spinners take no room in the dialog.
        int sudokuOnly = position == 0 ? View.VISIBLE : View.GONE;
        layout.findViewById(R.id.spinsize).setVisibility(sudokuOnly);
        layout.findViewById(R.id.spinstyle).setVisibility(sudokuOnly);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
