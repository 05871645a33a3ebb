package com.telmerex.www.lottonumbers;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import unnamed.ActionRunnable;
import unnamed.ContextUtils;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CesdLottoDatabase;
import unnamed.ActionCallback;

public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    public RecyclerView recyclerView;
    public TextView compTextView;
    public final ArrayList chosenNumbers = new ArrayList<>();
    public final ArrayList gameList = new ArrayList<>();
    public String category2, opponentMark, gridSize;
    public boolean finished2;
    public Button button;
    public int countryId, columnCount;
    public Intent intent;
    public TextView directText;
    public final ContentValues contentValues;
    public final String[] selectionArgs;
    public Integer clueCount;
    public String tableName, gameMode, filterCode;
    public Spinner spinner2;
    public String[] cellWords;
    public ConnectivityManager connectivityManager;
    public MusicService musicService;
    public ProgressBar progressBar;
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    public ImageView imageView;
    public ImageView imageView2;
    public CheckBox checkBox;
    public boolean loaded;
    public Resources resources;
    public final ActionRunnable handler2;

    /**
     * Selecting the view lets a marquee-ellipsized TextView scroll. Without this, long text stays
     * cut off.
     */
    public final void getTry(String str) {
        directText = (TextView) findViewById(R.id.txt_try);
        directText.setText(str);
        directText.setSelected(true);
    }

    public void undo(View view) {
        try {
            int size = gameList.size();
            if (size <= 0) {
                return;
            }
            // Each gameList entry has the form "position=value", and the newest entry is undone
            // first. A non-numeric position throws, and the catch below ends the undo with no
            // change.
            String[] split = ((String) gameList.get(size - 1)).split("=");
            compTextView = (TextView) recyclerView.E(Integer.parseInt(split[0])).a.findViewById(R.id.info_text);
            // String.split drops trailing empty strings, so an entry such as "12=" has length 1
            // and lands in the else branch. In that branch the entry stays in gameList.
            if (split.length > 1) {
                // "99" is shown as an empty cell. The empty-value branch below relies on this
                // mapping.
                if (split[1].equals("99")) {
                    split[1] = "";
                }
                compTextView.setText(split[1]);
                if (category2.equals("animals") || category2.equals("fruits") || category2.equals("flags")) {
                    // Colour 0 is fully transparent, so in picture categories the cell's value is
                    // hidden and only the background image shows.
                    compTextView.setTextColor(0);
                    if (split[1].equals("")) {
                        // Restore the shaded background of the 3x3 box the cell belongs to
                        switch (Integer.parseInt(split[0])) {
                            // Cell positions run 0 to 80, row by row on a 9x9 grid. The drawable
                            // follows (row / 3 + column / 3) % 3: 0 gives box_rect, 1 gives
                            // box_rect2 and 2 gives box_rect1. For example, cell 33 is row 3,
                            // column 6, so 1 + 2 = 3 and 3 % 3 = 0, which selects box_rect. A
                            // position outside 0 to 80 falls to default and keeps its current
                            // background.
                            case 0:
                            case 1:
                            case 2:
                            case 9:
                            case 10:
                            case 11:
                            case 18:
                            case 19:
                            case 20:
                            case 33:
                            case 34:
                            case 35:
                            case 42:
                            case 43:
                            case 44:
                            case 51:
                            case 52:
                            case 53:
                            case 57:
                            case 58:
                            case 59:
                            case 66:
                            case 67:
                            case 68:
                            case 75:
                            case 76:
                            case 77:
                                compTextView.setBackground(ContextUtils.getDrawable(this, R.drawable.box_rect));
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 12:
                            case 13:
                            case 14:
                            case 21:
                            case 22:
                            case 23:
                            case 27:
                            case 28:
                            case 29:
                            case 36:
                            case 37:
                            case 38:
                            case 45:
                            case 46:
                            case 47:
                            case 60:
                            case 61:
                            case 62:
                            case 69:
                            case 70:
                            case 71:
                            case 78:
                            case 79:
                            case 80:
                                compTextView.setBackground(ContextUtils.getDrawable(this, R.drawable.box_rect2));
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 15:
                            case 16:
                            case 17:
                            case 24:
                            case 25:
                            case 26:
                            case 30:
                            case 31:
                            case 32:
                            case 39:
                            case 40:
                            case 41:
                            case 48:
                            case 49:
                            case 50:
                            case 54:
                            case 55:
                            case 56:
                            case 63:
                            case 64:
                            case 65:
                            case 72:
                            case 73:
                            case 74:
                                compTextView.setBackground(ContextUtils.getDrawable(this, R.drawable.box_rect1));
                                break;
                            default:
                                break;
                        }
                    } else {
                        // A non-empty value selects a drawable by name. If no drawable matches,
                        // getIdentifier returns 0, and setBackgroundResource(0) removes the
                        // background.
                        String imageName = getImageName(split[1]);
                        compTextView.setBackgroundResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
                    }
                }
                if (size == 1) {
                    gameList.clear();
                } else {
                    gameList.remove(size - 1);
                }
                // The save runs only after the entry is removed, so the stored progress matches
                // the reverted board.
                saveProgress();
            } else {
                setIssueText("Nothing to Undo!");
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Only flags 0 and 1 insert a row. Any other flag just resets tableName and clears the shared
     * values.
     */
    public final void saveLookupValue(int saveFlag, String lookupValue) {
        ContentValues contentValues = this.contentValues;
        try {
            this.tableName = "";
            contentValues.clear();
        } catch (Exception unused) {
            return;
        }
        CesdLottoDatabase cesdLottoDatabase = this.database;
        if (saveFlag == 0) {
            try {
                contentValues.put("country", lookupValue);
                this.tableName = "tbl_country";
                String.valueOf(this.countryId);
                cesdLottoDatabase.insert(this.tableName, contentValues);
            } catch (Exception unused) {
            }
        } else if (saveFlag == 1) {
            try {
                contentValues.put("category", lookupValue);
                this.tableName = "tbl_categories";
                cesdLottoDatabase.insert("tbl_categories", contentValues);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Flag 0 replaces the number-game save and any other flag updates it. Failures surface through
     * setIssueText and are not thrown.
     */
    public final void saveNumberGame(int saveFlag, ContentValues contentValues, String[] selectionArgs) {
        try {
            if (saveFlag == 0) {
                // The insert runs only when the delete reports success. A failed delete leaves the
                // old save in place and shows an error instead.
                if (this.database.delete("tbl_numberguesssave1", "", selectionArgs)) {
                    this.database.insert("tbl_numberguesssave1", contentValues);
                    return;
                }
                setIssueText("Error saving number game!");
                return;
            }
            // Any non-zero flag updates the existing row and does not replace it.
            if (!this.database.update("tbl_numberguesssave1", contentValues, "", selectionArgs)) {
                setIssueText("Error saving number game!");
            }
        } catch (Exception e) {
            // The exception message is shown as it is, and it can be null.
            setIssueText(e.getMessage());
        }
    }

    public final void saveWordGame(int saveFlag, ContentValues contentValues, String[] selectionArgs) {
        try {
            if (saveFlag == 0) {
                if (this.database.delete("tbl_wordguesssave1", "", selectionArgs)) {
                    this.database.insert("tbl_wordguesssave1", contentValues);
                    return;
                }
                setIssueText("Error saving word game!");
                return;
            }
            if (!this.database.update("tbl_wordguesssave1", contentValues, "", selectionArgs)) {
                setIssueText("Error saving word game!");
            }
        } catch (Exception e) {
            setIssueText(e.getMessage());
        }
    }

    public final void startGame(String str, boolean serverWord, String str2) {
        String str3;
        try {
            if (serverWord) {
                // Single quotes in str2 are doubled so the value stays inside the SQL string
                // literal.
                ArrayList queryRows = this.database.queryRows(28, " where ssytem = 1 and svalue = '" + String.valueOf(str2).replace("'", "''") + "'", "select gword from tbl_wordguess ", 0);
                if (queryRows.isEmpty()) {
                    str3 = "whales";
                } else {
                    str3 = queryRows.get(0).toString();
                    setIssueText(str2 + "-Word Game");
                }
                // The length comes from the chosen word, so the fallback "whales" gives "6".
                str = String.valueOf(str3.length());
            } else {
                str3 = randomWordOfLength(str);
            }
            // This ContentValues field is shared with the other save methods. It is cleared so no
            // keys from an earlier call reach the insert.
            ContentValues contentValues = this.contentValues;
            contentValues.clear();
            contentValues.put("gtype", str3);
            contentValues.put("wlength", str);
            // All twelve guess slots and both extras are reset to "*", so a new game starts with
            // no stored guesses.
            contentValues.put("wg1", "*");
            contentValues.put("wg2", "*");
            contentValues.put("wg3", "*");
            contentValues.put("wg4", "*");
            contentValues.put("wg5", "*");
            contentValues.put("wg6", "*");
            contentValues.put("wg7", "*");
            contentValues.put("wg8", "*");
            contentValues.put("wg9", "*");
            contentValues.put("wg10", "*");
            contentValues.put("wg11", "*");
            contentValues.put("wg12", "*");
            contentValues.put("extra1", "*");
            contentValues.put("extra2", "*");
            this.gridSize = str;
            String[] strArr = this.selectionArgs;
            // This writes into the shared selectionArgs field, which later deletes and updates
            // also use.
            strArr[0] = "";
            // Flag 0 makes the save a delete followed by an insert. If the save throws, the catch
            // below also skips building the board.
            saveWordGame(0, contentValues, strArr);
            int sizeForCode = sizeForCode(str);
            String[] strArr2 = new String[sizeForCode];
            buildBoard(createMask(sizeForCode), strArr2, "3");
        } catch (Exception unused) {
        }
    }

    public final void applyLayoutSizes(Boolean loadSavedGame) {
        try {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            // This holds the screen width in pixels in the current orientation.
            columnCount = point.x;
            loaded = false;
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, so loaded is true only in
            // landscape.
            if (resources.getConfiguration().orientation == 2) {
                loaded = true;
            }
            // The key width is the screen width divided by 8.2, minus 10. A 1080 px portrait width
            // gives 121 wide and 108 high (0.9 × 121). A 1920 px landscape width gives 224 wide
            // and 134 high (0.6 × 224).
            int i = (int) ((columnCount / 8.2d) - 10.0d);
            double d = i;
            int i1 = (int) (0.9d * d);
            int i2 = loaded ? (int) (d * 0.6d) : i1;
            button = (Button) findViewById(R.id.btn_prevf);
            // All the transport buttons and imageView share this one LayoutParams object. Changing
            // it later resizes all of them together.
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            layoutParams.width = i;
            layoutParams.height = i2;
            button.setLayoutParams(layoutParams);
            button = (Button) findViewById(R.id.btn_previous);
            button.setLayoutParams(layoutParams);
            button = (Button) findViewById(R.id.btn_hide);
            button.setLayoutParams(layoutParams);
            button = (Button) findViewById(R.id.btn_next);
            button.setLayoutParams(layoutParams);
            button = (Button) findViewById(R.id.btn_nextf);
            button.setLayoutParams(layoutParams);
            button = (Button) findViewById(R.id.btn_stop);
            button.setLayoutParams(layoutParams);
            button = (Button) findViewById(R.id.btn_play);
            button.setLayoutParams(layoutParams);
            this.imageView.setLayoutParams(layoutParams);
            // The text keys use the same height rule as the buttons, but they share layoutParams2
            // taken from txt_1.
            int i3 = loaded ? (int) (d * 0.6d) : i1;
            TextView textView2 = (TextView) findViewById(R.id.txt_1);
            ViewGroup.LayoutParams layoutParams2 = textView2.getLayoutParams();
            layoutParams2.width = i;
            layoutParams2.height = i3;
            textView2.setLayoutParams(layoutParams2);
            String str = this.gameMode;
            // Mode "4" sizes digit keys plus backspace and enter, "3" sizes the letter keyboard,
            // and "0" sizes digits plus hide-counts and hint. Any other mode resizes only txt_1. A
            // null gameMode throws here.
            switch (str) {
                case "4":
                    textView2.setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_2)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_3)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_4)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_5)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_6)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_7)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_8)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_9)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_0)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txtbsn)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txtent)).setLayoutParams(layoutParams2);
                    break;
                case "3":
                    ((TextView) findViewById(R.id.txt_q)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_w)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_e)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_r)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_t)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_y)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_u)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_i)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_o)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_p)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_a)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_s)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_d)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_f)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_g)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_h)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_j)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_k)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_l)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_z)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_x)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_c)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_v)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_b)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_n)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_m)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_bs)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_enter)).setLayoutParams(layoutParams2);
                    break;
                case "0":
                    textView2.setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_2)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_3)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_4)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_5)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_6)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_7)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_8)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_9)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_hidecounts)).setLayoutParams(layoutParams2);
                    ((TextView) findViewById(R.id.txt_hint)).setLayoutParams(layoutParams2);
                    break;
                default:
                    break;
            }
            // Sizing happens before the saved game loads. The whole body shares one try, so a
            // missing view, a null mode or a null argument skips loadSavedGame without any
            // message.
            if (loadSavedGame) {
                loadSavedGame();
            }
        } catch (Exception unused) {
        }
    }
}
