/*
 * Lets the user view and edit the lottery number defaults and the suotough value, all stored
 * through CesdLottoDatabase. onCreate fills the form from two queries: one returns ^-separated
 * name/value rows, the other |-separated rows of tbl_numberdefaults columns. reset_data refills
 * the same fields from tbl_settings rows matched by name. saveSettings reads every field, applies
 * fallbacks, rejects decimals and an out-of-range suotough, then updates tbl_settings and, only if
 * that succeeds, tbl_numberdefaults. It runs from the Save button with a success message and from
 * onPause without one, so any form change, including a reset, is written when the screen is left.
 */
package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.CancelListener;
import unnamed.CesdLottoDatabase;
import unnamed.SpinnerSelectListener;

public class Settings extends AppCompatActivity {

    /**
     * Created along with the activity, with the activity as its context, and shared by onCreate,
     * saveSettings and reset_data for every query and update.
     */
    public final CesdLottoDatabase dbHelper = new CesdLottoDatabase(this);

    /**
     * Holds the order options; its position index, not the label text, is what ends up stored as
     * order_by.
     */
    public Spinner orderSpinner;

    /**
     * Holds the rows of the most recent queryRows call; onCreate and reset_data each replace it,
     * so its contents only mean something right after one of them.
     */
    public ArrayList dataRows = new ArrayList();
    public String[] orderOptions = new String[]{};
    /**
     * Index into orderOptions that saveSettings writes as order_by; onCreate sets it from field 25
     * of the defaults row, and it stays 0 when no row is loaded.
     */
    public int selectedOrder = 0;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        orderSpinner      = findViewById(R.id.spn_orderselect);
        // Labels come from the orderselect string array, so the saved index refers to a position
        // in that array.
        orderOptions      = getResources().getStringArray(R.array.orderselect);
        ArrayAdapter orderAdapter = new ArrayAdapter(this,R.layout.spinner_txt_1, orderOptions);
        orderAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
        orderSpinner.setAdapter(orderAdapter);
        orderSpinner.setOnItemSelectedListener(new SpinnerSelectListener(6,this));

        EditText editText  = findViewById(R.id.ed_tough);

        String table     = "";// table or view name
        String where      = "";// where clause
        Integer option      = 0;
        Integer query = 13;

        // Query 13 with empty where and table returns strings of the form name^value; only the
        // suotough entry is used here.
        dataRows = dbHelper.queryRows(query,where,table,option);

        if (dataRows.size() > 0) {
            for (int x = 0; x < dataRows.size(); x++) {

                // The caret is escaped because split takes a regular expression; for a row
                // "suotough^18" parts is ["suotough", "18"] and the field shows 18.
                String[] parts = ((String) dataRows.get(x)).split("\\^"); // rows are name^value
                if (parts.length > 1) {
                    // Other names are skipped; if several suotough rows come back, the last one
                    // wins.
                    if("suotough".equals(parts[0])) {
                        editText.setText(parts[1]);
                    }

                }
            }
        }
        dataRows.clear();
        // now for the def numbers view
         where      = "";
         option      = 0;
         // Query 16 on tbl_numberdefaults; each returned row is mapped below to form fields by
         // column position, and a later row overwrites what an earlier one set.
         table     = "tbl_numberdefaults";
         query = 16;

        dataRows = dbHelper.queryRows(query,where,table,option);

        for (int x = 0; x < dataRows.size(); x++) {

            // The pipe must be escaped, since an unescaped | is a regex alternation of two empty
            // patterns and would split between every character. String.split also drops trailing
            // empty strings, so a row whose last columns are empty yields a shorter array.
            String[] parts = ((String) dataRows.get(x)).split("\\|"); // fields are separated by |
            // The body reads indices 0 through 25, so each row must carry at least 26 fields; a
            // row with 2 to 25 fields passes this test and then throws
            // ArrayIndexOutOfBoundsException out of onCreate.
            if (parts.length > 1) {
                // Positions are not in form order: the four min/max pairs sit at 0 to 7, their
                // defaults at 13 to 16, and indices 8 to 12 are not read.
                editText  = findViewById(R.id.ed_num_lowhmin);
                editText.setText(parts[0]);

                editText  = findViewById(R.id.ed_num_lowmax);
                editText.setText(parts[1]);

                editText  = findViewById(R.id.ed_num_lowmaxdef);
                editText.setText(parts[13]);

                editText  = findViewById(R.id.ed_bplowmin);
                editText.setText(parts[2]);

                editText  = findViewById(R.id.ed_num_highmax);
                editText.setText(parts[3]);

                editText  = findViewById(R.id.ed_num_highmaxdef);
                editText.setText(parts[14]);

                editText  = findViewById(R.id.num_per_gamemin);
                editText.setText(parts[4]);

                editText  = findViewById(R.id.num_per_gamemax);
                editText.setText(parts[5]);

                editText  = findViewById(R.id.num_per_gamemaxdef);
                editText.setText(parts[15]);

                editText  = findViewById(R.id.num_gamemin);
                editText.setText(parts[6]);

                editText  = findViewById(R.id.num_gamemax);
                editText.setText(parts[7]);

                editText  = findViewById(R.id.num_gamemaxdef);
                editText.setText(parts[16]);

                CheckBox checkBox  = findViewById(R.id.chk_unq);
                // Flags are stored as integers: exactly 1 checks the box and any other integer
                // clears it, while a non-integer makes parseInt throw NumberFormatException.
                if(Integer.parseInt(parts[17])==1)
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);

                // Group name and separator come from fields 18 and 19 as plain text.
                editText  = findViewById(R.id.ed_txtgrp);
                editText.setText(parts[18]);

                editText  = findViewById(R.id.ed_txtsep);
                editText.setText(parts[19]);

                checkBox  = findViewById(R.id.chk_nodisplay);
                if(Integer.parseInt(parts[20])==1)
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);

                // powerball
                editText  = findViewById(R.id.num_gamemaxpb);
                // Field 21 is the powerball max, 22 the min and 23 the default.
                editText.setText(parts[21]);

                editText  = findViewById(R.id.num_gameminpb);
                editText.setText(parts[22]);

                editText  = findViewById(R.id.num_gamedefpb);
                editText.setText(parts[23]);

                checkBox  = findViewById(R.id.chk_popup);
                if(Integer.parseInt(parts[24])==1)
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);

                // spinner list order

                orderSpinner.setSelection(Integer.parseInt(parts[25]), true);
                // Kept in the field as well as shown, because saveSettings writes selectedOrder
                // rather than reading the spinner position.
                selectedOrder = Integer.parseInt(parts[25]);

            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Each entry other than help starts its activity and returns true to mark the item handled;
     * ids not listed go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

                 switch (id) {
                        case R.id.action_main: startActivity(new Intent(this, MainActivity.class)); return true;
                        case R.id.action_sudoku: startActivity(new Intent(this,Sudoku.class)); return true;
                        case R.id.action_calcs: startActivity(new Intent(this,Calcs.class)); return true;
                        case R.id.action_pwords: startActivity(new Intent(this,Passwords.class)); return true;
                        case R.id.action_historyfwd: startActivity(new Intent(this,Passwords.class)); return true;
                        case R.id.action_coins: startActivity(new Intent(this,CardsCoinsFlip.class)); return true;
                        case R.id.action_more_apps: startActivity(new Intent(this, MoreApps.class)); return true;
                        case R.id.action_userdefined: startActivity(new Intent(this,UserCreate.class)); return true;
                        case R.id.action_help:

                        // Builds a dialog from view_info showing the lb_setingsins text, with
                        // CancelListener(17) on ok; any exception while building it goes to the
                        // status label instead of propagating.
                        try {
                            AlertDialog.Builder Msg = new AlertDialog.Builder(this);
                            Msg.setTitle("Help Notes :");
                            final View promptView = getLayoutInflater().inflate(R.layout.view_info, null);
                            TextView sText = promptView.findViewById(R.id.txt_inst_details1);
                            sText.setText(R.string.lb_setingsins);
                            Msg.setView(promptView)
                                    .setPositiveButton("ok", new CancelListener(17));
                            Msg.create();
                            Msg.show();
                        } catch (Exception e) {
                            showStatus("Error Deleting data!");
                        }

                   return true;
       default:
           return super.onOptionsItemSelected(item);
        }
    }

    /**
     * With showUpdate false only the success message is suppressed; validation and database errors
     * still appear in the status label, and an out-of-range suotough is put back to 18 in the
     * form.
     */
    @Override
    public final void onPause() {
        // save silently when leaving the screen
        saveSettings(false);
        super.onPause();
    }

    /**
     * Save button handler taking the clicked View; runs the same save as onPause but reports
     * success.
     */
    public void save_databtn (View v){
         saveSettings(true);
    }

    /**
     * Writes M into the lb_shard TextView; every status and error message on this screen goes
     * through it.
     */
    public final void showStatus(String M){
             TextView editText = findViewById(R.id.lb_shard);
             editText.setText(M);
     }

/**
 * Collects the form into strings, substitutes a fallback for each empty numeric field, validates,
 * and only then writes. Nothing reaches either table when validation fails.
 */
public final void saveSettings(boolean showUpdate){

    String lowMin,highMin,lowMax,highMax,lowDefault,highDefault,gamesMin,perGameMax,perGameMin,perGameDefault,gamesDefault,groupName;
    String powerBallMax,powerBallMin,powerBallDefault;String settingName,separator,gamesMax;
    int    unique,popupDisplay,noDisplay;
    EditText editText;

    editText  = findViewById(R.id.ed_tough);
    String toughness =  editText.getText().toString();
    if(toughness.length()==0) {
        // 18 is both the empty-field fallback and the value restored when the range check below
        // fails.
        toughness = "18";
    }

    // Fallbacks: 1 for every min; 50 for the low, high and games max and default; 10 for per-game
    // max and default and for powerball max; 5 for powerball default.
    editText  = findViewById(R.id.ed_num_lowhmin);
    lowMin =  editText.getText().toString();
    if(lowMin.length()==0) {
        lowMin = "1" ;
    }

    editText  = findViewById(R.id.ed_num_lowmax);
    lowMax =  editText.getText().toString();
    if(lowMax.length()==0) {
        lowMax = "50";
    }

    editText  = findViewById(R.id.ed_num_lowmaxdef);
    lowDefault =  editText.getText().toString();
    if(lowDefault.length()==0) {
        lowDefault = "50" ;
    }


    editText  = findViewById(R.id.ed_bplowmin);
    highMin =  editText.getText().toString();
    if(highMin.length()==0) {
        highMin = "1";
    }

    editText  = findViewById(R.id.ed_num_highmax);
    highMax =  editText.getText().toString();
    if(highMax.length()==0) {
        highMax = "50" ;
    }

    editText  = findViewById(R.id.ed_num_highmaxdef);
    highDefault =  editText.getText().toString();
    if(highDefault.length()==0) {
        highDefault = "50" ;
    }

    editText  = findViewById(R.id.num_per_gamemin);
     perGameMin =  editText.getText().toString();
    if(perGameMin.length()==0) {
        perGameMin = "1" ;
    }

    editText  = findViewById(R.id.num_per_gamemax);
    perGameMax =  editText.getText().toString();
    if(perGameMax.length()==0) {
        perGameMax = "10" ;
    }

    editText  = findViewById(R.id.num_per_gamemaxdef);
     perGameDefault =  editText.getText().toString();
    if(perGameDefault.length()==0) {
        perGameDefault = "10"  ;
    }

    editText  = findViewById(R.id.num_gamemin);
    gamesMin =  editText.getText().toString();
    if(gamesMin.length()==0) {
        gamesMin = "1" ;
    }

    editText  = findViewById(R.id.num_gamemax);
    gamesMax =  editText.getText().toString();
    if(gamesMax.length()==0) {
        gamesMax = "50" ;
    }

    editText  = findViewById(R.id.num_gamemaxdef);
    gamesDefault =  editText.getText().toString();
    if(gamesDefault.length()==0) {
        gamesDefault = "50" ;
    }

    editText  = findViewById(R.id.num_gameminpb);
    powerBallMin =  editText.getText().toString();
    if(powerBallMin.length()==0) {
        powerBallMin = "1" ;
    }

    editText  = findViewById(R.id.num_gamemaxpb);
    powerBallMax =  editText.getText().toString();
    if(powerBallMax.length()==0) {
        powerBallMax = "10" ;
    }

    editText  = findViewById(R.id.num_gamedefpb);
    powerBallDefault =  editText.getText().toString();
    if(powerBallDefault.length()==0) {
        powerBallDefault = "5" ;
    }

    CheckBox checkBox  = findViewById(R.id.chk_unq);
     // Checkboxes become 1 or 0, the encoding onCreate and reset_data read back with == 1.
     unique  = (checkBox.isChecked()) ? 1: 0;

    checkBox  = findViewById(R.id.chk_popup);
    popupDisplay  = (checkBox.isChecked()) ? 1: 0;

    checkBox  = findViewById(R.id.chk_nodisplay);
    noDisplay  = (checkBox.isChecked()) ? 1: 0;


    editText  = findViewById(R.id.ed_txtgrp);
    // groupName has no fallback and can be saved empty, while the separator falls back to ",".
    groupName    =  editText.getText().toString();

    editText  = findViewById(R.id.ed_txtsep);
    separator =  editText.getText().toString();

    if(separator.length() == 0 ){
        separator = ",";
    }

    // reject decimal values
    if( toughness.contains(".") || lowMin.contains(".") ||
        lowMax.contains(".")    || highMin.contains(".") ||
        highMax.contains(".")   || perGameMin.contains(".") ||
        perGameMax.contains(".") || gamesMin.contains(".")||
        gamesMax.contains(".")        || lowDefault.contains(".") ||
        highDefault.contains(".") || perGameDefault.contains(".") ||
        gamesDefault.contains("."))
    {
        // Testing for a dot first keeps "2.5" away from the parseInt calls below. Other non-digit
        // input, such as "-" alone or a value above 2147483647, makes parseInt or valueOf throw
        // NumberFormatException, and this method does not catch it. The powerball strings are not
        // tested because they are stored as text.
        showStatus("Error saving data value !");
    }
    else
    {
        // suotough must lie in 1 to 80 inclusive; 0 or 81 shows the error, resets the field to 18
        // and writes nothing.
        if((Integer.parseInt(toughness) < 1) || (Integer.parseInt(toughness) > 80)) {
            showStatus("Error saving data value !");
            editText  = findViewById(R.id.ed_tough);
            editText.setText("18");
        } else {// main successfull check passed!
            // start updating settings table here
            ContentValues values = new ContentValues();
            settingName     = "suotough";
            // Parsing and printing again normalises the text, so "007" is stored as "7".
            values.put("valuetxt", String.valueOf(Integer.valueOf( toughness )));
            // tbl_numberdefaults is written only when this update reports success; otherwise the
            // outer else shows the error and the defaults stay as they were.
            if (dbHelper.update("tbl_settings", values, "settingname = ? ",new String[]{settingName})) {

                // now update the main def table
                values.clear();
                // values is reused after clear(), so the valuetxt entry above is not sent with
                // this update. Each numeric string is parsed again and stored as an Integer.
                values.put("num_low_low",  Integer.valueOf( lowMin ));
                values.put("num_low_high", Integer.valueOf( lowMax ));

                values.put("num_high_low",  Integer.valueOf( highMin ));
                values.put("num_high_high", Integer.valueOf( highMax ));

                values.put("num_per_game_low",  Integer.valueOf( perGameMin ));
                values.put("num_per_game_high", Integer.valueOf( perGameMax ));

                values.put("num_game_low",  Integer.valueOf( gamesMin ));
                values.put("num_game_high", Integer.valueOf( gamesMax ));

                values.put("num_low_value",  Integer.valueOf( lowDefault ));
                values.put("num_high_value", Integer.valueOf( highDefault ));
                values.put("num_per_game_value", Integer.valueOf( perGameDefault ));
                values.put("num_game_value", Integer.valueOf( gamesDefault ));

                values.put("unquiechk", Integer.valueOf( unique ));
                values.put("groupname", groupName  );
                values.put("numbersep", separator  );

                values.put("chk_nodisplay", Integer.valueOf( noDisplay ));

                // Powerball values go in as the raw strings, unlike the parsed numeric fields
                // above.
                values.put("powerballmax", powerBallMax  );
                values.put("powerballmin", powerBallMin  );
                values.put("powerballdef", powerBallDefault  );

                values.put("displaypopup", Integer.valueOf( popupDisplay ));
                // order_by holds the spinner index as text, for example "2" for the third option.
                values.put("order_by", String.valueOf( selectedOrder));

                settingName     = "";
                // The empty settingName is passed as the where clause with null arguments, so
                // which rows change depends on how dbHelper.update treats an empty clause.
                if (dbHelper.update("tbl_numberdefaults", values, settingName, null)) {
                    if(showUpdate)
                        showStatus("Update Successful !");
                } else {
                    showStatus("Error saving data value !");
                }
            } else {
                showStatus("Error saving data value !");
            }
        }
    }// check for .
}

    /**
     * Only the form changes here; the values reach the database on the next Save or onPause. The
     * order spinner and selectedOrder are left as they are, and rows whose name matches no case
     * are ignored.
     */
    public void reset_data (View v){ // reset form data from data base table tbl_settings
        EditText editText;
        String pfilter     = "tbl_settings";
        String vWhere      = "";// where clause
        Integer tMode      = 0;// generic constant
        Integer tListExport = 16;

        dataRows = dbHelper.queryRows(tListExport,vWhere,pfilter,tMode);

        if (dataRows.size() > 0) {
            for (int x = 0; x < dataRows.size(); x++) {

                // Each row needs field 1 as the setting name and field 2 as the value, or field 3
                // for suotough. The length test only guarantees field 1, so a two-field row whose
                // name matches a case throws when the value is read.
                String[] parts = ((String) dataRows.get(x)).split("\\|"); // fields are separated by |
                if (parts.length > 1) {


                    switch(parts[1]) {

                        // settings tbl
                        case "suotough":
                              editText  = findViewById(R.id.ed_tough);
                              // suotough takes its value from field 3, while every other case
                              // reads field 2.
                              editText.setText(parts[3]);
                            break;
                        case "chk_nodisplay":
                            CheckBox checkBox  = findViewById(R.id.chk_nodisplay);
                            // Exactly 1 checks the box; any other integer clears it.
                            if(Integer.parseInt(parts[2])==1)
                                checkBox.setChecked(true);
                            else
                                checkBox.setChecked(false);
                            break;

                        case "groupname":
                                editText  = findViewById(R.id.ed_txtgrp);
                                editText.setText(parts[2]);
                            break;
                        case "numbersep":
                            editText  = findViewById(R.id.ed_txtsep);
                            editText.setText(parts[2]);
                            break;
                        case "powerballdef":
                            editText  = findViewById(R.id.num_gamedefpb);
                            editText.setText(parts[2]);
                            break;
                        case "powerballmax":
                            editText  = findViewById(R.id.num_gamemaxpb);
                            editText.setText(parts[2]);
                            break;
                        case "powerballmin":
                            editText  = findViewById(R.id.num_gameminpb);
                            editText.setText(parts[2]);
                            break;
                        case "num_game_high":
                            editText  = findViewById(R.id.num_gamemax);
                            editText.setText(parts[2]);
                            break;
                        case "num_per_game_high":
                            editText  = findViewById(R.id.num_per_gamemax);
                            editText.setText(parts[2]);
                            break;
                        case "num_per_game_low":
                            editText  = findViewById(R.id.num_per_gamemin);
                            editText.setText(parts[2]);
                            break;
                        case "num_game_low":
                            editText  = findViewById(R.id.num_gamemin);
                            editText.setText(parts[2]);
                            break;
                        // The names ending in def fill the form's default fields.
                        case "num_game_highdef":
                            editText  = findViewById(R.id.num_gamemaxdef);
                            editText.setText(parts[2]);
                            break;
                        case "num_per_game_highdef":
                            editText  = findViewById(R.id.num_per_gamemaxdef);
                            editText.setText(parts[2]);
                            break;
                        case "Iunquie":
                            CheckBox uniqueCheck  = findViewById(R.id.chk_unq);
                            if(Integer.parseInt(parts[2])==1)
                                uniqueCheck.setChecked(true);
                            else
                                uniqueCheck.setChecked(false);
                            break;
                        case "displaypopup":
                            CheckBox popupCheck  = findViewById(R.id.chk_popup);
                            if(Integer.parseInt(parts[2])==1)
                                popupCheck.setChecked(true);
                            else
                                popupCheck.setChecked(false);
                            break;
                        case "num_high_high":
                            editText  = findViewById(R.id.ed_num_highmax);
                            editText.setText(parts[2]);
                            break;
                        case "num_high_highdef":
                            editText  = findViewById(R.id.ed_num_highmaxdef);
                            editText.setText(parts[2]);
                            break;
                        case "num_high_low":
                            editText  = findViewById(R.id.ed_bplowmin);
                            editText.setText(parts[2]);
                            break;
                        case "num_low_low":
                            editText  = findViewById(R.id.ed_num_lowhmin);
                            editText.setText(parts[2]);
                            break;
                        case "num_low_high":
                            editText  = findViewById(R.id.ed_num_lowmax);
                            editText.setText(parts[2]);
                            break;
                        case "num_low_highdef":
                            editText  = findViewById(R.id.ed_num_lowmaxdef);
                            editText.setText(parts[2]);
                            break;



                    }
                }
            }
        }
    }
}
