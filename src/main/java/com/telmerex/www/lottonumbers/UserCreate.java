/*
 * Screen for editing named user-defined data: a spinner lists the saved names, and the selected
 * name's text is shown in the user_data editor. onCreate fills savedNames and nameList from query
 * 17 on vwlottouserdefedit. reloadNames rebuilds the spinner from savedNames, reselects a name and
 * loads its text through loadData. Save, delete and export open dialogs whose confirm buttons hand
 * off to DialogActionListener (codes 9 and 8) and ExportClickListener, while nameList and
 * selectedIndex together mark the current name.
 */
package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CancelListener;
import unnamed.DialogActionListener;
import unnamed.ExportClickListener;
import unnamed.CesdLottoDatabase;
import unnamed.SpinnerSelectListener;

public class UserCreate extends AppCompatActivity {

    /**
     * Created with the activity as its context; used for the name list query in onCreate and the
     * text query in loadData.
     */
    public final CesdLottoDatabase dbHelper = new CesdLottoDatabase(this);

    public Spinner nameSpinner;
    /**
     * Name strings from the database; reloadNames rebuilds nameList from whatever this holds when
     * it is called.
     */
    public ArrayList savedNames = new ArrayList();
    public EditText dataEditText;
    public String selectedName = "";
    /**
     * Spinner contents; stays an empty array when onCreate finds no names, which save_wrapper
     * tests for and delete_file reaches through its catch.
     */
    public String[] nameList = new String[]{};
    /**
     * Position in nameList of the current name; reloadNames sets it, and save_wrapper and
     * delete_file read nameList at this index.
     */
    public int selectedIndex = 0;
    public static final int DEFAULT_POSITION = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_create);
        ActionBar actionBar = getSupportActionBar();
        // The null test covers a theme that provides no action bar, so the up arrow is then simply
        // not shown.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        nameSpinner = findViewById(R.id.spn_name);

        String table      = " vwlottouserdefedit ";// view name
        String where       = "";// where clause
        Integer option       = 0;// generic constant
        // Query 17 with option 0 lists names from the view; loadData uses the same query number
        // with option 2 to fetch stored text.
        Integer query = 17;

        savedNames = dbHelper.queryRows(query,where,table,option);
        // main table starts here
        if (!savedNames.isEmpty()) { // select spinner
            // Each row is cast to String; a row of another type throws ClassCastException, caught
            // below, and the spinner then gets no adapter.
            try {
                nameList = new String[savedNames.size()];
                for (int i = 0; i < savedNames.size(); i++) {
                    nameList[i] = (String) savedNames.get(i);
                }
                ArrayAdapter adapter = new ArrayAdapter(this,R.layout.spinner_txt_1, nameList);
                adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                nameSpinner.setAdapter(adapter);
                nameSpinner.setOnItemSelectedListener(new SpinnerSelectListener(8,this));

            } catch (Exception e) {
                showStatus("Error, main fill func down");
            }

        } // not empty data cache

    }// end main onCreate Routine

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_usercreate, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each entry starts its activity and returns true; help shows lb_usercreate in view_info
        // with CancelListener(29) on ok, and ids not listed go to the superclass.
        switch (id) {
            case R.id.action_main: startActivity(new Intent(this, MainActivity.class)); return true;
            case R.id.action_sudoku: startActivity(new Intent(this,Sudoku.class)); return true;
            case R.id.action_settings: startActivity(new Intent(this,Settings.class)); return true;
            case R.id.action_calcs: startActivity(new Intent(this,Calcs.class)); return true;
            case R.id.action_pwords: startActivity(new Intent(this,Passwords.class)); return true;
            case R.id.action_historyfwd: startActivity(new Intent(this,Calcs.class)); return true;
            case R.id.action_coins: startActivity(new Intent(this,CardsCoinsFlip.class)); return true;
            case R.id.action_more_apps: startActivity(new Intent(this, MoreApps.class)); return true;
            case R.id.action_help:
                try {
                    AlertDialog.Builder Msg = new AlertDialog.Builder(this);
                    Msg.setTitle("Help Notes :");
                    final View promptView = getLayoutInflater().inflate(R.layout.view_info, null); // reuse view_info
                    TextView infoText = promptView.findViewById(R.id.txt_inst_details1);
                    infoText.setText(R.string.lb_usercreate);
                    Msg.setView(promptView)
                            .setPositiveButton("ok", new CancelListener(29));
                    Msg.create();
                    Msg.show();

                } catch (Exception e) {
                    showStatus("Error Btn Options!");
                }


                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    public final void showStatus(String M){
        TextView Et = findViewById(R.id.lb_shard);
        Et.setText(M);
    }

    /**
     * Clears only the editor; nothing stored is changed by this.
     */
    public void new_file (View v){
        dataEditText = findViewById(R.id.user_data);
        dataEditText.setText("");
    }

    /**
     * Asks for a filename using the savefile layout; the ok listener receives promptView so it can
     * read the entered name. An exception while building the dialog is swallowed, so then neither
     * a dialog nor a message appears.
     */
    public void save_wrapper(View v){

        try {
            final AlertDialog.Builder Msg = new AlertDialog.Builder(this);
            Msg.setTitle("Enter Game Filename");
            final View promptView = getLayoutInflater().inflate(R.layout.savefile, null);
            final EditText input = promptView.findViewById(R.id.file_name);

            // Prefills the dialog with the selected name; with no names stored it starts empty.
            input.setText(nameList.length > 0 ? nameList[selectedIndex] : "");

            Msg.setView(promptView)
                    .setPositiveButton("ok", new DialogActionListener(this,9,promptView))// sequence number
                    .setNegativeButton("Cancel", new CancelListener(28));

            Msg.create();
            Msg.show();

        } catch (Exception e) {

        }

    }// end main save routine

    /**
     * The yes button passes name to DialogActionListener with code 8; No goes to
     * CancelListener(26).
     */
    public final void confirmDelete(String message, final String name){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton("yes", new DialogActionListener(this,8,name));// sequence number
            builder.setNegativeButton("No",  new CancelListener(26));
            builder.create().show();
        } catch(Exception e){
            showStatus("Error,check data,try again,restart App..");
        }
    }

    /**
     * Rebuilds the spinner from savedNames and selects whatname, last match winning when names
     * repeat. For savedNames [Numbers, Alphabet, Mine] and whatname Mine, selectedIndex becomes 2,
     * the spinner shows Mine and loadData("Mine") fills the editor. If whatname is absent,
     * selectedIndex keeps its old value; when that is past the end of a shorter list, the array
     * read throws and the catch shows the status message.
     */
    public final void reloadNames(String whatname){
        try {
            nameList = new String[savedNames.size()];
            for (int i = 0; i < savedNames.size(); i++) {
                nameList[i] = (String) savedNames.get(i);
                if(whatname.equals(nameList[i])) {
                    selectedIndex =   i  ;
                }
            }
            ArrayAdapter adapter = new ArrayAdapter(this,R.layout.spinner_txt_1,nameList);
            adapter.setDropDownViewResource(R.layout.spinner_txt_1);
            nameSpinner.setAdapter(adapter);
            nameSpinner.setSelection(selectedIndex,true);
            loadData(nameList[selectedIndex]);
        } catch (Exception e) {
                showStatus("Error, main fill func down");
        }
    }

    public void delete_file (View v){

        try {
            String name = nameList[selectedIndex];
            // The three built-in sets are refused by exact, case-sensitive match, so "numbers"
            // would go on to the confirm dialog. With no names stored, nameList[0] throws and the
            // catch reports it.
            if(name.equals("Numbers") || name.equals("Alphabet") || name.equals("Names")) {
                showStatus("System can not be Deleted!");
            } else {
                confirmDelete("Do you Really want to delete this Data :  " + name + "  ?", name);
            }
        } catch (Exception e) {
            showStatus("Error in deleting data!");
        }
    }

    public void email_file (View v) {

        final AlertDialog.Builder Msg = new AlertDialog.Builder(this);
        Msg.setMessage("Copy/Saved/Send data ?");

        // Export starts only on yes; ExportClickListener gets this activity and code 2.
        Msg.setPositiveButton("yes", new ExportClickListener(this,2));// sequence number
        Msg.setNegativeButton("No",  new CancelListener( 27));
        Msg.create().show();
    }

    /**
     * Sets selectedName, fetches the text stored under that name and shows the first returned row;
     * if nothing comes back, the editor keeps its current text.
     */
    public final void loadData(String name){

        ArrayList savedData = new ArrayList();
        selectedName = name;

        try {
                        // quotes are doubled so the name stays a single SQL string literal
                        String where       = " where txtname = '" + selectedName.replace("'", "''") + "'";
                        String table      = " tbl_userdefined ";
                         Integer option      =  2;// generic constant
                         Integer query = 17;

                        savedData = dbHelper.queryRows(query,where,table,option);
                        if (!savedData.isEmpty()) {

                            dataEditText = findViewById(R.id.user_data);
                            dataEditText.setText("");
                            dataEditText.setText((String) savedData.get(0));
                        }


        } catch (Exception e) {
             showStatus("Error, main fill func down");
        }

    }

    /**
     * For whatsection "Names" the subject is "Names from Create Lotto Random Numbers App". When no
     * app handles ACTION_SEND, the status label says so instead of the exception propagating.
     */
    public final void sendEmail (String whatdata,String whatsection){
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, "");

        email.putExtra(Intent.EXTRA_SUBJECT, whatsection.concat(" from Create Lotto Random Numbers App"));
        email.putExtra(Intent.EXTRA_TEXT, whatdata);
        try {
            // the user can choose the email client

             startActivity(Intent.createChooser(email, "Please wait, Sending mail.."));

        } catch (ActivityNotFoundException ex) {
            showStatus("No email clients installed.");
        }
    }
}
