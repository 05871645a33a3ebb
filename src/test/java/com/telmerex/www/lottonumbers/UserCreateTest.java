/*
 * Exercises the list editor screen (UserCreate) through its spinner of list names, its editable
 * data field and the methods its buttons call, confirming dialogs with Screens.ok. Tests pick a
 * list, create, save and delete one, try to delete a built-in list, and share one as text, then
 * check the spinner, the data field, the status label or the stored row.
 */
package com.telmerex.www.lottonumbers;

import static com.telmerex.www.lottonumbers.Screens.chosen;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UserCreateTest {
    private UserCreate lists;
    private Spinner names;

    @Before
    public void open() {
        lists = Screens.start(UserCreate.class);
        names = lists.findViewById(R.id.spn_name);
    }

    /**
     * Collects every spinner item as text so tests can look for a name without relying on its
     * position.
     */
    private List<String> shownNames() {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.getCount(); i++) {
            shown.add(names.getItemAtPosition(i).toString());
        }
        return shown;
    }

    private String data() {
        return ((EditText) lists.findViewById(R.id.user_data)).getText().toString();
    }

    /**
     * Runs the looper first so the dialog that the last call opened is the one returned.
     */
    private AlertDialog latest() {
        Screens.idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aChosenListIsShown() {
        names.setSelection(1);
        Screens.idle();
        assertTrue(data(), data().startsWith("A,B,C"));
    }

    @Test
    public void aNewListIsSavedAndThenDeleted() {
        // Null views are passed because the methods are called directly rather than from a click;
        // new_file empties the data field.
        lists.new_file(null);
        assertEquals("", data());
        ((EditText) lists.findViewById(R.id.user_data)).setText("Red,Green,Blue,");
        lists.save_wrapper(null);
        AlertDialog save = latest();
        ((EditText) save.findViewById(R.id.file_name)).setText("Colours");
        ok(save);
        assertTrue(shownNames().contains("Colours"));
        assertEquals("Colours", names.getSelectedItem());
        // The trailing comma typed into the data is not stored: the row reads Red,Green,Blue.
        assertEquals("[Red,Green,Blue]", lists.dbHelper.queryRows(17, " where txtname = 'Colours'", " tbl_userdefined ", 2).toString());

        lists.delete_file(null);
        ok(latest());
        assertFalse(shownNames().contains("Colours"));
    }

    @Test
    public void builtInListsAreKept() {
        // The list selected on opening is built in, so delete shows a message instead of a
        // confirmation, and Numbers stays listed.
        lists.delete_file(null);
        assertEquals("System can not be Deleted!", ((TextView) lists.findViewById(R.id.lb_shard)).getText().toString());
        assertTrue(shownNames().contains("Numbers"));
    }

    @Test
    public void aListIsSharedAsText() {
        names.setSelection(2);
        Screens.idle();
        // email_file asks for confirmation first; the text sent must contain the list's data.
        lists.email_file(null);
        ok(latest());
        Intent send = chosen(lists);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(data()));
    }
}
