/*
 * Settings screen for number generation. onCreateView inflates the layout and checks that every
 * required view is present, fills the text fields, check boxes and order spinner from the
 * database, and hands this fragment to the button and spinner listener objects. saveValues reads
 * the fields back and fills blanks with fixed defaults. It rejects the save if one of the tested
 * number fields contains a dot, requires the "suotough" value to lie in 1 to 80, and then writes
 * tbl_settings and tbl_numberdefaults in that order. Every view lookup goes through scrollView, so
 * showMessage and saveValues only work after onCreateView has set it.
 */
package com.telmerex.www.lottonumbers.ui.gallery;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.ViewFinder;
import unnamed.ErrorLogger;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;

import unnamed.GallerySettingsClickListener;
import unnamed.GalleryViewModel;
import unnamed.CesdLottoDatabase;
import unnamed.SpinnerSelectListener;

public class GalleryFragment extends Fragment {

    public AppCompatActivity activity;
    /**
     * Created in onCreateView from the hosting activity; null until then.
     */
    public CesdLottoDatabase database;
    /**
     * Holds the text rows returned by database.queryRows; onCreateView reuses it for the settings
     * query and then the number-defaults query.
     */
    public ArrayList<String>  values = new ArrayList<>();
    /**
     * Root of the inflated layout; every child lookup in this class goes through it.
     */
    public ScrollView scrollView;
    public Spinner orderSpinner;
    /**
     * Labels from R.array.orderselect, bound to orderSpinner.
     */
    public String [] orderOptions = {};
    /**
     * Spinner position loaded from the last token of the defaults row and saved as the order_by
     * text; starts at 0.
     */
    public int orderIndex =0;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // Saves on every pause with showFeedback false, so only error messages appear then.
        saveValues(false);
        super.onPause();
    }

    /**
     * Writes into the lb_shard label; scrollView must already have been set by onCreateView.
     */
    public final void showMessage(String message) {
        TextView txt = scrollView.findViewById(R.id.lb_shard);
        txt.setText(message);

    }

    /**
     * Reads each field and substitutes a default when it is blank: an empty tough field becomes
     * "18" and an empty low maximum becomes "50". The success text appears only when showFeedback
     * is true, while each error path shows its message either way.
     */
    public final void saveValues(boolean showFeedback ){
        EditText editText ;
        String tough ;
        editText = scrollView.findViewById(R.id.ed_tough);
        tough = editText.getText().toString();

        if(tough.isEmpty()) {
            tough  = "18";
        }
        editText = scrollView.findViewById(R.id.ed_num_lowhmin);
        String lowmin = editText.getText().toString();
        if(lowmin.isEmpty()) {
            lowmin  = "1";
        }
        editText = scrollView.findViewById(R.id.ed_num_lowmax);
        String lowmax = editText.getText().toString();
        if(lowmax.isEmpty()) {
            lowmax  = "50";
        }

        editText = scrollView.findViewById(R.id.ed_num_lowmaxdef);
        String lowdef = editText.getText().toString();
        if(lowdef.isEmpty()) {
            lowdef  = "50";
        }

        editText = scrollView.findViewById(R.id.ed_bplowmin);
        String highmin = editText.getText().toString();
        if(highmin.isEmpty()) {
            highmin  = "1";
        }

        editText = scrollView.findViewById(R.id.ed_num_highmax);
        String highmax = editText.getText().toString();
        if(highmax.isEmpty()) {
            highmax  = "50";
        }

        editText = scrollView.findViewById(R.id.ed_num_highmaxdef);
        String highdef = editText.getText().toString();
        if(highdef.isEmpty()) {
            highdef  = "50";
        }

        editText = scrollView.findViewById(R.id.num_per_gamemin);
        String gamepermin = editText.getText().toString();
        if(gamepermin.isEmpty()) {
            gamepermin  = "1";
        }
        editText = scrollView.findViewById(R.id.num_per_gamemax);
        String gamepermax = editText.getText().toString();
        if(gamepermax.isEmpty()) {
            gamepermax  = "10";
        }
        editText = scrollView.findViewById(R.id.num_per_gamemaxdef);
        String gamepermaxdef = editText.getText().toString();
        if(gamepermaxdef.isEmpty()) {
            gamepermaxdef  = "10";
        }
        editText = scrollView.findViewById(R.id.num_gamemin);
        String gamemin = editText.getText().toString();
        if(gamemin.isEmpty()) {
            gamemin  = "1";
        }
        editText = scrollView.findViewById(R.id.num_gamemax);
        String gamemax = editText.getText().toString();
        if(gamemax.isEmpty()) {
            gamemax  = "50";
        }
        editText = scrollView.findViewById(R.id.num_gamemaxdef);
        String gamemaxdef = editText.getText().toString();
        if(gamemaxdef.isEmpty()) {
            gamemaxdef  = "50";
        }

        editText = scrollView.findViewById(R.id.num_gameminpb);
        String powerBallMin = editText.getText().toString();
        if(powerBallMin.isEmpty()) {
            powerBallMin  = "1";
        }
        editText = scrollView.findViewById(R.id.num_gamemaxpb);
        String powerBallMax = editText.getText().toString();
        if(powerBallMax.isEmpty()) {
            powerBallMax  = "10";
        }
        editText = scrollView.findViewById(R.id.num_gamedefpb);
        String powerBallDefault = editText.getText().toString();
        if(powerBallDefault.isEmpty()) {
            powerBallDefault  = "5";
        }
        CheckBox checkBox = scrollView.findViewById(R.id.chk_unq);
        // Check boxes are stored as 0 or 1.
        int chkunq =0;

        if(checkBox.isChecked()) {
            chkunq = 1;
        }
        checkBox = scrollView.findViewById(R.id.chk_popup);

        int displaypopup =0;

        if(checkBox.isChecked()) {
            displaypopup = 1;
        }

        checkBox = scrollView.findViewById(R.id.chk_nodisplay);
        int nodisplay =0;

        if(checkBox.isChecked()) {
            nodisplay = 1;
        }

        editText = scrollView.findViewById(R.id.ed_txtgrp);
        // The group name has no default and may be saved empty.
        String groupName = editText.getText().toString();

        editText = scrollView.findViewById(R.id.ed_txtsep);
        String separator = editText.getText().toString();

        if(separator.isEmpty()) {
            separator  = ",";
        }
        String message = "Update Successful !" ;
        // A dot in any tested field rejects the whole save before any number is parsed, so input
        // such as "2.5" never reaches Integer.parseInt.
        if(tough.contains(".")) {
            showMessage("Error saving data value !");
        }else if(lowmin.contains(".")) {
            showMessage("Error saving data value !");
        }else if(lowmax.contains(".")) {
            showMessage("Error saving data value !");
        }else if(highmin.contains(".")) {
            showMessage("Error saving data value !");
        }else if(highmax.contains(".")) {
            showMessage("Error saving data value !");
        }else if(gamepermin.contains(".")) {
            showMessage("Error saving data value !");
        }else if(gamepermax.contains(".")) {
            showMessage("Error saving data value !");
        }else if(gamemin.contains(".")) {
            showMessage("Error saving data value !");
        }else if(gamemax.contains(".")) {
            showMessage("Error saving data value !");
        }else if(lowdef.contains(".") || highdef.contains(".") || gamepermaxdef.contains(".") || gamemaxdef.contains(".")) {
            showMessage("Error saving data value !");
        } else {
            // Only 1 to 80 is accepted. "18" passes, while "0" and "81" fall to the final else,
            // which shows the error and puts "18" back in the field.
            if ((Integer.parseInt(tough) > 0) && (Integer.parseInt(tough) < 81)) {
                // This local ContentValues shadows the list field of the same name, so the field
                // is not touched here.
                ContentValues values = new ContentValues();
                String where = "settingname = ? ";
                String[] whereArgs = {"suotough"};

                // Parsing and re-printing normalizes the text, so "018" is stored as "18".
                values.put("valuetxt", String.valueOf(Integer.valueOf(tough)));

                // The defaults row is written only if the tough setting update reports success; a
                // failed first update skips the second one.
                if(database.update("tbl_settings",values,where,whereArgs)) {
                    // Clearing reuses the same object so the valuetxt entry is not carried into
                    // the second update.
                    values.clear();
                    values.put("num_low_low",Integer.valueOf(lowmin));
                    values.put("num_low_high",Integer.valueOf(lowmax));
                    values.put("num_high_low",Integer.valueOf(highmin));
                    values.put("num_high_high",Integer.valueOf(highmax));
                    values.put("num_per_game_low",Integer.valueOf(gamepermin));
                    values.put("num_per_game_high",Integer.valueOf(gamepermax));
                    values.put("num_game_low",Integer.valueOf(gamemin));
                    values.put("num_game_high",Integer.valueOf(gamemax));
                    values.put("num_low_value",Integer.valueOf(lowdef));
                    values.put("num_high_value",Integer.valueOf(highdef));
                    values.put("num_per_game_value",Integer.valueOf(gamepermaxdef));
                    values.put("num_game_value",Integer.valueOf(gamemaxdef));
                    values.put("unquiechk",Integer.valueOf(chkunq));
                    values.put("groupname",groupName);
                    values.put("numbersep",separator);
                    values.put("chk_nodisplay",Integer.valueOf(nodisplay));
                    // The power ball values go in as raw text, unlike the other numbers, which are
                    // converted to Integer first.
                    values.put("powerballmax",powerBallMax);
                    values.put("powerballmin",powerBallMin);
                    values.put("powerballdef",powerBallDefault);
                    values.put("displaypopup",Integer.valueOf(displaypopup));
                    values.put("order_by",String.valueOf(orderIndex));

                    // Passes an empty where clause and null arguments, so this call adds no row
                    // condition of its own.
                    if(database.update("tbl_numberdefaults",values,"",null) ) {
                        if(showFeedback) {
                            showMessage(message);
                        }


                    } else {
                        showMessage("Error saving data value !");
                    }
                }  else {
                    showMessage("Error saving data value !");
                }

            } else {
                showMessage("Error saving data value !");
                editText = scrollView.findViewById(R.id.ed_tough);
                editText.setText("18");
            }
        }

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The key is built as the default ViewModelProvider key is, a fixed prefix plus the
        // canonical class name, so the instance is kept in this fragment's own store.
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<GalleryViewModel> modelClass = GalleryViewModel.class;
        String modelName = modelClass.getCanonicalName();
        // Local and anonymous classes have no canonical name, so no key can be formed for them.
        if (modelName == null) {
            ErrorLogger.reportInvalidArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        GalleryViewModel galleryViewModel =
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName), modelClass);


        View root = inflater.inflate(R.layout.fragment_gallery, container, false);

        // the layout must contain every view this screen works with
        int[] requiredIds = {
                R.id.btn_alter_tough, R.id.btn_reset_values, R.id.chk_nodisplay, R.id.chk_popup,
                R.id.chk_unq, R.id.ed_bplowmin, R.id.ed_num_highmax, R.id.ed_num_highmaxdef,
                R.id.ed_num_lowhmin, R.id.ed_num_lowmax, R.id.ed_num_lowmaxdef, R.id.ed_tough,
                R.id.ed_txtgrp, R.id.ed_txtsep, R.id.lb_bhr, R.id.lb_blowp, R.id.lb_lb_settings,
                R.id.lb_lb_settingsdefault, R.id.lb_lb_settingsmax, R.id.lb_lb_settingsmin,
                R.id.lb_num_game, R.id.lb_num_gamepb, R.id.lb_num_low, R.id.lb_shard,
                R.id.lb_shardorder, R.id.lb_txtgrp, R.id.lb_txtsep, R.id.num_gamedefpb,
                R.id.num_gamemax, R.id.num_gamemaxdef, R.id.num_gamemaxpb, R.id.num_gamemin,
                R.id.num_gameminpb, R.id.num_per_gamemax, R.id.num_per_gamemaxdef,
                R.id.num_per_gamemin, R.id.spn_orderselect, R.id.tbl_app_brain, R.id.tbl_main,
                R.id.tbl_main1, R.id.tbl_main2, R.id.textView3, R.id.textView31, R.id.textViewdisp
        };
        // Stops at the first missing ID and reports that ID's resource name.
        for (int id : requiredIds) {
            if (ViewFinder.findChildViewById(root, id) == null) {
                ErrorLogger.reportMissingView("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                return null;
            }
        }

        // The layout root must be a ScrollView, or this cast throws ClassCastException.
        scrollView = (ScrollView) root;

      // requireActivity throws IllegalStateException if the fragment is not attached; the database
      // helper is then created from that activity.
      this.activity = (AppCompatActivity) requireActivity();
        this.database = new CesdLottoDatabase(this.activity);


             orderSpinner = scrollView.findViewById(R.id.spn_orderselect);
            // Initializing an String Array
            orderOptions = this.getResources().getStringArray(R.array.orderselect);
            // Initializing an ArrayAdapter
            ArrayAdapter<String> orderArrayAdapter = new ArrayAdapter(this.activity,R.layout.spinner_txt_1,orderOptions);

            // set simple layout resource file
            // for each item of spinner
            orderArrayAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
            // Set the ArrayAdapter data on the
            // orderSpinner which binds data to orderSpinner
            orderSpinner.setAdapter(orderArrayAdapter);

            // The listener is registered before the stored order is applied near the end of this
            // method.
            orderSpinner.setOnItemSelectedListener(new SpinnerSelectListener(2,this));


        Button button = scrollView.findViewById(R.id.btn_alter_tough);
        // Both buttons use one listener class and are told apart by the second argument: 0 for the
        // tough button and 1 for the reset button.
        button.setOnClickListener(new GallerySettingsClickListener(this, 0));
        button = scrollView.findViewById(R.id.btn_reset_values);
        button.setOnClickListener(new GallerySettingsClickListener(this, 1));



        EditText editText = scrollView.findViewById(R.id.ed_tough);
        // Each settings row is a "^"-separated text. Only a row whose first token is "suotough"
        // fills the tough field with its second token, and a later matching row overwrites an
        // earlier one.
        values = this.database.queryRows(13,"","",0);

        if(values.isEmpty()) {

        }else {
            for(int index = 0;index < values.size();index ++ ) {
                String str = values.get(index);
                String[] toks = str.split("\\^");
                if(toks.length > 1) {
                    if("suotough".equals(toks[0])) {

                        editText.setText(toks[1]);



                    }
                }
            }

        }

        // Empties the list from the first query before the field is pointed at the second query's
        // result.
        values.clear();
        values = this.database.queryRows(16,"","tbl_numberdefaults",0);
        if(values.isEmpty()) {

        }else {
            for(int index = 0;index < values.size();index ++ ) {
                String str = values.get(index);
                // Each defaults row is "|"-separated. Tokens 0 to 7 are the min and max pairs, 13
                // to 16 the defaults, and 17 to 25 the flags, texts, power ball values and order;
                // tokens 8 to 12 are not read here. Each matching row overwrites the fields, so
                // the last one wins.
                String[] toks = str.split("\\|");
                if(toks.length > 1) {
                    // MIN, MAX, MIN BP, MAX BP, MIN,MAX PER GAME,  MIN,MAX GAMES, UNIQUE,TXTGRP, TXTSEP, DISPLAY, MAXPB, MINPB,DEFPB, order by
                    editText = scrollView.findViewById(R.id.ed_num_lowhmin);
                    editText.setText(toks[0]);

                    editText = scrollView.findViewById(R.id.ed_num_lowmax);
                    editText.setText(toks[1]);

                    editText = scrollView.findViewById(R.id.ed_num_lowmaxdef);
                    // The default low value sits at token 13, not next to its minimum and maximum.
                    editText.setText(toks[13]);

                    editText = scrollView.findViewById(R.id.ed_bplowmin);
                    editText.setText(toks[2]);

                    editText = scrollView.findViewById(R.id.ed_num_highmax);
                    editText.setText(toks[3]);

                    editText = scrollView.findViewById(R.id.ed_num_highmaxdef);
                    editText.setText(toks[14]);

                    editText = scrollView.findViewById(R.id.num_per_gamemin);
                    editText.setText(toks[4]);

                    editText = scrollView.findViewById(R.id.num_per_gamemax);
                    editText.setText(toks[5]);

                    editText = scrollView.findViewById(R.id.num_per_gamemaxdef);
                    editText.setText(toks[15] );

                    editText = scrollView.findViewById(R.id.num_gamemin);
                    editText.setText(toks[6]);

                    editText = scrollView.findViewById(R.id.num_gamemax);
                    editText.setText(toks[7]);

                    editText = scrollView.findViewById(R.id.num_gamemaxdef);
                    editText.setText(toks[16]);
                    CheckBox chkbox = scrollView.findViewById(R.id.chk_unq);

                    // Only exactly 1 checks the box and any other number clears it, which matches
                    // the 0 or 1 that saveValues writes.
                    if(Integer.parseInt(toks[17]) == 1) {
                       chkbox.setChecked(true);
                    }else {
                        chkbox.setChecked(false);
                    }

                    editText = scrollView.findViewById(R.id.ed_txtgrp);
                    editText.setText(toks[18]);

                    editText = scrollView.findViewById(R.id.ed_txtsep);
                    editText.setText(toks[19]);

                    chkbox = scrollView.findViewById(R.id.chk_nodisplay);

                    if(Integer.parseInt(toks[20]) == 1) {
                        chkbox.setChecked(true);
                    }else {
                        chkbox.setChecked(false);
                    }

                    // Token 21 holds the power ball maximum and token 22 the minimum.
                    editText = scrollView.findViewById(R.id.num_gamemaxpb);
                    editText.setText(toks[21]);

                    editText = scrollView.findViewById(R.id.num_gameminpb);
                    editText.setText(toks[22]);

                    editText = scrollView.findViewById(R.id.num_gamedefpb);
                    editText.setText(toks[23]);

                    chkbox = scrollView.findViewById(R.id.chk_popup);

                    if(Integer.parseInt(toks[24]) == 1) {
                        chkbox.setChecked(true);
                    }else {
                        chkbox.setChecked(false);
                    }

                    // One token sets both the spinner position and orderIndex, so saving without
                    // touching the spinner writes the loaded order back unchanged.
                    orderSpinner.setSelection(Integer.parseInt(toks[25]),true);
                    orderIndex = Integer.parseInt(toks[25]);


                }
            }
        }



        return root;
    }





}
