/*
 * Drives the Calcs screen through its formula spinner, input fields, keypad, pull-to-refresh and
 * info button, and reads the result line. Each test starts with a freshly prepared database.
 * Results are checked against known values, for example C(49,6) = 13,983,816 and P(5,2) = 20.
 */
package com.telmerex.www.lottonumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalcsTest {
    private Calcs calcs;

    @Before
    public void open() {
        calcs = Screens.start(Calcs.class);
    }

    /**
     * The spinner's selection listener runs through the main looper, so idling is what makes the
     * new formula take effect.
     */
    private void formula(int position) {
        ((Spinner) calcs.findViewById(R.id.spn_spendataselect)).setSelection(position);
        Screens.idle();
    }

    private void type(int field, String value) {
        ((EditText) calcs.findViewById(field)).setText(value);
    }

    private String result() {
        return ((TextView) calcs.findViewById(R.id.txt_res)).getText().toString();
    }

    /**
     * Keypad buttons are looked up by tag inside tbl_keys, not by id.
     */
    private void key(String tag) {
        calcs.findViewById(R.id.tbl_keys).findViewWithTag(tag).performClick();
    }

    @Test
    public void theKeypadEntersValuesAndCalculates() {
        formula(1);
        EditText n = calcs.findViewById(R.id.ed_equ_0);
        n.requestFocus();
        // Clears the line, types 4, 9 and 7, then deletes the last digit with back, leaving 49 in
        // the focused field.
        key("btn_clearln");
        key("btn_4");
        key("btn_9");
        key("btn_7");
        key("btn_back");
        assertEquals("49", n.getText().toString());
        type(R.id.ed_equ_1, "6");
        key("btn_calculate");
        // With n 49 and r 6: 49·48·47·46·45·44 / 6! = 13,983,816.
        assertEquals("Result: Combinations : 13,983,816", result());
    }

    @Test
    public void theFormulasGiveKnownValues() {
        // the seeds, n 1 and r 2: r of n cannot be picked
        formula(1);
        assertEquals("Result: Combinations :      0", result());
        formula(0);
        assertEquals("Result: Permutations :      0", result());
        type(R.id.ed_equ_0, "5");
        type(R.id.ed_equ_1, "2");
        // a pull calculates as well
        SwipeRefreshLayout pull = calcs.findViewById(R.id.swipeRefresh);
        // Calls the refresh listener directly, as a pull gesture would.
        new unnamed.RefreshListener(0, calcs).onRefresh();
        // With n 5 and r 2: 5·4 = 20 permutations.
        assertEquals("Result: Permutations :     20", result());
        // The listener also turns the refresh spinner off.
        assertTrue(!pull.isRefreshing());
        // The third formula takes three inputs; only the presence of the 49-choose-6 figure is
        // checked, not the whole line.
        formula(2);
        type(R.id.ed_equ_0, "49");
        type(R.id.ed_equ_1, "6");
        type(R.id.ed_equ_2, "6");
        calcs.calculate();
        assertTrue(result(), result().contains("13,983,816"));
    }

    @Test
    public void badInputIsReportedAndAnEmptyFieldReadsAsZero() {
        formula(1);
        type(R.id.ed_equ_0, "4.5");
        calcs.calculate();
        // A decimal in an integer field triggers a toast rather than a result.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in input data"));
        type(R.id.ed_equ_0, "");
        type(R.id.ed_equ_1, "");
        calcs.calculate();
        // Both fields read as 0, and C(0,0) = 1.
        assertEquals("Result: Combinations :      1", result());
    }

    @Test
    public void infoShowsTheFormula() {
        formula(1);
        AlertDialog info = Screens.click(calcs.findViewById(R.id.btn_info));
        // The dialog title is the equs_view entry at the selected spinner position.
        assertEquals(calcs.getResources().getStringArray(R.array.equs_view)[1], shadowOf(info).getTitle().toString());
        assertTrue(info.isShowing());
    }
}
