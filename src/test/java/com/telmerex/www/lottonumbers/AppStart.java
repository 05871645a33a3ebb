/*
 * Launches the app's screens under Robolectric without a device and saves what the final screen
 * draws as a PNG. main runs the single start test through JUnit and turns its outcome into an exit
 * code. start binds the music service, picks either the manifest launcher or a named screen (after
 * running the launcher first), and then follows any chain of screens that finish as they start the
 * next one. Finally it renders the decor view into a bitmap, writes it and tears the screen down.
 */
package com.telmerex.www.lottonumbers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts" the app without a device: Robolectric launches the launcher activity of the manifest
 * (or -Dstart.activity=fully.qualified.Name), follows a launcher that hands on to another screen, and the screen is written as a PNG to -Dstart.out.
 * Not a test (name does not match surefire's patterns); run it with `mvn -q test-compile exec:exec@start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  public static void main(String[] args) {
    // Going through JUnitCore applies the class's Robolectric runner and graphics mode; a plain
    // call to start() would have no Android environment.
    Result r = JUnitCore.runClasses(AppStart.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    // Exit code 0 on success and 1 on any failure, so a build step can react to it.
    System.exit(r.wasSuccessful() ? 0 : 1);
  }

  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    // Sets screen size and density before anything is inflated; -Dstart.qualifiers overrides the
    // default.
    RuntimeEnvironment.setQualifiers(System.getProperty("start.qualifiers", "w411dp-h891dp-xxhdpi"));
    Context ctx = RuntimeEnvironment.getApplication();
    // An empty property means no screen was named, and the launcher itself is shown.
    String name = System.getProperty("start.activity", "");
    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    // The launch intent is needed in both branches: it names the launcher that runs first or
    // alone.
    if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
    // the music service answers a bind with its own binder, as on a device
    MusicService service = Robolectric.setupService(MusicService.class);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(ctx, MusicService.class), service.onBind(null));
    if (name.isEmpty()) {
      name = intent.getComponent().getClassName();
    } else {
      // the launcher prepares what every screen reads before the named screen opens
      Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
      intent = new Intent().setClassName(ctx, name);
    }
    // Class.forName throws if the property names no class on the test classpath.
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
    // Runs the tasks the screen posted during setup, so isFinishing and started activities reflect
    // its start-up work.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // a launcher that finishes after starting the next screen (the splash) hands on to that screen
    Intent next;
    // getNextStartedActivity consumes each started intent, so every pass follows a new hand-off.
    // The loop stops at the first screen that is not finishing, or that started nothing.
    while (c.get().isFinishing() && (next = Shadows.shadowOf(c.get()).getNextStartedActivity()) != null) {
      name = next.getComponent().getClassName();
      cls = (Class<? extends Activity>) Class.forName(name);
      c = Robolectric.buildActivity(cls, next).setup();
      Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    View root = c.get().getWindow().getDecorView();
    // The decor view's size comes from the qualifiers set above; createBitmap rejects a width or
    // height of zero.
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File dir = new File(System.getProperty("start.out", "target/screens"));
    dir.mkdirs();
    // The file is named after the final screen's simple class name, so a rerun overwrites the
    // earlier image.
    File png = new File(dir, cls.getSimpleName() + ".png");
    try (OutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument has no effect here.
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen of " + name + " (" + root.getWidth() + "x" + root.getHeight() + ") -> " + png.getAbsolutePath());
    // Takes the screen through the rest of its lifecycle so it releases what it holds before the
    // process exits.
    c.pause().stop().destroy();
  }
}
