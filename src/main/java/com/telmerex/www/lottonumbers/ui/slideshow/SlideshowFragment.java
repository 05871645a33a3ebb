/*
 * Builds a screen that generates lists of random passwords from letter, number and symbol
 * checkboxes plus a length spinner and a quantity spinner, and keeps those choices in a settings
 * table. onCreateView checks the layout and wires the buttons, swipe-to-refresh and spinner
 * listeners. It then fills the spinners and calls restoreSettings followed by generatePasswords.
 * generatePasswords reads the spinner indexes and checkboxes and builds each password one
 * character at a time through findLetter, findNumber and findSymbol, which pack a pick and its
 * array index into one string. It hands the list to showResults and then calls saveSettings, which
 * writes nine rows back through saveSetting. The fields rootLayout, res, db and the option arrays
 * are set in onCreateView, and the other methods read them.
 */
package com.telmerex.www.lottonumbers.ui.slideshow;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.ClickListener;
import unnamed.ErrorLogger;
import unnamed.CesdLottoDatabase;
import unnamed.RefreshListener;
import unnamed.SlideshowViewModel;
import unnamed.SpinnerSelectionListener;
import unnamed.ViewFinder;

public class SlideshowFragment extends Fragment {

    /**
     * One SecureRandom serves every random choice: the kind of each character, the letter case
     * mode and every array index.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Reused for every run: generatePasswords clears and refills this same list object and passes
     * it to showResults.
     */
    public final ArrayList<String> results = new ArrayList();
    /**
     * Scratch reference, reassigned each time a checkbox is read or set; it carries no lasting
     * state between calls.
     */
    public CheckBox chBox;
    public Spinner spnLngth, spnQty;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SwipeRefreshLayout rootLayout;
    public Resources res;
    public CesdLottoDatabase db;
    public AppCompatActivity act;
    /**
     * Empty until onCreateView loads the string arrays; the index fields point into these arrays,
     * whose text is both parsed as integers and compared with stored settings.
     */
    public String[] spnLngthOptions = {};
    public String[] spnQtyOptions = {};
    /**
     * Spinner positions; generatePasswords and saveSettings treat position 0 as 1, so the option
     * at index 1 is used whenever 0 is held.
     */
    public int lengthIndex = 1;
    public int quantityIndex = 1;
    public final String empty = "";

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = new ViewModelProvider(store, factory);
        Class<SlideshowViewModel> modelClass = SlideshowViewModel.class;
        String className = modelClass.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes; the fragment then reports the
        // problem and returns no view.
        if (className == null) {
            ErrorLogger.reportInvalidArgument("Local and anonymous classes can not be ViewModels");
            return null;
        }
        // The key has the same form that ViewModelProvider.get(Class) builds, so this yields the
        // same default-keyed SlideshowViewModel instance for this fragment.
        SlideshowViewModel slideshowViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);

        View view = inflater.inflate(R.layout.fragment_slideshow, container, false);

        // every view the layout must contain, checked in this order
        int[] requiredIds = {
                R.id.btn_email,
                R.id.btn_go,
                R.id.chk_dup,
                R.id.chk_lcase,
                R.id.chk_lstartcase,
                R.id.chk_nums,
                R.id.chk_seq,
                R.id.chk_sym,
                R.id.chk_ucase,
                android.R.id.list,
                R.id.scr_img,
                R.id.spn_length,
                R.id.spn_quant,
                R.id.tbl_app_brain,
                R.id.tbl_opts,
                R.id.tblpasswords,
                R.id.txt_issuem,
                R.id.txt_pass_res,
                R.id.txt_sym,
                R.id.vscroll
        };
        // 0 means no view is missing, because a valid resource ID is never 0; the loop stops at
        // the first missing ID, so only that one is reported.
        int missingId = 0;
        for (int id : requiredIds) {
            if (ViewFinder.findChildViewById(view, id) == null) {
                missingId = id;
                break;
            }
        }
        if (missingId != 0) {
            ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            // Returning null leaves the fragment with no view; nothing below runs, so db, res, the
            // spinners and rootLayout stay unset.
            return null;
        }
        // The layout root must itself be a SwipeRefreshLayout, otherwise this cast throws.
        rootLayout = (SwipeRefreshLayout) view;

        act = (AppCompatActivity) requireActivity();
        // Database helper that loadSettings reads from and saveSetting writes to.
        db = new CesdLottoDatabase(act);
        res = getResources();
        spnLngth = rootLayout.findViewById(R.id.spn_length);
        spnQty = rootLayout.findViewById(R.id.spn_quant);

        ((Button) rootLayout.findViewById(R.id.btn_go)).setOnClickListener(new ClickListener(this, 0));

        ((Button) rootLayout.findViewById(R.id.btn_email)).setOnClickListener(new ClickListener(this, 1));

        // generatePasswords switches this indicator off at the end of each run.
        swipeRefreshLayout = rootLayout.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Two separate RefreshListener instances serve as the pull-to-refresh handler and the
        // child scroll-up callback.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        swipeRefreshLayout.setOnChildScrollUpCallback(new RefreshListener(this));

        // Any exception while loading the arrays, filling the spinners, restoring or generating
        // ends here with a short toast, and the inflated view is still returned.
        try {
            // The entries of both arrays must parse as integers, because generatePasswords feeds
            // the selected text to Integer.parseInt.
            spnLngthOptions = res.getStringArray(R.array.nums_values);
            spnQtyOptions = res.getStringArray(R.array.nums_len);

            ArrayAdapter<String> lengthAdapter = new ArrayAdapter<String>(act, R.layout.spinner_txt_1, spnLngthOptions);
            lengthAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
            spnLngth.setAdapter(lengthAdapter);

            ArrayAdapter<String> quantityAdapter = new ArrayAdapter<String>(act, R.layout.spinner_txt_1, spnQtyOptions);
            quantityAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
            spnQty.setAdapter(quantityAdapter);

            spnLngth.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
            spnQty.setOnItemSelectedListener(new SpinnerSelectionListener(this, 1));

            // Settings are restored before generating, so lengthIndex and quantityIndex hold the saved
            // positions when the first list is built.
            restoreSettings();
            generatePasswords();

        } catch (Exception er) {
            Toast.makeText(act
                    , "Error! check file access. restart app. main fill func down!" + er.getMessage()
                    , Toast.LENGTH_SHORT).show();
        }


        return rootLayout;
    }

    /**
     * Rebuilds results from the current spinner positions and checkboxes, shows them and saves the
     * settings; exceptions inside are swallowed, yet the refresh indicator is still cleared at the
     * end.
     */
    public final void generatePasswords() {

        int γ = -99;
        boolean useNumbers = false;
        boolean lettersUpper = false;
        boolean lettersLower = false;
        boolean startWithCharCase = false;
        boolean useSymbols = false;
        boolean checkDuplicates = false;
        boolean checkSequential = false;
        int passwordCount = 0;
        int passwordLength = 0;

        int symType = -99;
        String symbols;

        try {

            // An option text that does not parse throws here, before results is cleared, and the
            // catch below swallows it.
            if (lengthIndex == 0) lengthIndex = 1;
            if (quantityIndex == 0) quantityIndex = 1;
            passwordLength = Integer.parseInt(spnLngthOptions[lengthIndex]);
            passwordCount = Integer.parseInt(spnQtyOptions[quantityIndex]);

            // Each checked option below overwrites symType, so the last checked one in this order
            // decides γ: numbers 1, uppercase 2, lowercase 3, letter-first 3, symbols 4.
            if ((chBox = rootLayout.findViewById(R.id.chk_nums)).isChecked()) {
                useNumbers = true;
                symType = 1;
            }
            if ((chBox = rootLayout.findViewById(R.id.chk_ucase)).isChecked()) {
                lettersUpper = true;
                symType = 2;
            }
            if ((chBox = rootLayout.findViewById(R.id.chk_lcase)).isChecked()) {
                lettersLower = true;
                symType = 3;
            }
            // Cleared before the letter check so that the warning replaces any earlier passwords.
            results.clear();
            // At least one letter case is required. This path shows only the warning and stops the
            // refresh indicator itself, because it returns before the final call. It saves no
            // settings.
            if (!lettersUpper && !lettersLower) {
                results.add("One Character set must be selected (i.e. A,a)");
                showResults(results);
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            if ((chBox = rootLayout.findViewById(R.id.chk_lstartcase)).isChecked()) {
                startWithCharCase = true;
                symType = 3;
            }
            if ((chBox = rootLayout.findViewById(R.id.chk_sym)).isChecked()) {
                useSymbols = true;
                symType = 4;
            }
            if ((chBox = rootLayout.findViewById(R.id.chk_dup)).isChecked()) {
                checkDuplicates = true;
            }
            if ((chBox = rootLayout.findViewById(R.id.chk_seq)).isChecked()) {
                checkSequential = true;
            }
            // Each character of the symbols text becomes a one-character entry; an empty text
            // gives an empty array, and findSymbol then finds nothing.
            symbols = ((TextView) rootLayout.findViewById(R.id.txt_sym)).getText().toString();

            String[] symbolAry = new String[symbols.length()];
            for (int i = 0; i < symbols.length(); i++) {
                symbolAry[i] = symbols.substring(i, i + 1);
            }
            // range of the random pick that chooses between symbol, number and letter
            switch (symType) {
                // Example: with uppercase, lowercase and numbers checked, symType is 3, so γ is 15
                // and each pick falls in 0..14.
                case 1:
                    γ = 6;
                    break;
                case 2:
                    γ = 10;
                    break;
                case 3:
                    γ = 15;
                    break;
                case 4:
                    γ = 20;
                    break;
            }
            boolean continueGenerate;
            String pass = "";
            // Each password starts fresh. The -99 last indexes mean the first pick of each kind is
            // never rejected as sequential, since -98 is no array index.
            for (int j = 0; j < passwordCount; j++) {
                pass = "";
                int p = 0;
                int lastIndexSymbol = -99;
                int symbolIdx = -99;
                int lastIndexLetter = -99;
                String passHistory = ",";
                continueGenerate = false;
                // p counts filled positions. For p above 0, an iteration that adds nothing leaves
                // p where it was, so that position is tried again.
                while (p < passwordLength) {
                    // With letter-first on, position 0 comes from findLetter and the random kind
                    // pick is skipped; pass is assigned rather than appended because it is still
                    // empty here.
                    if (p == 0 && startWithCharCase) {
                        String found = findLetter(lettersUpper, lettersLower, lastIndexLetter, checkDuplicates, checkSequential, pass);
                        if (found.contains("^")) {
                            String[] split = found.split("\\^");
                            if (split.length > 1) {
                                lastIndexLetter = Integer.parseInt(split[1]);
                                pass = split[0];
                                passHistory = passHistory + pass + ",";
                                continueGenerate = true;
                            }
                        }
                    }
                    if (!continueGenerate) {
                        // With γ 20, eight values (1,2,4,5,7,9,12,13) pick numbers, seven
                        // (0,10,14,16 to 19) pick symbols and five (3,6,8,11,15) pick letters.
                        // With γ 10, the split is six numbers, one symbol and three letters. A
                        // kind whose option is off adds nothing here and is left to the letter
                        // fallback below.
                        switch (RANDOM.nextInt(γ)) {
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 7:
                            case 9:
                            case 12:
                            case 13:
                                if (useNumbers) {
                                    // lastIndexSymbol is updated only by number picks, so the
                                    // sequence rule compares a number only with the previous
                                    // number.
                                    String found = findNumber(lastIndexSymbol, pass, checkDuplicates, checkSequential);
                                    if (found.contains("^")) {
                                        String[] split = found.split("\\^");
                                        if (split.length > 1) {
                                            lastIndexSymbol = Integer.parseInt(split[1]);
                                            pass += split[0];
                                            passHistory = passHistory + pass + ",";
                                            continueGenerate = true;
                                        }
                                    }
                                }
                                break;
                            case 0:
                            case 10:
                            case 14:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                if (useSymbols) {
                                    // symbolIdx tracks the last symbol index apart from the number
                                    // and letter indexes.
                                    String found = findSymbol(symbolIdx, checkDuplicates, checkSequential, pass, symbolAry);
                                    // Symbol results use "b" as the separator, and only the "b"
                                    // before the trailing index splits, so "b" can be a symbol too.
                                    // "-99" contains neither "b" nor "^", so a failed lookup never
                                    // matches here.
                                    if (found.contains("b")) {
                                        String[] split = found.split("b(?=\\d+$)");
                                        if (split.length > 1) {
                                            symbolIdx = Integer.parseInt(split[1]);
                                            pass += split[0];
                                            passHistory = passHistory + pass + ",";
                                            continueGenerate = true;
                                        }
                                    }
                                }
                                break;
                            default:
                                if (lettersUpper || lettersLower) {
                                    String found = findLetter(lettersUpper, lettersLower, lastIndexLetter, checkDuplicates, checkSequential, pass);
                                    if (found.contains("^")) {
                                        String[] split = found.split("\\^");
                                        if (split.length > 1) {
                                            lastIndexLetter = Integer.parseInt(split[1]);
                                            pass += split[0];
                                            passHistory = passHistory + pass + ",";
                                            continueGenerate = true;
                                        }
                                    }
                                }
                                break;
                        }
                    }

                    // Fallback: when the chosen kind is off or its finder returned -99, a letter
                    // is tried so that the position can still be filled.
                    if (!continueGenerate && (lettersUpper || lettersLower)) {
                        String found = findLetter(lettersUpper, lettersLower, lastIndexLetter, checkDuplicates, checkSequential, pass);
                        if (found.contains("^")) {
                            String[] split = found.split("\\^");
                            if (split.length > 1) {
                                lastIndexLetter = Integer.parseInt(split[1]);
                                pass += split[0];
                                passHistory = passHistory + pass + ",";
                                continueGenerate = true;
                            }
                        }
                    }

                    if (continueGenerate) {
                        // Reset so that the next position starts with no character added.
                        continueGenerate = false;
                    } else {
                        if (p > 0) {
                            p--;
                        }
                    }
                    p++;

                }
                results.add(pass);
            }
            // Settings are saved only after a full run, so a run that throws stores nothing.
            showResults(results);
            saveSettings();
        } catch (Exception er) {

        }

        // Reached after the catch as well, so the refresh indicator stops even when generation
        // threw.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Binds the given list to the list view through a new adapter on each call; any failure, such
     * as an unset rootLayout, is swallowed.
     */
    public final void showResults(ArrayList<String> results) {
        try {
            ArrayAdapter<String> historyAdapter = new ArrayAdapter<String>(act
                    , R.layout.pass_txt_view, results);
            ((ListView) rootLayout.findViewById(android.R.id.list)).setAdapter(historyAdapter);
        } catch (Exception er) {

        }
    }

    // returns "letter^index", or "-99" when no letter fits
    public final String findLetter(Boolean lettersUpper, Boolean lettersLower, int lastIndexLetter, boolean checkDuplicates, boolean checkSequential, String strPass) {
        // Makes as many tries as there are letters, and each try draws a random index with
        // replacement. It returns the first letter whose checks leave lettersOkay true. The
        // duplicate check ignores case, and the sequence check rejects the index right after
        // lastIndexLetter.
        boolean lettersOkay = true;
        String[] lettersOptions;
        // The case mode is drawn once per call, not per try. With both cases checked it is 0..7,
        // and four of those eight values keep the stored form. Lowercase alone forces 1; uppercase
        // alone leaves 0.
        Integer randomRange = 0;
        try {
            lettersOptions = res.getStringArray(R.array.uletters_values);
            if (lettersUpper && lettersLower) {
                randomRange = RANDOM.nextInt(8);
            } else if (lettersLower) {
                randomRange = 1;
            }

            // Because draws repeat, some letters may come up twice and others never; after
            // lettersOptions.length tries without success the method falls through to -99.
            for (int y = 0; y < lettersOptions.length; y++) {
                Integer index = RANDOM.nextInt(lettersOptions.length);
                String letter = lettersOptions[index];
                if (checkDuplicates) {
                    // Both sides are lowercased, so with duplicates checked a letter already in
                    // the password is refused in either case.
                    lettersOkay = !strPass.toLowerCase(Locale.US).contains(letter.toLowerCase(Locale.US));
                }
                if (lettersOkay && checkSequential) {
                    // Example: if the previous letter sat at index 4, index 5 is refused, while 3
                    // or 4 pass this check.
                    lettersOkay = index != (lastIndexLetter + 1);
                }
                if (lettersOkay) {
                    // 0, 3, 4 and 6 keep the letter as stored, any other value lowercases it
                    if (randomRange == 0 || randomRange == 6 || randomRange == 3 || randomRange == 4) {
                        return lettersOptions[index] + "^" + index.toString();
                    } else {
                        return lettersOptions[index].toLowerCase(Locale.US) + "^" + index.toString();
                    }
                }
            }
        } catch (Exception er) {

        }
        // -99 contains no ^, so callers treat it as no letter found; an error reading the array
        // also ends here.
        return "-99";
    }

    // returns "number^index", or "-99" when no number fits
    public final String findNumber(int lastIndexSymbol, String strPass, boolean checkDuplicates, boolean checkSequential) {
        // Uses the same draw-and-check loop as findLetter over the numbers array. The duplicate
        // test is an exact substring match against the whole password, which also holds letters
        // and symbols.
        boolean numbersOkay = true;

        try {
            String[] numberOptions = res.getStringArray(R.array.numbers_values);

            for (int i = 0; i < numberOptions.length; i++) {
                Integer index = RANDOM.nextInt(numberOptions.length);
                String number = numberOptions[index];
                if (checkDuplicates) {
                    numbersOkay = !strPass.contains(number);
                }
                if (numbersOkay && checkSequential) {
                    // Example: with lastIndexSymbol 2, index 3 is refused.
                    numbersOkay = index != (lastIndexSymbol + 1);
                }
                if (numbersOkay) {
                    return number + "^" + index.toString();
                }
            }
        } catch (Exception er) {

        }
        return "-99";
    }

    // returns "symbol" + "b" + index, or "-99" when no symbol fits
    public final String findSymbol(int lastIndexSymbol, boolean checkDuplicates, boolean checkSequential, String strPass, String[] symbolAry) {
        // Draws from the characters typed into the symbols field instead of a resource array; with
        // an empty array the loop never runs, nextInt is not called, and -99 is returned.
        boolean numbersOkay = true;
        try {
            for (int i = 0; i < symbolAry.length; i++) {
                Integer index = RANDOM.nextInt(symbolAry.length);
                String symbol = symbolAry[index];
                if (checkDuplicates) {
                    numbersOkay = !strPass.contains(symbol);
                }
                if (numbersOkay && checkSequential) {
                    numbersOkay = index != (lastIndexSymbol + 1);
                }
                if (numbersOkay) {
                    // Example: symbol b at index 3 comes back as bb3; the caller's split uses only
                    // the b before the trailing digits, giving b and 3.
                    return symbol + "b" + index.toString();
                }
            }
        } catch (Exception er) {

        }
        return "-99";
    }

    /**
     * Shares attachFile through the FileProvider authority named in resources and opens a chooser
     * for ACTION_SEND. Only ActivityNotFoundException is handled here, so an
     * IllegalArgumentException from getUriForFile reaches the caller.
     */
    public final void sendEmail(String subject, File attachFile) {
        try {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject.concat(" from Create Lotto Random Numbers App"));
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Passwords created see attached file.");
            Uri uri = FileProvider.getUriForFile(act
                    , getString(R.string.file_provider_authority), attachFile);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(emailIntent, "Please wait, Sending mail.."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(act, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the nine stored values in a fixed order, or nine defaults when the query gives no
     * rows. If the query or script throws, the list may stay empty, and restoreSettings treats
     * that as nothing to restore.
     */
    public final ArrayList<String> loadSettings() {
        ArrayList<String> settings = new ArrayList<>();
        try {

            // The names start with a through i, so ordering by settingname puts apaslength first
            // and issequence last, the index order that restoreSettings reads.
            String where = "" +
                    " where " + "settingname" +
                    " in (" +
                    "'apaslength'," +
                    "'bpassqty'," +
                    "'culetters'," +
                    "'dlletters'," +
                    "'elfirst'," +
                    "'fsymbols'," +
                    "'gnumbers'," +
                    "'hduplicates'," +
                    "'issequence'" +
                    ") order by " + "settingname" +
                    "";

            String query = ("select " + "valuetxt" +
                    " from " + "tbl_settings" +
                    "");

            settings = db.queryRows(26, where, query, 0);
            if (settings.isEmpty()) {
                // When no rows come back, the named script runs and the defaults below are
                // returned in the same order the query would give.
                db.executeScript("sql_probupd");
                settings.add("6");//numbers length
                settings.add("6");//predetermined count of numbers
                settings.add("1");//upper
                settings.add("1");//lower
                settings.add("0");//start with letter
                settings.add("0");//use symbols
                settings.add("0");//use numbers
                settings.add("0");//check dups
                settings.add("0");//check sequential
            }
        } catch (Exception es) {
        }
        return settings;
    }

    /**
     * Applies the loaded values. Entries 0 and 1 select spinner items by matching their text.
     * Entries 2 to 8 set the uppercase, lowercase, letter-first, symbols, numbers, duplicates and
     * sequence checkboxes, each checked only for the exact text 1.
     */
    public final void restoreSettings() {
        ArrayList<String> settings = new ArrayList<>();
        try {
            settings = loadSettings();
            if (settings.isEmpty()) {
                return;
            }

            for (int i = 0; i < spnLngthOptions.length; i++) {
                // A stored value that is not among the options leaves the spinner and lengthIndex
                // unchanged.
                if (spnLngthOptions[i].equals(settings.get(0))) {
                    spnLngth.setSelection(i, true);
                    // generatePasswords reads this field rather than the spinner, so it is set
                    // here alongside the selection.
                    lengthIndex = i;
                    break;
                }
            }
            for (int i = 0; i < spnQtyOptions.length; i++) {
                if (spnQtyOptions[i].equals(settings.get(1))) {
                    spnQty.setSelection(i, true);
                    quantityIndex = i;
                    break;
                }
            }
            // If fewer than nine values came back, get throws, the catch ends the method, and the
            // checkboxes from that point on keep their layout state.
            boolean found = false;
            chBox = rootLayout.findViewById(R.id.chk_ucase);
            found = settings.get(2).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
            chBox = rootLayout.findViewById(R.id.chk_lcase);
            found = settings.get(3).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
            chBox = rootLayout.findViewById(R.id.chk_lstartcase);
            found = settings.get(4).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
            chBox = rootLayout.findViewById(R.id.chk_sym);
            found = settings.get(5).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
            chBox = rootLayout.findViewById(R.id.chk_nums);
            found = settings.get(6).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
            chBox = rootLayout.findViewById(R.id.chk_dup);
            found = settings.get(7).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
            chBox = rootLayout.findViewById(R.id.chk_seq);
            found = settings.get(8).equals("1");
            if (found) {
                chBox.setChecked(true);
            } else {
                chBox.setChecked(false);
            }
        } catch (Exception es) {
        }
    }

    /**
     * Writes each of the nine settings as an update of valuetxt on the row whose settingname
     * matches. cv and args are reused, and cv is cleared after each write so that every update
     * carries one value.
     */
    public final void saveSettings() {
        try {
            ContentValues cv = new ContentValues();
            String[] args = new String[1];
            // Position 0 is saved as the option at 1, the same rule generatePasswords applies.
            if (lengthIndex == 0) lengthIndex = 1;
            String val = spnLngthOptions[lengthIndex];
            args[0] = "apaslength";
            cv.put("valuetxt", val);
            saveSetting(cv, args);
            cv.clear();

            if (quantityIndex == 0) quantityIndex = 1;
            val = spnQtyOptions[quantityIndex];
            args[0] = "bpassqty";
            cv.put("valuetxt", val);
            saveSetting(cv, args);
            cv.clear();

            // Checkboxes are stored as 1 or 0, the text that restoreSettings tests for.
            String ucase = ((chBox = rootLayout.findViewById(R.id.chk_ucase)).isChecked()) ? "1" : "0";
            args[0] = "culetters";
            cv.put("valuetxt", ucase);
            saveSetting(cv, args);
            cv.clear();

            String lcase = ((chBox = rootLayout.findViewById(R.id.chk_lcase)).isChecked()) ? "1" : "0";
            args[0] = "dlletters";
            cv.put("valuetxt", lcase);
            saveSetting(cv, args);
            cv.clear();

            String lstartcase = ((chBox = rootLayout.findViewById(R.id.chk_lstartcase)).isChecked()) ? "1" : "0";
            args[0] = "elfirst";
            cv.put("valuetxt", lstartcase);
            saveSetting(cv, args);
            cv.clear();

            String sym = ((chBox = rootLayout.findViewById(R.id.chk_sym)).isChecked()) ? "1" : "0";
            args[0] = "fsymbols";
            cv.put("valuetxt", sym);
            saveSetting(cv, args);
            cv.clear();

            String nums = ((chBox = rootLayout.findViewById(R.id.chk_nums)).isChecked()) ? "1" : "0";
            args[0] = "gnumbers";
            cv.put("valuetxt", nums);
            saveSetting(cv, args);
            cv.clear();

            String duplicates = ((chBox = rootLayout.findViewById(R.id.chk_dup)).isChecked()) ? "1" : "0";
            args[0] = "hduplicates";
            cv.put("valuetxt", duplicates);
            saveSetting(cv, args);
            cv.clear();

            String sequence = ((chBox = rootLayout.findViewById(R.id.chk_seq)).isChecked()) ? "1" : "0";
            args[0] = "issequence";
            cv.put("valuetxt", sequence);
            saveSetting(cv, args);
            cv.clear();

        } catch (Exception er) {
        }
    }

    /**
     * Updates the rows whose settingname equals args[0] and shows a toast only when db.update
     * returns false. Exceptions are swallowed, so saveSettings goes on to write the remaining
     * settings.
     */
    public final void saveSetting(ContentValues cv, String[] args) {
        try {
            if (!db.update("tbl_settings", cv, "settingname" + " = ? ", args)) {
                Toast.makeText(act, "Error in saving decimal display info!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception er) {

        }
    }
}
