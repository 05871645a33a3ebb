/*
 * Plays the puzzle screen's games through its keys, board and dialogs: Sudoku in several sizes and
 * styles, tic-tac-toe against the phone or for two players, and the word and number guessing
 * games. start runs the new-game flow, accepting a prompt to drop the game in progress when one
 * appears. Sudoku moves are made by pressing a symbol key and then tapping a cell. In
 * sudoku.board, "y" marks an empty cell, while sudoku.answers holds each cell's solution as a
 * digit string. Every helper idles after a click, so the board and dialogs have caught up before
 * they are read.
 */
package com.telmerex.www.lottonumbers;

import static com.telmerex.www.lottonumbers.Screens.idle;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SudokuGamesTest {
    private Sudoku sudoku;

    /** Binds the music service the way the screen binds it, then opens the screen. */
    static Sudoku openSudoku() {
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        return Screens.start(Sudoku.class);
    }

    @Before
    public void open() {
        sudoku = openSudoku();
    }

    /**
     * The first matching label is chosen; a missing label fails the test rather than leaving the
     * old choice.
     */
    private static void pick(View layout, int spinner, String value) {
        Spinner s = layout.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).toString().equals(value)) {
                s.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    /**
     * Idles first, so a dialog posted by the last action is already showing.
     */
    private static AlertDialog latest() {
        idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** New game, then the start dialog, as a player chooses it. */
    static void start(Sudoku sudoku, String game, String level, String size, String style) {
        sudoku.findViewById(R.id.txt_go).performClick();
        AlertDialog dialog = latest();
        // A dialog with a message is the prompt about the current game; the start dialog itself
        // has a custom view instead.
        if (shadowOf(dialog).getMessage() != null) {
            ok(dialog); // the game in progress is dropped
            dialog = latest();
        }
        View layout = shadowOf(dialog).getView();
        pick(layout, R.id.spingame, game);
        pick(layout, R.id.spindecs, level);
        // Games other than Sudoku have no size or style, so callers pass null and these spinners
        // are left alone.
        if (size != null) {
            pick(layout, R.id.spinsize, size);
            pick(layout, R.id.spinstyle, style);
        }
        ok(dialog);
    }

    private void start(String game, String level, String size, String style) {
        start(sudoku, game, level, size, style);
    }

    private void key(int id) {
        sudoku.findViewById(id).performClick();
        idle();
    }

    /**
     * Goes through the recycler's view holder; a cell that is not laid out has none, and the call
     * throws.
     */
    private void tap(int cell) {
        sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.performClick();
        idle();
    }

    private String cellText(int cell) {
        return ((TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView.findViewById(R.id.info_text)).getText().toString();
    }

    private String status(int id) {
        return ((TextView) sudoku.findViewById(id)).getText().toString();
    }

    /**
     * The digits 1 to 9 index their own keys, so SYMBOL_KEYS[3] is txt_3.
     */
    private static final int[] SYMBOL_KEYS = {0, R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5,
            R.id.txt_6, R.id.txt_7, R.id.txt_8, R.id.txt_9};

    /**
     * Indexed by digits 0 to 9, as the number game needs.
     */
    private static final int[] SYMBOL_KEYS_WITH_ZERO = {R.id.txt_0, R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4,
            R.id.txt_5, R.id.txt_6, R.id.txt_7, R.id.txt_8, R.id.txt_9};

    private List<Integer> emptyCells() {
        List<Integer> empty = new ArrayList<>();
        for (int i = 0; i < sudoku.board.size(); i++) {
            if (sudoku.board.get(i).equals("y")) {
                empty.add(i);
            }
        }
        return empty;
    }

    @Test
    public void aSudokuIsPlayedCheckedAndSolved() {
        start("Sudoku", "Ok", "2x2", "Numbers");
        // A 2x2 Sudoku is a 4x4 grid, 16 cells.
        assertEquals(16, sudoku.answers.size());
        List<Integer> empty = emptyCells();
        assertTrue(empty.size() > 1);
        // a wrong symbol, found by Check, then taken back
        int first = empty.get(0);
        // Always a symbol other than the answer, within 1 to 4: answer 4 gives 1, answer 2 gives
        // 3.
        int wrong = Integer.parseInt(sudoku.answers.get(first)) % 4 + 1;
        // The symbol key is chosen first; the tap then places it.
        key(SYMBOL_KEYS[wrong]);
        tap(first);
        assertEquals(String.valueOf(wrong), cellText(first));
        key(R.id.txt_check);
        // Check asks for confirmation before it reports.
        ok(latest());
        assertEquals("Incorrect values Yellow squares!", status(R.id.txt_issue));
        key(R.id.txt_undo);
        // Undo empties the cell again.
        assertEquals("y", sudoku.board.get(first));
        // a hint fills one cell with its answer
        key(R.id.txt_hint);
        ok(latest());
        // The hint fills exactly one empty cell.
        assertEquals(empty.size() - 1, emptyCells().size());
        solve(sudoku);
    }

    /** Checks that the filled cells show their answers, then fills the open ones to the win. */
    static void solve(Sudoku sudoku) {
        for (int cell = 0; cell < sudoku.board.size(); cell++) {
            View item = sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView;
            if (sudoku.board.get(cell).equals("y")) {
                // Answers are digit strings, so each one picks its symbol key directly.
                sudoku.findViewById(SYMBOL_KEYS[Integer.parseInt(sudoku.answers.get(cell))]).performClick();
                item.performClick();
                idle();
            } else {
                // Cells filled by the puzzle or by hints must already show their answer.
                assertEquals(sudoku.answers.get(cell), ((TextView) item.findViewById(R.id.info_text)).getText().toString());
            }
        }
        // The win is announced by a toast once the last cell is filled.
        assertEquals("Solution is CORRECT. Congratulations!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressIsKeptAndAStoredPuzzleLoadsByNumber() {
        start("Sudoku", "Fair", "2x3", "Letters");
        // A 2x3 Sudoku is a 6x6 grid, 36 cells.
        assertEquals(36, sudoku.board.size());
        int cell = emptyCells().get(0);
        key(R.id.txt_2);
        tap(cell);
        // In the Letters style, key 2 is stored as "b".
        assertEquals("b", sudoku.board.get(cell));
        List<String> board = new ArrayList<>(sudoku.board);

        // A freshly opened screen shows the same board, so progress was stored.
        sudoku = openSudoku();
        assertEquals(board, sudoku.board);

        key(R.id.txt_upload);
        AlertDialog load = latest();
        pick(shadowOf(load).getView(), R.id.spinload, "3 - 9 fair");
        ok(load);
        ok(latest()); // the game in progress is dropped
        // The stored puzzle is 9x9, 81 cells.
        assertEquals(81, sudoku.answers.size());
        solve(sudoku);
    }

    @Test
    public void revealCountsAndClear() {
        start("Sudoku", "Mild", "3x3", "Fruits");
        key(R.id.txt_reveal);
        ok(latest());
        // Reveal writes every answer onto the board.
        assertEquals(sudoku.answers, sudoku.board);
        key(R.id.txt_hidecounts);
        // On a full 9x9 board each symbol appears nine times.
        assertTrue(shadowOf(latest()).getMessage().toString().contains("watermelon(9)"));
        // The clear button is found by its tag from the window's decor view.
        sudoku.getWindow().getDecorView().findViewWithTag("cleargame").performClick();
        ok(latest());
        // Clearing empties the board list, while the grid stays on screen.
        assertTrue(sudoku.board.isEmpty());
        // a tap on the old grid starts a new game
        tap(0);
        assertEquals(81, sudoku.answers.size());
        assertTrue(emptyCells().size() > 0);
    }

    @Test
    public void undoGivesTheCellBackItsBlockShade() {
        start("Sudoku", "Ok", "3x3", "Fruits");
        int cell = emptyCells().get(0);
        // Reads the resource the cell's background came from, so it can be compared after the
        // undo.
        int shade = shadowOf(((TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView
                .findViewById(R.id.info_text)).getBackground()).getCreatedFromResId();
        key(R.id.txt_5);
        tap(cell);
        key(R.id.txt_undo);
        idle();
        assertEquals("y", sudoku.board.get(cell));
        assertEquals(shade, shadowOf(((TextView) sudoku.recyclerView.findViewHolderForAdapterPosition(cell).itemView
                .findViewById(R.id.info_text)).getBackground()).getCreatedFromResId());
    }

    private void play(int... cells) {
        for (int cell : cells) {
            tap(cell);
        }
    }

    @Test
    public void ticTacToeAgainstThePhoneBlocksAndWins() {
        start("Tic-tac-toe against the phone", "Hard", null, null);
        key(R.id.txt_1); // the player takes X
        // X takes 0 and 1, threatening the top row.
        play(0, 1);
        // the phone blocks 0,1,2 and answers every move
        assertEquals("o", sudoku.crossBoard[2]);
        // Two O marks after two X moves: the phone answered each move once.
        assertEquals(2, java.util.Arrays.stream(sudoku.crossBoard).filter("o"::equals).count());
    }

    @Test
    public void choosingOLetsThePhoneOpenAsX() {
        start("Tic-tac-toe against the phone", "Hard", null, null);
        // Only the X and O keys show during tic-tac-toe.
        assertTrue(sudoku.findViewById(R.id.txt_2).isShown());
        assertTrue(!sudoku.findViewById(R.id.txt_3).isShown());
        key(R.id.txt_2);
        // Choosing O makes the phone place one X at once.
        assertEquals(1, java.util.Arrays.stream(sudoku.crossBoard).filter("x"::equals).count());
        // The player always takes the first empty cell. The phone has already moved, so at most
        // four player moves can remain; the bound of five covers that.
        for (int moves = 0; moves < 5 && !sudoku.finished; moves++) {
            tap(java.util.Arrays.asList(sudoku.crossBoard).indexOf("y"));
        }
        assertTrue(sudoku.finished);
        String end = status(R.id.txt_possiblevalues);
        // The phone either wins or draws against this player.
        assertTrue(end, end.equals("X Player Wins Game !") || end.equals("Drawn Game!"));
        // the Sudoku keys come back with a Sudoku
        start("Sudoku", "Ok", "2x2", "Numbers");
        // Starting a Sudoku shows the symbol keys again.
        assertTrue(sudoku.findViewById(R.id.txt_3).isShown());
    }

    @Test
    public void ticTacToeForTwoNamesTheWinner() {
        start("Tic-tac-toe for two", "Easy", null, null);
        // Turns alternate from X: X takes 4, 5 and 8, while O takes 0, 1 and 2 and completes the
        // top row.
        play(4, 0, 5, 1, 8, 2);
        assertEquals("O Player Wins Game !", status(R.id.txt_possiblevalues));
    }

    @Test
    public void theRulesFindWinsDrawsAndBestMoves() {
        start("Tic-tac-toe for two", "Easy", null, null);
        String[] board = sudoku.crossBoard;
        java.util.Arrays.fill(board, "y");
        board[2] = board[4] = board[6] = "o";
        // The winning line's cells come first, then the winner after "|".
        assertEquals("2,4,6|o", sudoku.checkWinner());
        String[] draw = {"x", "o", "x", "x", "o", "o", "o", "x", "x"};
        System.arraycopy(draw, 0, board, 0, 9);
        // A full board without a line gives "99".
        assertEquals("99", sudoku.checkWinner());
    }

    @Test
    public void thePhoneTakesAWinBeforeABlock() {
        start("Tic-tac-toe against the phone", "Hard", null, null);
        key(R.id.txt_1);
        // O can win at 5 (3, 4, 5), while X threatens 2 (0, 1, 2); the expected 5 shows a win is
        // taken before a block.
        String[] open = {"x", "x", "y", "o", "o", "y", "x", "y", "y"};
        System.arraycopy(open, 0, sudoku.crossBoard, 0, 9);
        assertEquals(Integer.valueOf(5), sudoku.findBestMove("o"));
    }

    private void type(String word) {
        for (char c : word.toLowerCase().toCharArray()) {
            // Letter keys are resolved by the name txt_ plus the letter; a name with no matching
            // id gives 0, and the click then finds no view.
            int id = sudoku.getResources().getIdentifier("txt_" + c, "id", sudoku.getPackageName());
            key(id);
        }
    }

    @Test
    public void theWordGameTakesOnlyKnownWords() {
        start("Word game", "5", null, null);
        // Reads the hidden word straight from the save table to know the answer.
        String hidden = sudoku.database.queryRows(28, " limit 1", "select gtype from tbl_wordguesssave1 ", 0).get(0).toString();
        assertEquals(5, hidden.length());
        // Five letters, but a word missing from the list, so it is refused with a message.
        type("qqqqq");
        key(R.id.txt_enter);
        assertEquals("Word not in List!", shadowOf(latest()).getMessage().toString());
        for (int i = 0; i < 5; i++) {
            // Five backspaces clear the rejected guess before the real one is typed.
            key(R.id.txt_bs);
        }
        type(hidden);
        key(R.id.txt_enter);
        assertEquals("Correct ! Good Guessing!", status(R.id.txt_issue));
    }

    @Test
    public void theNumberGameIsGuessed() {
        start("Number game", "6", null, null);
        String hidden = sudoku.database.queryRows(28, " limit 1", "select gtype from tbl_numberguesssave1 ", 0).get(0).toString();
        assertEquals(6, hidden.length());
        for (char c : hidden.toCharArray()) {
            // c - '0' turns each character into its digit, which indexes its key.
            key(SYMBOL_KEYS_WITH_ZERO[c - '0']);
        }
        key(R.id.txtent);
        assertEquals("Correct ! Good Guessing!", status(R.id.txt_issue));
    }
}
