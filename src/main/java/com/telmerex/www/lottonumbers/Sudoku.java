package com.telmerex.www.lottonumbers;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.SurfaceHolder;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Locale;
import unnamed.ActionCallback;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.BoardAdapter;
import unnamed.GameSession;
import unnamed.CesdLottoDatabase;
import unnamed.PermissionHelper;
import unnamed.PermissionLauncher;

    /**
     * Activity that hosts the game board in a RecyclerView and the station spinner. It registers
     * itself as the board adapter's listener each time a board is built.
     */
    public class Sudoku
            extends AppCompatActivity
            implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
        public TextView               txtStatus;
        public String[]               boardItems;
        public GameSession            gameSession;
        public TextView               txtIssue;
        public Spinner                stationSpinner;
        public BoardAdapter           boardAdapter;
        public RecyclerView           recyclerView;
        public MusicService           musicService;
        public String                 filterText = "";
        public final CesdLottoDatabase    database = new CesdLottoDatabase(this);
        public final ArrayList        answers = new ArrayList<>();
        public ArrayList              categoryList = new ArrayList<>();
        public final ArrayList        gameList = new ArrayList<>();
        public final ArrayList        history = new ArrayList<>();
        public final ArrayList        boardCells = new ArrayList<>();
        public String                 category2;
        public String                 gridSize;
        /**
         * Cells 0 to 8 of a 3x3 grid in row order. checkWinner reads "x" and "o" as marks and "y"
         * as an open cell.
         */
        public final String[]         board3;
        public String                 answer;
        /**
         * Boxed Boolean, so it stays null until checkWinner first sets it. Nothing in this class
         * sets it back to false.
         */
        public Boolean                finished;
        public String                 country;
        public String                 category;
        public String                 mode;
        public String                 detail;
        public final ArrayList        stationList;
        public int                    countryId;
        public ArrayList              stationRows;
        public String[]               stationItems;
        public int                    columnCount;
        public boolean                loaded;
        public final PermissionLauncher requestPermissionLauncher;
        public final PermissionLauncher requestMediaPermissionLauncher;

        // Returns the winning cells and mark ("cells|mark"), "99" for a draw, or "-99" while the game goes on.
        public final String checkWinner() {
            // Lines are tried in a fixed order, all x lines before any o line. Only the first full
            // line found is reported.
            String winner = "-99";

            try {
                String temp = "-99";

                String[] line = temp.split("\\|");

                // Each branch highlights its three cells before assigning winner. If highlighting
                // throws, the catch returns "-99" and finished is left unchanged.
                if (board3[0].equals("x") && board3[1].equals("x") && board3[2].equals("x")) {
                    ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    winner = "0,1,2|x";
                    finished = true;

                } else if (board3[0].equals("x") && board3[4].equals("x") && board3[8].equals("x")) {
                    ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "0,4,8|x";
                    finished = true;
                } else if (board3[0].equals("x") && board3[3].equals("x") && board3[6].equals("x")) {
                    ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "0,3,6|x";
                    finished = true;
                } else if (board3[3].equals("x") && board3[4].equals("x") && board3[5].equals("x")) {
                    ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "3,4,5|x";
                    finished = true;
                } else if (board3[1].equals("x") && board3[4].equals("x") && board3[7].equals("x")) {
                    ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "1,4,7|x";
                    finished = true;
                } else if (board3[2].equals("x") && board3[5].equals("x") && board3[8].equals("x")) {
                    ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "2,5,8|x";
                    finished = true;
                } else if (board3[2].equals("x") && board3[4].equals("x") && board3[6].equals("x")) {
                    ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "2,4,6|x";
                    finished = true;
                } else if (board3[6].equals("x") && board3[7].equals("x") && board3[8].equals("x")) {
                    ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", this.getPackageName()));

                    winner = "6,7,8|x";
                    finished = true;
                } else if (board3[0].equals("o") && board3[1].equals("o") && board3[2].equals("o")) {
                    ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    // The o player is reported with the mark "0" (zero), not "o", so callers must
                    // compare against "0".
                    winner = "0,1,2|0";
                    finished = true;
                } else if (board3[0].equals("o") && board3[4].equals("o") && board3[8].equals("o")) {
                    ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "0,4,8|0";
                    finished = true;
                } else if (board3[0].equals("o") && board3[3].equals("o") && board3[6].equals("o")) {
                    ((TextView) recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "0,3,6|0";
                    finished = true;
                } else if (board3[3].equals("o") && board3[4].equals("o") && board3[5].equals("o")) {
                    ((TextView) recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "3,4,5|0";
                    finished = true;
                } else if (board3[1].equals("o") && board3[4].equals("o") && board3[7].equals("o")) {
                    ((TextView) recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "1,4,7|0";
                    finished = true;
                } else if (board3[2].equals("o") && board3[5].equals("o") && board3[8].equals("o")) {
                    ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "2,5,8|0";
                    finished = true;
                } else if (board3[2].equals("o") && board3[4].equals("o") && board3[6].equals("o")) {
                    ((TextView) recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "2,4,6|0";
                    finished = true;
                } else if (board3[6].equals("o") && board3[7].equals("o") && board3[8].equals("o")) {
                    ((TextView) recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));
                    ((TextView) recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", this.getPackageName()));

                    winner = "6,7,8|0";
                    finished = true;
                } else {
                    //Check for draw
                    int counter = 0;
                    // Only "y" counts as an open cell. Any other value, including an unexpected
                    // one, counts as filled.
                    for (int i = 0; i < board3.length; i++) {
                        if (board3[i].equals("y"))
                            counter++;
                    }

                    // A draw needs no open cell and no completed line. Because lines are tested
                    // first, a full board with a line is a win, not a draw.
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
            // resetBoard runs before the lists are cleared.
            resetBoard();

            categoryList.clear();

            // An empty array rather than null, so later code sees zero items instead of failing.
            boardItems = new String[0];

            boardCells.clear();

            gameList.clear();

            history.clear();
        }

        public final void buildBoard(String[] boardItems,
                                String[] boardCells,
                                String mode) {

            // On the first call there is no adapter. Later calls drop the old rows and detach the
            // old adapter before a new one is attached.
            if (boardAdapter != null) {
                recyclerView.removeAllViewsInLayout();
                recyclerView.setAdapter(null);
                boardAdapter.a.b();
            }

            setIssueText("");

            // This throws NumberFormatException for a non-numeric gridSize and nothing here
            // catches it. The local value only sets the grid span and shadows the columnCount
            // field.
            int columnCount = Integer.parseInt(this.gridSize);

            switch (mode) {
                case "0": //word-word
                    // In mode "0", a grid size of 2 is laid out as 4 columns. Other sizes use
                    // gridSize unchanged.
                    if (columnCount == 2) {
                        columnCount = 4;
                    }


                    recyclerView.setLayoutManager(new GridLayoutManager(columnCount));

                    // The adapter receives the columnCount field, not the span computed above. The
                    // two can differ, for example a span of 4 when gridSize is "2".
                    boardAdapter = new BoardAdapter(this, boardItems, boardCells, category2, gridSize, history, this.columnCount, loaded);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    break;
                case "1":
                case "2":
                    // Modes "1" and "2" always use 3 columns, whatever gridSize holds.
                    recyclerView.setLayoutManager(new GridLayoutManager(3));

                    boardAdapter = new BoardAdapter(this, boardItems, boardCells, category2, gridSize, history, this.columnCount, loaded);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    break;
                case "3":
                    recyclerView.setLayoutManager(new GridLayoutManager(columnCount));

                    // Mode "3" passes the fixed category "word" instead of category2. Mode "4"
                    // does the same with "guessnum".
                    boardAdapter = new BoardAdapter(this, boardItems, boardCells, "word", gridSize, history, this.columnCount, loaded);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    // Only modes "3" and "4" persist gridSize and mode. Modes "0" to "2" leave the
                    // saved settings unchanged.
                    saveSettings(gridSize, mode);

                    break;
                case "4":
                    recyclerView.setLayoutManager(new GridLayoutManager(columnCount));

                    boardAdapter = new BoardAdapter(this, boardItems, boardCells, "guessnum", gridSize, history, this.columnCount, loaded);

                    boardAdapter.listener = this;

                    recyclerView.setAdapter(boardAdapter);

                    saveSettings(gridSize, mode);

                    break;
            }

            // This runs for every mode. For an unmatched mode, no new adapter is attached, but
            // sizes are still applied.
            applyLayoutSizes(false);


        }


        public final void loadSettings() {
            try {
                String state = "";

                // The state is a "|"-separated record: field 0 is a numeric country id, field 1
                // the mode and field 8 the detail.
                state = musicService.describeState();

                String[] lines = state.split("\\|");

                if (lines.length > 2) {
                    // Fields are assigned in order, and any exception is swallowed. A failed parse
                    // changes nothing. A record with 3 to 8 fields updates countryId and mode but
                    // leaves detail as it was.
                    countryId = Integer.parseInt(lines[0]);

                    mode = lines[1];

                    detail = lines[8];
                }
            } catch (Exception ex) {

            }
        }


        public final void setIssueText(String text) {
            if (txtIssue == null) {
                // The view is looked up once and then reused on later calls.
                txtIssue = findViewById(R.id.txt_issue);
            }

            txtIssue.setText(text);
        }


        public final void requestStoragePermission() {
            try {
                // On API 33 and later, only the second entry of mediaPermissions is checked, but
                // the whole array is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionHelper.checkPermission(this,
                            CesdLottoDatabase.mediaPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                        requestMediaPermissionLauncher.launch(CesdLottoDatabase.mediaPermissions);
                    }

                } else {

                    // Before API 33, the single storage read permission is checked and requested.
                    if (PermissionHelper.checkPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissionLauncher.launch(
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }


            } catch (Exception ex) {

            }

        }


        public final void loadStations(String filterText, String country) {
            ArrayList list = new ArrayList<>();

            try {
                // Both fields are stored before any query work. They keep the requested values
                // even if a later step throws.
                this.country = country;
                this.category = filterText;

                // Quotes are doubled so the values stay literals inside the SQL clause
                String countryValue = this.country.replace("'", "''");
                String categoryValue = filterText.replace("'", "''");

                String condition = " where country = (Select iautoid from tbl_country where country = '" + countryValue + "') and category = (Select iautoid from tbl_categories where category = '" + categoryValue +  "') order by location asc ";

                boolean omit = false;

                // Locale.US keeps the case folding independent of the device language, so "ALL"
                // always matches "all".
                if (filterText.toLowerCase(Locale.US).equals("all")) {
                    condition = " where country = (Select iautoid from tbl_country where country = '" + countryValue + "') order by location asc ";

                    omit = true;
                }


                // When both country and category are "all", the query has no where clause and
                // returns every row in location order.
                if (this.country.toLowerCase(Locale.US).equals("all") && omit) {
                    condition = " order by location asc ";
                }

                // With country "all" and a specific category, only the category filter is applied.
                if (this.country.toLowerCase(Locale.US).equals("all") && !omit) {
                    condition = " where category = (Select iautoid from tbl_categories where category = '" + categoryValue + "') order by location asc ";
                }

                // "favorites" replaces any country condition built above and reads from the
                // favourites view. That view is never filtered by country.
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

                // With no rows, a placeholder row is added and shown as issue text. stationList
                // and the spinner keep their previous contents.
                if (stationRows.size() == 0) {
                    stationRows.add("<No Data>");

                    setIssueText("<No Data>");
                } else {
                    stationList.clear();

                    for (int cnt = 0; cnt < stationRows.size(); cnt++) {
                        // Each row is "|"-separated. Field 0 and field 4 are used, so a row with
                        // fewer than five fields throws and stops the load.
                        stationItems = ((String) stationRows.get(cnt)).split("\\|");

                        // Spinner entries look like "field0|field4", while stationList keeps only
                        // field 4. Both are filled in the same order, so their indexes line up.
                        list.add(stationItems[0].trim() + "|" + stationItems[4].trim());

                        stationList.add(stationItems[4].trim());
                    }

                    // stationItems is reused. It now holds the spinner entries instead of the last
                    // row's fields.
                    stationItems = new String[list.size()];

                    for (int z = 0; z < list.size(); z++) {
                        stationItems[z] = (String) list.get(z);
                    }

                    // The spinner is looked up once and then reused. Each load attaches a fresh
                    // adapter built from the current entries.
                    if (stationSpinner == null) {
                        stationSpinner = findViewById(R.id.spn_station);
                    }

                    ArrayAdapter<String> stationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, stationItems);

                    stationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    stationSpinner.setAdapter(stationAdapter);


                }
            } catch (Exception ex) {

            }
        }


    }
