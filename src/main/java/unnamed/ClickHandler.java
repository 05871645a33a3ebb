/*
 * Routes the Sudoku screen's clicks. Each button gets a handler with its kind, and onClick maps
 * the kind to a Sudoku method. Any kind not listed goes to player, which tells the media buttons
 * apart by view id. Seeking and file import do more work here: seeking is limited to a bound
 * service, and import checks the storage permission for the running Android version. The load
 * dialog lists stored games from the database and passes its ok to SudokuDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.Sudoku;

import java.util.ArrayList;

/**
 * The Sudoku screen's buttons, by kind: 0 reveal, 1 symbol counts, 2 hint, 3 the load and upload
 * dialog, 4 play the chosen station, 7 start a game, 9 undo, 10 check; kind 8 is the player's
 * buttons, told apart by their ids.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Sudoku sudoku;
    public final int kind;

    public ClickHandler(Sudoku sudoku, int kind) {
        this.sudoku = sudoku;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                sudoku.reveal(view);
                break;
            case 1:
                sudoku.hidecounts(view);
                break;
            case 2:
                sudoku.hintclue(view);
                break;
            case 3:
                showLoadDialog();
                break;
            case 4:
                sudoku.playOrPause();
                break;
            case 7:
                sudoku.start_chk(view);
                break;
            case 9:
                sudoku.undo(view);
                break;
            case 10:
                sudoku.check(view);
                break;
            default:
                // Every kind not named above, not only 8, ends up here.
                player(view.getId());
        }
    }

    private void player(int id) {
        if (id == R.id.btn_play) {
            sudoku.playOrPause();
        } else if (id == R.id.btn_stop) {
            sudoku.stopStation();
        } else if (id == R.id.btn_next || id == R.id.btn_previous) {
            sudoku.skipStation(id == R.id.btn_next);
        } else if (id == R.id.btn_nextf || id == R.id.btn_prevf) {
            // Works only while the service is bound; otherwise the press is ignored.
            if (sudoku.serviceBound) {
                int step = id == R.id.btn_nextf ? 10000 : -10000;
                // Seeks 10 s either way and stops at 0 at the start. For example, position 4000
                // minus 10000 gives 0.
                sudoku.musicService.seekPlayer(Math.max(0, sudoku.musicService.mediaPosition() + step));
            }
        } else if (id == R.id.btn_hide) {
            sudoku.videoHidden = !sudoku.videoHidden;
        } else if (id == R.id.btn_save1) {
            sudoku.setFavorite();
        } else if (id == R.id.btn_get_allfiles) {
            // From Android 13 (TIRAMISU) the permission comes from
            // CesdLottoDatabase.mediaPermissions; older versions use READ_EXTERNAL_STORAGE.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? CesdLottoDatabase.mediaPermissions[1] : android.Manifest.permission.READ_EXTERNAL_STORAGE;
            if (ContextCompat.checkSelfPermission(sudoku, permission) == PackageManager.PERMISSION_GRANTED) {
                sudoku.importMediaFiles();
            } else {
                // Without the permission only a request is made here, and nothing is imported on
                // this press.
                sudoku.requestStoragePermission();
            }
        } else if (id == R.id.btn_settings) {
            sudoku.showEditStationDialog(3, "Settings");
        }
    }

    /** Lists the stored games of the current kind to load, with the fields for an upload. */
    private void showLoadDialog() {
        View layout = sudoku.getLayoutInflater().inflate(R.layout.load_game, null);
        ArrayList items;
        // Mode "0" lists sudoku games by solution, size and level. Other modes list word games,
        // using system 1 for mode "3" and system 2 otherwise.
        if (sudoku.gameMode.equals("0")) {
            items = sudoku.database.queryRows(20, " order by isolution desc",
                    "select distinct isolution || ' - ' || game_size || ' ' || gamelevel from tbl_suokudo", 0);
        } else {
            items = sudoku.database.queryRows(20, " order by svalue",
                    "select svalue || ' - ' || wlegth from tbl_wordguess where svalue is not null and ssytem = "
                            + (sudoku.gameMode.equals("3") ? 1 : 2), 0);
        }
        // The "(none)" entry at position 0 lets the user pick no game.
        items.add(0, "(none)");
        ArrayAdapter adapter = new ArrayAdapter(sudoku, R.layout.spinner_txt_1, items);
        ((Spinner) layout.findViewById(R.id.spinload)).setAdapter(adapter);
        // SudokuDialogListener gets the layout, which holds the spinner and the upload fields.
        new AlertDialog.Builder(sudoku).setTitle("Load / upload:").setView(layout)
                .setPositiveButton("ok", new SudokuDialogListener(sudoku, layout, 1))
                .setNegativeButton("Cancel", new CancelListener(23)).show();
    }
}
