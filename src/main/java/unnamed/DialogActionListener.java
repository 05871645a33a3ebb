/*
 * Handles the confirm button of several dialogs with one DialogInterface.OnClickListener. The int
 * action picks the work, and target and argument are cast to whatever that branch expects. Actions
 * 0 and 2 delete a saved game and clear the shown results, and action 1 stores number defaults
 * read from a dialog view. Actions 3 and 6 run board commands on a Sudoku screen, and actions 4
 * and 5 share a game number through a send chooser. Actions 7 and 8 delete a user-defined entry,
 * and every other action value saves one. Each branch writes through the target's own database
 * object and then updates that screen's lists or status messages.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.MainActivity;
import com.telmerex.www.lottonumbers.Sudoku;
import com.telmerex.www.lottonumbers.ui.UserCreate;
import com.telmerex.www.lottonumbers.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * One instance serves one button: the caller fixes the action code and both objects at
 * construction, so a mismatch between the action and the types of target or argument only shows up
 * as a ClassCastException when the button is clicked.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Screen the action works on; its runtime type depends on action: HomeFragment, MainActivity,
     * Sudoku or one of the two UserCreate classes.
     */
    public final Object target;
    /**
     * Branch selector for onClick: 0 to 8 each have their own branch, and any other value runs the
     * user-defined save.
     */
    public final int action;
    /**
     * Per-action input: a game or entry name String for deletes, an Integer sub-command for the
     * Sudoku board actions, a game number String for sharing, or the dialog's inflated View for
     * the forms.
     */
    public final Object argument;

    /**
     * Stores the three values unchanged; nothing is checked until onClick casts them.
     */
    public DialogActionListener(Object target, int action, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs the branch for action whatever button index i reports; branches that dismiss the dialog
     * do so themselves, and the Sudoku and share branches return without calling dismiss.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The save flag of the default branch stays 0 unless the data passes both checks there.
        int saveFlag = 0;
        // popupFlag becomes the displaypopup column value in case 1: 1 when the popup box is checked,
        // 0 otherwise.
        int popupFlag = 1;
        // the action selects which dialog's positive button this listener handles
        switch (action) {
            // Deletes the named game from both the saved-game table and the stats table with the
            // same where argument, so no stats stay behind for a removed game, then marks the
            // fragment as not loaded from a save and empties its game name.
            case 0: {
                HomeFragment fragment = (HomeFragment) target;
                String[] whereArgs = new String[1];
                whereArgs[0] = ((String) argument);
                fragment.database.delete("tbl_gamessaved", "gamename = ? ", whereArgs);
                fragment.database.delete("tbl_stats", "gamename = ? ", whereArgs);
                fragment.loadedFromSaved = Boolean.FALSE;
                fragment.gameName = "";
                fragment.showMessage("Game Saved data deleted !");
                // The list is looked up in the fragment's root view because a fragment has no
                // findViewById of its own.
                ListView listView = fragment.rootView.findViewById(android.R.id.list);
                ArrayList results = fragment.results;
                // The adapter is told only when rows were actually removed; an already empty list
                // needs no redraw.
                if (!results.isEmpty()) {
                    results.clear();
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                dialogInterface.dismiss();
                return;
            }
            // Copies the settings dialog into the defaults row: two checkboxes set the fragment's
            // flags and the 0/1 columns, and eight numeric fields are stored only when they parse.
            case 1: {
                HomeFragment fragment = (HomeFragment) target;
                View view = (View) argument;
                int unique;
                ContentValues values = new ContentValues();
                // The same checkBox field is reused for both boxes, so after this branch it points
                // at the popup checkbox.
                fragment.checkBox = view.findViewById(R.id.chk_unq);
                if (fragment.checkBox.isChecked()) {
                    fragment.uniqueNumbers = Boolean.TRUE;
                    unique = 1;
                } else {
                    fragment.uniqueNumbers = Boolean.FALSE;
                    unique = 0;
                }
                fragment.checkBox = view.findViewById(R.id.chk_popup);
                if (fragment.checkBox.isChecked()) {
                    fragment.autoExport = Boolean.TRUE;
                } else {
                    fragment.autoExport = Boolean.FALSE;
                    popupFlag = 0;
                }
                // A field that is not a whole number of at most nine digits (empty, a decimal, a
                // lone "-" or a number too long for an int) is left out of the values so that
                // column keeps its stored value.
                String numLowLowEditText = ((EditText) view.findViewById(R.id.ed_num_lowhmin)).getText().toString();
                // For example "25" stores 25 and "-3" stores -3, while "2.5" leaves num_low_low
                // untouched; the same test guards each of the seven fields below.
                if (numLowLowEditText.matches("-?\\d{1,9}")) {
                    values.put("num_low_low", Integer.valueOf(numLowLowEditText));
                }
                String numLowHighEditText = ((EditText) view.findViewById(R.id.ed_num_lowmax)).getText().toString();
                if (numLowHighEditText.matches("-?\\d{1,9}")) {
                    values.put("num_low_high", Integer.valueOf(numLowHighEditText));
                }
                String numHighLowEditText = ((EditText) view.findViewById(R.id.ed_bplowmin)).getText().toString();
                if (numHighLowEditText.matches("-?\\d{1,9}")) {
                    values.put("num_high_low", Integer.valueOf(numHighLowEditText));
                }
                String numHighHighEditText = ((EditText) view.findViewById(R.id.ed_num_highmax)).getText().toString();
                if (numHighHighEditText.matches("-?\\d{1,9}")) {
                    values.put("num_high_high", Integer.valueOf(numHighHighEditText));
                }
                String numPerGameLowEditText = ((EditText) view.findViewById(R.id.num_per_gamemin)).getText().toString();
                if (numPerGameLowEditText.matches("-?\\d{1,9}")) {
                    values.put("num_per_game_low", Integer.valueOf(numPerGameLowEditText));
                }
                String numPerGameHighEditText = ((EditText) view.findViewById(R.id.num_per_gamemax)).getText().toString();
                if (numPerGameHighEditText.matches("-?\\d{1,9}")) {
                    values.put("num_per_game_high", Integer.valueOf(numPerGameHighEditText));
                }
                String numGameLowEditText = ((EditText) view.findViewById(R.id.num_gamemin)).getText().toString();
                if (numGameLowEditText.matches("-?\\d{1,9}")) {
                    values.put("num_game_low", Integer.valueOf(numGameLowEditText));
                }
                String numGameHighEditText = ((EditText) view.findViewById(R.id.num_gamemax)).getText().toString();
                if (numGameHighEditText.matches("-?\\d{1,9}")) {
                    values.put("num_game_high", Integer.valueOf(numGameHighEditText));
                }
                // Both flags are always written, even when every numeric field was rejected, so
                // the update never runs with empty values.
                values.put("displaypopup", Integer.valueOf(popupFlag));
                values.put("unquiechk", Integer.valueOf(unique));
                // The empty where clause with null arguments passes no filter; the fragment
                // reloads its defaults only when the write reports success, so a failed write
                // leaves the old values in use.
                if (fragment.database.update("tbl_numberdefaults", values, "", null)) {
                    fragment.loadDefaults();
                }
                dialogInterface.dismiss();
                return;
            }
            // Same deletion as action 0 but for the activity, which resets openGameName instead
            // and finds the list in its own layout.
            case 2: {
                MainActivity activity = (MainActivity) target;
                String[] whereArgs = new String[1];
                whereArgs[0] = ((String) argument);
                CesdLottoDatabase database = activity.database;
                // The activity's CesdLottoDatabase runs both deletes with the game name as the
                // single bound argument.
                database.delete("tbl_gamessaved", "gamename = ? ", whereArgs);
                database.delete("tbl_stats", "gamename = ? ", whereArgs);
                activity.loadedFromSaved = Boolean.FALSE;
                activity.openGameName = "";
                activity.showMessage("Game Saved data deleted !");
                ListView listView = activity.findViewById(android.R.id.list);
                ArrayList results = activity.results;
                if (results.size() > 0) {
                    results.clear();
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                // Board commands chosen by the Integer argument: 0 clears the stored solution rows
                // and resets, 1 checks entries, 2 fills every cell from answers, 3 fills the first
                // cell marked "y". Board and answers are parallel lists indexed by the same cell
                // position used for the RecyclerView lookups.
                Sudoku sudoku = (Sudoku) target;
                Integer subAction = (Integer) argument;
                ArrayList board = sudoku.board;
                ArrayList answers = sudoku.answers;
                switch (subAction) {
                    case 0:
                        // The empty where clause with null arguments passes no filter to delete,
                        // and reset runs only after the delete.
                        sudoku.database.delete("tbl_suokudosln", "", null);
                        sudoku.reset();
                        return;
                    case 1:
                        // wrong is a 0/1 flag; it becomes 1 at the first mismatch, and the loop
                        // keeps going so every wrong cell gets marked.
                        int wrong = 0;
                        for (int cell = 0; cell < board.size(); cell++) {
                            // Cells holding "y" are skipped, so only cells whose value differs
                            // from answers count. For example, board "4" against answer "7" is
                            // marked, but board "y" is not. The mark is text color -65536 (opaque
                            // red) with the box_rect3 background.
                            if (!((String) board.get(cell)).equals("y")
                                    && !((String) board.get(cell)).equals(answers.get(cell))) {
                                sudoku.compTextView = (TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                                sudoku.compTextView.setTextColor(-65536);
                                sudoku.compTextView.setBackground(ContextCompat.getDrawable(sudoku, R.drawable.box_rect3));
                                wrong = 1;
                            }
                        }
                        if (wrong != 0) {
                            sudoku.setIssueText("Incorrect values Yellow squares!");
                            sudoku.showMessage("Incorrect values Yellow squares!");
                        } else {
                            sudoku.setIssueText("All values are correct!");
                            sudoku.showMessage("All values are correct!");
                        }
                        return;
                    case 2:
                        // Reveal all: iterates over answers, writes each answer into board and
                        // redraws the cell. Image categories are drawn through setCellImage, and
                        // the others as blue text (-16776961, opaque blue) on box_rect4.
                        for (int cell = 0; cell < answers.size(); cell++) {
                            sudoku.compTextView = (TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                            // board is updated before saveProgress, so each per-cell save already
                            // includes this cell's answer.
                            board.set(cell, (String) answers.get(cell));
                            sudoku.saveProgress();
                            TextView textView = sudoku.compTextView;
                            switch (sudoku.boardCategory) {
                                case "flags":
                                case "animals":
                                case "fruits":
                                    sudoku.setCellImage(textView, (String) answers.get(cell));
                                    break;
                                default:
                                    if (textView != null) {
                                        sudoku.compTextView = textView;
                                        // Whatever color this block sets is replaced by the next
                                        // statement, so revealed text ends up blue.
                                        if (!sudoku.boardCategory.equals("animals") && !sudoku.boardCategory.equals("fruits")
                                                && !sudoku.boardCategory.equals("flags")) {
                                            sudoku.compTextView.setTextColor(-16777216);
                                        } else {
                                            sudoku.compTextView.setTextColor(0);
                                        }
                                    }
                                    sudoku.compTextView.setTextColor(-16776961);
                                    sudoku.compTextView.setBackground(ContextCompat.getDrawable(sudoku, R.drawable.box_rect4));
                                    sudoku.compTextView.setText((CharSequence) answers.get(cell));
                                    break;
                            }
                        }
                        return;
                    case 3:
                        // Reveal one: fills only the first cell whose board value is "y" and
                        // returns at once, so each click gives one hint. For example, board
                        // ["5","y","y"] fills index 1 only, and a board with no "y" changes
                        // nothing.
                        for (int cell = 0; cell < board.size(); cell++) {
                            if (((String) board.get(cell)).equals("y")) {
                                sudoku.compTextView = (TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                                board.set(cell, (String) answers.get(cell));
                                sudoku.saveProgress();
                                TextView textView = sudoku.compTextView;
                                switch (sudoku.boardCategory) {
                                    case "flags":
                                    case "animals":
                                    case "fruits":
                                        sudoku.setCellImage(textView, (String) answers.get(cell));
                                        return;
                                    default:
                                        textView.setTextColor(-16776961);
                                        sudoku.compTextView.setBackground(ContextCompat.getDrawable(sudoku, R.drawable.box_rect4));
                                        sudoku.compTextView.setText((CharSequence) answers.get(cell));
                                        return;
                                }
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
            case 4: {
                Sudoku fragment = (Sudoku) target;
                String gameNumber = (String) argument;
                // Builds a plain-text share. For example, gameNumber "12" gives the subject
                // "Sudoku Game No. 12 . " followed by the app name, and the body "Please try
                // Sudoku Game No. 12".
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                StringBuilder sb = new StringBuilder();
                sb.append("Sudoku Game No. ");
                sb.append(gameNumber);
                sb.append(" . ");
                sb.append(fragment.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.SUBJECT", sb.toString());
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Please try Sudoku Game No. ");
                sb2.append(gameNumber);
                intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                try {
                    // The chooser lets the user pick any app that accepts the send; if none can
                    // start, the ActivityNotFoundException is caught and the click does nothing.
                    fragment.startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
                } catch (ActivityNotFoundException e) {
                }
                return;
            }
            // Same share as action 4; the app name is read through getResources() and
            // concatenated, which yields the same subject text.
            case 5: {
                Sudoku sudoku = (Sudoku) target;
                String gameNumber = (String) argument;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                StringBuilder sb = new StringBuilder();
                sb.append("Sudoku Game No. ");
                sb.append(gameNumber);
                sb.append(" . ");
                intent.putExtra("android.intent.extra.SUBJECT", sb.toString() + sudoku.getResources().getString(R.string.app_name));
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Please try Sudoku Game No. ");
                sb2.append(gameNumber);
                intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                try {
                    sudoku.startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
                } catch (ActivityNotFoundException e2) {
                }
                return;
            }
            // Same four sub-commands as action 3, with the same numbering and behavior.
            case 6: {
                Sudoku sudoku = (Sudoku) target;
                Integer subAction = (Integer) argument;
                ArrayList board = sudoku.board;
                ArrayList answers = sudoku.answers;
                switch (subAction) {
                    case 0:
                        sudoku.database.delete("tbl_suokudosln", "", null);
                        sudoku.reset();
                        return;
                    case 1:
                        int wrong = 0;
                        for (int cell = 0; cell < board.size(); cell++) {
                            if (!((String) board.get(cell)).equals("y") && !((String) board.get(cell)).equals(answers.get(cell))) {
                                sudoku.compTextView = (TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                                sudoku.compTextView.setTextColor(-65536);
                                sudoku.compTextView.setBackground(ContextCompat.getDrawable(sudoku, R.drawable.box_rect3));
                                wrong = 1;
                            }
                        }
                        if (wrong != 0) {
                            sudoku.setIssueText("Incorrect values Yellow squares!");
                            sudoku.showMessage("Incorrect values Yellow squares!");
                        } else {
                            sudoku.setIssueText("All values are correct!");
                            sudoku.showMessage("All values are correct!");
                        }
                        return;
                    case 2:
                        for (int cell = 0; cell < answers.size(); cell++) {
                            sudoku.compTextView = (TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                            board.set(cell, (String) answers.get(cell));
                            sudoku.saveProgress();
                            TextView textView = sudoku.compTextView;
                            switch (sudoku.boardCategory) {
                                case "flags":
                                case "animals":
                                case "fruits":
                                    sudoku.setCellImage(textView, (String) answers.get(cell));
                                    break;
                                default:
                                    if (textView != null) {
                                        sudoku.compTextView = textView;
                                        if (!sudoku.boardCategory.equals("animals") && !sudoku.boardCategory.equals("fruits") && !sudoku.boardCategory.equals("flags")) {
                                            sudoku.compTextView.setTextColor(-16777216);
                                        } else {
                                            sudoku.compTextView.setTextColor(0);
                                        }
                                    }
                                    sudoku.compTextView.setTextColor(-16776961);
                                    sudoku.compTextView.setBackground(ContextCompat.getDrawable(sudoku, R.drawable.box_rect4));
                                    sudoku.compTextView.setText((CharSequence) answers.get(cell));
                                    break;
                            }
                        }
                        return;
                    case 3:
                        for (int cell = 0; cell < board.size(); cell++) {
                            if (((String) board.get(cell)).equals("y")) {
                                sudoku.compTextView = (TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text);
                                board.set(cell, (String) answers.get(cell));
                                sudoku.saveProgress();
                                TextView textView = sudoku.compTextView;
                                switch (sudoku.boardCategory) {
                                    case "flags":
                                    case "animals":
                                    case "fruits":
                                        sudoku.setCellImage(textView, (String) answers.get(cell));
                                        return;
                                    default:
                                        textView.setTextColor(-16776961);
                                        sudoku.compTextView.setBackground(ContextCompat.getDrawable(sudoku, R.drawable.box_rect4));
                                        sudoku.compTextView.setText((CharSequence) answers.get(cell));
                                        return;
                                }
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
            // Deletes the entry whose txtname equals the argument, shows a status, then calls
            // refreshSpinner(false) on the ui UserCreate screen.
            case 7: {
                UserCreate userCreate = (UserCreate) target;
                String[] whereArgs = new String[1];
                whereArgs[0] = ((String) argument);
                userCreate.database.delete("tbl_userdefined", "txtname = ? ", whereArgs);
                userCreate.showStatus("Data deleted !");
                userCreate.refreshSpinner(false);
                dialogInterface.dismiss();
                return;
            }
            // Same delete for the other UserCreate class. It reloads its own name list with
            // queryRows(17, "", " vwlottouserdefedit ", 0), resets selectedIndex to 0 and calls
            // reloadNames with an empty name.
            case 8: {
                com.telmerex.www.lottonumbers.UserCreate userCreate = (com.telmerex.www.lottonumbers.UserCreate) target;
                String[] whereArgs = new String[1];
                whereArgs[0] = ((String) argument);
                userCreate.dbHelper.delete("tbl_userdefined", "txtname = ? ", whereArgs);
                userCreate.showStatus("Data deleted !");
                userCreate.savedNames = userCreate.dbHelper.queryRows(17, "", " vwlottouserdefedit ", 0);
                userCreate.selectedIndex = 0;
                userCreate.reloadNames("");
                dialogInterface.dismiss();
                return;
            }
            // Saves the data typed into the screen under the name in the dialog's file_name field:
            // a new name is inserted, and an existing one has its txtvalues updated.
            default: {
                com.telmerex.www.lottonumbers.UserCreate userCreate = (com.telmerex.www.lottonumbers.UserCreate) target;
                View view = (View) argument;
                CesdLottoDatabase database = userCreate.dbHelper;
                String name = ((EditText) view.findViewById(R.id.file_name)).getText().toString();
                // With an empty name the status asks for one, and this branch does not dismiss the
                // dialog.
                if (name.equals("")) {
                    userCreate.showStatus("Select a Name or click Cancel to Exit");
                } else {
                    // quotes are doubled so the name stays a single SQL string literal
                    ArrayList queryRows = database.queryRows(16, " where txtname = '" + name.replace("'", "''") + "'", " tbl_userdefined ", 0);
                    Boolean isNew = Boolean.FALSE;
                    // isNew decides insert versus update; one or more matching rows means the name
                    // already exists.
                    if (queryRows.size() <= 0) {
                        isNew = Boolean.TRUE;
                    }
                    ContentValues contentValues = new ContentValues();
                    try {
                        // The data field is looked up on the activity, not in the dialog view
                        // passed as argument.
                        userCreate.dataEditText = userCreate.findViewById(R.id.user_data);
                        String text = userCreate.dataEditText.getText().toString();
                        // Newlines are removed before any check, so the length test counts only
                        // the remaining characters.
                        String replace = text.replace("\n", "");
                        int longEnough = 0;
                        if (replace.length() > 2) {
                            longEnough = 1;
                        }
                        // only comma separated data longer than two characters is saved
                        if (replace.contains(",")) {
                            // Only one trailing comma is cut, after the length was taken. For
                            // example, "1,2,\n" becomes "1,2," (length 4) and is saved as "1,2".
                            // "1," (length 2) is rejected, and so is "12", which has no comma.
                            if (replace.endsWith(",")) {
                                replace = replace.substring(0, replace.length() - 1);
                            }
                            // saveFlag takes longEnough only when a comma is present, so both
                            // conditions must hold for a save.
                            saveFlag = longEnough;
                        }
                        String str = replace;
                        if (saveFlag != 0) {
                            contentValues.put("txtvalues", str);
                            // A new row also needs txtname; after a successful insert the name
                            // list is queried again and reloadNames receives the saved name.
                            if (isNew.booleanValue()) {
                                contentValues.put("txtname", name);
                                if (database.insert("tbl_userdefined", contentValues)) {
                                    userCreate.savedNames = database.queryRows(17, "", " vwlottouserdefedit ", 0);
                                    userCreate.reloadNames(name);
                                    userCreate.showStatus("Successfully saved");
                                } else {
                                    userCreate.showStatus("Error in saving data!");
                                }
                            } else {
                                String[] whereArgs = new String[1];
                                whereArgs[0] = name;
                                // An existing row gets only txtvalues replaced; the name list is
                                // not reloaded because no name was added.
                                if (database.update("tbl_userdefined", contentValues, "txtname = ? ", whereArgs)) {
                                    userCreate.showStatus("Successfully saved");
                                } else {
                                    userCreate.showStatus("Error in saving data!");
                                }
                            }
                        } else {
                            userCreate.showStatus("Check Data, can not be saved!");
                        }
                    } catch (Exception e3) {
                        userCreate.showStatus("Error in saving data!");
                    }
                    dialogInterface.dismiss();
                }
                return;
            }
        }
    }
}
