/*
 * Acts on a yes press in one of the Sudoku screen's dialogs, choosing by the kind given at
 * construction. The two kinds that drop a game clear tbl_suokudosln and reset the screen before
 * their next step.
 */
package unnamed;

import android.content.DialogInterface;

import com.telmerex.www.lottonumbers.Sudoku;

/**
 * The Sudoku screen's yes buttons, by kind: 0 drops the game in progress and opens the start
 * dialog, 1 closes the station dialog, 2 cancels the start dialog, 3 drops the game in progress
 * and loads the chosen one.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Sudoku sudoku;
    public final int kind;

    public DialogClickListener(Sudoku sudoku, int kind) {
        this.sudoku = sudoku;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                // The delete and reset come before showStartDialog, so the new dialog opens on a
                // cleared game.
                sudoku.database.delete("tbl_suokudosln", "", null);
                sudoku.reset();
                sudoku.showStartDialog();
                break;
            case 3:
                sudoku.database.delete("tbl_suokudosln", "", null);
                sudoku.reset();
                // selectedGameId must already hold the chosen game when yes is pressed.
                sudoku.saveSolutions(sudoku.selectedGameId);
                break;
            default:
                dialogInterface.dismiss();
        }
    }
}
