/*
 * Plays a frame animation picked from a spinner, with a swipe-to-refresh layout whose spinner is
 * cleared once a run is set up. onCreate loads the animation names, fills the spinner and attaches
 * listeners to both widgets. updateAnimation turns the entry at selectedIndex into a drawable
 * resource name, sometimes adding a random number, then starts that animation on the image view.
 * For most choices it schedules a task on the shared timer after a random delay, and onDestroy
 * cancels that timer. The options menu opens other screens or shows a help dialog.
 */
package com.telmerex.www.lottonumbers;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.lottonumbers.lottonumbersfree.R;

import java.util.Locale;
import java.util.Timer;

import unnamed.SpinnerSelectListener;
import unnamed.AnimationRunnable;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.CesdLottoDatabase;
import unnamed.CancelListener;
import unnamed.RefreshListener;

public class CardsCoinsFlip extends AppCompatActivity {

    /**
     * Index into animateValues that updateAnimation reads. It starts at DEFAULT_INDEX, the first
     * entry, which matches the name onCreate lowercases into currentAnimation. Nothing here checks
     * its range; a bad value is caught in updateAnimation.
     */
    public int selectedIndex = DEFAULT_INDEX;
    public static final int DEFAULT_INDEX = 0;

    /**
     * One timer serves every scheduled task. After onDestroy cancels it, any further schedule call
     * throws IllegalStateException, which updateAnimation's second catch absorbs.
     */
    public final Timer timer = new Timer();
    public Spinner animateSpinner;
    /**
     * Stays empty until onCreate loads the string array, so updateAnimation before that fails on
     * the index and only clears refreshing.
     */
    public String[] animateValues = new String[]{};
    /**
     * Holds the lowercased spinner name, which updateAnimation turns into a drawable name,
     * possibly with a numeric suffix.
     */
    public String currentAnimation;
    public SwipeRefreshLayout refreshLayout;
    public Resources resources;

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_coin, menu);

        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cards_coins_flip);

        resources = getResources();
        animateValues = resources.getStringArray(R.array.animate_values);
        // Locale.US keeps lowercasing the same on every device, so matching against the lowercase
        // case labels in updateAnimation does not depend on the user's language.
        currentAnimation = animateValues[0].toLowerCase(Locale.US);

        animateSpinner = findViewById(R.id.spn_animate);
        // The closed spinner and its drop-down rows share one row layout.
        ArrayAdapter<String> animateAdapter = new ArrayAdapter<>(this, R.layout.spinner_txt_1, animateValues);
        animateAdapter.setDropDownViewResource(R.layout.spinner_txt_1);
        animateSpinner.setAdapter(animateAdapter);

        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_blue_bright, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new RefreshListener(1, this));

        animateSpinner.setOnItemSelectedListener(new SpinnerSelectListener(1, this));
    }

    /**
     * Works in two try blocks: the first resolves the drawable name and the second plays it. Every
     * exit, normal or by exception, clears the refresh spinner.
     */
    public final void updateAnimation() {
        String selectedName;

        try {
            // An index outside animateValues lands in the catch below. selectedName keeps
            // the unmapped name for the stop decision.
            currentAnimation = animateValues[selectedIndex];
            selectedName = currentAnimation;
            currentAnimation =  currentAnimation.toLowerCase(Locale.US);
            if (currentAnimation.equals("none")) {
                // nothing to animate
                refreshLayout.setRefreshing(false);
                return;
            } else {
                // A suffix of 0 leaves the name as it is; any other pick is appended, e.g. "coin"
                // with 7 becomes "coin7", while "coin" with 0 stays "coin".
                int frameSuffix = 0;
                switch (currentAnimation) {
                    case "spin":case "random":case "dice":case "cash":case "slot machine":case "onetoten": {
                        // Drawable names have no spaces: "slot machine" is drawn as "slotmachine".
                        currentAnimation = currentAnimation.replace(" ", "");
                    }break;
                    case "coin": {
                        frameSuffix = CesdLottoDatabase.randomBelow(11);
                    }break;
                    case "prsissors": {
                        frameSuffix = CesdLottoDatabase.randomBelow(5);
                    }break;
                    case "animals": {
                        frameSuffix = CesdLottoDatabase.randomBelow(3);
                        currentAnimation = "animals";
                    }break;
                    // Kings share the plain "cards" base, so a pick of 3 yields "cards3".
                    case "cards-kings": {
                        frameSuffix = CesdLottoDatabase.randomBelow(5);
                        currentAnimation = "cards";
                    }break;
                    case "cards-mix": {
                        frameSuffix = CesdLottoDatabase.randomBelow(5);
                        currentAnimation = "cardsmixs";
                    }break;
                    case "cards-queens": {
                        frameSuffix = CesdLottoDatabase.randomBelow(5);
                        currentAnimation = "cardsqueens";
                    }break;
                    case "cards-aces": {
                        frameSuffix = CesdLottoDatabase.randomBelow(5);
                        currentAnimation = "cardsaces";
                    }break;
                    case "ballerina": {
                        frameSuffix = CesdLottoDatabase.randomBelow(2);
                    }break;
                }
                if (frameSuffix != 0){ // add number to filename for display
                    currentAnimation += frameSuffix;
                }
            }
        } catch (Exception e) {
            refreshLayout.setRefreshing(false);
            return;
        }

        try {
            int timerTime = 5000; // default 5 seconds for animation
            // getIdentifier returns 0 when no drawable has this name. The background is then
            // cleared, getBackground gives null, and anim.start() throws into the catch below.
            ImageView iv = findViewById(R.id.img_view_vw);
            iv.setBackgroundResource(resources.getIdentifier(currentAnimation, "drawable",this.getPackageName()));
            // The cast throws ClassCastException if the drawable is not an animation list; the
            // catch below handles it too.
            AnimationDrawable anim = (AnimationDrawable) iv.getBackground();

            anim.start();
            // Uses selectedName, not currentAnimation, because the latter may carry a suffix or a
            // changed base. Coin and prsissors get no scheduled task and keep running.
            boolean shouldStop = true;
            switch (selectedName.toLowerCase(Locale.US)) {
                case "prsissors": case "coin": {
                    shouldStop = false;
                }break;
            }

            // Sets the delay: picks 0 to 3 give 3000 ms, 4 gives 4000, and 6 to 10 give that many
            // thousand. A pick of 5, or any value not listed, keeps the 5000 default.
            switch (CesdLottoDatabase.randomBelow(11)) {
                case 0:
                case 1:
                case 2:
                case 3: {
                    timerTime = 3000;
                }break;
                case 4: {
                    timerTime = 4000;
                }break;
                case 6: {
                    timerTime = 6000;
                }break;
                case 7: {
                    timerTime = 7000;
                }break;
                case 8: {
                    timerTime = 8000;
                }break;
                case 9: {
                    timerTime = 9000;
                }break;
                case 10: {
                    timerTime = 10000;
                }break;
            }

            if (shouldStop){
                // Schedules an AnimationRunnable for the animation on the timer's background
                // thread after timerTime milliseconds, not on the UI thread.
                timer.schedule(new AnimationRunnable(anim, 0), timerTime);
            }
            // Refreshing is cleared as soon as playback starts; it does not wait for the delay.
            refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each recognised item opens its screen and returns true so the event is marked as
        // consumed.
        int itemId = menuItem.getItemId();

        if (itemId == R.id.action_calcs) {
            Intent intent = new Intent(this, Calcs.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_historyfwd) {
            Intent intent = new Intent(this, UserCreate.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_pwords) {
            Intent intent = new Intent(this, Passwords.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_userdefined) {
            Intent intent = new Intent(this, UserCreate.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_more_apps) {
            Intent intent = new Intent(this, MoreApps.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_coins) {
            Intent intent = new Intent(this, CardsCoinsFlip.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_sudoku) {
            Intent intent = new Intent(this, Sudoku.class);
            startActivity(intent);
            return true;

        } else if (itemId == R.id.action_help) {
            // Builds the help dialog. Any failure while inflating or showing it is reported in a
            // short toast with the exception message, and the item still counts as handled.
            try {
                AlertDialog.Builder dialogInfo = new AlertDialog.Builder(this);
                dialogInfo
                        .setTitle("Help Notes :");
                // Inflated with a null parent because the dialog provides the container.
                final View infoView = getLayoutInflater().inflate(R.layout.view_info, null);
                TextView tv = infoView.findViewById(R.id.txt_inst_details1);
                tv.setText(R.string.lb_coins);

                dialogInfo
                        .setView(infoView)
                        .setPositiveButton("ok", new CancelListener(2));

                dialogInfo.create();
                dialogInfo.show();
            } catch (Exception e) {
                Toast.makeText(this, "Error on Btn Options! Check App file access. Re-start App." + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return true;

        } else if (itemId == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
            return true;

        }
        // Items not matched above go to the superclass, which returns false for those it does not
        // handle.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy() {
        // The timer's thread would otherwise outlive the screen.
        timer.cancel();
        super.onDestroy();
    }

}
