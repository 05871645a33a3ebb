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

/**
 * Settings screen. It fills the form from the stored toughness setting and the tbl_numberdefaults
 * row, and writes everything back from the save button and whenever the screen pauses.
 */
public class Settings extends AppCompatActivity {

    public final CesdLottoDatabase dbHelper = new CesdLottoDatabase(this);

    public Spinner orderSpinner;

    public ArrayList dataRows = new ArrayList();
    public String[] orderOptions = new String[]{};
    public int selectedOrder = 0;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        orderSpinner      = (Spinner) findViewById(R.id.spn_orderselect);
        orderOptions      = getResources().getStringArray(R.array.orderselect);
        ArrayAdapter orderAdapter = new ArrayAdapter(this,R.layout.spinner_txt_1, orderOptions);
        orderAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
        orderSpinner.setAdapter(orderAdapter);
        orderSpinner.setOnItemSelectedListener(new SpinnerSelectListener(6,this));

        EditText Et  = (EditText)findViewById(R.id.ed_tough);

        String pfilter     = "";// table or view name
        String vWhere      = "";// where clause
        Integer tMode      = 0;
        Integer tListExport = 13;

        // Query 13 returns rows as name^value. Only the "suotough" row is used here, and rows
        // without a '^' are skipped.
        dataRows = dbHelper.queryRows(tListExport,vWhere,pfilter,tMode);

        if (dataRows.size() > 0) {
            for (int x = 0; x < dataRows.size(); x++) {

                String[] parts = ((String) dataRows.get(x)).split("\\^"); // rows are name^value
                if (parts.length > 1) {
                    if("suotough".equals(parts[0])) {
                        Et.setText(parts[1]);
                    }

                }
            }
        }
        dataRows.clear();
        // now for the def numbers view
         vWhere      = "";
         tMode      = 0;
         pfilter     = "tbl_numberdefaults";
         tListExport = 16;

        // Query 16 on tbl_numberdefaults returns each row as one string of '|' separated fields.
        dataRows = dbHelper.queryRows(tListExport,vWhere,pfilter,tMode);

        // Every row writes to the same widgets, so when there are several rows the last one wins.
        for (int x = 0; x < dataRows.size(); x++) {

            String[] parts = ((String) dataRows.get(x)).split("\\|"); // fields are separated by |
            // The length check only proves two fields, but the reads below go up to parts[25]. A
            // row must carry at least 26 fields, and fields 17, 20, 24 and 25 must be integers or
            // parseInt throws.
            if (parts.length > 1) {
                Et  = (EditText)findViewById(R.id.ed_num_lowhmin);
                Et.setText(parts[0]);

                Et  = (EditText)findViewById(R.id.ed_num_lowmax);
                Et.setText(parts[1]);

                // Each default sits apart from its min/max pair. The four ranges use fields 0 to 7
                // and their defaults use fields 13 to 16.
                Et  = (EditText)findViewById(R.id.ed_num_lowmaxdef);
                Et.setText(parts[13]);

                Et  = (EditText)findViewById(R.id.ed_bplowmin);
                Et.setText(parts[2]);

                Et  = (EditText)findViewById(R.id.ed_num_highmax);
                Et.setText(parts[3]);

                Et  = (EditText)findViewById(R.id.ed_num_highmaxdef);
                Et.setText(parts[14]);

                Et  = (EditText)findViewById(R.id.num_per_gamemin);
                Et.setText(parts[4]);

                Et  = (EditText)findViewById(R.id.num_per_gamemax);
                Et.setText(parts[5]);

                Et  = (EditText)findViewById(R.id.num_per_gamemaxdef);
                Et.setText(parts[15]);

                Et  = (EditText)findViewById(R.id.num_gamemin);
                Et.setText(parts[6]);

                Et  = (EditText)findViewById(R.id.num_gamemax);
                Et.setText(parts[7]);

                Et  = (EditText)findViewById(R.id.num_gamemaxdef);
                Et.setText(parts[16]);

                CheckBox chk  = (CheckBox) findViewById(R.id.chk_unq);
                // Only the value 1 checks the box and any other integer clears it. The same rule
                // applies to the other two checkboxes below.
                if(Integer.parseInt(parts[17])==1)
                    chk.setChecked(true);
                else
                    chk.setChecked(false);

                Et  = (EditText)findViewById(R.id.ed_txtgrp);
                Et.setText(parts[18]);

                Et  = (EditText)findViewById(R.id.ed_txtsep);
                Et.setText(parts[19]);

                chk  = (CheckBox) findViewById(R.id.chk_nodisplay);
                if(Integer.parseInt(parts[20])==1)
                    chk.setChecked(true);
                else
                    chk.setChecked(false);

                // powerball
                Et  = (EditText)findViewById(R.id.num_gamemaxpb);
                Et.setText(parts[21]);

                Et  = (EditText)findViewById(R.id.num_gameminpb);
                Et.setText(parts[22]);

                Et  = (EditText)findViewById(R.id.num_gamedefpb);
                Et.setText(parts[23]);

                chk  = (CheckBox) findViewById(R.id.chk_popup);
                if(Integer.parseInt(parts[24])==1)
                    chk.setChecked(true);
                else
                    chk.setChecked(false);

                // spinner list order

                orderSpinner.setSelection(Integer.parseInt(parts[25]), true);
                // selectedOrder is what saveSettings writes to order_by, so it is set straight
                // from the stored value as well as selecting the spinner item.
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

                        try {
                            AlertDialog.Builder Msg = new AlertDialog.Builder(this);
                            Msg.setTitle("Help Notes :");
                            final View promptView = getLayoutInflater().inflate(R.layout.view_info, null);
                            TextView sText = (TextView)promptView.findViewById(R.id.txt_inst_details1);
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
     * showUpdate false only hides the success message; any error is still shown in the status
     * line.
     */
    @Override
    public final void onPause() {
        // save silently when leaving the screen
        saveSettings(false);
        super.onPause();
    }

    /**
     * Save button handler. It runs the same save as onPause but also reports success.
     */
    public void save_databtn (View v){
         saveSettings(true);
    }

    public final void showStatus(String M){
             TextView Et = (TextView)findViewById(R.id.lb_shard);
             Et.setText(M);
     }

/**
 * Reads every field and fills empty ones with fixed values. It then writes in two steps: the
 * toughness goes into tbl_settings, and only if that succeeds do the number defaults go into
 * tbl_numberdefaults. A failed check or write shows the same error text and skips the later steps.
 */
public final void saveSettings(boolean showUpdate){

    String numhlow,numhhigh,numlow,numhigh,numlowh,numlowhdef,numhighhdef,numbergroup,gnamehigh,gnamelow,gnamedef,gamedef,groupname;
    String gnamehighpb,gnamelowpb,gnamedefpb;String pfilter,gnamesep,np;
    int    iunique,ipopdisplay,nodisplatpicker;
    EditText Et;

    Et  = (EditText)findViewById(R.id.ed_tough);
    String toughness =  Et.getText().toString();
    // Empty fields fall back to fixed values: toughness 18, every minimum 1, the number and game
    // maximums and their defaults 50, the per-game and powerball maximums 10, and the powerball
    // default 5.
    if(toughness.length()==0) {
        toughness = "18";
    }

    Et  = (EditText)findViewById(R.id.ed_num_lowhmin);
    numhlow =  Et.getText().toString();
    if(numhlow.length()==0) {
        numhlow = "1" ;
    }
    // numlowh holds the same value as numhlow, under the name the decimal check below uses.
    numlowh = numhlow;

    Et  = (EditText)findViewById(R.id.ed_num_lowmax);
    numlow =  Et.getText().toString();
    if(numlow.length()==0) {
        numlow = "50";
    }

    Et  = (EditText)findViewById(R.id.ed_num_lowmaxdef);
    numlowhdef =  Et.getText().toString();
    if(numlowhdef.length()==0) {
        numlowhdef = "50" ;
    }


    Et  = (EditText)findViewById(R.id.ed_bplowmin);
    numhhigh =  Et.getText().toString();
    if(numhhigh.length()==0) {
        numhhigh = "1";
    }

    Et  = (EditText)findViewById(R.id.ed_num_highmax);
    numhigh =  Et.getText().toString();
    if(numhigh.length()==0) {
        numhigh = "50" ;
    }

    Et  = (EditText)findViewById(R.id.ed_num_highmaxdef);
    numhighhdef =  Et.getText().toString();
    if(numhighhdef.length()==0) {
        numhighhdef = "50" ;
    }

    Et  = (EditText)findViewById(R.id.num_per_gamemin);
     gnamelow =  Et.getText().toString();
    if(gnamelow.length()==0) {
        gnamelow = "1" ;
    }

    Et  = (EditText)findViewById(R.id.num_per_gamemax);
    gnamehigh =  Et.getText().toString();
    if(gnamehigh.length()==0) {
        gnamehigh = "10" ;
    }

    Et  = (EditText)findViewById(R.id.num_per_gamemaxdef);
     gnamedef =  Et.getText().toString();
    if(gnamedef.length()==0) {
        gnamedef = "10"  ;
    }

    Et  = (EditText)findViewById(R.id.num_gamemin);
    numbergroup =  Et.getText().toString();
    if(numbergroup.length()==0) {
        numbergroup = "1" ;
    }

    Et  = (EditText)findViewById(R.id.num_gamemax);
    np =  Et.getText().toString();
    if(np.length()==0) {
        np = "50" ;
    }

    Et  = (EditText)findViewById(R.id.num_gamemaxdef);
    gamedef =  Et.getText().toString();
    if(gamedef.length()==0) {
        gamedef = "50" ;
    }

    Et  = (EditText)findViewById(R.id.num_gameminpb);
    gnamelowpb =  Et.getText().toString();
    if(gnamelowpb.length()==0) {
        gnamelowpb = "1" ;
    }

    Et  = (EditText)findViewById(R.id.num_gamemaxpb);
    gnamehighpb =  Et.getText().toString();
    if(gnamehighpb.length()==0) {
        gnamehighpb = "10" ;
    }

    Et  = (EditText)findViewById(R.id.num_gamedefpb);
    gnamedefpb =  Et.getText().toString();
    if(gnamedefpb.length()==0) {
        gnamedefpb = "5" ;
    }

    CheckBox chk  = (CheckBox) findViewById(R.id.chk_unq);
     iunique  = (chk.isChecked()) ? 1: 0;

    chk  = (CheckBox) findViewById(R.id.chk_popup);
    ipopdisplay  = (chk.isChecked()) ? 1: 0;

    chk  = (CheckBox) findViewById(R.id.chk_nodisplay);
    nodisplatpicker  = (chk.isChecked()) ? 1: 0;


    Et  = (EditText)findViewById(R.id.ed_txtgrp);
    // groupname has no fallback and can be saved empty, while the separator falls back to ",".
    groupname    =  Et.getText().toString();

    Et  = (EditText)findViewById(R.id.ed_txtsep);
    gnamesep =  Et.getText().toString();

    if(gnamesep.length() == 0 ){
        gnamesep = ",";
    }

    // reject decimal values
    if( toughness.contains(".") || numlowh.contains(".") ||
        numlow.contains(".")    || numhhigh.contains(".") ||
        numhigh.contains(".")   || gnamelow.contains(".") ||
        gnamehigh.contains(".") || numbergroup.contains(".")||
        np.contains(".")        || numlowhdef.contains(".") ||
        numhighhdef.contains(".") || gnamedef.contains(".") ||
        gamedef.contains("."))
    {
        // A '.' in any checked field stops the whole save, and nothing is written to either table.
        showStatus("Error saving data value !");
    }
    else
    {
        // Toughness must be 1 to 80 inclusive. Outside that range the field is reset to 18 and
        // nothing is saved.
        if((Integer.parseInt(toughness) < 1) || (Integer.parseInt(toughness) > 80)) {
            showStatus("Error saving data value !");
            Et  = (EditText)findViewById(R.id.ed_tough);
            Et.setText("18");
        } else {// main successfull check passed!
            // start updating settings table here
            ContentValues cv = new ContentValues();
            pfilter     = "suotough";
            // Passing the value through Integer strips leading zeros, so "007" is stored as "7".
            cv.put("valuetxt", String.valueOf(Integer.valueOf( toughness )));
            if (dbHelper.update("tbl_settings", cv, "settingname = ? ",new String[]{pfilter})) {

                // now update the main def table
                cv.clear();
                // These columns get Integer values. The powerball fields and order_by below are
                // stored as strings.
                cv.put("num_low_low",  Integer.valueOf( numhlow ));
                cv.put("num_low_high", Integer.valueOf( numlow ));

                cv.put("num_high_low",  Integer.valueOf( numhhigh ));
                cv.put("num_high_high", Integer.valueOf( numhigh ));

                cv.put("num_per_game_low",  Integer.valueOf( gnamelow ));
                cv.put("num_per_game_high", Integer.valueOf( gnamehigh ));

                cv.put("num_game_low",  Integer.valueOf( numbergroup ));
                cv.put("num_game_high", Integer.valueOf( np ));

                cv.put("num_low_value",  Integer.valueOf( numlowhdef ));
                cv.put("num_high_value", Integer.valueOf( numhighhdef ));
                cv.put("num_per_game_value", Integer.valueOf( gnamedef ));
                cv.put("num_game_value", Integer.valueOf( gamedef ));

                cv.put("unquiechk", Integer.valueOf( iunique ));
                cv.put("groupname", groupname  );
                cv.put("numbersep", gnamesep  );

                cv.put("chk_nodisplay", Integer.valueOf( nodisplatpicker ));

                cv.put("powerballmax", gnamehighpb  );
                cv.put("powerballmin", gnamelowpb  );
                cv.put("powerballdef", gnamedefpb  );

                cv.put("displaypopup", Integer.valueOf( ipopdisplay ));
                cv.put("order_by", String.valueOf( selectedOrder));

                pfilter     = "";
                // Runs only after the tbl_settings update has succeeded. This call passes no row
                // filter and no arguments.
                if (dbHelper.update("tbl_numberdefaults", cv, pfilter, null)) {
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
     * Refills the form from tbl_settings without writing anything. Because onPause saves the form,
     * the reset values are stored once the screen is left.
     */
    public void reset_data (View v){ // reset form data from data base table tbl_settings
        EditText Et;
        String pfilter     = "tbl_settings";
        String vWhere      = "";// where clause
        Integer tMode      = 0;// generic constant
        Integer tListExport = 16;

        dataRows = dbHelper.queryRows(tListExport,vWhere,pfilter,tMode);

        if (dataRows.size() > 0) {
            for (int x = 0; x < dataRows.size(); x++) {

                // Here parts[1] is the setting name. The value is parts[2] for every setting
                // except suotough, which reads parts[3].
                String[] parts = ((String) dataRows.get(x)).split("\\|"); // fields are separated by |
                if (parts.length > 1) {


                    // Names must match exactly, including case, e.g. "Iunquie". Names that don't
                    // match are ignored, and their fields keep what they showed.
                    switch(parts[1]) {

                        // settings tbl
                        case "suotough":
                              Et  = (EditText)findViewById(R.id.ed_tough);
                              Et.setText(parts[3]);
                            break;
                        case "chk_nodisplay":
                            CheckBox chk  = (CheckBox) findViewById(R.id.chk_nodisplay);
                            // As elsewhere, only 1 checks the box, and a value that is not an
                            // integer makes parseInt throw.
                            if(Integer.parseInt(parts[2])==1)
                                chk.setChecked(true);
                            else
                                chk.setChecked(false);
                            break;

                        case "groupname":
                                Et  = (EditText)findViewById(R.id.ed_txtgrp);
                                Et.setText(parts[2]);
                            break;
                        case "numbersep":
                            Et  = (EditText)findViewById(R.id.ed_txtsep);
                            Et.setText(parts[2]);
                            break;
                        case "powerballdef":
                            Et  = (EditText)findViewById(R.id.num_gamedefpb);
                            Et.setText(parts[2]);
                            break;
                        case "powerballmax":
                            Et  = (EditText)findViewById(R.id.num_gamemaxpb);
                            Et.setText(parts[2]);
                            break;
                        case "powerballmin":
                            Et  = (EditText)findViewById(R.id.num_gameminpb);
                            Et.setText(parts[2]);
                            break;
                        case "num_game_high":
                            Et  = (EditText)findViewById(R.id.num_gamemax);
                            Et.setText(parts[2]);
                            break;
                        case "num_per_game_high":
                            Et  = (EditText)findViewById(R.id.num_per_gamemax);
                            Et.setText(parts[2]);
                            break;
                        case "num_per_game_low":
                            Et  = (EditText)findViewById(R.id.num_per_gamemin);
                            Et.setText(parts[2]);
                            break;
                        case "num_game_low":
                            Et  = (EditText)findViewById(R.id.num_gamemin);
                            Et.setText(parts[2]);
                            break;
                        case "num_game_highdef":
                            Et  = (EditText)findViewById(R.id.num_gamemaxdef);
                            Et.setText(parts[2]);
                            break;
                        case "num_per_game_highdef":
                            Et  = (EditText)findViewById(R.id.num_per_gamemaxdef);
                            Et.setText(parts[2]);
                            break;
                        case "Iunquie":
                            CheckBox chkunq  = (CheckBox) findViewById(R.id.chk_unq);
                            if(Integer.parseInt(parts[2])==1)
                                chkunq.setChecked(true);
                            else
                                chkunq.setChecked(false);
                            break;
                        case "displaypopup":
                            CheckBox chkp  = (CheckBox) findViewById(R.id.chk_popup);
                            if(Integer.parseInt(parts[2])==1)
                                chkp.setChecked(true);
                            else
                                chkp.setChecked(false);
                            break;
                        case "num_high_high":
                            Et  = (EditText)findViewById(R.id.ed_num_highmax);
                            Et.setText(parts[2]);
                            break;
                        case "num_high_highdef":
                            Et  = (EditText)findViewById(R.id.ed_num_highmaxdef);
                            Et.setText(parts[2]);
                            break;
                        case "num_high_low":
                            Et  = (EditText)findViewById(R.id.ed_bplowmin);
                            Et.setText(parts[2]);
                            break;
                        case "num_low_low":
                            Et  = (EditText)findViewById(R.id.ed_num_lowhmin);
                            Et.setText(parts[2]);
                            break;
                        case "num_low_high":
                            Et  = (EditText)findViewById(R.id.ed_num_lowmax);
                            Et.setText(parts[2]);
                            break;
                        case "num_low_highdef":
                            Et  = (EditText)findViewById(R.id.ed_num_lowmaxdef);
                            Et.setText(parts[2]);
                            break;



                    }
                }
            }
        }
    }
}
