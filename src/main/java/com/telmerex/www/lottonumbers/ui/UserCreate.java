/*
 * Lets the user enter comma-separated lists, save them under generated names, load or delete them,
 * and export them by email. onCreateView checks the required views, opens a CesdLottoDatabase on
 * the host activity, and gives four buttons UserCreateClickListener instances numbered 0 to 3. It
 * then fills the name spinner through refreshSpinner. nameItems mirrors the spinner, and
 * delete_file indexes it with selectedIndex. loadUserData sets currentName, which email_file uses
 * for the file name. Status and error text go to lb_shard through showStatus.
 */
package com.telmerex.www.lottonumbers.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import unnamed.ViewFinder;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import unnamed.CancelListener;
import unnamed.DialogActionListener;
import unnamed.ErrorLogger;
import unnamed.CesdLottoDatabase;
import unnamed.SpinnerSelectListener;
import unnamed.UserCreateClickListener;
import unnamed.UserCreateViewModel;

public class UserCreate extends Fragment {

    /**
     * Host activity, set in onCreateView; it is the context for the database, adapter, dialog,
     * files and FileProvider.
     */
    public AppCompatActivity activity;
    public NestedScrollView rootLayout;
    public Spinner nameSpinner;
    public EditText dataEditText;

    public ArrayList savedNames = new ArrayList();
    public CesdLottoDatabase database;
    /**
     * Name of the entry last loaded by loadUserData; while empty, email_file uses the Data_
     * prefix.
     */
    public String currentName = "";
    /**
     * Same array the spinner adapter shows, so index i here matches spinner position i.
     */
    public String[] nameItems = {};

    /**
     * Position read by delete_file; an index past the end of nameItems throws and ends in an error
     * status.
     */
    public int selectedIndex = 0;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<UserCreateViewModel> modelClass = UserCreateViewModel.class;
        // The canonical name completes the same default key that ViewModelProvider.get(Class)
        // builds; it is null for local and anonymous classes, so setup stops.
        String className = modelClass.getCanonicalName();
        if (className == null) {
            ErrorLogger.reportInvalidArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // Obtain the view model so it is bound to this fragment
        UserCreateViewModel viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_create, container, false);
        // Each required view is checked before any cast; the first missing one is reported and
        // null is returned, so the fragment shows no view.
        if (ViewFinder.findChildViewById(view, R.id.btn_delete) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_delete)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.btn_email) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_email)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.btn_menu) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_menu)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.btn_new) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_new)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.btn_save) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btn_save)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.lb_shard) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lb_shard)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.spn_name) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.spn_name)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.tbl_app_brain) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tbl_app_brain)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.txt_hints) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.txt_hints)));
            return null;
        }
        if (ViewFinder.findChildViewById(view, R.id.user_data) == null) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.user_data)));
            return null;
        }
        this.rootLayout = (NestedScrollView) view;
        this.activity = (AppCompatActivity) requireActivity();
        this.database = new CesdLottoDatabase(this.activity);
        this.nameSpinner = rootLayout.findViewById(R.id.spn_name);
        ((Button) this.rootLayout.findViewById(R.id.btn_new)).setOnClickListener(new UserCreateClickListener(this,0));
        ((Button) this.rootLayout.findViewById(R.id.btn_save)).setOnClickListener(new UserCreateClickListener(this,1));
        ((Button) this.rootLayout.findViewById(R.id.btn_email)).setOnClickListener(new UserCreateClickListener(this,2));
        ((Button) this.rootLayout.findViewById(R.id.btn_delete)).setOnClickListener(new UserCreateClickListener(this,3));
        // Passing true attaches the selection listener here; refreshes after a save pass false and
        // keep the existing listener.
        refreshSpinner(true);
        return this.rootLayout;
    }

    public void delete_file(View view) {
        String name;
        try {
            name = this.nameItems[this.selectedIndex];
            // These three names are protected from deletion; the match is exact and
            // case-sensitive, so "numbers" is not protected.
            if (name.equals("Numbers") || name.equals("Alphabet") || name.equals("Names")) {
                showStatus("System can not be Deleted!");
                return;
            }
            confirmDelete("Do you Really want to delete this Data :  " + name + "  ?", name);

        } catch (Exception e) {
            showStatus("Error in deleting data!");
        }
    }

    public void save_wrapper(View view) {
        try {
            // The name is "User_" plus the current date-time with slashes, colons, spaces and
            // commas changed to underscores, e.g. "a/b c:d" gives "User_a_b_c_d"; failures here
            // show no status.
            saveData("User_" + CesdLottoDatabase.currentDateTime().replace("/", "_").replace(":", "_").replace(" ", "_").replace(",", "_"));
        } catch (Exception e) {
        }
    }

    public void new_file(View view) {
        // The edit text is looked up again because dataEditText is only assigned when a method
        // needs it.
        this.dataEditText = this.rootLayout.findViewById(R.id.user_data);
        dataEditText.setText("");
        dataEditText.requestFocus();
        showStatus("New File,Enter data.(i.e. 2,4,5)");
    }


    public final void confirmDelete(String msg, String toLoad) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(msg);
            // The yes handler receives this fragment and the chosen name, so it knows which entry
            // the dialog was about.
            builder.setPositiveButton("yes", new DialogActionListener(this,7,toLoad));
            builder.setNegativeButton("No", new CancelListener(25));
            builder.create().show();
        } catch (Exception e) {
            showStatus("Error,check data,try again,restart App..");
        }
    }


    public final void refreshSpinner(boolean add) {
        try {
            String[] items;
            savedNames.clear();
            savedNames = database.queryRows(17, "",
                    " vwlottouserdefedit ", 0);
            items = new String[savedNames.size()];
            // nameItems is assigned before the loop but shares the array, so it ends up holding
            // the same names.
            nameItems = items;
            for (int i = 0; i < savedNames.size(); i++) {
                items[i] = (String) savedNames.get(i);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter(activity, R.layout.spinner_txt_1, items);
            adapter.setDropDownViewResource(R.layout.spinner_txt_1);
            nameSpinner.setAdapter(adapter);
            if (add) {
                nameSpinner.setOnItemSelectedListener(new SpinnerSelectListener(7, this));
            }
        } catch (Exception e) {
            showStatus("Error, main fill func down");
        }
    }

    /**
     * Static helper that takes the fragment as an argument; currentName is set before the query,
     * so it changes even if the query throws or finds nothing.
     */
    public static void loadUserData(UserCreate userCreate, String name) {
        ArrayList list = new ArrayList();
        userCreate.currentName = name;
        try {
            // Single quotes are doubled for the SQL literal, e.g. it's becomes 'it''s'; only the
            // first returned row fills the edit text.
            list = userCreate.database.queryRows(17, " where txtname = '" + userCreate.currentName.replace("'", "''") + "'", " tbl_userdefined ", 2);
            if (!list.isEmpty()) {
                userCreate.dataEditText = userCreate.rootLayout.findViewById(R.id.user_data);
                userCreate.dataEditText.setText("");
                userCreate.dataEditText.setText((CharSequence) list.get(0));
            }
        } catch (Exception e) {
            userCreate.showStatus("Error, main fill func down");
        }
    }


    public final void saveData(String name) {
        ContentValues values = new ContentValues();
        try {
            this.dataEditText = this.rootLayout.findViewById(R.id.user_data);
            // Line breaks are removed first, so the length check counts only the remaining
            // characters.
            String temp = this.dataEditText.getText().toString().replace("\n", "");
            // Data needs more than two characters and at least one comma, and one trailing comma
            // is then cut. For example, "2,4,5," is stored as "2,4,5", "2," fails with length 2,
            // and "123" fails with no comma.
            boolean isDataOk = temp.length() > 2;
            if (temp.contains(",")) {
                if (temp.endsWith(",")) {
                    temp = temp.substring(0, temp.length() - 1);
                }
            } else {
                isDataOk = false;
            }
            if (isDataOk) {
                values.put("txtvalues", temp);
                values.put("txtname", name);
                // insert reports success as a boolean; on success the spinner is rebuilt, without
                // re-adding its listener, so the new name appears.
                if (database.insert("tbl_userdefined", values)) {
                    refreshSpinner(false);
                    showStatus("Saved !".concat(name));
                    return;
                }
                showStatus("Error in saving data!");
                return;
            }
            showStatus("Check Data, can not be saved!");
        } catch (Exception e) {
            showStatus("Error in saving data!");
        }
    }

    /**
     * Every status and error message ends up here; it needs rootLayout, which onCreateView sets.
     */
    public final void showStatus(String msg) {
        ((TextView) this.rootLayout.findViewById(R.id.lb_shard)).setText(msg);
    }

    public void email_file(View view) {
        this.dataEditText = this.rootLayout.findViewById(R.id.user_data);
        String data = this.dataEditText.getText().toString();
        try {
            // A lotstats folder under the external storage root is created if absent; the export
            // itself goes to the app's own external files folder below.
            File root = Environment.getExternalStorageDirectory();
            File file = new File(root, "/lotstats");
            if (!file.exists()) {
                file.mkdir();
            }
            if (data.length() > 0) {
                String fileName = "Data_";
                String suffix = ".txt";
                String dateTime = CesdLottoDatabase.currentDateTime().replace("/", "_").replace(":", "_").replace(" ", "_").replace(",", "_");
                // The file name is the loaded entry's name or "Data_", then the cleaned date-time
                // and ".txt". For example, "Mine" gives "Mine_a_b_c_d.txt" and no name gives
                // "Data_a_b_c_d.txt".
                if (this.currentName.equals("")) {
                    fileName = fileName + dateTime;
                } else {
                    fileName = this.currentName + "_" + dateTime;
                }
                String fullName = fileName.concat(suffix);
                File folder = this.activity.getExternalFilesDir("/lotstats");
                file = new File(folder, fullName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a second export with the same
                // date-time overwrites it.
                FileOutputStream out = new FileOutputStream(file);
                String[] splited = data.split("\\^");

                // Writes three lines ending in CRLF: a date header, a "Data :" label, then the raw
                // text, using the platform default charset.
                String line = "Date of Data : ".concat(dateTime).concat("\r\n");
                out.write(line.getBytes());
                line="Data : \r\n";
                out.write(line.getBytes());
                line = data.concat("\r\n");
                out.write(line.getBytes());
                out.close();
                // The file name, not an address, goes to sendEmail; its exceptions also land in
                // the catch below.
                sendEmail(fullName, file);
            } else {
                showStatus("No data to Export !!");
            }
        } catch (Exception exception) {
            // Any storage, I/O or FileProvider failure shows as a status with its message.
            showStatus("Error in Export! " + exception.getMessage());
        }
    }

    /**
     * sendTo only ends up in the subject; the EMAIL extra is an empty string, so no recipient is
     * set.
     */
    public final void sendEmail(String sendTo, File toSend) {
        Intent email = new Intent("android.intent.action.SEND");
        email.setType("text/plain");
        email.putExtra("android.intent.extra.EMAIL", "");
        email.putExtra("android.intent.extra.SUBJECT", sendTo.concat(" from Create Lotto Random Numbers App"));
        email.putExtra("android.intent.extra.TEXT", "Create : see attached fille forr data.");
        // The file is shared as a content URI from FileProvider, using the authority in the string
        // resource; getUriForFile throws if the file is outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this.activity, getString(R.string.file_provider_authority), toSend);
        email.putExtra("android.intent.extra.STREAM", uri);
        try {
            // The chooser lists apps that handle ACTION_SEND; if none is found,
            // ActivityNotFoundException is shown as a status.
            startActivity(Intent.createChooser(email, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException e) {
            showStatus("No email clients installed.");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
