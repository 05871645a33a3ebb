/*
 * Runs the main screen of a random number generator: five NumberPickers set the number range,
 * numbers per game, game count and an optional extra ball, and a swipe-down refresh leads to
 * generateNumbers, which fills the shared results list shown in the ListView. Each run also
 * tallies every drawn value in mainNumberCounts and extraBallCounts, turns the tallies into text
 * rows in statRows, and autosaves results and picker setup under the game name temp00, which
 * loadTempGame restores on every resume. Picker setup travels as a caret-separated string from
 * buildSetupString into saveGameRows, and comes back as pipe-separated database rows into
 * applySavedSettings. The loadedFromSaved flag decides whether the saved* or default* display
 * flags apply, and it blocks saving a retrieved game.
 */
package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import unnamed.SpinnerSelectListener;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.MainButtonListener;
import unnamed.SwipeRefreshHandler;
import unnamed.PickerTouchListener;
import unnamed.ViewDialogListener;
import unnamed.DialogActionListener;
import unnamed.ExportClickListener;
import unnamed.CesdLottoDatabase;
import unnamed.CancelListener;

public class MainActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    public TextView labelText;
    public CheckBox settingsCheckBox;
    public SwipeRefreshLayout swipeRefresh;
    public TextView issueText;
    public Spinner optionSpinner;
    /**
     * Created during field initialisation with this activity as its argument; onCreate calls
     * prepareDatabase on it before the first query, and every read and write in this class goes
     * through it.
     */
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    /**
     * Rows of tbl_numberdefaults as pipe-separated strings; loadNumberDefaults reads only the
     * first row, while settings reloads every row into this list.
     */
    public ArrayList defaultRows = new ArrayList();
    /**
     * Result lines of the current game set. ListView adapters are built over this same list
     * object, so it is emptied with clear() followed by notifyDataSetChanged rather than
     * reassigned, and saveGameRows writes one database row per entry.
     */
    public final ArrayList results = new ArrayList();
    public ArrayList savedRows = new ArrayList();
    /**
     * Name of the game the delete action targets; delete_wrap treats an empty name as no game
     * being open.
     */
    public String openGameName = "";
    /**
     * Display flags loaded by loadNumberDefaults; generateNumbers and buildSetupString use them
     * while loadedFromSaved is false.
     */
    public Boolean defaultUniqueNumbers = Boolean.TRUE;
    public Boolean defaultShowGameNumbers = Boolean.TRUE;
    public Boolean showStatsPopup = Boolean.TRUE;
    public String defaultGroupName = "";
    public String defaultNumberSeparator = "";
    /**
     * True while the shown numbers came from a retrieved game. generateNumbers sets it to false at
     * the end of every run, which allows showSaveDialog again and switches back to the default*
     * flags.
     */
    public Boolean loadedFromSaved = Boolean.FALSE;
    /**
     * Flags restored by applySavedSettings from a stored game; they take precedence over the
     * default* values only while loadedFromSaved is true.
     */
    public Boolean savedShowGameNumbers = Boolean.TRUE;
    public String savedGroupName = "";
    public String savedNumberSeparator = "";
    public Boolean savedUniqueNumbers = Boolean.TRUE;
    /**
     * Copied from chk_power at the start of each generateNumbers run; decides whether each game
     * line gets an extra ball.
     */
    public Boolean powerballEnabled = Boolean.FALSE;
    /**
     * One entry per distinct drawn value, written as the value repeated once per draw with a caret
     * after each, so "7^7^7^" means 7 was drawn three times, and splitting on the caret gives a
     * length equal to the count. In gameMode "0" the entries are kept in ascending numeric order.
     */
    public final ArrayList mainNumberCounts = new ArrayList();
    /**
     * Text rows of the last run's statistics; btn_view_stats shows them and saveGameRows stores
     * one tbl_stats row per entry.
     */
    public final ArrayList statRows = new ArrayList();
    /**
     * Same caret format as mainNumberCounts, but for extra-ball values only, kept in ascending
     * order.
     */
    public final ArrayList extraBallCounts = new ArrayList();
    public final ArrayList userDefinedNames = new ArrayList();
    /**
     * Option names read in onCreate; fillGameSpinner copies them into spinnerItems for the option
     * spinner.
     */
    public ArrayList spinnerOptions = new ArrayList();
    /**
     * "0" draws integers from the picker range; any other value, "1" as set by setGameMode, draws
     * entries from the tbl_userdefined list named by gameModeName. saveGameRows stores it in
     * user_def and applySavedSettings restores it.
     */
    public String gameMode = "0";
    public String gameModeName = "";
    public String[] spinnerItems = new String[0];
    /**
     * "0" sorts each game line ascending, "1" descending, and "2" leaves it in draw order;
     * loadNumberDefaults loads it from column 25 of the defaults row.
     */
    public String sortOrder = "0";
    /**
     * Written into the gametype column of each saved game row.
     */
    public int gameTypeId = 0;

    /**
     * Order matters here: the database is prepared before loadNumberDefaults and the option query
     * read from it, and issueText is looked up before anything calls showMessage. Any exception,
     * from the database or from a view lookup, ends setup early with only the database message
     * shown, and the swipe listeners are then never attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            database.prepareDatabase();
            getResources();

            ((Button) findViewById(R.id.btn_save1)).setOnClickListener(new MainButtonListener(this, 0));
            ((Button) findViewById(R.id.btn_retrieve1)).setOnClickListener(new MainButtonListener(this, 1));
            ((Button) findViewById(R.id.btn_go)).setOnClickListener(new MainButtonListener(this, 2));

            issueText = findViewById(R.id.txt_issuem);
            // Sets the picker ranges and the default* flags before the spinner is wired; a failure
            // inside it is caught there, so onCreate carries on.
            loadNumberDefaults();
            spinnerOptions = database.queryRows(17, "", " vwlottouserdef ", 0);
            optionSpinner = findViewById(R.id.spn_option);
            optionSpinner.setOnItemSelectedListener(new SpinnerSelectListener(4, this));
            // fillGameSpinner runs only when at least one option exists, so with none the spinner
            // gets no adapter.
            if (!spinnerOptions.isEmpty()) {
                fillGameSpinner();
            }
            swipeRefresh = findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
            // Two separate SwipeRefreshHandler instances serve as the refresh listener and as the
            // child-scroll-up callback.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshHandler(this));
            swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshHandler(this));
            showMessage("Swipe down screen to play!");
        } catch (Exception e) {
            showMessage("Unable to create database. Check permissions.");
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Every handled item returns true, including the link items whose failures are swallowed;
     * unknown ids go to the superclass. action_settings and action_historyfwd open the same
     * Settings screen.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_save:
                showSaveDialog();
                return true;
            case R.id.action_open:
                showOpenDialog();
                return true;
            case R.id.action_dwn:
                showExportDialog();
                return true;
            case R.id.action_sudoku:
                startActivity(new Intent(this, Sudoku.class));
                return true;
            case R.id.action_calcs:
                startActivity(new Intent(this, Calcs.class));
                return true;
            case R.id.action_coins:
                startActivity(new Intent(this, CardsCoinsFlip.class));
                return true;
            case R.id.action_settings:
            case R.id.action_historyfwd:
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.action_userdefined:
                startActivity(new Intent(this, UserCreate.class));
                return true;
            case R.id.action_pwords:
                startActivity(new Intent(this, Passwords.class));
                return true;
            case R.id.action_web:
                try {
                    // The link comes from a string resource and the VIEW intent is wrapped in a
                    // chooser; any failure, such as no app handling the link, is swallowed and the
                    // item still counts as handled.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setType("*/*");
                    intent.setData(Uri.parse(getResources().getString(R.string.lb_sud_site)));
                    startActivity(new Intent(Intent.createChooser(intent, "Open webpage with:")));
                    return true;
                } catch (Exception e) {
                    return true;
                }
            case R.id.action_more_apps:
                startActivity(new Intent(this, MoreApps.class));
                return true;
            case R.id.action_aus:
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setType("*/*");
                    intent2.setData(Uri.parse(getResources().getString(R.string.lb_nzlausl)));
                    startActivity(new Intent(Intent.createChooser(intent2, "Open webpage with:")));
                    return true;
                } catch (Exception e2) {
                    return true;
                }
            case R.id.action_pri:
                try {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setType("*/*");
                    intent3.setData(Uri.parse(getResources().getString(R.string.lb_link_pri)));
                    startActivity(new Intent(Intent.createChooser(intent3, "Open webpage with:")));
                    return true;
                } catch (Exception e3) {
                    return true;
                }
            case R.id.action_help:
                try {
                    // Same help dialog as info_show, but dismissed through CancelListener code 12
                    // instead of 13.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Help Notes :");
                    View vv = getLayoutInflater().inflate(R.layout.view_info, null);
                    ((TextView) vv.findViewById(R.id.txt_inst_details1)).setText(R.string.lb_insturcts);
                    builder.setView(vv)
                            .setPositiveButton("ok", new CancelListener(12));
                    builder.create();
                    builder.show();
                    return true;
                } catch (Exception e4) {
                    showMessage("Error on Help." + e4.getMessage());
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Restores the temp00 game, or generates a fresh one when none is stored, each time the screen
     * returns; this runs before super.onResume, and any exception is swallowed.
     */
    @Override
    public final void onResume() {
        try {
            loadTempGame();
            super.onResume();
        } catch (Exception ex) {
        }
    }

    /**
     * Pins the screen to portrait whenever the configuration changes.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
        }
    }

    /**
     * Static, so the activity is passed in explicitly. The name "Numbers" selects gameMode "0" and
     * shows both range pickers; every other name selects "1" and hides them, because in that mode
     * generateNumbers takes its range from the length of the stored list. gameModeName is kept for
     * that list lookup.
     */
    public static void setGameMode(MainActivity mainActivity, String modeName) {
        mainActivity.gameModeName = modeName;
        NumberPicker numLow = mainActivity.findViewById(R.id.num_low);
        if (modeName.equals("Numbers")) {
            mainActivity.gameMode = "0";
            if (numLow.getVisibility() == View.GONE) {
                numLow.setVisibility(View.VISIBLE);
            }
            NumberPicker numHigh = mainActivity.findViewById(R.id.num_high);
            if (numHigh.getVisibility() == View.GONE) {
                numHigh.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        mainActivity.gameMode = "1";
        if (numLow.getVisibility() == View.VISIBLE) {
            numLow.setVisibility(View.GONE);
        }
        NumberPicker numHigh = mainActivity.findViewById(R.id.num_high);
        if (numHigh.getVisibility() == View.VISIBLE) {
            numHigh.setVisibility(View.GONE);
        }
    }

    /**
     * Joins 21 fields, each followed by a caret: max, min and value of the low, high, per-game and
     * game-count pickers (indexes 0 to 11); the unique flag, show-game flag, group name and
     * separator (12 to 15) from the saved or default set; the extra-ball max, min and value (16 to
     * 18); and the chk_power and chk_fixed states as "1" or "0" (19, 20). saveGameRows reads these
     * positions by index. Any exception yields an empty string.
     */
    public final String buildSetupString() {
        try {
            NumberPicker numLow = findViewById(R.id.num_low);
            // A low picker ranging from 1 to 45 and set to 1 starts the string as "45^1^1^".
            String setupMetaData = numLow.getMaxValue() + "^";
            String setupMetaData2 = setupMetaData + numLow.getMinValue() + "^";
            String setupMetaData3 = setupMetaData2 + numLow.getValue() + "^";
            NumberPicker numHigh = findViewById(R.id.num_high);
            String setupMetaData4 = setupMetaData3 + numHigh.getMaxValue() + "^";
            String setupMetaData5 = setupMetaData4 + numHigh.getMinValue() + "^";
            String setupMetaData6 = setupMetaData5 + numHigh.getValue() + "^";
            NumberPicker perGame = findViewById(R.id.num_per_game);
            String setupMetaData7 = setupMetaData6 + perGame.getMaxValue() + "^";
            String setupMetaData8 = setupMetaData7 + perGame.getMinValue() + "^";
            String setupMetaData9 = setupMetaData8 + perGame.getValue() + "^";
            NumberPicker game = findViewById(R.id.num_game);
            String setupMetaData10 = setupMetaData9 + game.getMaxValue() + "^";
            String setupMetaData11 = setupMetaData10 + game.getMinValue() + "^";
            String setupMetaData12 = setupMetaData11 + game.getValue() + "^";
            String setupMetaData13;
            // The flags are written as the Boolean text "true" or "false", which saveGameRows
            // turns back with Boolean.parseBoolean.
            if (loadedFromSaved.booleanValue()) {
                String setupMetaData14 = (setupMetaData12 + savedUniqueNumbers + "^") + savedShowGameNumbers + "^";
                setupMetaData13 = (setupMetaData14 + savedGroupName + "^") + savedNumberSeparator + "^";
            } else {
                String setupMetaData15 = (setupMetaData12 + defaultUniqueNumbers + "^") + defaultShowGameNumbers + "^";
                setupMetaData13 = (setupMetaData15 + defaultGroupName + "^") + defaultNumberSeparator + "^";
            }
            NumberPicker intNumDRawPickBall = findViewById(R.id.num_pb);
            String setData = setupMetaData13 + intNumDRawPickBall.getMaxValue() + "^";
            String setData2 = setData + intNumDRawPickBall.getMinValue() + "^";
            String setData3 = setData2 + intNumDRawPickBall.getValue() + "^";
            if (((CheckBox) findViewById(R.id.chk_power)).isChecked()) {
                setData3 = setData3 + "1" + "^";
            } else {
                setData3 = setData3 + "0" + "^";
            }
            if (((CheckBox) findViewById(R.id.chk_fixed)).isChecked()) {
                setData3 = setData3 + "1" + "^";
            } else {
                setData3 = setData3 + "0" + "^";
            }
            return setData3;
        } catch (Exception e) {
            showMessage("Error ! setup data");
            return "";
        }
    }

    /**
     * Reads the rows stored under temp00. Each row is pipe-separated, with the game line at index
     * 10, the option index at 9 and the setup at 0 to 7 and 15 to 28. Every row adds its line to
     * results, while the setup variables are overwritten per row, so the last row's values reach
     * applySavedSettings. Stats then come back from tbl_stats in iautoid order. With no temp rows
     * it calls generateNumbers instead, and exceptions are swallowed.
     */
    public final void loadTempGame() {
        ListView resultsList = findViewById(android.R.id.list);
        try {
            ArrayList tempRows = database.queryRows(16, " where gamename = 'temp00' order by gamename asc ", "tbl_gamessaved", 0);
            if (!tempRows.isEmpty()) {
                // results is shared with the current adapter, so clearing it is followed by
                // notifyDataSetChanged.
                if (!results.isEmpty()) {
                    results.clear();
                    ((BaseAdapter) resultsList.getAdapter()).notifyDataSetChanged();
                }
                // Fallbacks that matter only if no row is parsed; with a non-empty tempRows the
                // loop overwrites all of them.
                String groupName = "";
                String separator = ",";
                String userDefined = "0";
                int powerballValue = 5;
                int powerballMax = 15;
                int uniqueFlag = 1;
                int showGameFlag = 1;
                int powerballMin = 1;
                int lowMax = 0;
                int lowMin = 0;
                int highMax = 0;
                int highMin = 0;
                int perGameMax = 0;
                int perGameMin = 0;
                int gameMax = 0;
                int gameMin = 0;
                int lowValue = 0;
                int highValue = 0;
                int perGameValue = 0;
                int gameValue = 0;
                int powerballFlag = 0;
                int fixedFlag = 0;
                int optionIndex = 0;
                for (int row = 0; row < tempRows.size(); row++) {
                    String[] dataSet = ((String) tempRows.get(row)).split("\\|");
                    results.add(dataSet[10]);
                    lowMin = Integer.parseInt(dataSet[0]);
                    lowMax = Integer.parseInt(dataSet[1]);
                    highMin = Integer.parseInt(dataSet[2]);
                    highMax = Integer.parseInt(dataSet[3]);
                    perGameMin = Integer.parseInt(dataSet[4]);
                    perGameMax = Integer.parseInt(dataSet[5]);
                    gameMin = Integer.parseInt(dataSet[6]);
                    gameMax = Integer.parseInt(dataSet[7]);
                    lowValue = Integer.parseInt(dataSet[15]);
                    highValue = Integer.parseInt(dataSet[16]);
                    perGameValue = Integer.parseInt(dataSet[17]);
                    gameValue = Integer.parseInt(dataSet[18]);
                    uniqueFlag = Integer.parseInt(dataSet[19]);
                    groupName = dataSet[20];
                    separator = dataSet[21];
                    showGameFlag = Integer.parseInt(dataSet[22]);
                    powerballMax = Integer.parseInt(dataSet[23]);
                    powerballMin = Integer.parseInt(dataSet[24]);
                    powerballValue = Integer.parseInt(dataSet[25]);
                    powerballFlag = Integer.parseInt(dataSet[26]);
                    fixedFlag = Integer.parseInt(dataSet[27]);
                    userDefined = dataSet[28];
                    // A stored text "null" in column 9 means no option index and maps to spinner
                    // position 0.
                    optionIndex = dataSet[9].equals("null") ? 0 : Integer.parseInt(dataSet[9]);
                }
                resultsList.setAdapter(new ArrayAdapter(this, R.layout.pass_txt_view, results));
                ((BaseAdapter) resultsList.getAdapter()).notifyDataSetChanged();
                applySavedSettings(lowMax, lowMin, highMax, highMin, perGameMax, perGameMin, gameMax, gameMin, lowValue, highValue, perGameValue, gameValue, uniqueFlag, groupName, separator, showGameFlag, powerballMax, powerballMin, powerballValue, powerballFlag, fixedFlag, userDefined, optionIndex);
                tempRows.clear();
                this.statRows.clear();
                // The local list shadows the field; its entries are copied into this.statRows,
                // which was cleared just above, so the restored stats replace the previous ones.
                ArrayList statRows = database.queryRows(17, " where gamename = 'temp00' order by iautoid asc ", "tbl_stats", 2);
                if (statRows.size() > 0) {
                    for (int x = 0; x < statRows.size(); x++) {
                        this.statRows.add((String) statRows.get(x));
                    }
                }
            } else {
                generateNumbers();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Yes passes gameName to DialogActionListener with code 2; No uses CancelListener code 8.
     * Errors while building the dialog only show a message.
     */
    public final void showConfirmDialog(final String str, final String gameName) {
        try {
            AlertDialog.Builder setMessage = new AlertDialog.Builder(this).setMessage(str);
            setMessage.setPositiveButton("yes", new DialogActionListener(this, 2, gameName));
            setMessage.setNegativeButton("No", new CancelListener(8));
            setMessage.create().show();
        } catch (Exception e) {
            showMessage("Error in Alert,check data,try again,restart App..");
        }
    }

    /**
     * Offers the saved game names from vw_gamename in a spinner inside the openfile layout; OK
     * passes that view to ViewDialogListener with code 1.
     */
    public final void showOpenDialog() {
        ArrayList game = database.queryRows(17, "", "vw_gamename", 0);
        // temp00 is the autosave slot written by generateNumbers, so it is taken out of the names
        // offered to the user.
        for (int i = 0; i < game.size(); i++) {
            if (((String) game.get(i)).equals("temp00")) {
                game.remove(i);
            }
        }
        // A placeholder entry keeps the spinner from being empty when no user-saved game exists.
        if (game.isEmpty()) {
            game.add("--No files--");
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle("Open Saved Game");
        View fileView = getLayoutInflater().inflate(R.layout.openfile, null);
        Spinner gameSpinner = fileView.findViewById(R.id.gam_names);
        ArrayAdapter<String> arr;

        gameSpinner.setBackgroundResource(R.drawable.arrow);
        arr = new ArrayAdapter<String>(this, R.layout.spinner_txt_1, game);

        arr.setDropDownViewResource(R.layout.spinner_txt_1);
        gameSpinner.setAdapter(arr);
        b.setView(fileView).setPositiveButton("ok", new ViewDialogListener(this, fileView, 1))
                    .setNegativeButton("Cancel", new CancelListener(11));
        b.create();
        b.show();
    }

    /**
     * The value 1 shows chk_fixed, the num_pb picker and its two labels; any other value hides
     * them with GONE so they take no layout space.
     */
    public final void setPowerballVisible(int chkPbvisible) {
        try {
            if (chkPbvisible == 1) {
                ((CheckBox) findViewById(R.id.chk_fixed)).setVisibility(View.VISIBLE);
                ((NumberPicker) findViewById(R.id.num_pb)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView50)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView51)).setVisibility(View.VISIBLE);
                return;
            }
            ((CheckBox) findViewById(R.id.chk_fixed)).setVisibility(View.GONE);
            ((NumberPicker) findViewById(R.id.num_pb)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textView50)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textView51)).setVisibility(View.GONE);
        } catch (Exception e) {
            showMessage("Error! powball!" + e.getMessage());
        }
    }

    /**
     * Writes one tbl_gamessaved row per results entry, each carrying the same setup columns taken
     * by index from buildSetupString, then one tbl_stats row per statRows entry, all under the
     * name str. The first failed insert ends the method, and rows already written remain. notify
     * sets the chk_nodisplay column and decides whether any message is shown, so the autosave from
     * generateNumbers passes false and runs silently.
     */
    public final void saveGameRows(String str, boolean notify) {
        Integer one = 1;
        String setup = buildSetupString();
        ContentValues values = new ContentValues();
        // Splitting on the caret drops only trailing empty strings, so an empty group name or
        // separator in the middle still keeps its index.
        String[] parts = setup.split("\\^");
        // One timestamp, taken before the loop, is shared by every row of this save.
        String dateTime = DateFormat.getDateTimeInstance().format(new Date());
        Integer zero = 0;

        try {
            // The same ContentValues object is reused, and each pass sets every key again, so each
            // row gets its own gamenums while the other columns repeat.
            for (int i = 0; i < results.size(); i++) {
                values.put("num_low_high", parts[0]);
                values.put("num_low_low", parts[1]);
                values.put("num_high_high", parts[3]);
                values.put("num_high_low", parts[4]);
                values.put("num_per_game_high", parts[6]);
                values.put("num_per_game_low", parts[7]);
                values.put("num_game_high", parts[9]);
                values.put("num_game_low", parts[10]);
                values.put("gamenums", (String) results.get(i));
                values.put("gamename", str);
                values.put("gamedate", dateTime);
                values.put("num_low_value", parts[2]);
                values.put("num_high_value", parts[5]);
                values.put("num_per_game_value", parts[8]);
                values.put("num_game_value", parts[11]);
                // the unique flag, prefix and separator in use, restored ones included
                if (Boolean.parseBoolean(parts[12])) {
                    values.put("unquiechk", one);
                } else {
                    values.put("unquiechk", zero);
                }
                values.put("gamenum", zero);
                values.put("groupname", parts[14]);
                values.put("numbersep", parts[15]);
                if (notify) {
                    values.put("chk_nodisplay", one);
                } else {
                    values.put("chk_nodisplay", zero);
                }
                values.put("powerballmax", parts[16]);
                values.put("powerballmin", parts[17]);
                values.put("powerballdef", parts[18]);
                values.put("chk_pb", parts[19]);
                values.put("chk_pb_ran", parts[20]);
                values.put("user_def", this.gameMode);
                values.put("gametype", Integer.valueOf(this.gameTypeId));
                // insert reports failure by returning false; the method then returns at once.
                if (!database.insert("tbl_gamessaved", values)) {
                    if (notify) {
                        showMessage("Error in saving data!");
                    }
                    return;
                }
            }

            // Cleared so the stats rows carry only gamename and fld_stats, not the game columns
            // put above.
            values.clear();
            if (!statRows.isEmpty()) {
                for (int i2 = 0; i2 < statRows.size(); i2++) {
                    values.put("gamename", str);
                    values.put("fld_stats", (String) statRows.get(i2));
                    if (!database.insert("tbl_stats", values)) {
                        if (notify) {
                            showMessage("Error in saving data!");
                        }
                        return;
                    }
                }
            }
            values.clear();
            if (notify) {
                showMessage("Successfully saved");
            }
        } catch (Exception e) {
            if (notify) {
                showMessage("Error in saving data!");
            }
        }
    }

    /**
     * Only numbers generated in this session may be saved: while loadedFromSaved is true the
     * dialog is refused with a message. OK passes the savefile view to ViewDialogListener with
     * code 0.
     */
    public final void showSaveDialog() {
        try {
            if (!this.loadedFromSaved.booleanValue()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Enter Game Filename");
                View fileLayout = getLayoutInflater().inflate(R.layout.savefile, null);

                builder.setView(fileLayout)
                        .setPositiveButton("ok", new ViewDialogListener(this, fileLayout, 0))
                        .setNegativeButton("Cancel", new CancelListener(10));
                builder.create();
                builder.show();
                return;
            }
            showMessage("Can not save a directly retrieved set of numbers. Re-Generate the numbers and then save to a new file name.");
        } catch (Exception e) {
        }
    }

    /**
     * Builds a plain-text SEND intent with an empty recipient, the header plus a fixed suffix as
     * subject, and body as text, then shows it through a chooser; if no activity can handle it, a
     * message is shown instead.
     */
    public final void sendByEmail(String body, String header) {
        Intent emailSender = new Intent("android.intent.action.SEND");
        emailSender.setType("text/plain");
        emailSender.putExtra("android.intent.extra.EMAIL", "");
        emailSender.putExtra("android.intent.extra.SUBJECT", header.concat(" from Create Lotto Random Numbers App"));
        emailSender.putExtra("android.intent.extra.TEXT", body);
        try {
            startActivity(Intent.createChooser(emailSender, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException e) {
            showMessage("There are no email clients installed.");
        }
    }

    /**
     * Puts a stored game's setup back on screen: gameMode and the option spinner first, then each
     * picker's max, min and value in that order, so the value is set against the restored range,
     * then the unique flag, group name, separator and show-game flag into the saved* fields.
     * Integer flags equal to 1 mean true and anything else false. An exception shows a message and
     * leaves the remaining controls unchanged.
     */
    public final void applySavedSettings(Integer lowMax, Integer lowMin, Integer highMax, Integer highMin, Integer perGameMax, Integer perGameMin, Integer gameMax, Integer gameMin, Integer lowValue, Integer highValue, Integer perGameValue, Integer gameValue, Integer uniqueFlag, String txtGroup, String txtSep, Integer showGameFlag, Integer powerballMax, Integer powerballMin, Integer powerballValue, Integer powerballEnable, Integer fixedFlag, String userDefined, Integer optionIndex) {
        try {
            gameMode = userDefined;
            // The false argument selects the item without animation.
            optionSpinner.setSelection(optionIndex.intValue(), false);
            NumberPicker numLow = findViewById(R.id.num_low);
            numLow.setMaxValue(lowMax.intValue());
            numLow.setMinValue(lowMin.intValue());
            numLow.setValue(lowValue.intValue());
            // Range pickers are visible only in gameMode "0", matching setGameMode.
            if (gameMode.equals("0")) {
                if (numLow.getVisibility() == View.GONE) {
                    numLow.setVisibility(View.VISIBLE);
                }
            } else if (numLow.getVisibility() == View.VISIBLE) {
                numLow.setVisibility(View.GONE);
            }
            NumberPicker numHigh = findViewById(R.id.num_high);
            numHigh.setMaxValue(highMax.intValue());
            numHigh.setMinValue(highMin.intValue());
            numHigh.setValue(highValue.intValue());
            if (gameMode.equals("0")) {
                if (numHigh.getVisibility() == View.GONE) {
                    numHigh.setVisibility(View.VISIBLE);
                }
            } else if (numHigh.getVisibility() == View.VISIBLE) {
                numHigh.setVisibility(View.GONE);
            }
            NumberPicker perGame = findViewById(R.id.num_per_game);
            perGame.setMaxValue(perGameMax.intValue());
            perGame.setMinValue(perGameMin.intValue());
            perGame.setValue(perGameValue.intValue());
            NumberPicker game = findViewById(R.id.num_game);
            game.setMaxValue(gameMax.intValue());
            game.setMinValue(gameMin.intValue());
            game.setValue(gameValue.intValue());
            if (uniqueFlag.intValue() == 1) {
                savedUniqueNumbers = Boolean.TRUE;
            } else {
                savedUniqueNumbers = Boolean.FALSE;
            }
            savedGroupName = txtGroup;
            savedNumberSeparator = txtSep;
            if (showGameFlag.intValue() == 1) {
                savedShowGameNumbers = Boolean.TRUE;
            } else {
                savedShowGameNumbers = Boolean.FALSE;
            }
            NumberPicker intNumDRawPickBall = findViewById(R.id.num_pb);
            intNumDRawPickBall.setMaxValue(powerballMax.intValue());
            intNumDRawPickBall.setMinValue(powerballMin.intValue());
            intNumDRawPickBall.setValue(powerballValue.intValue());
            CheckBox chkPowerBall = findViewById(R.id.chk_power);
            // With the extra ball enabled, the controls are shown and chk_fixed is restored;
            // otherwise only chk_power is cleared, and chk_fixed keeps its state.
            if (powerballEnable.intValue() == 1) {
                chkPowerBall.setChecked(true);
                setPowerballVisible(powerballEnable.intValue());
                CheckBox chkFixed = findViewById(R.id.chk_fixed);
                if (fixedFlag.intValue() == 1) {
                    chkFixed.setChecked(true);
                } else {
                    chkFixed.setChecked(false);
                }
                return;
            }
            chkPowerBall.setChecked(false);
        } catch (Exception e) {
            showMessage("Error ! Set Valves");
        }
    }

    /**
     * Reads the first tbl_numberdefaults row with gametype 0 and configures all five pickers from
     * it, aligning them to the start and attaching PickerTouchListener codes 0 to 4. Columns 0 to
     * 7 hold the min and max of the low, high, per-game and game-count pickers; 13 to 16 their
     * values; 17 the unique flag; 18 and 19 the group name and separator; 20 show-game; 21 to 23
     * extra-ball max, min and value; 24 the stats popup flag; and 25 sortOrder.
     */
    public final void loadNumberDefaults() {
        int lowMin;
        int lowMax;
        int highMin;
        int highMax;
        int perGameMin;
        int perGameMax;
        int gameMin;
        int gameMax;
        int highValue;
        int gameValue;
        int uniqueFlag;
        int showGameFlag;
        int pbMax;
        int pbMin;
        int pbValue;
        int popupFlag;
        Integer zero = 0;
        try {
            // zero is used both in the where text, giving " where gametype = 0", and as the last
            // query argument.
            this.defaultRows = this.database.queryRows(16, " where gametype = " + zero, "tbl_numberdefaults", zero);
            int size = this.defaultRows.size();
            // lowValue and perGameValue get their fallbacks here, 1 and 7; the other fallbacks sit
            // in the else branch, and the group name, separator and sortOrder keep their field
            // defaults when no row exists.
            int lowValue = 1;
            int perGameValue = 7;
            if (size > 0) {
                String[] row = ((String) this.defaultRows.get(0)).split("\\|");
                lowMin = Integer.parseInt(row[0]);
                lowMax = Integer.parseInt(row[1]);
                highMin = Integer.parseInt(row[2]);
                highMax = Integer.parseInt(row[3]);
                perGameMin = Integer.parseInt(row[4]);
                perGameMax = Integer.parseInt(row[5]);
                gameMin = Integer.parseInt(row[6]);
                gameMax = Integer.parseInt(row[7]);
                lowValue = Integer.parseInt(row[13]);
                highValue = Integer.parseInt(row[14]);
                perGameValue = Integer.parseInt(row[15]);
                gameValue = Integer.parseInt(row[16]);
                uniqueFlag = Integer.parseInt(row[17]);
                this.defaultGroupName = row[18];
                this.defaultNumberSeparator = row[19];
                showGameFlag = Integer.parseInt(row[20]);
                pbMax = Integer.parseInt(row[21]);
                pbMin = Integer.parseInt(row[22]);
                pbValue = Integer.parseInt(row[23]);
                popupFlag = Integer.parseInt(row[24]);
                this.sortOrder = row[25];
            } else {
                popupFlag = 0;
                perGameMax = 10;
                showGameFlag = 1;
                highMin = 1;
                perGameMin = 1;
                lowMin = 1;
                gameMin = 1;
                uniqueFlag = 1;
                pbMax = 15;
                highMax = 45;
                lowMax = 45;
                highValue = 25;
                pbValue = 5;
                pbMin = 1;
                gameMax = 50;
                gameValue = 25;
            }
            NumberPicker numLow = findViewById(R.id.num_low);
            // Max, then min, then value, so each value is placed into the final range.
            numLow.setMaxValue(lowMax);
            numLow.setMinValue(lowMin);
            numLow.setGravity(Gravity.START);
            numLow.setValue(lowValue);
            numLow.setOnTouchListener(new PickerTouchListener(this, 0));
            NumberPicker numHigh = findViewById(R.id.num_high);
            numHigh.setMaxValue(highMax);
            numHigh.setMinValue(highMin);
            numHigh.setGravity(Gravity.START);
            numHigh.setValue(highValue);
            numHigh.setOnTouchListener(new PickerTouchListener(this, 1));
            NumberPicker perGameAmount = findViewById(R.id.num_per_game);
            perGameAmount.setMaxValue(perGameMax);
            perGameAmount.setMinValue(perGameMin);
            perGameAmount.setGravity(Gravity.START);
            perGameAmount.setValue(perGameValue);
            perGameAmount.setOnTouchListener(new PickerTouchListener(this, 2));
            NumberPicker game = findViewById(R.id.num_game);
            game.setMaxValue(gameMax);
            game.setMinValue(gameMin);
            game.setGravity(Gravity.START);
            game.setValue(gameValue);
            game.setOnTouchListener(new PickerTouchListener(this, 3));
            NumberPicker intNumDRawPickBall = findViewById(R.id.num_pb);
            intNumDRawPickBall.setMaxValue(pbMax);
            intNumDRawPickBall.setMinValue(pbMin);
            intNumDRawPickBall.setGravity(Gravity.START);
            intNumDRawPickBall.setValue(pbValue);
            intNumDRawPickBall.setOnTouchListener(new PickerTouchListener(this, 4));
            if (uniqueFlag == 1) {
                this.defaultUniqueNumbers = Boolean.TRUE;
            } else {
                this.defaultUniqueNumbers = Boolean.FALSE;
            }
            if (showGameFlag == 1) {
                this.defaultShowGameNumbers = Boolean.TRUE;
            } else {
                this.defaultShowGameNumbers = Boolean.FALSE;
            }
            if (popupFlag == 1) {
                this.showStatsPopup = Boolean.TRUE;
            } else {
                this.showStatsPopup = Boolean.FALSE;
            }
        } catch (Exception e) {
            showMessage("Error ! setup values, check input data and try again.!" + e.getMessage());
        }
    }

    /**
     * Takes a comma-joined line and returns it re-joined in sortOrder: "0" ascending, "1"
     * descending, anything else in the given order. In gameMode "0" entries are parsed and
     * compared as integers, so "3,12,7" ascending gives "3,7,12"; in other modes they compare as
     * strings, so "10" sorts before "9". A parse failure lands in the catch, and the method
     * returns the empty string built so far.
     */
    public final String sortNumbers(String str) {
        String returnStr = "";
        try {
            String[] split = str.split("\\,");
            if ("0".equals(this.gameMode)) {
                Integer[] nums = new Integer[split.length];
                for (int k = 0; k < split.length; k++) {
                    nums[k] = Integer.valueOf(split[k]);
                }
                String str2 = this.sortOrder;
                // A string switch: 48 and 49 are the hash codes of "0" and "1", and the equals
                // check confirms the match.
                switch (str2.hashCode()) {
                    case 48:
                        if (str2.equals("0")) {
                            Arrays.sort(nums);
                            break;
                        }
                        break;
                    case 49:
                        if (str2.equals("1")) {
                            Arrays.sort(nums, Collections.reverseOrder());
                            break;
                        }
                        break;
                }
                for (int k = 0; k < nums.length; k++) {
                    returnStr = returnStr + nums[k] + ",";
                }
            } else {
                String str3 = this.sortOrder;
                switch (str3.hashCode()) {
                    case 48:
                        if (str3.equals("0")) {
                            Arrays.sort(split);
                            break;
                        }
                        break;
                    case 49:
                        if (str3.equals("1")) {
                            Arrays.sort(split, Collections.reverseOrder());
                            break;
                        }
                        break;
                }
                for (int l = 0; l < split.length; l++) {
                    returnStr = returnStr + split[l] + ",";
                }
            }
            // Joining always leaves a trailing comma, and a leading one when the first sorted
            // entry is empty; both are trimmed.
            if (returnStr.startsWith(",")) {
                returnStr = returnStr.substring(1);
            }
            if (returnStr.endsWith(",")) {
                return returnStr.substring(0, returnStr.length() - 1);
            }
            return returnStr;
        } catch (Exception e) {
        }
        return returnStr;
    }

    /**
     * The help dialog reached from a view click, matching the help menu item but dismissed through
     * CancelListener code 13.
     */
    public void info_show(View view) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView;
            builder.setTitle("Help Notes :");
            dialogView = getLayoutInflater().inflate(R.layout.view_info, null);
            ((TextView) dialogView.findViewById(R.id.txt_inst_details1)).setText(R.string.lb_insturcts);
            builder.setView(dialogView)
                    .setPositiveButton("ok", new CancelListener(13));
            builder.create();
            builder.show();
        } catch (Exception e) {
            showMessage("Error !Deleting data!");
        }
    }

    public void export_wraper(View view) {
        showExportDialog();
    }

    /**
     * Shows statRows and results side by side in the stats layout, with OK and Cancel on
     * CancelListener codes 6 and 9. With no results it only shows a message. generateNumbers calls
     * it when showStatsPopup is set.
     */
    public void btn_view_stats(View view) {
        try {
            if (results.size() <= 0) {
                showMessage("Can not save a directly retrieved set of numbers.Re-Generate the numbers and then save to a new file name.");
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Do you want to export this Data ?");
            View dialogView = getLayoutInflater().inflate(R.layout.stats, null);

            ListView statList = dialogView.findViewById(R.id.lst_stats_dialog);
            statList.setAdapter(new ArrayAdapter(this, R.layout.list_txt_stats, this.statRows));

            ListView resultsList = dialogView.findViewById(android.R.id.list);
            resultsList.setAdapter(new ArrayAdapter(this, R.layout.list_txt_view, results));
            builder.setView(dialogView).setPositiveButton("ok", new CancelListener(6))
                    .setNegativeButton("Cancel", new CancelListener(9));
            builder.create();
            builder.show();
        } catch (Exception e) {
        }
    }

    /**
     * Flips chk_power from its current state, then shows or hides chk_fixed, num_pb and their two
     * labels to match, the same controls setPowerballVisible handles.
     */
    public void pball(View view) {
        try {
            CheckBox chkPowerBall = findViewById(R.id.chk_power);
            if (chkPowerBall.isChecked()) {
                chkPowerBall.setChecked(false);
            } else {
                chkPowerBall.setChecked(true);
            }
            if (chkPowerBall.isChecked()) {
                ((CheckBox) findViewById(R.id.chk_fixed)).setVisibility(View.VISIBLE);
                ((NumberPicker) findViewById(R.id.num_pb)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView50)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView51)).setVisibility(View.VISIBLE);
                return;
            }
            ((CheckBox) findViewById(R.id.chk_fixed)).setVisibility(View.GONE);
            ((NumberPicker) findViewById(R.id.num_pb)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textView50)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.textView51)).setVisibility(View.GONE);
        } catch (Exception e) {
            showMessage("Error! pball!" + e.getMessage());
        }
    }

    /**
     * Deleting a stored game goes through a confirmation; when no retrieved game is open, only the
     * displayed results are cleared and the database is left alone.
     */
    public void delete_wrap(View view) {
        try {
            ListView resultsList = findViewById(android.R.id.list);
            if (this.openGameName.length() <= 0 || !this.loadedFromSaved.booleanValue()) {
                showMessage("No saved game is open to delete!, will delete displayed results now.");
                if (results.size() > 0) {
                    results.clear();
                    ((BaseAdapter) resultsList.getAdapter()).notifyDataSetChanged();
                    return;
                }
                return;
            }
            // the game stays open until the delete is confirmed
            showConfirmDialog("Do you Really want to delete the Game :  " + this.openGameName + "  ?", this.openGameName);
        } catch (Exception e) {
            showMessage("Error in retrieving data, check input data and try again.");
        }
    }

    /**
     * Builds the settings dialog: chk_unq reflects defaultUniqueNumbers, chk_popup reflects
     * showStatsPopup, and the eight range fields come from tbl_numberdefaults. OK passes the
     * dialog view to ViewDialogListener with code 2. Exceptions are swallowed, so a failure shows
     * nothing.
     */
    public void settings(View view) {
        AlertDialog.Builder builder;
        try {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("Settings:");
            View dialogView = getLayoutInflater().inflate(R.layout.edit_station, null);
            this.settingsCheckBox = dialogView.findViewById(R.id.chk_unq);
            if (this.defaultUniqueNumbers.booleanValue()) {
                this.settingsCheckBox.setChecked(true);
            } else {
                this.settingsCheckBox.setChecked(false);
            }
            // settingsCheckBox is reused, so from here on it refers to chk_popup, not chk_unq.
            this.settingsCheckBox = dialogView.findViewById(R.id.chk_popup);
            if (this.showStatsPopup.booleanValue()) {
                this.settingsCheckBox.setChecked(true);
            } else {
                this.settingsCheckBox.setChecked(false);
            }

            // All default rows are read here, replacing defaultRows; each row with more than one
            // field overwrites the edit texts, so the dialog shows the last such row.
            this.defaultRows = this.database.queryRows(16, "", "tbl_numberdefaults", 0);
            for (int i = 0; i < this.defaultRows.size(); i++) {
                String[] row = ((String) this.defaultRows.get(i)).split("\\|");
                if (row.length > 1) {
                    ((EditText) dialogView.findViewById(R.id.ed_num_lowhmin)).setText(row[0]);
                    ((EditText) dialogView.findViewById(R.id.ed_num_lowmax)).setText(row[1]);
                    ((EditText) dialogView.findViewById(R.id.ed_bplowmin)).setText(row[2]);
                    ((EditText) dialogView.findViewById(R.id.ed_num_highmax)).setText(row[3]);
                    ((EditText) dialogView.findViewById(R.id.num_per_gamemin)).setText(row[4]);
                    ((EditText) dialogView.findViewById(R.id.num_per_gamemax)).setText(row[5]);
                    ((EditText) dialogView.findViewById(R.id.num_gamemin)).setText(row[6]);
                    ((EditText) dialogView.findViewById(R.id.num_gamemax)).setText(row[7]);
                }
            }
            builder.setView(dialogView)
                    .setPositiveButton("ok", new ViewDialogListener(this, dialogView, 2))
                    .setNegativeButton("Cancel", new CancelListener(7));
            builder.create();
            builder.show();
        } catch (Exception e) {
        }
    }

    /**
     * Draws numGame lines of numbers, tallies every drawn value, builds the stats rows, shows the
     * lines and autosaves them as temp00. In gameMode "0" values are integers from lower to
     * higher; otherwise the range becomes 0 to the list length minus one, and each drawn index
     * picks an entry from the tbl_userdefined list. Unique mode rejects a value already in the
     * current line. The values used are written back to tbl_numberdefaults. Any exception shows a
     * message and stops the refresh indicator.
     */
    public final void generateNumbers() {
        // Ten empty slots, kept only when no user-defined list is found; otherwise replaced by the
        // split list.
        String[] userEntries = new String[10];
        boolean numbersMode = false;
        try {
            showMessage("Swipe down screen to play!");
            mainNumberCounts.clear();
            statRows.clear();
            extraBallCounts.clear();
            this.userDefinedNames.clear();
            ListView resultsList = findViewById(android.R.id.list);
            TableLayout tableLayout = findViewById(R.id.tableLayout);

            if (results.size() > 0) {
                results.clear();
                ((BaseAdapter) resultsList.getAdapter()).notifyDataSetChanged();
            }
            // Picker values are read before the mode branch; in user-defined mode lower and higher
            // are replaced below.
            int numGame = ((NumberPicker) findViewById(R.id.num_game)).getValue();

            int perGame = ((NumberPicker) findViewById(R.id.num_per_game)).getValue();

            int lower = ((NumberPicker) findViewById(R.id.num_low)).getValue();

            int higher = ((NumberPicker) findViewById(R.id.num_high)).getValue();

            if (this.gameMode.equals("0")) {
                NumberPicker lowPicker = findViewById(R.id.num_low);
                if (lowPicker.getVisibility() == View.GONE) {
                    lowPicker.setVisibility(View.VISIBLE);
                }
                this.labelText = findViewById(R.id.textView2);
                if (this.labelText.getVisibility() == View.GONE) {
                    this.labelText.setVisibility(View.VISIBLE);
                }
                this.labelText = findViewById(R.id.textView21);
                if (this.labelText.getVisibility() == View.GONE) {
                    this.labelText.setVisibility(View.VISIBLE);
                }
                NumberPicker highPicker = findViewById(R.id.num_high);
                if (highPicker.getVisibility() == View.GONE) {
                    highPicker.setVisibility(View.VISIBLE);
                }
                numbersMode = true;
            } else {
                this.labelText = findViewById(R.id.textView2);
                if (this.labelText.getVisibility() == View.VISIBLE) {
                    this.labelText.setVisibility(View.GONE);
                }
                this.labelText = findViewById(R.id.textView21);
                if (this.labelText.getVisibility() == View.VISIBLE) {
                    this.labelText.setVisibility(View.GONE);
                }
                NumberPicker lowPicker = findViewById(R.id.num_low);
                if (lowPicker.getVisibility() == View.VISIBLE) {
                    lowPicker.setVisibility(View.GONE);
                }
                NumberPicker highPicker = findViewById(R.id.num_high);
                if (highPicker.getVisibility() == View.VISIBLE) {
                    highPicker.setVisibility(View.GONE);
                }
                // quotes are doubled so the option name stays inside the SQL string literal
                ArrayList userRows = this.database.queryRows(17, " where txtname = '" + this.gameModeName.replace("'", "''") + "'", " tbl_userdefined ", 2);
                if (!userRows.isEmpty()) {
                    // The stored list is one comma-separated string; for "a,b,c" the draw range
                    // becomes 0 to 2.
                    userEntries = ((String) userRows.get(0)).split("\\,");
                    if (userEntries.length > 0) {
                        higher = userEntries.length - 1;
                        lower = 0;
                    }
                }
            }
            NumberPicker powerballPicker = findViewById(R.id.num_pb);
            int powerballValue = powerballPicker.getValue();
            int powerballMax = powerballPicker.getMaxValue();
            int powerballMin = powerballPicker.getMinValue();
            boolean randomPowerball = ((CheckBox) findViewById(R.id.chk_fixed)).isChecked();

            if (((CheckBox) findViewById(R.id.chk_power)).isChecked()) {
                this.powerballEnabled = Boolean.TRUE;
            } else {
                this.powerballEnabled = Boolean.FALSE;
            }
            // drawCount first holds the span higher minus lower, one less than the number of
            // values in the range. When lower is not below higher, autoValue is higher minus
            // perGame, so drawCount equals perGame, and the pickers reset to the low minimum and
            // the high maximum: low 30, high 20 and 7 per game give autoValue 13 and drawCount 7,
            // and the new range runs from the low picker's min to the high picker's max.
            int drawCount;
            if (lower < higher) {
                drawCount = higher - lower;
            } else {
                int autoValue = higher - perGame;
                Toast.makeText(this, "Lowest number must be smaller then the hightest game number! Auto Value " + autoValue, Toast.LENGTH_SHORT).show();
                drawCount = higher - autoValue;
                NumberPicker lowPicker = findViewById(R.id.num_low);
                lower = lowPicker.getMinValue();
                lowPicker.setValue(lower);
                NumberPicker highPicker = findViewById(R.id.num_high);
                higher = highPicker.getMaxValue();
                highPicker.setValue(higher);
            }
            Boolean selectedShowGame;
            String selectedGroupName;
            Boolean selectedUnique;
            String selectedSep;
            // Restored flags apply only while the shown game came from a retrieved save; otherwise
            // the defaults are used.
            if (this.loadedFromSaved.booleanValue()) {
                selectedUnique = this.savedUniqueNumbers;
                selectedShowGame = this.savedShowGameNumbers;
                selectedGroupName = this.savedGroupName;
                selectedSep = this.savedNumberSeparator;
            } else {
                selectedUnique = this.defaultUniqueNumbers;
                selectedShowGame = this.defaultShowGameNumbers;
                selectedGroupName = this.defaultGroupName;
                selectedSep = this.defaultNumberSeparator;
            }
            // In unique mode a line cannot hold more distinct values than the range allows, so
            // when the span is below perGame the span becomes the count: low 1, high 5 and 7 per
            // game give span 4, so 4 numbers per line, and the per-game picker shows 4. In every
            // other case the line size is perGame.
            if (selectedUnique.booleanValue() && drawCount <= perGame - 1) {
                Toast.makeText(this, "Number per game equal to or < difference between selected lowest & highest values! Values adjust to " + drawCount, Toast.LENGTH_SHORT).show();

                NumberPicker perGamePicker = findViewById(R.id.num_per_game);
                // The picker moves only when drawCount lies within its min-to-max range; drawCount
                // stays reduced either way.
                if (drawCount > perGamePicker.getMinValue() - 1 && drawCount < perGamePicker.getMaxValue() + 1) {
                    perGamePicker.setValue(drawCount);
                }
            } else {
                drawCount = perGame;
            }
            // gameLine starts and ends with a comma, so searching for ",value," finds whole
            // entries only: ",5,12," contains ",12," but not ",2,".
            String gameLine = ",";
            // 1 when the drawn number is larger than every counted number so far and goes to the end
            int appendLast = 0;
            // A new Random is created for each game.
            for (int game = 0; game < numGame; game++) {
                Random random = new Random();
                int drawIndex = 0;
                int acceptedCount = 0;
                int insertIndex = 0;
                // The loop ends through the break once acceptedCount has reached drawCount minus
                // one and one more value is accepted, so each line gets exactly drawCount values;
                // a rejected duplicate moves drawIndex back, never below 0, and is not counted.
                // With drawCount of 0 or less the body never runs.
                while (drawIndex < drawCount) {
                    // nextInt(higher - lower + 1) + lower gives lower to higher inclusive: 1 and
                    // 45 give 1 to 45.
                    int drawn = random.nextInt((higher - lower) + 1) + lower;
                    // In user-defined mode the drawn number is an index into userEntries, and the
                    // entry's text is what goes into the line and the tallies.
                    String drawnText = numbersMode ? Integer.toString(drawn) : userEntries[drawn];
                    if (selectedUnique.booleanValue()) {
                        if (gameLine.contains("," + drawnText + ",")) {
                            drawIndex--;
                            if (drawIndex < 0) {
                                drawIndex = 0;
                            }
                            appendLast = 0;
                            continue;
                        }
                        gameLine = gameLine + drawnText + ",";
                        int found;
                        // Scans the tallies for the drawn text. In gameMode "0", insertIndex
                        // records the first entry whose value is not smaller than the draw, and
                        // appendLast is 1 while every entry seen so far is smaller. In the other
                        // mode every scanned index overwrites insertIndex, so it ends at the last
                        // entry. A match appends another copy of the value to that entry.
                        if (mainNumberCounts.size() > 0) {
                            int index = 0;
                            int positionFound = 0;
                            appendLast = 0;
                            while (true) {
                                if (index >= mainNumberCounts.size()) {
                                    found = 0;
                                    break;
                                }
                                String[] parts = ((String) mainNumberCounts.get(index)).split("\\^");
                                if (numbersMode) {
                                    if (positionFound == 0) {
                                        if (drawn > Integer.parseInt(parts[0])) {
                                            appendLast = 1;
                                        } else {
                                            insertIndex = index;
                                            appendLast = 0;
                                            positionFound = 1;
                                        }
                                    }
                                } else {
                                    insertIndex = index;
                                    appendLast = 0;
                                    positionFound = 1;
                                }
                                if (parts[0].equals(drawnText)) {
                                    mainNumberCounts.set(index, ((String) mainNumberCounts.get(index)) + drawnText + "^");
                                    found = 1;
                                    break;
                                }
                                index++;
                            }
                        } else {
                            mainNumberCounts.add(drawnText + "^");
                            found = 1;
                            appendLast = 0;
                        }
                        // A new value is inserted at insertIndex by appending it, writing it over
                        // insertIndex, then shifting each later entry one place right: [3^, 9^]
                        // with a draw of 5 gives insertIndex 1, then [3^,9^,5^], [3^,5^,5^], and
                        // finally [3^,5^,9^].
                        if (found == 0) {
                            if (appendLast == 0) {
                                mainNumberCounts.add(drawnText + "^");
                                String carried = (String) mainNumberCounts.get(insertIndex);
                                mainNumberCounts.set(insertIndex, drawnText + "^");
                                int index = insertIndex;
                                while (index < mainNumberCounts.size() - 1) {
                                    index++;
                                    String next = (String) mainNumberCounts.get(index);
                                    mainNumberCounts.set(index, carried);
                                    carried = next;
                                }
                            } else {
                                mainNumberCounts.add(drawnText + "^");
                            }
                        }
                        // The break comes before the increments below, so the last accepted value
                        // leaves drawIndex and acceptedCount unchanged.
                        if (acceptedCount == drawCount - 1) {
                            break;
                        }
                    } else {
                        // Same tallying as the unique branch, but a repeat within the line is kept
                        // and counted again.
                        gameLine = gameLine + drawnText + ",";
                        int found;
                        if (mainNumberCounts.size() > 0) {
                            int index = 0;
                            int positionFound = 0;
                            appendLast = 0;
                            while (true) {
                                if (index >= mainNumberCounts.size()) {
                                    found = 0;
                                    break;
                                }
                                String[] parts = ((String) mainNumberCounts.get(index)).split("\\^");
                                if (numbersMode) {
                                    if (positionFound == 0) {
                                        if (drawn > Integer.parseInt(parts[0])) {
                                            appendLast = 1;
                                        } else {
                                            insertIndex = index;
                                            appendLast = 0;
                                            positionFound = 1;
                                        }
                                    }
                                } else {
                                    insertIndex = index;
                                    appendLast = 0;
                                    positionFound = 1;
                                }
                                if (parts[0].equals(drawnText)) {
                                    mainNumberCounts.set(index, ((String) mainNumberCounts.get(index)) + drawnText + "^");
                                    found = 1;
                                    break;
                                }
                                index++;
                            }
                        } else {
                            mainNumberCounts.add(drawnText + "^");
                            found = 1;
                            appendLast = 0;
                        }
                        if (found == 0) {
                            if (appendLast == 0) {
                                mainNumberCounts.add(drawnText + "^");
                                String carried = (String) mainNumberCounts.get(insertIndex);
                                mainNumberCounts.set(insertIndex, drawnText + "^");
                                int index = insertIndex;
                                while (index < mainNumberCounts.size() - 1) {
                                    index++;
                                    String next = (String) mainNumberCounts.get(index);
                                    mainNumberCounts.set(index, carried);
                                    carried = next;
                                }
                            } else {
                                mainNumberCounts.add(drawnText + "^");
                            }
                        }
                        if (acceptedCount == drawCount - 1) {
                            break;
                        }
                    }
                    acceptedCount++;
                    drawIndex++;
                }
                // With chk_fixed checked, the extra ball is drawn at random within the num_pb
                // picker's range for each game; unchecked, every game gets the picker's current
                // value. The extra ball joins the line and is tallied in extraBallCounts in
                // ascending order, in the same way as the main numbers.
                if (this.powerballEnabled.booleanValue()) {
                    int extraBall;
                    if (randomPowerball) {
                        extraBall = new Random().nextInt((powerballMax - powerballMin) + 1) + powerballMin;
                        gameLine = gameLine + extraBall + ",";
                    } else {
                        gameLine = gameLine + powerballValue + ",";
                        extraBall = powerballValue;
                    }
                    int insertAt;
                    int found;
                    if (extraBallCounts.size() > 0) {
                        int index = 0;
                        int positionFound = 0;
                        insertAt = 0;
                        while (true) {
                            if (index >= extraBallCounts.size()) {
                                found = 0;
                                break;
                            }
                            String[] parts = ((String) extraBallCounts.get(index)).split("\\^");
                            if (positionFound == 0) {
                                if (extraBall > Integer.parseInt(parts[0])) {
                                    appendLast = 1;
                                } else {
                                    insertAt = index;
                                    appendLast = 0;
                                    positionFound = 1;
                                }
                            }
                            if (parts[0].equals(Integer.toString(extraBall))) {
                                extraBallCounts.set(index, ((String) extraBallCounts.get(index)) + extraBall + "^");
                                found = 1;
                                break;
                            }
                            index++;
                        }
                    } else {
                        extraBallCounts.add(extraBall + "^");
                        found = 1;
                        insertAt = 0;
                    }
                    if (found == 0) {
                        if (appendLast == 0) {
                            extraBallCounts.add(extraBall + "^");
                            String carried = (String) extraBallCounts.get(insertAt);
                            extraBallCounts.set(insertAt, extraBall + "^");
                            while (insertAt < extraBallCounts.size() - 1) {
                                insertAt++;
                                String next = (String) extraBallCounts.get(insertAt);
                                extraBallCounts.set(insertAt, carried);
                                carried = next;
                            }
                        } else {
                            extraBallCounts.add(extraBall + "^");
                        }
                    }
                }
                // An empty line "," is skipped. Otherwise the outer commas are trimmed, the line
                // is sorted unless sortOrder is "2", and the commas become the separator, or a
                // space when none is set. The extra ball is already in gameLine, so sorting places
                // it among the main numbers.
                if (!gameLine.equals(",")) {
                    if (gameLine.startsWith(",")) {
                        gameLine = gameLine.substring(1);
                    }

                    if (gameLine.endsWith(",")) {
                        gameLine = gameLine.substring(0, gameLine.length() - 1);
                    }
                    if (!this.sortOrder.equals("2")) {
                        gameLine = sortNumbers(gameLine);
                    }
                    String lineText;
                    if (!selectedSep.equals("")) {
                        lineText = gameLine.replace(",", selectedSep);
                    } else {
                        lineText = gameLine.replace(",", " ");
                    }
                    // Game indexes start at 0: group "G", game 0 and separator "-" give "G0 :
                    // 3-12-25".
                    if (selectedShowGame.booleanValue()) {
                        results.add(selectedGroupName + game + " : " + lineText);
                    } else {
                        results.add(selectedGroupName + lineText);
                    }
                    // Reset for the next game.
                    gameLine = ",";
                }
            }
            // Main-number percentages are counts over all main draws, numGame times drawCount:
            // with 10 games of 7 numbers, a value drawn 3 times shows 3/70, formatted as 4.29.
            if (mainNumberCounts.size() > 0) {
                int numGameMax = numGame * drawCount;
                statRows.add("Number Stats (Excluding Extra Ball Number)");
                statRows.add("Number,Number Count,(%)");
                int totalCount = 0;
                double totalPercentage = 0.0d;
                for (int l = 0; l < mainNumberCounts.size(); l++) {
                    // The caret split returns one element per draw, so its length is the count.
                    String[] s = ((String) mainNumberCounts.get(l)).split("\\^");
                    double percentage = ((double) s.length) / numGameMax * 100.0d;
                    statRows.add(s[0] + "     ,     " + s.length + "     ,     " + String.format("%.2f", Double.valueOf(percentage)));
                    totalCount = totalCount + s.length;
                    totalPercentage += percentage;
                }
                statRows.add("Overall Number count : " + totalCount + " Overall % : " + String.format("%.2f", Double.valueOf(totalPercentage)));
                if (extraBallCounts.size() > 0) {
                    statRows.add("ExtraBall Number Stats only");
                    statRows.add("ExtraBall Number, Count , (%) ");
                    int extraTotalCount = 0;
                    double extraTotalPercentage = 0.0d;
                    for (int l = 0; l < extraBallCounts.size(); l++) {
                        String[] s = ((String) extraBallCounts.get(l)).split("\\^");
                        // Extra-ball percentages divide by numGame, since each game has one extra
                        // ball: a value drawn twice in 10 games shows 20.00.
                        double percentage = ((double) s.length) / numGame * 100.0d;
                        statRows.add(s[0] + "     ,     " + s.length + "    ,     " + String.format("%.2f", Double.valueOf(percentage)));
                        extraTotalCount = extraTotalCount + s.length;
                        extraTotalPercentage += percentage;
                    }
                    statRows.add("PowerBall overall Number count : " + extraTotalCount + " Overall % : " + String.format("%.2f", Double.valueOf(extraTotalPercentage)));
                }
            }
            // With no lines, a two-line notice is shown, and nothing is saved or written back.
            if (results.isEmpty()) {
                results.add("No results possible,Alter data values,try again");
                results.add("");
            } else {
                // The values actually used, including a reset range or a reduced per-game count,
                // are written back to tbl_numberdefaults with an empty where argument.
                ContentValues values = new ContentValues();
                values.put("num_low_value", Integer.valueOf(lower));
                values.put("num_high_value", Integer.valueOf(higher));
                values.put("num_per_game_value", Integer.valueOf(drawCount));
                values.put("num_game_value", Integer.valueOf(numGame));
                values.put("powerballdef", Integer.valueOf(powerballValue));
                this.database.update("tbl_numberdefaults", values, "", null);
                resultsList.setAdapter(new ArrayAdapter(this, R.layout.pass_txt_view, results));
                // The previous autosave is deleted from both tables before saveGameRows silently
                // writes the new one under temp00, which loadTempGame restores on resume.
                String[] tempGame = {"temp00"};
                this.database.delete("tbl_gamessaved", "gamename = ? ", tempGame);
                this.database.delete("tbl_stats", "gamename = ? ", tempGame);
                saveGameRows(tempGame[0], false);
            }
            // After a fresh run the screen no longer holds a retrieved game, so saving is allowed
            // again and the default flags apply next time.
            this.loadedFromSaved = Boolean.FALSE;
            if (this.showStatsPopup.booleanValue()) {
                // btn_view_stats does not use its View argument.
                btn_view_stats((Button) findViewById(R.id.btn_vw_res));
            }
            swipeRefresh.setRefreshing(false);
        } catch (Exception e) {
            showMessage("Error ! generating data!");
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Looks up the status TextView on first use, so it also works when called before onCreate has
     * assigned issueText, as long as the layout is already set.
     */
    public final void showMessage(String message) {
        if (this.issueText == null) {
            this.issueText = findViewById(R.id.txt_issuem);
        }
        this.issueText.setText(message);
    }

    /**
     * Yes hands over to ExportClickListener with code 0; No uses CancelListener code 6.
     */
    public final void showExportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Copy/save/Send ?");
        builder.setPositiveButton("yes", new ExportClickListener(this, 0));
        builder.setNegativeButton("No", new CancelListener(6));
        builder.create().show();
    }

    /**
     * Copies spinnerOptions into the spinnerItems array and makes it the option spinner's adapter,
     * using the same text layout for the closed spinner and its drop-down.
     */
    public final void fillGameSpinner() {
        try {
            this.spinnerItems = new String[this.spinnerOptions.size()];
            for (int j = 0; j < this.spinnerOptions.size(); j++) {
                this.spinnerItems[j] = (String) this.spinnerOptions.get(j);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_txt_1, this.spinnerItems);
            adapter.setDropDownViewResource(R.layout.spinner_txt_1);
            this.optionSpinner.setAdapter(adapter);
        } catch (Exception e) {
            showMessage("Error! main fill func down!" + e.getMessage());
        }
    }
}
