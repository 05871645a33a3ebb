/*
 * Checks that the splash screen stays put when its first-run database copy cannot be done. The
 * test puts a plain file where the databases folder should be, and then expects the splash not to
 * finish and not to start another screen.
 */
package com.telmerex.www.lottonumbers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void aDatabaseThatCannotBeCopiedKeepsTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // a file where the databases folder belongs makes the first-run copy fail
        File folder = context.getDatabasePath("cesdlotto").getParentFile();
        folder.getParentFile().mkdirs();
        // Fails only if the folder exists and cannot be deleted, so the path is free for the file.
        assertFalse(folder.exists() && !folder.delete());
        // A file, not a folder, now sits at the databases path, so nothing can be written below
        // it.
        new File(folder.getPath()).createNewFile();

        splash launcher = Robolectric.buildActivity(splash.class).setup().get();
        assertFalse(launcher.isFinishing());
        // No hand-off: the splash started nothing.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
