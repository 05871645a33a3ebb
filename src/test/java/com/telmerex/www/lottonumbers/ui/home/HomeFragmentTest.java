/*
 * Robolectric tests of the home page's number generator, reached through the real start-up path.
 * The splash launcher prepares the database, its next-activity intent is used to build MainDraw,
 * and the HomeFragment found in nav_host is then driven through its pickers, buttons and dialogs.
 * The tests read the fragment's fields (results, statsLines, powerBallBuckets, database) directly
 * and check saved games and defaults through queryRows. Most actions are followed by idle(), so
 * dialogs, spinner selections and resumes take effect before the next check. numbersOf assumes
 * result rows shaped 'label : a,b,c'.
 */
package com.telmerex.www.lottonumbers.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.MainDraw;
import com.telmerex.www.lottonumbers.splash;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.CesdLottoDatabase;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainDraw> controller;
    private HomeFragment home;

    @Before
    public void start() {
        com.telmerex.www.lottonumbers.Screens.forgetSharedFolders();
        // the launcher prepares the database and hands on to the drawer
        splash launcher = Robolectric.buildActivity(splash.class).setup().get();
        // The splash's next started activity must be MainDraw. That same intent is used to build
        // MainDraw, so any extras the launcher put on it are passed on.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainDraw.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainDraw.class, next).setup();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host);
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper. Robolectric's paused looper otherwise leaves
        // posted work, such as spinner selection callbacks and dialog button handlers, undone.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int id, int value) {
        ((NumberPicker) home.rootView.findViewById(id)).setValue(value);
    }

    /**
     * Returns the newest dialog Robolectric has recorded. That is the button's dialog only if the
     * click actually showed one; otherwise an older dialog comes back.
     */
    private AlertDialog clickForDialog(int button) {
        home.rootView.findViewById(button).performClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Takes what follows the first ' : ' and splits it on commas, so 'x : 3,17,40' gives [3, 17,
     * 40]. A row using another separator, such as '3-17-40', comes back as a single entry.
     */
    private static List<String> numbersOf(Object row) {
        return Arrays.asList(((String) row).split(" : ")[1].split(","));
    }

    @Test
    public void goGeneratesUniqueGamesInTheRange() {
        // The range 5 to 15 holds 11 candidates, enough for 6 distinct numbers in each of the 4
        // games.
        pick(R.id.num_low, 5);
        pick(R.id.num_high, 15);
        pick(R.id.num_per_game, 6);
        pick(R.id.num_game, 4);
        home.rootView.findViewById(R.id.btn_go).performClick();

        assertEquals(4, home.results.size());
        for (Object row : home.results) {
            List<String> numbers = numbersOf(row);
            assertEquals(6, numbers.size());
            // A set of the same size as the list means no number repeats within a game.
            assertEquals(6, new HashSet<>(numbers).size());
            for (String n : numbers) {
                int v = Integer.parseInt(n);
                assertTrue(v + " in 5..15", v >= 5 && v <= 15);
            }
        }
        assertFalse(home.statsLines.isEmpty());
        // the run is kept as temp00 and shown again when the page resumes
        Object first = home.results.get(0);
        int stats = home.statsLines.size();
        // Pausing and resuming reloads the page. The same first row and the same stats count show
        // that the run was restored, not regenerated.
        controller.pause().resume();
        idle();
        assertEquals(4, home.results.size());
        assertEquals(first, home.results.get(0));
        assertEquals(stats, home.statsLines.size());
    }

    @Test
    public void aUserListIsDrawnInsteadOfNumbers() {
        Spinner option = home.rootView.findViewById(R.id.spn_option);
        // Option 1 is the Alphabet list.
        option.setSelection(1);
        idle();
        assertEquals("Alphabet", option.getSelectedItem());
        pick(R.id.num_game, 3);
        home.rootView.findViewById(R.id.btn_go).performClick();
        assertEquals(3, home.results.size());
        assertDrawnFromAlphabet(option);
        // a list draws all its entries but one; a letter drawn twice is drawn again
        for (Object row : home.results) {
            // Alphabet has 26 entries, so each row must hold 25 distinct letters.
            assertEquals(row.toString(), 25, new HashSet<>(numbersOf(row)).size());
        }

        // the list comes back with the run when the page resumes, and with a saved game
        controller.pause().resume();
        idle();
        home.rootView.findViewById(R.id.btn_go).performClick();
        assertDrawnFromAlphabet(option);
        AlertDialog save = clickForDialog(R.id.btn_save1);
        ((EditText) save.findViewById(R.id.file_name)).setText("Letters");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The option is switched back to Numbers, so opening the saved game must itself bring
        // Alphabet back.
        option.setSelection(0);
        idle();
        Spinner saved = home.rootView.findViewById(R.id.spnsavedfiles);
        // Position 1 of spnsavedfiles is the game just saved.
        saved.setSelection(1);
        idle();
        home.rootView.findViewById(R.id.btn_go).performClick();
        assertDrawnFromAlphabet(option);
    }

    private void assertDrawnFromAlphabet(Spinner option) {
        assertEquals("Alphabet", option.getSelectedItem());
        // Since Java 8, split("") yields no leading empty string, so this gives exactly the 26
        // single letters.
        Set<String> letters = new HashSet<>(Arrays.asList("ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("")));
        for (Object row : home.results) {
            assertTrue(row.toString(), letters.containsAll(numbersOf(row)));
        }
    }

    @Test
    public void randomExtraBallStaysInItsRange() {
        // without stored defaults the page falls back to its own extra-ball range, 1 to 15
        new CesdLottoDatabase(home.activity).delete("tbl_numberdefaults", "", null);
        home.loadDefaults();
        NumberPicker extra = home.rootView.findViewById(R.id.num_pb);
        assertEquals(1, extra.getMinValue());
        assertEquals(15, extra.getMaxValue());
        ((CheckBox) home.rootView.findViewById(R.id.chk_power)).setChecked(true);
        ((CheckBox) home.rootView.findViewById(R.id.chk_fixed)).setChecked(true);
        home.generateNumbers();
        assertFalse(home.powerBallBuckets.isEmpty());
        for (Object bucket : home.powerBallBuckets) {
            // The ball is the first '^'-separated field of a bucket entry, so '7^...' gives 7.
            int ball = Integer.parseInt(bucket.toString().split("\\^")[0]);
            assertTrue(bucket.toString(), ball >= 1 && ball <= 15);
        }
        assertEquals(8, numbersOf(home.results.get(0)).size());
    }

    @Test
    public void saveOpenAndDeleteAGame() {
        home.generateNumbers();
        // Copying to a new list keeps this first run, whatever happens to results later.
        List<Object> shown = Arrays.asList(home.results.toArray());
        AlertDialog save = clickForDialog(R.id.btn_save1);
        ((EditText) save.findViewById(R.id.file_name)).setText("Friday");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Saved as : Friday", ((TextView) home.rootView.findViewById(R.id.txt_issuem)).getText().toString());

        // A second run changes what is shown, so getting the first run back proves the saved game
        // was opened.
        home.generateNumbers();
        Spinner saved = home.rootView.findViewById(R.id.spnsavedfiles);
        assertEquals("Friday", saved.getItemAtPosition(1));
        saved.setSelection(1);
        idle();
        assertEquals(shown, Arrays.asList(home.results.toArray()));
        assertTrue(home.loadedFromSaved);

        // a game opened from a save is not saved again
        home.rootView.findViewById(R.id.btn_save1).performClick();
        assertTrue(((TextView) home.rootView.findViewById(R.id.txt_issuem)).getText().toString().startsWith("Can not save"));

        // Confirming the delete clears the shown results and removes the game's rows from both
        // tbl_gamessaved and tbl_stats.
        AlertDialog confirm = clickForDialog(R.id.btn_delete1);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.results.isEmpty());
        assertTrue(home.database.queryRows(17, " where gamename = 'Friday'", "tbl_gamessaved", 11).isEmpty());
        assertTrue(home.database.queryRows(17, " where gamename = 'Friday'", "tbl_stats", 2).isEmpty());

        // a save the database refuses is reported
        home.generateNumbers();
        // The trigger makes every insert into tbl_gamessaved abort, so the page takes its error
        // path. Robolectric gives each test fresh app data, so the trigger does not outlive this
        // test.
        home.database.getWritableDatabase().execSQL("CREATE TRIGGER full BEFORE INSERT ON tbl_gamessaved BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        save = clickForDialog(R.id.btn_save1);
        ((EditText) save.findViewById(R.id.file_name)).setText("Saturday");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Error in saving data!", ((TextView) home.rootView.findViewById(R.id.txt_issuem)).getText().toString());
    }

    @Test
    public void theLastRunOfAnOpenedGameKeepsItsSeparator() {
        android.content.ContentValues sep = new android.content.ContentValues();
        sep.put("numbersep", "-");
        // The empty where clause sets '-' as the separator in every defaults row. loadDefaults
        // then makes the next run use it.
        home.database.update("tbl_numberdefaults", sep, "", null);
        home.loadDefaults();
        home.generateNumbers();
        AlertDialog save = clickForDialog(R.id.btn_save1);
        ((EditText) save.findViewById(R.id.file_name)).setText("Dashes");
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        sep.put("numbersep", ",");
        home.database.update("tbl_numberdefaults", sep, "", null);
        // The separator goes back to ',' before the game is opened, so a '-' in the next run can
        // only come from the saved game.
        home.loadDefaults();
        ((Spinner) home.rootView.findViewById(R.id.spnsavedfiles)).setSelection(1);
        idle();
        home.generateNumbers();
        assertTrue((String) home.results.get(0), ((String) home.results.get(0)).contains("-"));
        // temp00 holds the latest run, and its column 21 must still hold the game's '-'.
        assertEquals("-", home.database.queryRows(17, " where gamename = 'temp00'", "tbl_gamessaved", 21).get(0));
    }

    @Test
    public void statsDialogAndCsvExport() {
        home.generateNumbers();
        AlertDialog stats = clickForDialog(R.id.btn_vw_res);
        // The stats dialog shows two lists: one entry per result in android.R.id.list, and one per
        // stats line in lst_stats_dialog.
        assertEquals(home.results.size(), ((ListView) stats.findViewById(android.R.id.list)).getAdapter().getCount());
        assertEquals(home.statsLines.size(), ((ListView) stats.findViewById(R.id.lst_stats_dialog)).getAdapter().getCount());

        home.rootView.findViewById(R.id.btn_opts).performClick();
        // btn_opts starts a chooser. The actual send intent travels inside it as EXTRA_INTENT and
        // carries the CSV's content URI as EXTRA_STREAM.
        Intent chooser = shadowOf(home.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://com.telmerex.lottonumbers.lottonumbersfree.fileprovider/lotstats/Game_"));
        java.io.File file = new java.io.File(home.activity.getExternalFilesDir("/lotstats"), uri.getLastPathSegment());
        String csv = new String(readAll(file));
        // The CSV lines end in CRLF, so splitting on \r\n gives the header at 0 and the values row
        // at 1.
        String[] lines = csv.split("\r\n");
        assertTrue(lines[0].startsWith("Date of Game,Low Value,High Value"));
        // the values row holds the pickers' values: low 1, high 45, 7 per game, 25 games
        assertTrue(lines[1], lines[1].endsWith(",1,45,7,25,true,0,0"));
        assertTrue(csv.contains((String) home.results.get(0)));
    }

    private static byte[] readAll(java.io.File file) {
        try {
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            // Wrapping the IOException in an AssertionError fails the test with its cause, without
            // the callers having to declare throws.
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsDialogStoresRangesAndFlags() {
        AlertDialog settings = clickForDialog(R.id.btn_settings);
        assertEquals("45", ((EditText) settings.findViewById(R.id.ed_num_lowmax)).getText().toString());
        ((EditText) settings.findViewById(R.id.ed_num_lowmax)).setText("30");
        ((EditText) settings.findViewById(R.id.ed_num_highmax)).setText("30");
        // text that is not a whole number keeps the stored value
        ((EditText) settings.findViewById(R.id.ed_num_lowhmin)).setText("-");
        ((EditText) settings.findViewById(R.id.num_gamemax)).setText("99999999999");
        ((CheckBox) settings.findViewById(R.id.chk_popup)).setChecked(true);
        // 99999999999 is beyond int's 2,147,483,647, so it does not parse and the stored 50 is
        // kept.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(30, ((NumberPicker) home.rootView.findViewById(R.id.num_high)).getMaxValue());
        assertTrue(home.autoExport);
        String[] row = ((String) home.database.queryRows(16, "", "tbl_numberdefaults", 0).get(0)).split("\\|");
        assertEquals("30", row[1]);
        // Columns 0 and 7 keep their stored 1 and 50, while column 24, the popup flag, becomes 1.
        assertEquals("1", row[0]);
        assertEquals("50", row[7]);
        assertEquals("1", row[24]);
        // with the popup on, generating shows the stats dialog
        home.generateNumbers();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void helpShowsTheInstructions() {
        AlertDialog help = clickForDialog(R.id.btn_info);
        assertEquals(home.getString(R.string.lb_insturcts),
                ((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());
    }
}
