package com.telmerex.www.lottonumbers;

import android.net.ConnectivityManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Collections;
import unnamed.ActionRunnable;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CesdLottoDatabase;
import unnamed.ActionCallback;

/**
 * Activity that restores saved games from CesdLottoDatabase and picks computer moves and hint digits.
 */
public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public String[] entries;
    public ConnectivityManager connect;
    public Spinner spinner2;
    public TableLayout alfGamesTable;
    public ImageView imageView;
    public final CesdLottoDatabase db = new CesdLottoDatabase(this);
    public final ArrayList<String> chosenNumbers = new ArrayList<>();
    public ArrayList<String> categoryList = new ArrayList<>();
    public final ArrayList<String> answers = new ArrayList<>();
    public String currentStation = "";
    public final ArrayList<String> board = new ArrayList<>();
    public Integer position;
    public int counter;
    public int state;
    public String category2;
    public String gridSize;
    public int selection;
    public ArrayList results;
    public String label;
    public String gameMode;
    public final String[] cellMarks;
    public final String[] keys;
    public boolean active;
    public final ActionRunnable handler2;

    public final void loadSavedGame() {

        try {
            ArrayList<String> gameSettings = loadGameSettings();
            // Only a fourth setting of "3" or "4" changes this. Any other value, or too few
            // settings, loads the saved standard game.
            String shlv = "0";
            if (gameSettings.size() > 2) {
                String level = gameSettings.get(3);
                if (level.equals("4") || level.equals("3")) {
                    shlv = level;
                }
            }

            switch (shlv) {

                case "0":
                    alfGamesTable = (TableLayout) findViewById(R.id.tbl_games_alf);
                    alfGamesTable.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtent)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txtbsn)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_0)).setVisibility(View.GONE);

                    // Lists are cleared before the reload so a resume never appends to the cells
                    // of an earlier game.
                    board.clear();
                    answers.clear();
                    categoryList.clear();
                    categoryList = db.queryRows(12, "", "", 0);
                    gameSettings = loadGameSettings();
                    if (categoryList.size() > 0) {


                        // Row fields: 0 chosen numbers, 1 answers, 2 board, 3 station, 5 category,
                        // 6 grid size. A row with fewer than 7 fields throws here, and that ends
                        // in the resume error.
                        String[] split = categoryList.get(0).split("\\^");

                        category2 = split[5];
                        gridSize = split[6];
                        setGridSize(gridSize);
                        String readBucket = split[2];
                        final String[] loadValues = readBucket.split("\\,");
                        String[] saveValues = split[1].split("\\,");
                        String[] temp = new String[saveValues.length];

                        for (int y = 0; y < saveValues.length; y++) {
                            answers.add(saveValues[y]);
                            // When the saved board and the answers differ in length, every cell
                            // becomes "y" instead of lining boards up. String.split drops trailing
                            // empty pieces, so "1,2," gives 2 values, not 3, and can force this
                            // branch.
                            if (loadValues.length == saveValues.length) {
                                board.add(loadValues[y]);
                                temp[y] = loadValues[y];
                            } else {
                                board.add("y");
                                temp[y] = "y";
                            }
                        }


                        String[] busket = split[0].split("\\,");
                        chosenNumbers.clear();
                        Collections.addAll(chosenNumbers, busket);

                        // fails on a grid size that is not a number
                        Integer.parseInt(gridSize);
                        currentStation = split[3];


                        // Only temp is passed, so when the lengths differ the board is built from
                        // "y" cells, not from the stored values.
                        buildBoard(temp, busket, "0");
                    } else {
                        startNewGame();
                    }


                    break;
                case "1":
                case "2":
                    buildBoard(new String[9], new String[9], "1");
                    break;
                case "3":
                    alfGamesTable = (TableLayout) findViewById(R.id.tbl_games);
                    alfGamesTable.setVisibility(View.GONE);
                    ArrayList<String> al = db.queryRows(27, " limit 1 ",
                            "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_wordguesssave1 ",
                            0);

                    // After this, the list always holds one row. "Empty" splits to a single field,
                    // so an empty table builds no board and shows no error.
                    if (al.isEmpty()) {
                        al.add("Empty");
                    }

                    if (!al.isEmpty()) {
                        String string = al.get(0);
                        String[] split = string.split("\\^");
                        if (split.length > 1) {
                            int wlc = Integer.parseInt(split[1]) + 1;
                            int ll = sizeForCode(split[1]);
                            String[] nApls = new String[ll];
                            String[] uPl = createMask(nApls.length);
                            String[] plsWords = new String[nApls.length];
                            int pr = 2;
                            int lx = 0;
                            // Reads code + 1 fields, starting at field 2, and puts each character
                            // into the next cell. For example, with code "2" and fields "AB", "C",
                            // "", cells 0..2 get "A", "B", "C". Fields past the end of the row are
                            // skipped, but pr still moves on.
                            for (int train = 0; train < wlc; train++) {
                                if (split.length > pr) {
                                    int cl = split[pr].length();
                                    if (cl > 0) {
                                        // lx has no bound against uPl.length. Extra characters
                                        // throw, and the outer catch turns that into the resume
                                        // error.
                                        for (int grt = 0; grt < cl; grt++) {
                                            uPl[lx] = split[pr].substring(grt, grt + 1);
                                            lx++;
                                        }
                                    }
                                }
                                pr++;
                            }

                            gridSize = split[1];
                            category2 = "word";
                            gameMode = "3";
                            // Settings are passed as they are, so fewer than four entries throws
                            // here.
                            startGame(gameSettings.get(0), gameSettings.get(1), gameSettings.get(2), gameSettings.get(3), true);
                            buildBoard(uPl, plsWords, "3");
                        }

                    }

                    break;

                case "4"://guess game
                    alfGamesTable = (TableLayout) findViewById(R.id.tbl_games_alf);
                    alfGamesTable.setVisibility(View.GONE);
                    alfGamesTable = (TableLayout) findViewById(R.id.tbl_games);
                    alfGamesTable.setVisibility(View.VISIBLE);

                    ((TextView) findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_0)).setVisibility(View.VISIBLE);

                    ArrayList<String> lul = db.queryRows(27, " limit 1 ",
                            "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_numberguesssave1 ",
                            0);

                    if (lul.isEmpty()) {
                        lul.add("Empty");
                    }

                    if (!lul.isEmpty()) {
                        String string = lul.get(0);
                        String[] split = string.split("\\^");
                        if (split.length > 1) {
                            int wlc = Integer.parseInt(split[1]) + 1;
                            int ll = sizeForCode(split[1]);
                            String[] nApls = new String[ll];
                            String[] uPl = createMask(nApls.length);
                            String[] plsWords = new String[nApls.length];
                            int pr = 2;
                            int lx = 0;
                            // Same cell filling as the word game. Cells that no character reaches
                            // keep what createMask put there.
                            for (int train = 0; train < wlc; train++) {
                                if (split.length > pr) {
                                    int cl = split[pr].length();
                                    if (cl > 0) {
                                        for (int grt = 0; grt < cl; grt++) {
                                            uPl[lx] = split[pr].substring(grt, grt + 1);
                                            lx++;
                                        }
                                    }
                                }
                                pr++;
                            }

                            gridSize = split[1];
                            category2 = "guessnum";
                            gameMode = "4";
                            // Restores the number guess game with the same settings call as the
                            // word game; only the table name, category and mode differ.
                            startGame(gameSettings.get(0), gameSettings.get(1), gameSettings.get(2), gameSettings.get(3), true);
                            buildBoard(uPl, plsWords, "4");
                        }

                    }

                    break;
                default:


                    break;
            }
        } catch (RuntimeException e2) {
            // Any runtime error while reading a saved row shows this text instead of crashing.
            // Lists cleared above may stay empty.
            setIssueText("Error! Resume ");
        }
    }

    // Chooses a free cell (comma separated indexes) for the given mark on a 3x3 board:
    // a cell that completes a line, the centre, or a cell next to the mark; -99 when none fits.
    public final Integer findWinningMove(String freeCells, String mark) {
        try {
            int candidate = -99;
            if (freeCells.length() > 0) {
                String[] free = freeCells.split(",");
                // Cells are checked in the order given. A cell that completes a line returns at
                // once. A cell next to the mark only becomes a candidate, and a later such cell
                // replaces an earlier one.
                for (String cell : free) {
                    switch (cell) {
                        case "0":
                            if (cellMarks[1].equals(mark) || cellMarks[3].equals(mark) || cellMarks[4].equals(mark)) {
                                candidate = 0;
                            }
                            // && binds tighter than ||, so each pair is one line through this
                            // cell.
                            if (cellMarks[4].equals(mark) && cellMarks[8].equals(mark)
                                    || cellMarks[3].equals(mark) && cellMarks[6].equals(mark)
                                    || cellMarks[1].equals(mark) && cellMarks[2].equals(mark)) {
                                return 0;
                            }
                            break;
                        // Edge cells never become a candidate; they are chosen only when they
                        // complete a line.
                        case "1":
                            if (cellMarks[0].equals(mark) && cellMarks[2].equals(mark)
                                    || cellMarks[4].equals(mark) && cellMarks[7].equals(mark)) {
                                return 1;
                            }
                            break;
                        case "2":
                            if (cellMarks[1].equals(mark) || cellMarks[4].equals(mark) || cellMarks[5].equals(mark)) {
                                candidate = 2;
                            }
                            if (cellMarks[0].equals(mark) && cellMarks[1].equals(mark)
                                    || cellMarks[4].equals(mark) && cellMarks[6].equals(mark)
                                    || cellMarks[5].equals(mark) && cellMarks[8].equals(mark)) {
                                return 2;
                            }
                            break;
                        case "3":
                            if (cellMarks[0].equals(mark) && cellMarks[6].equals(mark)
                                    || cellMarks[4].equals(mark) && cellMarks[5].equals(mark)) {
                                return 3;
                            }
                            break;
                        // A free centre is returned as soon as it is reached, before any later
                        // cell that would complete a line is checked.
                        case "4":
                            return 4;
                        case "5":
                            if (cellMarks[2].equals(mark) && cellMarks[8].equals(mark)
                                    || cellMarks[3].equals(mark) && cellMarks[4].equals(mark)) {
                                return 5;
                            }
                            break;
                        case "6":
                            if (cellMarks[3].equals(mark) || cellMarks[4].equals(mark) || cellMarks[7].equals(mark)) {
                                candidate = 6;
                            }
                            if (cellMarks[0].equals(mark) && cellMarks[3].equals(mark)
                                    || cellMarks[4].equals(mark) && cellMarks[2].equals(mark)
                                    || cellMarks[7].equals(mark) && cellMarks[8].equals(mark)) {
                                return 6;
                            }
                            break;
                        case "7":
                            if (cellMarks[8].equals(mark) && cellMarks[6].equals(mark)
                                    || cellMarks[1].equals(mark) && cellMarks[4].equals(mark)) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (cellMarks[7].equals(mark) || cellMarks[4].equals(mark) || cellMarks[5].equals(mark)) {
                                candidate = 8;
                            }
                            if (cellMarks[0].equals(mark) && cellMarks[4].equals(mark)
                                    || cellMarks[6].equals(mark) && cellMarks[7].equals(mark)
                                    || cellMarks[5].equals(mark) && cellMarks[2].equals(mark)) {
                                return 8;
                            }
                            break;
                        // Entries outside 0..8 are ignored. An empty freeCells string returns -99.
                        default:
                            break;
                    }
                }
            }
            return candidate;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Dialog id 1 asks for confirmation before the entered values are checked.
     */
    public void check(View v) {
        showConfirmDialog(1, "Check entered values ?");
    }

    /**
     * Only a view tagged "cleargame" opens the clear dialog (id 0); other tags do nothing.
     */
    public void clear_game(View v) {
        String s = v.getTag().toString();
        if ("cleargame".equals(s))
            showConfirmDialog(0, "Do you Really want to clear the Game ?");
    }

    // Finds the first key contained in uC2 and returns its digit when uCN holds that digit; -99 otherwise.
    public final Integer findHintDigit(int keyFind, String uC2, String uCN) {
        try {
            int index = 0;
            // Scans keys 0..keyFind-1 in order and stops at the first one found in uC2. Only that
            // key's digit is tried, and later keys are never checked.
            while (index < keyFind && !uC2.contains(keys[index])) {
                index++;
            }
            // Each index maps to one fixed digit, and the same digit can serve several keys.
            switch (index) {

                case 0:
                    if (uCN.contains("2")) {
                        return 2;
                    }
                    break;
                case 1:
                    if (uCN.contains("6")) {
                        return 6;
                    }
                    break;
                case 2:
                    if (uCN.contains("8")) {
                        return 8;
                    }
                    break;
                case 3:
                    if (uCN.contains("0")) {
                        return 0;
                    }
                    break;
                case 4:
                    if (uCN.contains("7")) {
                        return 7;
                    }
                    break;
                case 5:
                    if (uCN.contains("6")) {
                        return 6;
                    }
                    break;
                case 6:
                    if (uCN.contains("8")) {
                        return 8;
                    }
                    break;
                case 7:
                    if (uCN.contains("5")) {
                        return 5;
                    }
                    break;
                case 8:
                    if (uCN.contains("0")) {
                        return 0;
                    }
                    break;
                case 9:
                    if (uCN.contains("3")) {
                        return 3;
                    }
                    break;
                case 10:
                    if (uCN.contains("2")) {
                        return 2;
                    }
                    break;
                case 11:
                    if (uCN.contains("1")) {
                        return 1;
                    }
                    break;
                case 12:
                    if (uCN.contains("0")) {
                        return 0;
                    }
                    break;
                case 13:
                    if (uCN.contains("8")) {
                        return 8;
                    }
                    break;
                case 14:
                    if (uCN.contains("6")) {
                        return 6;
                    }
                    break;
                case 15:
                    if (uCN.contains("1")) {
                        return 1;
                    }
                    break;
                case 16:
                    if (uCN.contains("3")) {
                        return 3;
                    }
                    break;
                case 17:
                    if (uCN.contains("4")) {
                        return 4;
                    }
                    break;
                case 18:
                    if (uCN.contains("5")) {
                        return 5;
                    }
                    break;
                case 19:
                    if (uCN.contains("4")) {
                        return 4;
                    }
                    break;
                case 20:
                    if (uCN.contains("4")) {
                        return 4;
                    }
                    break;
                case 21:
                    if (uCN.contains("7")) {
                        return 7;
                    }
                    break;
                default:
                    break;
            }
            return -99;
        } catch (Exception e) {
        }
        return 0;
    }


}
