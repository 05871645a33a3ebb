/*
 * Robolectric tests that open each drawer page through MainDraw's navigation handler, as a menu
 * tap would, then work the page's views and check both the screen and the stored rows. open()
 * selects a drawer item, calls idle() and returns whatever fragment now sits in nav_host, cast to
 * the type the caller assigns it to. view() and text() search the whole activity, so they reach
 * only the page open at that moment. start() builds a new MainDraw before every test.
 */
package com.telmerex.www.lottonumbers.ui;

import static com.telmerex.www.lottonumbers.Screens.chosen;
import static com.telmerex.www.lottonumbers.Screens.idle;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.MainDraw;
import com.telmerex.www.lottonumbers.Screens;
import com.telmerex.www.lottonumbers.ui.gallery.GalleryFragment;
import com.telmerex.www.lottonumbers.ui.slideshow.SlideshowFragment;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each page of the drawer, opened from the drawer as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPagesTest {
    private MainDraw drawer;

    @Before
    public void start() {
        drawer = Screens.start(MainDraw.class);
    }

    /**
     * The cast is unchecked. Asking for the wrong page type fails with a ClassCastException at the
     * caller's assignment, not inside this method.
     */
    private <T extends Fragment> T open(int item) {
        drawer.onNavigationItemSelected(new RoboMenuItem(item));
        // The page is looked up only after idle(), once the work queued by the selection has run.
        idle();
        return (T) drawer.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    private View view(int id) {
        return drawer.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void settingsPageShowsSavesAndResets() {
        GalleryFragment page = open(R.id.nav_gallery);
        assertEquals("45", text(R.id.ed_num_lowmax));
        ((EditText) view(R.id.ed_num_lowmax)).setText("35");
        // btn_alter_tough stores the page's fields. The check reads 35 back from column 1 of the
        // tbl_numberdefaults row, whose columns filter 16 joins with '|'.
        view(R.id.btn_alter_tough).performClick();
        assertEquals("35", page.database.queryRows(16, "", "tbl_numberdefaults", 0).get(0).toString().split("\\|")[1]);
        // After a reset, num_gamemax is expected to show the default 50.
        view(R.id.btn_reset_values).performClick();
        assertEquals("50", text(R.id.num_gamemax));
        // a decimal default is refused before anything is stored
        ((EditText) view(R.id.ed_tough)).setText("30");
        ((EditText) view(R.id.num_gamemaxdef)).setText("7.5");
        view(R.id.btn_alter_tough).performClick();
        assertEquals("Error saving data value !", text(R.id.lb_shard));
        // suotough still holds its seed value 18, although ed_tough now reads 30. This shows that
        // the refused save stored none of the page's fields.
        assertEquals("[18]", page.database.queryRows(20, "", "select valuetxt from tbl_settings where settingname = 'suotough'", 0).toString());
        ((EditText) view(R.id.num_gamemaxdef)).setText("50");
        // leaving the page keeps what it shows
        ((EditText) view(R.id.ed_txtsep)).setText(";");
        // Opening another page leaves the settings page, and the separator typed just before must
        // then be in column 19. num_gamemaxdef was set back to 50 first, so that this save is not
        // refused the way the 7.5 one was.
        open(R.id.nav_help);
        assertEquals(";", page.database.queryRows(16, "", "tbl_numberdefaults", 0).get(0).toString().split("\\|")[19]);
    }

    @Test
    public void passwordsPageGeneratesRemembersAndSendsAFile() throws Exception {
        SlideshowFragment page = open(R.id.nav_slideshow);
        // The passwords page opens with six results already generated.
        assertEquals(6, page.results.size());
        ((CheckBox) view(R.id.chk_nums)).setChecked(true);
        view(R.id.btn_go).performClick();
        // Entry 6 of the page's loaded settings becomes '1' after Go, so ticking the numbers box
        // was stored.
        assertEquals("1", page.loadSettings().get(6));
        view(R.id.btn_email).performClick();
        // btn_email shares a file. The stream URI of the chosen intent points into the lotstats
        // folder through the app's FileProvider.
        Uri uri = chosen(drawer).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().startsWith("content://com.telmerex.lottonumbers.lottonumbersfree.fileprovider/lotstats/passwords_"));
        // The URI's last segment is the file name inside the external lotstats folder, so the
        // shared file can be read straight from disk.
        String file = new String(Files.readAllBytes(new java.io.File(drawer.getExternalFilesDir("/lotstats"), uri.getLastPathSegment()).toPath()));
        assertTrue(file.contains(page.results.get(0)));
    }

    @Test
    public void oddsPageCalculatesFromItsKeypad() {
        Probablity page = open(R.id.nav_probablity);
        ((Spinner) view(R.id.spn_spendataselect)).setSelection(1);
        // idle() lets the spinner selection reach the page before its equation fields are used.
        idle();
        EditText n = (EditText) view(R.id.ed_equ_0);
        // The keypad writes into the focused field, so ed_equ_0 takes focus first. clearln empties
        // it, then 4 and 9 give 49.
        n.requestFocus();
        View keys = view(R.id.tbl_keys);
        keys.findViewWithTag("btn_clearln").performClick();
        keys.findViewWithTag("btn_4").performClick();
        keys.findViewWithTag("btn_9").performClick();
        assertEquals("49", n.getText().toString());
        ((EditText) view(R.id.ed_equ_1)).setText("6");
        view(R.id.btnresults).performClick();
        // 49 choose 6 = 49!/(6!·43!) = 13,983,816. The result text doubles as the failure message.
        assertTrue(text(R.id.txt_res), text(R.id.txt_res).contains("13,983,816"));
        // r of n cannot be picked when r is larger
        ((EditText) view(R.id.ed_equ_1)).setText("50");
        view(R.id.btnresults).performClick();
        // With r = 50 and n = 49 no combination exists, so the count shown is 0.
        assertEquals("Result: Combinations :      0", text(R.id.txt_res));
        AlertDialog help = Screens.click(view(R.id.btn_info));
        assertEquals(drawer.getString(R.string.lb_calcsinst), ((TextView) help.findViewById(R.id.txt_inst_details1)).getText().toString());
    }

    @Test
    public void userListsPageShowsSavesSendsAndDeletes() throws Exception {
        UserCreate page = open(R.id.nav_usercreate);
        ((Spinner) view(R.id.spn_name)).setSelection(1);
        idle();
        // Entry 1 of the name spinner is a built-in list whose data begins with A,B,C.
        assertTrue(text(R.id.user_data).startsWith("A,B,C"));
        view(R.id.btn_delete).performClick();
        assertEquals("System can not be Deleted!", text(R.id.lb_shard));

        view(R.id.btn_new).performClick();
        ((EditText) view(R.id.user_data)).setText("Tom,Ann,Lee");
        view(R.id.btn_save).performClick();
        idle();
        // New then Save appends a list under a generated name starting with User_, so it is the
        // last entry of nameItems.
        int saved = page.nameItems.length - 1;
        assertTrue(page.nameItems[saved].startsWith("User_"));

        ((Spinner) view(R.id.spn_name)).setSelection(saved);
        idle();
        view(R.id.btn_email).performClick();
        Uri uri = chosen(drawer).getParcelableExtra(Intent.EXTRA_STREAM);
        String file = new String(Files.readAllBytes(new java.io.File(drawer.getExternalFilesDir("/lotstats"), uri.getLastPathSegment()).toPath()));
        assertTrue(file, file.contains("Tom,Ann,Lee"));

        view(R.id.btn_delete).performClick();
        ok((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        // Accepting the confirmation leaves three entries, the three lists the database is seeded
        // with.
        assertEquals(3, page.nameItems.length);
    }

    @Test
    public void helpPageShowsTheHelpText() {
        open(R.id.nav_help);
        assertEquals(drawer.getString(R.string.lbhelp), text(R.id.txthelp));
        // Together with the line above, this also fails if the lbhelp resource itself is empty.
        assertFalse(text(R.id.txthelp).isEmpty());
    }
}
