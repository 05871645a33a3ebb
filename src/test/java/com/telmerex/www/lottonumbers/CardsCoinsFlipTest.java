/*
 * Checks the animation screen: choosing an item on the spinner and refreshing starts that item's
 * frame animation on the image background. It also checks that the dice animation stops by itself
 * within a few seconds, while the coin does not. play chooses by label, idles so the selection
 * listener runs, and returns the drawable now in place.
 */
package com.telmerex.www.lottonumbers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.Spinner;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardsCoinsFlipTest {

    /**
     * If no label matches, the selection stays where it was. The cast fails if the background is
     * not a frame animation.
     */
    private static AnimationDrawable play(CardsCoinsFlip flip, String name) {
        Spinner choice = flip.findViewById(R.id.spn_animate);
        for (int i = 0; i < choice.getCount(); i++) {
            if (choice.getItemAtPosition(i).equals(name)) {
                choice.setSelection(i);
            }
        }
        Screens.idle();
        flip.updateAnimation();
        return (AnimationDrawable) ((ImageView) flip.findViewById(R.id.img_view_vw)).getBackground();
    }

    @Test
    public void aPulledAnimationPlaysAndStopsAfterAFewSeconds() throws Exception {
        CardsCoinsFlip flip = Screens.start(CardsCoinsFlip.class);
        AnimationDrawable dice = play(flip, "Dice");
        assertTrue(dice.isRunning());
        // The deadline is 11 s of real time. Idling every 200 ms lets the posted stop run on the
        // main looper.
        long end = System.currentTimeMillis() + 11000;
        while (dice.isRunning() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            Screens.idle();
        }
        assertFalse(dice.isRunning());
        // the coin keeps turning until the next pull
        AnimationDrawable coin = play(flip, "Coin");
        assertTrue(coin.isRunning());
        AnimationDrawable slots = play(flip, "Slot Machine");
        // Each pull installs a new drawable rather than reusing the running one.
        assertNotSame(coin, slots);
        assertTrue(slots.isRunning());
    }
}
