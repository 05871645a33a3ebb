/*
 * Lets the user pick one of the seven formula modes that computeResult handles (permutations,
 * combinations and five lottery-odds variants), shows the matching symbol image and two to four
 * integer inputs, and prints the result. onCreateView must run first: it checks the layout, stores
 * rootLayout and wires the spinner, swipe-to-refresh and two buttons, and every other method
 * reaches its views through rootLayout. applyMode stores selectedMode, resets and reveals the
 * inputs and calls calculate, which parses the four fields and shows what computeResult returns.
 * btn_option edits the focused input from an on-screen keypad, and showStatus writes messages to a
 * separate status label.
 */
package com.telmerex.www.lottonumbers.ui;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.Locale;

import unnamed.ErrorLogger;
import unnamed.CesdLottoDatabase;
import unnamed.ProbablityClickListener;
import unnamed.ProbablityViewModel;
import unnamed.RefreshListener;
import unnamed.SpinnerSelectListener;
import unnamed.ViewFinder;

public class Probablity extends Fragment {

    /**
     * Spinner entries, loaded from a string array in onCreateView; their order fixes which
     * position each formula has in the spinner.
     */
    public String[] equationNames = new String[0];
    public Spinner dataSpinner;
    public AppCompatActivity activity;
    public Resources resources;
    public SwipeRefreshLayout rootLayout;
    /**
     * Formula mode 0 to 6 read by calculate; it stays null until applyMode sets it.
     */
    public Integer selectedMode;
    /**
     * Scratch references reused by several methods, so their values between calls mean nothing
     * beyond the last lookup.
     */
    public EditText currentEdit;
    public TextView currentLabel;
    /**
     * Name of the drawable applyMode last placed in the symbol image, kept in step with that
     * image.
     */
    public String imageName = "";
    /**
     * Looked up inside rootLayout by its own id and used to stop the refresh indicator after each
     * calculation.
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * Obtains the fragment-scoped view model through the same key format ViewModelProvider uses
     * for its default key, so the instance survives configuration changes.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory());
        Class<ProbablityViewModel> modelClass = ProbablityViewModel.class;
        String className = modelClass.getCanonicalName();
        // A class with no canonical name cannot form the key, so the error is reported and no view
        // model is obtained.
        if (className == null) {
            ErrorLogger.reportInvalidArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        ProbablityViewModel viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className), modelClass);
    }

    /**
     * Inflates the layout, and only if every required view is present does it store the root and
     * wire the listeners; otherwise it reports the first missing id and returns null.
     */
    @Override
    public final View onCreateView( LayoutInflater inflater,
                                    ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_probablity, container, false);

        // every view the layout must contain has to be present
        int missingId;
        // The chain stops at the first absent id, so only that one is reported even if several are
        // missing.
        if (ViewFinder.findChildViewById(view, R.id.btn_info) == null) {
            missingId = R.id.btn_info;
        } else if (ViewFinder.findChildViewById(view, R.id.btnresults) == null) {
            missingId = R.id.btnresults;
        } else if (ViewFinder.findChildViewById(view, R.id.ed_equ_0) == null) {
            missingId = R.id.ed_equ_0;
        } else if (ViewFinder.findChildViewById(view, R.id.ed_equ_1) == null) {
            missingId = R.id.ed_equ_1;
        } else if (ViewFinder.findChildViewById(view, R.id.ed_equ_2) == null) {
            missingId = R.id.ed_equ_2;
        } else if (ViewFinder.findChildViewById(view, R.id.ed_equ_3) == null) {
            missingId = R.id.ed_equ_3;
        } else if (ViewFinder.findChildViewById(view, R.id.imageView) == null) {
            missingId = R.id.imageView;
        } else if (ViewFinder.findChildViewById(view, R.id.lb_shard) == null) {
            missingId = R.id.lb_shard;
        } else if (ViewFinder.findChildViewById(view, R.id.row_txt_res) == null) {
            missingId = R.id.row_txt_res;
        } else if (ViewFinder.findChildViewById(view, R.id.row_txt_resc) == null) {
            missingId = R.id.row_txt_resc;
        } else if (ViewFinder.findChildViewById(view, R.id.row_txts_box) == null) {
            missingId = R.id.row_txts_box;
        } else if (ViewFinder.findChildViewById(view, R.id.row_txts_box1) == null) {
            missingId = R.id.row_txts_box1;
        } else if (ViewFinder.findChildViewById(view, R.id.row_txts_box2) == null) {
            missingId = R.id.row_txts_box2;
        } else if (ViewFinder.findChildViewById(view, R.id.row_txts_box3) == null) {
            missingId = R.id.row_txts_box3;
        } else if (ViewFinder.findChildViewById(view, R.id.spn_spendataselect) == null) {
            missingId = R.id.spn_spendataselect;
        } else {
            // The layout root must be a SwipeRefreshLayout, or this cast throws before the
            // remaining views are checked.
            SwipeRefreshLayout layout = (SwipeRefreshLayout) view;
            if (ViewFinder.findChildViewById(view, R.id.tbl_app_brain) == null) {
                missingId = R.id.tbl_app_brain;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_equs_select) == null) {
                missingId = R.id.tbl_equs_select;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_keys) == null) {
                missingId = R.id.tbl_keys;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_results_calc) == null) {
                missingId = R.id.tbl_results_calc;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_results_display) == null) {
                missingId = R.id.tbl_results_display;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_row_equs_select) == null) {
                missingId = R.id.tbl_row_equs_select;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_row_numbers) == null) {
                missingId = R.id.tbl_row_numbers;
            } else if (ViewFinder.findChildViewById(view, R.id.tbl_txts_boxes) == null) {
                missingId = R.id.tbl_txts_boxes;
            } else if (ViewFinder.findChildViewById(view, R.id.txt_equ_0) == null) {
                missingId = R.id.txt_equ_0;
            } else if (ViewFinder.findChildViewById(view, R.id.txt_equ_1) == null) {
                missingId = R.id.txt_equ_1;
            } else if (ViewFinder.findChildViewById(view, R.id.txt_equ_2) == null) {
                missingId = R.id.txt_equ_2;
            } else if (ViewFinder.findChildViewById(view, R.id.txt_equ_3) == null) {
                missingId = R.id.txt_equ_3;
            } else if (ViewFinder.findChildViewById(view, R.id.txt_issuem) == null) {
                missingId = R.id.txt_issuem;
            } else if (ViewFinder.findChildViewById(view, R.id.txt_res) == null) {
                missingId = R.id.txt_res;
            } else if (ViewFinder.findChildViewById(view, R.id.vscroll) == null) {
                missingId = R.id.vscroll;
            } else {
                // Must be set before showStatus and the lookups below, all of which search inside
                // rootLayout.
                rootLayout = layout;

                // requireActivity throws if the fragment is not attached to an activity.
                activity = (AppCompatActivity) requireActivity();

                CesdLottoDatabase lottoDb = new CesdLottoDatabase(activity);
                resources = getResources();

                dataSpinner = rootLayout.findViewById(R.id.spn_spendataselect);
                equationNames = resources.getStringArray(R.array.equs_view);

                // Clears the status label; this works only because rootLayout has just been
                // assigned.
                showStatus("");

                // The same layout serves both the closed spinner and its drop-down rows.
                ArrayAdapter<String> equAdapter = new ArrayAdapter<String>(activity,
                        R.layout.spinner_txt_1, equationNames);
                equAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
                dataSpinner.setAdapter(equAdapter);

                // The listener receives this fragment so that selection changes can be handled
                // against its state.
                dataSpinner.setOnItemSelectedListener(new SpinnerSelectListener(5, this));

                refreshLayout = rootLayout.findViewById(R.id.swipeRefresh);
                // The refresh indicator cycles through these four colors while spinning.
                refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
                refreshLayout.setOnRefreshListener(new RefreshListener(4, this));

                Button btninfo = rootLayout.findViewById(R.id.btn_info);
                // Both buttons share one listener class and are told apart by the integer passed
                // with this fragment: 0 for info, 1 for results.
                btninfo.setOnClickListener(new ProbablityClickListener(this, 0));

                Button btnresults = rootLayout.findViewById(R.id.btnresults);
                btnresults.setOnClickListener(new ProbablityClickListener(this, 1));

                // Returned only after every check passed and every listener is in place.
                return rootLayout;
            }
        }
        // Names the missing view by its resource name, and null is returned in place of a view.
        ErrorLogger.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Static so a listener holding the fragment can switch its mode; any exception while setting
     * up the views ends in one fixed status message and no result.
     */
    public static void applyMode(Probablity fragment, Integer mode) {
        try {
            // Hides all four labels and inputs and refills the inputs with 1, 2, 3 and 4 before
            // the chosen mode reveals its subset.
            fragment.resetViews();
            fragment.selectedMode = mode;

            // The symbol image shows the formula for the chosen mode.
            ImageView imgSym = fragment.rootLayout.findViewById(R.id.imageView);

            // Modes 0 and 1 show n and r; modes 2 to 4 add b; modes 5 and 6 add p as well. Hidden
            // inputs keep their reset values and are still read by calculate, but only the modes
            // that use a field let it affect the result.
            switch (mode) {
                case 0:
                case 1:
                    if (mode == 0) {
                        imgSym.setImageResource(R.drawable.permuts);
                        fragment.imageName = "permuts";
                    } else {
                        imgSym.setImageResource(R.drawable.combins);
                        fragment.imageName = "combins";
                    }

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_0);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_n));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_1);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_r));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_0);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_1);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    break;

                // Mode 2 has its own image but the same three inputs as modes 3 and 4.
                case 2:
                    imgSym.setImageResource(R.drawable.lottogenpng);
                    fragment.imageName = "lottogenpng";

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_0);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_n));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_1);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_r));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_2);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_b));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_0);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_1);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_2);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    break;

                case 3:
                case 4:
                    if (mode == 3) {
                        imgSym.setImageResource(R.drawable.lottoonesln);
                        fragment.imageName = "lottoonesln";
                    } else {
                        imgSym.setImageResource(R.drawable.lottotwogen);
                        fragment.imageName = "lottotwogen";
                    }

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_0);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_n));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_1);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_r));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_2);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_b));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_0);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_1);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_2);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    break;

                // Modes 5 and 6 are the only ones that show the fourth input, p.
                case 5:
                case 6:
                    if (mode == 5) {
                        imgSym.setImageResource(R.drawable.lottothreegen);
                        fragment.imageName = "lottothreegen";
                    } else {
                        imgSym.setImageResource(R.drawable.lottofourgen);
                        fragment.imageName = "lottofourgen";
                    }

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_0);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_n));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_1);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_r));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_2);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_b));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentLabel = fragment.rootLayout.findViewById(R.id.txt_equ_3);
                    fragment.currentLabel.setText(fragment.getResources().getString(R.string.lb_p));
                    fragment.currentLabel.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_0);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_1);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_2);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    fragment.currentEdit = fragment.rootLayout.findViewById(R.id.ed_equ_3);
                    fragment.currentEdit.setVisibility(View.VISIBLE);

                    break;

                // An unknown mode leaves every input hidden and still calls calculate, which then
                // shows just the result prefix.
                default:
                    break;
            }

            // Recomputes straight away with the reset values, so for mode 0 the default n = 1 and
            // r = 2 give r > n and show a result of 0.
            fragment.calculate();
        } catch (Exception ex) {
            fragment.showStatus("Error :" + ("Setting" +
                    "up values," +
                    "Restart App"));
        }
    }

    /**
     * Reads the four inputs, hands them to computeResult with selectedMode and puts the text in
     * the result label; the refresh indicator is stopped on success and on failure.
     */
    public final void calculate() {
        try {
            showStatus("");
            // An empty or absent input counts as 0.
            long n = 0;
            currentEdit = rootLayout.findViewById(R.id.ed_equ_0);
            if (currentEdit != null && currentEdit.getText() != null && !currentEdit.getText().toString().equals("")) {
                // Text the keypad allows, such as "1.5", "1,000" or "-" on its own, or a number
                // beyond the int range, makes parseInt throw; the catch below turns that into a
                // status message.
                n = Integer.parseInt(currentEdit.getText().toString());
            }

            long r = 0;
            currentEdit = rootLayout.findViewById(R.id.ed_equ_1);
            if (currentEdit != null && currentEdit.getText() != null && !currentEdit.getText().toString().equals("")) {
                r = Integer.parseInt(currentEdit.getText().toString());
            }

            long b = 0;
            currentEdit = rootLayout.findViewById(R.id.ed_equ_2);
            if (currentEdit != null && currentEdit.getText() != null && !currentEdit.getText().toString().equals("")) {
                b = Integer.parseInt(currentEdit.getText().toString());
            }

            long p = 0;
            currentEdit = rootLayout.findViewById(R.id.ed_equ_3);
            if (currentEdit != null && currentEdit.getText() != null && !currentEdit.getText().toString().equals("")) {
                p = Integer.parseInt(currentEdit.getText().toString());
            }

            currentLabel = rootLayout.findViewById(R.id.txt_res);
            // selectedMode is unboxed to int here, so if no mode has been applied yet the call
            // throws and the catch reports it.
            currentLabel.setText(computeResult(selectedMode, n, r, b, p));

            refreshLayout.setRefreshing(false);
        } catch (RuntimeException ex) {
            // The indicator is stopped before the message so a failed refresh does not keep
            // spinning.
            refreshLayout.setRefreshing(false);
            showStatus("Error : " + ex.getMessage());
        }
    }

    /**
     * Computes the result for the given mode from double copies of the inputs and returns it
     * prefixed with "Result: ". Each factorial loop runs as many times as its bound, so the time
     * grows with the size of the inputs. The format "%,6.0f" rounds to a whole number with comma
     * grouping and a width of at least six; Locale.ENGLISH keeps the commas on any device locale.
     */
    public final String computeResult(int _selectedMode, double _n, double _r, double _b, double _p) {
        String result = "";
        double pb = 0;

        // long counters cannot wrap below a bound as large as an int holds
        long n = 1, r = 1, b = 1, i = 1;
        double fact1, fact2;

        try {
            double sub1, sub2, sub3, sub4, sub7;
            double dx1, dx2, dx3, dx4, dx5, dx6, dx7;
            showStatus("");

            switch (_selectedMode) {
                case 0:
                    pb = 0;

                    // n!/(n-r)!
                    sub1 = _n - _r;
                    fact1 = 1.0;

                    n = 1;
                    // Every loop of this shape builds k! for its bound k as a double product. A
                    // bound of zero or below leaves the product at 1, so r greater than n counts
                    // as (n - r)! = 1; modes 0 and 1 then show 0, as r of n cannot be picked.
                    // Doubles hold factorials only up to 170!; from 171 on the product is Infinity
                    // and the quotients become NaN or 0.
                    while (n <= sub1) {
                        fact1 *= n;
                        ++n;
                    }

                    fact2 = 1.0;
                    r = 1;
                    while (r <= _n) {
                        fact2 *= r;
                        ++r;
                    }

                    // For n = 5, r = 2: fact1 = 3! = 6, fact2 = 5! = 120, pb = 20, shown as
                    // "Permutations :     20".
                    pb = _r > _n ? 0 : fact2 / fact1;

                    result = "Permutations : " + String.format(Locale.ENGLISH,
                            "%,6.0f", pb);

                    break;

                case 1:
                    pb = 0;
                    // n!/((n-r)! * r!)
                    sub1 = _n - _r;
                    sub2 = 1.0;
                    sub3 = 1.0;
                    sub4 = 1.0;

                    n = 1;
                    while (n <= sub1) {
                        sub2 *= n;
                        ++n;
                    }

                    sub3 = 1.0;
                    n = 1;
                    while (n <= _n) {
                        sub3 *= n;
                        ++n;
                    }

                    i = 1;
                    while (i <= _r) {
                        sub4 *= i;
                        ++i;
                    }

                    // For n = 5, r = 2: sub3 = 120, sub2 = 3! = 6, sub4 = 2! = 2, pb = 120 / 12 =
                    // 10.
                    pb = _r > _n ? 0 : sub3 / (sub2 * sub4);

                    result = "Combinations : " + String.format(Locale.ENGLISH, "%,6.0f", pb);
                    break;

                // Modes 2 to 6 share the factorials r!, b!, (r-b)!, (n-r)! and (n-2r+b)! plus n!,
                // and each divides n!/(r!(n-r)!) by a product of counts to give odds of one in pb.
                case 2:

                    // With b greater than r, sub1 is negative and its factorial loops leave the
                    // product at 1.
                    sub1 = _r - _b;
                    sub2 = _n - _r;
                    sub3 = sub2 - sub1;
                    sub4 = 1.0;
                    n = 1;

                    // step 1 - n!
                    while (n <= _n) {
                        sub4 *= n;
                        n += 1;
                    }

                    // step 2
                    dx1 = 1.0;
                    r = 1;
                    while (r <= _r) {
                        dx1 *= r;
                        r += 1;
                    }

                    dx2 = 1.0;
                    b = 1;
                    while (b <= _b) {
                        dx2 *= b;
                        b += 1;
                    }

                    dx3 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx3 *= r;
                        r += 1;
                    }

                    //step 3
                    dx4 = 1.0;
                    n = 1;
                    while (n <= sub2) {
                        dx4 *= n;
                        n += 1;
                    }

                    dx5 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx5 *= r;
                        r += 1;
                    }

                    dx6 = 1.0;
                    i = 1;
                    while (i <= sub3) {
                        dx6 *= i;
                        i += 1;
                    }

                    // pb = C(n,r) / (C(r,b) * C(n-r,r-b)), the chance of matching exactly b of r
                    // drawn numbers out of n. For n = 49, r = 6, b = 6: sub1 = 0 and both C terms
                    // are 1, so pb = C(49,6) = 13,983,816.
                    pb = 1.0 / ((dx1 / (dx2 * dx3)) * (dx4 / (dx5 * dx6)) / (sub4 / (dx1 * dx4)));

                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", pb);

                    break;

                case 3:

                    sub1 = _r - _b;
                    sub2 = _n - _r;
                    sub3 = sub2 - sub1;
                    sub4 = 1.0;
                    n = 1;

                    // step 1 - n!
                    while (n <= _n) {
                        sub4 *= n;
                        n += 1;
                    }

                    // step 2
                    dx1 = 1.0;
                    r = 1;
                    while (r <= _r) {
                        dx1 *= r;
                        r += 1;
                    }

                    dx2 = 1.0;
                    b = 1;
                    while (b <= _b) {
                        dx2 *= b;
                        b += 1;
                    }

                    dx3 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx3 *= r;
                        r += 1;
                    }

                    //step 3
                    dx4 = 1.0;
                    n = 1;
                    while (n <= sub2) {
                        dx4 *= n;
                        n += 1;
                    }

                    dx5 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx5 *= r;
                        r += 1;
                    }

                    dx6 = 1.0;
                    i = 1;
                    while (i <= sub3) {
                        dx6 *= i;

                        i += 1;
                    }

                    // Mode 3 also multiplies the denominator by sub1/sub2 = (r-b)/(n-r). For n =
                    // 49, r = 6, b = 5 the product is 6 * 43 * (1/43) = 6, so pb = 13,983,816 / 6
                    // = 2,330,636. With b = r the factor is 0, the division by zero in doubles
                    // gives Infinity, and that word is what gets formatted.
                    pb = 1.0 / ((sub1 / sub2) * (dx1 / (dx2 * dx3)) * (dx4 / (dx5 * dx6)) / (sub4 / (dx1 * dx4)));

                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", pb);

                    break;

                case 4:
                    sub1 = _r - _b;
                    sub2 = _n - _r;
                    sub3 = sub2 - sub1;
                    // sub4 works out to n - 2r + b, the same value as sub3.
                    sub4 = sub2 - _r + _b;
                    dx7 = 1.0;
                    n = 1;
                    // step 1 - n!
                    while (n <= _n) {
                        dx7 *= n;
                        n += 1;
                    }
                    // step 2
                    dx1 = 1.0;
                    r = 1;
                    while (r <= _r) {
                        dx1 *= r;
                        r += 1;
                    }

                    dx2 = 1.0;
                    b = 1;
                    while (b <= _b) {
                        dx2 *= b;
                        b += 1;
                    }

                    dx3 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx3 *= r;
                        r += 1;
                    }

                    //step 3
                    dx4 = 1.0;
                    n = 1;
                    while (n <= sub2) {
                        dx4 *= n;
                        n += 1;
                    }

                    dx5 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx5 *= r;
                        r += 1;
                    }

                    i = 1;
                    dx6 = 1.0;
                    while (i <= sub3) {
                        dx6 *= i;
                        i += 1;
                    }

                    // Mode 4 multiplies the denominator by (n-2r+b)/(n-r). For n = 49, r = 6, b =
                    // 5 that is 6 * 43 * 42/43 = 252, so pb = 13,983,816 / 252, about 55,491.33,
                    // shown as "55,491".
                    pb = 1.0 / ((sub4 / sub2) * (dx1 / (dx2 * dx3)) * (dx4 / (dx5 * dx6)) / (dx7 / (dx1 * dx4)));

                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", pb);

                    break;

                case 5:
                    sub1 = _r - _b;
                    sub2 = _n - _r;
                    sub3 = sub2 - sub1;
                    // With p = 0 this is Infinity in doubles, which drives pb to 0 without
                    // throwing.
                    sub7 = 1 / _p;
                    sub4 = 1.0;
                    n = 1;
                    // step 1 - n!
                    while (n <= _n) {
                        sub4 *= n;
                        n +=  1;
                    }
                    // step 2
                    dx1 = 1.0;
                    r = 1;
                    while (r <= _r) {
                        dx1 *= r;
                        r += 1;
                    }

                    dx2 = 1.0;
                    b = 1;
                    while (b <= _b) {
                        dx2 *= b;
                        b += 1;
                    }

                    dx3 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx3 *= r;
                        r += 1;
                    }

                    //step 3
                    dx4 = 1.0;
                    n = 1;
                    while (n <= sub2) {
                        dx4 *= n;
                        n += 1;
                    }

                    dx5 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx5 *= r;
                        r += 1;
                    }

                    dx6 = 1.0;
                    i = 1;
                    while (i <= sub3) {
                        dx6 *= i;
                        i += 1;
                    }

                    // Dividing by 1/p multiplies the base odds by p: n = 49, r = 6, b = 6, p = 10
                    // gives 139,838,160.
                    pb = 1.0 / (sub7 * (dx1 / (dx2 * dx3)) * (dx4 / (dx5 * dx6)) / (sub4 / (dx1 * dx4)));

                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", pb);

                    break;
                case 6:

                    sub1 = _r - _b;
                    sub2 = _n - _r;
                    sub3 = sub2 - sub1;
                    // With p = 1 this factor is 0 and pb becomes Infinity; with p = 0 it is an
                    // infinite quotient and pb becomes 0.
                    sub7 = (_p - 1) / _p;
                    // n!
                    sub4 = 1.0;
                    n = 1;
                    while (n <= _n) {
                        sub4 *= n;
                        n += 1;
                    }
                    // step 2
                    dx1 = 1.0;
                    r = 1;
                    while (r <= _r) {
                        dx1 *= r;
                        r += 1;
                    }

                    dx2 = 1.0;
                    b = 1;
                    while (b <= _b) {
                        dx2 *= b;
                        b += 1;
                    }

                    dx3 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx3 *= r;
                        r += 1;
                    }
                    // step 3
                    dx4 = 1.0;
                    n = 1;
                    while (n <= sub2) {
                        dx4 *= n;
                        n += 1;
                    }
                    dx5 = 1.0;
                    r = 1;
                    while (r <= sub1) {
                        dx5 *= r;
                        r += 1;
                    }

                    dx6 = 1.0;
                    i = 1;
                    while (i <= sub3) {
                        dx6 *= i;
                        i += 1;
                    }

                    // Dividing by (p-1)/p scales the base odds by p/(p-1): n = 49, r = 6, b = 6, p
                    // = 10 gives about 15,537,573.33, shown as "15,537,573".
                    pb = 1.0 / (sub7 * (dx1 / (dx2 * dx3)) * (dx4 / (dx5 * dx6)) / (sub4 / (dx1 * dx4)));

                    result = "Probability ~ " + String.format(Locale.ENGLISH, "%,6.0f", pb);
                    break;

                // An unknown mode leaves result empty, so only "Result: " is returned.
                default:
                    break;
            }

            result = "Result: " + result;
            return result;
        } catch (Exception ex) {
            showStatus(("Error" +
                    ":") +
                    ex.getMessage());

            return result;
        }
    }

    /**
     * Needs rootLayout, so it works only after onCreateView has succeeded.
     */
    public final void showStatus(String status) {
        TextView txtShard = rootLayout.findViewById(R.id.lb_shard);
        txtShard.setText(status);
    }

    /**
     * Hides every label and input and puts 1, 2, 3 and 4 into the inputs, so a mode switch always
     * starts from the same values.
     */
    public final void resetViews() {
        currentLabel = rootLayout.findViewById(R.id.txt_equ_0);
        currentLabel.setText("");
        currentLabel.setVisibility(View.GONE);

        currentLabel = rootLayout.findViewById(R.id.txt_equ_1);
        currentLabel.setText("");
        currentLabel.setVisibility(View.GONE);

        currentLabel = rootLayout.findViewById(R.id.txt_equ_2);
        currentLabel.setText("");
        currentLabel.setVisibility(View.GONE);

        currentLabel = rootLayout.findViewById(R.id.txt_equ_3);
        currentLabel.setText("");
        currentLabel.setVisibility(View.GONE);

        currentEdit = rootLayout.findViewById(R.id.ed_equ_0);
        currentEdit.setText("1");
        currentEdit.setVisibility(View.GONE);

        currentEdit = rootLayout.findViewById(R.id.ed_equ_1);
        currentEdit.setText("2");
        currentEdit.setVisibility(View.GONE);

        currentEdit = rootLayout.findViewById(R.id.ed_equ_2);
        currentEdit.setText("3");
        currentEdit.setVisibility(View.GONE);

        currentEdit = rootLayout.findViewById(R.id.ed_equ_3);
        currentEdit.setText("4");
        currentEdit.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked view's tag string. Every editing path finds the focused TableRow
     * inside the inputs table, then the row's focused child, and acts only if that child is an
     * EditText that can be found again by its tag. Tags that match no case do nothing, and any
     * exception, such as a view with no tag, ends up in the status label.
     */
    public void btn_option(android.view.View view) {
        try {
            String tag = view.getTag().toString();
            String[] tags;
            View childView;
            // The keypad edits only inputs that sit in rows of this table.
            TableLayout tbl = rootLayout.findViewById(R.id.tbl_txts_boxes);
            EditText edtCurrent;
            int start;
            int length;
            String selected;
            String rest;
            switch (tag) {
                case "btn_calculate":
                    calculate();
                    break;

                case "btn_clearln":
                    // getFocusedChild returns the direct child that holds focus, here a row, so
                    // the focused input is found one level further down.
                    childView = tbl.getFocusedChild();
                    if (childView instanceof TableRow) {
                        // Rows and inputs need non-null tags, since each step looks the view up
                        // again by its tag.
                        childView = tbl.findViewWithTag(childView.getTag().toString());
                        childView = ((TableRow) childView).getFocusedChild();

                        if (childView instanceof EditText) {
                            edtCurrent = (EditText) tbl.findViewWithTag(childView.getTag().toString());

                            // Empties the field and puts the cursor back at its start.
                            if (edtCurrent != null) {
                                edtCurrent.setText("");
                                edtCurrent.setSelection(0);
                            }
                        }
                    }
                    break;

                case "btn_back":
                    childView = tbl.getFocusedChild();
                    if (childView instanceof TableRow) {
                        childView = tbl.findViewWithTag(childView.getTag().toString());
                        childView = ((TableRow) childView).getFocusedChild();

                        if (childView instanceof EditText) {
                            edtCurrent = (EditText) tbl.findViewWithTag(childView.getTag().toString());

                            if (edtCurrent != null) {
                                selected = edtCurrent.getText().toString();
                                start = edtCurrent.getSelectionStart();
                                length = edtCurrent.getText().length();

                                if (length > 0) {
                                    // Splits the text at the cursor; for "123" with the cursor at
                                    // 2, selected is "12" and rest is "3".
                                    selected = selected.substring(0, start);
                                    rest = "";

                                    if (length - start > 0) {
                                        rest = edtCurrent.getText().toString().substring(start, length);
                                    }

                                    // With the cursor at 0 nothing precedes it, so nothing is
                                    // deleted; otherwise "12"+"3" becomes "1"+"3" = "13" and the
                                    // cursor moves back one to 1.
                                    if (!selected.isEmpty()) {
                                        selected = selected.substring(0, selected.length() - 1);
                                        selected = selected.concat(rest);
                                        edtCurrent.setText(selected);
                                        edtCurrent.setSelection(start - 1);
                                    }
                                }
                            }
                        }
                    }
                    break;

                case "btn_.":
                case "btn_m":
                case "btn_,":
                case "btn_0":
                case "btn_1":
                case "btn_2":
                case "btn_3":
                case "btn_4":
                case "btn_5":
                case "btn_6":
                case "btn_7":
                case "btn_8":
                case "btn_9":
                    // Splitting "btn_7" at the underscore gives the character to insert in the
                    // second part, "7"; for "btn_." it is ".".
                    tags = tag.split("\\_");
                    childView = tbl.getFocusedChild();

                    if (childView instanceof TableRow) {
                        childView = tbl.findViewWithTag(childView.getTag().toString());
                        childView = ((TableRow) childView).getFocusedChild();

                        if (childView instanceof EditText) {
                            edtCurrent = (EditText) tbl.findViewWithTag(childView.getTag().toString());
                            if (edtCurrent != null) {
                                selected = edtCurrent.getText().toString();
                                start = edtCurrent.getSelectionStart();
                                length = edtCurrent.getText().length();
                                // A second "." or "-" is refused with a message, but "," may
                                // repeat and "-" may go at any position, which later makes
                                // calculate report a parse error.
                                if ((tag.equals("btn_.") && selected.contains(".")) ||
                                        (tag.equals("btn_m") && selected.contains("-"))) {
                                    showStatus("Invalid number entered!. Number can only have 1 . or -");
                                    return;
                                }

                                rest = "";
                                if (length > 0) {
                                    // On an empty field start is 0 and the text is simply the new
                                    // character.
                                    selected = selected.substring(0, start);
                                    if (length - start > 0) {
                                        rest = edtCurrent.getText().toString().substring(start, length);
                                    }
                                }

                                // The minus key's tag does not carry the sign itself, so the
                                // inserted character is replaced with "-".
                                if (tag.equals("btn_m")) {
                                    tags[1] = "-";
                                }

                                // Inserts the character at the cursor: "12" with the cursor at 1
                                // and key 5 gives "1"+"5"+"2" = "152".
                                selected = selected.concat(tags[1]).concat(rest);
                                edtCurrent.setText(selected);
                                // The cursor goes to the end of the whole text, not just after the
                                // inserted character, so "152" leaves it at 3.
                                edtCurrent.setSelection(selected.length());
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            showStatus("Error :" + ex.getMessage());
        }
    }
}
