/*
 * Reads widgets inside dialogView and writes the outcome into MainActivity's fields and database.
 * Case 0 passes the typed name to saveGameRows. Case 1 loads the tbl_gamessaved rows for a name,
 * rebuilds the result list, restores settings from the last row and reloads stats from tbl_stats.
 * Case 2 gathers the checkboxes and ranges into one update of tbl_numberdefaults.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.MainActivity;


/**
 * The ok button of the lotto screen's dialogs, by kind: 0 saves the games under the typed name,
 * 1 opens the chosen saved game, 2 stores the number settings.
 */
public final class ViewDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final View dialogView;
    public final int kind;

    public ViewDialogListener(MainActivity activity, View dialogView, int kind) {
        this.activity = activity;
        this.dialogView = dialogView;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                String name = ((EditText) dialogView.findViewById(R.id.file_name)).getText().toString().trim();
                // The name is trimmed first, so " temp00 " is refused just like an empty name.
                if (name.isEmpty() || name.equals("temp00")) {
                    activity.showMessage("Select a Name or click Cancel to Exit");
                    return;
                }
                activity.saveGameRows(name, true);
                break;
            }
            case 1:
                String name = ((Spinner) dialogView.findViewById(R.id.gam_names)).getSelectedItem().toString();
                // The --No files-- placeholder is skipped, so an empty save list only closes the
                // dialog.
                if (!name.equals("--No files--")) {
                    openGame(name);
                }
                break;
            default:
                saveSettings();
        }
        // Reached after every case, but not after a refused name's return.
        dialogInterface.dismiss();
    }

    /** Shows a saved game: its games, its settings and its stats. */
    private void openGame(String name) {
        try {
            // Single quotes are doubled so the quoted literal holds; the name it's becomes where
            // gamename = 'it''s'. The same clause serves both queries.
            String where = " where gamename = '" + name.replace("'", "''") + "'";
            // Filter 16 with tbl_gamessaved gives select * from tbl_gamessaved plus this where and
            // order.
            activity.savedRows = activity.database.queryRows(16, where + " order by gamename asc ", "tbl_gamessaved", 0);
            if (activity.savedRows.isEmpty()) {
                // With no rows for the name, the method returns before results is cleared, so the
                // screen keeps its current games.
                return;
            }
            activity.results.clear();
            String[] fields = null;
            for (Object row : activity.savedRows) {
                // Each row is one pipe-separated string, and column 10 holds the game line shown
                // in the list. After the loop, fields holds the last row, which supplies the
                // settings below.
                fields = ((String) row).split("\\|");
                activity.results.add(fields[10]);
            }
            ListView list = activity.findViewById(android.R.id.list);
            list.setAdapter(new ArrayAdapter(activity, R.layout.pass_txt_view, activity.results));
            // Columns go in as 1, 0, 3, 2, 5, 4, 7, 6, then 15 to 28 with 20, 21 and 28 kept as
            // text, then 9; a 9 of "null" becomes 0.
            activity.applySavedSettings(Integer.parseInt(fields[1]), Integer.parseInt(fields[0]), Integer.parseInt(fields[3]),
                    Integer.parseInt(fields[2]), Integer.parseInt(fields[5]), Integer.parseInt(fields[4]), Integer.parseInt(fields[7]),
                    Integer.parseInt(fields[6]), Integer.parseInt(fields[15]), Integer.parseInt(fields[16]), Integer.parseInt(fields[17]),
                    Integer.parseInt(fields[18]), Integer.parseInt(fields[19]), fields[20], fields[21], Integer.parseInt(fields[22]),
                    Integer.parseInt(fields[23]), Integer.parseInt(fields[24]), Integer.parseInt(fields[25]), Integer.parseInt(fields[26]),
                    Integer.parseInt(fields[27]), fields[28], fields[9].equals("null") ? 0 : Integer.parseInt(fields[9]));
            activity.statRows.clear();
            // Filter 17 with tbl_stats gives the same name's stats by iautoid, replacing the old
            // ones in the same list.
            activity.statRows.addAll(activity.database.queryRows(17, where + " order by iautoid asc ", "tbl_stats", 2));
            // These are set only after every step above has succeeded, so a failure leaves
            // loadedFromSaved and openGameName as they were.
            activity.loadedFromSaved = Boolean.TRUE;
            activity.openGameName = name;
            activity.showMessage("File " + name + " successfully retrieved.");
        } catch (Exception e) {
            // A row with fewer than 29 columns, or a non-number in a parsed column, lands here. By
            // then results and the list may already show the new games while settings and stats
            // stay as before.
            activity.showMessage("Error in retrieving data, check input data and try again.");
        }
    }

    /** Stores the ranges and the two flags; a field that is not a whole int keeps its value. */
    private void saveSettings() {
        ContentValues values = new ContentValues();
        // settingsCheckBox is reused for both boxes, so afterwards it points at chk_popup.
        activity.settingsCheckBox = dialogView.findViewById(R.id.chk_unq);
        activity.defaultUniqueNumbers = activity.settingsCheckBox.isChecked();
        values.put("unquiechk", activity.defaultUniqueNumbers ? 1 : 0);
        activity.settingsCheckBox = dialogView.findViewById(R.id.chk_popup);
        activity.showStatsPopup = activity.settingsCheckBox.isChecked();
        values.put("displaypopup", activity.showStatsPopup ? 1 : 0);
        // ids and columns are parallel arrays: ids[i] feeds columns[i], so ed_bplowmin goes to
        // num_high_low.
        int[] ids = {R.id.ed_num_lowhmin, R.id.ed_num_lowmax, R.id.ed_bplowmin, R.id.ed_num_highmax,
                R.id.num_per_gamemin, R.id.num_per_gamemax, R.id.num_gamemin, R.id.num_gamemax};
        String[] columns = {"num_low_low", "num_low_high", "num_high_low", "num_high_high",
                "num_per_game_low", "num_per_game_high", "num_game_low", "num_game_high"};
        for (int i = 0; i < ids.length; i++) {
            String text = ((EditText) dialogView.findViewById(ids[i])).getText().toString();
            // Only an optional minus and 1 to 9 digits pass, so Integer.valueOf cannot overflow.
            // "12" is stored, while "1234567890" or "3.5" is skipped and that column stays out of
            // the update.
            if (text.matches("-?\\d{1,9}")) {
                values.put(columns[i], Integer.valueOf(text));
            }
        }
        // update's result gates the reload: loadNumberDefaults runs only when it returns true.
        if (activity.database.update("tbl_numberdefaults", values, "", null)) {
            activity.loadNumberDefaults();
        }
    }
}
