package com.telmerex.www.lottonumbers;
import android.content.ContentValues;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ActionCallback;
import unnamed.CesdLottoDatabase;
import unnamed.GridHelper;

/**
 * One activity serves the tic-tac-toe modes and the puzzle grid. Each mode keeps its own state:
 * board3 for marks, and board with answers for the puzzle.
 */
public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public ProgressBar progressBar;
    public Spinner categorySpinner, spinner2;
    public RecyclerView recyclerView;
    public String filterText = "";
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    public final ArrayList chosenNumbers = new ArrayList<>();
    public final ArrayList gameList = new ArrayList<>();
    public final ArrayList answers = new ArrayList<>();
    public final ArrayList board = new ArrayList<>();
    public final Boolean promptEnabled = Boolean.TRUE;
    public Boolean enabled = promptEnabled;
    public final Boolean editable = promptEnabled;
    public int currentMode, position;
    public String category2, gridSize;
    public final ContentValues contentValues;
    public final String[] selectionArgs;
    public String gameMode;
    public final String[] board3;
    public String playerMark, opponentMark;
    public Integer clueCount;
    public Boolean finished; // game completed ?
    public String tableName, sizeFilter;
    public int countryId;

    @Override
    public final void onCellClick(int position) {
        String answer;
        TextView txtView = (TextView) recyclerView.E(position).a.findViewById(R.id.info_text);
        answer = txtView.getText().toString();
        Integer compmove;
        StringBuilder xCurrentmoves, oCurrentmoves;
        StringBuilder xcurentMoves, oCurentMoves;
        xCurrentmoves = new StringBuilder();
        oCurrentmoves = new StringBuilder();
        // gameMode "1" is play against the computer, "2" is two players, "3" and "4" ignore
        // clicks, and any other value edits the puzzle grid. gameMode must not be null, because a
        // switch on a null String throws.
        switch (gameMode) {
            case "1": {
                if (!finished) {
                    // move made by player
                    boolean MadeMove = fillSlot(position, playerMark);
                    // A result of -2 only paints the player's mark. A result of -1, or a move
                    // fillSlot rejected, paints nothing.
                    compmove = findBestMove(opponentMark);
                    if (compmove != -2) {
                        if (compmove != -1 && MadeMove) {
                            txtView.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                            // The computer's move is written to board3 before the move lists are
                            // built, so the lists include it.
                            board3[compmove] = opponentMark;
                            // The lists hold cell indices joined by commas, e.g. x on 0, 4 and 8
                            // gives "0,4,8,", trimmed to "0,4,8" below.
                            for (int i = 0; i < board3.length; i++) {
                                if (board3[i].equals("x")) xCurrentmoves.append(i).append(",");
                                if (board3[i].equals("o")) oCurrentmoves.append(i).append(",");
                            }
                            if ((xCurrentmoves).toString().endsWith(",")) {
                                xcurentMoves = new StringBuilder(xCurrentmoves.substring(0, xCurrentmoves.length() - 1));
                            }
                            if ((oCurrentmoves).toString().endsWith(",")) {
                                oCurentMoves = new StringBuilder(oCurrentmoves.substring(0, oCurrentmoves.length() - 1));
                            }
                            // finished is read again after fillSlot and findBestMove have run, and
                            // the computer's cell is drawn only while it is still false.
                            if (!finished) {
                                final View ai_textView = recyclerView.E(compmove).a.findViewById(R.id.info_text);
                                // After the computer plays, the turn passes to the other side. If
                                // the computer is x, the display marks O's turn.
                                if (opponentMark.equals("x")) {
                                    // update the UI (O's turn)
                                    ai_textView.setBackgroundResource(getResources().getIdentifier(opponentMark, "drawable", getPackageName()));
                                    ((TextView) findViewById(R.id.txt_1)).setText("");
                                    ((TextView) findViewById(R.id.txt_2)).setText("*");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                } else {
                                    // update the UI (X's turn)
                                    ai_textView.setBackgroundResource(getResources().getIdentifier(opponentMark, "drawable", getPackageName()));
                                    ((TextView) findViewById(R.id.txt_1)).setText("*");
                                    ((TextView) findViewById(R.id.txt_2)).setText("");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                }
                                String match = checkWinner();
                                // A result containing "|" is a win and "99" is a draw. Any other
                                // result leaves the game running.
                                if (match.contains("|") || match.equals("99")) {
                                    if (match.equals("99")) {
                                        ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                    } else {
                                        ((TextView) findViewById(R.id.txt_possiblevalues)).setText(new StringBuilder().append(opponentMark.toUpperCase()).append(" Player Wins Game !"));
                                    }
                                }
                            }
                        }
                    } else {
                        // When findBestMove returns -2, the player's mark is drawn but no computer
                        // move follows.
                        txtView.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                    }
                } else {
                    // game finished
                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                }
                break;
            }
            case "2": {
                if (!finished) {
                    // X always moves first. The turn follows from the number of marks on the
                    // board: 0 or 2 marks give "x", and 3 marks give "o".
                    int xplayed = 0, oplayed = 0;
                    for (int k = 0; k < board3.length; k++) {
                        if (board3[k].equals("x")) {
                            xplayed++;
                        }
                        if (board3[k].equals("o")) {
                            oplayed++;
                        }
                    }
                    int makemove = (xplayed + oplayed); // total moves played so far
                    if (makemove % 2 == 0) {
                        // even moves
                        playerMark = "x";
                    } else {
                        // odd moves
                        playerMark = "o";
                    }
                    boolean MadeMove = fillSlot(position, playerMark);
                    if (MadeMove) {
                        int xCount = 0;
                        for (int i = 0; i < board3.length; i++) {
                            if (board3[i].equals("x")) {
                                xCurrentmoves.append(i).append(",");
                                xCount++;
                            }
                            if (board3[i].equals("o")) {
                                oCurrentmoves.append(i).append(",");
                            }
                        }
                        if (xCurrentmoves.toString().endsWith(",")) {
                            xcurentMoves = new StringBuilder(xCurrentmoves.substring(0, xCurrentmoves.length() - 1));
                        }
                        if (oCurrentmoves.toString().endsWith(",")) {
                            oCurentMoves = new StringBuilder(oCurrentmoves.substring(0, oCurrentmoves.length() - 1));
                        }
                        // The winner check is skipped until X has at least two marks. With X
                        // first, that is the third move at the earliest.
                        if (xCount > 1) {
                            // test for winner below
                            String checkWinner = checkWinner();
                            // The win is credited to playerMark, the side that has just moved.
                            if (checkWinner.contains("|")) {
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText(new StringBuilder().append(playerMark.toUpperCase()).append(" Player Wins Game !"));
                            }
                            if (checkWinner.equals("99")) {
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                txtView.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                            }
                        }
                        // finished is read again after checkWinner, so the turn display is not
                        // updated once it is set.
                        if (!finished) {
                            if (playerMark.equals("x")) {
                                // update the UI (O's turn)
                                txtView.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                                ((TextView) findViewById(R.id.txt_1)).setText("");
                                ((TextView) findViewById(R.id.txt_2)).setText("*");
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                // update the UI (X's turn)
                                txtView.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                                ((TextView) findViewById(R.id.txt_1)).setText("*");
                                ((TextView) findViewById(R.id.txt_2)).setText("");
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }
                        }
                    }
                } else { ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Restart Game!"); }  break;
            }
            case "3":
            case "4":
                break;
            default: {
                int askIndex = 0;
                boolean isAskIndex = false;
                // chosenNumbers holds clue positions as decimal strings. A cell is locked only
                // when one equals String.valueOf(position) exactly, so "07" would not lock cell 7.
                // The cast fails on any non-String entry.
                while (askIndex < chosenNumbers.size()) {
                    String getNo =  (String) chosenNumbers.get(askIndex);
                    if (getNo.equals(String.valueOf(position))) {
                        isAskIndex = true;
                        Toast.makeText(this, "Solution value,can't alter!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    askIndex++;
                }
                if (editable && !isAskIndex ) {
                    // With fewer than two answers loaded, a click starts a new game instead of
                    // recording a move.
                    if (!(answers.size() > 1)) {
                        startNewGame();
                    } else {
                        // position=answer
                        if (answer.length() < 1) answer = "99";
                        String moveText = String.valueOf(position) + '=' + answer;
                        // The log entry holds the cell's text from before this edit, because
                        // answer is only replaced by the picker value below, e.g. "12=5" when cell
                        // 12 showed 5, or "12=99" when it was empty.
                        gameList.add(moveText);
                        if (enabled) {
                            answer = String.valueOf(((NumberPicker) findViewById(R.id.numpick)).getValue());  // value currently selected on the number picker
                            // image categories show a drawable instead of text
                            switch (category2) {
                                case "fruits", "animals", "flags" -> {
                                    // The answer stays the digit string here; only the cell
                                    // background shows the image.
                                    String imageName = getImageName(answer);
                                    int imageResId = getResources().getIdentifier(imageName, "drawable", this.getPackageName());
                                    txtView.setBackgroundResource(imageResId);
                                }
                                case "letters" -> {
                                    // Picker values 1 to 9 map to a to i. Any other value is left
                                    // as the digit string.
                                    final String[] letterList = "a,b,c,d,e,f,g,h,i".split(",");
                                    switch (answer) {
                                        case "1" -> answer = letterList[0];
                                        case "2" -> answer = letterList[1];
                                        case "3" -> answer = letterList[2];
                                        case "4" -> answer = letterList[3];
                                        case "5" -> answer = letterList[4];
                                        case "6" -> answer = letterList[5];
                                        case "7" -> answer = letterList[6];
                                        case "8" -> answer = letterList[7];
                                        case "9" -> answer = letterList[8];
                                    }
                                    txtView.setText(answer);
                                }
                                default -> txtView.setText(answer);
                            }
                        }
                        // The stored value is the letter for the letters category but the digit
                        // for image categories. hidecounts counts "a" and "1" together for this
                        // reason. When enabled is false, answer is still the old cell text, so the
                        // cell keeps its value.
                        board.set(position, answer); // current game state : board[]
                        saveProgress();
                        boolean flag2 = false;
                        // if no 'y' value is left in board[], all cells are filled: check game validity
                        for (int i = 0; i < board.size(); i++) { if (board.get(i).equals("y")) { flag2 = true; break;}}
                        if (!flag2) {
                            int mismatch = 0;
                            // Only the first answers.size() cells are compared, so board must be
                            // at least as long as answers. A single differing cell leaves mismatch
                            // at 1 for the rest of the loop.
                            for (int i = 0; i < answers.size(); i++) {
                                if (!(board.get(i)).equals(answers.get(i))) mismatch = 1;
                            }
                            if (mismatch == 0) {
                                Toast.makeText(this, "Solution is CORRECT. Congratulations!", Toast.LENGTH_SHORT).show();
                                for (int i = 0; i < board.size(); i++) {
                                    ((TextView) recyclerView.E(i).a.findViewById(R.id.info_text)).setTextColor(Color.GREEN);
                                }
                            } else if (promptEnabled) {
                                showConfirmDialog(1, "Incorrect values in Solution, Do you want to check values ?");
                            }
                        }
                    }
                }
                break;
            }
        }


    }

    // Picks a random word of the given length from the word guess table, or a built-in word if the table has none
    public final String randomWordOfLength(String length) {
        int id=28;
        ArrayList values;
        String where = GridHelper.concat(" where wlegth = ", length);
        String text;
        values = database.queryRows(id, where, "select gword from tbl_wordguess ", 0);
        boolean found = !(values.isEmpty());
        if (found) {
             text = values.get(CesdLottoDatabase.randomBelow(values.size())).toString();
        } else {
            switch(length) {
                case "5" -> text = "words";
                case "6" -> text = "whales";
                case "7" -> text = "similar";
                default -> text = "";
            }
        }
        return text;
    }

    /**
     * Sets favorite to 1 on the tbl_radio row whose iautoid equals countryId, then reloads the
     * favorites list. This also overwrites the tableName and sizeFilter fields.
     */
    public final void setFavorite() {
        final ContentValues values = contentValues;
        try {
            tableName = "";
            // The shared ContentValues is cleared so keys left from earlier use are not written by
            // this update.
            values.clear();
            values.put("favorite", 1);
            tableName = "tbl_radio";
            sizeFilter = "iautoid = ? ";
            final String[] select = new String[]{String.valueOf(countryId)};
            database.update(tableName, values, sizeFilter, select);
            loadStations("All", "Favorites");
        } catch (Exception ignored) {}
    }

    /**
     * Counts each symbol on the board and shows the totals in a dialog. Entries that are not 1 to
     * 9 or a to i, such as "y", are not counted. For example, three "1" cells and one "a" cell
     * give a count of 4 for the first symbol.
     */
    public void hidecounts(View v) {
        String msg = "Current counts : ";
        int[] modeCount = new int[9];
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < board.size(); i++) {
            // numbers and letters share the same counters
            switch ((String) board.get(i)) {
                case "1", "a" -> modeCount[0] += 1;
                case "2", "b" -> modeCount[1] += 1;
                case "3", "c" -> modeCount[2] += 1;
                case "4", "d" -> modeCount[3] += 1;
                case "5", "e" -> modeCount[4] += 1;
                case "6", "f" -> modeCount[5] += 1;
                case "7", "g" -> modeCount[6] += 1;
                case "8", "h" -> modeCount[7] += 1;
                case "9", "i" -> modeCount[8] += 1;
                default -> { }
            }
        }
        final String strings0 = String.valueOf(modeCount[0]);
        final String strings = String.valueOf(modeCount[1]);
        final String strings2 = String.valueOf(modeCount[2]);
        final String strings3 = String.valueOf(modeCount[3]);
        final String strings4 = String.valueOf(modeCount[4]);
        final String strings5 = String.valueOf(modeCount[5]);
        final String strings6 = String.valueOf(modeCount[6]);
        final String strings7 = String.valueOf(modeCount[7]);
        final String strings8 = String.valueOf(modeCount[8]);
        // Grid size "2" lists the first four counters, "6" the first six and "9" all nine. Any
        // other size or category leaves the message as just the prefix. gridSize and category2
        // must not be null, because a switch on a null String throws.
        switch (gridSize) {
            case "2" -> {
                switch (category2) {
                    case "letters" -> {
                        GridHelper.appendAll(buffer, "a(", strings0, "), b(", strings);
                        GridHelper.appendAll(buffer, "), c(", strings2, "), d(", strings3);
                        buffer.append(")");
                    }
                    case "number" -> {
                        GridHelper.appendAll(buffer, "1(", strings0, "), 2(", strings);
                        GridHelper.appendAll(buffer, "), 3(", strings2, "), 4(", strings3);
                        buffer.append(")");
                    }
                    case "fruits" -> {
                        GridHelper.appendAll(buffer, "watermelon(", strings0, "),cherry(", strings);
                        GridHelper.appendAll(buffer, "),orange(", strings2, "), plum(", strings3);
                        buffer.append(")");
                    }
                    case "animals" -> {
                        GridHelper.appendAll(buffer, "cheeta(", strings0, "), cow(", strings);
                        GridHelper.appendAll(buffer, "), dog(", strings2, "), frog(", strings3);
                        buffer.append(")");
                    }
                    case "flags" -> {
                        GridHelper.appendAll(buffer, "Australia(", strings0, "),Canada(", strings);
                        GridHelper.appendAll(buffer, "), Brazil(", strings2, "), Beliguim(", strings3);
                        buffer.append(")");
                    }
                    default -> { }
                }
            }
            case "6" -> {
                switch (category2) {
                    case "letters" -> {
                        GridHelper.appendAll(buffer, "a(", strings0, "),b(", strings);
                        GridHelper.appendAll(buffer, "),c(", strings2, "), d(", strings3);
                        GridHelper.appendAll(buffer, "), e(", strings4, "), f(", strings5);
                        buffer.append("), ");
                    }
                    case "number" -> {
                        GridHelper.appendAll(buffer, "1(", strings0, "),2(", strings);
                        GridHelper.appendAll(buffer, "),3(", strings2, "), 4(", strings3);
                        GridHelper.appendAll(buffer, "), 5(", strings4, "), 6(", strings5);
                        buffer.append("), ");
                    }
                    case "fruits" -> {
                        GridHelper.appendAll(buffer, "watermelon(", strings0, "),cherry(", strings);
                        GridHelper.appendAll(buffer, "), orange(", strings2, "), plum(", strings3);
                        GridHelper.appendAll(buffer, "), peach(", strings4, "),kiwi(", strings5);
                        buffer.append(")");
                    }
                    case "animals" -> {
                        GridHelper.appendAll(buffer, "cheeta(", strings0, "),cow(", strings);
                        GridHelper.appendAll(buffer, "),dog(", strings2, "), frog(", strings3);
                        GridHelper.appendAll(buffer, "), horse(", strings4, "), lion(", strings5);
                        buffer.append("), ");
                    }
                    case "flags" -> {
                        GridHelper.appendAll(buffer, "Australia(", strings0, "),Canada(", strings);
                        GridHelper.appendAll(buffer, "),Brazil(", strings2, "), Beliguim(", strings3);
                        GridHelper.appendAll(buffer, "),Italy(", strings4, "),UK(", strings5);
                        buffer.append(")");
                    }
                    default -> { }
                }
            }
            case "9" -> {
                switch (category2) {
                    case "letters" -> {
                        GridHelper.appendAll(buffer, "a(", strings0, "), b(", strings);
                        GridHelper.appendAll(buffer, "), c(", strings2, "), d(", strings3);
                        GridHelper.appendAll(buffer, "), e(", strings4, "), f(", strings5);
                        GridHelper.appendAll(buffer, "), g(", strings6, "), h(", strings7);
                        buffer.append("), i(");
                        buffer.append(strings8);
                        buffer.append(")");
                    }
                    case "number" -> {
                        GridHelper.appendAll(buffer, "1(", strings0, "),2(", strings);
                        GridHelper.appendAll(buffer, "),3(", strings2, "),4(", strings3);
                        GridHelper.appendAll(buffer, "),5(", strings4, "), 6(", strings5);
                        GridHelper.appendAll(buffer, "), 7(", strings6, "),8(", strings7);
                        buffer.append("), 9(");
                        buffer.append(strings8);
                        buffer.append(")");
                    }
                    case "fruits" -> {
                        GridHelper.appendAll(buffer, "watermelon(", strings0, "),cherry(", strings);
                        GridHelper.appendAll(buffer, "), orange(", strings2, "), plum(", strings3);
                        GridHelper.appendAll(buffer, "),peach(", strings4, "), kiwi(", strings5);
                        GridHelper.appendAll(buffer, "), apple(", strings6, "),pineapple(", strings7);
                        buffer.append("), bananas(");
                        buffer.append(strings8);
                        buffer.append("),");
                    }
                    case "animals" -> {
                        GridHelper.appendAll(buffer, "cheeta(", strings0, "),cow(", strings);
                        GridHelper.appendAll(buffer, "),dog(", strings2, "), frog(", strings3);
                        GridHelper.appendAll(buffer, "),horse(", strings4, "), lion(", strings5);
                        GridHelper.appendAll(buffer, "), monkey(", strings6, "),snake(", strings7);
                        buffer.append("),tiger(");
                        buffer.append(strings8);
                        buffer.append(")");
                    }
                    case "flags" -> {
                        GridHelper.appendAll(buffer, "Australia(", strings0, "),Canada(", strings);
                        GridHelper.appendAll(buffer, "),Brazil(", strings2, "), Beliguim(", strings3);
                        GridHelper.appendAll(buffer, "),Italy(", strings4, "), UK(", strings5);
                        GridHelper.appendAll(buffer, "), Germany(", strings6, "),Japan(", strings7);
                        buffer.append("), USA(");
                        buffer.append(strings8);
                        buffer.append("),");
                    }
                    default -> { }
                }
            }
            default -> { }
        }
        msg = ("Current counts : " + buffer.toString());
        showConfirmDialog(4, msg);
    }

}
