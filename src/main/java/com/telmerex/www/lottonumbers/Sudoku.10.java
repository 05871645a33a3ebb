package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ActionRunnable;
import unnamed.FetchTask;
import unnamed.CesdLottoDatabase;
import unnamed.ActionCallback;
import unnamed.BoardAdapter;
import unnamed.CancelListener;
import unnamed.DialogClickListener;
import unnamed.GameSelectListener;
import unnamed.GameStartListener;

/**
 * Game screen that also drives playback through musicService, keeping the seek bar, play button
 * and status image in step with it.
 */
public class Sudoku extends AppCompatActivity implements ActionCallback, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener{
    public TextView _compTextView ;
    public SurfaceHolder surfaceHolder;
    public String[] settItems ;
    public Spinner spinner;
    public Button playButton;
    public ConnectivityManager _manager;
    public Spinner spinner2;
    public BoardAdapter boardAdapter;
    public RecyclerView myrecyclerview;
    public String currentPlaying;
    public AnimationDrawable animation ;
    public ImageView imageView;
    public ImageView imageView2;
    public MusicService musicService;
    public final CesdLottoDatabase database = new CesdLottoDatabase(this);
    public ArrayList<String> categoryList = new ArrayList<>();
    public int move;
    public String category2;
    public String lasttry;
    public final ContentValues contentValues;
    public final String[] selectionArgs;
    public int checkState;
    public String contentid;
    public String gameMode;
    public boolean finished2;
    public final Handler handler;
    public Boolean isMuted;
    public String[] _items;
    public String currentStation;
    public boolean loaded;
    public int stage;
    public final ActionRunnable handler2;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try{
            // The periodic progress update is stopped while the thumb is dragged so it cannot move
            // the thumb back. onStopTrackingTouch posts it again after 1000 ms.
            handler.removeCallbacks(handler2);
        }catch (Exception e){
        }
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try{
            final ActionRunnable ac = handler2;
            final Handler hd = handler;
            hd.removeCallbacks(ac);
            // Worked example: progress 50 on a 185000 ms track gives 50/100.0*185 = 92.5, cut to
            // 92 s, so the seek goes to 92000 ms. The integer division drops any partial second of
            // the duration.
            int totalDuration = musicService.trackDuration;
            // convert the seek bar percentage to whole seconds of the track, in milliseconds
            int currentPosition = (int) (seekBar.getProgress() / 100.0 * (totalDuration/1000))*1000;
            // forward or backward to certain seconds
            if(totalDuration>0){musicService.seekPosition(currentPosition);}
            // update timer progress again
            hd.postDelayed(ac, 1000);
        }catch (Exception e){
        }
    }

    public final void showMessage(final String msg){
        try{
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("ok", new CancelListener(18));
        builder.create().show();
        }catch (Exception e){
        }
    }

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
        // Only the game-type spinner gets a selection listener. The spinner field is reassigned
        // below and ends up holding the style spinner.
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
                .setPositiveButton("Select Game:", new GameStartListener(this,customLayout,1))
                .setNegativeButton("Cancel", new DialogClickListener(this,2));
        // create and show the alert dialog
        builder.create();

        builder.show();
    }

    public final void updatePlayButton2() {
        try{
            if(finished2){
                // When already playing, the icon switches to start_play only if pauseTrack reports
                // success.
                if(musicService.isPlayingFlag()){
                    if(musicService.pauseTrack()){
                        playButton = findViewById(R.id.btn_play);
                        playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    }
                }else{

                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", this.getPackageName()));

                    int selecteditem = stage;
                    try{
                        if(musicService.isPlaying()){
                            updatePlayButton();
                        }else{
                            // Stage 0 and stage 1 both select the first item. startStation still
                            // receives the raw stage.
                            if(selecteditem>0){

                                currentStation =_items[selecteditem-1];
                            }else{
                                currentStation =_items[selecteditem];
                            }
                            startStation(selecteditem, currentStation);
                            showTryText("Connecting ....");
                        }
                    }catch (Exception e){
                        // Failures inside the start path are shown to the user. Failures elsewhere
                        // in this method are swallowed.
                        setIssueText(e.getMessage());
                    }
                }
            }
        }catch (Exception e){
        }
    }

    public void retrieve(View view) {
        final ContentValues values = contentValues;
        final String[] inputData = selectionArgs;
            try{
                // Case "0" has no break, so modes "0", "3" and "4" all set checkState to 1 and
                // other modes leave it unchanged. A null gameMode throws here and the catch below
                // skips the fetch.
                switch (gameMode) {case"0":
                    final ArrayList<String> List = database.queryRows(21, "","Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1",0);
                    final ArrayList<String> List4 = database.queryRows(31, "","select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ",0);
                    // A missing delete_one setting is created by the script and treated as "0".
                    // While the flag is "0", contentid is "499". Otherwise contentid comes from
                    // the newest tbl_suokudo row, or "499" if that table is empty.
                    if (List4.isEmpty()) {
                        database.executeScript("setdelete");
                        List4.add("0");
                        contentid = "499";
                    } else if (List4.get(0).equals("0")) {
                        contentid = "499";
                    } else {
                    if (List.isEmpty()) {
                        contentid = "499";
                         }else{contentid = List.get(0);
                         }
                    }
                    // The flag is set to "1" here, so the "499" fallback applies only once until
                    // delete_one goes back to "0".
                    if (List4.get(0).equals("0")) {
                    // values and inputData are the shared contentValues and selectionArgs fields.
                    // They are cleared and overwritten here, and selectionArgs needs at least one
                    // slot.
                    values.clear();
                    inputData[0] = "delete_one";
                    values.put("valuetxt", "1");
                    database.update("tbl_settings", values, "settingname = ? ", inputData);
                    }case "3":case "4":
                    checkState = 1;
                    break;
                }

                final AsyncTask task = new FetchTask(this,2 );
                // A null ConnectivityManager counts as no network. The task is created either way
                // but only executed when a network is connected or connecting.
                final NetworkInfo mNetworkInfo = _manager!=null?_manager.getActiveNetworkInfo():null;
                if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting()) {
                    task.execute(new String[0]);
                } else {
                    setIssueText("No Network found!");
                }
            } catch (Exception e) {
            }
    }

    public void reveal(View v) {
        String ttly = "REVEAL Game Solution ?";
        showConfirmDialog(2, ttly);
    }

    public final void updatePlayState() {
        try{
            String newstatus = musicService.notificationText;
            showTryText(newstatus);
            switch (musicService.playbackState) {
                case 0:
                    imageView.setBackgroundResource(getResources().getIdentifier("connect", "drawable", this.getPackageName()));
                    // Cases 0 and 1 stop the buffering animation started in case 4, but only if it
                    // exists and is running.
                    if (animation !=null && animation.isRunning()) {animation.stop();}
                    break;
                case 1:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("pause1", "drawable", this.getPackageName()));
                    imageView.setBackgroundResource(getResources().getIdentifier("connect", "drawable", this.getPackageName()));
                    if (animation !=null && animation.isRunning()) {animation.stop();}
                    loadSettings();
                    break;
                case 2:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    imageView.setBackgroundResource(getResources().getIdentifier("connect", "drawable", this.getPackageName()));
                    break;
                case 3:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    break;
                case 4:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    loadSettings();
                    imageView.setBackgroundResource(getResources().getIdentifier("buffer1", "drawable", this.getPackageName()));
                    // buffer1 must be an animation drawable. Any other type fails the cast, and
                    // the exception is silently caught.
                    animation = (AnimationDrawable) imageView.getBackground();
                    animation.start();
                    break;
                case 5:
                    playButton = findViewById(R.id.btn_play);
                    playButton.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", this.getPackageName()));
                    updatePlayButton();
                    break;
            }
        }catch (Exception e){
        }
    }

    public void set_comptext(View v) {
        if (v instanceof TextView) {
            _compTextView =(TextView) v;
                // category2 must be non-null, because a switch on null throws and nothing here
                // catches it.
                switch (category2) {
                    // Picture categories hide the completed text by drawing it transparent.
                    case"fruits":case"animals":case"cross":case"flags":
                        _compTextView.setTextColor(Color.TRANSPARENT);
                        break;
                    default:
                        _compTextView.setTextColor(Color.BLACK);
                        break;
                }
        _compTextView.setTypeface(null, Typeface.ITALIC);
        _compTextView.setClickable(false);
        }
    }

    public void start_chk(View sad) {
	    // Any entry in categoryList counts as a game in progress, which must be deleted before a
	    // new one starts.
	    if(!categoryList.isEmpty()&&categoryList.size()>0){
		    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		    builder.setMessage("Game in Progress, Delete Game to Proceed ?");
		    builder.setPositiveButton("Yes", new DialogClickListener(this, 0));
		    builder.setNegativeButton("Cancel", new CancelListener(18));
		    builder.create().show();
	    }else{
        switch (gameMode) {
            // Modes "1" and "2" fall through, so they reset and then also open the start dialog.
            // Any other mode opens the dialog directly.
            case "1":case "2":
                reset();
            default:
                showStartDialog();
        }
	    }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if(musicService!=null&& musicService.mediaPlayer!=null) {
        musicService.mediaPlayer.setDisplay(surfaceHolder);}
        // isMuted is true while the surface exists and false after it is destroyed.
        isMuted=true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {

        isMuted=false;
    }
}
