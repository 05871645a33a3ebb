package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.CancelListener;
import unnamed.ClickListener;
import unnamed.RefreshListener;
import unnamed.SpinnerSelectListener;

public class Calcs extends AppCompatActivity {
    // Object wide fields
    public TextView labelView; // view for labels and result
    public Spinner equationSpinner; // dropdown spinner view
    public SwipeRefreshLayout refreshLayout; // swipe to refresh view
    public EditText inputField; // field for num
    /**
     * Spinner index of the chosen equation, passed to computeResult as its mode. It stays null
     * until selectEquation first runs.
     */
    public Integer mode;
    public Resources resources;

    public String imageName = "";
    public String[] equationNames = {};

    /**
     * Same value as the permutation case, 0, in computeResult and selectEquation.
     */
    public static final int PERMUTATION_MODE = 0;

    //region Permutation-Combination Main GUI Methods
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calcs);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // get instance resources object
        resources = getResources();
        // get spinner  object
        equationSpinner = findViewById(R.id.spn_spendataselect);
        // get equation names from the equationnames array
        equationNames = getResources().getStringArray(R.array.equs_view);
        // create adapter for spinner
        ArrayAdapter<CharSequence> spinAdapter = new
                ArrayAdapter<>(this, R.layout.spinner_txt_1,equationNames);
        spinAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
        // apply the adapter to the spinner
        equationSpinner.setAdapter(spinAdapter);
        // listener for the selected equation
        equationSpinner.setOnItemSelectedListener(new SpinnerSelectListener(0,this));
        // set up swipe refresh colours and listener
        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(0,this));
        // add listener for click event for info
        Button infoButton = findViewById(R.id.btn_info);
        infoButton.setOnClickListener(new ClickListener(0,this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_calcs, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        AlertDialog.Builder builder;
        switch (item.getItemId()) {
            case R.id.action_settings:
                // User opted to go to preferences
                startActivity(new Intent(this, Settings.class));
                return true;
            case R.id.action_main:
                // User opted to go to the main screen
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                return true;

            case R.id.action_coins:
                // User opted to go to Cards/Coins Flip.
                startActivity(new Intent(this, CardsCoinsFlip.class));
                return true;

            case R.id.action_userdefined:
                // User opted to go to user defined entries
                startActivity(new Intent(this, UserCreate.class));
                return true;

            case R.id.action_pwords:
                // User opted to go to passwords
                startActivity(new Intent(this, Passwords.class));
                return true;

            case R.id.action_historyfwd:
                // falls through to sudoku
            case R.id.action_sudoku:
                // User opted to go to sudoku
                startActivity(new Intent(this, com.telmerex.www.lottonumbers.Sudoku.class));
                return true;
            case R.id.action_more_apps:
                // User opted for more apps
                startActivity(new Intent(this, MoreApps.class));
                return true;

            case R.id.action_help:
                // User opted for Info, Show dialog screen
                try {
                    // Any failure while building or showing the help dialog is ignored, and the
                    // item still counts as handled.
                    builder = new AlertDialog.Builder(this);
                    // 2. Chain together various setter methods to set the dialog characteristics
                    builder.setTitle("Help Notes :");
                    LayoutInflater inflater = this.getLayoutInflater();
                    final View vw = inflater.inflate(R.layout.view_info, null);
                    TextView infoTxt = vw.findViewById(R.id.txt_inst_details1);
                    infoTxt.setText(R.string.lb_calcsinst);
                    builder.setView(vw)
                            // Add action buttons
                            .setPositiveButton("ok", new CancelListener(0));
                    // 3. Get the AlertDialog from create()
                    builder.create();
                    builder.show();
                } catch (Exception ex) {
                    // dialog could not be shown, ignore
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    //region Permutation-Combination Methods

    //more handlers
    public void btn_option(View v)
    {
        // take care of number entry
        try {
            String selectedGui = v.getTag().toString();
            switch (selectedGui) {
                case "btn_," :
                case "btn_." :
                case "btn_m" :
                case "btn_0" :
                case "btn_1" :
                case "btn_2" :
                case "btn_3" :
                case "btn_4" :
                case "btn_5" :
                case "btn_6" :
                case "btn_7" :
                case "btn_8" :
                case "btn_9" :
                    // Tags are "btn_" followed by the key, so index 1 holds the text to insert.
                    // "btn_m" yields "m", which is swapped for "-" below.
                    String[] splitId = selectedGui.split("\\_");
                    // Only a focused EditText inside a TableRow of tbl_txts_boxes receives the
                    // key. The row and the field are looked up again by tag, so each needs a tag
                    // unique within the table. A view with no tag throws here, and the outer catch
                    // shows a toast.
                    TableLayout tbl = findViewById(R.id.tbl_txts_boxes);
                    // retrieve the focused view
                    View emptyBoxTag = tbl.getFocusedChild();
                    // ensure it isa table row
                    if(emptyBoxTag instanceof TableRow){
                        // get the tablerow
                        TableRow tr = (TableRow)tbl.findViewWithTag(emptyBoxTag.getTag().toString());
                        // get the focused view to ensure is  edittext view
                        emptyBoxTag = tr.getFocusedChild();
                        if(emptyBoxTag instanceof EditText){
                            // get correct edittext field.
                            EditText emptyBox = (EditText) tbl.findViewWithTag(emptyBoxTag.getTag().toString());
                            if(emptyBox!= null){
                                // get the numeric string from the edit box.
                                String enteredNbr = emptyBox.getText().toString();
                                String firstPart="",lastPart="";
                                int crsrPos = emptyBox.getSelectionStart();
                                String selectedTxt = emptyBox.getText().toString();
                                int selTxtEnd = emptyBox.getText().length();
                                // The text is split at the cursor start. With empty text both
                                // parts stay "" and the key becomes the whole entry.
                                if(selTxtEnd > 0) {
                                    String[] posnTxt = {selectedTxt.substring(0, crsrPos), ""};
                                    if (selTxtEnd - crsrPos > 0) {
                                        posnTxt[1] = selectedTxt.substring(crsrPos, selTxtEnd);
                                    }
                                    // insert between the 2 substrings, the selected number tag.
                                    firstPart = posnTxt[0];
                                    lastPart =  posnTxt[1];
                                }

                                // Only one "." and one "-" are allowed in the whole entry,
                                // wherever the cursor is. Digits and "," have no limit, and
                                // calculate's parseInt later rejects "," and ".".
                                if((selectedGui.equals("btn_.") && enteredNbr.contains(".")) ||
                                        (selectedGui.equals("btn_m") && enteredNbr.contains("-"))) {
                                    Toast.makeText(this, "Invalid number entered!. Number can only have 1 . or -", Toast.LENGTH_SHORT).show();
                                }else {  // enter data from buttons
                                    if (selectedGui.equals("btn_m")) {
                                        splitId[1] = "-";
                                    }
                                    // The key goes in at the cursor, and the cursor is then placed
                                    // just after the inserted key.
                                    enteredNbr =  "" + firstPart + splitId[1] + lastPart;
                                    // update the display
                                    emptyBox.setText(enteredNbr);
                                    // update the cursor position
                                    emptyBox.setSelection(firstPart.length() + splitId[1].length());
                                }
                            }
                        }
                    }
                    break;
                //region Entry Backspace
                case "btn_back"  :
                    // Backspace deletes the character just before the cursor. With the cursor at
                    // the start, firstPart is empty and nothing changes. Afterwards the cursor
                    // sits where the deleted character was.
                    String firstPart = "";
                    String lastPart = "";
                    String selectedTxt = "";
                    int selTxtEnd;
                    int crsrPos;

                    tbl = findViewById(R.id.tbl_txts_boxes);
                    // get the focused view to ensure is  tablerow view
                    emptyBoxTag = tbl.getFocusedChild();
                    if(emptyBoxTag instanceof TableRow) {
                        // get the tablerow
                        TableRow tr = (TableRow) tbl.findViewWithTag(emptyBoxTag.getTag().toString());
                        // get the focused view to ensure is  edittext view
                        emptyBoxTag = tr.getFocusedChild();
                        if (emptyBoxTag instanceof EditText) {
                            // get correct edittext field.
                            EditText emptyBox = (EditText) tbl.findViewWithTag(emptyBoxTag.getTag().toString());
                            if (emptyBox != null) {
                                // get the numeric string from the edit box.
                                String enteredNbr = emptyBox.getText().toString();
                                // get cursor position
                                crsrPos = emptyBox.getSelectionStart();
                                // get the entered text, of the specific field number
                                selectedTxt = emptyBox.getText().toString();
                                selTxtEnd = emptyBox.getText().length();
                                // extract the data on either side of cursor
                                if(selTxtEnd > 0) {
                                    String[] posnTxt = {selectedTxt.substring(0, crsrPos), ""};
                                    if (selTxtEnd - crsrPos > 0) {
                                        posnTxt[1] = selectedTxt.substring(crsrPos, selTxtEnd);
                                    }

                                    firstPart = posnTxt[0] ;
                                    lastPart = posnTxt[1] ;
                                }
                                // check length
                                if (firstPart.length() > 0) {
                                    // remove bcksp from first part
                                    enteredNbr = firstPart.substring(0, firstPart.length() - 1)
                                            // append the part after the cursor
                                            .concat(lastPart);
                                    // update display for the EditText box
                                    emptyBox.setText(enteredNbr);
                                    // ensure cursor position is preserved
                                    emptyBox.setSelection(firstPart.length() - 1);
                                }
                            }
                        }
                    }
                    break;
                //endregion

                //region Entry Clear
                case "btn_clearln"  :
                    // take care of clearing the focused entry
                    tbl = findViewById(R.id.tbl_txts_boxes);
                    // get the focused view to ensure is  tablerow view
                    emptyBoxTag = tbl.getFocusedChild();
                    if(emptyBoxTag instanceof TableRow) {
                        // get the tablerow
                        TableRow tr = (TableRow) tbl.findViewWithTag(emptyBoxTag.getTag().toString());
                        // get the focused view to ensure is  edittext view
                        emptyBoxTag = tr.getFocusedChild();
                        if (emptyBoxTag instanceof EditText) {
                            // get correct edittext field.
                            EditText emptyBox = (EditText) tbl.findViewWithTag(emptyBoxTag.getTag().toString());
                            if (emptyBox != null) {
                                // An empty field reads as 0 in calculate.
                                emptyBox.setText("");
                                // update the cursor position
                                emptyBox.setSelection(0);
                            }
                        }
                    }
                    break;
                //endregion

                case "btn_calculate" :
                    // Results update on this key, not as each digit is entered.
                    calculate();
                    break;
                default:
                    break; // do nothing

            }

        } catch ( Exception ex) {
            // Any failure in key handling ends here as a long toast carrying the exception
            // message.
            Toast.makeText(this,  "Error in number data!! Recheck data and try again!.(btnoption)"
                    + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public final void calculate(){
        long nNum =0, rNum=0, bNum =0, pNum = 0; // number variables
        // variables to copy edittext data
        EditText nObj, rObj, bObj, pObj;
        // labels display results
        labelView = findViewById(R.id.txt_res);
        // extract data from number fields
        try {
            nObj = findViewById(R.id.ed_equ_0);
            inputField = nObj;
            // Empty text reads as 0. Text that parseInt rejects, such as "-", "1.5", "1,000" or a
            // value outside int range, throws NumberFormatException, which the RuntimeException
            // catch reports. All four fields are read even when the mode hides some, so hidden
            // fields still hold the seed values from resetInputs.
            nNum = (inputField != null) ? ((inputField.getText() != null) ? ( (!inputField.getText().toString().equals("")) ? Integer.parseInt(inputField.getText().toString()) : (long)0.0f) : (long)0.0f) : (long)0.0f;
            rObj = findViewById(R.id.ed_equ_1);
            inputField  = rObj;
            rNum = (inputField != null) ? ((inputField.getText() != null) ? ( (!inputField.getText().toString().equals("")) ? Integer.parseInt(inputField.getText().toString()) : (long)0.0f) : (long)0.0f) : (long)0.0f;
            bObj = findViewById(R.id.ed_equ_2);
            inputField  = bObj;
            bNum = (inputField != null) ? ((inputField.getText() != null) ? ((!inputField.getText().toString().equals("")) ? Integer.parseInt(inputField.getText().toString()) : (long)0.0f) : (long)0.0f) : (long)0.0f;
            pObj = findViewById(R.id.ed_equ_3);
            inputField  = pObj;
            pNum = (inputField != null) ? ((inputField.getText() != null) ? ((!inputField.getText().toString().equals("")) ? Integer.parseInt(inputField.getText().toString()) : (long)0.0f) : (long)0.0f) : (long)0.0f;
            // labelView was pointed back at txt_res at the top of this method, because
            // selectEquation and resetInputs leave it on one of the equation labels; without that
            // lookup the result would land in a label. mode is an Integer unboxed into
            // computeResult's int, so while it is still null this throws NullPointerException, and
            // the catch below turns that into a toast.
            labelView.setText(computeResult(mode, nNum, rNum, bNum, pNum)); // compute and display result
            refreshLayout.setRefreshing(false);
        } catch (RuntimeException ue){
            // Both paths stop the refresh indicator, so a failed calculation never leaves it
            // spinning.
            refreshLayout.setRefreshing(false);
            Toast.makeText(this, "Error in input data, recheck and try again. " + ue.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // mode 0 Permutation, mode 1 Combination, modes 2-6 probabilities
    public final String computeResult(int mode, double nVal, double rVal, double bVal, double pVal){
        // variables to store factorials
        String result = "";
        // five temporary results
        double a,b, c, d ,e ;
        // counters; a long cannot wrap below an n as large as an int holds
        long ctr;
        a = 1;
        b = 1;
        c = 1;
        d = 1;
        e = 1;

        // mode picks the formula. Any value outside 0-6 leaves result empty, and the caller gets
        // just "Result: ". All arithmetic is in double, so a zero divisor or a factorial past 170!
        // gives Infinity or NaN rather than an exception. String.format prints those as text, and
        // the catch blocks below are not reached for them.
        switch(mode) {
            // permutate
            case 0:
                try {

                    // get 1st calculation (n - r)
                    a = nVal - rVal;
                    // This loop runs zero times when a is 0 or negative, so r >= n makes (n-r)!
                    // count as 1. There is no way to pick more than n, so r > n shows 0.
                    for (ctr = 1; ctr <= a; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get second calculation (n!)
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        b = b * ctr; // compute factorial.
                    }
                    // Example: n=5, r=2 gives 120 / 3! = 20, shown as "    20". %,6.0f rounds to a
                    // whole number, groups thousands and pads to 6 characters. With n above 170
                    // both factorials are Infinity and the quotient is NaN.
                    result = "Permutations : " + String.format(Locale.ENGLISH, "%,6.0f", rVal > nVal ? 0 : (b / d));
                } catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    // On failure the empty string is returned at once, without the "Result: "
                    // prefix.
                    return result;
                }
                break;
            // computer combinations
            case 1:
                try {
                    // get 1st calculation (n - r)
                    a = nVal - rVal;
                    for (ctr = 1; ctr <= a; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get third calculation (n!)
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        b = b * ctr; // compute factorial.
                    }
                    // get second calculation (r)!
                    for (ctr = 1; ctr <= rVal; ctr++) {
                        c = c * ctr; // compute factorial.
                    }
                    // correct calculation (n-r)!*(r)!, and 0 when r > n
                    result = "Combinations : " + String.format(Locale.ENGLISH, "%,6.0f", rVal > nVal ? 0 : (b / (c * d)));
                } catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    return result;
                }
                break;
            // computer probability of typed entries
            case 2:
                // factorial calc temporary variables
                double raminb, aFact, raminbFact, restFact;
                try {
                    // Here raminb is r-b, a is n-r, and b is reused as (n-r)-(r-b). For n=49, r=6,
                    // b=6 these are 0, 43 and 43.
                    raminb = rVal - bVal;
                    a = nVal - rVal; // computing a
                    b = a - raminb; // computing b
                    aFact = 1;
                    raminbFact = 1;
                    restFact = 1;
                    // get (n)!
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        c = c * ctr; // compute factorial.
                    }
                    // get (r)!
                    for (ctr = 1; ctr <= rVal; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get (b)!
                    for (ctr = 1; ctr <= bVal; ctr++) {
                        e = e * ctr; // compute factorial.
                    }
                    // get (n-r)!
                    for (ctr = 1; ctr <= a; ctr++) {
                        aFact = aFact * ctr; // compute factorial.
                    }
                    // get (r-b)!
                    for (ctr = 1; ctr <= raminb; ctr++) {
                        raminbFact = raminbFact * ctr; // compute factorial.
                    }
                    // get ((n-r)-(r-b))!
                    for (ctr = 1; ctr <= b; ctr++) {
                        restFact = restFact * ctr; // compute factorial.
                    }
                    // C(r,b) * C(n-r,r-b) / C(n,r)
                    double result1 = d / (e * raminbFact);
                    result1 *= (aFact / (raminbFact * restFact));
                    result1 /= (c / (d * aFact));
                    // The reciprocal is printed, read as 1 in N. For n=49, r=6, b=6 the product is
                    // 1/13,983,816, shown as 13,983,816.
                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", 1 / result1);
                } catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    return result;
                }
                break;
            // as case 2, weighted by (r-b)/(n-r)
            case 3:
                try {
                    raminb = rVal - bVal;
                    a = nVal - rVal; // computing a
                    b = a - raminb; // computing b
                    aFact = 1;
                    raminbFact = 1;
                    restFact = 1;
                    // get (n)!
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        c = c * ctr; // compute factorial.
                    }
                    // get (r)!
                    for (ctr = 1; ctr <= rVal; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get (b)!
                    for (ctr = 1; ctr <= bVal; ctr++) {
                        e = e * ctr; // compute factorial.
                    }
                    // get (n-r)!
                    for (ctr = 1; ctr <= a; ctr++) {
                        aFact = aFact * ctr; // compute factorial.
                    }
                    // get (r-b)!
                    for (ctr = 1; ctr <= raminb; ctr++) {
                        raminbFact = raminbFact * ctr; // compute factorial.
                    }
                    // get ((n-r)-(r-b))!
                    for (ctr = 1; ctr <= b; ctr++) {
                        restFact = restFact * ctr; // compute factorial.
                    }
                    // Extra factor (r-b)/(n-r). For n=49, r=6, b=5: C(6,5)*C(43,1)/C(49,6) =
                    // 258/13,983,816, and times 1/43 that gives 6/13,983,816, shown as 2,330,636.
                    // When r equals b the factor is 0 and the shown value is Infinity.
                    double result1 = raminb / a;
                    result1 *= (d / (e * raminbFact));
                    result1 *= (aFact / (raminbFact * restFact));
                    result1 /= (c / (d * aFact));
                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", 1 / result1);
                }catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    return result;
                }
                break;
            // as case 2, weighted by ((n-r)-r+b)/(n-r)
            case 4:
                try {
                    raminb = rVal - bVal;
                    a = nVal - rVal; // computing a
                    b = a - raminb; // computing b
                    aFact = 1;
                    raminbFact = 1;
                    restFact = 1;
                    // get (n)!
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        c = c * ctr; // compute factorial.
                    }
                    // get (r)!
                    for (ctr = 1; ctr <= rVal; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get (b)!
                    for (ctr = 1; ctr <= bVal; ctr++) {
                        e = e * ctr; // compute factorial.
                    }
                    // get (n-r)!
                    for (ctr = 1; ctr <= a; ctr++) {
                        aFact = aFact * ctr; // compute factorial.
                    }
                    // get (r-b)!
                    for (ctr = 1; ctr <= raminb; ctr++) {
                        raminbFact = raminbFact * ctr; // compute factorial.
                    }
                    // get ((n-r)-(r-b))!
                    for (ctr = 1; ctr <= b; ctr++) {
                        restFact = restFact * ctr; // compute factorial.
                    }
                    // (a - rVal + bVal) is the same as b above, ((n-r)-(r-b)), so the factor is
                    // b/a. For n=49, r=6, b=5 it is 42/43, and the shown value is 55,491.
                    double result1 = (a - rVal + bVal) / a;
                    result1 *= (d / (e * raminbFact));
                    result1 *= (aFact / (raminbFact * restFact));
                    result1 /= (c / (d * aFact));
                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", 1 / result1);
                } catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    return result;
                }
                break;
            // as case 2, weighted by 1/p
            case 5:
                try {
                    raminb = rVal - bVal;
                    a = nVal - rVal; // computing a
                    b = a - raminb; // computing b
                    // pVal becomes 1/p, so the shown value is p times the case 2 value. An empty p
                    // field reads as 0, which makes pVal Infinity and the shown value 0.
                    pVal = 1 / pVal; // convert to reversed fraction
                    aFact = 1;
                    raminbFact = 1;
                    restFact = 1;
                    // get (n)!
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        c = c * ctr; // compute factorial.
                    }
                    // get (r)!
                    for (ctr = 1; ctr <= rVal; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get (b)!
                    for (ctr = 1; ctr <= bVal; ctr++) {
                        e = e * ctr; // compute factorial.
                    }
                    // get (n-r)!
                    for (ctr = 1; ctr <= a; ctr++) {
                        aFact = aFact * ctr; // compute factorial.
                    }
                    // get (r-b)!
                    for (ctr = 1; ctr <= raminb; ctr++) {
                        raminbFact = raminbFact * ctr; // compute factorial.
                    }
                    // get ((n-r)-(r-b))!
                    for (ctr = 1; ctr <= b; ctr++) {
                        restFact = restFact * ctr; // compute factorial.
                    }
                    double result1 = pVal;
                    result1 *= (d / (e * raminbFact));
                    result1 *= (aFact / (raminbFact * restFact));
                    result1 /= (c / (d * aFact));
                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f",(1 / result1));
                } catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    return result;
                }
                break;
            // as case 2, weighted by (p-1)/p
            case 6:
                try {
                    raminb = rVal - bVal;
                    a = nVal - rVal; // computing a
                    b = a - raminb; // computing b
                    // pVal becomes (p-1)/p. For p=4 that is 0.75, so the shown value is 4/3 of the
                    // case 2 value. p=1 makes the factor 0 and the shown value Infinity.
                    pVal = (pVal - 1f) / (pVal); // convert to reverse
                    aFact = 1;
                    raminbFact = 1;
                    restFact = 1;
                    // get (n)!
                    for (ctr = 1; ctr <= nVal; ctr++) {
                        c = c * ctr; // compute factorial.
                    }
                    // get (r)!
                    for (ctr = 1; ctr <= rVal; ctr++) {
                        d = d * ctr; // compute factorial.
                    }
                    // get (b)!
                    for (ctr = 1; ctr <= bVal; ctr++) {
                        e = e * ctr; // compute factorial.
                    }
                    // get (n-r)!
                    for (ctr = 1; ctr <= a; ctr++) {
                        aFact = aFact * ctr; // compute factorial.
                    }
                    // get (r-b)!
                    for (ctr = 1; ctr <= raminb; ctr++) {
                        raminbFact = raminbFact * ctr; // compute factorial.
                    }
                    // get ((n-r)-(r-b))!
                    for (ctr = 1; ctr <= b; ctr++) {
                        restFact = restFact * ctr; // compute factorial.
                    }
                    double result1 = pVal;
                    result1 *= (d / (e * raminbFact));
                    result1 *= (aFact / (raminbFact * restFact));
                    result1 /= (c / (d * aFact));
                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f",1 / result1);

                } catch (Exception ue) {
                    Toast.makeText(this, "Error in input data, recheck and try again.(maths_interest)" + ue.getMessage(), Toast.LENGTH_LONG).show();
                    return result;
                }
                break;

            default:
                break;
        }

        // return a concatenated string
        try {
            return "Result: " + result;
        } catch ( Exception ex) {
            Toast.makeText(this,  "Error in input data, recheck and try again.(maths_interest)" + ex.getMessage(), Toast.LENGTH_LONG).show();
            return result;
        }
    }

    // show the image, labels and input fields for the selected equation, then calculate
    public static void selectEquation(Calcs calcs, Integer position) {
        try {
            // Hiding every field first lets each case below show only the fields it uses. The
            // seeds left in hidden fields are still read by calculate but are ignored by that
            // mode.
            calcs.resetInputs();
            // mode must be set before calculate runs, because calculate passes it to
            // computeResult. The case numbers below match computeResult's modes.
            calcs.mode = position;
            ImageView equationImage = calcs.findViewById(R.id.imageView);
            // position is unboxed here. A value above 6 shows no fields and leaves the image as it
            // was, but still calculates, giving "Result: ".
            switch (position) {
                case 0:
                case 1:
                    if (position.intValue() == 0) {
                        equationImage.setImageResource(R.drawable.permuts);
                        calcs.imageName = "permuts";
                    } else {
                        equationImage.setImageResource(R.drawable.combins);
                        calcs.imageName = "combins";
                    }
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_0);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_n));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_1);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_r));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_0);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_1);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    equationImage.setImageResource(R.drawable.lottogenpng);
                    calcs.imageName = "lottogenpng";
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_0);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_n));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_1);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_r));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_2);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_b));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_0);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_1);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_2);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    if (position.intValue() == 3) {
                        equationImage.setImageResource(R.drawable.lottoonesln);
                        calcs.imageName = "lottoonesln";
                    } else {
                        equationImage.setImageResource(R.drawable.lottotwogen);
                        calcs.imageName = "lottotwogen";
                    }
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_0);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_n));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_1);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_r));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_2);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_b));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_0);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_1);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_2);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    break;
                case 5:
                case 6:
                    if (position.intValue() == 5) {
                        equationImage.setImageResource(R.drawable.lottothreegen);
                        calcs.imageName = "lottothreegen";
                    } else {
                        equationImage.setImageResource(R.drawable.lottofourgen);
                        calcs.imageName = "lottofourgen";
                    }
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_0);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_n));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_1);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_r));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_2);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_b));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.labelView = calcs.findViewById(R.id.txt_equ_3);
                    calcs.labelView.setText(calcs.getResources().getString(R.string.lb_p));
                    calcs.labelView.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_0);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_1);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_2);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    calcs.inputField = calcs.findViewById(R.id.ed_equ_3);
                    calcs.inputField.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // This calculates at once, so a new selection immediately shows a result from the seed
            // values. For example, mode 0 with n=1, r=2 gives 1, since a negative n-r leaves
            // (n-r)! at 1.
            calcs.calculate();
        } catch (Exception ex) {
            Toast.makeText(calcs, "Error in Settingup values,Restart App,try again.", Toast.LENGTH_SHORT).show();
        }
    }

    // clear text data views
    public final void resetInputs() {
            //Reset Labels
            labelView = findViewById(R.id.txt_equ_0);
            // labelView and inputField are reused to walk several views. After this method they
            // point at txt_equ_3 and ed_equ_3, not at the result view.
            labelView.setText("");
            labelView.setVisibility(View.GONE);
            labelView = findViewById(R.id.txt_equ_1);
            labelView.setText("");
            labelView.setVisibility(View.GONE);
            labelView = findViewById(R.id.txt_equ_2);
            labelView.setText("");
            labelView.setVisibility(View.GONE);
            labelView = findViewById(R.id.txt_equ_3);
            labelView.setText("");
            labelView.setVisibility(View.GONE);
            // reset and make view invisible
            inputField =  findViewById(R.id.ed_equ_0);
            // The seed values 1 to 4 refill the fields whenever the equation changes, replacing
            // whatever was typed.
            inputField.setText("1");
            inputField.setVisibility(View.GONE);
            inputField =  findViewById(R.id.ed_equ_1);
            inputField.setText("2");
            inputField.setVisibility(View.GONE);
            inputField =  findViewById(R.id.ed_equ_2);
            inputField.setText("3");
            inputField.setVisibility(View.GONE);
            inputField =  findViewById(R.id.ed_equ_3);
            inputField.setText("4");
            inputField.setVisibility(View.GONE);

    }
   //endregion
}
