package com.telmerex.www.lottonumbers;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import unnamed.ActionRunnable;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.SudokuWebSync;
import unnamed.CesdLottoDatabase;
import unnamed.ActionCallback;

public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public SudokuWebSync board2;
    public Spinner spinner2;
    public String filterText = "";
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    public final String[] selectionArgs;
    public String lastSize;
    public int checkState;
    public ArrayList history2;
    public final String[] board3;
    public String playerMark;
    public String opponentMark;
    public final String[] keys;
    public Integer clueCount;
    public Boolean finished;
    public long elapsedTime;
    public final Handler handler;
    public boolean loaded;
    public final ActionRunnable handler2;

    /**
     * Picks the cell index for playerSymbol's next move. It returns -1 after announcing a win and
     * -2 after announcing a draw, and the announcement goes into the possible-values view. Cells
     * holding "y" are empty; "x" and "o" are marks.
     */
    public final Integer findBestMove(String playerSymbol) {
        Sudoku triple = this;
        String[] board3 = triple.board3;
        StringBuilder possibleValues = new StringBuilder();
        StringBuilder xPositions = new StringBuilder();
        StringBuilder oPositions = new StringBuilder();
        StringBuilder winnerText = new StringBuilder();
        try {
            TextView possibleView = (TextView) triple.findViewById(com.telmerex.lottonumbers.lottonumbersfree.R.id.txt_possiblevalues);
            int clueLimit = triple.clueCount;
            int xCount = 0;
            int oCount = 0;
            for (int index = 0; index < board3.length; index++) {
                if (board3[index].equals("y")) {
                    possibleValues.append(index).append(",");
                }
                if (board3[index].equals("x")) {
                    xPositions.append(index).append(",");
                    xCount++;
                }
                if (board3[index].equals("o")) {
                    oPositions.append(index).append(",");
                    oCount++;
                }
            }
            // Trimmed lists such as "0,4,8" are what the helper searches below receive.
            if (xPositions.toString().endsWith(",")) {
                xPositions = new StringBuilder(xPositions.substring(0, xPositions.length() - 1));
            }
            if (oPositions.toString().endsWith(",")) {
                oPositions = new StringBuilder(oPositions.substring(0, oPositions.length() - 1));
            }
            if (possibleValues.toString().endsWith(",")) {
                possibleValues = new StringBuilder(possibleValues.substring(0, possibleValues.length() - 1));
            }
            // The winner is only checked once x has two or more marks. A result containing "|" has
            // the winning symbol after it, so "...|o" shows "O Player Wins Game !". A result of
            // "99" means a draw, and anything else lets the search continue.
            if (xCount > 1) {
                String result = triple.checkWinner();
                if (result.contains("|") || result.equals("99")) {
                    String winner = "";
                    if (result.contains("|")) {
                        winner = result.split("\\|")[1];
                    }
                    if (!result.equals("99")) {
                        possibleView.setText(winnerText.append(winner.toUpperCase()).append(" Player Wins Game !"));
                        return -1;
                    }
                    possibleView.setText("Drawn game!");
                    return -2;
                }
            }
            // With no marks of a kind, the array stays as nine null entries. It is only indexed
            // when that count is exactly one.
            String[] xArray = new String[9];
            String[] oArray = new String[9];
            if (xPositions.length() > 0) {
                xArray = xPositions.toString().split(",");
            }
            if (oPositions.length() > 0) {
                oArray = oPositions.toString().split(",");
            }
            // Cell 4 stays the reply when the single opposing mark is in cell 0, 2, 6 or 8.
            int bestMove = 4;
            if (playerSymbol.equals("x")) {
                if (xCount == 0) {
                    if (oCount == 0) {
                        // The fixed opening and reply tables apply only when clueCount equals
                        // keys.length. Otherwise a bare random roll or the first empty cell is
                        // used.
                        if (triple.clueCount.intValue() == triple.keys.length) {
                            return openingMove(CesdLottoDatabase.randomBelow(8));
                        }
                        return CesdLottoDatabase.randomBelow(8);
                    }
                    if (oCount == 1 && oArray.length > 0) {
                        int oIndex = Integer.parseInt(oArray[0]);
                        if (triple.clueCount.intValue() == triple.keys.length) {
                            switch (oIndex) {
                                case 0:
                                case 2:
                                case 6:
                                case 8:
                                    break;
                                case 1:
                                    bestMove = 2;
                                    break;
                                case 4:
                                case 5:
                                    bestMove = 8;
                                    break;
                                case 7:
                                    bestMove = 6;
                                    break;
                                default:
                                    bestMove = 0;
                                    break;
                            }
                        } else {
                            for (int index = 0; index < board3.length; index++) {
                                if (board3[index].equals("y")) {
                                    return index;
                                }
                            }
                            bestMove = 0;
                        }
                    } else {
                        bestMove = 0;
                    }
                } else {
                    // The searches run in a set order. First comes the mover's own marks, then
                    // findCellDigit against the opponent symbol, then the opponent's marks. A -99
                    // from any of them means no candidate, and the first empty cell is the last
                    // resort.
                    Integer move = triple.findHintDigit(clueLimit, xPositions.toString(), possibleValues.toString());
                    if (move.intValue() != -99) {
                        return move;
                    }
                    move = triple.findCellDigit(possibleValues.toString(), "o");
                    if (move.intValue() != -99) {
                        return move;
                    }
                    move = triple.findHintDigit(clueLimit, oPositions.toString(), possibleValues.toString());
                    bestMove = move;
                    if (bestMove != -99) {
                        return move;
                    }
                    if (bestMove == -99) {
                        for (int index = 0; index < board3.length; index++) {
                            if (board3[index].equals("y")) {
                                return index;
                            }
                        }
                    }
                }
            } else if (oCount == 0) {
                // Here o is to move and has no marks yet. The cases mirror the x branch but answer
                // x's single mark.
                if (xCount == 0) {
                    if (triple.clueCount.intValue() == triple.keys.length) {
                        return openingMove(CesdLottoDatabase.randomBelow(8));
                    }
                    return CesdLottoDatabase.randomBelow(8);
                }
                if (xCount == 1 && xArray.length > 0) {
                    int xIndex = Integer.parseInt(xArray[0]);
                    if (triple.clueCount.intValue() == triple.keys.length) {
                        switch (xIndex) {
                            case 0:
                            case 2:
                            case 6:
                            case 8:
                                bestMove = 4;
                                break;
                            case 1:
                                bestMove = 2;
                                break;
                            case 4:
                            case 5:
                                bestMove = 8;
                                break;
                            case 7:
                                bestMove = 6;
                                break;
                            default:
                                bestMove = 0;
                                break;
                        }
                    } else {
                        for (int index = 0; index < board3.length; index++) {
                            if (board3[index].equals("y")) {
                                return index;
                            }
                        }
                        bestMove = 0;
                    }
                } else {
                    bestMove = 0;
                }
            } else {
                // This follows the same order as for x, with the roles of x and o swapped.
                Integer move = triple.findHintDigit(clueLimit, oPositions.toString(), possibleValues.toString());
                if (move.intValue() != -99) {
                    return move;
                }
                move = triple.findCellDigit(possibleValues.toString(), "x");
                if (move.intValue() != -99) {
                    return move;
                }
                move = triple.findHintDigit(clueLimit, xPositions.toString(), possibleValues.toString());
                bestMove = move;
                if (bestMove != -99) {
                    return move;
                }
                if (bestMove == -99) {
                    for (int index = 0; index < board3.length; index++) {
                        if (board3[index].equals("y")) {
                            return index;
                        }
                    }
                }
            }
            return bestMove;
        } catch (Exception ignored) {
            return 0;
        }
    }

    // Maps a random roll onto the cell used for the first move of a game.
    private static int openingMove(int roll) {
        switch (roll) {
            case 0:
                return 4;
            case 1:
                return 8;
            case 3:
                return 4;
            case 4:
                return 0;
            case 6:
                return 4;
            case 7:
                return 2;
            case 8:
                return 6;
            // Rolls 2 and 5, and any value not listed, open in cell 0. Rolls 0, 3 and 6 all give
            // cell 4.
            default:
                return 0;
        }
    }

    /**
     * Starts a new game with x as player and o as opponent, marked not finished, and every cell
     * set back to empty "y".
     */
    public final void resetBoard() {
        try {
            Sudoku triple = Sudoku.this;
            triple.playerMark = "x";
            triple.opponentMark = "o";
            triple.finished = Boolean.FALSE;
            int index = 0;
            while (true) {
                String[] board3 = triple.board3;
                if (index >= board3.length) {
                    return;
                }
                board3[index] = "y";
                index++;
            }
        } catch (Exception ignored) {
        }
    }

    public final void restartTimer() {
        ActionRunnable handler2 = this.handler2;
        Handler handler = this.handler;
        try {
            elapsedTime = 0L;
            // Removing the pending tick first keeps only one timer chain running. The first tick
            // after a restart comes 1000 ms later, with elapsedTime counting from 0.
            handler.removeCallbacks(handler2);
            handler.postDelayed(handler2, 1000L);
        } catch (Exception ignored) {
        }
    }
}
