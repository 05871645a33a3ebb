/*
 * Robolectric tests of CesdLottoDatabase on a fresh app. Before every test, firstRun checks that
 * no cesdlotto file exists yet, then prepareDatabase creates it from the seed. The tests read
 * through queryRows, whose first argument is the filter number, the second the where text and the
 * third a table or select. They write through update, delete and executeScript.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CesdLottoDatabaseTest {
    private Context context;
    private CesdLottoDatabase db;

    @Before
    public void firstRun() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The file is absent each time, which shows that Robolectric gives every test new app data
        // and that prepareDatabase takes its first-run path.
        assertFalse(context.getDatabasePath("cesdlotto").exists());
        db = new CesdLottoDatabase(context);
        db.prepareDatabase();
    }

    @Test
    public void firstRunCopiesTheSeedThatIsThenRead() {
        assertTrue(context.getDatabasePath("cesdlotto").exists());
        // Filter 18 reads the stored database version, which is 10 after the first run.
        assertEquals(Arrays.asList("10"), db.queryRows(18, "", "", 0));
        assertEquals(Arrays.asList("Numbers", "Alphabet", "Names"), db.queryRows(17, "", " vwlottouserdef ", 0));
        // the number defaults are read by position: 26 columns, popup at 24, order last
        String[] row = db.queryRows(16, " where gametype = 0", "tbl_numberdefaults", 0).get(0).split("\\|");
        assertEquals(26, row.length);
        assertEquals("45", row[1]);
        assertEquals("0", row[24]);
        assertEquals("0", row[25]);
    }

    @Test
    public void anOldVersionRunsItsUpgradeScript() throws Exception {
        ContentValues values = new ContentValues();
        values.put("dbversion", 1);
        assertTrue(db.update("tbl_dbversion", values, "", null));
        // Closing lets the new instance below reopen the file and find the lowered version 1.
        db.close();
        new CesdLottoDatabase(context).prepareDatabase();
        // The version reads 10 again, so the upgrade script ran.
        assertEquals(Arrays.asList("10"), new CesdLottoDatabase(context).queryRows(18, "", "", 0));
    }

    @Test
    public void queryFiltersAndTheirRowShapes() {
        // 13: name^value^default^id of every setting
        assertTrue(db.queryRows(13, "", "", 0).contains("suotough^18^18^6"));
        // 20 without an order keeps the stored order the radio filters are read in
        assertEquals(Arrays.asList("3", "2", "0", "0", "25"), db.queryRows(20,
                " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                "select valuetxt from tbl_settings ", 0));
        // 27 and 28 take the caller's limit as it is
        assertEquals(Arrays.asList("1^Numbers^"), db.queryRows(27, " limit 1", "select iautoid, txtname from tbl_userdefined", 0));
        assertEquals(Arrays.asList("Numbers"), db.queryRows(28, " limit 1", "select txtname from tbl_userdefined", 0));
        // a filter with no query, or bad SQL, gives an empty list
        assertTrue(db.queryRows(1, "", "", 0).isEmpty());
        assertTrue(db.queryRows(16, " where nosuchcolumn = 1", "tbl_settings", 0).isEmpty());
    }

    @Test
    public void aScriptRunByNameRestoresItsRows() {
        // Rows are removed both with a bound argument and with an inline list and null arguments.
        assertTrue(db.delete("tbl_settings", "settingname = ? ", new String[] {"apaslength"}));
        db.delete("tbl_settings", "settingname in ('bpassqty','culetters','dlletters','elfirst','fsymbols','gnumbers','hduplicates','issequence')", null);
        String where = " where settingname in ('apaslength','bpassqty','culetters','dlletters','elfirst','fsymbols','gnumbers','hduplicates','issequence') order by settingname";
        // All nine settings are gone before the script runs.
        assertTrue(db.queryRows(26, where, "select valuetxt from tbl_settings", 0).isEmpty());
        // The script puts the nine values back, read here in settingname order.
        db.executeScript("sql_probupd");
        assertEquals(Arrays.asList("6", "6", "1", "1", "0", "0", "0", "0", "0"),
                db.queryRows(26, where, "select valuetxt from tbl_settings", 0));
    }
}
