/*
 * Tests the password screen: options set by spinners and checkboxes, passwords made on go, and a
 * message instead of passwords when no letter set is on. It also checks that no character is
 * followed by its successor when sequences are excluded, and that the list is shared through a
 * chooser. Each test opens a fresh screen; the options are stored, which readSettings shows.
 */
package com.telmerex.www.lottonumbers;

import static com.telmerex.www.lottonumbers.Screens.chosen;
import static com.telmerex.www.lottonumbers.Screens.click;
import static com.telmerex.www.lottonumbers.Screens.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {
    private Passwords passwords;

    @Before
    public void open() {
        passwords = Screens.start(Passwords.class);
    }

    private void check(int id, boolean on) {
        ((CheckBox) passwords.findViewById(id)).setChecked(on);
    }

    /**
     * Only an exact label match changes the selection. The idle lets the spinner listener apply
     * the choice.
     */
    private void choose(int spinner, String value) {
        Spinner s = passwords.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (s.getItemAtPosition(i).equals(value)) {
                s.setSelection(i);
            }
        }
        Screens.idle();
    }

    @Test
    public void passwordsFollowTheChosenOptionsWhichAreRemembered() {
        // passwords are made as the screen opens, with the stored options: 6 of length 6
        assertEquals(6, passwords.outputLines.size());
        choose(R.id.spn_length, "10");
        choose(R.id.spn_quant, "4");
        check(R.id.chk_ucase, true);
        check(R.id.chk_lcase, false);
        check(R.id.chk_nums, true);
        check(R.id.chk_lstartcase, true);
        check(R.id.chk_dup, true);
        // Generates with the options set above: length 10, 4 passwords, upper case and digits
        // without lower case.
        passwords.findViewById(R.id.btn_go).performClick();
        assertEquals(4, passwords.outputLines.size());
        for (String password : passwords.outputLines) {
            assertEquals(password, 10, password.length());
            // The first character is a letter, with chk_lstartcase on.
            assertTrue(password, Character.isLetter(password.charAt(0)));
            // No lower case appears, since chk_lcase is off.
            assertTrue(password, password.matches("[A-Z0-9]+"));
            // split("") yields one string per character, so 10 distinct entries means no character
            // repeats, with chk_dup on.
            assertEquals(password, 10, new HashSet<>(Arrays.asList(password.split(""))).size());
        }
        // The stored list starts with the chosen length and count, followed by each checkbox state
        // as "1" or "0".
        assertEquals(Arrays.asList("10", "4", "1", "0", "1", "0", "1", "1", "0"),
                passwords.readSettings());
    }

    @Test
    public void noLetterSetGivesAMessageInsteadOfPasswords() {
        check(R.id.chk_ucase, false);
        check(R.id.chk_lcase, false);
        passwords.generatePasswords();
        // The message replaces the whole list, so outputLines holds just that one line.
        assertEquals(Arrays.asList("One Character set must be selected (i.e. A,a)"), passwords.outputLines);
    }

    @Test
    public void noSequencesLeavesNoConsecutiveCharacters() {
        choose(R.id.spn_length, "16");
        check(R.id.chk_nums, true);
        check(R.id.chk_seq, true);
        passwords.generatePasswords();
        for (String password : passwords.outputLines) {
            for (int i = 1; i < password.length(); i++) {
                // Compares character codes, so "ab" or "34" would fail, while "ba" passes.
                assertFalse(password, password.charAt(i) == password.charAt(i - 1) + 1);
            }
        }
    }

    @Test
    public void theListIsShared() {
        // The email button opens a dialog; confirming it starts a chooser that wraps the share
        // intent.
        ok(click(passwords.findViewById(R.id.btn_email)));
        String text = chosen(passwords).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(passwords.outputLines.get(0)));
    }
}
