package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import unnamed.ClickHandler;
import unnamed.CesdLottoDatabase;
import unnamed.DialogClickHandler;
import unnamed.GestureHandler;
import unnamed.MusicServiceConnection;
import unnamed.OptionsState;
import unnamed.RefreshHandler;
import unnamed.SelectionHandler;
import unnamed.TouchHandler;
import unnamed.g2;
import unnamed.h4;
import unnamed.k4;
import unnamed.l0;
import unnamed.w70;
import unnamed.xx;
import unnamed.y;

/**
 * Sudoku game screen; it also hosts the media player surface and its controls.
 */
public class Sudoku extends k4 implements xx, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public final ArrayList board = new ArrayList<>();
    public String[] cellWords;
    public final String[] keys;
    public final String[] board3;

    public TextView issueText,elapsedView, durationText;
    public SeekBar seekBar;
    public SurfaceHolder surfaceHolder;

    public SurfaceView surfaceView;

    public boolean loaded;
    public Spinner spinner2, categorySpinner;
    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout swipeRefresh;
    public String category,country;


    public Resources resources;
    public String category2,emptyMarker,opponentMark,playerMark;
    public Boolean finished;
    public Integer clueCount,elapsedSeconds;
    public Intent intent;
    public long durationMillis;
    public MusicService musicService;
    public Button button;
    public ImageView imageView,imageView2;
    public RecyclerView recyclerView;
    public AnimationDrawable animation;
    public ConnectivityManager connectivityManager;
    public boolean finished2;
    public int currentMode;
    public final h4  handler2;
    public OptionsState board2;
    public Boolean enabled =  promptEnabled;
    public final String[] selectionArgs;
    public final ContentValues contentValues;

    public final  CesdLottoDatabase database =new CesdLottoDatabase(this);
    public final  g2 permissionRequester;
    public final MusicServiceConnection serviceConnection;

    public final  ArrayList answers = new ArrayList<>();

    @Override
    public final void onStart() {
        try {
            super.onStart();

            // The intent is created and bound only once per activity instance. Later onStart calls
            // skip the bind but still reach the start call below.
            if (intent == null) {
                intent = new Intent(this, MusicService.class);
                bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            // If super.onStart or the bind throws, the service is not started at all.
            return;
        }
        try {
            // On API 26 and above the start goes through y.u instead of startService. A failure
            // there is ignored, so the screen still opens.
            if (Build.VERSION.SDK_INT >= 26) {
                y.u(this, intent);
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
            saveProgress();
        } catch (Exception e) {

        }
    }

    @Override
    public final void onResume() {
        try {
            super.onResume();
            // The play state is refreshed only once finished2 is set.
            if (finished2) {
                updatePlayState();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Joins one board entry per element of answers into a comma list, e.g. entries 5, 3 and 7 give
     * "5,3,7". If there is nothing to join, it returns without writing, so the stored row keeps
     * its previous value.
     */
    public final void saveProgress() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answers.size(); i++) {
            builder.append(board.get(i)).append(",");
        }
        if (builder.length() > 0) {
            // Drops the trailing comma the loop always leaves after the last entry.
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        } else {
            return;
        }
        contentValues.clear();
        contentValues.put("cnumbers", builder.toString());
        // elapsedSeconds must be set before this runs. A null here throws, and onPause swallows
        // that, so nothing is saved.
        contentValues.put("elapsedtime", elapsedSeconds.toString());
        selectionArgs[0] = "";
        boolean updated = database.update("tbl_suokudosln",
                contentValues, "", selectionArgs);
        // A failed write only shows a message. The unsaved progress is not retried.
        if (!updated) {
            setIssueText("Error saving user info!");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration p1) {
        super.onConfigurationChanged(p1);
        try {
            if (p1.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (n() != null) {
                    n().q();
                }
            } else if (p1.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (n() != null) {
                    n().P();
                }
            }
            // After a rotation the surface and layout must be resized for the new screen.
            // applyLayoutSizes gets true here and false in onCreate.
            fitVideoToScreen();
            applyLayoutSizes(true);
        } catch (Exception e) {

        }
    }

    // Scales the video surface to the screen while keeping the video's aspect ratio.
    public final void fitVideoToScreen() {
        try {
            // It resizes only while the service is bound, finished2 is set and a video is actually
            // playing. Otherwise the surface keeps its current size.
            if (musicService == null || !finished2 || !musicService.isPlayingFlag() || !musicService.hasVideo) {
                return;
            }

            Display display = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            display.getSize(screenSize);
            int screenWidth = screenSize.x;
            int screenHeight = screenSize.y;

            float videoProportion = (float) musicService.mediaPlayer.getVideoWidth() / (float) musicService.mediaPlayer.getVideoHeight();
            float screenProportion = (float) screenWidth / (float) screenHeight;

            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

            // If the video is wider than the screen, width fills and height shrinks; otherwise
            // height fills. Example: a 1920x1080 video (1.78) on a 1080x2340 portrait screen
            // (0.46) gives 1080x607. On a 2340x1080 landscape screen (2.17) it gives 1920x1080.
            // The int casts truncate.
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


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sudoku);
        try {
            // The notification permission is a runtime permission only from API 33, so older
            // versions skip the request. Any failure is ignored so the game still loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (w70.c(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    permissionRequester.a("android.permission.POST_NOTIFICATIONS");
                }
            }
        } catch (Exception ignored) {
        }

        try {
            NumberPicker picker = (NumberPicker) findViewById(R.id.numpick);
            // The picker covers the digits 1 to 9 and starts at 1.
            int maximum = Integer.parseInt("9");
            int minimum = Integer.parseInt("1");
            picker.setMaxValue(maximum);
            picker.setMinValue(minimum);
            picker.setValue(1);

            spinner2 = (Spinner) findViewById(R.id.spn_station);
            spinner2.setOnItemSelectedListener(new SelectionHandler(this, 0));

            resources = getResources();
            TableLayout optsLayout = findViewById(R.id.tbl_options);
            board2 = new OptionsState(6);
            issueText = (TextView) findViewById(R.id.txt_issue);
            button = (Button) findViewById(R.id.txt_go);
            // The number passed to ClickHandler selects its action. All the media controls below
            // share 8. Since each button is assigned to the same field, button ends up referring
            // to btn_next.
            button.setOnClickListener(new ClickHandler(this, 7));

            button = (Button) findViewById(R.id.txt_undo);
            button.setOnClickListener(new ClickHandler(this, 9));

            button = (Button) findViewById(R.id.txt_check);
            button.setOnClickListener(new ClickHandler(this, 10));

            button = (Button) findViewById(R.id.txt_reveal);
            button.setOnClickListener(new ClickHandler(this, 0));

            button = (Button) findViewById(R.id.txt_hidecounts);
            button.setOnClickListener(new ClickHandler(this, 1));

            button = (Button) findViewById(R.id.txt_hint);
            button.setOnClickListener(new ClickHandler(this, 2));

            button = (Button) findViewById(R.id.txt_upload);
            button.setOnClickListener(new ClickHandler(this, 3));

            progressBar = (ProgressBar) findViewById(R.id.progressBar1);

            connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            recyclerView = findViewById(R.id.rvNumbers);

            imageView = (ImageView) findViewById(R.id.img_view_vw);
            imageView2 = (ImageView) findViewById(R.id.img_view_vw1);


            elapsedView = (TextView) findViewById(R.id.txt_elasped);
            durationText = (TextView) findViewById(R.id.txt_total);

            button = (Button) findViewById(R.id.btn_go);
            button.setOnClickListener(new ClickHandler(this, 4));

            button = (Button) findViewById(R.id.btn_prevf);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_nextf);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_save1);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_get_allfiles);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_hide);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_settings);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_play);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_stop);
            button.setOnClickListener(new ClickHandler(this, 8));

            button = (Button) findViewById(R.id.btn_previous);
            button.setOnClickListener(new ClickHandler(this, 8));
            button = (Button) findViewById(R.id.btn_next);
            button.setOnClickListener(new ClickHandler(this, 8));

            seekBar = (SeekBar) findViewById(R.id.seekBar);

            seekBar.setOnSeekBarChangeListener(this);

            ArrayList time = database.queryRows( 20, "", "Select valuetxt from tbl_settings where settingname = 'durationtime'",0);

            // The duration falls back to 1000 when the setting row is missing or its value does
            // not parse as a long.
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
            return;
        }

        try {
            // This runs only if the views above were found. A failure here is reported with the
            // same toast, but the earlier setup stays.
            showTryText("Waiting .... ");
            l0 gestureDetector = new l0(this,
                    new GestureHandler(1, this));

            surfaceView = (SurfaceView) findViewById(R.id.surfView);
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            surfaceView.setOnTouchListener(new TouchHandler(1, gestureDetector));
            swipeRefresh = findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_green_light,
                    android.R.color.holo_blue_bright, android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            swipeRefresh.setOnRefreshListener(new RefreshHandler(this));
            scrollView = findViewById(R.id.vscroll);
            swipeRefresh.setOnChildScrollUpCallback(new RefreshHandler(this));
            // Layout sizes are applied before the saved game and station list are loaded.
            applyLayoutSizes(false);
            loadSavedGame();
            loadStations(category, country);
            Spinner characters = findViewById(R.id.spn_animate);
            ArrayAdapter<CharSequence> charsAdapter = ArrayAdapter.createFromResource(Sudoku.this,
                    R.array.animate_values,
                    android.R.layout.simple_spinner_item);
            charsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            characters.setAdapter(charsAdapter);
            characters.setOnItemSelectedListener(new SelectionHandler(this, 1));

            loadPlayerState();

        } catch (final RuntimeException e) {
            Toast.makeText(this, "Error! check file access,restart the app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar p1, int p2, boolean p3) {

    }

    public final void saveSettings(String mode, String status) {
        try {
            contentValues.clear();
            // The selectionArgs array is shared and rewritten before each update. Each update must
            // therefore follow its own assignment.
            selectionArgs[0] = "astr_level";
            contentValues.put("valuetxt", mode);
            // The two updates are independent and their results are not checked. An exception in
            // the first one skips the second.
            database.update("tbl_settings",
                    contentValues, "settingname = ? ", selectionArgs);

            contentValues.clear();
            selectionArgs[0] = "dstr_game_control";
            contentValues.put("valuetxt", status);
            database.update("tbl_settings",
                    contentValues, "settingname = ? ", selectionArgs);
        } catch (Exception e) {

        }
    }

    // Maps a cell value (1-9) to the drawable name of the current picture category.
    public final String getImageName(String value) {

        // category2 must be non-null, or the switch throws. Callers such as setCellImage catch
        // that.
        switch (category2) {
            case "flags":
                // The returned names must match drawable resource names exactly, so they stay as
                // spelled. Values outside 1 to 9, and unknown categories, return "".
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
        try {
            // Only indexes 0 to 8 are accepted. A slot is written only while it still holds "y",
            // so the first key wins and later calls return false. A null slot throws and also
            // yields false.
            switch (index) {
                case 0:
                    if (board3[0].equals("y")) {
                        board3[0] = key;
                        return true;
                    }
                    break;
                case 1:
                    if (board3[1].equals("y")) {
                        board3[1] = key;
                        return true;
                    }
                    break;
                case 2:
                    if (board3[2].equals("y")) {
                        board3[2] = key;
                        return true;
                    }
                    break;
                case 3:
                    if (board3[3].equals("y")) {
                        board3[3] = key;
                        return true;
                    }
                    break;
                case 4:
                    if (board3[4].equals("y")) {
                        board3[4] = key;
                        return true;
                    }
                    break;
                case 5:
                    if (board3[5].equals("y")) {
                        board3[5] = key;
                        return true;
                    }
                    break;
                case 6:
                    if (board3[6].equals("y")) {
                        board3[6] = key;
                        return true;
                    }
                    break;
                case 7:
                    if (board3[7].equals("y")) {
                        board3[7] = key;
                        return true;

                    }
                    break;
                case 8:
                    if (board3[8].equals("y")) {
                        board3[8] = key;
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

    /**
     * Public with a View parameter so it can serve as a layout click handler. 3 is the dialog id
     * passed to showConfirmDialog.
     */
    public void hintclue(View view) {
        showConfirmDialog(3, "Reveal a value to help solve the game.?");
    }

    public final void setCellImage(TextView view, String key) {
        try {

            // getIdentifier returns 0 when no drawable has that name, and a 0 resource clears the
            // background.
            view.setBackgroundResource(
                    getResources().getIdentifier(
                            getImageName(key),
                            "drawable", getPackageName()));

            // A colour of 0 is fully transparent, which hides the text so only the picture shows.
            view.setTextColor(0);
        } catch (Exception ex) {

        }
    }

    /**
     * Empties the nine text views txt_1 to txt_9.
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
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            return true;
        } else if (id == R.id.action_userdefined) {
            startActivity(new Intent(this, UserCreate.class));
            return true;
        } else if (id == R.id.action_historyfwd) {
            // This entry and action_main both open MainActivity.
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


                // Inflated with a null parent because the dialog supplies its own container.
                View dialogLayout = inflater.inflate(R.layout.view_info, null);
                final TextView info_message = (TextView) dialogLayout.findViewById(R.id.txt_inst_details1);


                info_message.setText(R.string.lb_suk);

                builder.setView(dialogLayout).setPositiveButton("ok", new DialogClickHandler(21));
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
            // super.onDestroy runs first. If the service was never bound, musicService is null and
            // the exception is swallowed.
            musicService.stopSelf();
        } catch (Exception e) {

        }
    }

}
