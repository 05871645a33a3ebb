/*
 * Tests the Settings screen. It shows the stored defaults and saves two edited values with the
 * alter button, and reset brings back the stored reset values. Leaving the screen saves silently,
 * while a decimal default is refused with a message and nothing is written. The assertions read
 * the defaults row back through dbHelper, split on "|".
 */
package com.telmerex.www.lottonumbers;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static String text(Settings s, int id) {
        return ((TextView) s.findViewById(id)).getText().toString();
    }

    @Test
    public void defaultsAreShownSavedAndReset() {
        Settings settings = Screens.start(Settings.class);
        assertEquals("45", text(settings, R.id.ed_num_lowmax));
        // These are the values prepareDatabase stores.
        assertEquals("18", text(settings, R.id.ed_tough));

        ((EditText) settings.findViewById(R.id.ed_num_lowmax)).setText("30");
        ((EditText) settings.findViewById(R.id.ed_tough)).setText("25");
        // This one button stores both edited fields.
        settings.findViewById(R.id.btn_alter_tough).performClick();
        String[] row = settings.dbHelper.queryRows(16, "", "tbl_numberdefaults", 0).get(0).toString().split("\\|");
        // The second field of the defaults row holds the low maximum just typed.
        assertEquals("30", row[1]);
        // The suotough row now carries 25, with its other values unchanged.
        assertEquals("[suotough^25^18^6]", settings.dbHelper.queryRows(13, " where settingname = 'suotough'", "", 0).toString());

        // reset shows the stored reset values
        settings.findViewById(R.id.btn_reset_values).performClick();
        assertEquals("18", text(settings, R.id.ed_tough));
        assertEquals("50", text(settings, R.id.num_gamemax));
    }

    @Test
    public void leavingTheScreenSavesSilently() {
        ActivityController<Settings> controller = Screens.launch(Settings.class);
        Settings settings = controller.get();
        ((EditText) settings.findViewById(R.id.num_gamemax)).setText("40");
        // Pausing is enough to store the value; no button is pressed.
        controller.pause();
        assertEquals("40", settings.dbHelper.queryRows(16, "", "tbl_numberdefaults", 0).get(0).toString().split("\\|")[7]);
        // a decimal default is refused with a message, and nothing is stored
        controller.resume();
        ((EditText) settings.findViewById(R.id.ed_num_lowmaxdef)).setText("12.5");
        ((EditText) settings.findViewById(R.id.num_gamemax)).setText("45");
        controller.pause();
        // The refusal is shown in lb_shard, not as a toast.
        assertEquals("Error saving data value !", text(settings, R.id.lb_shard));
        assertEquals("40", settings.dbHelper.queryRows(16, "", "tbl_numberdefaults", 0).get(0).toString().split("\\|")[7]);
    }
}
