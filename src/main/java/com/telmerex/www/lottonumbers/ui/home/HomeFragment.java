/*
 * Drives the home screen of a lottery number generator: it reads picker and check-box settings,
 * draws games of random integers or of entries from a stored user-defined list, tallies how often
 * each value was drawn, and shows the games and a stats report. Settings come either from
 * tbl_numberdefaults through loadDefaults or from a stored game through loadSavedGame and
 * applySettings. The loadedFromSaved flag decides which of the two sets generateNumbers and
 * buildSettingsString read. Every generation replaces the rows stored under the name temp00, and
 * restoreTempGame reloads that game on each resume or generates a first one when none exists.
 * saveGame turns buildSettingsString's '^'-joined fields, results and statsLines into database
 * rows, while results, statsLines and the bucket lists are shared state that each generation
 * rebuilds from empty.
 */
package com.telmerex.www.lottonumbers.ui.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import unnamed.ActivityStateUtil;
import unnamed.AdInitializer;
import unnamed.ButtonClickListener;
import unnamed.CancelListener;
import unnamed.DialogActionListener;
import unnamed.HomeViewModel;
import unnamed.CesdLottoDatabase;
import unnamed.PressToggleTouchListener;
import unnamed.RefreshListener;
import unnamed.SpinnerItemListener;
import unnamed.ErrorLogger;
import unnamed.ViewFinder;

public class HomeFragment extends Fragment {
    /**
     * Lists the user-defined list names read from vwlottouserdef; applySettings moves it to the
     * position stored with a saved game.
     */
    public Spinner optionSpinner;
    public Spinner savedFilesSpinner;
    public Resources resources;
    public AppCompatActivity activity;
    /**
     * The inflated layout root, cast in onCreateView; every view lookup in this class goes through
     * it, so it must be set before any other method runs.
     */
    public SwipeRefreshLayout rootView;
    public CesdLottoDatabase database;
    /**
     * Reused for each of the three range labels in turn, so after a visibility pass it holds
     * whichever label was handled last.
     */
    public TextView rangeLabel;
    public CheckBox checkBox;
    public SwipeRefreshLayout refreshLayout;
    public TextView statusText;
    /**
     * Holds the tbl_numberdefaults rows read by loadDefaults; only the first row is used.
     */
    public ArrayList savedGameRows = new ArrayList<>();
    /**
     * One display string per generated or restored game; list adapters are built directly on this
     * list, so it is cleared and refilled in place rather than replaced.
     */
    public final ArrayList results = new ArrayList<>();
    public String gameName = "";

    // defaults read from tbl_numberdefaults
    public Boolean uniqueNumbers = Boolean.TRUE;
    /**
     * When true, each result line starts with its zero-based game number.
     */
    public Boolean defaultShowIndex = Boolean.TRUE;
    /**
     * When true, generateNumbers opens the export dialog after each run.
     */
    public Boolean autoExport = Boolean.TRUE;
    /**
     * Text put in front of every result line.
     */
    public String groupName = "";
    /**
     * Replaces the commas between drawn values in a result line; empty means a single space.
     */
    public String numberSeparator = "";

    // settings restored from a saved game
    public Boolean loadedFromSaved = Boolean.FALSE;
    /**
     * Filled by applySettings and read in place of the four defaults above only while
     * loadedFromSaved is true.
     */
    public Boolean savedShowIndex = Boolean.TRUE;
    public String resultPrefix = "";
    public String separatorOverride = "";
    public Boolean savedUnique = Boolean.TRUE;

    /**
     * Mirrors chk_power at the start of each generation.
     */
    public Boolean powerBallEnabled = Boolean.FALSE;
    /**
     * Draw tallies, one string per distinct value in the form value^value^..., so splitting on '^'
     * gives the count as the array length; numeric values are kept in ascending order.
     */
    public final ArrayList numberBuckets = new ArrayList<>();
    /**
     * Text lines of the stats report, shown in the export dialog and stored in tbl_stats under the
     * game name.
     */
    public final ArrayList statsLines = new ArrayList<>();
    /**
     * Same tally format as numberBuckets, for the extra ball; its values are always integers, kept
     * ascending.
     */
    public final ArrayList powerBallBuckets = new ArrayList<>();
    public final ArrayList pendingRows = new ArrayList<>();
    public ArrayList userDefinedNames = new ArrayList<>();
    /**
     * '0' draws integers from the low/high range, '1' draws entries from the user-defined list
     * named by selectedType.
     */
    public String mode = "0";
    public String selectedType = "";
    public String[] optionNames = new String[0];
    /**
     * '0' sorts each game ascending, '1' descending, '2' leaves it in draw order; set from
     * tbl_numberdefaults.
     */
    public String sortOrder = "0";
    /**
     * Written into the gametype column of every row saveGame inserts.
     */
    public int gameType = 0;

    public HomeFragment() {
    }

    // doubles single quotes so a value can sit inside a quoted SQL literal
    private static String sqlText(String value) {
        // Example: it's becomes it''s; null passes through, and the string concatenation at the
        // call sites then inserts the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Reloads a named game: its result lines, picker ranges and values, flags and texts, and its
     * stats, then switches the fragment to the restored settings. Nothing happens when no row
     * matches, and any parse or lookup failure only shows an error message, possibly after results
     * has been partly refilled.
     */
    public static void loadSavedGame(HomeFragment fragment, String gameName) {
        ArrayList results = fragment.results;
        ListView listView = fragment.rootView.findViewById(android.R.id.list);
        try {
            // queryRows returns each matching row as one '|'-joined string; the field positions
            // read below follow that layout.
            ArrayList rows = fragment.database.queryRows(16,
                    " where gamename = '" + sqlText(gameName) + "' order by gamename asc ", "tbl_gamessaved", 0);
            if (!rows.isEmpty()) {
                // Clearing and notifying keeps the visible list in step with its emptied backing
                // list before the refill.
                if (!results.isEmpty()) {
                    results.clear();
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
                String prefix = "";
                String separator = ",";
                String savedMode = "0";
                int powerBallValue = 5;
                int powerBallMax = 15;
                int unique = 1;
                int showIndex = 1;
                int powerBallMin = 1;
                int lowMax = 0;
                int lowMin = 0;
                int highMax = 0;
                int highMin = 0;
                int perGameMax = 0;
                int perGameMin = 0;
                int gamesMax = 0;
                int gamesMin = 0;
                int lowValue = 0;
                int highValue = 0;
                int perGameValue = 0;
                int gamesValue = 0;
                int powerBallChecked = 0;
                int powerBallRandom = 0;
                int selection = 0;
                // Each row carries one game line in field 10; the settings fields repeat on every
                // row, so the loop overwrites them each time and the last row's values are
                // applied.
                for (int row = 0; row < rows.size(); row++) {
                    String[] columns = ((String) rows.get(row)).split("\\|");
                    results.add(columns[10]);
                    lowMin = Integer.parseInt(columns[0]);
                    lowMax = Integer.parseInt(columns[1]);
                    highMin = Integer.parseInt(columns[2]);
                    highMax = Integer.parseInt(columns[3]);
                    perGameMin = Integer.parseInt(columns[4]);
                    perGameMax = Integer.parseInt(columns[5]);
                    gamesMin = Integer.parseInt(columns[6]);
                    gamesMax = Integer.parseInt(columns[7]);
                    lowValue = Integer.parseInt(columns[15]);
                    highValue = Integer.parseInt(columns[16]);
                    perGameValue = Integer.parseInt(columns[17]);
                    gamesValue = Integer.parseInt(columns[18]);
                    unique = Integer.parseInt(columns[19]);
                    prefix = columns[20];
                    separator = columns[21];
                    showIndex = Integer.parseInt(columns[22]);
                    powerBallMax = Integer.parseInt(columns[23]);
                    powerBallMin = Integer.parseInt(columns[24]);
                    powerBallValue = Integer.parseInt(columns[25]);
                    powerBallChecked = Integer.parseInt(columns[26]);
                    powerBallRandom = Integer.parseInt(columns[27]);
                    savedMode = columns[28];
                    // Field 9 holds the option spinner position; the literal text null maps to
                    // position 0, anything else must parse as an integer.
                    selection = columns[9].equals("null") ? 0 : Integer.parseInt(columns[9]);
                }
                // A fresh adapter over the same results list replaces whatever the list view
                // showed before.
                listView.setAdapter(new ArrayAdapter<String>(fragment.activity, R.layout.pass_txt_view, results));
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                // applySettings sets the picker ranges before their values and fills the saved
                // fields that generation reads once loadedFromSaved is set below.
                fragment.applySettings(lowMax, lowMin, highMax, highMin, perGameMax, perGameMin, gamesMax, gamesMin,
                        lowValue, highValue, perGameValue, gamesValue, unique, prefix, separator, showIndex,
                        powerBallMax, powerBallMin, powerBallValue, powerBallChecked, powerBallRandom, savedMode,
                        selection);
                rows.clear();
                fragment.statsLines.clear();
                // statsLines is rebuilt from the stored report so the export dialog shows the
                // loaded game's stats instead of the last generated ones.
                ArrayList statsRows = fragment.database.queryRows(17,
                        " where gamename = '" + sqlText(gameName) + "' order by iautoid asc ", "tbl_stats", 2);
                if (statsRows.size() > 0) {
                    for (int row = 0; row < statsRows.size(); row++) {
                        fragment.statsLines.add((String) statsRows.get(row));
                    }
                }
                // From here until the next generation, generateNumbers and buildSettingsString
                // read savedUnique, savedShowIndex, resultPrefix and separatorOverride instead of
                // the table defaults.
                fragment.loadedFromSaved = Boolean.TRUE;
                fragment.gameName = gameName;
                fragment.showMessage("File " + fragment.gameName + " successfully retrieved.");
            }
        } catch (Exception e) {
            // Covers a bad number in any field, a short row and a missing view alike; steps done
            // before the failure are not undone.
            fragment.showMessage("Error in retrieving data, check input data and try again.");
        }
    }

    /**
     * Records the chosen option and switches mode: the label Numbers means '0' with the three
     * range pickers and their labels shown, any other label means '1' with them hidden. Each view
     * is changed only when it is in the opposite state, so a view left INVISIBLE stays that way.
     */
    public static void applyOptionType(HomeFragment fragment, String selectedType) {
        fragment.selectedType = selectedType;
        NumberPicker lowPicker = fragment.rootView.findViewById(R.id.num_low);
        if (selectedType.equals("Numbers")) {
            fragment.mode = "0";
            if (lowPicker.getVisibility() == View.GONE) {
                lowPicker.setVisibility(View.VISIBLE);
            }
            NumberPicker highPicker = fragment.rootView.findViewById(R.id.num_high);
            if (highPicker.getVisibility() == View.GONE) {
                highPicker.setVisibility(View.VISIBLE);
            }
            NumberPicker perGamePicker = fragment.rootView.findViewById(R.id.num_per_game);
            if (perGamePicker.getVisibility() == View.GONE) {
                perGamePicker.setVisibility(View.VISIBLE);
            }
            fragment.rangeLabel = fragment.rootView.findViewById(R.id.textView2);
            if (fragment.rangeLabel.getVisibility() == View.GONE) {
                fragment.rangeLabel.setVisibility(View.VISIBLE);
            }
            fragment.rangeLabel = fragment.rootView.findViewById(R.id.textView21);
            if (fragment.rangeLabel.getVisibility() == View.GONE) {
                fragment.rangeLabel.setVisibility(View.VISIBLE);
            }
            fragment.rangeLabel = fragment.rootView.findViewById(R.id.textView22);
            if (fragment.rangeLabel.getVisibility() == View.GONE) {
                fragment.rangeLabel.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.mode = "1";
            if (lowPicker.getVisibility() == View.VISIBLE) {
                lowPicker.setVisibility(View.GONE);
            }
            NumberPicker highPicker = fragment.rootView.findViewById(R.id.num_high);
            if (highPicker.getVisibility() == View.VISIBLE) {
                highPicker.setVisibility(View.GONE);
            }
            NumberPicker perGamePicker = fragment.rootView.findViewById(R.id.num_per_game);
            if (perGamePicker.getVisibility() == View.VISIBLE) {
                perGamePicker.setVisibility(View.GONE);
            }
            fragment.rangeLabel = fragment.rootView.findViewById(R.id.textView2);
            if (fragment.rangeLabel.getVisibility() == View.VISIBLE) {
                fragment.rangeLabel.setVisibility(View.GONE);
            }
            fragment.rangeLabel = fragment.rootView.findViewById(R.id.textView21);
            if (fragment.rangeLabel.getVisibility() == View.VISIBLE) {
                fragment.rangeLabel.setVisibility(View.GONE);
            }
            fragment.rangeLabel = fragment.rootView.findViewById(R.id.textView22);
            if (fragment.rangeLabel.getVisibility() == View.VISIBLE) {
                fragment.rangeLabel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        try {
            // Reloads the temp00 game, or generates a first one, each time the fragment resumes;
            // restoreTempGame has its own catch.
            restoreTempGame();
            super.onResume();
        } catch (Exception e) {
        }
    }

    /**
     * Shows statsLines and results together in one dialog built from the stats layout; with no
     * results it only shows a message.
     */
    public final void showExportDialog() {
        try {
            if (!results.isEmpty()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Do you want to export this Data ?");

                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.stats, null);
                // Bind ListView and adapter
                final ListView listView = dialogView.findViewById(R.id.lst_stats_dialog);
                // Set adapter
                ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_txt_stats, statsLines);
                listView.setAdapter(adapter);
                // Bind ListView and adapter
                final ListView statsList = dialogView.findViewById(android.R.id.list);
                // Set adapter
                ArrayAdapter<String> statsAdapter = new ArrayAdapter<>(activity, R.layout.list_txt_view, results);
                // The first list in the dialog shows the stats report and this second one the game
                // lines, both wrapping this fragment's live lists.
                statsList.setAdapter(statsAdapter);
                builder.setView(dialogView);

                builder.setPositiveButton("ok", new CancelListener(22));
                builder.setNegativeButton("Cancel", new CancelListener(3));

                // Show dialog
                builder.create();
                builder.show();

            } else {
                showMessage("Can not save directly retrieved set of numbers.Re-Generate the numbers and then save to a new file name.");
            }

        } catch (Exception e) {

        }

    }

    /**
     * Runs one full generation: reads the pickers, adjusts inconsistent ranges, draws every game,
     * tallies each drawn value, builds statsLines, stores the run as temp00 and shows it. Every
     * shared list it fills is cleared first, so nothing carries over from an earlier run. Any
     * exception shows an error and stops the refresh indicator, leaving the lists as far as they
     * got.
     */
    public final void generateNumbers() {

        // Ten null slots, replaced by the split user-defined list in mode '1' when a row is found.
        String[] userNumbers = new String[10];
        ListView listView;
        int games;
        int perGame;
        int lowValue;
        int highValue;
        boolean numeric;

        try {

            showMessage("Swipe down screen to play!");
            numberBuckets.clear();
            statsLines.clear();
            powerBallBuckets.clear();

            pendingRows.clear();

            listView = rootView.findViewById(android.R.id.list);

            TableLayout tableLayout = rootView.findViewById(R.id.tableLayout);

            // Emptying the shown list first means a failed run leaves no stale games on screen.
            if (results.size() > 0) {
                results.clear();
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }

            NumberPicker gamePicker = rootView.findViewById(R.id.num_game);
            // Picker values are read before mode '1' can override high, low and per-game from the
            // list length.
            games = gamePicker.getValue();
            NumberPicker perGamePicker = rootView.findViewById(R.id.num_per_game);
            perGame = perGamePicker.getValue();
            NumberPicker lowPicker = rootView.findViewById(R.id.num_low);
            lowValue = lowPicker.getValue();
            NumberPicker highPicker = rootView.findViewById(R.id.num_high);
            highValue = highPicker.getValue();

            // Mode '0' makes sure the range pickers and labels are visible and draws plain
            // integers.
            if (mode.equals("0")) {
                NumberPicker rangePicker = rootView.findViewById(R.id.num_low);
                if (rangePicker.getVisibility() == View.GONE) {
                    rangePicker.setVisibility(View.VISIBLE);
                }
                rangeLabel = rootView.findViewById(R.id.textView2);
                if (rangeLabel.getVisibility() == View.GONE) {
                    rangeLabel.setVisibility(View.VISIBLE);
                }
                rangeLabel = rootView.findViewById(R.id.textView21);
                if (rangeLabel.getVisibility() == View.GONE) {
                    rangeLabel.setVisibility(View.VISIBLE);
                }
                rangePicker = rootView.findViewById(R.id.num_high);
                if (rangePicker.getVisibility() == View.GONE) {
                    rangePicker.setVisibility(View.VISIBLE);
                }
                rangeLabel = rootView.findViewById(R.id.textView22);
                if (rangeLabel.getVisibility() == View.GONE) {
                    rangeLabel.setVisibility(View.VISIBLE);
                }
                numeric = true;
            } else {
                rangeLabel = rootView.findViewById(R.id.textView2);
                if (rangeLabel.getVisibility() == View.VISIBLE) {
                    rangeLabel.setVisibility(View.GONE);
                }
                rangeLabel = rootView.findViewById(R.id.textView21);
                if (rangeLabel.getVisibility() == View.VISIBLE) {
                    rangeLabel.setVisibility(View.GONE);
                }
                rangeLabel = rootView.findViewById(R.id.textView22);
                if (rangeLabel.getVisibility() == View.VISIBLE) {
                    rangeLabel.setVisibility(View.GONE);
                }
                NumberPicker rangePicker = rootView.findViewById(R.id.num_low);
                if (rangePicker.getVisibility() == View.VISIBLE) {
                    rangePicker.setVisibility(View.GONE);
                }
                rangePicker = rootView.findViewById(R.id.num_high);
                if (rangePicker.getVisibility() == View.VISIBLE) {
                    rangePicker.setVisibility(View.GONE);
                }

                // user defined entries are drawn by index
                numeric = false;
                ArrayList userRows = new ArrayList();
                // Looks up the comma-separated entry list stored under the selected option name.
                userRows = database.queryRows(17, " where txtname = '" + sqlText(selectedType) + "'",
                        " tbl_userdefined ", 2);
                if (!userRows.isEmpty()) {
                    userNumbers = ((String) userRows.get(0)).split("\\,");
                    if (userNumbers.length > 0) {
                        // The draw then picks list indexes: for a list of 8 entries, lowValue 0
                        // and highValue 7 cover every index, and perGame 7 takes all entries but
                        // one per game.
                        highValue = userNumbers.length - 1;
                        perGame = userNumbers.length - 1;
                        lowValue = 0;
                    }
                }
            }

            // Power ball params
            NumberPicker powBallVal = rootView.findViewById(R.id.num_pb);
            // The extra-ball picker's bounds limit the random extra ball and its value is the
            // fixed one.
            int powerBallValue = powBallVal.getValue();
            int powerBallMax = powBallVal.getMaxValue();
            int powerBallMin = powBallVal.getMinValue();
            CheckBox fixedPB = rootView.findViewById(R.id.chk_fixed);
            // When chk_fixed is checked the extra ball is drawn at random below; when it is clear
            // the picker value is used as is.
            boolean randomPowerBall = fixedPB.isChecked();
            CheckBox powerBallCheck = rootView.findViewById(R.id.chk_power);

            if (powerBallCheck.isChecked()) {
                powerBallEnabled = true;
            } else {
                powerBallEnabled = false;
            }

            // check that the values give a usable range
            int range;

            // range counts the steps from low to high, while the draw covers range + 1 values: 1
            // to 45 gives range 44 and 45 possible numbers.
            if (lowValue < highValue) {
                range = highValue - lowValue;
            } else {
                // With low not below high, range falls back to perGame, since high - (high -
                // perGame) is perGame, and both pickers and local values jump to the widest
                // bounds. Example: low 30, high 20, perGame 6 give autoValue 14 and range 6, and
                // with pickers of 1 to 45 the draw then runs from 1 to 45.
                int autoValue = highValue - perGame;
                Toast.makeText(requireContext(), "Lowest number must be smaller then the hightest game number! Auto Value " + autoValue, Toast.LENGTH_SHORT).show();
                range = highValue - autoValue;
                lowValue = lowPicker.getMinValue();
                lowPicker.setValue(lowValue);
                highValue = highPicker.getMaxValue();
                highPicker.setValue(highValue);
            }

            Boolean unique;
            Boolean showIndex;
            String prefix;
            String separator;
            // loadedFromSaved picks the restored flags and texts over the table defaults; it is
            // reset only after this run has been saved.
            if (loadedFromSaved) {
                unique = savedUnique;
                showIndex = savedShowIndex;
                prefix = resultPrefix;
                separator = separatorOverride;
            } else {
                unique = uniqueNumbers;
                showIndex = defaultShowIndex;
                prefix = groupName;
                separator = numberSeparator;
            }

            // Unique draws need more distinct values than perGame, so when range is below perGame,
            // perGame drops to range. Example: low 1, high 5 give range 4, so a perGame of 7
            // becomes 4 and one of the five values is left out of each game.
            if (unique && range <= perGame - 1) {
                Toast.makeText(requireContext(), "Number per game equal to or < difference between selected lowest & highest values! Values adjust to " + range, Toast.LENGTH_SHORT).show();

                // The picker moves only when the new count lies inside its min..max, yet the local
                // perGame changes either way.
                if (range > perGamePicker.getMinValue() - 1 && range < perGamePicker.getMaxValue() + 1) {
                    perGamePicker.setValue(range);
                }
                perGame = range;
            }

            // line keeps the current game as ,a,b, with a comma at each end, so a contains test on
            // ,entry, matches whole entries only.
            String line = ",";
            // Shared by every tally insert, main and extra ball; each scan sets it on its first
            // bucket, and an empty tally list never reads it.
            boolean insertAtEnd = false;
            for (int game = 0; game < games; game++) {
                // A new Random per game; all values within one game come from the same generator.
                Random random = new Random();
                int insertIndex = 0;
                int picked = 0;
                // attempts counts the entries drawn; tries counts the repeats of a user list
                int attempts = 0;
                int tries = 0;
                // For unique draws a repeat lowers picked, so this test alone would not end the
                // loop; the attempts check after each accepted entry does.
                while (picked < perGame) {
                    // nextInt(n) returns 0 to n - 1, so adding lowValue gives lowValue to
                    // highValue inclusive: low 1 and high 45 give nextInt(45) + 1, that is 1 to
                    // 45.
                    int number = random.nextInt(highValue - lowValue + 1) + lowValue;
                    // In mode '1' the number is an index into the user list, and the entry text at
                    // that index is what goes into the game.
                    String entry = numeric ? Integer.toString(number) : userNumbers[number];

                    if (unique) {
                        // Example: with line ,12,3, the entry 2 is accepted because ,2, is absent,
                        // while 12 is a repeat.
                        if (line.contains("," + entry + ",")) {
                            // already drawn in this game, draw this position again
                            picked--;
                            // picked is kept from going below zero.
                            if (picked < 0) {
                                picked = 0;
                            }

                            // user defined lists can run out of distinct entries, so give up after enough tries
                            if (mode.equals("1")) {
                                // Only user-defined lists are capped. A game takes all entries of
                                // a list but one, which draws many repeats (about 49 for a list of
                                // 26), so drawing stops only after perGame * perGame * 2 repeats.
                                if (tries >= perGame * perGame * 2) {
                                    insertAtEnd = false;
                                    break;
                                }
                                // tries is reset for each game and counts repeats only, so with
                                // perGame 25 the game stops after 1250 repeats, possibly short of
                                // 25 entries.
                                tries++;
                            }
                            insertAtEnd = false;
                            continue;
                        }
                        // The accepted entry goes into line before it is tallied.
                        line = line + entry + ",";

                        // count number usage, kept in sorted buckets for the stats
                        boolean found;
                        // Scans the tallies once: in numeric mode insertIndex becomes the first
                        // bucket whose value is not below the number, and insertAtEnd stays true
                        // when every bucket is smaller; a bucket with the same value gets one more
                        // token and ends the scan.
                        if (numberBuckets.size() > 0) {
                            boolean positioned = false;
                            insertAtEnd = false;
                            found = false;
                            for (int index = 0; index < numberBuckets.size(); index++) {
                                String[] parts = ((String) numberBuckets.get(index)).split("\\^");

                                if (numeric) {
                                    if (!positioned) {
                                        if (number > Integer.parseInt(parts[0])) {
                                            insertAtEnd = true;
                                        } else {
                                            insertIndex = index;
                                            insertAtEnd = false;
                                            positioned = true;
                                        }
                                    }
                                } else {
                                    // User-list entries are not compared for order, so insertIndex
                                    // ends on the last bucket scanned and a new entry lands just
                                    // before the current last bucket.
                                    insertIndex = index;
                                    insertAtEnd = false;
                                    positioned = true;
                                }

                                //append token
                                if (parts[0].equals(entry)) {
                                    // Appending entry^ raises this value's count by one: 7^7^
                                    // becomes 7^7^7^, which splits into three parts.
                                    numberBuckets.set(index, (String) numberBuckets.get(index) + entry + "^");
                                    found = true;
                                    break;
                                }
                            }
                        } else {
                            //append to empty array
                            numberBuckets.add(entry + "^");
                            found = true;
                            insertAtEnd = false;
                        }

                        //add a new data row to arrayList
                        if (!found) {
                            // Grows the list by one, then shifts every bucket from insertIndex one
                            // place right and writes the new bucket at insertIndex. Example: 3^
                            // and 9^ with number 5 give insertIndex 1, and the list becomes 3^,
                            // 5^, 9^.
                            if (!insertAtEnd) {
                                numberBuckets.add(entry + "^");

                                String carried = (String) numberBuckets.get(insertIndex);
                                numberBuckets.set(insertIndex, entry + "^");
                                for (int index = insertIndex; index < numberBuckets.size() - 1; index++) {

                                    String next = (String) numberBuckets.get(index + 1);
                                    numberBuckets.set(index + 1, carried);
                                    carried = next;

                                }
                            } else {
                                // The number is larger than every bucket, so its new bucket goes
                                // last.
                                numberBuckets.add(entry + "^");
                            }
                        }

                        //if last loop just break
                        if (attempts == perGame - 1) {
                            break;
                        }
                    } else {
                        // Without the unique flag repeats are allowed, so every draw is accepted
                        // and tallied the same way as in the unique branch.
                        line = line + entry + ",";

                        // count number usage, kept in sorted buckets for the stats
                        boolean found;
                        if (numberBuckets.size() > 0) {
                            boolean positioned = false;
                            insertAtEnd = false;
                            found = false;
                            for (int index = 0; index < numberBuckets.size(); index++) {
                                String[] parts = ((String) numberBuckets.get(index)).split("\\^");

                                if (numeric) {
                                    if (!positioned) {
                                        if (number > Integer.parseInt(parts[0])) {
                                            insertAtEnd = true;
                                        } else {
                                            insertIndex = index;
                                            insertAtEnd = false;
                                            positioned = true;
                                        }
                                    }
                                } else {
                                    insertIndex = index;
                                    insertAtEnd = false;
                                    positioned = true;
                                }

                                //append token
                                if (parts[0].equals(entry)) {
                                    numberBuckets.set(index, (String) numberBuckets.get(index) + entry + "^");
                                    found = true;
                                    break;
                                }
                            }
                        } else {
                            //append to empty array
                            numberBuckets.add(entry + "^");
                            found = true;
                            insertAtEnd = false;
                        }

                        //add a new data row to arrayList
                        if (!found) {
                            if (!insertAtEnd) {
                                numberBuckets.add(entry + "^");

                                String carried = (String) numberBuckets.get(insertIndex);
                                numberBuckets.set(insertIndex, entry + "^");
                                for (int index = insertIndex; index < numberBuckets.size() - 1; index++) {

                                    String next = (String) numberBuckets.get(index + 1);
                                    numberBuckets.set(index + 1, carried);
                                    carried = next;

                                }
                            } else {
                                numberBuckets.add(entry + "^");
                            }
                        }

                        //if last loop just break
                        if (attempts == perGame - 1) {
                            break;
                        }
                    }
                    // Reached only for an accepted entry that is not the last of the game.
                    attempts++;
                    picked++;
                }

                // The extra ball is added after the main entries and tallied in powerBallBuckets;
                // it is not checked against the game's other entries.
                if (powerBallEnabled) {

                    int extraBall;
                    //Create Extra
                    if (randomPowerBall) {
                        // Example: picker bounds 1 and 15 give nextInt(15) + 1, that is 1 to 15.
                        extraBall = new Random().nextInt(powerBallMax - powerBallMin + 1) + powerBallMin;
                        line = line + extraBall + ",";
                    } else {
                        line = line + powerBallValue + ",";
                        extraBall = powerBallValue;
                    }

                    int insertAt;
                    boolean found;
                    // Same sorted insert as for numberBuckets, comparing as integers, with
                    // insertAt in the part of insertIndex.
                    if (powerBallBuckets.size() > 0) {
                        boolean positioned = false;
                        insertAt = 0;
                        found = false;
                        for (int index = 0; index < powerBallBuckets.size(); index++) {
                            String[] parts = ((String) powerBallBuckets.get(index)).split("\\^");

                            if (!positioned) {
                                if (extraBall > Integer.parseInt(parts[0])) {
                                    insertAtEnd = true;
                                } else {
                                    insertAt = index;
                                    insertAtEnd = false;
                                    positioned = true;
                                }
                            }

                            //append token
                            if (parts[0].equals(Integer.toString(extraBall))) {
                                powerBallBuckets.set(index, (String) powerBallBuckets.get(index) + extraBall + "^");
                                found = true;
                                break;
                            }
                        }
                    } else {
                        //append to empty array
                        powerBallBuckets.add(extraBall + "^");
                        found = true;
                        insertAt = 0;
                    }

                    //add a new data row to arrayList
                    if (!found) {
                        if (!insertAtEnd) {
                            powerBallBuckets.add(extraBall + "^");

                            String carried = (String) powerBallBuckets.get(insertAt);
                            powerBallBuckets.set(insertAt, extraBall + "^");
                            for (int index = insertAt; index < powerBallBuckets.size() - 1; index++) {

                                String next = (String) powerBallBuckets.get(index + 1);
                                powerBallBuckets.set(index + 1, carried);
                                carried = next;

                            }
                        } else {
                            powerBallBuckets.add(extraBall + "^");
                        }
                    }
                }

                // Reformat the game set and add it as a row of the results
                if (!line.equals(",")) {
                    // Example: ,12,3,40, becomes 12,3,40, sorts to 3,12,40, and with no separator,
                    // the index shown, prefix G and game 0 it ends as G0 : 3 12 40.
                    String gameLine = line;
                    if (gameLine.startsWith(",")) {
                        gameLine = gameLine.substring(1);
                    }
                    if (gameLine.endsWith(",")) {
                        gameLine = gameLine.substring(0, gameLine.length() - 1);
                    }
                    // sort array of numbers as string
                    if (!sortOrder.equals("2")) {
                        gameLine = sortNumbers(gameLine);
                    }
                    if (!separator.equals("")) {
                        gameLine = gameLine.replace(",", separator);
                    } else {
                        gameLine = gameLine.replace(",", " ");
                    }
                    if (showIndex) {
                        // game is zero-based, so the first row is numbered 0.
                        gameLine = prefix + game + " : " + gameLine;
                    } else {
                        gameLine = prefix + gameLine;
                    }

                    results.add(gameLine);
                    line = ",";
                }
            }

            if (numberBuckets.size() > 0) {
                // Percentages are shares of games * perGame, using the adjusted per-game count.
                // Example: 10 games of 6 give 60, and a value drawn 3 times shows 5.00; games cut
                // short by the repeat cap push the overall figure below 100.
                int total = games * perGame;
                statsLines.add("Number Stats (Excluding Extra Ball Number)");
                statsLines.add("Number,Number Count,(%)");
                int totalCount = 0;
                double totalPercentage = 0;

                String[] parts;
                for (int count = 0; count < numberBuckets.size(); count++) {
                    parts = ((String) numberBuckets.get(count)).split("\\^");
                    // parts.length is the draw count held in the bucket; the %.2f text follows the
                    // default locale.
                    double percentage = (parts.length / (double) total) * 100;

                    statsLines.add(parts[0] + "     ,     " + parts.length + "     ,     " + String.format("%.2f", percentage));
                    totalCount = totalCount + (parts.length);
                    totalPercentage = totalPercentage + percentage;

                }

                statsLines.add("Overall Number count : " + totalCount + " Overall % : " + String.format("%.2f", totalPercentage));

                //Extras >>
                totalCount = 0;
                totalPercentage = 0;

                // The extra-ball section appears only inside the main stats, and only when extra
                // balls were drawn.
                if (powerBallBuckets.size() > 0) {
                    statsLines.add("ExtraBall Number Stats only");
                    statsLines.add("ExtraBall Number, Count , (%) ");

                    for (int count = 0; count < powerBallBuckets.size(); count++) {
                        parts = ((String) powerBallBuckets.get(count)).split("\\^");
                        // Extra-ball shares are taken per game, since each game has one extra
                        // ball: 3 out of 10 games show 30.00.
                        double percentage = (parts.length / (double) games) * 100;

                        statsLines.add(parts[0] + "     ,     " + parts.length + "    ,     " + String.format("%.2f", percentage));
                        totalCount = totalCount + (parts.length);
                        totalPercentage = totalPercentage + percentage;

                    }

                    statsLines.add("PowerBall overall Number count : " + totalCount + " Overall % : " + String.format("%.2f", totalPercentage));
                }
                //<< Extras

            }

            // With no rows nothing is saved or stored as defaults, and the list gets a notice line
            // and a blank line.
            if (results.isEmpty()) {
                results.add("No results possible,Alter data values,try again");
                results.add("");

            } else {
                String temp00 = "temp00";

                // The values just used, after any adjustment above, are written back as the stored
                // defaults.
                ContentValues values = new ContentValues();
                values.put("num_low_value", lowValue);
                values.put("num_high_value", highValue);
                values.put("num_per_game_value", perGame);
                values.put("num_game_value", games);
                values.put("powerballdef", powerBallValue);
                database.update("tbl_numberdefaults", values, "", null);

                //Show results
                listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.pass_txt_view, results));

                // temp00 holds the most recent run; deleting its game and stats rows first makes
                // the save below replace them instead of adding to them, since saveGame only
                // inserts.
                String[] whereArgs = new String[1];
                whereArgs[0] = temp00;

                // replace the last game kept as temp00
                database.delete("tbl_gamessaved", "gamename = ? ", whereArgs);
                database.delete("tbl_stats", "gamename = ? ", whereArgs);

                //Save last game
                saveGame(whereArgs[0], false);
            }

            // Reset after saveGame has read the flag, so temp00 keeps the restored flags and texts
            // while the next run uses the defaults again.
            loadedFromSaved = false;

            if (autoExport) {
                showExportDialog();
            }

            // Ends the pull-to-refresh indicator on success; the catch below does the same on
            // failure.
            refreshLayout.setRefreshing(false);

        } catch (Exception e) {
            showMessage("Error ! generating data!");
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * Looks the status view up once if onCreateView has not set it yet; rootView must already
     * exist.
     */
    public final void showMessage(String message) {
        // Update generation status line
        if (statusText == null) {
            statusText = rootView.findViewById(R.id.txt_issuem);
        }

        statusText.setText(message);
    }

    /**
     * Joins picker bounds, values and options into one '^'-ended string of 21 fields: 0-2 low max,
     * min, value; 3-5 high; 6-8 per game; 9-11 games; 12-15 unique flag, index flag, prefix,
     * separator; 16-18 extra-ball max, min, value; 19 chk_power and 20 chk_fixed as 1 or 0.
     * saveGame reads fields by these positions, so prefix and separator must not contain '^'.
     */
    public final String buildSettingsString() {

        StringBuilder setupData;

        try {

            // picker and option values joined with "^"
            setupData = new StringBuilder();

            NumberPicker picker;

            //NumberPicker Low
            NumberPicker lowPicker = rootView.findViewById(R.id.num_low);
            setupData.append(lowPicker.getMaxValue()).append("^");
            setupData.append(lowPicker.getMinValue()).append("^");
            setupData.append(lowPicker.getValue()).append("^");

            //NumberPicker High
            NumberPicker highPicker = rootView.findViewById(R.id.num_high);
            setupData.append(highPicker.getMaxValue()).append("^");
            setupData.append(highPicker.getMinValue()).append("^");
            setupData.append(highPicker.getValue()).append("^");

            //NumberPicker NumberPlayed
            picker = rootView.findViewById(R.id.num_per_game);
            setupData.append(picker.getMaxValue()).append("^");
            setupData.append(picker.getMinValue()).append("^");
            setupData.append(picker.getValue()).append("^");

            //NumberPicker PlaysGen
            picker = rootView.findViewById(R.id.num_game);
            setupData.append(picker.getMaxValue()).append("^");
            setupData.append(picker.getMinValue()).append("^");
            setupData.append(picker.getValue()).append("^");

            if (loadedFromSaved) {
                // Boolean fields are written as true or false, which saveGame turns back into 1 or
                // 0 with Boolean.parseBoolean.
                setupData.append(savedUnique).append("^");
                setupData.append(savedShowIndex).append("^");
                setupData.append(resultPrefix).append("^");
                setupData.append(separatorOverride).append("^");
            } else {

                setupData.append(uniqueNumbers).append("^");
                setupData.append(defaultShowIndex).append("^");
                setupData.append(groupName).append("^");
                setupData.append(numberSeparator).append("^");
            }

            //NumberPicker power ball
            picker = rootView.findViewById(R.id.num_pb);
            setupData.append(picker.getMaxValue()).append("^");
            setupData.append(picker.getMinValue()).append("^");
            setupData.append(picker.getValue()).append("^");
            //CheckBox
            CheckBox powerBallCheck = rootView.findViewById(R.id.chk_power);
            if (powerBallCheck.isChecked()) {
                setupData.append("1").append("^");
            } else {
                setupData.append("0").append("^");
            }
            //CheckBox
            CheckBox PBExtraFixed = rootView.findViewById(R.id.chk_fixed);
            if (PBExtraFixed.isChecked()) {
                setupData.append("1").append("^");
            } else {
                setupData.append("0").append("^");
            }

        } catch (Exception e) {
            showMessage("Error ! setup data");
            // An empty result splits into a single field, so saveGame's per-row field lookups fail
            // inside its try and are reported there.
            return "";
        }

        return setupData.toString();

    }

    /**
     * Reloads the temp00 game the same way loadSavedGame reloads a named one, but does not set
     * loadedFromSaved, so the restored flags and texts are stored in the saved fields without
     * being used by the next run. With no temp00 row it runs generateNumbers, which then stores
     * one. Errors are swallowed without a message.
     */
    public final void restoreTempGame() {
        ArrayList results = this.results;
        ListView listView = rootView.findViewById(android.R.id.list);

        try {

            //read values based on recordname
            ArrayList localArrayListF = database.queryRows(16, " where gamename = 'temp00' order by gamename asc ", "tbl_gamessaved", 0);

            if (!localArrayListF.isEmpty()) {

                // Unlike loadSavedGame, no notify follows the clear; the adapter is replaced a few
                // lines below.
                if (!results.isEmpty()) {
                    results.clear();
                }

                String prefix = "";
                String separator = ",";
                String savedMode = "0";
                int powerBallValue = 5;
                int powerBallMax = 15;
                int unique = 1;
                int showIndex = 1;
                int powerBallMin = 1;
                int lowMax = 0;
                int lowMin = 0;
                int highMax = 0;
                int highMin = 0;
                int perGameMax = 0;
                int perGameMin = 0;
                int gamesMax = 0;
                int gamesMin = 0;
                int lowValue = 0;
                int highValue = 0;
                int perGameValue = 0;
                int gamesValue = 0;
                int powerBallChecked = 0;
                int powerBallRandom = 0;
                int selection = 0;
                // Same field layout as in loadSavedGame; the last row's settings are the ones
                // applied.
                for (int row = 0; row < localArrayListF.size(); row++) {
                    String[] fields = ((String) localArrayListF.get(row)).split("\\|");
                    results.add(fields[10]);
                    lowMin = Integer.parseInt(fields[0]);
                    lowMax = Integer.parseInt(fields[1]);
                    highMin = Integer.parseInt(fields[2]);
                    highMax = Integer.parseInt(fields[3]);
                    perGameMin = Integer.parseInt(fields[4]);
                    perGameMax = Integer.parseInt(fields[5]);
                    gamesMin = Integer.parseInt(fields[6]);
                    gamesMax = Integer.parseInt(fields[7]);
                    lowValue = Integer.parseInt(fields[15]);
                    highValue = Integer.parseInt(fields[16]);
                    perGameValue = Integer.parseInt(fields[17]);
                    gamesValue = Integer.parseInt(fields[18]);
                    unique = Integer.parseInt(fields[19]);
                    prefix = fields[20];
                    separator = fields[21];
                    showIndex = Integer.parseInt(fields[22]);
                    powerBallMax = Integer.parseInt(fields[23]);
                    powerBallMin = Integer.parseInt(fields[24]);
                    powerBallValue = Integer.parseInt(fields[25]);
                    powerBallChecked = Integer.parseInt(fields[26]);
                    powerBallRandom = Integer.parseInt(fields[27]);
                    savedMode = fields[28];
                    selection = fields[9].equals("null") ? 0 : Integer.parseInt(fields[9]);
                }
                listView.setAdapter(new ArrayAdapter<String>(activity, R.layout.pass_txt_view, results));
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                applySettings(lowMax, lowMin, highMax, highMin, perGameMax, perGameMin, gamesMax, gamesMin, lowValue,
                        highValue, perGameValue, gamesValue, unique, prefix, separator, showIndex, powerBallMax,
                        powerBallMin, powerBallValue, powerBallChecked, powerBallRandom, savedMode, selection);

                localArrayListF.clear();
                statsLines.clear();

                // Refills the stats report so the export dialog matches the restored game.
                ArrayList statsRows = database.queryRows(17, " where gamename = 'temp00' order by iautoid asc ", "tbl_stats", 2);

                if (statsRows.size() > 0) {
                    for (int row = 0; row < statsRows.size(); row++) {
                        statsLines.add((String) statsRows.get(row));
                    }
                }

            }
            // no last game stored yet, generate one
            else {
                generateNumbers();
            }

        } catch (Exception e) {
        }

    }

    /**
     * Asks a yes/no question; the yes listener is given this fragment, action 0 and the item name,
     * and No gets its own listener.
     */
    public final void showConfirmDialog(String message, String itemToDelete) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);

            builder.setPositiveButton("yes", new DialogActionListener(this, 0, itemToDelete));

            builder.setNegativeButton("No", new CancelListener(4));

            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            showMessage("Error in Alert,check data,try again,restart App..");
        }
    }

    /**
     * Rebuilds the saved-files spinner from vw_gamename with temp00 left out and a header at
     * position 0, so a stored file is always at position 1 or later.
     */
    public final void refreshSavedFilesSpinner() {
        ArrayList array = new ArrayList<>();
        array = database.queryRows(17, "", "vw_gamename", 0);

        //Hide temporary last game from list
        int rowCount = 0;
        for (rowCount = 0; rowCount < array.size(); rowCount++) {
            if (((String) array.get(rowCount)).equals("temp00")) {
                array.remove(rowCount);
            }
        }

        //add default spinner non db text to top of list
        array.add(0, "--Saved files--");

        Spinner spinner = rootView.findViewById(R.id.spnsavedfiles);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(),
                R.layout.spinner_txt_1, array);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_txt_1);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
    }

    /**
     * Flag 1 shows the extra-ball picker, its chk_fixed box and both labels; any other value hides
     * all four.
     */
    public final void setPowerBallVisibility(int flag) {

        try {

            if (flag == 1) {
                CheckBox fixedCheck = rootView.findViewById(R.id.chk_fixed);
                fixedCheck.setVisibility(View.VISIBLE);
                NumberPicker powerBallPicker = rootView.findViewById(R.id.num_pb);
                powerBallPicker.setVisibility(View.VISIBLE);
                TextView label = rootView.findViewById(R.id.textView50);
                label.setVisibility(View.VISIBLE);
                label = rootView.findViewById(R.id.textView51);
                label.setVisibility(View.VISIBLE);
            } else {
                CheckBox fixedCheck = rootView.findViewById(R.id.chk_fixed);
                fixedCheck.setVisibility(View.GONE);
                NumberPicker powerBallPicker = rootView.findViewById(R.id.num_pb);
                powerBallPicker.setVisibility(View.GONE);
                TextView label = rootView.findViewById(R.id.textView50);
                label.setVisibility(View.GONE);
                label = rootView.findViewById(R.id.textView51);
                label.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            showMessage("Error! powball!" + e.getMessage());
        }
    }

    /**
     * Writes one tbl_gamessaved row per result line, each repeating the full settings, then one
     * tbl_stats row per stats line. The first failed insert ends the save. showResult
     * controls messages, the chk_nodisplay column and the spinner refresh.
     */
    public final void saveGame(String pendingFileName, boolean showResult) {

        int i = 0;
        String gameLine;
        String setup;
        ContentValues values;
        String[] parts;

        // Settings are read once, before any insert, from the current pickers and the
        // loadedFromSaved choice.
        setup = buildSettingsString();
        values = new ContentValues();
        parts = setup.split("\\^");

        try {

            // One timestamp, formatted in the default locale, is shared by every row of this save.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            Date date = new Date();

            // values is reused: each pass overwrites every key, so each row carries the same
            // settings and its own game line.
            for (i = 0; i < results.size(); i++) {

                gameLine = (String) results.get(i);

                // Field positions come from buildSettingsString: 0 and 1 are low max and min, 3
                // and 4 high, 6 and 7 per game, 9 and 10 games; the value fields 2, 5, 8 and 11
                // follow below.
                values.put("num_low_high", parts[0]);
                values.put("num_low_low", parts[1]);
                values.put("num_high_high", parts[3]);
                values.put("num_high_low", parts[4]);
                values.put("num_per_game_high", parts[6]);
                values.put("num_per_game_low", parts[7]);
                values.put("num_game_high", parts[9]);
                values.put("num_game_low", parts[10]);
                values.put("gamenums", gameLine);
                values.put("gamename", pendingFileName);
                values.put("gamedate", dateFormat.format(date));
                values.put("num_low_value", parts[2]);
                values.put("num_high_value", parts[5]);
                values.put("num_per_game_value", parts[8]);
                values.put("num_game_value", parts[11]);

                // the unique flag, prefix and separator in use, restored ones included
                if (Boolean.parseBoolean(parts[12])) {
                    values.put("unquiechk", 1);
                } else {
                    values.put("unquiechk", 0);
                }

                values.put("gamenum", 0);
                values.put("groupname", parts[14]);
                values.put("numbersep", parts[15]);
                // chk_nodisplay is 1 when showResult is true and 0 for the silent temp00 save that
                // generateNumbers makes.
                if (showResult) {
                    values.put("chk_nodisplay", 1);
                } else {
                    values.put("chk_nodisplay", 0);
                }

                values.put("powerballmax", parts[16]);

                values.put("powerballmin", parts[17]);
                values.put("powerballdef", parts[18]);

                // Fields 19 and 20 are already the text 1 or 0 from the two check boxes.
                values.put("chk_pb", parts[19]);
                values.put("chk_pb_ran", parts[20]);
                values.put("user_def", mode);

                values.put("gametype", gameType);

                // Rows inserted before a failure stay in the table; no cleanup happens here.
                if (!database.insert("tbl_gamessaved", values)) {
                    if (showResult) {
                        showMessage("Error in saving data!");
                    }
                    return;
                }
            }

            // Cleared so each stats row carries only gamename and fld_stats, not the game columns.
            values.clear();
            //save statsLines
            if (!statsLines.isEmpty()) {
                for (i = 0; i < statsLines.size(); i++) {
                    values.put("gamename", pendingFileName);
                    values.put("fld_stats", (String) statsLines.get(i));
                    if (!database.insert("tbl_stats", values)) {
                        if (showResult) {
                            showMessage("Error in saving data!");
                        }
                        return;
                    }
                }
            }
            values.clear();

            // Only a save with showResult reports and refreshes the spinner; the temp00 save from
            // generateNumbers does neither.
            if (showResult) {
                showMessage("Saved as : " + pendingFileName);

                // UPDATE files spinner
                refreshSavedFilesSpinner();
            }
        } catch (Exception e) {
            if (showResult) {
                showMessage("Error in saving data!");
            }
        }

    }

    /**
     * Offers the file through a share chooser as a plain-text send whose subject is built from the
     * game name, attaching it as a content URI from the app's FileProvider authority. csvFile must
     * lie under a path that provider is configured for, or getUriForFile throws
     * IllegalArgumentException, which is not caught here; a missing target app only shows a
     * message.
     */
    public final void sendEmail(String gameNamePending, File csvFile) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, "");
        intent.putExtra(Intent.EXTRA_SUBJECT, gameNamePending.concat(" from Create Lotto Random Numbers App"));
        intent.putExtra(Intent.EXTRA_TEXT, "Random data");

        // Attach the file through the app's file provider
        Uri uri = FileProvider.getUriForFile(activity, getString(R.string.file_provider_authority), csvFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            showMessage("There are no email clients installed.");
        }
    }

    /**
     * Pushes stored settings into the screen: mode, option spinner position, the four range
     * pickers with bounds set before value, the saved flags and texts, and the extra-ball picker
     * and check boxes. mode is set first because the low and high picker visibility follows it.
     * Any failure shows one message and leaves the later fields as they were.
     */
    public final void applySettings(Integer lowMax, Integer lowMin, Integer highMax, Integer highMin, Integer perGameMax,
                                    Integer perGameMin, Integer gamesMax, Integer gamesMin,
                                    Integer lowValue, Integer highValue, Integer perGameValue, Integer gamesValue,
                                    Integer unique, String prefix, String separator, Integer showIndex,
                                    Integer powerBallMax, Integer powerBallMin, Integer powerBallValue,
                                    Integer powerBallFlag, Integer fixedFlag, String mode, Integer selectedType) {

        try {

            this.mode = mode;
            // The false argument selects without animation; selectedType here is a spinner
            // position, not a type name.
            optionSpinner.setSelection(selectedType, false);

            //Field 'LowNumber'>>
            NumberPicker picker = rootView.findViewById(R.id.num_low);
            picker.setMaxValue(lowMax);
            picker.setMinValue(lowMin);
            picker.setValue(lowValue);
            if (this.mode.equals("0")) {
                if (picker.getVisibility() == View.GONE) {
                    picker.setVisibility(View.VISIBLE);
                }
            } else {
                if (picker.getVisibility() == View.VISIBLE) {
                    picker.setVisibility(View.GONE);
                }
            }
            //<<Field 'LowNumber'

            //Field 'HighNumber'>>
            picker = rootView.findViewById(R.id.num_high);
            picker.setMaxValue(highMax);
            picker.setMinValue(highMin);
            picker.setValue(highValue);

            if (this.mode.equals("0")) {
                if (picker.getVisibility() == View.GONE) {
                    picker.setVisibility(View.VISIBLE);
                }
            } else {
                if (picker.getVisibility() == View.VISIBLE) {
                    picker.setVisibility(View.GONE);
                }
            }
            //<<Field 'HighNumber'

            //Field 'NumbersPlayed'>>
            picker = rootView.findViewById(R.id.num_per_game);
            // The per-game and games pickers keep their visibility in every mode.
            picker.setMaxValue(perGameMax);
            picker.setMinValue(perGameMin);
            picker.setValue(perGameValue);
            //<<Field 'NumbersPlayed'

            //Field 'GamesPlayed'>>
            picker = rootView.findViewById(R.id.num_game);
            picker.setMaxValue(gamesMax);
            picker.setMinValue(gamesMin);
            picker.setValue(gamesValue);
            //<<Field 'GamesPlayed'

            this.savedUnique = unique == 1;
            // With savedUnique above, these four are used only while loadedFromSaved is true; for
            // both flags a stored 1 means on.
            this.resultPrefix = prefix;
            this.separatorOverride = separator;
            this.savedShowIndex = showIndex == 1;

            //Field 'PowerBall'>>
            picker = rootView.findViewById(R.id.num_pb);
            picker.setMaxValue(powerBallMax);
            picker.setMinValue(powerBallMin);
            picker.setValue(powerBallValue);
            CheckBox powBall = rootView.findViewById(R.id.chk_power);
            // Only a flag of 1 turns the extra ball on and shows its controls, and only then is
            // chk_fixed set from fixedFlag.
            if (powerBallFlag == 1) {
                powBall.setChecked(true);
                setPowerBallVisibility(powerBallFlag);
                //if fixed only
                CheckBox powBallFixed = rootView.findViewById(R.id.chk_fixed);
                if (fixedFlag == 1) {
                    powBallFixed.setChecked(true);
                } else {
                    powBallFixed.setChecked(false);
                }
            } else {
                powBall.setChecked(false);
            }

        } catch (Exception e) {
            showMessage("Error ! Set Valves");
        }
    }

    /**
     * Sets the five pickers, the default flags, group name, separator and sort order from the
     * first tbl_numberdefaults row with gametype 0, or from built-in values when there is none,
     * and gives each picker a touch listener with its own index 0 to 4. A bad field shows an error
     * and leaves the pickers set so far.
     */
    public final void loadDefaults() {

        try {

            savedGameRows = database.queryRows(16, " where gametype = " + 0, "tbl_numberdefaults", 0);

            // These two start values also serve as the built-in low and per-game values when no
            // row exists.
            int lowValue = 1;
            int perGameValue = 7;
            int lowMin;
            int lowMax;
            int highMin;
            int highMax;
            int perGameMin;
            int perGameMax;
            int gamesMin;
            int gamesMax;
            int highValue;
            int gamesValue;
            int uniqueFlag;
            int showIndexFlag;
            int powerBallMax;
            int powerBallMin;
            int powerBallValue;
            int autoExportFlag;

            //if search returns results
            if (savedGameRows.size() > 0) {
                // Positions 0 to 7 hold the picker bounds, 13 to 16 the current values and 17 to
                // 25 the flags, texts and sort order; 8 to 12 are not read.
                String[] fields = ((String) savedGameRows.get(0)).split("\\|");

                lowMin = Integer.parseInt(fields[0]);
                lowMax = Integer.parseInt(fields[1]);
                highMin = Integer.parseInt(fields[2]);
                highMax = Integer.parseInt(fields[3]);
                perGameMin = Integer.parseInt(fields[4]);
                perGameMax = Integer.parseInt(fields[5]);
                gamesMin = Integer.parseInt(fields[6]);
                gamesMax = Integer.parseInt(fields[7]);
                lowValue = Integer.parseInt(fields[13]);
                highValue = Integer.parseInt(fields[14]);
                perGameValue = Integer.parseInt(fields[15]);
                gamesValue = Integer.parseInt(fields[16]);
                uniqueFlag = Integer.parseInt(fields[17]);
                groupName = fields[18];
                numberSeparator = fields[19];
                showIndexFlag = Integer.parseInt(fields[20]);
                powerBallMax = Integer.parseInt(fields[21]);
                powerBallMin = Integer.parseInt(fields[22]);
                powerBallValue = Integer.parseInt(fields[23]);
                autoExportFlag = Integer.parseInt(fields[24]);
                sortOrder = fields[25];
            } else {
                //defaults here
                autoExportFlag = 0;
                perGameMax = 10;
                showIndexFlag = 1;
                highMin = 1;
                perGameMin = 1;
                lowMin = 1;
                gamesMin = 1;
                uniqueFlag = 1;
                powerBallMax = 15;
                highMax = 45;
                lowMax = 45;
                highValue = 25;
                powerBallValue = 5;
                powerBallMin = 1;
                gamesMax = 50;
                gamesValue = 25;
            }

            NumberPicker mNumberPicker = rootView.findViewById(R.id.num_low);
            mNumberPicker.setMaxValue(lowMax);
            mNumberPicker.setMinValue(lowMin);
            mNumberPicker.setGravity(Gravity.START);
            mNumberPicker.setValue(lowValue);
            mNumberPicker.setOnTouchListener(new PressToggleTouchListener(this, 0));

            mNumberPicker = rootView.findViewById(R.id.num_high);
            mNumberPicker.setMaxValue(highMax);
            mNumberPicker.setMinValue(highMin);
            mNumberPicker.setGravity(Gravity.START);
            mNumberPicker.setValue(highValue);
            mNumberPicker.setOnTouchListener(new PressToggleTouchListener(this, 1));

            mNumberPicker = rootView.findViewById(R.id.num_per_game);
            mNumberPicker.setMaxValue(perGameMax);
            mNumberPicker.setMinValue(perGameMin);
            mNumberPicker.setGravity(Gravity.START);
            mNumberPicker.setValue(perGameValue);
            mNumberPicker.setOnTouchListener(new PressToggleTouchListener(this, 2));

            mNumberPicker = rootView.findViewById(R.id.num_game);
            mNumberPicker.setMaxValue(gamesMax);
            mNumberPicker.setMinValue(gamesMin);
            mNumberPicker.setGravity(Gravity.START);
            mNumberPicker.setValue(gamesValue);
            mNumberPicker.setOnTouchListener(new PressToggleTouchListener(this, 3));

            //Spinner pow ball values
            mNumberPicker = rootView.findViewById(R.id.num_pb);
            mNumberPicker.setMaxValue(powerBallMax);
            mNumberPicker.setMinValue(powerBallMin);
            mNumberPicker.setGravity(Gravity.START);
            mNumberPicker.setValue(powerBallValue);
            mNumberPicker.setOnTouchListener(new PressToggleTouchListener(this, 4));

            if (uniqueFlag == 1) {
                uniqueNumbers = true;
            } else {
                uniqueNumbers = false;
            }

            if (showIndexFlag == 1) {
                defaultShowIndex = true;
            } else {
                defaultShowIndex = false;
            }

            if (autoExportFlag == 1) {
                autoExport = true;
            } else {
                autoExport = false;
            }

        } catch (Exception e) {
            showMessage("Error ! setup values, check input data and try again.!" + e.getMessage());
        }

    }

    /**
     * Sorts a comma-joined game line and returns it comma-joined again. Mode '0' sorts as
     * integers, so 12,3,40 becomes 3,12,40; mode '1' sorts as text, so ascending order keeps
     * 12,3,40 because '1' comes before '3'. sortOrder '0' is ascending, '1' descending, and any
     * other value keeps the input order. In mode '0' a token that is not an integer makes it
     * return an empty string.
     */
    public final String sortNumbers(String list) {

        String sorted = "";

        try {
            String[] entries = list.split("\\,");

            if ("0".equals(mode)) {
                int len = entries.length;
                Integer[] numbers = new Integer[len];

                for (int i = 0; i < entries.length; i++)
                    numbers[i] = Integer.valueOf(entries[i]);
                // Arrays.sort with Collections.reverseOrder needs objects, hence the Integer array
                // rather than int.
                switch (sortOrder) {
                    case "0":
                        Arrays.sort(numbers);

                        break;
                    case "1":
                        Arrays.sort(numbers, Collections.reverseOrder());

                        break;
                }

                for (int i = 0; i < len; i++) {
                    sorted = sorted + numbers[i] + ",";
                }
            } else {
                switch (sortOrder) {
                    case "0":
                        Arrays.sort(entries);

                        break;
                    case "1":
                        Arrays.sort(entries, Collections.reverseOrder());

                        break;
                }

                for (int i = 0; i < entries.length; i++)
                    sorted = sorted + entries[i] + ",";
            }

            // Drops the comma the loops leave at the end; a leading comma appears only when the
            // first token is empty.
            if (sorted.startsWith(",")) {
                sorted = sorted.substring(1);
            }
            if (sorted.endsWith(",")) {
                sorted = sorted.substring(0, sorted.length() - 1);
            }

        } catch (Exception e) {
        }

        return sorted;

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        try {
            // keep portrait orientation
            activity.setRequestedOrientation(1);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the screen: gets the view model, inflates the layout and checks it, wires buttons,
     * spinners and swipe refresh to listener objects, then loads defaults and spinner contents. It
     * returns null, with no view, when the view model class has no canonical name or a required
     * view is absent; otherwise it returns the SwipeRefreshLayout kept in rootView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory());
        Class<HomeViewModel> modelClass = HomeViewModel.class;
        String className = modelClass.getCanonicalName();
        if (className == null) {
            ErrorLogger.reportInvalidArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        // The key is the one ViewModelProvider builds for get(Class), so this returns the same
        // instance a plain get(HomeViewModel.class) would.
        HomeViewModel homeViewModel = provider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // every view the layout must contain, checked in this order
        int[] requiredIds = {
                R.id.btn_delete1, R.id.btn_go, R.id.btn_info, R.id.btn_opts, R.id.btn_retrieve1,
                R.id.btn_save1, R.id.btn_settings, R.id.btn_vw_res, R.id.chk_fixed, R.id.chk_power,
                R.id.img_view_vw, android.R.id.list, R.id.num_game, R.id.num_high, R.id.num_low,
                R.id.num_pb, R.id.num_per_game, R.id.spn_lotto, R.id.spn_option, R.id.spn_options,
                R.id.spnsavedfiles, R.id.tableLayout, R.id.tbl_app_brain, R.id.tbl_app_brain1, R.id.tbllast,
                R.id.tblselect, R.id.tblselect1, R.id.textView2, R.id.textView21, R.id.textView22,
                R.id.textView23, R.id.textView50, R.id.textView51, R.id.txt_issuem, R.id.vscroll
        };
        // The first missing id is reported by its resource name and stops view creation.
        for (int requiredId : requiredIds) {
            if (ViewFinder.findChildViewById(view, requiredId) == null) {
                ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(requiredId)));
                return null;
            }
        }

        // The inflated root must be a SwipeRefreshLayout; every later step relies on rootView and
        // database being set here.
        rootView = (SwipeRefreshLayout) view;
        activity = (AppCompatActivity) requireActivity();
        database = new CesdLottoDatabase(activity);
        resources = getResources();

        //button save saves results to the database.
        ((Button) rootView.findViewById(R.id.btn_save1)).setOnClickListener(new ButtonClickListener(this, 0));

        //Load game from dB.
        ((Button) rootView.findViewById(R.id.btn_retrieve1)).setOnClickListener(new ButtonClickListener(this, 1));

        ((Button) rootView.findViewById(R.id.btn_go)).setOnClickListener(new ButtonClickListener(this, 2));

        ((Button) rootView.findViewById(R.id.btn_vw_res)).setOnClickListener(new ButtonClickListener(this, 3));

        ((Button) rootView.findViewById(R.id.btn_opts)).setOnClickListener(new ButtonClickListener(this, 4));

        ((Button) rootView.findViewById(R.id.btn_info)).setOnClickListener(new ButtonClickListener(this, 5));

        ((Button) rootView.findViewById(R.id.btn_settings)).setOnClickListener(new ButtonClickListener(this, 6));

        ((Button) rootView.findViewById(R.id.btn_delete1)).setOnClickListener(new ButtonClickListener(this, 7));

        // ads are enabled when appads is "0"
        if (resources.getString(R.string.appads).equals("0")) {
            // When appads is anything else, the two ad tables keep the visibility the layout gives
            // them.
            AppCompatActivity adActivity = activity;
            AdInitializer ad = new AdInitializer(adActivity, 0);
            ActivityStateUtil.execute(ad);

            ((TableLayout) rootView.findViewById(R.id.tbl_app_brain)).setVisibility(View.VISIBLE);
            ((TableLayout) rootView.findViewById(R.id.tbl_app_brain1)).setVisibility(View.VISIBLE);
        }

        // Set before loadDefaults, whose errors are shown through showMessage.
        statusText = rootView.findViewById(R.id.txt_issuem);

        // load game setup defaults
        loadDefaults();

        // When the view returns no names, the option spinner gets no adapter below.
        userDefinedNames = database.queryRows(17, "", " vwlottouserdef ", 0);

        optionSpinner = rootView.findViewById(R.id.spn_option);
        optionSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 0));

        ArrayList array = new ArrayList<>();
        array = database.queryRows(17, "", "vw_gamename", 0);

        // Same temp00 filtering and header as refreshSavedFilesSpinner, applied to the spinner
        // kept in savedFilesSpinner.
        for (int row = 0; row < array.size(); row++) {
            if (((String) array.get(row)).equals("temp00")) {
                array.remove(row);
            }
        }

        array.add(0, "--Saved files--");

        savedFilesSpinner = rootView.findViewById(R.id.spnsavedfiles);
        // Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(), R.layout.spinner_txt_1, array);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_txt_1);
        // Apply the adapter to the spinner
        savedFilesSpinner.setAdapter(adapter);

        savedFilesSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 1));

        // The names are copied into a String array for the typed adapter of the option spinner.
        if (!userDefinedNames.isEmpty()) {
            try {

                optionNames = new String[userDefinedNames.size()];
                for (int i = 0; i < userDefinedNames.size(); i++) {
                    optionNames[i] = (String) userDefinedNames.get(i);
                }
                ArrayAdapter<String> sAdapt = new ArrayAdapter<String>(activity, R.layout.spinner_txt_1,
                        optionNames);
                sAdapt.setDropDownViewResource(R.layout.spinner_txt_1);
                optionSpinner.setAdapter(sAdapt);
            } catch (Exception e) {
                showMessage("Error! main fill func down!" + e.getMessage());
            }
        }

        // One RefreshListener handles the pull gesture and another decides whether the content can
        // still scroll up, which blocks the pull while it can.
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnChildScrollUpCallback(new RefreshListener(this));

        showMessage("Swipe down screen to play!");

        return rootView;
    }
}
