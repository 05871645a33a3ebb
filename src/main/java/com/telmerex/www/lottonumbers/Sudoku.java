/*
 * Runs several small games and a media player from one screen, all sharing one RecyclerView board:
 * a number-placement grid, noughts and crosses against the device or between two players, word
 * guessing and number guessing. gameMode picks which branch the key handler adj_wheel and the cell
 * handler onCellClick take. startGame or loadSavedGame prepares a game and calls buildBoard, which
 * attaches a new BoardAdapter whose taps return to onCellClick. Grid state lives in the answers,
 * board, chosenNumbers and moveHistory lists, and cross state in crossBoard. Every database write
 * reuses contentValues and selectionArgs, so each writer clears them first. The player side fills
 * the station spinner, starts stations through the bound MusicService, and uses a handler-posted
 * tick task that restartTimer resets.
 */
package com.telmerex.www.lottonumbers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.SurfaceHolder;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.telmerex.lottonumbers.lottonumbersfree.R;
import java.util.ArrayList;
import java.util.Locale;
import unnamed.ActionCallback;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.BoardAdapter;
import unnamed.CesdLottoDatabase;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import unnamed.ActionRunnable;
import unnamed.CallbackHost;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import java.util.Random;
import unnamed.SudokuWebSync;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.EditText;
import unnamed.CancelListener;
import unnamed.DialogActionListener;
import unnamed.DialogClickListener;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Color;
import android.widget.NumberPicker;
import java.util.Objects;
import java.util.Collections;
import android.widget.ProgressBar;
import android.widget.Toast;
import unnamed.GridHelper;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import unnamed.ClickHandler;
import unnamed.GestureHandler;
import unnamed.MusicServiceConnection;
import unnamed.RefreshHandler;
import unnamed.SelectionHandler;
import unnamed.TouchHandler;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import unnamed.FetchTask;
import unnamed.GameSelectListener;
import unnamed.SudokuDialogListener;

/**
 * The adapter made in buildBoard takes this activity as its listener, and onCellClick is declared
 * as an override, which is how taps on board cells reach the game code. The SurfaceHolder
 * callbacks attach the media player's output to the video surface. The seek bar callbacks stop the
 * tick task while the user drags and post it again after seeking.
 */
public class Sudoku
        extends AppCompatActivity
        implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed at TRUE. It is the starting value of enabled and editable, and in onCellClick it
     * allows the prompt offered when a completely filled grid does not match the answers.
     */
    public final Boolean promptEnabled = Boolean.TRUE;
    public String[] boardItems;
    public TextView txtIssue;
    /**
     * Replaced by every buildBoard call. undo asks it to redraw a single cell after restoring an
     * empty picture cell, so a board must have been built before undo runs.
     */
    public BoardAdapter boardAdapter;
    public RecyclerView recyclerView;
    /**
     * The bound playback service. Most uses sit inside try blocks, so while it is absent those
     * calls end quietly. fitVideoToScreen checks it for null, and onInterval, skipStation,
     * onResume and playOrPause check serviceBound before touching it.
     */
    public MusicService musicService;
    /**
     * Where clause that startGame builds to choose the puzzle pool by category. loadStations has a
     * parameter of the same name and never reads or writes this field.
     */
    public String filterText = "";
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    /**
     * Undo log for the number grid. onCellClick appends "position=oldValue" before each edit, undo
     * removes entries from the end, and reset empties it.
     */
    public final ArrayList moveHistory = new ArrayList<>();
    /**
     * Size code shared by every mode. It is "2", "6" or "9" for the number grid, "10" for the
     * cross games, and the word or number length for modes "3" and "4". buildBoard parses it as an
     * integer, and setGridSize and hidecounts switch on it.
     */
    public String gridSize;
    /**
     * The noughts and crosses board in row-major order: cells 0-2 are the top row, 3-5 the middle
     * and 6-8 the bottom. "y" marks an empty cell, and "x" and "o" are the marks. The array is
     * final and is only overwritten in place by resetBoard, fillSlot and the move code.
     */
    public final String[] crossBoard;
    public String answer;
    /**
     * Set by checkWinner when a line or a full board is found, and set back to FALSE by
     * resetBoard. While it is true, onCellClick answers cross taps with "Restart Game!".
     */
    public Boolean finished;
    /**
     * Station filters read by loadStations. Besides real names, "All" drops a filter, "Favorites"
     * as the country switches to the favourites view, and importMediaFiles sets both to
     * "MusicVideos".
     */
    public String country;
    public String category;
    /**
     * Filled by loadSettings from the service's current record and shown in the station edit
     * dialog.
     */
    public String stationUrl;
    public String stationName;
    /**
     * Field 4 of each station row, in spinner order. startStation hands this same list object to
     * the service as its playlist, with the spinner position as the index, so its order must match
     * the spinner entries.
     */
    public final ArrayList stationList;
    /**
     * Numeric id taken from field 0 of the service record. setFavorite marks the tbl_radio row
     * that has this id.
     */
    public int stationId;
    public ArrayList stationRows;
    /**
     * Spinner entries after loadStations, each "field0|field4" of one row, where field 4 is the
     * address that startStation passes on. While that loop runs, the same field briefly holds the
     * split fields of one row.
     */
    public String[] stationItems;
    /**
     * Display width in pixels, measured by applyLayoutSizes and passed to each new BoardAdapter.
     */
    public int screenWidth;
    public boolean landscape;
    /**
     * Both launchers are registered in the constructor, which meets the AndroidX rule that result
     * launchers be registered before the activity reaches STARTED. This single-permission launcher
     * serves both the notification request in onCreate and the older storage request.
     */
    public final ActivityResultLauncher<String> requestPermissionLauncher;
    public final ActivityResultLauncher<String[]> requestMediaPermissionLauncher;
    public ConnectivityManager connectivityManager;
    /**
     * Holds two different things. In the number grid it is the level name, saved as gametype with
     * each solution row and restored from field 3 of the saved game. On the player side it is the
     * spinner entry that playOrPause starts.
     */
    public String currentStation = "";
    /**
     * When true, a tap on a grid cell writes the picker value. adj_wheel sets it TRUE on every
     * number key press.
     */
    public Boolean enabled = promptEnabled;
    public Boolean showPlayButton = enabled;
    /**
     * Connect timeout in milliseconds, taken from the conect_duration setting, with 25000 as the
     * default. The settings dialog maps it back to a spinner index.
     */
    public long connectDuration;
    /**
     * Has two uses. onCreate loads the durationtime setting into it, and importMediaFiles
     * overwrites it with each media row's duration to decide whether that row is imported.
     */
    public long durationMillis;
    public String currentTitle;
    /**
     * Built with code 14 and this activity. restartTimer and the seek bar handlers remove it
     * before each post, so at most one tick is waiting on the handler.
     */
    public final ActionRunnable tickTask;
    public String[] rowFields;
    /**
     * Scratch reference reused for several text views: the status line, the instructions and a
     * label in the settings dialog. It points at whichever view was looked up last.
     */
    public TextView directText;
    /**
     * Also reused: loadSavedGame points it at tbl_games in the word and number-guess branches.
     */
    public TableLayout alfGamesTable;
    public ImageView statusImage, animationView;
    public CheckBox checkBox;
    /**
     * Indexes of the revealed clue cells, kept as strings. onCellClick refuses edits to these
     * cells, and placeClues writes their solution values into the board.
     */
    public final ArrayList<String> chosenNumbers = new ArrayList<>();
    /**
     * Puzzle rows, each split on "^" by its readers. start_chk and confirmLoadGame treat a
     * non-empty list as a game in progress. startGame also shuffles rows inside it, and
     * loadSavedGame replaces the list object.
     */
    public ArrayList<String> puzzleRows = new ArrayList<>();
    /**
     * Solution values in reading order, one per cell. startGame briefly uses it as a one-slot swap
     * buffer before filling it. onCellClick treats a size of one or less as meaning no game is
     * loaded.
     */
    public final ArrayList<String> answers = new ArrayList<>();
    /**
     * Current value of each cell, index-aligned with answers; "y" means empty. saveProgress stores
     * it as cnumbers, and a board with no "y" left triggers the solution check in onCellClick.
     */
    public final ArrayList<String> board = new ArrayList<>();
    /**
     * Seconds written as elapsedtime by saveProgress; startGame sets it back to 0.
     */
    public Integer elapsedSeconds;
    /**
     * Grid shape set by startGame for each size. bandHeight is the rows per band, and
     * secondBandStart and thirdBandStart are the first rows of bands two and three. rowCount is
     * the number of rows, blocksPerRow the value groups in one stored row, and cellCount the
     * number of cells.
     */
    public int bandHeight, thirdBandStart, secondBandStart, rowCount, blocksPerRow, cellCount;
    /**
     * One instance shared by every database write in this class. Each writer clears it first, so
     * keys from an earlier write cannot leak into the next insert or update.
     */
    public final ContentValues contentValues;
    /**
     * A single slot reused by every where clause with one argument. Each caller overwrites slot 0
     * just before its call.
     */
    public final String[] selectionArgs;
    public String opponentMark;
    /**
     * Twenty-two entries. The first fifteen pair neighbouring cells of a line, and the last seven
     * ("0,2" onward) pair the two ends of a line across its middle cell. Scanning stops at
     * keysToScan, so easy (10) tries none of the end pairs and medium (17) tries only "0,2" and
     * "0,6".
     */
    public final String[] keys;
    /**
     * How many keys findHintDigit may check: 10 for easy, 17 for medium and all 22 for hard. Being
     * equal to keys.length also enables the fixed opening and reply tables in findBestMove.
     */
    public Integer keysToScan;
    public String[] tiles;
    public SurfaceView surfaceView;
    public SeekBar seekBar;
    public Button button;
    public EditText editText;
    public Spinner stationSpinner;
    /**
     * Created once in onStart. It also records that bindService was called, which onDestroy checks
     * before unbinding.
     */
    public Intent intent;
    public final ArrayList cellHistory = new ArrayList();
    public final ArrayList moveList = new ArrayList();
    /**
     * Fixed at TRUE; onCellClick requires it before any grid edit.
     */
    public final Boolean editable = promptEnabled;
    public Integer seconds;
    public int rows,cols,num_length,category_id;
    /**
     * Length code of the last number-guess game, set by generateGame.
     */
    public String lastSize;
    public String cell_count;
    /**
     * Current game: "0" number grid, "1" cross against the device, "2" two-player cross, "3" word
     * guess, "4" number guess. adj_wheel, onCellClick, applyLayoutSizes, retrieve and start_chk
     * branch on it.
     */
    public String gameMode;
    /**
     * Game id passed to confirmLoadGame, kept in this field while its confirmation dialog is open.
     */
    public String selectedGameId;
    /**
     * Whether the playback service is bound. onResume, skipStation, playOrPause, onInterval and
     * fitVideoToScreen do nothing while it is false.
     */
    public boolean serviceBound;
    /**
     * Player options that startStation copies into the service and the settings dialog shows as
     * check boxes. Both are unboxed when read.
     */
    public Boolean randomPlay;
    public Boolean continuousPlay;
    /**
     * Milliseconds counted since the last connect or skip. restartTimer, tryConnect and
     * skipStation set it back to 0.
     */
    public long elapsedTime;
    public ArrayList countryRows;
    public boolean gameNew;

    /**
     * Created in onCreate with code 6.
     */
    public SudokuWebSync webSync;
    /**
     * Set to 1 by retrieve in modes 0, 3 and 4 before the fetch starts.
     */
    public int checkState;
    public ArrayList history2;
    public String playerMark;
    /**
     * Bound to the main looper, so tickTask runs on the UI thread, where views may be changed.
     */
    public final Handler handler;


    public String[] entries;
    public int counter;
    public int state;
    public int selection;
    public ArrayList results = new ArrayList();
    public String label;
    public boolean active;

    public ProgressBar progressBar;
    public String tableName, sizeFilter;
    public TextView elapsedView, durationText;
    public SurfaceHolder surfaceHolder;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout swipeRefresh;


    /**
     * Set in onCreate. applyLayoutSizes reads the orientation through it, so it must be set before
     * that method does anything.
     */
    public Resources resources;
    /**
     * Buffering animation. It is started for playback state 4 and stopped in states 0 and 1.
     */
    public AnimationDrawable animation;
    public final MusicServiceConnection serviceConnection;
    public String[] settItems;
    public Spinner spinner;
    public Button playButton;
    public String currentPlaying;
    public int move;
    public String lasttry;
    /**
     * Set by retrieve: "499" while delete_one is "0" or the games table is empty, otherwise the
     * newest game id.
     */
    public String lastGameId;
    /**
     * Tracks the video surface: true from surfaceCreated until surfaceDestroyed.
     */
    public Boolean isMuted = Boolean.FALSE;
    /**
     * Spinner position of the chosen station. playOrPause uses it both to index stationItems and
     * as the playlist index given to the service.
     */
    public int selectedStation;

    /**
     * Scratch view reused by setGridSize, undo and set_comptext. After any of them it points at
     * the last view that method touched.
     */
    public TextView compTextView;
    /**
     * Symbol set of the board: "number", "letters", "fruits", "animals", "flags", "roman no",
     * "cross", "word" or "guessnum". Several switches read it without a null check, so it must be
     * set before setGridSize, hidecounts, getImageName or set_comptext runs.
     */
    public String boardCategory;
    public Boolean stateFlag;
    /** Set by the hide button: the timer tick then keeps the video surface hidden. */
    public boolean videoHidden;

    /**
     * Sets every final field and registers both permission launchers. It runs before onCreate, so
     * nothing here may look up views.
     */
    public Sudoku() {
        // Nine empty cells, the same state resetBoard restores.
        crossBoard = new String[] {"y", "y", "y", "y", "y", "y", "y", "y", "y"};
        selectionArgs = new String[1];
        contentValues = new ContentValues();
        stationList = new ArrayList();
        handler = new Handler(Looper.getMainLooper());
        // The same runnable object is reused for every tick, so handler.removeCallbacks can always
        // find and cancel it.
        tickTask = new ActionRunnable(14, this);
        serviceConnection = new MusicServiceConnection(this);
        // pairs of cells in a line, in the order findHintDigit reads them by key index
        keys = new String[] {"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "3,4", "3,6", "4,5", "4,6",
                "4,7", "4,8", "6,7", "7,8", "0,2", "0,6", "0,8", "2,8", "2,6", "3,5", "6,8"};
        // Number-grid mode applies until a saved or newly chosen game changes it.
        gameMode = "0";
        elapsedSeconds = 0;
        randomPlay = Boolean.FALSE;
        continuousPlay = Boolean.FALSE;
        // Each launcher gets its own CallbackHost code: 1 for the single-permission requests and 0
        // for the media permission set.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new CallbackHost(1, this));
        requestMediaPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), new CallbackHost(0, this));
    }

    /** A word or number row with every letter still open ("*"). */
    public static String[] createMask(int length) {
        // Example: createMask(3) returns {"*", "*", "*"}. A length of 0 returns an empty array,
        // and a negative length throws NegativeArraySizeException.
        String[] mask = new String[length];
        java.util.Arrays.fill(mask, "*");
        return mask;
    }

    /** The cells of a word or number game of the given length: one row per try and one more. */
    public static int sizeForCode(String code) {
        // parseInt throws NumberFormatException for a non-numeric code. Example: "5" gives 5 * 6 =
        // 30 cells, six rows of five, and "7" gives 56 cells.
        int length = Integer.parseInt(code);
        return length * (length + 1);
    }

    /**
     * Runs when the connect time is up: a station that still does not play is left for the next
     * one when continuous play is on.
     */
    public static void onInterval(Sudoku sudoku) {
        // Both serviceBound and continuousPlay must hold. With either one off, a stuck connect is
        // left as it is.
        if (sudoku.serviceBound && sudoku.continuousPlay) {
            int state = sudoku.musicService.playbackState;
            // Connecting or failed: onError leaves state 0 with the player kept, while a stopped
            // player (state 0, released by stopPlayback) stays stopped.
            if (state == 4 || state == 5 || (state == 0 && sudoku.musicService.mediaPlayer != null)) {
                // The message is shown before skipStation, which moves the service to the next or
                // previous entry and restarts the timer.
                sudoku.showTryText("Timeout!! connect failure..moving to next station ... connecting");
                sudoku.skipStation(true);
            }
        }
    }


        // Returns the winning cells and mark ("cells|mark"), "99" for a draw, or "-99" while the game goes on.
        public final String checkWinner() {
            // Stays "-99" unless a complete line or a full board is found below.
            String winner = "-99";

            // Any exception inside, such as a winning cell whose view holder is not laid out, is
            // swallowed, and the value winner holds at that moment is returned.
            try {
                String temp = "-99";

                String[] line = temp.split("\\|");

                // X lines are tested before O lines, and the first complete line in this order
                // wins, so only its three cells get the winning background. The order is 0-1-2,
                // 0-4-8, 0-3-6, 3-4-5, 1-4-7, 2-5-8, 2-4-6, 6-7-8, the same for both marks.
                if (crossBoard[0].equals("x") && crossBoard[1].equals("x") && crossBoard[2].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    // Example: X on 0, 1 and 2 returns "0,1,2|x". Callers split at "|" to read the
                    // mark.
                    winner = "0,1,2|x";
                    // Marks the game as over, so onCellClick answers later taps with "Restart
                    // Game!".
                    finished = true;

                } else if (crossBoard[0].equals("x") && crossBoard[4].equals("x") && crossBoard[8].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "0,4,8|x";
                    finished = true;
                } else if (crossBoard[0].equals("x") && crossBoard[3].equals("x") && crossBoard[6].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "0,3,6|x";
                    finished = true;
                } else if (crossBoard[3].equals("x") && crossBoard[4].equals("x") && crossBoard[5].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "3,4,5|x";
                    finished = true;
                } else if (crossBoard[1].equals("x") && crossBoard[4].equals("x") && crossBoard[7].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "1,4,7|x";
                    finished = true;
                } else if (crossBoard[2].equals("x") && crossBoard[5].equals("x") && crossBoard[8].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "2,5,8|x";
                    finished = true;
                } else if (crossBoard[2].equals("x") && crossBoard[4].equals("x") && crossBoard[6].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "2,4,6|x";
                    finished = true;
                } else if (crossBoard[6].equals("x") && crossBoard[7].equals("x") && crossBoard[8].equals("x")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "6,7,8|x";
                    finished = true;
                } else if (crossBoard[0].equals("o") && crossBoard[1].equals("o") && crossBoard[2].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "0,1,2|o";
                    finished = true;
                } else if (crossBoard[0].equals("o") && crossBoard[4].equals("o") && crossBoard[8].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "0,4,8|o";
                    finished = true;
                } else if (crossBoard[0].equals("o") && crossBoard[3].equals("o") && crossBoard[6].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "0,3,6|o";
                    finished = true;
                } else if (crossBoard[3].equals("o") && crossBoard[4].equals("o") && crossBoard[5].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "3,4,5|o";
                    finished = true;
                } else if (crossBoard[1].equals("o") && crossBoard[4].equals("o") && crossBoard[7].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "1,4,7|o";
                    finished = true;
                } else if (crossBoard[2].equals("o") && crossBoard[5].equals("o") && crossBoard[8].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "2,5,8|o";
                    finished = true;
                } else if (crossBoard[2].equals("o") && crossBoard[4].equals("o") && crossBoard[6].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "2,4,6|o";
                    finished = true;
                } else if (crossBoard[6].equals("o") && crossBoard[7].equals("o") && crossBoard[8].equals("o")) {
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "6,7,8|o";
                    finished = true;
                } else {
                    //Check for draw
                    int counter = 0;
                    // Counts the cells still empty. This local counter hides the field of the same
                    // name.
                    for (int i = 0; i < crossBoard.length; i++) {
                        if (crossBoard[i].equals("y"))
                            counter++;
                    }

                    // A draw needs a full board and no complete line, because every line test ran
                    // before this branch.
                    if (counter == 0) {
                        winner = "99";

                        finished = true;
                    }
                }
            } catch (Exception ex) {

            }

            return winner;
        }

        public final void reset() {
            // resetBoard clears the cross board and the marks. The lines below empty every list
            // the number grid uses, so a later tap cannot edit the old game.
            resetBoard();

            puzzleRows.clear();

            boardItems = new String[0];

            chosenNumbers.clear();

            moveHistory.clear();

            board.clear();

            // With no answers loaded, the next tap starts a new game.
            answers.clear();
        }

        /**
         * Replaces the board adapter for the given mode. mode chooses the grid span and symbol
         * category, boardItems are the initial cell values and chosenNumbers the clue ids. Every
         * mode parses this.gridSize, so it must be set before the call.
         */
        public final void buildBoard(String[] boardItems,
                                String[] chosenNumbers,
                                String mode) {

            // On a rebuild, the old views and adapter are detached before a new adapter is
            // attached, so holders from the previous game are not reused.
            if (boardAdapter != null) {
                recyclerView.removeAllViewsInLayout();
                recyclerView.setAdapter(null);
                boardAdapter.notifyDataSetChanged();
            }

            // Clears the status line left by the previous game. A message set just before this
            // call in the same chain is cleared too.
            setIssueText("");

            // This throws NumberFormatException for a non-numeric gridSize and nothing here
            // catches it. The local value only sets the grid span.
            int columnCount = Integer.parseInt(this.gridSize);

            switch (mode) {
                // Examples: gridSize "9" gives nine columns, "6" gives six, and "2", the 2x2 game
                // of 16 cells, gives four.
                case "0": //word-word
                    if (columnCount == 2) {
                        columnCount = 4;
                    }


                    recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

                    // The adapter receives the screen width, not the span computed above.
                    boardAdapter = new BoardAdapter(this, boardItems, chosenNumbers, boardCategory, gridSize, board, this.screenWidth, landscape);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    break;
                case "1":
                case "2":
                    // The cross modes always use a 3x3 grid. The value "10" parsed from gridSize
                    // above is not used for their span.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

                    boardAdapter = new BoardAdapter(this, boardItems, chosenNumbers, boardCategory, gridSize, board, this.screenWidth, landscape);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    break;
                case "3":
                    // One column per letter, so each row holds one guess. A length of 5 gives 5
                    // columns and, from sizeForCode, 30 cells in six rows.
                    recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

                    // Mode "3" passes the fixed category "word" instead of boardCategory. Mode "4"
                    // does the same with "guessnum".
                    boardAdapter = new BoardAdapter(this, boardItems, chosenNumbers, "word", gridSize, board, this.screenWidth, landscape);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    // Stores gridSize as astr_level and the mode as dstr_game_control.
                    // loadSavedGame reads control "3" or "4" from there, and startGame takes the
                    // length back from the level.
                    saveSettings(gridSize, mode);

                    break;
                case "4":
                    recyclerView.setLayoutManager(new GridLayoutManager(this, columnCount));

                    boardAdapter = new BoardAdapter(this, boardItems, chosenNumbers, "guessnum", gridSize, board, this.screenWidth, landscape);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    saveSettings(gridSize, mode);

                    break;
            }

            // Resizes the keys for the current gameMode. It passes false because true would call
            // loadSavedGame, which calls buildBoard again.
            applyLayoutSizes(false);


        }

        /**
         * Copies the id, address and name of the station the service reports into the fields the
         * edit dialog and setFavorite read. If the service is missing, the catch ends the method
         * with nothing changed.
         */
        public final void loadSettings() {
            try {
                String state = "";

                // The state is a "|"-separated record: field 0 is the numeric station id, field 1
                // the stream url and field 8 the location.
                state = musicService.printCurrent();

                // Example: the record "12|addr|a|b|c|d|e|f|Name" sets stationId to 12, stationUrl
                // to "addr" and stationName to "Name".
                String[] fields = state.split("\\|");

                if (fields.length > 2) {
                    // Fields are assigned in order, and any exception is swallowed. A failed parse
                    // changes nothing. A record with 3 to 8 fields updates stationId and stationUrl
                    // but leaves stationName as it was.
                    stationId = Integer.parseInt(fields[0]);

                    stationUrl = fields[1];

                    stationName = fields[8];
                }
            } catch (Exception ex) {

            }
        }

        public final void setIssueText(String text) {
            // Looked up here if still null, so a caller that runs before onCreate assigns txtIssue
            // still reaches the view.
            if (txtIssue == null) {
                txtIssue = findViewById(R.id.txt_issue);
            }

            txtIssue.setText(text);
        }

        public final void requestStoragePermission() {
            try {
                // From API 33 (TIRAMISU) the whole CesdLottoDatabase.mediaPermissions set is
                // requested, and only its second entry decides whether to ask. Older releases ask
                // for READ_EXTERNAL_STORAGE. Nothing is requested once the checked permission is
                // granted, and results reach the CallbackHost attached in the constructor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(this,
                            CesdLottoDatabase.mediaPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                        requestMediaPermissionLauncher.launch(CesdLottoDatabase.mediaPermissions);
                    }

                } else {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionLauncher.launch(
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }


            } catch (Exception ex) {

            }

        }

        /**
         * Fills the station spinner from two filters. Example: loadStations("All", "Greece") lists
         * every category of that country ordered by location, and loadStations("Jazz", "All")
         * lists that category across every country.
         */
        public final void loadStations(String filterText, String country) {
            ArrayList list = new ArrayList<>();

            try {
                // The filters are stored before the query runs, so stopStation can later reload
                // the same list.
                this.country = country;
                this.category = filterText;

                // Quotes are doubled so the values stay literals inside the SQL clause
                String countryValue = this.country.replace("'", "''");
                String categoryValue = filterText.replace("'", "''");

                // Default case: both filters apply, each name turned into its iautoid by a
                // subquery.
                String condition = " where country = (Select iautoid from tbl_country where country = '" + countryValue + "') and category = (Select iautoid from tbl_categories where category = '" + categoryValue +  "') order by location asc ";

                boolean omit = false;

                // Category "all", in any case, drops the category filter. omit records that for
                // the country tests below.
                if (filterText.toLowerCase(Locale.US).equals("all")) {
                    condition = " where country = (Select iautoid from tbl_country where country = '" + countryValue + "') order by location asc ";

                    omit = true;
                }


                // Country "all" together with category "all": no where clause, so every row comes
                // back.
                if (this.country.toLowerCase(Locale.US).equals("all") && omit) {
                    condition = " order by location asc ";
                }

                // Country "all" with a real category: only the category filter is kept.
                if (this.country.toLowerCase(Locale.US).equals("all") && !omit) {
                    condition = " where category = (Select iautoid from tbl_categories where category = '" + categoryValue + "') order by location asc ";
                }

                // "Favorites" is not a country row. It drops the country filter and reads
                // vw_station_fav instead of vw_station.
                if (this.country.toLowerCase(Locale.US).equals("favorites")) {
                    if (omit) {
                        condition = " order by location asc ";
                    } else {
                        condition = " where category = (Select iautoid from tbl_categories where category = '" + categoryValue + "') order by location asc ";
                    }

                    stationRows = database.queryRows(16,
                            condition, " vw_station_fav ", 0);
                } else {

                    stationRows = database.queryRows(16,
                            condition, " vw_station ", 0);
                }

                // The placeholder goes into stationRows only. The spinner and stationList keep
                // their previous contents.
                if (stationRows.size() == 0) {
                    stationRows.add("<No Data>");

                    setIssueText("<No Data>");
                } else {
                    // Cleared only when rows came back, so an empty or failed query leaves the
                    // previous playlist in place.
                    stationList.clear();

                    for (int cnt = 0; cnt < stationRows.size(); cnt++) {
                        // Each row is split on "|". A row with fewer than five fields throws, and
                        // the catch leaves the spinner as it was, with stationList only partly
                        // refilled.
                        stationItems = ((String) stationRows.get(cnt)).split("\\|");

                        list.add(stationItems[0].trim() + "|" + stationItems[4].trim());

                        stationList.add(stationItems[4].trim());
                    }

                    // The ArrayAdapter here takes an array, so the entries are copied out of the
                    // list.
                    stationItems = new String[list.size()];

                    for (int z = 0; z < list.size(); z++) {
                        stationItems[z] = (String) list.get(z);
                    }

                    if (stationSpinner == null) {
                        stationSpinner = findViewById(R.id.spn_station);
                    }

                    ArrayAdapter<String> stationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stationItems);

                    stationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // Replaces the spinner's entries. playOrPause and startStation later read the
                    // chosen position against these entries and stationList.
                    stationSpinner.setAdapter(stationAdapter);


                }
            } catch (Exception ex) {

            }
        }

    // Copies the device's audio and then video files from the media store into tbl_radio.
    public final Boolean importMediaFiles() {
        // pass counts the two media-store queries. It moves on only after a cursor has been read
        // to the end and closed.
        int pass = 0;
        Cursor cur = null;
        try {
            ContentResolver cr = getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            int rowsAdded = 0;

            while (pass < 2) {
                if (pass > 0) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }

                // A null projection, selection and sort order return every column of every row of
                // that store.
                cur = cr.query(uri, null, null, null, null);
                if (cur == null) {
                    // Returns at once. Rows added by an earlier pass stay in the table, and the
                    // station list is not reloaded.
                    return false;
                }

                // An empty store adds no rows; the other pass still runs.
                boolean hasRows = cur.moveToFirst();

                String filePath = "";
                String year;
                String title;
                String duration;
                String album = "";
                String artist;

                int titleCol = 0;
                int yearCol = 0;
                int albumCol = 0;
                int artistCol = 0;
                int durationCol = 0;
                int dataCol = 0;

                if (pass == 0) {
                    titleCol = cur.getColumnIndex("title");
                    cur.getColumnIndex("_id");
                    yearCol = cur.getColumnIndex("year");
                    durationCol = cur.getColumnIndex("duration");
                    albumCol = cur.getColumnIndex("album");
                    artistCol = cur.getColumnIndex("artist");
                    dataCol = cur.getColumnIndex("_data");

                    // Runs only in pass 0, so rows from the previous import are removed once and
                    // the new rows of both passes remain together.
                    database.delete("tbl_radio", "device = ? and country = ?", new String[]{"phone", "5"});
                } else {
                    titleCol = cur.getColumnIndex("title");
                    cur.getColumnIndex("_id");
                    // Video rows fill the year column from datetaken instead of year.
                    yearCol = cur.getColumnIndex("datetaken");
                    durationCol = cur.getColumnIndex("duration");
                    albumCol = cur.getColumnIndex("album");
                    artistCol = cur.getColumnIndex("artist");
                    dataCol = cur.getColumnIndex("_data");
                }
                // add songs to list
                if (hasRows) do {

                    // A null year or "<unknown>" becomes "1900". The other columns get their own
                    // placeholder text below in the same way.
                    String rawYear = cur.getString(yearCol);

                    if (rawYear == null) {
                        year = "1900";
                    } else {
                        year = rawYear.replace("<unknown>", "1900");
                    }

                    String rawTitle = cur.getString(titleCol);
                    if (rawTitle == null) {
                        title = "Unknown Title";
                    } else {
                        title = rawTitle.replace("<unknown>", "Unknown Title");
                    }
                    String rawValue = cur.getString(durationCol);
                    if (rawValue == null) {
                        duration = "Unknown Duration";
                    } else {
                        duration = rawValue.replace("<unknown>", "Unknown Duration");

                        try {
                            // Parsed to decide whether the row is kept. A non-numeric duration
                            // becomes 1000, which still passes the check below. A null duration
                            // leaves durationMillis at the previous row's value.
                            durationMillis = Long.parseLong(duration);

                        } catch (Exception ex) {
                            durationMillis = 1000;
                        }

                    }

                    rawValue = cur.getString(albumCol);
                    if (rawValue == null) {
                        album = "Unknown Album";
                    } else {
                        album = rawValue.replace("<unknown>", "Unknown Album");
                    }

                    rawValue = cur.getString(artistCol);
                    if (rawValue == null) {
                        artist = "Unknown Artist";
                    } else {
                        artist = rawValue.replace("<unknown>", "Unknown Artist");
                    }
                    rawValue = cur.getString(dataCol);
                    if (rawValue == null) {
                        filePath = "Unknown Location";
                    } else {
                        filePath = rawValue.replace("<unknown>", "Unknown Location");
                    }

                    // contentValues is shared across rows and methods; clearing it keeps keys from an earlier
                    // row out of this insert.
                    contentValues.clear();
                    contentValues.put("device", "phone");
                    // Every imported row gets the same device, country and category values. The
                    // device and country pair is the one the delete in pass 0 removes.
                    contentValues.put("country", "5");
                    contentValues.put("category", "8");
                    contentValues.put("location", title);
                    contentValues.put("station", filePath);
                    contentValues.put("year", year);
                    contentValues.put("duration", duration);
                    contentValues.put("album", album);
                    contentValues.put("artist", artist);

                    // Rows shorter than one second are skipped: a duration of "850" is dropped and
                    // "1200" is inserted.
                    if (durationMillis > 999) {
                        if (database.insert("tbl_radio", contentValues)) {
                            rowsAdded++;
                        }
                    }

                } while (cur.moveToNext());
                // Closed before the next pass reuses cur. The catch closes it when a failure
                // interrupts a pass.
                cur.close();
                pass++;
            }

            // rowsAdded spans both passes. Any new row switches both filters to MusicVideos and
            // reloads the list.
            if (rowsAdded > 0) {
                category = "MusicVideos";
                country = "MusicVideos";
                loadStations("MusicVideos", "MusicVideos");
            } else {
                setIssueText("<No Data>");
            }

            // Leaves the shared values empty for the next writer.
            contentValues.clear();

            return true;

        } catch (Exception e) {
            if (cur != null) cur.close();
            return false;
        }
    }

    public final ArrayList loadGameSettings() {
        ArrayList queryResults = new ArrayList<>();
        try {
            // The setting names carry a, b, c and d prefixes, so ordering by settingname returns
            // level, size, style and control in that order. startGame and startNewGame take them
            // in the same order.
            queryResults = database
                    .queryRows(
                            31,
                            "",
                            "select valuetxt from tbl_settings where settingname in ('astr_level','bstr_size','cstr_spin_style','dstr_game_control') order by settingname ",
                            0);

            // Defaults when nothing is stored: level fair, size 3x3, number symbols and control
            // "0".
            if (queryResults.isEmpty()) {
                queryResults.add("fair");
                queryResults.add("3x3");
                queryResults.add("Numbers");
                queryResults.add("0");
            }

            return queryResults;
        } catch (Exception e) {
            // On failure the caller gets the list with "No good" added.
            queryResults.add("No good");
            return queryResults;
        }

    }

    public final ArrayList loadFilterSettings() {
        // Index 2 is read as the country id, index 3 as the category id (both by loadPlayerState),
        // and index 4 as the connect time in seconds.
        ArrayList queryResults = database
                .queryRows(
                        20,
                        " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                        "select valuetxt from tbl_settings ", 0);
        // Defaults: ids 3 and 2, twice, and a 25 second connect time.
        if (queryResults.isEmpty()) {
            connectDuration = 25000;

            queryResults.add("3");
            queryResults.add("2");
            queryResults.add("3");
            queryResults.add("2");
            return queryResults;
        } else {
            if (queryResults.size() > 4) {

                // Appending "000" turns seconds into milliseconds as text, so "20" becomes 20000.
                // A non-numeric value throws NumberFormatException to the caller.
                connectDuration = Long
                        .parseLong(queryResults.get(4) + "000");
            } else {
                connectDuration = 25000;
            }
        }

        return queryResults;
    }

    /**
     * Restores the player options, then turns the saved filter ids into country and category
     * names. onCreate calls loadStations right after this, and that reads both names.
     */
    public final void loadPlayerState() {

        String status = "";
        try {

            // The indexes read below rely on the order by and on at least five matching rows. With
            // fewer rows, get throws, the exception is caught and reported, and the remaining
            // fields keep their old values.
            ArrayList queryResults = database.queryRows(
                    20,
                    "",
                    "select valuetxt,settingname from tbl_settings where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track') order by settingname ",
                    0);

            if (!queryResults.isEmpty()) {

                // Ordered by name, the rows come back as contplay, current_display, player_status,
                // randomplay, rcur_title, rdcur_track. That is why index 4 is the title, 3 random
                // play, 0 continuous play and 2 the status.
                currentTitle = (String) queryResults.get(4);

                if (queryResults.get(3).equals("1")) {
                    randomPlay = true;
                } else {
                    randomPlay = false;
                }
                String contPlay = (String) queryResults.get(0);
                if (contPlay.equals("1")) {
                    continuousPlay = true;
                } else {
                    continuousPlay = false;
                }

                status = (String) queryResults.get(2);
                switch (status) {
                    case "1":
                        break;
                    case "4":
                        break;
                }

                // The service may not be bound yet when onCreate calls this, so its text is shown
                // only when the service exists.
                if (musicService != null) {
                    showTryText(musicService.notificationText);
                }

            }

            ArrayList filterSettings = loadFilterSettings();

            // Ids "-99" and "0" mean no filter and become "All". So does an id that has no
            // tbl_country row.
            if ((filterSettings.get(2).equals("-99") || filterSettings.get(2).equals("0"))) {
                country = "All";
            } else {

                // The stored id text is placed directly into the query.
                queryResults = database.queryRows(
                        20,
                        "",
                        "select country from tbl_country where iautoid = "
                                + filterSettings.get(2), 0);
                if (queryResults.isEmpty()) {
                    country = "All";
                } else {
                    country = (String) queryResults.get(0);
                }

            }

            // The category id follows the same rules as the country id above.
            if ((filterSettings.get(3).equals("-99") || filterSettings.get(3).equals("0"))) {
                category = "All";
            } else {

                queryResults = database
                        .queryRows(
                                20,
                                "",
                                "select category from tbl_categories where iautoid = "
                                        + filterSettings.get(3), 0);
                if (queryResults.isEmpty()) {
                    category = "All";
                } else {
                    category = (String) queryResults.get(0);
                }

            }

        } catch (Exception ef) {
            // Ends early, and fields not yet set keep their previous values.
            setIssueText("Error! loading player settings");
            return;
        }

    }

    /**
     * Loads the solution row for game gameId into tbl_suokudosln, then reloads the saved game.
     * gameId goes straight into the SQL and through Integer.valueOf, so a non-numeric id throws and
     * is reported below, skipping loadSavedGame.
     */
    public final void saveSolutions(String gameId) {

        // contentValues is shared, so anything left in it must be cleared before reuse.
        ArrayList queryResults = new ArrayList<>();
        try {
            // Limit 1 copies at most one row. Its "^" fields follow the select list: 0 snumbers, 1
            // rownumber, 4 compnumids, 5 gamelevel (stored as gametype) and 6 slnnumbers. Fields 2
            // and 3 are not copied.
            queryResults = database
                    .queryRows(
                            27,
                            " where isolution = " + gameId + " Limit 1",
                            "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ",
                            0);

            if (!queryResults.isEmpty()) {

                contentValues.clear();

                for (int s = 0; s < queryResults.size(); s++) {

                    String values[] = queryResults.get(s).toString().split("\\^");

                    contentValues.put("snumbers", values[0]);
                    contentValues.put("isolution", Integer.valueOf(gameId));
                    contentValues.put("rownumber", values[1]);
                    contentValues.put("compnumids", values[4]);
                    contentValues.put("slnnumbers", values[6]);
                    contentValues.put("gametype", values[5]);

                    // A failed insert stops the copy, but loadSavedGame still runs afterwards.
                    if (!database.insert("tbl_suokudosln", contentValues)) {
                        setIssueText("Error creating solution!");
                        break;
                    }

                }

                // Resumes the number grid from the rows just copied.
                loadSavedGame();

            }
        } catch (Exception e) {
            setIssueText("Error creating solution!");
        }
    }

	/**
	 * Sets up a game from the four stored choices. setControl picks the mode, setLevel the level
	 * or length, setSize the grid and setSpinStyle the symbols. isLoading true skips making a new
	 * word or number, so loadSavedGame can fill the board itself. All four choices are saved at
	 * the end.
	 */
	public final void startGame(String setLevel, String setSize, String setSpinStyle, String setControl, boolean isLoading) {
		// Clears the cross board and the marks. The number-grid lists are emptied beforehand by
		// callers such as startNewGame, through reset.
		resetBoard();
		TableLayout tableLayout = findViewById(R.id.tbl_timer);
		// Nine empty cells handed to the cross boards.
		final String[] aNumbers, bIds;
		aNumbers = new String[9];
		bIds = new String[9];
		// Views shared by every mode are set here. Each case below then shows or hides its own
		// buttons and keys.
		tableLayout.setVisibility(View.VISIBLE);
		tableLayout = findViewById(R.id.tblselect);
		tableLayout.setVisibility(View.GONE);
		animationView.setVisibility(View.GONE);
		directText = findViewById(R.id.txt_possiblevalues);
		directText.setVisibility(View.GONE);
		directText = findViewById(R.id.txt_inst);
		directText.setVisibility(View.GONE);
		tableLayout = findViewById(R.id.tbl_games);
		tableLayout.setVisibility(View.VISIBLE);
		findViewById(R.id.tbl_keys).setVisibility(View.VISIBLE);
		alfGamesTable = findViewById(R.id.tbl_games_alf);
		alfGamesTable.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
		// setControl is the same code as gameMode.
		switch (setControl) {
			case "0": {
				tableLayout.setVisibility(View.VISIBLE);

				// The number grid shows every action button; the other modes hide most of them.
				Button actionButton = findViewById(R.id.txt_undo);
				actionButton.setVisibility(View.VISIBLE);
				actionButton = findViewById(R.id.txt_check);
				actionButton.setVisibility(View.VISIBLE);
				actionButton = findViewById(R.id.txt_reveal);
				actionButton.setVisibility(View.VISIBLE);
				actionButton = findViewById(R.id.txt_hidecounts);
				actionButton.setVisibility(View.VISIBLE);
				actionButton = findViewById(R.id.txt_hint);
				actionButton.setVisibility(View.VISIBLE);
				actionButton = findViewById(R.id.txt_upload);
				actionButton.setVisibility(View.VISIBLE);
				TextView toggledText = findViewById(R.id.txt_hint);
				toggledText.setVisibility(View.VISIBLE);
				toggledText = findViewById(R.id.txt_hidecounts);
				toggledText.setVisibility(View.VISIBLE);
				toggledText = findViewById(R.id.txtent);
				toggledText.setVisibility(View.GONE);
				toggledText = findViewById(R.id.txtbsn);
				toggledText.setVisibility(View.GONE);
				toggledText = findViewById(R.id.txt_0);
				toggledText.setVisibility(View.GONE);

				// The level is kept here and later saved as gametype with each solution row.
				currentStation = setLevel;
				// Grid shape. Cells are rowCount rows times blocksPerRow groups times the
				// values per group: 4x2x2=16, 6x2x3=36, 9x3x3=81, which matches cellCount. An
				// unknown size leaves the earlier values as they were.
				switch (setSize) {
					case "2x2":
						bandHeight = 2;
						secondBandStart = 1;
						rowCount = 4;
						blocksPerRow = 2;
						cellCount = 16;
						gridSize = "2";
						break;
					case "2x3":
						bandHeight = 2;
						thirdBandStart = 3;
						secondBandStart = 1;
						rowCount = 6;
						blocksPerRow = 2;
						cellCount = 36;
						gridSize = "6";
						break;
					case "3x3":
						bandHeight = 3;
						thirdBandStart = 6;
						secondBandStart = 3;
						rowCount = 9;
						blocksPerRow = 3;
						cellCount = 81;
						gridSize = "9";
						break;
					default:
						break;
				}
				// Maps the style to the stored game_type, so "numbers" becomes "number" and
				// "roman" becomes "roman no". An unknown style keeps the earlier boardCategory.
				switch (setSpinStyle.toLowerCase(Locale.US)) {
					case "numbers":
						boardCategory = "number";
					break;
					case "fruits":
						boardCategory = "fruits";
					break;
					case "animals":
						boardCategory = "animals";
					break;
					case "letters":
						boardCategory = "letters";
					break;
					case "faces":
						boardCategory = "faces";
					break;
					case "flags":
						boardCategory = "flags";
					break;
					case "roman":
						boardCategory = "roman no";
					break;
					default:
						break;
				}
				// number of cells revealed at the start
				int clues = 0;
				// Clues per level and size. Fair on 9x9 reveals 40 of 81 cells, and hard on 6x6
				// reveals 18 of 36. An unknown level leaves clues at 0.
				switch (setLevel.toLowerCase(Locale.US)) {
					case "ok":
						switch (gridSize) {
							case "2":
								clues = 8;
								break;
							case "6":
								clues = 22;
								break;
							case "9":
								clues = 36;
								break;
						}
						break;
					case "fair":
						switch (gridSize) {
							case "2":
								clues = 9;
								break;
							case "6":
								clues = 26;
								break;
							case "9":
								clues = 40;
								break;
						}
						break;
					case "mild":
						switch (gridSize) {
							case "2":
								clues = 6;
								break;
							case "6":
								clues = 20;
								break;
							case "9":
								clues = 30;
								break;
						}
						break;
					case "hard":
						switch (gridSize) {
							case "2":
								clues = 5;
								break;
							case "6":
								clues = 18;
								break;
							case "9":
								clues = 25;
								break;
						}
						break;
					case "tough":
						switch (gridSize) {
							case "2":
								clues = 3;
								break;
							case "6":
								clues = 14;
								break;
							case "9": {
								ArrayList<String> arrLineNum;
								// Rows read "name^value", and the last row named suotough sets the
								// tough 9x9 count, which is 18 when none is found. This switch is
								// outside the try below, so a non-numeric value makes parseInt
								// throw out of startGame.
								arrLineNum = database.queryRows(13, "", "", 0);
								String astrTough = "";
								if (arrLineNum.size() > 0) {
									for (int i = 0; i < arrLineNum.size(); i++) {
										String[] arrBoard = arrLineNum.get(i).split("\\^");
										if (arrBoard.length > 1) {
											if ("suotough".equals(arrBoard[0])) {
												astrTough = arrBoard[1];
											}
										}
									}
								}
								if (astrTough.equals("")) {
									astrTough = "18";
								}
								clues = Integer.parseInt(astrTough);
								break;
							}
						}
						break;
				}
				// All nine keys are enabled again, since a cross mode may have disabled the first
				// two.
				TextView textView = findViewById(R.id.txt_1);
	    		textView.setEnabled(true);
				textView = findViewById(R.id.txt_2);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_3);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_4);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_5);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_6);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_7);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_8);
	    		textView.setEnabled(true);	
	    		textView = findViewById(R.id.txt_9);
	    		textView.setEnabled(true);
				elapsedSeconds = 0;
				// Shows the keys and sets the picker range for this size and boardCategory.
				setGridSize(gridSize);

				try {
					answers.clear();
					final Random generator = new Random();
					// Number and the three picture sets share one puzzle pool, because each cell
					// holds a digit 1-9 whatever symbol is drawn. Letters and roman use their own
					// game_type.
					switch (boardCategory) {
                        case "fruits":
                        case "number":
                        case "animals":
                        case "flags":
                            filterText = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        default:
                            filterText = " where game_type = '" + boardCategory + "'";
                            break;
                    }
					// Each row has "^" fields: 0 the row's value groups, 1 the puzzle's isolution
					// and 2 its rownumber. An empty result makes get(0) throw, which the catch
					// reports as "Error! Load".
					puzzleRows = database.queryRows(9, filterText + " and game_size = '" + gridSize + "'", "", 0);
					contentValues.clear();
					final String[] firstRow = puzzleRows.get(0).split("\\^");
					// Re-tags every row of this puzzle with the chosen category. A failed update
					// shows a message, but the game still starts.
					contentValues.put("game_type", boardCategory);
					selectionArgs[0] = firstRow[1];
					if (!database.update("tbl_suokudo", contentValues, "isolution = ?", selectionArgs)) {
						setIssueText("Error saving user info!");
					}

					// Swaps two rows inside each band of three, using answers as the swap slot.
					// Rows 0-2 go first, then 6-8 (thirdBandStart 6), then 3-5 (secondBandStart 3). Each
					// band uses the same offset rowInBand, and the partner row is drawn again for
					// each band. For example, rowInBand=1 swaps row 1, row 7 and row 4 with a
					// random row of the same band. A swap can hit the same row.
					if( gridSize.equals("9")) {
						// shuffle rows inside each band of three rows
						int rowInBand = generator.nextInt(bandHeight);
						// bandHeight is 3 here, so both draws fall in 0-2.
						int swapRow = generator.nextInt(bandHeight);
						answers.add(puzzleRows.get(rowInBand));
						puzzleRows.set(rowInBand, puzzleRows.get(swapRow));
						puzzleRows.set(swapRow, answers.get(0));

						swapRow = generator.nextInt(bandHeight) + thirdBandStart;
						int targetRow = thirdBandStart + rowInBand;
						answers.clear();
						answers.add(puzzleRows.get(targetRow));
						puzzleRows.set(targetRow, puzzleRows.get(swapRow));
						puzzleRows.set(swapRow, answers.get(0));

						swapRow = generator.nextInt(bandHeight) + secondBandStart;
						targetRow = rowInBand + secondBandStart;
						answers.clear();
						answers.add(puzzleRows.get(targetRow));
						puzzleRows.set(targetRow, puzzleRows.get(swapRow));
						puzzleRows.set(swapRow, answers.get(0));
					}
					answers.clear();
					// Empties tbl_suokudosln, so only this game's rows remain after the inserts
					// below.
					database.delete("tbl_suokudosln", "", null);
					answers.clear();

					// Row field 0 holds blocksPerRow groups split by "|", each group "a,b" or
					// "a,b,c". 9x9 gives three groups of three values per row, 6x6 two groups of
					// three, and 2x2 two groups of two, so the total is rowCount times the values
					// per row.
					for( int i = 0; i < rowCount; i++) {
						rowFields = new String[0];
						rowFields = puzzleRows.get(i).split("\\^");
						String[] cBoard = rowFields[0].split("\\|");
						for( int j = 0; j < blocksPerRow; j++) {
							String[] elementalArray = cBoard[j].split("\\,");
							answers.add(elementalArray[0]);
							answers.add(elementalArray[1]);
							// One "y" per value keeps board index-aligned with answers.
							board.add("y");
							board.add("y");
							if( gridSize.equals("9") || gridSize.equals("6")) {
								answers.add(elementalArray[2]);
								board.add("y");
							}
						}
					}

					chosenNumbers.clear();
					final StringBuilder listOfNumbers = new StringBuilder();
					int picked = 0;
					// Draws until clues distinct cells are found. A repeated cell steps ix back,
					// so that draw is tried again.
					for( int ix = 0; ix < clues; ix++) {
						// The first draw covers the whole grid. Sizes "2" and "6" then redraw it
						// into sub-ranges below.
						int cell = generator.nextInt(cellCount);
						// spread the revealed cells over the grid
						switch (gridSize) {
                            case "2":
                                // Ranges are tested in order, so a value on a shared boundary goes
                                // to the earlier branch. Example: a draw of 10 in the 2x2 grid
                                // falls in 8..12 and is redrawn as 8 + nextInt(6), a cell from 8
                                // to 13.
                                if (cell >= 0 && cell <= 4) {
                                    cell = generator.nextInt(4);
                                } else if (cell >= 4 && cell <= 8) {
                                    cell = generator.nextInt(4) + 3;
                                } else if (cell >= 8 && cell <= 12) {
                                    cell = generator.nextInt(6) + 8;
                                } else if (cell >= 12 && cell <= 16) {
                                    cell = generator.nextInt(5) + 10;
                                }
                                break;
                            case "6":
                                // For size "6", draws 0-3 keep their value, and a draw from 4 to 8
                                // is redrawn from 0 to 7, and so on for the later ranges.
                                if (cell >= 4 && cell <= 8) {
                                    cell = generator.nextInt(8);
                                } else if (cell >= 8 && cell <= 17) {
                                    cell = generator.nextInt(7) + 10;
                                } else if (cell >= 17 && cell <= 26) {
                                    cell = generator.nextInt(16) + 15;
                                } else if (cell >= 26 && cell <= 30) {
                                    cell = generator.nextInt(20) + 8;
                                } else if (cell >= 30 && cell <= 36) {
                                    cell = generator.nextInt(7) + 18;
                                }
                                break;
                            default:
                                break;
                        }
						boolean isNew = true;
						// listOfNumbers reads like "c1,c2,". The first pick always counts as new
						// because the buffer is still empty.
						if( listOfNumbers.toString().contains(",")) {
							final String[] pickedCells = listOfNumbers.toString().split(",");
							for(int j = 0; j <pickedCells.length; j++) {
								if( pickedCells[j].equals( Integer.toString( cell))) {
									isNew = false;
									break;	
								}
							}	
						}
						if( isNew) {
							chosenNumbers.add(String.valueOf(cell));
							listOfNumbers.append(Integer.toString(cell));
							listOfNumbers.append(",");
							// picked counts distinct cells; reaching clues - 1 ends the loop after
							// the last one is added.
							if( picked == clues - 1) {
								break;
							}
							picked++;
						}
						else {
							ix--;
							if( ix < 0) {
								ix = 0;
							}
						}
					}

					// Example: answers 1, 2, 3, 4 give snumbers "1,2,3,4", and clue cells 0 and 5
					// give compnumids "0,5".
					final StringBuilder solutionNumbers = new StringBuilder();
					for (int j = 0; j < answers.size(); j++) {
						solutionNumbers.append(answers.get(j));
						solutionNumbers.append(",");
					}
					String snumbers = solutionNumbers.substring(0, solutionNumbers.length() - 1);
					final StringBuilder pickedNumbers = new StringBuilder();
					for (int j = 0; j < chosenNumbers.size(); j++) {
						pickedNumbers.append(chosenNumbers.get(j));
						pickedNumbers.append(",");
					}
					// With no clues, chosenNumbers is empty, so substring(0, -1) throws and the
					// catch shows "Error! Load".
					String compnumids = pickedNumbers.substring(0, pickedNumbers.length() - 1);
					String[] compids = compnumids.split(",");

					Integer.parseInt(gridSize);

					// Every cell starts empty. placeClues then writes the answers of the clue
					// cells into cells and board and saves progress.
					String[] cells = new String[board.size()];
					for (int j = 0; j < board.size(); j++) {
						cells[j] = "y";
					}

					contentValues.clear();
					// One solution row per puzzle row, each carrying the full solution and clue
					// lists. gametype receives the level held in currentStation.
					for( int j = 0; j < puzzleRows.size(); j++) {
						rowFields = new String[0];
						rowFields = puzzleRows.get(j).split("\\^");
						contentValues.put("snumbers", rowFields[0]);
						contentValues.put("isolution", Integer.valueOf(rowFields[1]));
						contentValues.put("rownumber", rowFields[2]);
						contentValues.put("compnumids", compnumids);
						contentValues.put("slnnumbers", snumbers);
						contentValues.put("gametype", currentStation);
						if (!database.insert("tbl_suokudosln", contentValues)) {
							setIssueText("Error creating solution!");
							break;
						}
					}
					placeClues(cells);
					// Mode "0" builds the grid with gridSize columns.
					buildBoard(cells,compids,"0");
				}
				catch (RuntimeException ex) {
					setIssueText("Error! Load");
				}
			}
				break;
			case "1": {
				// Cross modes use grid "10". Medium gives 17 and easy gives 10, hard uses
				// keys.length, and an unknown level keeps the earlier keysToScan.
				String total = "10";
                switch (setLevel.toLowerCase(Locale.US)) {
                    case "medium":
                        keysToScan = 17;
                        break;
                    case "easy":
                        keysToScan = 10;
                        break;
                    case "hard":
                        keysToScan = keys.length;
                        break;
                    default:
                        break;
                }

                // The cross boards use code "10", which setGridSize turns into two keys.
                gridSize = total;
				TextView textView = findViewById(R.id.txt_1);
	    		textView.setEnabled(true);
				textView = findViewById(R.id.txt_2);
	    		textView.setEnabled(true);

	    		textView = findViewById(R.id.txt_inst);
				textView.setVisibility(View.VISIBLE);				
	    		textView.setText("Start Game or Choose player");

                textView = findViewById(R.id.txt_possiblevalues);
	    		textView.setVisibility(View.VISIBLE);
	    		textView.setText("X Human player, O Android.");

	    		// Set before setGridSize, whose "10" branch has a case for "cross".
	    		boardCategory = "cross";
				setGridSize(gridSize);
				// Only the keys go: txt_1 and txt_2 stay on screen as the X/O choice.
				findViewById(R.id.tbl_keys).setVisibility(View.GONE);
				Button actionButton = findViewById(R.id.txt_undo);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_check);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_reveal);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hidecounts);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hint);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_upload);
				actionButton.setVisibility(View.GONE);
								
				buildBoard(aNumbers,bIds,"1");
			}
				break;
			// Two-player cross. Both choice keys are disabled, because onCellClick alternates the
			// marks by count.
			case "2": {
				final String total = "10";
				TextView possibleValues;
				gridSize = total;
				TextView textView = findViewById(R.id.txt_1);
				textView.setEnabled(false);
				textView = findViewById(R.id.txt_2);
				textView.setEnabled(false);

				textView = findViewById(R.id.txt_inst);
				textView.setVisibility(View.VISIBLE);
				textView.setText("Start Game");
				boardCategory = "cross";
				setGridSize(gridSize);
				tableLayout.setVisibility(View.GONE);
				Button actionButton = findViewById(R.id.txt_undo);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_check);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_reveal);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hidecounts);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hint);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_upload);
				actionButton.setVisibility(View.GONE);
				possibleValues = findViewById(R.id.txt_possiblevalues);
				possibleValues.setVisibility(View.VISIBLE);
				possibleValues.setText("X Player 1, O Player 2.");
				buildBoard(aNumbers,bIds,"2");
			}
				break;
			// Word game. gridSize takes the word length stored as the level.
			case "3": {
				alfGamesTable.setVisibility(View.VISIBLE);
	    		gridSize = setLevel;
				TextView textView = findViewById(R.id.txt_1);
	    		textView.setEnabled(true);
				textView = findViewById(R.id.txt_2);
	    		textView.setEnabled(true);
				TextView infoText = findViewById(R.id.txt_inst);
				infoText.setVisibility(View.GONE);		
				infoText = findViewById(R.id.txt_possiblevalues);
				infoText.setVisibility(View.GONE);			
	    		boardCategory = "word";
				tableLayout.setVisibility(View.GONE);
				Button actionButton = findViewById(R.id.txt_undo);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_check);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_reveal);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hidecounts);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hint);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_upload);
				actionButton.setVisibility(View.VISIBLE);
				// When loading, loadSavedGame builds the board from the save instead.
				if( !isLoading) startWordGame(gridSize,false,"");
			}
				break;
			// Number game. gridSize is the digit count, while the keypad uses size "11" to show
			// keys 0-9.
			case "4": {
	    		gridSize = setLevel;
				TextView infoText = findViewById(R.id.txt_inst);
				infoText.setVisibility(View.GONE);		
				infoText = findViewById(R.id.txt_possiblevalues);
				infoText.setVisibility(View.GONE);			
	    		boardCategory = "guessnum";
				Button actionButton = findViewById(R.id.txt_undo);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_check);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_reveal);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hidecounts);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_hint);
				actionButton.setVisibility(View.GONE);
				actionButton = findViewById(R.id.txt_upload);
				actionButton.setVisibility(View.VISIBLE);
				TextView toggledText = findViewById(R.id.txtent);
				toggledText.setVisibility(View.VISIBLE);
				toggledText = findViewById(R.id.txtbsn);
				toggledText.setVisibility(View.VISIBLE);	

				setGridSize("11");
	    		if( !isLoading) generateGame(gridSize,false,"");
			}
				break;
            default:
                break;
		}
		// Saves the four choices under the names loadGameSettings reads back, so startNewGame can
		// repeat this setup.
		try {
			contentValues.clear();
			selectionArgs[0] = "astr_level";
			contentValues.put("valuetxt", setLevel);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
			contentValues.clear();
			selectionArgs[0] = "bstr_size";
			contentValues.put("valuetxt", setSize);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
			contentValues.clear();
			selectionArgs[0] = "cstr_spin_style";
			contentValues.put("valuetxt", setSpinStyle);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
			contentValues.clear();
			selectionArgs[0] = "dstr_game_control";
			contentValues.put("valuetxt", setControl);
			database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
		} catch (Exception ex) {
		}
	}

 /**
  * Loads puzzle gameId into the number grid, asking first when puzzleRows shows a game in
  * progress. selectedGameId keeps the id while the dialog is open. Without a game in progress,
  * saveSolutions runs straight away.
  */
 public final void confirmLoadGame(String gameId){
  selectedGameId=gameId;
  try{
   if (puzzleRows.size()>0	){
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    String message = "Game in Progress, Load selected game ?"  ;
    builder.setMessage(message);
    builder.setPositiveButton("Yes",new DialogClickListener(
     Sudoku.this,3));
    builder.setNegativeButton("Cancel", new CancelListener(18));
    AlertDialog alert = builder.create();
    alert.show();
    return;
   }
   saveSolutions(gameId);
   return;
  }catch(Exception e){
   return;
  }
 }

 /**
  * Starts a fresh game from the saved choices. Old solution rows are deleted and every list is
  * emptied before startGame runs.
  */
 public final void startNewGame() {
  try{
   ArrayList settings = loadGameSettings();  
   // Fewer than two entries means the read failed. The defaults are appended after whatever is
   // already there.
   if (settings.size()<2){
    settings.add("fair");
    settings.add("3x3");
    settings.add("Numbers");
    settings.add("0");
   }
   database.delete("tbl_suokudosln", "", null);
   reset();
   // gameMode must match the control before startGame runs, because buildBoard and
   // applyLayoutSizes read it.
   gameMode= (String)settings.get(3);
   startGame((String)settings.get(0),(String)settings.get(1),(String)settings.get(2),(String)settings.get(3),false);
   return;
  }catch(Exception e){}
 }

 /**
  * Creates a new number-guess game and saves it. wordGame true takes a stored number by language
  * name from tbl_wordguess instead of drawing a random one.
  */
 public final void generateGame(String requestedLength,boolean wordGame,String language) {
  String length,secret = "0";
  try{
   if (wordGame){
    // ssytem 2 selects the number entries. Quotes in language are doubled so the value stays
    // inside the literal.
    ArrayList words =database.queryRows(28," where ssytem = 2 and svalue = '"+String.valueOf(language).replace("'", "''")+"'","select gword from tbl_wordguess ",0);
    if (words.isEmpty()) {
     // A fallback of seven zeros gives a length of 7.
     secret = "0000000";
    }else {
     secret  =words.get(0).toString();
     setIssueText( language+"-Number Game");
    }
    length =String.valueOf(secret.length());
   }else{
    switch (requestedLength){
     // Each size draws a random number with that many digits. Any other size keeps the number "0"
     // and passes the size through unchanged.
     case "5" :  secret = String.valueOf(CesdLottoDatabase.randomInt(10000,99999));
      length= requestedLength;
      break;
     case "6" : secret = String.valueOf(CesdLottoDatabase.randomInt(100000,999999));
      length= requestedLength;
      break;
     case "7" : secret= String.valueOf(CesdLottoDatabase.randomInt(1000000,9999999));
      length= requestedLength;
      break;
     default:
      length= requestedLength;
    }
   }
   // All twelve guess slots and both extras start as "*".
   contentValues.clear();
   contentValues.put("gtype", secret);
   contentValues.put("wlength",length);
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
   contentValues.put("extra2","*");
   lastSize = length;
   selectionArgs[0]  ="";
   // Flag 0 deletes the saved number game and inserts this one in its place.
   saveNumberGame(0,contentValues,selectionArgs);
   // Example: length "6" gives 42 cells, seven rows of six digits.
   final int size = sizeForCode(length);
   final String[] tile =  new String[size];
   final String[] data =  new String[size];
   final String[] items  =  createMask(size);
   // Mode "4" builds one column per digit with the category "guessnum".
   buildBoard(items,data,"4");
   return;
  }catch(Exception e){}
 }

 // true hides the navigation buttons, false shows them
 public final void setNavButtonsVisible(Boolean hide) {
  // Hiding affects prevf, hide and nextf only; previous and next keep their visibility. Showing
  // turns all five on.
  if (hide){
   button = findViewById(R.id.btn_prevf);
   button.setVisibility(View.GONE);
   button = findViewById(R.id.btn_hide);
   button.setVisibility(View.GONE);
   button = findViewById(R.id.btn_nextf);
   button.setVisibility(View.GONE);
  }else {
   button = findViewById(R.id.btn_prevf);
   button.setVisibility(View.VISIBLE);
   button = findViewById(R.id.btn_previous);
   button.setVisibility(View.VISIBLE);
   button = findViewById(R.id.btn_hide);

   button.setVisibility(View.VISIBLE);
   button = findViewById(R.id.btn_next);
   button.setVisibility(View.VISIBLE);
   button =findViewById(R.id.btn_nextf);
   button.setVisibility(View.VISIBLE);

  }
 }

 /**
  * Callers pass 0 with the clear prompt, 1 for check, 2 for reveal, 3 for a hint and 4 for the
  * counts. DialogActionListener receives that code together with the activity.
  */
 public final void showConfirmDialog(Integer game,String Message) {
  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  builder.setMessage(Message);
  builder.setPositiveButton("yes", new DialogActionListener(Sudoku.this,3,game));
  builder.setNegativeButton("No", new CancelListener(18));
  AlertDialog alert = builder.create();
  alert.show();
  return;
 }

 /**
  * Builds one of two dialogs. Id 5 shows the edit_station form. Id 3 shows the player settings:
  * the two options, the connect time, country, category and the current station address.
  */
 public final void showEditStationDialog(int id,String title) {
  try{
   AlertDialog.Builder builder = new AlertDialog.Builder(this);
   builder.setTitle(title);
   LayoutInflater inflater = getLayoutInflater();
   switch (id){
    case 5 :
     builder.setView(inflater.inflate(R.layout.edit_station, null))
      .setPositiveButton("ok", new DialogClickListener(Sudoku.this,1))
      .setNegativeButton("Cancel", new CancelListener(20));
     builder.create();
     builder.show();
     return;
    case 3 :
     final View view = inflater.inflate(R.layout.edit_station1, null);
     checkBox = view.findViewById(R.id.chk_unq1);
     // randomPlay and continuousPlay are unboxed here, so a null in either throws; the outer catch
     // then swallows it and no dialog is shown.
     if (randomPlay){
      checkBox.setChecked(true);
     }else{
      checkBox.setChecked(false);
     }
     checkBox = view.findViewById(R.id.chk_popup1);
     if (continuousPlay){
      checkBox.setChecked(true);
     }else{
      checkBox.setChecked(false);
     }
     Spinner spinner = view.findViewById(R.id.spn_duration);
     ArrayAdapter adapter =
      ArrayAdapter.createFromResource(this, R.array.conect_values,
       android.R.layout.simple_spinner_item);
     adapter.setDropDownViewResource(
      android.R.layout.simple_spinner_dropdown_item);
     spinner.setAdapter(adapter);
     // Spinner index for the connect time, e.g. 20000 ms selects index 3. Any other value keeps
     // index 2.
     int durationIndex=2;
     switch (String.valueOf(connectDuration)){
      case "15000" :  durationIndex=2; break;
      case "30000" : durationIndex=5; break;
      case "20000" : durationIndex=3; break;
      case "10000" : durationIndex=1; break;
      case "5000" : durationIndex=0; break;
      case "25000" : durationIndex=4; break;
     }
     spinner.setSelection(durationIndex, true);
     // a failure while filling the country and category lists still shows the dialog
     try{
      spinner = view.findViewById(R.id.spn_country);
      // Ids 1, 2 and 5 are left out of the country list. When rows exist, All, Favorites and
      // MusicVideos are put first, in that order.
      countryRows=database.queryRows(20,"where iautoid not in (1,2,5) order by country asc","select country,iautoid from tbl_country ",0);
      if (countryRows.size()==0){
       countryRows.add("<No Data>");
      }else{
       countryRows.add(0,"All");
       countryRows.add(1,"Favorites");
       countryRows.add(2,"MusicVideos");
      }
      adapter = new ArrayAdapter(this,
       R.layout.spinner_txt_1, countryRows);
      adapter.setDropDownViewResource(
       android.R.layout.simple_list_item_1);
      spinner.setAdapter(adapter);

      // Preselects the current country by a case-insensitive name match. The category spinner
      // below does the same.
      if (spinner.getAdapter().getCount()>0){
       for (int index=0; index<spinner.getAdapter().getCount(); index++) {
        String s = spinner.getAdapter().getItem(index).toString();
        if (s.toLowerCase(Locale.US).equals(country.toLowerCase(Locale.US))) {
         spinner.setSelection(index, true);
         break;
        }
       }
      }
      spinner = view.findViewById(R.id.spn_category);
      ArrayList categories = database.queryRows(17,"", " vw_categories ",0);
      if (categories.size()==0){ categories.add("<No Data>");}
      adapter = new ArrayAdapter(this,
       R.layout.spinner_txt_2, categories);
      adapter.setDropDownViewResource(
       android.R.layout.simple_list_item_1);
      spinner.setAdapter(adapter);
      if (spinner.getAdapter().getCount()>0){
       for (int index=0; index<spinner.getAdapter().getCount(); index++) {
        String s = spinner.getAdapter().getItem(index).toString();
        if (s.toLowerCase(Locale.US).equals(category.toLowerCase(Locale.US))) {
         spinner.setSelection(index, true);
         break;
        }
       }
      }
     }catch(Exception e){}
       editText = view.findViewById(R.id.txt_station);
       // Refreshes stationUrl and stationName from the service before they are shown.
       loadSettings();
       editText.setText(stationUrl);
     directText = view.findViewById(R.id.txt_stat_name);
     directText.setText("Edit Url : " + stationName);
     builder.setView(view)
      .setPositiveButton("ok", new SudokuDialogListener(Sudoku.this,view,2))
      .setNegativeButton("Cancel", new CancelListener(19));
     builder.create();
     builder.show();
     return;
    default:
     return;
   }
  }catch(Exception e){}
 }

 /**
  * Asks the service to load the station at address id. The return value is true whenever no
  * exception occurred, even if the load failed.
  */
 public final Boolean tryConnect(String id){
  try{
   // A successful load restarts the connect count at 0.
   if  (musicService.loadStation(id)){
    elapsedTime=0;
   }else{
    // stopStation changes the play button only if the service confirms the stop.
    stopStation();
    // With continuous play on, a failed connect moves on to the next station before the
    // service's error message is shown.
    if (continuousPlay){
     showTryText("Timeout!! connect failure..moving to next station ... connecting");
     skipStation(true);
    }
    showTryText(musicService.notificationText);
   }
   return true;
  }catch(Exception e){
   return false;
  }
 }

 public final void skipStation(Boolean forward){
  try{
   // Does nothing unless serviceBound is set. elapsedTime is reset only when the move succeeds, but
   // the timer restarts either way.
   if (!serviceBound)return;
   if (forward){
    if (musicService.playNext()){
     elapsedTime=0;
    }
   }else{
    if (musicService.playPrevious()){
     elapsedTime=0;
    }
   }
   restartTimer();
    return;
   }catch(Exception e){}
 }

 public final void stopStation() {
  try{
   // The views change only when the service confirms the stop. For a video it also hides the
   // surface and reloads the list with the current filters.
   if (musicService.stopPlayback()){
    button = findViewById(R.id.btn_play);
    button.setBackgroundResource(this.getResources().
     getIdentifier("start_play", "drawable", this.getPackageName()));
    if (musicService.hasVideo){
     surfaceView.setVisibility(View.GONE);
     fitVideoToScreen();
     loadStations(this.category,this.country);
    }
   }
   return;
  }catch(Exception e){}
 }

 /**
  * Connects to the spinner entry at position and, on success, gives the service the playlist, the
  * index and both options.
  */
 public final void startStation(int position,String stationItem){
  try{
   if (stationItem.contains("|")){
    // split takes a regex, so '|' is escaped. Text after the first '|' is the connect address; a
    // stationItem ending in '|' leaves no element 1, which throws and is swallowed.
    if (tryConnect(stationItem.split("\\|")[1])){
     setNavButtonsVisible(false);
     // The service gets the same stationList list object, not a copy, so later changes to stationList are
     // seen by it.
     musicService.playlist = stationList;
     musicService.playlistIndex = position;
     musicService.randomPlay = randomPlay;
     musicService.continuousPlay = continuousPlay;
     // The seek bar works in percent, from 0 to 100.
     seekBar.setProgress(0);
     seekBar.setMax(100);
    }
    // Runs whenever stationItem contains '|', including when tryConnect() returned false.
    restartTimer();
   }

  }catch(Exception e){}
 }

    /**
     * Picks the device's cell for mark playerSymbol and reports the end of a game: -1 when a line
     * is complete, -2 for a draw, 0 on any exception, otherwise a cell from 0 to 8.
     */
    public final Integer findBestMove(String playerSymbol) {
        StringBuilder possibleValues = new StringBuilder();
        StringBuilder xPositions = new StringBuilder();
        StringBuilder oPositions = new StringBuilder();
        StringBuilder winnerText = new StringBuilder();
        try {
            TextView possibleView = findViewById(R.id.txt_possiblevalues);
            int xCount = 0;
            int oCount = 0;
            // Example: X on 0 and O on 4 give xPositions "0", oPositions "4" and possibleValues
            // "1,2,3,5,6,7,8".
            for (int index = 0; index < crossBoard.length; index++) {
                if (crossBoard[index].equals("y")) {
                    possibleValues.append(index).append(",");
                }
                if (crossBoard[index].equals("x")) {
                    xPositions.append(index).append(",");
                    xCount++;
                }
                if (crossBoard[index].equals("o")) {
                    oPositions.append(index).append(",");
                    oCount++;
                }
            }
            if (xPositions.toString().endsWith(",")) {
                xPositions = new StringBuilder(xPositions.substring(0, xPositions.length() - 1));
            }
            if (oPositions.toString().endsWith(",")) {
                oPositions = new StringBuilder(oPositions.substring(0, oPositions.length() - 1));
            }
            if (possibleValues.toString().endsWith(",")) {
                possibleValues = new StringBuilder(possibleValues.substring(0, possibleValues.length() - 1));
            }
            // Wins are checked once X has two marks. checkWinner also sets finished and paints the
            // winning line.
            if (xCount > 1) {
                String result = checkWinner();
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
            // Nine null slots when a side has no marks. Only index 0 is read, and only when that
            // side's count is 1.
            String[] xArray = new String[9];
            String[] oArray = new String[9];
            if (xPositions.length() > 0) {
                xArray = xPositions.toString().split(",");
            }
            if (oPositions.length() > 0) {
                oArray = oPositions.toString().split(",");
            }
            int bestMove = 4;
            // Device playing X. With no X mark yet it uses the opening and reply tables. Otherwise
            // it tries to finish its own line, then to block O, then an O pair, then the first
            // empty cell.
            if (playerSymbol.equals("x")) {
                if (xCount == 0) {
                    if (oCount == 0) {
                        // The fixed opening and reply tables apply only when keysToScan equals
                        // keys.length. Otherwise a bare random roll or the first empty cell is
                        // used.
                        if (keysToScan.intValue() == keys.length) {
                            return openingMove(CesdLottoDatabase.randomBelow(8));
                        }
                        return CesdLottoDatabase.randomBelow(8);
                    }
                    // Reply table on hard: O in a corner leaves bestMove at the centre (4), O on 1
                    // gives 2, on 4 or 5 gives 8, on 7 gives 6, and O on 3 gives the default 0.
                    if (oCount == 1 && oArray.length > 0) {
                        int oIndex = Integer.parseInt(oArray[0]);
                        if (keysToScan.intValue() == keys.length) {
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
                            // Below hard, the first empty cell is taken.
                            for (int index = 0; index < crossBoard.length; index++) {
                                if (crossBoard[index].equals("y")) {
                                    return index;
                                }
                            }
                            bestMove = 0;
                        }
                    } else {
                        bestMove = 0;
                    }
                } else {
                    // Step 1: a key pair among the X marks whose third cell is free completes the
                    // line. Example: X on 0 and 1 with 2 free returns 2.
                    Integer move = findHintDigit(keysToScan, xPositions.toString(), possibleValues.toString());
                    if (move.intValue() != -99) {
                        return move;
                    }
                    // Step 2: findCellDigit looks at O: a free cell that finishes an O line, the
                    // free centre, or a corner next to an O.
                    move = findCellDigit(possibleValues.toString(), "o");
                    if (move.intValue() != -99) {
                        return move;
                    }
                    // Step 3: the free third cell of an O pair.
                    move = findHintDigit(keysToScan, oPositions.toString(), possibleValues.toString());
                    bestMove = move;
                    if (bestMove != -99) {
                        return move;
                    }
                    if (bestMove == -99) {
                        for (int index = 0; index < crossBoard.length; index++) {
                            if (crossBoard[index].equals("y")) {
                                return index;
                            }
                        }
                    }
                }
            } else if (oCount == 0) {
                // Device playing O with no O mark yet. The same tables apply, keyed on X, and X in
                // a corner is answered with the centre.
                if (xCount == 0) {
                    if (keysToScan.intValue() == keys.length) {
                        return openingMove(CesdLottoDatabase.randomBelow(8));
                    }
                    return CesdLottoDatabase.randomBelow(8);
                }
                if (xCount == 1 && xArray.length > 0) {
                    int xIndex = Integer.parseInt(xArray[0]);
                    if (keysToScan.intValue() == keys.length) {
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
                        for (int index = 0; index < crossBoard.length; index++) {
                            if (crossBoard[index].equals("y")) {
                                return index;
                            }
                        }
                        bestMove = 0;
                    }
                } else {
                    bestMove = 0;
                }
            } else {
                // Device playing O with marks down: its own O pairs first, then blocking X, then X
                // pairs, then the first empty cell.
                Integer move = findHintDigit(keysToScan, oPositions.toString(), possibleValues.toString());
                if (move.intValue() != -99) {
                    return move;
                }
                move = findCellDigit(possibleValues.toString(), "x");
                if (move.intValue() != -99) {
                    return move;
                }
                move = findHintDigit(keysToScan, xPositions.toString(), possibleValues.toString());
                bestMove = move;
                if (bestMove != -99) {
                    return move;
                }
                if (bestMove == -99) {
                    for (int index = 0; index < crossBoard.length; index++) {
                        if (crossBoard[index].equals("y")) {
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
        // Rolls 0, 3 and 6 open in the centre, 1 in corner 8, 7 in corner 2 and 8 in corner 6.
        // Rolls 4, 2 and 5 all give corner 0.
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
            default:
                return 0;
        }
    }

    public final void resetBoard() {
        try {
            // The human takes X by default. adj_wheel may swap the marks before the first move.
            playerMark = "x";
            opponentMark = "o";
            finished = Boolean.FALSE;
            int index = 0;
            // Writes "y" into all nine cells and returns once index reaches the array length.
            while (true) {
                if (index >= crossBoard.length) {
                    return;
                }
                crossBoard[index] = "y";
                index++;
            }
        } catch (Exception ignored) {
        }
    }

    public final void restartTimer() {
        try {
            elapsedTime = 0L;
            // Removing the pending tick before posting leaves one tick in the queue, and it runs
            // one second later.
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, 1000L);
        } catch (Exception ignored) {
        }
    }

	/**
	 * Handles every on-screen key. The key is known by its tag, and pickedValue is the text of a
	 * text key. gameMode decides the handling: the mark choice against the device, typing for the
	 * guess games, or the picker value for the number grid.
	 */
	public void adj_wheel(View view) {


		// Tags used below: n1..n9 for the number keys, nenter and nbs for the word game's enter
		// and backspace, and txtent and txtbsn for the number game's.
		final String tag =view.getTag().toString();
		String pickedValue= (view instanceof TextView) ? ((TextView)view).getText().toString() :"";

		switch(this.gameMode) {

		case "1": { // tic-tac-toe
			boolean moveMade=false;
			try {
				// "y" marks an empty square, so any other value means a move exists. An exception
				// here leaves moveMade at whatever it had reached.
				for ( int cell=0  ; cell<crossBoard.length ; cell++){
					if ( !crossBoard[cell].equals("y")){
						// a move has already been made
						moveMade=true;
						break;
					}
				}
			}catch(Exception ignored){}

			// The mark can be chosen only on an empty board. Key n1 keeps the human as X; any
			// other key makes the device X, and it moves first. Once any move exists, both choice
			// keys are disabled for the rest of the game.
			if (!moveMade) {

				if (tag.equals("n1")) {
					this.playerMark="x";
					this.opponentMark="o";
					((TextView)this.findViewById(R.id.txt_possiblevalues)).setText("X Human player, O Android.");

				}else {
					this.playerMark="o";
					this.opponentMark="x";
					// On an empty board findBestMove returns an opening cell, never -1 or -2.
					int androidMove = this.findBestMove("x");
					crossBoard[androidMove] = this.opponentMark; // android
					TextView androidCell;
					androidCell =((TextView)(this.recyclerView.findViewHolderForAdapterPosition(androidMove).itemView.findViewById(R.id.info_text)));

					if (this.opponentMark.equals("x")){
						androidCell.setBackgroundResource(
								this.getResources()
										.getIdentifier(this.opponentMark, "drawable", getPackageName())
						);
						((TextView)(this.findViewById(R.id.txt_1))).setText("");
						((TextView)(this.findViewById(R.id.txt_2))).setText("*");
						((TextView)(this.findViewById(R.id.txt_possiblevalues))).setText("Player O turn");
					}else{
						androidCell.setBackgroundResource(
								this.getResources()
										.getIdentifier(this.opponentMark, "drawable", getPackageName())
						);

						((TextView)(this.findViewById(R.id.txt_1))).setText("*");
						((TextView)(this.findViewById(R.id.txt_2))).setText("");
						((TextView)(this.findViewById(R.id.txt_possiblevalues))).setText("Player X turn");
					}

					((TextView)(this.findViewById(R.id.txt_possiblevalues))).setText("X Android, O Human player.");

				}

			}else {
				((TextView)(this.findViewById(R.id.txt_1))).setEnabled(false);
				((TextView)(this.findViewById(R.id.txt_2))).setEnabled(false);
			}
			((TextView)(this.findViewById(R.id.txt_inst))).setText("");
			break;
		}

		// Two-player mode only disables the choice keys and clears the hint texts.
		case "2":
			((TextView)(this.findViewById(R.id.txt_1))).setEnabled(false);
			((TextView)(this.findViewById(R.id.txt_2))).setEnabled(false);
			((TextView)(this.findViewById(R.id.txt_inst))).setText("");
			((TextView)(this.findViewById(R.id.txt_numscounts))).setText("");
			return;

		case "3": { // word guessing
			RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
			Objects.requireNonNull(adapter);
			int cellTotal = adapter.getItemCount();
			TextView cellView;

			switch(tag){

			// Enter re-reads every row from the top, scores the rows not yet scored, and saves the
			// guesses.
			case "nenter": {
				String[] cellTexts = new String[cellTotal];
				ArrayList<?> savedAnswer=database.queryRows(28," limit 1",
						"select gtype from tbl_wordguesssave1 ",0 );

				// The saved answer is uppercased, and the letters in the cells are compared with
				// it exactly as they appear.
				String solution = (!savedAnswer.isEmpty() ? savedAnswer.get(0).toString() : "whales").toUpperCase(Locale.US);
				for ( int cell=0  ; cell<cellTotal ; cell++){
					cellView = ((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
							.itemView.findViewById(R.id.info_text)));

					if(cellView!=null){
						cellTexts[cell]=cellView.getText().toString();
					}
				}

				int guessSize=solution.length();
				// Starts one row back so the first pass lands on 0. With 5 letters, rows start at
				// 0, 5, 10, and so on. That makes guessSize+1 rows, 30 cells, which cellTotal
				// must cover unless an empty cell stops earlier.
				int rowStart=-guessSize;
				int[] rowCells=new int[guessSize];
				String []guesses=createMask(8);

				// one row of cells per guess
				rows:
				for (int row=0 ; row<guessSize+1 ; row++){
					rowStart=rowStart+guessSize;

					String guess="";
					columns:
					for (int column =0 ; column<guessSize ; column++ ){
						int cell=column+(rowStart);

						// An empty cell ends the row, and a row shorter than the word ends the
						// whole scan.
						if ( cellTexts[cell].equals("")) {
							break columns;
						}
						rowCells[column]=cell;
						guess=guess+cellTexts[cell];
					}

					if (guess.length()<guessSize){
						break rows;
					}
					guesses[row]=guess;

					boolean wordFound=false;
					try {
						// The guess must be a listed word of the same length. The stored word is
						// uppercased for the comparison, and quotes in the guess are doubled.
						if (!database.queryRows(28,
								" where wlegth = "
										+ guess.length()
										+ " and upper(gword) = '" + guess.replace("'", "''") + "'",  "select gword from tbl_wordguess ",0).isEmpty()) {
							wordFound = true;
						}
					}catch (Exception ignored){}

					// For an unknown word the scan stops, and its cells stay enabled so they can
					// be corrected.
					if ( ! wordFound){
						this.showMessage("Word not in List!");
						break rows;
					}

					int column=0;
					int greenCount=0;
					while (column<guessSize){

						int cellIndex =rowCells[column];
						if ( !cellTexts[cellIndex].equals("")){
							cellView = ((TextView)(this.recyclerView.findViewHolderForAdapterPosition(cellIndex)
									.itemView.findViewById(R.id.info_text)));
							// Disabled cells belong to rows scored on an earlier press. They keep
							// their colours and add nothing to greenCount.
							if (cellView.isEnabled()) {
								// Example with the answer WHALE and the guess WATER: W is green
								// (right place), A and E are blue (in the word, elsewhere), and T
								// and R are red (absent).
								if (solution.indexOf(cellTexts[cellIndex]) == -1) {
									cellView.setTextColor(Color.RED);
									cellView.setBackground(ContextCompat.getDrawable(Sudoku.this, R.drawable.box_rect2));
								} else {

									String expected = solution.substring(column, column + 1);
									String entered = cellTexts[cellIndex];
									if (expected.equals(entered)) { // letter in the right place

										cellView.setTextColor(Color.GREEN);
										cellView.setBackground(ContextCompat.getDrawable(Sudoku.this, R.drawable.box_opts));
										greenCount++;

									} else {

										cellView.setTextColor(Color.BLUE);
										cellView.setBackground(ContextCompat.getDrawable(Sudoku.this, R.drawable.box_rect1));
									}
								}
							}
							// Disabling marks the cell as scored, so backspace and typing skip it
							// from now on.
							cellView.setEnabled(false);
						}
						column++;
					}
					// A row that is green in every position ends the game with the success message
					// and stops the scan.
					if (greenCount==guessSize){
						setIssueText("Correct ! Good Guessing!");
						this.showMessage("Correct ! Good Guessing!");
						break rows;
					}

					// After the inner loop, column equals guessSize, so the sum is the end
					// of this row. With 5 letters and 30 cells, row start 25 gives 30, which means
					// the last row was used.
					if ( !cellTexts[cellTotal-1].equals("") && column+rowStart>=cellTotal ){
						setIssueText("InCorrect ! Word is :" + solution);
						this.showMessage("InCorrect ! Word is :" + solution);
					}

				}

				// Up to eight guesses go into wg1..wg8, with "*" for rows not reached. Flag 1
				// updates the saved word game rather than replacing it.
				contentValues.clear();
				contentValues.put("wg1", guesses[0]);
				contentValues.put("wg2", guesses[1]);
				contentValues.put("wg3", guesses[2]);
				contentValues.put("wg4", guesses[3]);
				contentValues.put("wg5", guesses[4]);
				contentValues.put("wg6", guesses[5]);
				contentValues.put("wg7", guesses[6]);
				contentValues.put("wg8", guesses[7]);
				selectionArgs[0]="";
				saveWordGame(1, contentValues, selectionArgs );

				break;
			}
			// Backspace finds the first enabled empty cell and clears the cell before it, if that
			// one is still enabled. Example: in a row of cells 5-9 with 5 and 6 typed, it clears
			// 6. When every enabled cell is full, the last cell is cleared.
			case "nbs":

				 for (int cell=0 ; cell<cellTotal ; cell++   ){
					 cellView = ((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
							 .itemView.findViewById(R.id.info_text)));
					 if(cellView!=null && cellView.isEnabled()){
						 if (cellView.getText().equals("") && cell>0) {
							 cellView=((TextView)(recyclerView.findViewHolderForAdapterPosition(cell-1)
									 .itemView.findViewById(R.id.info_text)));
							 if(cellView.isEnabled()){
								 cellView.setText("");
							 }
							 break;
						 }
						 if (cell==cellTotal-1){
							 cellView=((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
									 .itemView.findViewById(R.id.info_text)));
							 if(cellView.isEnabled()){
								 cellView.setText("");
							 }
							 break;
						 }
					}
				}
				 break;

			// Any other key types its text into the first enabled empty cell. With none left,
			// nothing changes.
			default:
				 for (int cell=0 ; cell<recyclerView.getAdapter().getItemCount() ; cell++   ){
					 cellView = ((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
							 .itemView.findViewById(R.id.info_text)));
					 if(cellView!=null && cellView.isEnabled() && cellView.getText().equals("")){
						 cellView.setText(pickedValue);
						 break;
					}
				}
				break;
			}

			break;
		}

		// Number guessing works like the word game, without the word-list check and with "100000"
		// as the fallback answer.
		case "4": { // number guessing
			RecyclerView.Adapter<?> adapter = this.recyclerView.getAdapter();
			Objects.requireNonNull(adapter);
			int cellTotal = adapter.getItemCount();
			TextView cellView;

			switch(tag){

			case "txtent": {

				String[] cellTexts = new String[cellTotal];
				ArrayList<?> savedAnswer=database.queryRows(28," limit 1",
						"select gtype from tbl_numberguesssave1 ",0 );

				// Presence is tested with indexOf only, so repeated digits count once. Example:
				// answer "48213" and guess "41238" give 4 and 2 green and 1, 3 and 8 blue; a guess
				// "44444" gives one green and four blue.
				String solution = (!savedAnswer.isEmpty() ? savedAnswer.get(0).toString() : "100000").toUpperCase(Locale.US);
				for ( int cell=0  ; cell<cellTotal ; cell++){

					cellView = ((TextView)(this.recyclerView.findViewHolderForAdapterPosition(cell)
							.itemView.findViewById(R.id.info_text)));
					if(cellView!=null) {
						cellTexts[cell]=cellView.getText().toString();
					}
				}

				int guessSize=solution.length();
				int rowStart=-guessSize;
				int[] rowCells =new int[guessSize];
				String []guesses=createMask(8);

				// one row of cells per guess
				rows:
				for (int row=0 ; row<guessSize+1 ; row++){
					rowStart=rowStart+guessSize;

					String guess="";
					columns:
					for (int column =0 ; column<guessSize ; column++ ){

						int cell=column+(rowStart);
						if (cellTexts[cell].equals("")) {

							break columns;
						}
						rowCells[column]=cell;
						guess=guess+cellTexts[cell];

					}

					if (guess.length()<guessSize){

						break rows;
					}
					guesses[row]=guess;

					int column=0;
					int greenCount=0;
					while (column<guessSize){

						int cellIndex =rowCells[column];
						if ( !cellTexts[cellIndex].equals("")){
							cellView = ((TextView)(this.recyclerView.findViewHolderForAdapterPosition(cellIndex)
									.itemView.findViewById(R.id.info_text)));
							if (cellView.isEnabled()) {
								if (solution.indexOf(cellTexts[cellIndex]) == -1) {
									cellView.setTextColor(Color.RED);
									cellView.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
								} else {

									String expected = solution.substring(column, column + 1);
									String entered = cellTexts[cellIndex];
									if (expected.equals(entered)) { // digit in the right place

										cellView.setTextColor(Color.GREEN);
										cellView.setBackground(ContextCompat.getDrawable(this, R.drawable.box_opts));
										greenCount++;

									} else {
										cellView.setTextColor(Color.BLUE);
										cellView.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
									}
								}
							}
							cellView.setEnabled(false);
						}
						column++;
					}
					if (greenCount==guessSize){
						setIssueText("Correct ! Good Guessing!");
						this.showMessage("Correct ! Good Guessing!");
						break rows;
					}

					if ( !cellTexts[cellTotal-1].equals("") && column+rowStart>=cellTotal ){
						setIssueText("InCorrect ! Number is :" + solution);
						this.showMessage("InCorrect ! Number is :" + solution);
					}

				}

				// Saves up to eight guesses. Flag 1 updates the saved number game.
				contentValues.clear();
				contentValues.put("wg1", guesses[0]);
				contentValues.put("wg2", guesses[1]);
				contentValues.put("wg3", guesses[2]);
				contentValues.put("wg4", guesses[3]);
				contentValues.put("wg5", guesses[4]);
				contentValues.put("wg6", guesses[5]);
				contentValues.put("wg7", guesses[6]);
				contentValues.put("wg8", guesses[7]);
				selectionArgs[0]="";
				saveNumberGame(1, contentValues, selectionArgs );

				return;
			}
			// Backspace works as in the word game, but returns as soon as a cell is cleared.
			case "txtbsn":
				for ( int cell=0  ; cell<cellTotal ; cell++){
					cellView = ((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
							.itemView.findViewById(R.id.info_text)));
					 if(cellView!=null && cellView.isEnabled()){
						 if (cellView.getText().equals("") && cell>0) {
							 cellView=((TextView)(recyclerView.findViewHolderForAdapterPosition(cell-1)
									 .itemView.findViewById(R.id.info_text)));
							 if(cellView.isEnabled()){
								 cellView.setText("");
								 return;
							 }
							 break;
						 }
						 if (cell==cellTotal-1){
							 cellView=((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
									 .itemView.findViewById(R.id.info_text)));
							 if(cellView.isEnabled()){
								 cellView.setText("");
								 return;
							 }
							 break;
						 }
					}
				}
				break;

			default:
				 for (int cell=0 ; cell<recyclerView.getAdapter().getItemCount() ; cell++   ){
					 cellView = ((TextView)(recyclerView.findViewHolderForAdapterPosition(cell)
							 .itemView.findViewById(R.id.info_text)));

					 if(cellView!=null && cellView.isEnabled() && cellView.getText().equals("")){
						 cellView.setText(pickedValue);
						 return;
					}
				}
				 break;
			}

			break;
		}


		// Number grid: keys n1..n9 only move the picker to that value, and the next tapped cell
		// receives it.
		default:

			final NumberPicker numberPicker =findViewById(R.id.numpick);

			this.enabled = Boolean.TRUE;

			switch (tag) {
			case "n1": numberPicker.setValue(1);return;
			case "n2": numberPicker.setValue(2);return;
			case "n3": numberPicker.setValue(3);return;
			case "n4": numberPicker.setValue(4);return;
			case "n5": numberPicker.setValue(5);return;
			case "n6": numberPicker.setValue(6);return;
			case "n7": numberPicker.setValue(7);return;
			case "n8": numberPicker.setValue(8);return;
			case "n9": numberPicker.setValue(9);return;
			default: return;
			}
		}
	}

    /**
     * Rebuilds the last game from the database. Only a stored control of "3" or "4" is taken as
     * is; any other value resumes the number grid.
     */
    public final void loadSavedGame() {

        try {
            ArrayList<String> gameSettings = loadGameSettings();
            String savedMode = "0";
            if (gameSettings.size() > 3) {
                String control = gameSettings.get(3);
                if (control.equals("4") || control.equals("3")) {
                    savedMode = control;
                }
            }

            switch (savedMode) {

                case "0":
                    // The number grid hides the letter keyboard and the number-guess keys and
                    // shows hint and counts.
                    alfGamesTable = findViewById(R.id.tbl_games_alf);
                    alfGamesTable.setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtent)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txtbsn)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_0)).setVisibility(View.GONE);

                    board.clear();
                    answers.clear();
                    puzzleRows.clear();
                    // The row's "^" fields are: 0 the clue ids, 1 the answers, 2 the saved board,
                    // 3 the level, 5 the category and 6 the grid size.
                    puzzleRows = database.queryRows(12, "", "", 0);
                    gameSettings = loadGameSettings();
                    if (puzzleRows.size() > 0) {


                        String[] split = puzzleRows.get(0).split("\\^");

                        // boardCategory and gridSize must be set before setGridSize, which
                        // switches on both.
                        boardCategory = split[5];
                        gridSize = split[6];
                        setGridSize(gridSize);
                        final String[] savedBoard = split[2].split("\\,");
                        String[] savedAnswers = split[1].split("\\,");
                        String[] cells = new String[savedAnswers.length];

                        for (int y = 0; y < savedAnswers.length; y++) {
                            answers.add(savedAnswers[y]);
                            // When the saved board and the answers differ in length (no board
                            // stored yet), every cell starts as "y" and the clues are placed
                            // below.
                            if (savedBoard.length == savedAnswers.length) {
                                board.add(savedBoard[y]);
                                cells[y] = savedBoard[y];
                            } else {
                                board.add("y");
                                cells[y] = "y";
                            }
                        }


                        String[] clueCells = split[0].split("\\,");
                        chosenNumbers.clear();
                        Collections.addAll(chosenNumbers, clueCells);
                        // A puzzle loaded by number has no board stored yet: it gets its clues.
                        if (savedBoard.length != savedAnswers.length) {
                            placeClues(cells);
                        }

                        // fails on a grid size that is not a number
                        Integer.parseInt(gridSize);
                        currentStation = split[3];


                        buildBoard(cells, clueCells, "0");
                    } else {
                        // With no saved puzzle, a new game starts from the saved choices.
                        startNewGame();
                    }


                    break;
                case "1":
                case "2":
                    buildBoard(new String[9], new String[9], "1");
                    break;
                case "3":
                    alfGamesTable = findViewById(R.id.tbl_games);
                    alfGamesTable.setVisibility(View.GONE);
                    // Row fields: 0 the word, 1 its length, then the twelve guess slots and the
                    // two extras.
                    ArrayList<String> savedWord = database.queryRows(27, " limit 1 ",
                            "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_wordguesssave1 ",
                            0);

                    if (savedWord.isEmpty()) {
                        // The placeholder splits into a single field, so nothing is built for it.
                        savedWord.add("Empty");
                    }

                    if (!savedWord.isEmpty()) {
                        String string = savedWord.get(0);
                        String[] split = string.split("\\^");
                        if (split.length > 1) {
                            // A length of 5 gives six guess rows and 30 cells, all "*" from
                            // createMask before the saved letters are copied in.
                            int guessRows = Integer.parseInt(split[1]) + 1;
                            int cellTotal = sizeForCode(split[1]);
                            String[] cells = createMask(cellTotal);
                            String[] clueCells = new String[cellTotal];
                            int field = 2;
                            int cell = 0;
                            // Reads code + 1 fields, starting at field 2, and puts each character
                            // into the next cell. For example, with code "2" and fields "AB", "C",
                            // "", cells 0..2 get "A", "B", "C". Fields past the end of the row are
                            // skipped, but field still moves on.
                            for (int row = 0; row < guessRows; row++) {
                                if (split.length > field) {
                                    int length = split[field].length();
                                    if (length > 0) {
                                        // cell has no bound against cells.length. Extra characters
                                        // throw, and the outer catch turns that into the resume
                                        // error.
                                        for (int index = 0; index < length; index++) {
                                            cells[cell] = split[field].substring(index, index + 1);
                                            cell++;
                                        }
                                    }
                                }
                                field++;
                            }

                            gridSize = split[1];
                            boardCategory = "word";
                            gameMode = "3";
                            // isLoading true applies the mode's views without starting a new word.
                            // startGame also sets gridSize from the stored level, which buildBoard
                            // saved as the word length.
                            startGame(gameSettings.get(0), gameSettings.get(1), gameSettings.get(2), gameSettings.get(3), true);
                            buildBoard(cells, clueCells, "3");
                        }

                    }

                    break;

                case "4"://guess game
                    // Number guessing shows the digit, enter and backspace keys and hides hint and
                    // counts.
                    alfGamesTable = findViewById(R.id.tbl_games_alf);
                    alfGamesTable.setVisibility(View.GONE);
                    alfGamesTable = findViewById(R.id.tbl_games);
                    alfGamesTable.setVisibility(View.VISIBLE);

                    ((TextView) findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_0)).setVisibility(View.VISIBLE);

                    // Same row layout as the word save, read from the number-guess table.
                    ArrayList<String> savedNumber = database.queryRows(27, " limit 1 ",
                            "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8,wg9,wg10,wg11,wg12,extra1,extra2 from tbl_numberguesssave1 ",
                            0);

                    if (savedNumber.isEmpty()) {
                        savedNumber.add("Empty");
                    }

                    if (!savedNumber.isEmpty()) {
                        String string = savedNumber.get(0);
                        String[] split = string.split("\\^");
                        if (split.length > 1) {
                            int guessRows = Integer.parseInt(split[1]) + 1;
                            int cellTotal = sizeForCode(split[1]);
                            String[] cells = createMask(cellTotal);
                            String[] clueCells = new String[cellTotal];
                            int field = 2;
                            int cell = 0;
                            for (int row = 0; row < guessRows; row++) {
                                if (split.length > field) {
                                    int length = split[field].length();
                                    if (length > 0) {
                                        for (int index = 0; index < length; index++) {
                                            cells[cell] = split[field].substring(index, index + 1);
                                            cell++;
                                        }
                                    }
                                }
                                field++;
                            }

                            gridSize = split[1];
                            boardCategory = "guessnum";
                            gameMode = "4";
                            // As for words: the views are set up without a new number, then the
                            // saved digits are built into the board.
                            startGame(gameSettings.get(0), gameSettings.get(1), gameSettings.get(2), gameSettings.get(3), true);
                            buildBoard(cells, clueCells, "4");
                        }

                    }

                    break;
                default:


                    break;
            }
        } catch (RuntimeException e2) {
            // Any failure, such as a missing row field, leaves the board as it was and shows this
            // message.
            setIssueText("Error! Resume ");
        }
    }

    // Chooses a free cell (comma separated indexes) for the given mark on a 3x3 board:
    // a cell that completes a line, the centre, or a cell next to the mark; -99 when none fits.
    public final Integer findCellDigit(String freeCells, String mark) {
        // Free cells are tried in the given order. A cell that completes a line of mark returns at
        // once, and the centre returns as soon as it is reached. A corner next to a mark only
        // becomes the candidate, and a later such corner replaces it.
        try {
            int candidate = -99;
            if (freeCells.length() > 0) {
                String[] free = freeCells.split(",");
                for (String cell : free) {
                    switch (cell) {
                        case "0":
                            // Example: the mark on 1 makes 0 the candidate, while the mark on both
                            // 1 and 2 returns 0 at once.
                            if (crossBoard[1].equals(mark) || crossBoard[3].equals(mark) || crossBoard[4].equals(mark)) {
                                candidate = 0;
                            }
                            if (crossBoard[4].equals(mark) && crossBoard[8].equals(mark)
                                    || crossBoard[3].equals(mark) && crossBoard[6].equals(mark)
                                    || crossBoard[1].equals(mark) && crossBoard[2].equals(mark)) {
                                return 0;
                            }
                            break;
                        case "1":
                            if (crossBoard[0].equals(mark) && crossBoard[2].equals(mark)
                                    || crossBoard[4].equals(mark) && crossBoard[7].equals(mark)) {
                                return 1;
                            }
                            break;
                        case "2":
                            if (crossBoard[1].equals(mark) || crossBoard[4].equals(mark) || crossBoard[5].equals(mark)) {
                                candidate = 2;
                            }
                            if (crossBoard[0].equals(mark) && crossBoard[1].equals(mark)
                                    || crossBoard[4].equals(mark) && crossBoard[6].equals(mark)
                                    || crossBoard[5].equals(mark) && crossBoard[8].equals(mark)) {
                                return 2;
                            }
                            break;
                        case "3":
                            if (crossBoard[0].equals(mark) && crossBoard[6].equals(mark)
                                    || crossBoard[4].equals(mark) && crossBoard[5].equals(mark)) {
                                return 3;
                            }
                            break;
                        case "4":
                            return 4;
                        case "5":
                            if (crossBoard[2].equals(mark) && crossBoard[8].equals(mark)
                                    || crossBoard[3].equals(mark) && crossBoard[4].equals(mark)) {
                                return 5;
                            }
                            break;
                        case "6":
                            if (crossBoard[3].equals(mark) || crossBoard[4].equals(mark) || crossBoard[7].equals(mark)) {
                                candidate = 6;
                            }
                            if (crossBoard[0].equals(mark) && crossBoard[3].equals(mark)
                                    || crossBoard[4].equals(mark) && crossBoard[2].equals(mark)
                                    || crossBoard[7].equals(mark) && crossBoard[8].equals(mark)) {
                                return 6;
                            }
                            break;
                        case "7":
                            if (crossBoard[8].equals(mark) && crossBoard[6].equals(mark)
                                    || crossBoard[1].equals(mark) && crossBoard[4].equals(mark)) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (crossBoard[7].equals(mark) || crossBoard[4].equals(mark) || crossBoard[5].equals(mark)) {
                                candidate = 8;
                            }
                            if (crossBoard[0].equals(mark) && crossBoard[4].equals(mark)
                                    || crossBoard[6].equals(mark) && crossBoard[7].equals(mark)
                                    || crossBoard[5].equals(mark) && crossBoard[2].equals(mark)) {
                                return 8;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return candidate;
        } catch (Exception e) {
            // An exception gives 0 rather than -99.
            return 0;
        }
    }

    public void check(View v) {
        // Confirmation with code 1.
        showConfirmDialog(1, "Check entered values ?");
    }

    public void clear_game(View v) {
        // Only a view tagged cleargame opens the prompt.
        String s = v.getTag().toString();
        if ("cleargame".equals(s))
            showConfirmDialog(0, "Do you Really want to clear the Game ?");
    }

    // Finds the first key contained in marks and returns its digit when freeCells holds that digit; -99 otherwise.
    public final Integer findHintDigit(int keyCount, String marks, String freeCells) {
        try {
            // Each key is two cells of one line, and the digit returned is its third cell: "0,1"
            // gives 2, "3,6" gives 0 and "0,8" gives 4. Example: marks "0,3,4" contain "0,3" and
            // "3,4" but not "0,4", because contains only matches entries next to each other in the
            // list.
            int index = 0;
            // Scans keys 0..keyCount-1 in order and stops at the first one found in marks. Only that
            // key's digit is tried, and later keys are never checked.
            while (index < keyCount && !marks.contains(keys[index])) {
                index++;
            }
            switch (index) {

                case 0:
                    if (freeCells.contains("2")) {
                        return 2;
                    }
                    break;
                case 1:
                    if (freeCells.contains("6")) {
                        return 6;
                    }
                    break;
                case 2:
                    if (freeCells.contains("8")) {
                        return 8;
                    }
                    break;
                case 3:
                    if (freeCells.contains("0")) {
                        return 0;
                    }
                    break;
                case 4:
                    if (freeCells.contains("7")) {
                        return 7;
                    }
                    break;
                case 5:
                    if (freeCells.contains("6")) {
                        return 6;
                    }
                    break;
                case 6:
                    if (freeCells.contains("8")) {
                        return 8;
                    }
                    break;
                case 7:
                    if (freeCells.contains("5")) {
                        return 5;
                    }
                    break;
                case 8:
                    if (freeCells.contains("0")) {
                        return 0;
                    }
                    break;
                case 9:
                    if (freeCells.contains("3")) {
                        return 3;
                    }
                    break;
                case 10:
                    if (freeCells.contains("2")) {
                        return 2;
                    }
                    break;
                case 11:
                    if (freeCells.contains("1")) {
                        return 1;
                    }
                    break;
                case 12:
                    if (freeCells.contains("0")) {
                        return 0;
                    }
                    break;
                case 13:
                    if (freeCells.contains("8")) {
                        return 8;
                    }
                    break;
                case 14:
                    if (freeCells.contains("6")) {
                        return 6;
                    }
                    break;
                case 15:
                    if (freeCells.contains("1")) {
                        return 1;
                    }
                    break;
                case 16:
                    if (freeCells.contains("3")) {
                        return 3;
                    }
                    break;
                case 17:
                    if (freeCells.contains("4")) {
                        return 4;
                    }
                    break;
                case 18:
                    if (freeCells.contains("5")) {
                        return 5;
                    }
                    break;
                case 19:
                    if (freeCells.contains("4")) {
                        return 4;
                    }
                    break;
                case 20:
                    if (freeCells.contains("4")) {
                        return 4;
                    }
                    break;
                case 21:
                    if (freeCells.contains("7")) {
                        return 7;
                    }
                    break;
                default:
                    break;
            }
            return -99;
        } catch (Exception e) {
        }
        // Reached only through the catch.
        return 0;
    }

    /**
     * Handles a tap on board cell position, reported by the adapter. The cross modes place marks,
     * the guess games ignore taps, and the number grid writes the picker value.
     */
    @Override
    public final void onCellClick(int position) {
        String cellText;
        // The tapped view is looked up for every mode, before gameMode is checked.
        TextView tappedCell = (TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
        cellText = tappedCell.getText().toString();
        Integer computerMove;
        StringBuilder xMoves, oMoves;
        StringBuilder xMoveList, oMoveList;
        xMoves = new StringBuilder();
        oMoves = new StringBuilder();
        switch (gameMode) {
            case "1": {
                // fillSlot returns false for an occupied cell. The device still evaluates the
                // board, but the tapped cell is not drawn.
                if (!finished) {
                    // move made by player
                    boolean madeMove = fillSlot(position, playerMark);
                    // As well as choosing a cell, findBestMove returns -1 when a line is already
                    // complete and -2 for a draw.
                    computerMove = findBestMove(opponentMark);
                    // On a draw only the human's mark is drawn.
                    if (computerMove != -2) {
                        if (computerMove != -1 && madeMove) {
                            tappedCell.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                            // The computer's move is written to crossBoard before the move lists are
                            // built, so the lists include it.
                            crossBoard[computerMove] = opponentMark;
                            for (int i = 0; i < crossBoard.length; i++) {
                                if (crossBoard[i].equals("x")) xMoves.append(i).append(",");
                                if (crossBoard[i].equals("o")) oMoves.append(i).append(",");
                            }
                            if ((xMoves).toString().endsWith(",")) {
                                xMoveList = new StringBuilder(xMoves.substring(0, xMoves.length() - 1));
                            }
                            if ((oMoves).toString().endsWith(",")) {
                                oMoveList = new StringBuilder(oMoves.substring(0, oMoves.length() - 1));
                            }
                            // finished may already have been set by findBestMove's own win check.
                            if (!finished) {
                                final View computerCell = recyclerView.findViewHolderForAdapterPosition(computerMove).itemView.findViewById(R.id.info_text);
                                if (opponentMark.equals("x")) {
                                    // update the UI (O's turn)
                                    computerCell.setBackgroundResource(getResources().getIdentifier(opponentMark, "drawable", getPackageName()));
                                    ((TextView) findViewById(R.id.txt_1)).setText("");
                                    ((TextView) findViewById(R.id.txt_2)).setText("*");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                                } else {
                                    // update the UI (X's turn)
                                    computerCell.setBackgroundResource(getResources().getIdentifier(opponentMark, "drawable", getPackageName()));
                                    ((TextView) findViewById(R.id.txt_1)).setText("*");
                                    ((TextView) findViewById(R.id.txt_2)).setText("");
                                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                                }
                                // Checks whether the device's move completed a line or filled the
                                // board.
                                String match = checkWinner();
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
                        tappedCell.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                    }
                } else {
                    // game finished
                    ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Restart Game!");
                }
                break;
            }
            case "2": {
                if (!finished) {
                    int xplayed = 0, oplayed = 0;
                    for (int k = 0; k < crossBoard.length; k++) {
                        if (crossBoard[k].equals("x")) {
                            xplayed++;
                        }
                        if (crossBoard[k].equals("o")) {
                            oplayed++;
                        }
                    }
                    // Marks alternate by count: an even total plays X and an odd total plays O.
                    // Example: after X, O, X the total is 3, so O moves.
                    int movesPlayed = (xplayed + oplayed); // total moves played so far
                    if (movesPlayed % 2 == 0) {
                        // even moves
                        playerMark = "x";
                    } else {
                        // odd moves
                        playerMark = "o";
                    }
                    boolean madeMove = fillSlot(position, playerMark);
                    if (madeMove) {
                        int xCount = 0;
                        for (int i = 0; i < crossBoard.length; i++) {
                            if (crossBoard[i].equals("x")) {
                                xMoves.append(i).append(",");
                                xCount++;
                            }
                            if (crossBoard[i].equals("o")) {
                                oMoves.append(i).append(",");
                            }
                        }
                        if (xMoves.toString().endsWith(",")) {
                            xMoveList = new StringBuilder(xMoves.substring(0, xMoves.length() - 1));
                        }
                        if (oMoves.toString().endsWith(",")) {
                            oMoveList = new StringBuilder(oMoves.substring(0, oMoves.length() - 1));
                        }
                        // A win is possible only from X's second mark on. On a draw the last mark
                        // is drawn as well.
                        if (xCount > 1) {
                            // test for winner below
                            String result = checkWinner();
                            if (result.contains("|")) {
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText(new StringBuilder().append(playerMark.toUpperCase()).append(" Player Wins Game !"));
                            }
                            if (result.equals("99")) {
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Drawn Game!");
                                tappedCell.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                            }
                        }
                        // No end yet: the mark is drawn and the turn text updated.
                        if (!finished) {
                            if (playerMark.equals("x")) {
                                // update the UI (O's turn)
                                tappedCell.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                                ((TextView) findViewById(R.id.txt_1)).setText("");
                                ((TextView) findViewById(R.id.txt_2)).setText("*");
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                            } else {
                                // update the UI (X's turn)
                                tappedCell.setBackgroundResource(getResources().getIdentifier(playerMark, "drawable", getPackageName()));
                                ((TextView) findViewById(R.id.txt_1)).setText("*");
                                ((TextView) findViewById(R.id.txt_2)).setText("");
                                ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                            }
                        }
                    }
                } else { ((TextView) findViewById(R.id.txt_possiblevalues)).setText("Restart Game!"); }  break;
            }
            // The guess games take input only from the keys, through adj_wheel.
            case "3":
            case "4":
                break;
            default: {
                int clueIndex = 0;
                boolean isClue = false;
                // Clue cells hold solution values and cannot be changed.
                while (clueIndex < chosenNumbers.size()) {
                    String clueCell =  (String) chosenNumbers.get(clueIndex);
                    if (clueCell.equals(String.valueOf(position))) {
                        isClue = true;
                        Toast.makeText(this, "Solution value,can't alter!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    clueIndex++;
                }
                if (editable && !isClue ) {
                    if (!(answers.size() > 1)) {
                        startNewGame();
                    } else {
                        // position=cellText
                        if (cellText.length() < 1) cellText = "99";
                        // An empty cell is logged as 99, and undo turns that back into an empty
                        // cell.
                        String moveText = String.valueOf(position) + '=' + cellText;
                        // The log entry holds the cell's text from before this edit, because
                        // cellText is only replaced by the picker value below, e.g. "12=5" when cell
                        // 12 showed 5, or "12=99" when it was empty.
                        moveHistory.add(moveText);
                        if (enabled) {
                            cellText = String.valueOf(((NumberPicker) findViewById(R.id.numpick)).getValue());  // value currently selected on the number picker
                            // image categories show a drawable instead of text
                            switch (boardCategory) {
                                // The picture categories keep the digit in board, and only the
                                // background changes.
                                case "fruits", "animals", "flags" -> {
                                    // The value stays the digit string here; only the cell
                                    // background shows the image.
                                    String imageName = getImageName(cellText);
                                    int imageResId = getResources().getIdentifier(imageName, "drawable", this.getPackageName());
                                    tappedCell.setBackgroundResource(imageResId);
                                }
                                // Letters store the letter itself, e.g. picker value 3 becomes
                                // "c".
                                case "letters" -> {
                                    final String[] letterList = "a,b,c,d,e,f,g,h,i".split(",");
                                    switch (cellText) {
                                        case "1" -> cellText = letterList[0];
                                        case "2" -> cellText = letterList[1];
                                        case "3" -> cellText = letterList[2];
                                        case "4" -> cellText = letterList[3];
                                        case "5" -> cellText = letterList[4];
                                        case "6" -> cellText = letterList[5];
                                        case "7" -> cellText = letterList[6];
                                        case "8" -> cellText = letterList[7];
                                        case "9" -> cellText = letterList[8];
                                    }
                                    tappedCell.setText(cellText);
                                }
                                default -> tappedCell.setText(cellText);
                            }
                        }
                        // The stored value is the letter for the letters category but the digit
                        // for image categories. hidecounts counts "a" and "1" together for this
                        // reason. When enabled is false, cellText is still the old cell text, so the
                        // cell keeps its value.
                        board.set(position, cellText); // current game state : board[]
                        // Every edit is saved at once, before the completion check.
                        saveProgress();
                        boolean hasEmptyCell = false;
                        // if no 'y' value is left in board[], all cells are filled: check game validity
                        for (int i = 0; i < board.size(); i++) { if (board.get(i).equals("y")) { hasEmptyCell = true; break;}}
                        if (!hasEmptyCell) {
                            int mismatch = 0;
                            // On a full board, any cell that differs from answers counts as a
                            // mismatch.
                            for (int i = 0; i < answers.size(); i++) {
                                if (!(board.get(i)).equals(answers.get(i))) mismatch = 1;
                            }
                            if (mismatch == 0) {
                                Toast.makeText(this, "Solution is CORRECT. Congratulations!", Toast.LENGTH_SHORT).show();
                                // All cells turn green when the board matches.
                                for (int i = 0; i < board.size(); i++) {
                                    ((TextView) recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text)).setTextColor(Color.GREEN);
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
        ArrayList values;
        // Queries words of that length and picks one of them at random.
        String where = GridHelper.concat(" where wlegth = ", length);
        String text;
        values = database.queryRows(28, where, "select gword from tbl_wordguess ", 0);
        boolean found = !(values.isEmpty());
        if (found) {
             text = values.get(CesdLottoDatabase.randomBelow(values.size())).toString();
        } else {
            // Built-in words per length; any other length gives an empty string.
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
     * Sets favorite to 1 on the tbl_radio row whose iautoid equals stationId, then reloads the
     * favorites list. This also overwrites the tableName and sizeFilter fields.
     */
    public final void setFavorite() {
        try {
            tableName = "";
            contentValues.clear();
            contentValues.put("favorite", 1);
            tableName = "tbl_radio";
            sizeFilter = "iautoid = ? ";
            final String[] select = new String[]{String.valueOf(stationId)};
            database.update(tableName, contentValues, sizeFilter, select);
            // Reloads Favorites with every category, so the newly marked station is listed.
            loadStations("All", "Favorites");
        } catch (Exception ignored) {}
    }

    /**
     * Counts each symbol on the board and shows the totals in a dialog with code 4. Example: three
     * cells holding "5" on a 9x9 number board put "5(3)" in the message.
     */
    public void hidecounts(View v) {
        String msg = "Current counts : ";
        int[] symbolCounts = new int[9];
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < board.size(); i++) {
            // numbers and letters share the same counters
            switch ((String) board.get(i)) {
                case "1", "a" -> symbolCounts[0] += 1;
                case "2", "b" -> symbolCounts[1] += 1;
                case "3", "c" -> symbolCounts[2] += 1;
                case "4", "d" -> symbolCounts[3] += 1;
                case "5", "e" -> symbolCounts[4] += 1;
                case "6", "f" -> symbolCounts[5] += 1;
                case "7", "g" -> symbolCounts[6] += 1;
                case "8", "h" -> symbolCounts[7] += 1;
                case "9", "i" -> symbolCounts[8] += 1;
                default -> { }
            }
        }
        final String count1 = String.valueOf(symbolCounts[0]);
        final String count2 = String.valueOf(symbolCounts[1]);
        final String count3 = String.valueOf(symbolCounts[2]);
        final String count4 = String.valueOf(symbolCounts[3]);
        final String count5 = String.valueOf(symbolCounts[4]);
        final String count6 = String.valueOf(symbolCounts[5]);
        final String count7 = String.valueOf(symbolCounts[6]);
        final String count8 = String.valueOf(symbolCounts[7]);
        final String count9 = String.valueOf(symbolCounts[8]);
        // Grid size "2" lists the first four counters, "6" the first six and "9" all nine. Any
        // other size or category leaves the message as just the prefix. gridSize and boardCategory
        // must not be null, because a switch on a null String throws.
        switch (gridSize) {
            // The 2x2 grid lists four counters.
            case "2" -> {
                switch (boardCategory) {
                    case "letters" -> {
                        GridHelper.appendAll(buffer, "a(", count1, "), b(", count2);
                        GridHelper.appendAll(buffer, "), c(", count3, "), d(", count4);
                        buffer.append(")");
                    }
                    case "number" -> {
                        GridHelper.appendAll(buffer, "1(", count1, "), 2(", count2);
                        GridHelper.appendAll(buffer, "), 3(", count3, "), 4(", count4);
                        buffer.append(")");
                    }
                    case "fruits" -> {
                        GridHelper.appendAll(buffer, "watermelon(", count1, "),cherry(", count2);
                        GridHelper.appendAll(buffer, "),orange(", count3, "), plum(", count4);
                        buffer.append(")");
                    }
                    case "animals" -> {
                        GridHelper.appendAll(buffer, "cheeta(", count1, "), cow(", count2);
                        GridHelper.appendAll(buffer, "), dog(", count3, "), frog(", count4);
                        buffer.append(")");
                    }
                    case "flags" -> {
                        GridHelper.appendAll(buffer, "Australia(", count1, "),Canada(", count2);
                        GridHelper.appendAll(buffer, "), Brazil(", count3, "), Beliguim(", count4);
                        buffer.append(")");
                    }
                    default -> { }
                }
            }
            // The 6x6 grid lists six counters.
            case "6" -> {
                switch (boardCategory) {
                    case "letters" -> {
                        GridHelper.appendAll(buffer, "a(", count1, "),b(", count2);
                        GridHelper.appendAll(buffer, "),c(", count3, "), d(", count4);
                        GridHelper.appendAll(buffer, "), e(", count5, "), f(", count6);
                        buffer.append("), ");
                    }
                    case "number" -> {
                        GridHelper.appendAll(buffer, "1(", count1, "),2(", count2);
                        GridHelper.appendAll(buffer, "),3(", count3, "), 4(", count4);
                        GridHelper.appendAll(buffer, "), 5(", count5, "), 6(", count6);
                        buffer.append("), ");
                    }
                    case "fruits" -> {
                        GridHelper.appendAll(buffer, "watermelon(", count1, "),cherry(", count2);
                        GridHelper.appendAll(buffer, "), orange(", count3, "), plum(", count4);
                        GridHelper.appendAll(buffer, "), peach(", count5, "),kiwi(", count6);
                        buffer.append(")");
                    }
                    case "animals" -> {
                        GridHelper.appendAll(buffer, "cheeta(", count1, "),cow(", count2);
                        GridHelper.appendAll(buffer, "),dog(", count3, "), frog(", count4);
                        GridHelper.appendAll(buffer, "), horse(", count5, "), lion(", count6);
                        buffer.append("), ");
                    }
                    case "flags" -> {
                        GridHelper.appendAll(buffer, "Australia(", count1, "),Canada(", count2);
                        GridHelper.appendAll(buffer, "),Brazil(", count3, "), Beliguim(", count4);
                        GridHelper.appendAll(buffer, "),Italy(", count5, "),UK(", count6);
                        buffer.append(")");
                    }
                    default -> { }
                }
            }
            // The 9x9 grid lists all nine counters.
            case "9" -> {
                switch (boardCategory) {
                    case "letters" -> {
                        GridHelper.appendAll(buffer, "a(", count1, "), b(", count2);
                        GridHelper.appendAll(buffer, "), c(", count3, "), d(", count4);
                        GridHelper.appendAll(buffer, "), e(", count5, "), f(", count6);
                        GridHelper.appendAll(buffer, "), g(", count7, "), h(", count8);
                        buffer.append("), i(");
                        buffer.append(count9);
                        buffer.append(")");
                    }
                    case "number" -> {
                        GridHelper.appendAll(buffer, "1(", count1, "),2(", count2);
                        GridHelper.appendAll(buffer, "),3(", count3, "),4(", count4);
                        GridHelper.appendAll(buffer, "),5(", count5, "), 6(", count6);
                        GridHelper.appendAll(buffer, "), 7(", count7, "),8(", count8);
                        buffer.append("), 9(");
                        buffer.append(count9);
                        buffer.append(")");
                    }
                    case "fruits" -> {
                        GridHelper.appendAll(buffer, "watermelon(", count1, "),cherry(", count2);
                        GridHelper.appendAll(buffer, "), orange(", count3, "), plum(", count4);
                        GridHelper.appendAll(buffer, "),peach(", count5, "), kiwi(", count6);
                        GridHelper.appendAll(buffer, "), apple(", count7, "),pineapple(", count8);
                        buffer.append("), bananas(");
                        buffer.append(count9);
                        buffer.append("),");
                    }
                    case "animals" -> {
                        GridHelper.appendAll(buffer, "cheeta(", count1, "),cow(", count2);
                        GridHelper.appendAll(buffer, "),dog(", count3, "), frog(", count4);
                        GridHelper.appendAll(buffer, "),horse(", count5, "), lion(", count6);
                        GridHelper.appendAll(buffer, "), monkey(", count7, "),snake(", count8);
                        buffer.append("),tiger(");
                        buffer.append(count9);
                        buffer.append(")");
                    }
                    case "flags" -> {
                        GridHelper.appendAll(buffer, "Australia(", count1, "),Canada(", count2);
                        GridHelper.appendAll(buffer, "),Brazil(", count3, "), Beliguim(", count4);
                        GridHelper.appendAll(buffer, "),Italy(", count5, "), UK(", count6);
                        GridHelper.appendAll(buffer, "), Germany(", count7, "),Japan(", count8);
                        buffer.append("), USA(");
                        buffer.append(count9);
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

    @Override
    public final void onStart() {
        try {
            super.onStart();

            // The service is bound only once, while the start call below runs on every onStart.
            // intent stays set, and onDestroy uses it to decide whether to unbind.
            if (intent == null) {
                intent = new Intent(this, MusicService.class);
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            return;
        }
        try {
            // On API 26 and above the start goes through startForegroundService. A failure
            // there is ignored, so the screen still opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, intent);
            } else {
                startService(intent);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public final void onPause() {
        try {
            super.onPause();
            // Saves the number grid on every pause. saveProgress does nothing while answers is
            // empty.
            saveProgress();
        } catch (Exception e) {

        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // The play state is refreshed only once serviceBound is set.
            if (serviceBound) {
                updatePlayState();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Writes each clue's solution value into board and cells, then saves the board. Clue ids index
     * answers, board and cells the same way, because all three follow the reading order.
     */
    public final void placeClues(String[] cells) {
        for (int j = 0; j < chosenNumbers.size(); j++) {
            // Example: clue id "4" with answers[4] = "7" makes both board[4] and cells[4] "7".
            int clueCell = Integer.parseInt(chosenNumbers.get(j));
            board.set(clueCell, answers.get(clueCell));
            cells[clueCell] = answers.get(clueCell);
        }
        saveProgress();
    }

    /**
     * Writes board as a comma list together with the elapsed seconds. The loop runs over
     * answers.size(), so board must be at least that long.
     */
    public final void saveProgress() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            builder.append(board.get(i)).append(",");
        }
        // With no answers there is nothing to save.
        if (builder.length() > 0) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        } else {
            return;
        }
        contentValues.clear();
        contentValues.put("cnumbers", builder.toString());
        contentValues.put("elapsedtime", elapsedSeconds.toString());
        selectionArgs[0] = "";
        boolean updated = database.update("tbl_suokudosln",
                contentValues, "", selectionArgs);
        if (!updated) {
            setIssueText("Error saving user info!");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // The action bar is hidden in landscape and shown in portrait.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().show();
                }
            }
            fitVideoToScreen();
            // true reloads the saved game, so the board is rebuilt for the new width.
            applyLayoutSizes(true);
        } catch (Exception e) {

        }
    }

    // Scales the video surface to the screen while keeping the video's aspect ratio.
    public final void fitVideoToScreen() {
        try {
            // It resizes only while the service is bound and a video is actually
            // playing. Otherwise the surface keeps its current size.
            if (musicService == null || !serviceBound || !musicService.isPlayingFlag() || !musicService.hasVideo) {
                return;
            }

            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;

            // Example: a 1920x1080 video (ratio 1.78) on a 1080x2200 screen (ratio 0.49) is the
            // wider one, so it gets width 1080 and height 1080 / 1.78 = 607.
            float videoProportion = (float) musicService.mediaPlayer.getVideoWidth() / (float) musicService.mediaPlayer.getVideoHeight();
            float screenProportion = (float) screenWidth / (float) screenHeight;

            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

            if (videoProportion > screenProportion) {
                lp.width = screenWidth;
                lp.height = (int) ((float) screenWidth / videoProportion);
            } else {
                lp.width = (int) (videoProportion * (float) screenHeight);
                lp.height = screenHeight;
            }
            surfaceView.setLayoutParams(lp);
        } catch (Exception e) {

        }
    }

    /**
     * Sets up views, listeners and the player, then restores the game and the station list.
     * loadPlayerState must run before loadStations, because it sets the country and category that
     * loadStations reads.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sudoku);
        try {
            // Notification permission is requested on API 33 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            }
        } catch (Exception ignored) {
        }

        try {
            NumberPicker picker = findViewById(R.id.numpick);
            // The picker starts with the full 1-9 range until setGridSize narrows it for the game.
            picker.setMaxValue(9);
            picker.setMinValue(1);
            picker.setValue(1);

            stationSpinner = findViewById(R.id.spn_station);
            stationSpinner.setOnItemSelectedListener(new SelectionHandler(this, 0));

            resources = getResources();
            TableLayout optsLayout = findViewById(R.id.tbl_options);
            webSync = new SudokuWebSync(6);
            txtIssue = findViewById(R.id.txt_issue);
            button = findViewById(R.id.txt_go);
            // Each action key gets its own ClickHandler code, while all the player buttons share
            // code 8.
            button.setOnClickListener(new ClickHandler(this, 7));

            button = findViewById(R.id.txt_undo);
            button.setOnClickListener(new ClickHandler(this, 9));

            button = findViewById(R.id.txt_check);
            button.setOnClickListener(new ClickHandler(this, 10));

            button = findViewById(R.id.txt_reveal);
            button.setOnClickListener(new ClickHandler(this, 0));

            button = findViewById(R.id.txt_hidecounts);
            button.setOnClickListener(new ClickHandler(this, 1));

            button = findViewById(R.id.txt_hint);
            button.setOnClickListener(new ClickHandler(this, 2));

            button = findViewById(R.id.txt_upload);
            button.setOnClickListener(new ClickHandler(this, 3));

            progressBar = findViewById(R.id.progressBar1);

            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            recyclerView = findViewById(R.id.rvNumbers);

            statusImage = findViewById(R.id.img_view_vw);
            animationView = findViewById(R.id.img_view_vw1);


            elapsedView = findViewById(R.id.txt_elasped);
            durationText = findViewById(R.id.txt_total);

            button = findViewById(R.id.btn_go);
            button.setOnClickListener(new ClickHandler(this, 4));

            button = findViewById(R.id.btn_prevf);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_nextf);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_save1);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_get_allfiles);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_hide);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_settings);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_play);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_stop);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = findViewById(R.id.btn_previous);
            button.setOnClickListener(new ClickHandler(this, 8));
            button = findViewById(R.id.btn_next);
            button.setOnClickListener(new ClickHandler(this, 8));

            seekBar = findViewById(R.id.seekBar);

            seekBar.setOnSeekBarChangeListener(this);

            // Reads the durationtime setting. An empty or non-numeric value falls back to 1000.
            ArrayList time = database.queryRows( 20, "", "Select valuetxt from tbl_settings where settingname = 'durationtime'",0);

            if (time.isEmpty()) {
                durationMillis = 1000;
            } else {
                try {
                    durationMillis = Long.parseLong((String) time.get(0));
                } catch (Exception e) {
                    durationMillis = 1000;
                }
            }
        } catch (final RuntimeException e) {
            Toast.makeText(this, "Error! check file access,restart the app", Toast.LENGTH_SHORT).show();
            // A failure here skips the surface, game and station setup below.
            return;
        }

        try {
            showTryText("Waiting .... ");
            GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this,
                    new GestureHandler(1, this));

            surfaceView = findViewById(R.id.surfView);
            surfaceHolder = surfaceView.getHolder();
            // This activity receives the surface lifecycle, so surfaceCreated can attach the video
            // output.
            surfaceHolder.addCallback(this);
            surfaceView.setOnTouchListener(new TouchHandler(1, gestureDetector));
            swipeRefresh = findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,
                    android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            swipeRefresh.setOnRefreshListener(new RefreshHandler(this));
            scrollView = findViewById(R.id.vscroll);
            swipeRefresh.setOnChildScrollUpCallback(new RefreshHandler(this));
            // false, because loadSavedGame follows explicitly.
            applyLayoutSizes(false);
            loadSavedGame();
            loadPlayerState();
            loadStations(category, country);
            Spinner characters = findViewById(R.id.spn_animate);
            ArrayAdapter<CharSequence> charsAdapter = ArrayAdapter.createFromResource(Sudoku.this,
                    R.array.animate_values,
                    android.R.layout.simple_spinner_item);
            charsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            characters.setAdapter(charsAdapter);
            characters.setOnItemSelectedListener(new SelectionHandler(this, 1));

        } catch (final RuntimeException e) {
            Toast.makeText(this, "Error! check file access,restart the app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Progress changes need no handling here; seeking happens when the drag ends, in
     * onStopTrackingTouch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Writes the level and control settings only. buildBoard calls it with the word or number
     * length as the level.
     */
    public final void saveSettings(String level, String control) {
        try {
            contentValues.clear();
            selectionArgs[0] = "astr_level";
            contentValues.put("valuetxt", level);
            database.update("tbl_settings",
                    contentValues, "settingname = ? ", selectionArgs);

            contentValues.clear();
            selectionArgs[0] = "dstr_game_control";
            contentValues.put("valuetxt", control);
            database.update("tbl_settings",
                    contentValues, "settingname = ? ", selectionArgs);
        } catch (Exception e) {

        }
    }

    // Maps a cell value (1-9) to the drawable name of the current picture category.
    public final String getImageName(String value) {

        // boardCategory must be non-null, or the switch throws. Callers such as setCellImage catch
        // that.
        switch (boardCategory) {
            // Example: category "animals" with value "2" gives "cowh". A value outside 1-9 gives
            // "", and so does any other category.
            case "flags":
                switch (value) {
                    case "1":
                        return "australia";
                    case "2":
                        return "canada";
                    case "3":
                        return "brazil";
                    case "4":
                        return "beliguim";
                    case "5":
                        return "italy";
                    case "6":
                        return "uk";
                    case "7":
                        return "germany";
                    case "8":
                        return "japn";
                    case "9":
                        return "usa";
                    default:
                        return "";
                }
            case "animals":
                switch (value) {
                    case "1":
                        return "cheetah";
                    case "2":
                        return "cowh";
                    case "3":
                        return "dogh";
                    case "4":
                        return "frogh";
                    case "5":
                        return "horseh";
                    case "6":
                        return "lionh";
                    case "7":
                        return "monh";
                    case "8":
                        return "snakeh";
                    case "9":
                        return "tigerh";
                    default:
                        return "";

                }
            case "fruits":
                switch (value) {
                    case "1":
                        return "watermelon";
                    case "2":
                        return "cherry";
                    case "3":
                        return "orange";
                    case "4":
                        return "plum";
                    case "5":
                        return "peach";
                    case "6":
                        return "kiwi";
                    case "7":
                        return "apple";
                    case "8":
                        return "pineapple";
                    case "9":
                        return "banana";
                    default:
                        return "";

                }
            default:
                return "";

        }
    }

    // Stores the key in the slot only while that slot still holds the "y" marker.
    public final boolean fillSlot(int index, String key) {
        // An index outside 0-8 returns false through the default branch, and an occupied cell
        // returns false after its case.
        try {
            switch (index) {
                case 0:
                    if (crossBoard[0].equals("y")) {
                        crossBoard[0] = key;
                        return true;
                    }
                    break;
                case 1:
                    if (crossBoard[1].equals("y")) {
                        crossBoard[1] = key;
                        return true;
                    }
                    break;
                case 2:
                    if (crossBoard[2].equals("y")) {
                        crossBoard[2] = key;
                        return true;
                    }
                    break;
                case 3:
                    if (crossBoard[3].equals("y")) {
                        crossBoard[3] = key;
                        return true;
                    }
                    break;
                case 4:
                    if (crossBoard[4].equals("y")) {
                        crossBoard[4] = key;
                        return true;
                    }
                    break;
                case 5:
                    if (crossBoard[5].equals("y")) {
                        crossBoard[5] = key;
                        return true;
                    }
                    break;
                case 6:
                    if (crossBoard[6].equals("y")) {
                        crossBoard[6] = key;
                        return true;
                    }
                    break;
                case 7:
                    if (crossBoard[7].equals("y")) {
                        crossBoard[7] = key;
                        return true;

                    }
                    break;
                case 8:
                    if (crossBoard[8].equals("y")) {
                        crossBoard[8] = key;
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public void hintclue(View view) {
        // Confirmation with code 3.
        showConfirmDialog(3, "Reveal a value to help solve the game.?");
    }

    public final void setCellImage(TextView view, String key) {
        try {

            // The text is made transparent, so the value stays in the view behind the picture.
            view.setBackgroundResource(
                    getResources().getIdentifier(
                            getImageName(key),
                            "drawable", getPackageName()));

            view.setTextColor(Color.TRANSPARENT);
        } catch (Exception ex) {

        }
    }

    /**
     * Blanks the key labels. The picture categories in setGridSize call it before putting images
     * on the keys.
     */
    public final void clearTextViews() {
        ((TextView) findViewById(R.id.txt_1)).setText("");
        ((TextView) findViewById(R.id.txt_2)).setText("");
        ((TextView) findViewById(R.id.txt_3)).setText("");
        ((TextView) findViewById(R.id.txt_4)).setText("");
        ((TextView) findViewById(R.id.txt_5)).setText("");
        ((TextView) findViewById(R.id.txt_6)).setText("");
        ((TextView) findViewById(R.id.txt_7)).setText("");
        ((TextView) findViewById(R.id.txt_8)).setText("");
        ((TextView) findViewById(R.id.txt_9)).setText("");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sudoku, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id opens its activity, and help shows the lb_suk text in a dialog. Ids not
        // handled here go to the superclass.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            return true;
        } else if (id == R.id.action_userdefined) {
            startActivity(new Intent(this, UserCreate.class));
            return true;
        } else if (id == R.id.action_historyfwd) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        } else if (id == R.id.action_more_apps) {
            startActivity(new Intent(this, MoreApps.class));
            return true;
        } else if (id == R.id.action_pwords) {
            startActivity(new Intent(this, Passwords.class));
            return true;
        } else if (id == R.id.action_main) {
            startActivity(new Intent(this, MainActivity.class));
            return true;
        } else if (id == R.id.action_coins) {
            startActivity(new Intent(this, CardsCoinsFlip.class));
            return true;
        } else if (id == R.id.action_calcs) {
            startActivity(new Intent(this, Calcs.class));
            return true;
        } else if (id == R.id.action_help) {

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(Sudoku.this);
                builder.setTitle("Help Notes :");
                LayoutInflater inflater = getLayoutInflater();


                View dialogLayout = inflater.inflate(R.layout.view_info, null);
                final TextView infoText = dialogLayout.findViewById(R.id.txt_inst_details1);


                infoText.setText(R.string.lb_suk);

                builder.setView(dialogLayout).setPositiveButton("ok", new CancelListener(21));
                builder.create();
                builder.show();

            } catch (Exception e) {
                Toast.makeText(Sudoku.this, "Error on Btn Options! Check App file access. Re-start App."
                        + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            // onStart bound the service once it made the intent.
            if (intent != null) {
                unbindService(serviceConnection);
            }
            // Also asks the service to stop itself. Without a service the call throws, and the
            // catch ends the method.
            musicService.stopSelf();
        } catch (Exception e) {

        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try{
            // Stops the ticks during the drag, so the timer does not move the bar under the user's
            // finger.
            handler.removeCallbacks(tickTask);
        }catch (Exception e){
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try{
            handler.removeCallbacks(tickTask);
            // Example: progress 50 on a 200500 ms track gives 50 / 100 * 200 = 100 seconds, so the
            // player seeks to 100000 ms; integer division drops the extra 500 ms.
            int totalDuration = musicService.trackDuration;
            // convert the seek bar percentage to whole seconds of the track, in milliseconds
            int currentPosition = (int) (seekBar.getProgress() / 100.0 * (totalDuration/1000))*1000;
            // forward or backward to certain seconds
            if(totalDuration>0){musicService.seekPlayer(currentPosition);}
            // update timer progress again
            handler.postDelayed(tickTask, 1000);
        }catch (Exception e){
        }
    }

    /**
     * A plain notice with an ok button; any failure while building the dialog is ignored.
     */
    public final void showMessage(final String msg){
        try{
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("ok", new CancelListener(18));
        builder.create().show();
        }catch (Exception e){
        }
    }

    /**
     * Four spinners in start_layout: game type, level, size and style. The game spinner's listener
     * and the Select Game handler both receive the inflated layout.
     */
    public final void showStartDialog() {
        // custom dialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Start Game:");
        // inflate the layout
        final View customLayout = getLayoutInflater().inflate(R.layout.start_layout, null);
        spinner = customLayout.findViewById(R.id.spingame);
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(this, R.array.game_types, R.layout.spinner_txt_1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new GameSelectListener(this,  customLayout,0));
        spinner = customLayout.findViewById(R.id.spindecs);
        ArrayAdapter<CharSequence> spinnerAdapter0 = ArrayAdapter.createFromResource(this, R.array.game_levels, R.layout.spinner_txt_1);
        spinnerAdapter0.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter0);
        spinner = customLayout.findViewById(R.id.spinsize);
        ArrayAdapter<CharSequence> spinnerAdapter1 = ArrayAdapter.createFromResource(this, R.array.size_values, R.layout.spinner_txt_2);
        spinnerAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter1);
        spinner = customLayout.findViewById(R.id.spinstyle);
        ArrayAdapter<CharSequence> spinnerAdapter2 = ArrayAdapter.createFromResource(this, R.array.style_values, R.layout.spinner_txt_3);
        spinnerAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter2);
        builder.setView(customLayout)
                // add a button
                .setPositiveButton("Select Game:", new SudokuDialogListener(this,customLayout,0))
                .setNegativeButton("Cancel", new DialogClickListener(this,2));
        // create and show the alert dialog
        builder.create();

        builder.show();
    }

    public final void playOrPause() {
        try{
            // Acts only with a bound service. If it is playing, the track is paused and the play
            // icon shown. Otherwise the pause icon is shown, then the station stops if the player
            // still reports playing, or the selected station starts.
            if(serviceBound){
                if(musicService.isPlayingFlag()){
                    if(musicService.pauseTrack()){
                        playButton = findViewById(R.id.btn_play);
                        playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    }
                }else{

                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", this.getPackageName()));

                    try{
                        if(musicService.isPlaying()){
                            stopStation();
                        }else{
                            // selectedStation is the spinner position, the same index startStation gives the
                            // service's playlist.
                            if(selectedStation>0){

                                currentStation =stationItems[selectedStation];
                            }else{
                                currentStation =stationItems[selectedStation];
                            }
                            startStation(selectedStation, currentStation);
                            showTryText("Connecting ....");
                        }
                    }catch (Exception e){
                        // Errors such as a station list not loaded yet appear in the status line.
                        setIssueText(e.getMessage());
                    }
                }
            }
        }catch (Exception e){
        }
    }

    /**
     * Prepares a download of games and starts FetchTask when a network is connected or connecting.
     */
    public void retrieve(View view) {
            try{
                switch (gameMode) {case"0":
                    final ArrayList<String> newestGame = database.queryRows(21, "","Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1",0);
                    final ArrayList<String> deleteFlag = database.queryRows(31, "","select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ",0);
                    // A missing delete_one setting is created by the script and treated as "0".
                    // While the flag is "0", lastGameId is "499". Otherwise lastGameId comes from
                    // the newest tbl_suokudo row, or "499" if that table is empty.
                    if (deleteFlag.isEmpty()) {
                        database.executeScript("setdelete");
                        deleteFlag.add("0");
                        lastGameId = "499";
                    } else if (deleteFlag.get(0).equals("0")) {
                        lastGameId = "499";
                    } else {
                    if (newestGame.isEmpty()) {
                        lastGameId = "499";
                         }else{lastGameId = newestGame.get(0);
                         }
                    }
                    if (deleteFlag.get(0).equals("0")) {
                    // contentValues and selectionArgs are shared: they are cleared and overwritten
                    // here, and selectionArgs needs at least one slot.
                    contentValues.clear();
                    selectionArgs[0] = "delete_one";
                    contentValues.put("valuetxt", "1");
                    database.update("tbl_settings", contentValues, "settingname = ? ", selectionArgs);
                    }case "3":case "4":
                    checkState = 1;
                    break;
                }

                // FetchTask code 2 runs in every mode. Through the case fall-through, checkState
                // becomes 1 only in modes 0, 3 and 4.
                final AsyncTask task = new FetchTask(this,2 );
                final NetworkInfo networkInfo = connectivityManager!=null?connectivityManager.getActiveNetworkInfo():null;
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    task.execute(new String[0]);
                } else {
                    setIssueText("No Network found!");
                }
            } catch (Exception e) {
                setIssueText("Error! retrieving games " + e.getMessage());
            }
    }

    public void reveal(View v) {
        // Confirmation with code 2.
        showConfirmDialog(2, "REVEAL Game Solution ?");
    }

    /**
     * Mirrors the service state in the play button and the status image. State 4 starts the
     * buffering animation, and state 5 stops the station. States 1 and 4 also refresh the station
     * fields through loadSettings.
     */
    public final void updatePlayState() {
        try{
            showTryText(musicService.notificationText);
            switch (musicService.playbackState) {
                case 0:
                    statusImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", this.getPackageName()));
                    if (animation !=null && animation.isRunning()) {animation.stop();}
                    break;
                case 1:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", this.getPackageName()));
                    statusImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", this.getPackageName()));
                    if (animation !=null && animation.isRunning()) {animation.stop();}
                    loadSettings();
                    break;
                case 2:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    statusImage.setBackgroundResource(getResources().getIdentifier("connect", "drawable", this.getPackageName()));
                    break;
                case 3:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    break;
                case 4:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    loadSettings();
                    statusImage.setBackgroundResource(getResources().getIdentifier("buffer1", "drawable", this.getPackageName()));
                    // buffer1 must be an AnimationDrawable; otherwise the cast throws and the
                    // catch ends the update.
                    animation = (AnimationDrawable) statusImage.getBackground();
                    animation.start();
                    break;
                case 5:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    stopStation();
                    break;
            }
        }catch (Exception e){
        }
    }

    /**
     * Marks a key view as used: italic text and no longer clickable. The picture and cross
     * categories also hide its text.
     */
    public void set_comptext(View v) {
        if (v instanceof TextView) {
            compTextView =(TextView) v;
                // boardCategory must be non-null, because a switch on null throws and nothing here
                // catches it.
                switch (boardCategory) {
                    case"fruits":case"animals":case"cross":case"flags":
                        compTextView.setTextColor(Color.TRANSPARENT);
                        break;
                    default:
                        compTextView.setTextColor(Color.BLACK);
                        break;
                }
        compTextView.setTypeface(null, Typeface.ITALIC);
        compTextView.setClickable(false);
        }
    }

    public void start_chk(View view) {
	    // Any entry in puzzleRows counts as a game in progress, which must be deleted before a
	    // new one starts.
	    if(!puzzleRows.isEmpty()&&puzzleRows.size()>0){
		    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("Game in Progress, Delete Game to Proceed ?");
		    builder.setPositiveButton("Yes", new DialogClickListener(this, 0));
		    builder.setNegativeButton("Cancel", new CancelListener(18));
		    builder.create().show();
	    }else{
        switch (gameMode) {
            // The cross modes fall through after reset, so every mode ends in the start dialog.
            case "1":case "2":
                reset();
            default:
                showStartDialog();
        }
	    }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // Attaches the video output to the stored holder, which is this surface's holder, taken in
        // onCreate.
        if(musicService!=null&& musicService.mediaPlayer!=null) {
        musicService.mediaPlayer.setDisplay(surfaceHolder);}
        isMuted=true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

        isMuted=false;
    }

    // Shows the cells for the chosen grid size, fills them for the current category
    // and sets the range of the number picker.
    public final void setGridSize(String size) {
        final int maxValue;
        NumberPicker numberPicker = findViewById(R.id.numpick);
        // Removes any letter labels left by a previous call, so the picker shows plain numbers
        // unless a letters branch sets labels again.
        numberPicker.setDisplayedValues(null);
        // A switch on a String throws NullPointerException when the value is null, so size must be
        // non-null. Cells and picker maximum per size: "2" gives 4, "6" gives 6, "9" gives 9, "10"
        // gives 2, and "11" shows 10 cells with a maximum of 9. Any other size matches nothing:
        // only the displayed values are cleared, and cells and range stay as they were.
        switch (size) {
            // For the 2x2 grid, keys 5-9 are hidden, while txt_1 and txt_2 keep the visibility
            // they already had.
            case "2":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_5);
                compTextView.setVisibility(View.GONE);

               compTextView = findViewById(R.id.txt_6);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_7);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_8);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_9);
                compTextView.setVisibility(View.GONE);

                // The same null rule applies to boardCategory. Under "2", "6" and "9" the handled
                // categories are "number", "letters", "animals", "fruits" and "flags". Any other
                // value still shows or hides cells, but leaves their contents and the picker range
                // from the previous call.
                switch ( boardCategory){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setBackground(ContextCompat.getDrawable(this,R.drawable.box_rect2));
                        compTextView.setText("3");
                        compTextView=findViewById(R.id.txt_4);
                        compTextView.setText("4");
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "letters":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("A");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                        compTextView.setBackground(ContextCompat.getDrawable(this,R.drawable.box_rect2));
                        compTextView.setText("B");
                        compTextView=findViewById(R.id.txt_3);
                        compTextView.setText("C");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                        compTextView.setText("D");
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        // The picker shows a to d while its values stay 1 to 4, and onCellClick
                        // turns each value back into a letter.
                        String[] pickerVals=new String[]{"a","b","c","d"};
                        numberPicker.setDisplayedValues(pickerVals);
                        break;
                    case "animals":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.dogh,compTextView,R.id.txt_4);
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.frogh,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "fruits":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cherry,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.orange,compTextView,R.id.txt_4);
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.plum,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "flags":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.canada,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.brazil,compTextView,R.id.txt_4);
                        maxValue=4;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.beliguim,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
            // txt_1 and txt_2 are not touched here either; keys 7-9 are hidden.
            case "6":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);

                compTextView=findViewById(R.id.txt_5);
                compTextView.setVisibility(View.VISIBLE);

                compTextView=findViewById(R.id.txt_6);
                compTextView.setVisibility(View.VISIBLE);

                compTextView= findViewById(R.id.txt_7);
                compTextView.setVisibility(View.GONE);

                compTextView= findViewById(R.id.txt_8);
                compTextView.setVisibility(View.GONE);

                compTextView= findViewById(R.id.txt_9);
                compTextView.setVisibility(View.GONE);

                switch ( boardCategory){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setText("3");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_4);
                        compTextView.setText("4");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_5);
                        compTextView.setText("5");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_6);
                         compTextView.setText("6");
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "letters":
                        clearTextViews();

                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("A");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                        compTextView.setText("B");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_3);
                        compTextView.setText("C");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                        compTextView.setText("D");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_5);
                        compTextView.setText("E");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_6);
                        compTextView.setText("F");
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        String[] pickerVals=new String[]{"a","b","c","d","e","f"};
                        numberPicker.setDisplayedValues(pickerVals);
                        break;
                    case "animals":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.dogh,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.frogh,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.horseh,compTextView,R.id.txt_6);
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.lionh,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);

                        break;
                    case "fruits":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cherry,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.orange,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.plum,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.peach,compTextView,R.id.txt_6);
                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.kiwi,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "flags":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.canada,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.brazil,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.beliguim,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.italy,compTextView,R.id.txt_6);

                        maxValue=6;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.uk,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
            case "9":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_5);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_6);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_7);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_8);
                compTextView.setVisibility(View.VISIBLE);

                compTextView = findViewById(R.id.txt_9);
                compTextView.setVisibility(View.VISIBLE);
                switch ( boardCategory){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setText("3");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_4);
                        compTextView.setText("4");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_5);
                        compTextView.setText("5");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_6);
                        compTextView.setText("6");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                        compTextView.setText("7");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                        compTextView.setText("8");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                        compTextView.setText("9");
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "letters":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("A");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                        compTextView.setText("B");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_3);
                        compTextView.setText("C");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                        compTextView.setText("D");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_5);
                        compTextView.setText("E");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_6);
                        compTextView.setText("F");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                        compTextView.setText("G");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                        compTextView.setText("H");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                        compTextView.setText("I");
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        String[] pickerVals=new String[]{"a","b","c","d","e","f","g","h","i"};
                        numberPicker.setDisplayedValues(pickerVals);
                        break;
                    case "animals":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.dogh,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.frogh,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.horseh,compTextView,R.id.txt_6);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.lionh,compTextView,R.id.txt_7);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.monh,compTextView,R.id.txt_8);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.snakeh,compTextView,R.id.txt_9);
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.tigerh,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);

                        break;
                    case "fruits":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cherry,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.orange,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.plum,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.peach,compTextView,R.id.txt_6);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.kiwi,compTextView,R.id.txt_7);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.apple,compTextView,R.id.txt_8);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.pineapple,compTextView,R.id.txt_9);
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.banana,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                    case "flags":
                        clearTextViews();
                        compTextView=findViewById(R.id.txt_1);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.canada,compTextView,R.id.txt_3);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.brazil,compTextView,R.id.txt_4);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.beliguim,compTextView,R.id.txt_5);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.italy,compTextView,R.id.txt_6);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.uk,compTextView,R.id.txt_7);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.germany,compTextView,R.id.txt_8);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.japn,compTextView,R.id.txt_9);
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.usa,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
            // Only keys 3-9 are hidden; the two choice keys stay as startGame left them.
            case "10":
                compTextView = findViewById(R.id.txt_3);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_4);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_5);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_6);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_7);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_8);
                compTextView.setVisibility(View.GONE);

                compTextView = findViewById(R.id.txt_9);
                compTextView.setVisibility(View.GONE);
                // The cross boards use two keys and the values 1 and 2.
                maxValue=2;
              switch (boardCategory){
                  case "number":
                        compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  case "letters":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView.setText("A");
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                      compTextView.setText("B");
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      String[] pickerVals=new String[]{"a","b","c","d","e","f"};
                      numberPicker.setDisplayedValues(pickerVals);
                      break;
                  case "animals":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cheetah,compTextView,R.id.txt_2);
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.cowh,compTextView,R.id.txt_3);
                        numberPicker.setMaxValue(maxValue);
                        numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  case "fruits":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.watermelon,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.cherry,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  case "flags":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.australia,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.canada,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
                  // "cross" gives the two keys their own backgrounds, with a picker range of 1-2.
                  case "cross":
                      clearTextViews();
                      compTextView=findViewById(R.id.txt_1);
                      compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.x,compTextView,R.id.txt_2);
                      GridHelper.applyBackgroundAndSetMax(this,R.drawable.o,compTextView,numberPicker,maxValue);
                      numberPicker.setMinValue(1);
                      numberPicker.setValue(1);
                      break;
              }
               break;
            // txt_1..txt_9 and then txt_0 are shown and labelled 1..9 and 0 before boardCategory is
            // read, so every category gets these labels. txt_0 is touched only by this size: the
            // others leave its visibility as they found it.
            case "11":
                compTextView = findViewById(R.id.txt_1);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("1");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_2);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("2");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_3);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("3");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_4);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("4");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_5);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("5");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_6);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("6");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("7");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("8");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("9");

                compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_0);
                compTextView.setVisibility(View.VISIBLE);
                compTextView.setText("0");
                compTextView.setBackground(ContextCompat.getDrawable(this,R.drawable.box_rect2));

                // Only the number category gets its own branch for this size.
                switch ( boardCategory){
                    case "number":
                        compTextView=findViewById(R.id.txt_1);
                        compTextView.setText("1");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_2);
                        compTextView.setText("2");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_3);
                        compTextView.setText("3");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_4);
                        compTextView.setText("4");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_5);
                        compTextView.setText("5");
                        compTextView= (TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView, R.id.txt_6);
                        compTextView.setText("6");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_7);
                        compTextView.setText("7");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_8);
                        compTextView.setText("8");
                        compTextView=(TextView) GridHelper.applyBackgroundAndFind(this,R.drawable.box_rect2,compTextView,R.id.txt_9);
                        compTextView.setText("9");
                        maxValue=9;
                        GridHelper.applyBackgroundAndSetMax(this,R.drawable.box_rect2,compTextView,numberPicker,maxValue);
                        numberPicker.setMinValue(1);
                        numberPicker.setValue(1);
                        break;
                }
                break;
        }

    }

    public final void showTryText(String str) {
        directText = findViewById(R.id.txt_try);
        directText.setText(str);
        // Selecting the view is what lets text with marquee ellipsizing scroll.
        directText.setSelected(true);
    }

    /**
     * Reverts the newest grid edit: it restores the cell's text, board value and picture, removes
     * the log entry and saves progress.
     */
    public void undo(View view) {
        try {
            int size = moveHistory.size();
            if (size <= 0) {
                return;
            }
            // Each moveHistory entry has the form "position=value", and the newest entry is undone
            // first. A non-numeric position throws, and the catch below ends the undo with no
            // change.
            String[] split = ((String) moveHistory.get(size - 1)).split("=");
            compTextView = (TextView) recyclerView.findViewHolderForAdapterPosition(Integer.parseInt(split[0])).itemView.findViewById(R.id.info_text);
            // String.split drops trailing empty strings, so an entry such as "12=" has length 1
            // and lands in the else branch. In that branch the entry stays in moveHistory.
            if (split.length > 1) {
                if (split[1].equals("99")) {
                    split[1] = "";
                }
                compTextView.setText(split[1]);
                // An empty previous value goes back into board as "y", the empty mark.
                board.set(Integer.parseInt(split[0]), split[1].isEmpty() ? "y" : split[1]);
                if (boardCategory.equals("animals") || boardCategory.equals("fruits") || boardCategory.equals("flags")) {
                    // 0 is Color.TRANSPARENT, which hides the digit under the picture.
                    compTextView.setTextColor(0);
                    if (split[1].equals("")) {
                        // Restore the shaded background of the 3x3 box the cell belongs to
                        switch (Integer.parseInt(split[0])) {
                            // 9x9 cell indexes. box_rect covers the top-left, middle-right and
                            // bottom-middle boxes, box_rect2 the top-middle, middle-left and
                            // bottom-right, and box_rect1 the top-right, centre and bottom-left.
                            // Each band of three rows uses each shade once.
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
                                compTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect));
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
                                compTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect2));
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
                                compTextView.setBackground(ContextCompat.getDrawable(this, R.drawable.box_rect1));
                                break;
                            default:
                                break;
                        }
                        // the board's adapter shades the block as it drew it, for every grid size
                        boardAdapter.notifyItemChanged(Integer.parseInt(split[0]));
                    } else {
                        // A picture value restores its drawable.
                        String imageName = getImageName(split[1]);
                        compTextView.setBackgroundResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
                    }
                }
                // Both paths drop the newest entry.
                if (size == 1) {
                    moveHistory.clear();
                } else {
                    moveHistory.remove(size - 1);
                }
                saveProgress();
            } else {
                setIssueText("Nothing to Undo!");
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Adds a new country name (flag 0) or category name (flag 1); other flags add nothing. Insert
     * results are ignored.
     */
    public final void saveLookupValue(int saveFlag, String lookupValue) {
        try {
            this.tableName = "";
            contentValues.clear();
        } catch (Exception unused) {
            return;
        }
        if (saveFlag == 0) {
            try {
                contentValues.put("country", lookupValue);
                this.tableName = "tbl_country";
                database.insert(this.tableName, contentValues);
            } catch (Exception unused) {
            }
        } else if (saveFlag == 1) {
            try {
                contentValues.put("category", lookupValue);
                this.tableName = "tbl_categories";
                database.insert("tbl_categories", contentValues);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Flag 0 replaces the saved number game by deleting and then inserting the new row. Any other
     * flag updates the existing row. The parameters hide the fields of the same names.
     */
    public final void saveNumberGame(int saveFlag, ContentValues contentValues, String[] selectionArgs) {
        try {
            if (saveFlag == 0) {
                if (this.database.delete("tbl_numberguesssave1", "", selectionArgs)) {
                    this.database.insert("tbl_numberguesssave1", contentValues);
                    return;
                }
                setIssueText("Error saving number game!");
                return;
            }
            if (!this.database.update("tbl_numberguesssave1", contentValues, "", selectionArgs)) {
                setIssueText("Error saving number game!");
            }
        } catch (Exception e) {
            setIssueText(e.getMessage());
        }
    }

    /**
     * Same scheme as saveNumberGame, for tbl_wordguesssave1.
     */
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

    /**
     * Starts a word game. serverWord true takes the word by id (ssytem 1); otherwise a random word
     * of the given length is used. The word is saved with empty guess slots, and an all-"*" board
     * is built.
     */
    public final void startWordGame(String length, boolean serverWord, String savedWordId) {
        String word;
        try {
            if (serverWord) {
                // Single quotes in savedWordId are doubled so the value stays inside the SQL string
                // literal.
                ArrayList queryRows = this.database.queryRows(28, " where ssytem = 1 and svalue = '" + String.valueOf(savedWordId).replace("'", "''") + "'", "select gword from tbl_wordguess ", 0);
                if (queryRows.isEmpty()) {
                    word = "whales";
                } else {
                    word = queryRows.get(0).toString();
                    setIssueText(savedWordId + "-Word Game");
                }
                // The board length follows the word actually found, e.g. "whales" gives 6.
                length = String.valueOf(word.length());
            } else {
                word = randomWordOfLength(length);
            }
            contentValues.clear();
            contentValues.put("gtype", word);
            contentValues.put("wlength", length);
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
            this.gridSize = length;
            selectionArgs[0] = "";
            saveWordGame(0, contentValues, selectionArgs);
            // Length 6 gives 42 cells, seven rows.
            int cellTotal = sizeForCode(length);
            String[] clueCells = new String[cellTotal];
            buildBoard(createMask(cellTotal), clueCells, "3");
        } catch (Exception unused) {
        }
    }

    /**
     * Sizes the player buttons and keys from the screen width, then reloads the saved game if
     * asked.
     */
    public final void applyLayoutSizes(Boolean loadSavedGame) {
        try {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            screenWidth = point.x;
            landscape = false;
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                landscape = true;
            }
            // Example: width 1080 gives 1080 / 8.2 - 10 = 121 pixels, with a height of 108 in
            // portrait (0.9) and 72 in landscape (0.6).
            int keyWidth = (int) ((screenWidth / 8.2d) - 10.0d);
            double width = keyWidth;
            int portraitHeight = (int) (0.9d * width);
            int buttonHeight = landscape ? (int) (width * 0.6d) : portraitHeight;
            button = findViewById(R.id.btn_prevf);
            // All the transport buttons and statusImage share this one LayoutParams object. Changing
            // it later resizes all of them together.
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            layoutParams.width = keyWidth;
            layoutParams.height = buttonHeight;
            button.setLayoutParams(layoutParams);
            button = findViewById(R.id.btn_previous);
            button.setLayoutParams(layoutParams);
            button = findViewById(R.id.btn_hide);
            button.setLayoutParams(layoutParams);
            button = findViewById(R.id.btn_next);
            button.setLayoutParams(layoutParams);
            button = findViewById(R.id.btn_nextf);
            button.setLayoutParams(layoutParams);
            button = findViewById(R.id.btn_stop);
            button.setLayoutParams(layoutParams);
            button = findViewById(R.id.btn_play);
            button.setLayoutParams(layoutParams);
            this.statusImage.setLayoutParams(layoutParams);
            int keyHeight = landscape ? (int) (width * 0.6d) : portraitHeight;
            TextView firstKey = findViewById(R.id.txt_1);
            // The keys of the current mode share the params taken from txt_1, so they all get the
            // same size. Modes 1 and 2 resize only txt_1.
            ViewGroup.LayoutParams layoutParams2 = firstKey.getLayoutParams();
            layoutParams2.width = keyWidth;
            layoutParams2.height = keyHeight;
            firstKey.setLayoutParams(layoutParams2);
            switch (gameMode) {
                case "4":
                    firstKey.setLayoutParams(layoutParams2);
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
                    firstKey.setLayoutParams(layoutParams2);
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
            // true reloads the game after resizing, as onConfigurationChanged requests.
            if (loadSavedGame) {
                loadSavedGame();
            }
        } catch (Exception unused) {
        }
    }

    }
