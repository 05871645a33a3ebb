package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Locale;
import unnamed.ActionCallback;
import unnamed.ActionRunnable;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CancelListener;
import unnamed.DialogActionListener;
import unnamed.DialogClickListener;
import unnamed.GameStartListener;
import unnamed.CesdLottoDatabase;

public class Sudoku extends AppCompatActivity implements ActionCallback
  ,SurfaceHolder.Callback,SeekBar.OnSeekBarChangeListener {
 public TextView compTextView;
 public String[] tiles;
 public SurfaceView surfaceView;
 public SeekBar seekBar;
 public Spinner spnCategory;
 public Button button;
 public EditText editText;
 public TextView directText;
 public Spinner spinner2;
 public ImageView imageView2;
 public MusicService musicService;
 public Intent intent;
 public CheckBox checkBox;
 public final CesdLottoDatabase base = new CesdLottoDatabase(this);
 public final ArrayList board = new ArrayList();
 public ArrayList gameCells = new ArrayList();
 public final ArrayList cellHistory = new ArrayList();
 public final ArrayList moveList = new ArrayList();
 /**
  * Takes promptEnabled's value at construction; later changes to it are not followed.
  */
 public final Boolean editable = promptEnabled;
 public Integer seconds;
 public int rows,cols,num_length,position,currentMode,category_id;
 public String answer;
 public String lastSize;
 public final ContentValues contentValues;
 public final String[] selectionArgs;
 public String category2;
 public String cell_count;
 public String gameMode;
 public final String[] keys;
 public String emptyCell;
 public boolean finished2;
 public Boolean continuePlay;
 public Boolean automatic;
 public long connectDuration;
 public long elapsedTime;
 public String country;
 public String category;
 public String mode;
 public String fullpauseName;
 public final ArrayList history;
 public ArrayList board_cells;
 public boolean gameNew;
 public final ActionRunnable pendingAction;


 public final void confirmLoadGame(String i_category_String){
  emptyCell=i_category_String;
  try{
   // With cells already on the board, the user must confirm before the selection is loaded;
   // otherwise it is saved at once.
   if (gameCells.size()>0	){
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    String GameInProGress = "Game in Progress, Load selected game ?"  ;
    builder.setMessage(GameInProGress);
    builder.setPositiveButton("Yes",new DialogClickListener(
     Sudoku.this,3));
    builder.setNegativeButton("Cancel", new CancelListener(18));
    AlertDialog alert = builder.create();
    alert.show();
    return;
   }
   saveSolutions(i_category_String);
   return;
  }catch(Exception E){
   return;
  }
 }

 public final void startNewGame() {
  try{
   ArrayList category_list = loadGameSettings();  
   // Fewer than two stored settings fall back to defaults. Entries 0 to 3 go to startGame in
   // order, and entry 3 is also kept as gameMode.
   if (category_list.size()<2){
    category_list.add("fair");
    category_list.add("3x3");
    category_list.add("Numbers");
    category_list.add("0");
   }
   // Stored solutions are deleted before reset() and before the new board is built.
   base.delete("tbl_suokudosln", "", null);
   reset();
   gameMode= (String)category_list.get(3);
   startGame((String)category_list.get(0),(String)category_list.get(1),(String)category_list.get(2),(String)category_list.get(3),false);
   return;
  }catch(Exception E){}
 }

 public final void generateGame(String sizes,boolean wordGame,String language) {
  String size1,category_String = "0";
  try{
   if (wordGame){
    // Doubling single quotes keeps the language text inside the SQL literal, e.g. it's becomes
    // it''s.
    ArrayList tmpWords =base.queryRows(28," where ssytem = 2 and svalue = '"+String.valueOf(language).replace("'", "''")+"'","select gword from tbl_wordguess ",0);
    if (tmpWords.isEmpty()) {
     // With no stored word, this seven-character fallback makes the size "7".
     category_String = "0000000";
    }else {
     category_String  =tmpWords.get(0).toString();
     setIssueText( language+"-Number Game");
    }
    // The size is the word's character count.
    size1 =String.valueOf(category_String.length());
   }else{
    switch (sizes){
     // Each size draws a random number with that many digits. Any other size keeps category "0"
     // and passes the size through unchanged.
     case "5" :  category_String = String.valueOf(base.randomInt(10000,99999));
      size1= sizes;
      break;
     case "6" : category_String = String.valueOf(base.randomInt(100000,999999));
      size1= sizes;
      break;
     case "7" : category_String= String.valueOf(base.randomInt(1000000,9999999));
      size1= sizes;
      break;
     default:
      size1= sizes;
    }
   }
   // Cleared first so no value from an earlier call is saved again. Every guess and extra column
   // restarts as "*".
   contentValues.clear();
   contentValues.put("gtype", category_String);
   contentValues.put("wlength",size1);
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
   lastSize = size1;
   selectionArgs[0]  ="";
   saveNumberGame(0,contentValues,selectionArgs);
   final int size = sizeForCode(size1);
   final String[] tile =  new String[size];
   final String[] data =  new String[size];
   final String[] items  =  createMask(size);
   buildBoard(items,data,"4");
   return;
  }catch(Exception E){}
 }

 // true hides the navigation buttons, false shows them
 public final void setNavButtonsVisible(Boolean hide) {
  // Hiding touches three buttons; showing also makes btn_previous and btn_next visible, which
  // hiding leaves as they are.
  if (hide){
   button = (Button) findViewById(R.id.btn_prevf);
   button.setVisibility(button.GONE);
   button = (Button) findViewById(R.id.btn_hide);
   button.setVisibility(button.GONE);
   button = (Button) findViewById(R.id.btn_nextf);
   button.setVisibility(button.GONE);
  }else {
   button = (Button) findViewById(R.id.btn_prevf);
   button.setVisibility(button.VISIBLE);
   button = (Button) findViewById(R.id.btn_previous);
   button.setVisibility(button.VISIBLE);
   button = (Button) findViewById(R.id.btn_hide);

   button.setVisibility(button.VISIBLE);
   button = (Button) findViewById(R.id.btn_next);
   button.setVisibility(button.VISIBLE);
   button =(Button) findViewById(R.id.btn_nextf);
   button.setVisibility(button.VISIBLE);

  }
 }

 public final void showConfirmDialog(Integer game,String Message) {
  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  builder.setMessage(Message);
  builder.setPositiveButton("yes", new DialogActionListener(Sudoku.this,3,game));
  builder.setNegativeButton("No", new CancelListener(18));
  AlertDialog alert = builder.create();
  alert.show();
  return;
 }

 public final void showEditStationDialog(int id,String src) {
  try{
   AlertDialog.Builder builder = new AlertDialog.Builder(this);
   builder.setTitle(src);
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
     checkBox = (CheckBox) view.findViewById(R.id.chk_unq1);
     // continuePlay and automatic are unboxed here, so a null in either throws; the outer catch
     // then swallows it and no dialog is shown.
     if (continuePlay){
      checkBox.setChecked(true);
     }else{
      checkBox.setChecked(false);
     }
     checkBox = (CheckBox) view.findViewById(R.id.chk_popup1);
     if (automatic){
      checkBox.setChecked(true);
     }else{
      checkBox.setChecked(false);
     }
     Spinner spinner = (Spinner) view.findViewById(R.id.spn_duration);
     ArrayAdapter spinCategoryAdapter =
      ArrayAdapter.createFromResource(this, R.array.conect_values,
       android.R.layout.simple_spinner_item);
     spinCategoryAdapter.setDropDownViewResource(
      android.R.layout.simple_spinner_dropdown_item);
     spinner.setAdapter(spinCategoryAdapter);
     // Maps the duration in milliseconds to a list position in 5000 ms steps: 5000 gives 0, up to
     // 30000 giving 5. Any other value keeps 2.
     int selecton=2;
     switch (String.valueOf(connectDuration)){
      case "15000" :  selecton=2; break;
      case "30000" : selecton=5; break;
      case "20000" : selecton=3; break;
      case "10000" : selecton=1; break;
      case "5000" : selecton=0; break;
      case "25000" : selecton=4; break;
     }
     spinner.setSelection(selecton, true);
     // a failure while filling the country and category lists still shows the dialog
     try{
      spinner = (Spinner) view.findViewById(R.id.spn_country);
      board_cells=base.queryRows(20,"where iautoid not in (1,2,5) order by country asc","select country,iautoid from tbl_country ",0);
      if (board_cells.size()==0){
       board_cells.add("<No Data>");
      }else{
       // The three fixed entries go in front, so query rows start at position 3. An empty result
       // gives only "<No Data>".
       board_cells.add(0,"All");
       board_cells.add(1,"Favorites");
       board_cells.add(2,"MusicVideos");
      }
      spinCategoryAdapter = new ArrayAdapter(this,
       R.layout.spinner_txt_1, board_cells);
      spinCategoryAdapter.setDropDownViewResource(
       android.R.layout.simple_list_item_1);
      spinner.setAdapter(spinCategoryAdapter);

      if (spinner.getAdapter().getCount()>0){
       for (int index=0; index<spinner.getAdapter().getCount(); index++) {
        String s = spinner.getAdapter().getItem(index).toString();
        // Lowercasing with Locale.US keeps the comparison independent of the device locale. With
        // no match, the spinner keeps its default selection. A null country throws and is caught
        // by the inner catch.
        if (s.toLowerCase(Locale.US).equals(country.toLowerCase(Locale.US))) {
         spinner.setSelection(index, true);
         break;
        }
       }
      }
      spinner = (Spinner) view.findViewById(R.id.spn_category);
      ArrayList categories = base.queryRows(17,"", " vw_categories ",0);
      if (categories.size()==0){ categories.add("<No Data>");}
      spinCategoryAdapter = new ArrayAdapter(this,
       R.layout.spinner_txt_2, categories);
      spinCategoryAdapter.setDropDownViewResource(
       android.R.layout.simple_list_item_1);
      spinner.setAdapter(spinCategoryAdapter);
      if (spinner.getAdapter().getCount()>0){
       for (int index=0; index<spinner.getAdapter().getCount(); index++) {
        String s = spinner.getAdapter().getItem(index).toString();
        if (s.toLowerCase(Locale.US).equals(category.toLowerCase(Locale.US))) {
         spinner.setSelection(index, true);
         break;
        }
       }
      }
     }catch(Exception E){}
       editText = (EditText) view.findViewById(R.id.txt_station);
       loadSettings();
       editText.setText(mode);
     directText = (TextView) view.findViewById(R.id.txt_stat_name);
     directText.setText("Edit Url : " + fullpauseName);
     builder.setView(view)
      .setPositiveButton("ok", new GameStartListener(Sudoku.this,view,0))
      .setNegativeButton("Cancel", new CancelListener(19));
     builder.create();
     builder.show();
     return;
    default:
     return;
   }
  }catch(Exception E){}
 }

 /**
  * Returns true whenever no exception is thrown, even when connect() fails; false only means an
  * exception.
  */
 public final Boolean tryConnect(String hExt_data){
  try{
   if  (musicService.connect(hExt_data)){
    elapsedTime=0;
   }else{
    updatePlayButton();
    // In automatic mode, a failed connect moves on to the next station before the service's error
    // message is shown.
    if (automatic){
     showTryText("Timeout!! connect failure..moving to next station ... connecting");
     resetPlayTimer(true);
    }
    showTryText(musicService.errorMessage);
   }
   return true;
  }catch(Exception E){
   return false;
  }
 }

 public final void resetPlayTimer(Boolean increase){
  try{
   // Does nothing unless finished2 is set. elapsedTime is reset only when the move succeeds, but
   // the timer restarts either way.
   if (!finished2)return;
   if (increase){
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
   }catch(Exception E){}
 }

 public final void updatePlayButton() {
  try{
   // The play icon and the video surface change only when stop() reports true.
   if (musicService.stop()){
    button = (Button) findViewById(R.id.btn_play);
    button.setBackgroundResource(this.getResources().
     getIdentifier("start_play", "drawable", this.getPackageName()));
    if (musicService.isVideo){
     surfaceView.setVisibility(surfaceView.GONE);
     fitVideoToScreen();
     loadStations(this.category,this.country);
    }
   }
   return;
  }catch(Exception E){}
 }

 public final void startStation(int position,String detail){
  try{
   if (detail.contains("|")){
    // split takes a regex, so '|' is escaped. Text after the first '|' is the connect address; a
    // detail ending in '|' leaves no element 1, which throws and is swallowed.
    if (tryConnect(detail.split("\\|")[1])){
     setNavButtonsVisible(false);
     MusicService service = this.musicService;
     ArrayList stations = history;
     Boolean autoNext = automatic;
     Boolean keepPlaying = this.continuePlay;
     // The service gets the same history list object, not a copy, so later changes to history are
     // seen by it.
     service.stationList = stations;
     service.position = position;
     service.continuePlay = keepPlaying;
     service.automatic = autoNext;
     // Playback progress restarts at 0 out of 100 for the new station.
     seekBar.setProgress(0);
     seekBar.setMax(100);
    }
    // Runs whenever detail contains '|', including when tryConnect() returned false.
    restartTimer();
   }

  }catch(Exception E){}
 }
}
