/*
 * Handles the buttons of the Home page and the password screen, with the owner's type and the kind
 * choosing the action. Home-page kinds either call HomeFragment's own methods or open dialogs
 * built from its layouts and database. The export writes a CSV file into the app's external
 * lotstats folder and passes it to sendEmail. The save dialog's view is kept in dialogView, so the
 * later dialog click can read the typed name.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.Passwords;
import com.telmerex.www.lottonumbers.ui.home.HomeFragment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * The Home page's buttons, by kind: 0 save under a name, 1 open the chosen saved game, 2 generate,
 * 3 stats and results, 4 export as a CSV file, 5 help, 6 number settings, 7 delete the open game.
 * The save dialog's ok comes back to this listener as a dialog click. On the password screen: 0
 * generates, 1 asks before sharing the passwords.
 */
public final class ButtonClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Either a Passwords activity or a HomeFragment; any other object fails the cast in onClick.
     */
    public final Object owner;
    public final int kind;
    /**
     * Set by the kinds that open a dialog. The dialog click reads the name field from it, so that
     * click must come after kind 0 has shown its dialog.
     */
    public View dialogView;

    public ButtonClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Passwords is checked first, and every non-zero kind there asks before exporting.
        if (owner instanceof Passwords) {
            Passwords passwords = (Passwords) owner;
            if (kind == 0) {
                passwords.generatePasswords();
            } else {
                new AlertDialog.Builder(passwords).setMessage("Copy/save/Send ?")
                        .setPositiveButton("yes", new ExportClickListener(passwords, 1))
                        .setNegativeButton("No", new CancelListener(21)).show();
            }
            return;
        }
        HomeFragment fragment = (HomeFragment) owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        switch (kind) {
            case 0:
                if (fragment.loadedFromSaved) {
                    fragment.showMessage("Can not save a directly retrieved set of numbers. Re-Generate the numbers and then save to a new file name.");
                    return;
                }
                builder.setTitle("Enter Game Filename");
                dialogView = fragment.getLayoutInflater().inflate(R.layout.savefile, null);
                // This listener is its own ok handler, which is why the dialog's view is kept in
                // dialogView.
                builder.setView(dialogView)
                        .setPositiveButton("ok", this)
                        .setNegativeButton("Cancel", new CancelListener(5));
                builder.show();
                return;
            case 1:
                Spinner spinner = fragment.savedFilesSpinner;
                // position 0 is the "--Saved files--" placeholder
                if (spinner.getSelectedItemPosition() > 0) {
                    HomeFragment.loadSavedGame(fragment, spinner.getSelectedItem().toString());
                } else {
                    fragment.showMessage("Select a saved game first.");
                }
                return;
            case 2:
                fragment.generateNumbers();
                return;
            case 3:
                fragment.showExportDialog();
                return;
            case 4:
                export(fragment);
                return;
            case 5:
                builder.setTitle("Help Notes :");
                dialogView = fragment.getLayoutInflater().inflate(R.layout.view_info, null);
                ((TextView) dialogView.findViewById(R.id.txt_inst_details1)).setText(R.string.lb_insturcts);
                builder.setView(dialogView).setPositiveButton("ok", new CancelListener(1));
                builder.show();
                return;
            case 6:
                builder.setTitle("Settings:");
                dialogView = fragment.getLayoutInflater().inflate(R.layout.edit_station, null);
                ((CheckBox) dialogView.findViewById(R.id.chk_unq)).setChecked(fragment.uniqueNumbers);
                ((CheckBox) dialogView.findViewById(R.id.chk_popup)).setChecked(fragment.autoExport);
                // The first row's '|'-separated fields fill the eight boxes in the order of ids;
                // an empty result leaves the boxes blank.
                ArrayList rows = fragment.database.queryRows(16, "", "tbl_numberdefaults", 0);
                if (!rows.isEmpty()) {
                    String[] row = ((String) rows.get(0)).split("\\|");
                    int[] ids = {R.id.ed_num_lowhmin, R.id.ed_num_lowmax, R.id.ed_bplowmin, R.id.ed_num_highmax,
                            R.id.num_per_gamemin, R.id.num_per_gamemax, R.id.num_gamemin, R.id.num_gamemax};
                    for (int i = 0; i < ids.length; i++) {
                        ((EditText) dialogView.findViewById(ids[i])).setText(row[i]);
                    }
                }
                builder.setView(dialogView)
                        .setPositiveButton("ok", new DialogActionListener(fragment, 1, dialogView))
                        .setNegativeButton("Cancel", new CancelListener(15));
                builder.show();
                return;
            default:
                // Deleting needs a named game that was loaded from storage; otherwise only the
                // results shown on screen are cleared.
                if (fragment.gameName.isEmpty() || !fragment.loadedFromSaved) {
                    fragment.showMessage("No saved game is open to delete!, will delete displayed results now.");
                    if (!fragment.results.isEmpty()) {
                        fragment.results.clear();
                        // The list's adapter is told of the change so that the cleared rows
                        // disappear.
                        ListView listView = fragment.rootView.findViewById(android.R.id.list);
                        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                    }
                    return;
                }
                // the game stays open until the delete is confirmed
                fragment.showConfirmDialog("Do you Really want to delete the Game :  " + fragment.gameName + "  ?", fragment.gameName);
        }
    }

    /** The save dialog's ok: an empty name keeps nothing. */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeFragment fragment = (HomeFragment) owner;
        String name = ((EditText) dialogView.findViewById(R.id.file_name)).getText().toString().trim();
        // The name temp00 is refused just like an empty one, and dismiss is reached only after a
        // save.
        if (name.isEmpty() || name.equals("temp00")) {
            fragment.showMessage("Select a Name or click Cancel to Exit");
            return;
        }
        fragment.saveGame(name, true);
        dialogInterface.dismiss();
    }

    /** Writes the settings, stats and games to a CSV file and shares it. */
    private static void export(HomeFragment fragment) {
        if (fragment.results.isEmpty()) {
            fragment.showMessage("No data to Export !!");
            return;
        }
        try {
            // Slashes, colons and spaces become underscores so the time can go in a file name; for
            // example "a/b c:d" becomes "a_b_c_d".
            String time = CesdLottoDatabase.currentDateTime().replace("/", "_").replace(":", "_").replace(" ", "_");
            // With no open game the file is named Game_ followed by the time and .csv.
            String fileName = (fragment.gameName.isEmpty() ? "Game" : fragment.gameName) + "_" + time + ".csv";
            // The header row takes fields 2, 5, 8, 11, 12, 19 and 20 of the '^'-split settings, so
            // at least 21 fields are needed. A shorter string throws, and the catch below reports
            // it.
            String[] split = fragment.buildSettingsString().split("\\^");
            StringBuilder sb = new StringBuilder();
            sb.append("Date of Game,Low Value,High Value,Numbers per Game,Number of Games,Unique Numbers,ExtraBall,RandomBall\r\n");
            sb.append(time).append(",").append(split[2]).append(",").append(split[5]).append(",").append(split[8])
                    .append(",").append(split[11]).append(",").append(split[12]).append(",").append(split[19])
                    .append(",").append(split[20]).append("\r\n");
            for (Object line : fragment.statsLines) {
                sb.append((String) line).append("\r\n");
            }
            sb.append("Lotto Numbers : \r\n");
            for (Object line : fragment.results) {
                sb.append((String) line).append("\r\n");
            }
            // Written to the app's own external files folder under lotstats, which needs no
            // storage permission.
            File file = new File(fragment.activity.getExternalFilesDir("/lotstats"), fileName);
            // try-with-resources closes the writer even when the write fails.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(sb.toString());
            }
            fragment.sendEmail(fileName, file);
        } catch (Exception e) {
            fragment.showMessage("Error in export: " + e.getMessage());
        }
    }
}
