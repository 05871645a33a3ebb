/*
 * Handles a click on a dialog button by reading widgets from the supplied view, with the action
 * number choosing the form. Action 0 reads four spinners and starts a game. Action 1 resolves a
 * saved game from a spinner entry and opens it by game mode. It can also build an upload payload
 * and run a FetchTask when a network is active. Any other action saves settings rows, rewrites or
 * adds a radio station, adds lookup values, reloads stations and dismisses the dialog. All results
 * go into the shared Sudoku object, whose spinner, checkBox, editText, contentValues and results
 * fields are reused as scratch between steps.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.Sudoku;

import java.util.ArrayList;
import java.util.Locale;

public final class SudokuDialogListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 starts a game, 1 loads or uploads, and every other value
     * runs the settings branch.
     */
    public final int action;
    public final Sudoku sudoku;
    public final View view;

    /**
     * Only stores the references; nothing is read until onClick runs.
     */
    public SudokuDialogListener(Sudoku sudoku, View view, int action) {
        this.action = action;
        this.sudoku = sudoku;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                Spinner spinner = ((Spinner) (view.findViewById(R.id.spingame)));
                sudoku.spinner = spinner;
                // gameMode is the selected position as text, so the third entry gives "2"; the
                // switches below react only to "0", "3" and "4".
                sudoku.gameMode = String.valueOf(spinner.getSelectedItemPosition());
                // sudoku.spinner is overwritten for each lookup, so after this branch it points at
                // the style spinner.
                sudoku.spinner = ((Spinner) (view.findViewById(R.id.spindecs)));
                String level = sudoku.spinner.getSelectedItem().toString();
                sudoku.spinner = ((Spinner) (view.findViewById(R.id.spinsize)));
                String size = sudoku.spinner.getSelectedItem().toString();
                sudoku.spinner = ((Spinner) (view.findViewById(R.id.spinstyle)));
                String style = sudoku.spinner.getSelectedItem().toString();
                // Passes the three selections as text together with the gameMode string stored
                // just above.
                sudoku.startGame(level, size, style, sudoku.gameMode, false);
                return;

            case 1:
                CheckBox checkbox = ((CheckBox) (view.findViewById(R.id.chk_upload)));
                sudoku.spinner = view.findViewById(R.id.spinload);
                String selectedGame = sudoku.spinner.getSelectedItem().toString();
                // The id is the text before the first hyphen, trimmed, so "12 - Easy" gives "12".
                // An entry without a hyphen gets the sentinel "-99", which blocks the load below.
                if (selectedGame.contains("-")) {
                    sudoku.selectedGameId = selectedGame.split("\\-")[0].trim();
                } else {
                    sudoku.selectedGameId = "-99";
                }
                if (!sudoku.selectedGameId.equals("-99")) {
                    // Dispatches on the gameMode stored by an action 0 click, so modes other than
                    // "0", "3" and "4" load nothing.
                    switch (sudoku.gameMode) {
                        case "0":
                            sudoku.confirmLoadGame(sudoku.selectedGameId);
                            break;
                        case "3":
                            sudoku.startWordGame("", true, sudoku.selectedGameId);
                            break;
                        case "4":
                            sudoku.generateGame("", true, sudoku.selectedGameId);
                            break;
                    }
                }
                // The upload runs apart from the load above and happens even when no game id was
                // found.
                if (checkbox.isChecked()) {
                    // Mode 0 uploads database rows instead, so its text stays empty.
                    String uploadText = "";
                    switch (sudoku.gameMode) {
                        case "3":
                            uploadText = ((TextView) view.findViewById(R.id.txtword)).getText().toString();
                            break;

                        case "4":
                            uploadText = ((TextView) view.findViewById(R.id.txtnum)).getText().toString();
                            break;
                    }
                    boolean queued = false;
                    // The task is created before the payload is known and runs only if something
                    // was queued and a network is present.
                    AsyncTask task = new FetchTask(sudoku, 1);
                    // Clearing first keeps earlier entries out of this payload; in mode 0 the list
                    // is then replaced by the query result.
                    sudoku.results.clear();
                    switch (sudoku.gameMode) {
                        case "0":
                            sudoku.results = sudoku.database.queryRows(27, "",
                                    "Select snumbers,rownumber,slnnumbers,gametype,compnumids,isolution from tbl_suokudosln order by rownumber",
                                    0);
                            if (!sudoku.results.isEmpty()) {
                                // Appends a trailer of grid size and board category joined by "^",
                                // such as "9^easy" for a size of 9 and a category of "easy".
                                sudoku.results.add((new StringBuilder()).append(sudoku.gridSize).append("^").append(sudoku.boardCategory).toString());
                                sudoku.counter = 0;
                                queued = true;
                            } else {
                                sudoku.setIssueText("No current game to upload!");
                            }
                            break;

                        case "3":
                            sudoku.counter = 0;
                            // The text needs at least five characters, so "abcd" is not queued.
                            if (uploadText != null && uploadText.length() > 4) {
                                sudoku.results.add(uploadText);
                                queued = true;
                            }
                            break;

                        case "4":
                            sudoku.counter = 0;
                            if (uploadText != null && uploadText.length() > 4) {
                                sudoku.results.add(uploadText);
                                queued = true;
                            }
                    }
                    if (queued) {
                        // A missing connectivity manager and a network that is neither connected
                        // nor connecting both give the same "No Network found." message.
                        if (sudoku.connectivityManager != null) {
                            NetworkInfo networkinfo = sudoku.connectivityManager.getActiveNetworkInfo();
                            if (networkinfo != null && networkinfo.isConnectedOrConnecting()) {
                                task.execute(new String[0]);
                                return;
                            } else {
                                sudoku.setIssueText("No Network found.");
                                return;
                            }
                        } else {
                            sudoku.setIssueText("No Network found.");
                            return;
                        }
                    }
                }
                return;

            default:
                // Each checkbox is stored twice: as a Boolean on sudoku and as 0 or 1 for the
                // settings table.
                int randomPlaySetting = 0;
                sudoku.checkBox = ((CheckBox) view.findViewById(R.id.chk_unq1));
                if (sudoku.checkBox.isChecked()) {
                    sudoku.randomPlay = Boolean.TRUE;
                    randomPlaySetting = 1;
                } else {
                    sudoku.randomPlay = Boolean.FALSE;
                    randomPlaySetting = 0;
                }
                int continuousPlaySetting = 0;
                sudoku.checkBox = ((CheckBox) view.findViewById(R.id.chk_popup1));
                if (sudoku.checkBox.isChecked()) {
                    sudoku.continuousPlay = Boolean.TRUE;
                    continuousPlaySetting = 1;
                } else {
                    sudoku.continuousPlay = Boolean.FALSE;
                    continuousPlaySetting = 0;
                }
                String duration = ((Spinner) view.findViewById(R.id.spn_duration)).getSelectedItem().toString();
                sudoku.country = ((Spinner) view.findViewById(R.id.spn_country)).getSelectedItem().toString();
                sudoku.category = ((Spinner) view.findViewById(R.id.spn_category)).getSelectedItem().toString();
                // Appending "000" turns seconds into milliseconds, so "30" becomes 30000.
                sudoku.connectDuration = Long.parseLong(duration + "000");
                sudoku.contentValues.clear();
                // One single-element array is reused, with its entry rewritten before each
                // settings update.
                String[] settingName = {"randomplay"};
                // The remaining settings are only stored when the first update succeeds
                sudoku.contentValues.put("valuetxt", Integer.valueOf(randomPlaySetting));
                boolean updated = sudoku.database.update("tbl_settings", sudoku.contentValues, "settingname = ? ", settingName);
                if (updated) {
                    sudoku.contentValues.clear();
                    sudoku.contentValues.put("valuetxt", Integer.valueOf(continuousPlaySetting));
                    settingName[0] = "contplay";
                    sudoku.database.update("tbl_settings", sudoku.contentValues, "settingname = ? ", settingName);
                    sudoku.contentValues.clear();
                    // The duration is stored as the raw seconds text, not the millisecond value.
                    sudoku.contentValues.put("valuetxt", duration);
                    settingName[0] = "conect_duration";
                    sudoku.database.update("tbl_settings", sudoku.contentValues, "settingname = ? ", settingName);
                    sudoku.contentValues.clear();
                    // The country name is passed through sqlEscapeString, so "O'Brien" becomes
                    // 'O''Brien' inside the where clause. The first returned value is what gets
                    // stored.
                    ArrayList results = sudoku.database.queryRows(17,
                            "where country = " + DatabaseUtils.sqlEscapeString(sudoku.country), " tbl_country ", 0);
                    sudoku.contentValues.put("valuetxt", (String) results.get(0));
                    settingName[0] = "usr_fil_country";
                    sudoku.database.update("tbl_settings", sudoku.contentValues, "settingname = ? ", settingName);
                    sudoku.contentValues.clear();
                    results.clear();
                    sudoku.contentValues.put("valuetxt", (String) sudoku.database.queryRows(17,
                            "where category = " + DatabaseUtils.sqlEscapeString(sudoku.category), " tbl_categories ", 0).get(0));
                    settingName[0] = "usr_fil_cat";
                    sudoku.database.update("tbl_settings", sudoku.contentValues, "settingname = ? ", settingName);
                }
                sudoku.editText = ((EditText) view.findViewById(R.id.txt_station));
                // Lowercasing with Locale.US keeps the result the same whatever the device locale
                // is.
                String editedUrl = sudoku.editText.getText().toString().toLowerCase(Locale.US);
                // The station is rewritten only for a valid URL and a stationId above -99, in
                // the row whose iautoid equals stationId.
                if (URLUtil.isValidUrl(editedUrl) && sudoku.stationId > -99) {
                    // Any exception from this update is swallowed, and the rest of the settings
                    // branch still runs.
                    try {
                        sudoku.tableName = "";
                        sudoku.contentValues.clear();
                        sudoku.contentValues.put("station", editedUrl);
                        // tableName and sizeFilter are shared fields on sudoku, set here just
                        // before the update that reads them.
                        sudoku.tableName = "tbl_radio";
                        sudoku.sizeFilter = "iautoid = ? ";
                        String stationArgs[] = {String.valueOf(sudoku.stationId)};
                        sudoku.database.update(sudoku.tableName, sudoku.contentValues, sudoku.sizeFilter, stationArgs);
                    } catch (Exception exception1) {
                    }
                }
                sudoku.editText = ((EditText) view.findViewById(R.id.txt_new_cat));
                String newCategory = sudoku.editText.getText().toString();
                sudoku.editText = ((EditText) view.findViewById(R.id.txt_new_sub));
                String newSubcategory = sudoku.editText.getText().toString();
                // saveLookupValue takes 0 for a new category and 1 for a new subcategory; empty
                // fields are skipped.
                if (newCategory.length() > 0) {
                    sudoku.saveLookupValue(0, newCategory);
                }
                if (newSubcategory.length() > 0) {
                    sudoku.saveLookupValue(1, newSubcategory);
                }
                sudoku.editText = ((EditText) view.findViewById(R.id.txt_new_stat_name));
                String newStationName = sudoku.editText.getText().toString();
                sudoku.editText = ((EditText) view.findViewById(R.id.txt_direct));
                String newUrl = sudoku.editText.getText().toString();
                // A station is added only when both the name and the URL fields are filled.
                if (newStationName.length() > 0 && newUrl.length() > 0) {
                    newUrl = newUrl.toLowerCase(Locale.US);
                    boolean validUrl = URLUtil.isValidUrl(newUrl);
                    boolean saved = false;
                    try {
                        if (!validUrl) {
                            sudoku.setIssueText("Incorrect Url!");
                        } else if (sudoku.country.length() > 0 && sudoku.category.length() > 0) {
                            sudoku.contentValues.clear();
                            ArrayList countryRows = sudoku.database.queryRows(17,
                                    "where country = " + DatabaseUtils.sqlEscapeString(sudoku.country), " tbl_country ", 0);
                            // The country and category are turned into stored values by the same
                            // lookups as in the settings update above.
                            sudoku.contentValues.put("country", (String) countryRows.get(0));
                            countryRows.clear();
                            sudoku.contentValues.put("category", (String) sudoku.database.queryRows(17,
                                    "where category = " + DatabaseUtils.sqlEscapeString(sudoku.category), " tbl_categories ", 0).get(0));
                            sudoku.contentValues.put("station", newUrl);
                            sudoku.contentValues.put("location", newStationName);
                            // The insert result only picks the message; saved is set true even
                            // when the insert fails.
                            if (sudoku.database.insert("tbl_radio", sudoku.contentValues)) {
                                sudoku.setIssueText("Successfully Saved!");
                            } else {
                                sudoku.setIssueText("Error! Check");
                            }
                            // The stations reload here and again at the end, so a saved station
                            // triggers two loads.
                            sudoku.loadStations(sudoku.category, sudoku.country);
                            saved = true;
                        } else {
                            sudoku.setIssueText("Incorrect Url!");
                        }
                    } catch (Exception exception) {
                    }
                    // A stored station dismisses here as well as below
                    if (saved) {
                        dialog.dismiss();
                    }
                }
                // Every settings click ends by reloading stations for the current country and
                // category and dismissing the dialog.
                sudoku.loadStations(sudoku.category, sudoku.country);
                dialog.dismiss();
                return;
        }
    }
}
