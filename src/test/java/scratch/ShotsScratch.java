package scratch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.telmerex.www.lottonumbers.*;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotsScratch {
  static void shot(Activity a, String name) throws Exception {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    View root = a.getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    new File("target/shots").mkdirs();
    try (FileOutputStream out = new FileOutputStream("target/shots/" + name + ".png")) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
  }
  @Test public void all() throws Exception {
    RuntimeEnvironment.setQualifiers("w411dp-h891dp-mdpi");
    new unnamed.CesdLottoDatabase(RuntimeEnvironment.getApplication()).prepareDatabase();
    MusicService svc = Robolectric.setupService(MusicService.class);
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new android.content.ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), new unnamed.LocalBinder(svc));
    Class<?>[] cls = {MainActivity.class, Settings.class, UserCreate.class, Passwords.class, CardsCoinsFlip.class, Calcs.class, Sudoku.class};
    for (Class c : cls) {
      try { Activity a = (Activity) Robolectric.buildActivity(c).setup().get(); shot(a, c.getSimpleName()); System.out.println("OK " + c.getSimpleName()); }
      catch (Throwable t) { System.out.println("FAIL " + c.getSimpleName() + " " + t); t.printStackTrace(); }
    }
    MainDraw d = Robolectric.buildActivity(MainDraw.class).setup().get();
    Fragment[] pages = {new com.telmerex.www.lottonumbers.ui.gallery.GalleryFragment(), new com.telmerex.www.lottonumbers.ui.slideshow.SlideshowFragment(), new com.telmerex.www.lottonumbers.ui.Probablity(), new com.telmerex.www.lottonumbers.ui.UserCreate(), new com.telmerex.www.lottonumbers.ui.Help()};
    for (Fragment f : pages) {
      try { d.showPage(f); shot(d, f.getClass().getSimpleName()); System.out.println("OK " + f.getClass().getSimpleName()); }
      catch (Throwable t) { System.out.println("FAIL " + f.getClass().getSimpleName() + " " + t); t.printStackTrace(); }
    }
  }
}
