/*
 * Checks the screen's upload and download of games against a local GamesService on a port the
 * system chooses, passing the service address to the app through the games.service.url system
 * property. Each test starts a game with the SudokuGamesTest helpers, uploads through the load
 * dialog or downloads with the download button, and then waits for the background task to change
 * the issue line. Results are read from that issue text and from the screen's database tables.
 */
package com.telmerex.www.lottonumbers;

import static com.telmerex.www.lottonumbers.Screens.idle;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import games.GamesService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Upload and download against the stand-in of the games service, on a free local port. */
@RunWith(RobolectricTestRunner.class)
public class SudokuWebSyncTest {
    private GamesService games;
    private Sudoku sudoku;

    @Before
    public void start() throws Exception {
        // Port 0 lets GamesService take a free port, which port() reads back to build the URL.
        games = new GamesService(0);
        System.setProperty("games.service.url", "http://127.0.0.1:" + games.port() + "/units.asmx");
        sudoku = SudokuGamesTest.openSudoku();
    }

    @After
    public void stop() {
        games.stop();
        // Cleared after each test so a stopped service's address does not reach later tests.
        System.clearProperty("games.service.url");
    }

    private String issue() {
        return ((TextView) sudoku.findViewById(R.id.txt_issue)).getText().toString();
    }

    /** Waits for the background task to report back on the screen. */
    private String waitForIssue(String before) throws InterruptedException {
        // Polls for up to 20 s; an answer counts only once the issue text differs from before and
        // the progress bar is gone, so a message shown while the bar is still up is skipped.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (!issue().equals(before) && sudoku.findViewById(R.id.progressBar1).getVisibility() == View.GONE) {
                return issue();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer; the screen shows: " + issue());
    }

    private AlertDialog loadDialog() {
        sudoku.findViewById(R.id.txt_upload).performClick();
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Ticking chk_upload turns the load dialog into an upload; the word and number stay empty for
     * a Sudoku.
     */
    private String upload(String word, String number) throws InterruptedException {
        AlertDialog dialog = loadDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_upload)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.txtword)).setText(word);
        ((EditText) dialog.findViewById(R.id.txtnum)).setText(number);
        // The issue text is taken before confirming, so waitForIssue can tell the new answer from
        // the old one.
        String before = issue();
        ok(dialog);
        return waitForIssue(before);
    }

    private String download() throws InterruptedException {
        String before = issue();
        sudoku.findViewById(R.id.btn_download).performClick();
        return waitForIssue(before);
    }

    @Test
    public void anUploadedSudokuComesBackWithItsNumberAndCanBePlayed() throws Exception {
        SudokuGamesTest.start(sudoku, "Sudoku", "Fair", "2x2", "Numbers");
        // The upload answer carries 500, and the download then stores that value as isolution on
        // the game's rows.
        assertEquals("0-500-Game uploaded", upload("", ""));
        assertEquals("Updating games ....", download());
        assertEquals("[4]", sudoku.database.queryRows(20, "", "select count(*) from tbl_suokudo where isolution = 500", 0).toString());

        AlertDialog load = loadDialog();
        Spinner games = load.findViewById(R.id.spinload);
        // Position 1 reads as the game's number, its size and its level.
        games.setSelection(1);
        assertEquals("500 - 2 Fair", games.getSelectedItem());
        ok(load);
        ok((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()); // the game in progress is dropped
        assertEquals(16, sudoku.answers.size());
        SudokuGamesTest.solve(sudoku);
    }

    @Test
    public void uploadedWordsAndNumbersAreDownloaded() throws Exception {
        SudokuGamesTest.start(sudoku, "Word game", "5", null, null);
        // The word upload answers 0-1 and the number upload 0-2; downloads then store them under
        // ssytem 1 and 2.
        assertEquals("0-1", upload("zebra", ""));
        assertEquals("Updating games ....", download());
        assertEquals("[zebra]", sudoku.database.queryRows(20, "", "select gword from tbl_wordguess where ssytem = 1", 0).toString());
        // the downloaded word is offered to play
        Spinner words = loadDialog().findViewById(R.id.spinload);
        assertEquals("1 - 5", words.getItemAtPosition(1));

        SudokuGamesTest.start(sudoku, "Number game", "6", null, null);
        assertEquals("0-2", upload("", "123456"));
        assertEquals("Updating games ....", download());
        assertEquals("[123456]", sudoku.database.queryRows(20, "", "select gword from tbl_wordguess where ssytem = 2", 0).toString());
        // the word downloaded before is kept, and both are offered to play
        assertEquals("[zebra]", sudoku.database.queryRows(20, "", "select gword from tbl_wordguess where ssytem = 1", 0).toString());
        assertEquals("2 - 6", ((Spinner) loadDialog().findViewById(R.id.spinload)).getItemAtPosition(1));
        SudokuGamesTest.start(sudoku, "Word game", "5", null, null);
        assertEquals("1 - 5", ((Spinner) loadDialog().findViewById(R.id.spinload)).getItemAtPosition(1));
        // A download with nothing new reports that there is no data.
        assertEquals("No Data to Update ....!", download());
    }

    @Test
    public void anUnreachableServiceIsReported() throws Exception {
        // The service is stopped before any request, so the screen can only report the connection
        // error.
        games.stop();
        SudokuGamesTest.start(sudoku, "Sudoku", "Fair", "2x2", "Numbers");
        assertEquals("error!Connecting .... Check internet connection.", download());
    }
}
