/*
 * Generates random password-like strings from the options in two spinners and seven checkboxes,
 * shows them in a list, and stores those options as rows of a settings table. onCreate fills the
 * spinners from string arrays, restores the saved options through readSettings and loadSettings,
 * and then runs generatePasswords. generatePasswords builds each combination one position at a
 * time, asking pickLetter, pickNumber or pickSymbol for one character. Each picker returns the
 * character joined to its array index, or "-99" when it fails, and the caller passes that index
 * back so the sequence rule can reject the next index. The spinner arrays must be loaded before
 * loadSettings, generatePasswords or saveSettings run, because all three index into them.
 */
package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.Locale;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.ButtonClickListener;
import unnamed.CancelListener;
import unnamed.CesdLottoDatabase;
import unnamed.PasswordsRefreshListener;
import unnamed.PasswordsSpinnerListener;

public class Passwords extends AppCompatActivity {

    /**
     * Position in lengthValues of the chosen length. generatePasswords and saveSettings turn 0
     * into 1 before reading, so the entry at 0 is never parsed. loadSettings moves this index to
     * the entry that matches the saved value.
     */
    public int lengthIndex = 1;
    /**
     * Position in quantityValues of the number of combinations, with the same rule that 0 is
     * turned into 1.
     */
    public int quantityIndex = 1;
    /**
     * Built at field initialisation with this activity; updateSetting writes the tbl_settings rows
     * through it and readSettings reads them back.
     */
    public final CesdLottoDatabase settingsDb = new CesdLottoDatabase(this);
    /**
     * Empty until onCreate loads the string resources. generatePasswords parses the selected
     * entries with Integer.parseInt, so a non-numeric entry ends up in its error toast.
     */
    public String[] lengthValues = {};
    public String[] quantityValues = {};
    /**
     * Reused on every run: it is cleared, then filled with one line per combination or with the
     * single warning line, and then handed to the list adapter.
     */
    public final ArrayList<String> outputLines = new ArrayList<>();
    public Spinner lengthSpinner;
    public Spinner quantitySpinner;
    public Resources res;
    public final String emptyString = "";
    public static final int ZERO_INDEX = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Scratch reference that is pointed at whichever checkbox is read or set next.
     * generatePasswords, saveSettings and loadSettings all overwrite it, so its value between
     * calls carries no meaning.
     */
    public CheckBox cb;

    /**
     * Opens the system chooser for a plain-text send, with the message as the body and the subject
     * followed by a fixed suffix. If no app can take the intent, the ActivityNotFoundException
     * becomes a short toast instead of a crash.
     */
    public final void sendEmail(String message, String subject) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, emptyString);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject.concat(" from Create Lotto Random Numbers App"));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empties the user_data edit text; the View argument is not used.
     */
    public void new_file(View v) {
        final EditText inputED = findViewById(R.id.user_data);
        inputED.setText(emptyString);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, because the views only exist once the layout
        // is set.
        setContentView(R.layout.activity_passwords);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Kept in a field because pickLetter and pickNumber read their string arrays through it on
        // every call.
        res = getResources();

        lengthSpinner = findViewById(R.id.spn_length);
        quantitySpinner = findViewById(R.id.spn_quant);
        Button goNumsBtn = findViewById(R.id.btn_go);

        // Both buttons use the same listener class and are told apart only by the second argument,
        // 0 or 1.
        goNumsBtn.setOnClickListener(new ButtonClickListener(this, 0));
        Button btnSendEmail = findViewById(R.id.btn_email);

        btnSendEmail.setOnClickListener(new ButtonClickListener(this, 1));

        // Assigned before the try, so the setRefreshing(false) at the end of generatePasswords has
        // a layout to work on even when the first generation runs from here.
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_green_light,
                android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Two separate PasswordsRefreshListener instances are registered, one as the refresh
        // listener and one as the child scroll-up callback.
        swipeRefreshLayout.setOnRefreshListener(new PasswordsRefreshListener(this));

        swipeRefreshLayout.setOnChildScrollUpCallback(new PasswordsRefreshListener(this));

        // The order inside the try matters. The arrays are loaded before the adapters are built,
        // loadSettings matches saved strings against those arrays, and generatePasswords parses
        // them. Any exception skips the remaining steps and shows a toast with its message.
        try {
            lengthValues = res.getStringArray(R.array.nums_values);
            quantityValues = res.getStringArray(R.array.nums_len);
            ArrayAdapter<String> lengthAdapter = new ArrayAdapter<>(this, R.layout.spinner_txt_1, lengthValues);
            lengthAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
            lengthSpinner.setAdapter(lengthAdapter);

            ArrayAdapter<String> quantityAdapter = new ArrayAdapter<>(this, R.layout.spinner_txt_1, quantityValues);
            quantityAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
            quantitySpinner.setAdapter(quantityAdapter);

            // The spinner listeners are told apart by ZERO_INDEX and 1, the same pattern as the
            // button listeners.
            lengthSpinner.setOnItemSelectedListener(new PasswordsSpinnerListener(this, ZERO_INDEX));
            quantitySpinner.setOnItemSelectedListener(new PasswordsSpinnerListener(this, 1));
            // Settings are restored before the first generation, so the first list already uses
            // the saved length, quantity and checkbox states.
            loadSettings();
            generatePasswords();

        } catch (Exception ex) {
            Toast.makeText(this, "Error! check file access. restart app. main fill func down!" + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_passwords, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        Intent i;
        // Each handled item starts its activity and returns true so the menu stops processing it;
        // any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.action_main:
                i = new Intent(this, MainActivity.class);
                startActivity(i);
                return true;
            case R.id.action_sudoku:
                i = new Intent(this, Sudoku.class);
                startActivity(i);
                return true;
            case R.id.action_calcs:
                i = new Intent(this, Calcs.class);
                startActivity(i);
                return true;

            // Both ids fall through to the same CardsCoinsFlip screen.
            case R.id.action_coins:
            case R.id.action_historyfwd:
                i = new Intent(this, CardsCoinsFlip.class);
                startActivity(i);
                return true;
            case R.id.action_settings:
                i = new Intent(this, Settings.class);
                startActivity(i);
                return true;
            case R.id.action_more_apps:
                i = new Intent(this, MoreApps.class);
                startActivity(i);
                return true;
            case R.id.action_help:
                // The help dialog shows the view_info layout with its text set to lb_passwords. If
                // building it fails, a toast appears instead, and the item is still reported as
                // handled.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Help Notes :");
                    LayoutInflater inflater = getLayoutInflater();

                    View viewNote = inflater.inflate(R.layout.view_info, null);
                    TextView txt_inst_details1 = viewNote.findViewById(R.id.txt_inst_details1);
                    txt_inst_details1.setText(R.string.lb_passwords);

                    builder.setView(viewNote)
                            .setPositiveButton("ok", new CancelListener(14));
                    builder.create();
                    builder.show();
                } catch (Exception ex) {
                    Toast.makeText(this, "Error on Btn Options! Check App file access. Re-start App." + ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads the options directly from the checkboxes on every call, so it always follows the
     * current screen rather than the saved rows. When neither letter box is checked, it shows only
     * a warning line and skips saveSettings. Any exception becomes a toast.
     */
    public final void generatePasswords() {
        try {

            String strK;
            // The changed index stays in the field, so the later saveSettings call sees 1 as well.
            if (lengthIndex == 0) {
                lengthIndex = 1;
            }
            if (quantityIndex == 0) {
                quantityIndex = 1;
            }
            // For example, if lengthIndex is 3 and lengthValues[3] is "8", every combination aims
            // for 8 characters.
            int pLength = Integer.parseInt(lengthValues[lengthIndex]);
            int pQuantity = Integer.parseInt(quantityValues[quantityIndex]);

            //the last checked character set decides the random pick range
            int selectedCharSet;
            Boolean isNumber = false;
            cb = findViewById(R.id.chk_nums);
            isNumber = cb.isChecked();
            // -99 means no set has been chosen yet. Each checked box below overwrites the value,
            // so with numbers, uppercase and symbols checked it ends at 4.
            selectedCharSet = isNumber ? 1 : -99;
            Boolean isUpperCaseLetter = false;
            cb = findViewById(R.id.chk_ucase);
            isUpperCaseLetter = cb.isChecked();
            if (isUpperCaseLetter) {
                selectedCharSet = 2;
            }
            Boolean startLetterIsUsed = false;
            Boolean isLowerLetter = false;
            cb = findViewById(R.id.chk_lcase);
            isLowerLetter = cb.isChecked();
            if (isLowerLetter) {
                selectedCharSet = 3;
            }
            outputLines.clear();
            // At least one letter box is required because the letter fill further down is the
            // fallback for any position where a digit or symbol label adds nothing.
            if (!isUpperCaseLetter && !isLowerLetter) {
                outputLines.add("One Character set must be selected (i.e. A,a)");
                // Any failure to find or fill the list is ignored here.
                try {
                    ListView listView = findViewById(android.R.id.list);
                    ArrayAdapter<String> itemsAdapter = new ArrayAdapter<>(this, R.layout.pass_txt_view, outputLines);
                    listView.setAdapter(itemsAdapter);
                } catch (Exception ex) {
                }
            } else {
                cb = findViewById(R.id.chk_lstartcase);
                startLetterIsUsed = cb.isChecked();
                // The start-letter option also selects range 3. Because it is checked after the
                // letter boxes, uppercase with a start letter gives 15 instead of 10, unless
                // symbols are also checked.
                if (startLetterIsUsed) {
                    selectedCharSet = 3;
                }
                Boolean randomSymbolIsUsed = false;
                cb = findViewById(R.id.chk_sym);
                randomSymbolIsUsed = cb.isChecked();
                if (randomSymbolIsUsed) {
                    selectedCharSet = 4;
                }

                cb = findViewById(R.id.chk_dup);
                boolean noDuplicates = cb.isChecked();
                cb = findViewById(R.id.chk_seq);
                boolean noSequence = cb.isChecked();
                // The symbol candidates come from the txt_sym text, not from a resource. An empty
                // text gives an empty array, and pickSymbol then returns "-99" without drawing.
                strK = ((TextView) findViewById(R.id.txt_sym)).getText().toString();
                //split the symbol text into single characters
                String[] allSym = new String[strK.length()];
                String strChar = emptyString;
                // Each character becomes its own entry; for example "#$%" becomes {"#", "$", "%"}.
                for (int i = 0; i < allSym.length; i++) {
                    strChar = strK.substring(i, i + 1);
                    allSym[i] = strChar;
                }
                String strCombo = emptyString;
                int mId = 0;
                int picUpTo = 0;
                // In this branch at least one letter box is checked, so the bound is 10 for
                // uppercase only, 15 when lowercase or the start letter is checked, and 20 when
                // symbols are checked.
                switch (selectedCharSet) {
                    case 1:
                        picUpTo = 6;
                        break;
                    case 2:
                        picUpTo = 10;
                        break;
                    case 3:
                        picUpTo = 15;
                        break;
                    case 4:
                        picUpTo = 20;
                        break;
                    default:
                        picUpTo = -99;
                        break;
                }
                int i = 0;
                strCombo = emptyString;
                Boolean isSymbolIncluded = false;
                // Array index of the last symbol, digit and letter added to the current
                // combination. -99 means none yet, so firstIndex + 1 is -98 and the sequence rule
                // rejects nothing on the first pick of each kind.
                int symK = -99;
                int numK = -99;
                int letterK = -99;
                String usedamsg = emptyString;
                String pickResult;
                //pick results are "value^index", symbols use "b" as the separator
                while (i < pQuantity) {
                    int j = 0;
                    // Reset for every combination, so the duplicate and sequence rules only
                    // compare characters within one combination.
                    symK = -99;
                    numK = -99;
                    letterK = -99;
                    strCombo = emptyString;
                    isSymbolIncluded = false;
                    usedamsg = ",";

                    while (j < pLength) {
                        // The start letter only applies at position 0. The result replaces
                        // strCombo, which is still empty there. Setting the flag skips the random
                        // label and the letter fill for this position. If pickLetter returns
                        // "-99", the position goes through the normal random choice instead.
                        if (j == 0 && startLetterIsUsed) {
                            pickResult = pickLetter(isUpperCaseLetter, isLowerLetter, letterK, noDuplicates, noSequence, strCombo);

                            if (pickResult.contains("^")) {
                                // The caret is escaped because split takes a regex, where a bare ^
                                // is an anchor. For example, "K^10" splits into "K" and "10", and
                                // 10 becomes letterK.
                                String[] allLines = pickResult.split("\\^");
                                if (allLines.length > 1) {
                                    letterK = Integer.parseInt(allLines[1]);
                                    strCombo = allLines[0];
                                    usedamsg = usedamsg + strCombo + ",";
                                    isSymbolIncluded = true;
                                }
                            }
                        }
                        if (!isSymbolIncluded) {
                            //random choice of which character set goes next
                            mId = CesdLottoDatabase.randomBelow(picUpTo);
                            // Labels 1, 2, 4, 5, 7, 9, 12 and 13 pick a digit, 0, 10, 14 and 16 to
                            // 20 pick a symbol, and every other value picks a letter. A digit or
                            // symbol label whose box is unchecked adds nothing here, and the
                            // letter fill below then takes the position.
                            switch (mId) {
                                case 1:
                                case 2:
                                    if (isNumber) {
                                        // numK carries the previous digit index. With noSequence
                                        // on and numK at 3, pickNumber rejects index 4 for this
                                        // position.
                                        pickResult = pickNumber(numK, strCombo, noDuplicates, noSequence);
                                        if (pickResult.contains("^")) {
                                            String[] allLines = pickResult.split("\\^");
                                            if (allLines.length > 1) {
                                                numK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[ZERO_INDEX];
                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }
                                    }
                                    break;
                                case 4:
                                case 5:
                                    if (isNumber) {
                                        // Same digit handling as labels 1 and 2, for another pair
                                        // of labels.
                                        pickResult = pickNumber(numK, strCombo, noDuplicates, noSequence);
                                        if (pickResult.contains("^")) {
                                            String[] allLines = pickResult.split("\\^");
                                            if (allLines.length > 1) {
                                                numK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[ZERO_INDEX];
                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }
                                    }
                                    break;
                                case 7:
                                case 9:
                                    if (isNumber) {
                                        // Same digit handling again, so six labels in all lead to
                                        // pickNumber.
                                        pickResult = pickNumber(numK, strCombo, noDuplicates, noSequence);
                                        if (pickResult.contains("^")) {
                                            String[] allLines = pickResult.split("\\^");
                                            if (allLines.length > 1) {
                                                numK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[0];
                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }
                                    }
                                    break;
                                case 12:
                                case 13:
                                    if (isNumber) {
                                        // Last pair of digit labels, handled like the others.
                                        pickResult = pickNumber(numK, strCombo, noDuplicates, noSequence);
                                        if (pickResult.contains("^")) {
                                            String[] allLines = pickResult.split("\\^");
                                            if (allLines.length > 1) {
                                                numK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[0];

                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }
                                    }
                                    break;
                                case 0:
                                case 10:
                                    if (randomSymbolIsUsed) {
                                        // symK and the split symbol array are passed so the
                                        // sequence rule compares against the previous symbol's
                                        // position in allSym.
                                        pickResult = pickSymbol(symK, noDuplicates, noSequence, strCombo, allSym);

                                        // Symbol results use "b" between value and index, unlike
                                        // "^" for letters and numbers, so this split has to match
                                        // the separator built in pickSymbol. Only the "b" before
                                        // the trailing index splits, so "b" can be a symbol too. A
                                        // result without the separator, such as "-99", adds nothing.
                                        if (pickResult.contains("b")) {
                                            String[] allLines = pickResult.split("b(?=\\d+$)");
                                            if (allLines.length > 1) {
                                                symK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[0];
                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }
                                    }
                                    break;

                                case 14:
                                case 16:
                                case 17:
                                case 18:
                                case 19:
                                case 20:
                                    if (randomSymbolIsUsed) {
                                        pickResult = pickSymbol(symK, noDuplicates, noSequence, strCombo, allSym);

                                        // Uses the same "b" split as labels 0 and 10, so the two
                                        // blocks must stay in step with pickSymbol.
                                        if (pickResult.contains("b")) {
                                            String[] allLines = pickResult.split("b(?=\\d+$)");
                                            if (allLines.length > 1) {
                                                symK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[0];
                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    if (isUpperCaseLetter || isLowerLetter) {
                                        // letterK is passed so that a letter right after the
                                        // previous letter's index can be rejected.
                                        pickResult = pickLetter(isUpperCaseLetter, isLowerLetter, letterK, noDuplicates, noSequence, strCombo);
                                        if (pickResult.contains("^")) {
                                            String[] allLines = pickResult.split("\\^");
                                            if (allLines.length > 1) {
                                                letterK = Integer.parseInt(allLines[1]);
                                                strCombo = strCombo + allLines[0];
                                                usedamsg = usedamsg + strCombo + ",";
                                                isSymbolIncluded = true;
                                            }
                                        }

                                    }
                                    break;
                            }
                        }
                        // Runs when nothing was added by either the start-letter step or the
                        // random label. For example, label 0 with symbols unchecked leaves the
                        // flag false, and a letter then fills the position.
                        if (!isSymbolIncluded && (isUpperCaseLetter || isLowerLetter)) {
                            //Fill with letter. if nothing else is done above.
                            pickResult = pickLetter(isUpperCaseLetter, isLowerLetter, letterK, noDuplicates, noSequence, strCombo);
                            if (pickResult.contains("^")) {
                                String[] allLines = pickResult.split("\\^");
                                if (allLines.length > 1) {
                                    letterK = Integer.parseInt(allLines[1]);
                                    strCombo = strCombo + allLines[0];
                                    usedamsg = usedamsg + strCombo + ",";
                                    isSymbolIncluded = true;
                                }
                            }

                        }

                        //Nothing was added: try the same position again
                        if (!isSymbolIncluded) {
                            // The decrement and the j++ below cancel out, so the same position is
                            // tried again.
                            if (j > 0) {
                                j--;
                            }
                        } else {
                            // Cleared so the next position begins unmarked.
                            isSymbolIncluded = false;
                        }
                        j++;
                    }

                    // Each finished combination becomes one list line, in the order built.
                    outputLines.add(strCombo);
                    i++;
                }

                try {
                    ListView listView = findViewById(android.R.id.list);
                    // A new adapter is set on each run, so the list shows exactly the current
                    // outputLines.
                    ArrayAdapter<String> itemsAdapter = new ArrayAdapter<>(this, R.layout.pass_txt_view, outputLines);
                    listView.setAdapter(itemsAdapter);
                } catch (Exception ex) {
                }
                // Saving only happens after a complete generation, so the stored options are ones
                // that produced a list.
                saveSettings();
            }
        } catch (Exception ex) {
            Toast.makeText(this, "Error in creating passwords! " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Placed outside the try so the swipe indicator stops even after an error toast.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Writes nine rows, one per setting name, each updating only valuetxt. The names start with
     * the letters a to i, so the order by settingname in readSettings returns them in the
     * positions loadSettings expects. The same ContentValues and whereArgs are reused, and
     * clearing them between rows keeps each update to one value. An exception silently stops the
     * remaining writes.
     */
    public final void saveSettings() {
        try {
            final ContentValues settingVal = new ContentValues();
            String[] whereArgs = new String[1];
            if (lengthIndex == 0) {
                lengthIndex = 1;
            }
            // With lengthIndex turned from 0 to 1 as in generatePasswords, the saved length is
            // never the entry at 0.
            String val = lengthValues[lengthIndex];
            whereArgs[0] = "apaslength";
            settingVal.put("valuetxt", val);

            updateSetting(settingVal, whereArgs);

            settingVal.clear();
            if (quantityIndex == 0) {
                quantityIndex = 1;
            }
            val = quantityValues[quantityIndex];
            whereArgs[0] = "bpassqty";
            settingVal.put("valuetxt", val);

            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_ucase);
            // Checkbox states are stored as "1" or "0"; loadSettings treats only "1" as checked.
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "culetters";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_lcase);
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "dlletters";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_lstartcase);
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "elfirst";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_sym);
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "fsymbols";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_nums);
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "gnumbers";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_dup);
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "hduplicates";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);

            settingVal.clear();

            cb = findViewById(R.id.chk_seq);
            val = (cb.isChecked()) ? "1" : "0";
            whereArgs[0] = "issequence";

            settingVal.put("valuetxt", val);
            updateSetting(settingVal, whereArgs);
            settingVal.clear();
        } catch (Exception ex)
        {}
    }

    /**
     * Updates the tbl_settings rows whose settingname equals whereArgs[0], with the ? placeholder
     * bound from that array. A false result from the update shows a toast, while an exception is
     * swallowed without one.
     */
    public final void updateSetting(final ContentValues settingVal, final String[] whereArgs) {
        try {
            String selectionClause = "settingname" + " = ? ";
            if (!settingsDb.update("tbl_settings", settingVal, selectionClause, whereArgs)) {
                Toast.makeText(this, "Error in saving decimal display info!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex)
        {}
    }

    /**
     * Returns the valuetxt of the nine option rows sorted by setting name, so position 0 is the
     * length, 1 the quantity and 2 to 8 the checkboxes. When nothing is found, it runs the
     * sql_probupd script and returns defaults for this call.
     */
    public final ArrayList readSettings() {
        final CesdLottoDatabase newDb = settingsDb;
        ArrayList outputList = new ArrayList<>();
        String selectionClause = " where settingname in ('apaslength','bpassqty','culetters','dlletters','elfirst','fsymbols','gnumbers','hduplicates','issequence') order by settingname";
        try {
            outputList = newDb.queryRows(26, selectionClause, "select valuetxt from tbl_settings", ZERO_INDEX);
            if (outputList.isEmpty()) {
                newDb.executeScript("sql_probupd");

                // The defaults are length "6", quantity "6", uppercase and lowercase on, and the
                // other options off. The two numbers only take effect if they equal entries in the
                // spinner arrays.
                outputList.add("6");
                outputList.add("6");
                outputList.add("1");
                outputList.add("1");
                outputList.add("0");
                outputList.add("0");
                outputList.add("0");
                outputList.add("0");
                outputList.add("0");
            }
        } catch (Exception ex)
        {}
        // After an exception, whatever the list holds is returned, possibly empty, and
        // loadSettings then returns early.
        return outputList;
    }

    /**
     * Applies the readSettings values by position: the first two to the spinners and the rest to
     * the seven checkboxes.
     */
    public final void loadSettings() {
        ArrayList outputList = new ArrayList();
        try {
            outputList = readSettings();
            if (outputList.isEmpty()) {
                return;
            }
            // The saved string is looked up in the array and the first equal entry wins. With no
            // match, the spinner and lengthIndex keep their values, which start at 1.
            for (int i = 0; i < lengthValues.length; i++) {
                if (lengthValues[i].equals(outputList.get(0))) {
                    lengthSpinner.setSelection(i, true);
                    lengthIndex = i;
                    break;
                }
            }
            // Same lookup for the quantity, stored in quantityIndex.
            for (int i = 0; i < quantityValues.length; i++) {
                if (quantityValues[i].equals(outputList.get(1))) {
                    quantitySpinner.setSelection(i, true);
                    quantityIndex = i;
                    break;
                }
            }

            // Positions 2 to 8 must all be present. A shorter list makes get throw, and the empty
            // catch leaves the remaining boxes as they were.
            boolean chk_state = false;
            cb = findViewById(R.id.chk_ucase);
            chk_state = outputList.get(2).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb = findViewById(R.id.chk_lcase);
            chk_state = outputList.get(3).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb = findViewById(R.id.chk_lstartcase);
            chk_state = outputList.get(4).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb = findViewById(R.id.chk_sym);
            chk_state = outputList.get(5).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb = findViewById(R.id.chk_nums);
            chk_state = outputList.get(6).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb = findViewById(R.id.chk_dup);
            chk_state = outputList.get(7).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }

            cb = findViewById(R.id.chk_seq);
            chk_state = outputList.get(8).equals("1");
            if (chk_state) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        } catch (Exception ex)
        {}
    }

    /**
     * Reads uletters_values on each call and makes at most one draw per array entry, returning
     * "letter^index" or "-99". firstIndex is the previous letter's index within the current
     * combination, and theCombination is the text built so far.
     */
    public final String pickLetter(final Boolean letterUpper, final Boolean letterLower, final int firstIndex, final boolean duplicates, final boolean sequence, final String theCombination) {
        String strCombo = "-99";
        String[] allLetters;
        final int arrLen;
        final boolean upperSelected;

        try {
            allLetters = res.getStringArray(R.array.uletters_values);
            arrLen = allLetters.length;
            upperSelected = letterUpper;
        } catch (Exception ex) {
            return strCombo;
        }

        // Picks the case. With both boxes checked, randomBelow(8) decides: 0, 3, 4 and 6 keep the
        // stored case and any other value lowercases, so a draw of 5 gives lowercase. Lowercase
        // alone sets 1, which always lowercases, and uppercase alone keeps 0, which always uses
        // the stored case.
        Integer postCaseNumVal = 0;

        try {
            if (upperSelected && letterLower) {
                postCaseNumVal = CesdLottoDatabase.randomBelow(8);
            } else
            {
                if (letterLower) {
                    postCaseNumVal = 1;
                }

            }
            Integer iPos = 0;
            String canUseValue = emptyString;

            Boolean canUseLetter = true;
            // Draws are random with repeats, so with noDuplicates on a pick can fail and return
            // "-99" even while an unused letter is left.
            for (int j = 0; j < arrLen; j++) {
                iPos = CesdLottoDatabase.randomBelow(arrLen);
                canUseValue = allLetters[iPos];

                if (duplicates) {
                    // The duplicate check ignores case, so "a" is rejected when the combination
                    // already contains "A".
                    canUseLetter = !theCombination.toLowerCase(Locale.US).contains(canUseValue.toLowerCase(Locale.US));
                }
                if (canUseLetter && sequence) {
                    // Only the index right after the previous one is refused: with firstIndex 4, a
                    // draw of 5 is rejected, while 3 or 4 pass this check.
                    canUseLetter = !(iPos == firstIndex + 1);
                }
                if (canUseLetter) {
                    if (postCaseNumVal != 0 && postCaseNumVal != 6 && postCaseNumVal != 3 && postCaseNumVal != 4) {
                        strCombo = allLetters[iPos].toLowerCase(Locale.US) + "^" + iPos.toString();
                        return strCombo;
                    }
                    strCombo = allLetters[iPos] + "^" + iPos.toString();
                    return strCombo;
                }
            }
        } catch (Exception ex)
        {}
        return "-99";
    }

    /**
     * Works like pickLetter over numbers_values, but compares without changing case and returns
     * "digit^index", or "-99" when all draws fail or an exception occurs.
     */
    public final String pickNumber(final int firstIndex, final String theCombination, final boolean duplicates, final boolean sequence) {
        String strCombo = "-99";
        try {
            final String[] allNumbers = res.getStringArray(R.array.numbers_values);

            final int arrLen = allNumbers.length;
            String canUseValue = emptyString;
            Integer iPos = 0;
            Boolean canUseNum = true;
            for (int j = 0; j < arrLen; j++) {
                iPos = CesdLottoDatabase.randomBelow(arrLen);
                canUseValue = allNumbers[iPos];
                if (duplicates) {
                    canUseNum = !theCombination.contains(canUseValue);
                }
                if (canUseNum && sequence) {
                    canUseNum = !(iPos == firstIndex + 1);
                }
                if (canUseNum) {
                    strCombo = canUseValue + "^" + iPos.toString();
                    return strCombo;
                }
            }
        } catch (Exception ex)
        {}
        return "-99";
    }

    /**
     * Draws from the given symbol array and joins value and index with "b", matching the split in
     * generatePasswords. An empty array skips the loop and returns "-99". An exception during a
     * draw ends the loop, and the method returns whatever strCombo holds at that point.
     */
    public final String pickSymbol(final int firstIndex, final boolean duplicates, final boolean sequence, final String theCombination, final String[] allSym) {
        String strCombo = "-99";
        final int arrLen = allSym.length;
        String canUseValue = emptyString;
        Integer iPos = 0;
        Boolean canUseSym = true;
        for (int j = 0; j < arrLen; j++) {
            try {
                iPos = CesdLottoDatabase.randomBelow(arrLen);
                canUseValue = allSym[iPos];
                if (duplicates) {
                    // Plain substring test on the combination built so far, so a symbol already
                    // present in any position is refused.
                    canUseSym = !theCombination.contains(canUseValue);
                }
                if (canUseSym && sequence) {
                    canUseSym = !(iPos == firstIndex + 1);
                }
                if (canUseSym) {
                    strCombo = canUseValue + "b" + iPos.toString();
                    return strCombo;
                }
            } catch (Exception ex)
            {break;}
        }
        return strCombo;
    }
}
