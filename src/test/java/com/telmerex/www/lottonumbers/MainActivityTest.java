/*
 * Exercises the main lottery screen: generating games, keeping the last run across a restart, and
 * saving, opening and deleting named games. It also covers a refused save, export as CSV, the
 * quick settings dialog, defaults when none are stored, and the help and menu actions. Each test
 * starts from a freshly prepared database via Screens.start. Several tests change rows directly
 * through main.database and then call loadNumberDefaults, because the screen does not notice such
 * changes by itself.
 */
package com.telmerex.www.lottonumbers;

import static com.telmerex.www.lottonumbers.Screens.chosen;
import static com.telmerex.www.lottonumbers.Screens.click;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void open() {
        main = Screens.start(MainActivity.class);
    }

    /**
     * txt_issuem is where the screen reports outcomes such as a retrieved file or a failed save.
     */
    private String status() {
        return ((TextView) main.findViewById(R.id.txt_issuem)).getText().toString();
    }

    @Test
    public void goGeneratesGamesKeptAsTheLastRun() {
        ((NumberPicker) main.findViewById(R.id.num_low)).setValue(10);
        ((NumberPicker) main.findViewById(R.id.num_high)).setValue(20);
        ((NumberPicker) main.findViewById(R.id.num_game)).setValue(3);
        // Draws 3 games from 10 to 20 inclusive.
        main.findViewById(R.id.btn_go).performClick();
        assertEquals(3, main.results.size());
        for (Object row : main.results) {
            // Each row reads as a label, then " : ", then the numbers separated by commas.
            List<String> numbers = Arrays.asList(row.toString().split(" : ")[1].split(","));
            // Seven distinct numbers per game, the stored default count.
            assertEquals(7, new HashSet<>(numbers).size());
            for (String n : numbers) {
                assertTrue(row.toString(), Integer.parseInt(n) >= 10 && Integer.parseInt(n) <= 20);
            }
        }
        // the run comes back on resume, with its stats once
        List<Object> shown = new ArrayList<>(main.results);
        int stats = main.statRows.size();
        // A second screen is built without Screens.start, so it sees the database as the first
        // screen left it.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // The pause and resume must not add the stats rows a second time.
        again.pause().resume();
        // Both sides are copied to ArrayList, so only the contents are compared.
        assertEquals(shown, new ArrayList<>(again.get().results));
        assertEquals(stats, again.get().statRows.size());
    }

    @Test
    public void aUserListComesBackWithTheRunAndWithASavedGame() {
        ((Spinner) main.findViewById(R.id.spn_option)).setSelection(1);
        Screens.idle();
        main.findViewById(R.id.btn_go).performClick();
        AlertDialog save = click(main.findViewById(R.id.btn_save1));
        ((EditText) save.findViewById(R.id.file_name)).setText("Letters");
        ok(save);

        // A new screen restores the option of the last run as well as the run itself.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        again.findViewById(R.id.btn_go).performClick();
        assertDrawnFromAlphabet(again);
        ((Spinner) again.findViewById(R.id.spn_option)).setSelection(0);
        Screens.idle();
        // Confirming the open dialog loads the game it preselects.
        ok(click(again.findViewById(R.id.btn_retrieve1)));
        again.findViewById(R.id.btn_go).performClick();
        assertDrawnFromAlphabet(again);
    }

    private static void assertDrawnFromAlphabet(MainActivity screen) {
        assertEquals("Alphabet", ((Spinner) screen.findViewById(R.id.spn_option)).getSelectedItem());
        for (Object row : screen.results) {
            // Every value in a row must be a single capital letter, for example "A,Q,Z".
            assertTrue(row.toString(), row.toString().split(" : ")[1].matches("[A-Z](,[A-Z])*"));
        }
    }

    @Test
    public void saveOpenAndDeleteAGame() {
        main.generateNumbers();
        List<Object> saved = new ArrayList<>(main.results);
        AlertDialog save = click(main.findViewById(R.id.btn_save1));
        ((EditText) save.findViewById(R.id.file_name)).setText("Week 1");
        // The second generateNumbers replaces the shown games, so the later comparison proves the
        // retrieve restored the saved ones.
        ok(save);
        main.generateNumbers();

        AlertDialog open = click(main.findViewById(R.id.btn_retrieve1));
        Spinner names = open.findViewById(R.id.gam_names);
        // The only saved game is the one preselected.
        assertEquals("Week 1", names.getSelectedItem());
        ok(open);
        assertEquals(saved, new ArrayList<>(main.results));
        assertEquals("File Week 1 successfully retrieved.", status());

        main.showSaveDialog();
        // Once a saved game is open, saving it again is refused.
        assertTrue(status().startsWith("Can not save"));

        ok(click(main.findViewById(R.id.btn_delete1)));
        // Deleting the open game also clears the shown games.
        assertTrue(main.results.isEmpty());
        assertTrue(main.database.queryRows(17, " where gamename = 'Week 1'", "vw_gamename", 0).isEmpty());
    }

    @Test
    public void aSaveTheDatabaseRefusesIsReported() {
        main.generateNumbers();
        // The SQLite trigger aborts every insert into tbl_gamessaved, so saving reaches its error
        // path.
        main.database.getWritableDatabase().execSQL("CREATE TRIGGER full BEFORE INSERT ON tbl_gamessaved BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        AlertDialog save = click(main.findViewById(R.id.btn_save1));
        ((EditText) save.findViewById(R.id.file_name)).setText("Week 2");
        ok(save);
        assertEquals("Error in saving data!", status());
    }

    @Test
    public void theLastRunOfAnOpenedGameKeepsItsSeparator() {
        android.content.ContentValues sep = new android.content.ContentValues();
        sep.put("numbersep", "-");
        main.database.update("tbl_numberdefaults", sep, "", null);
        // The defaults are re-read because the row was changed behind the screen's back.
        main.loadNumberDefaults();
        main.generateNumbers();
        AlertDialog save = click(main.findViewById(R.id.btn_save1));
        ((EditText) save.findViewById(R.id.file_name)).setText("Dashes");
        ok(save);
        sep.put("numbersep", ",");
        main.database.update("tbl_numberdefaults", sep, "", null);
        main.loadNumberDefaults();
        // The game saved with "-" is opened while the default separator is already back to ",".
        ok(click(main.findViewById(R.id.btn_retrieve1)));
        main.generateNumbers();
        assertTrue(main.results.get(0).toString(), main.results.get(0).toString().contains("-"));
        // The last-run row written after the open also stores "-".
        assertEquals("-", main.database.queryRows(17, " where gamename = 'temp00'", "tbl_gamessaved", 21).get(0));
    }

    @Test
    public void exportSharesTheGameAsCsvText() {
        main.generateNumbers();
        ok(click(main.findViewById(R.id.btn_opts)));
        String csv = chosen(main).getStringExtra(Intent.EXTRA_TEXT);
        // Lines end in CRLF; the first is the header and the second the game's settings.
        String[] lines = csv.split("\r\n");
        assertEquals("Date of Game,Low Value,High Value,Numbers per Game,Number of Games,Unique Numbers,ExtraBall,RandomBall", lines[0]);
        // low 1, high 45, 7 a game and 25 games, as the pickers show
        assertTrue(lines[1], lines[1].endsWith(",1,45,7,25,true,0,0"));
        // Rows are written with the same text the screen shows.
        assertTrue(csv.contains(main.results.get(0).toString()));
    }

    @Test
    public void quickSettingsAreStoredAndApplied() {
        AlertDialog settings = click(main.findViewById(R.id.btn_settings));
        // The dialog opens with the stored low maximum.
        assertEquals("45", ((EditText) settings.findViewById(R.id.ed_num_lowmax)).getText().toString());
        ((EditText) settings.findViewById(R.id.num_gamemax)).setText("12");
        ((EditText) settings.findViewById(R.id.ed_num_lowhmin)).setText("-"); // not a number: kept
        ok(settings);
        // Confirming applies the new games maximum to the picker straight away.
        assertEquals(12, ((NumberPicker) main.findViewById(R.id.num_game)).getMaxValue());
        // The eighth field of the defaults row holds the games maximum, as set above.
        assertEquals("12", main.database.queryRows(16, "", "tbl_numberdefaults", 0).get(0).toString().split("\\|")[7]);
    }

    @Test
    public void withoutStoredDefaultsTheExtraBallRangeIsOneToFifteen() {
        main.database.delete("tbl_numberdefaults", "", null);
        // With the defaults row gone, loading falls back to an extra-ball range of 1 to 15.
        main.loadNumberDefaults();
        NumberPicker extra = main.findViewById(R.id.num_pb);
        assertEquals(1, extra.getMinValue());
        assertEquals(15, extra.getMaxValue());
    }

    @Test
    public void helpAndTheMenuOpenTheirScreens() {
        AlertDialog help = click(main.findViewById(R.id.btn_info));
        assertEquals(main.getString(R.string.lb_insturcts), ((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_historyfwd));
        // The menu item starts Settings directly, with no chooser.
        assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_pri));
        // This menu item goes through a chooser, whose inner intent carries lb_link_pri as its
        // data.
        assertEquals(main.getString(R.string.lb_link_pri), chosen(main).getDataString());
    }
}
