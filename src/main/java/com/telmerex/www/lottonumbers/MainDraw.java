/*
 * Hosts the app's navigation drawer. onCreate attaches the drawer toggle to the action bar and
 * registers this activity for menu clicks. On a first start it shows HomeFragment. Each drawer
 * choice either swaps a new page fragment into nav_host through showPage or starts a separate
 * activity, and the drawer closes afterwards. Clicks declared in a page's layout reach the
 * activity, so btn_option passes them on to the odds page.
 */
package com.telmerex.www.lottonumbers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.telmerex.lottonumbers.lottonumbersfree.R;
import com.telmerex.www.lottonumbers.ui.Help;
import com.telmerex.www.lottonumbers.ui.Probablity;
import com.telmerex.www.lottonumbers.ui.gallery.GalleryFragment;
import com.telmerex.www.lottonumbers.ui.home.HomeFragment;
import com.telmerex.www.lottonumbers.ui.slideshow.SlideshowFragment;

/**
 * The main drawer: shows the Home page first; the drawer opens the other pages here and the
 * screens that have their own activity.
 */
public class MainDraw extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Kept so onNavigationItemSelected can close it after any choice.
     */
    public DrawerLayout drawer;
    /**
     * Also gets the action bar's home button clicks through onOptionsItemSelected.
     */
    public ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_draw);
        drawer = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.nav_open, R.string.nav_close);
        drawer.addDrawerListener(toggle);
        // Needs a theme with an action bar; otherwise getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState makes the toggle icon match the drawer's open or closed state once it is
        // attached.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // After recreation the fragment manager restores the page that was shown. HomeFragment is
        // added only on a first start, because adding it again would replace the restored page.
        if (savedInstanceState == null) {
            showPage(new HomeFragment());
        }
    }

    public final void showPage(Fragment page) {
        // replace removes whatever page is in nav_host. Nothing is added to the back stack, so
        // Back does not step through earlier pages.
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, page).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the home button first, and anything it does not handle goes to the
        // default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** The odds page's keypad names this handler in its layout, so it is handed on to the page. */
    public void btn_option(View view) {
        // Looks up the page currently in nav_host; any page other than the odds page ignores the
        // click.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.nav_host);
        if (page instanceof Probablity) {
            ((Probablity) page).btn_option(view);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Page items build a new fragment every time, so a page keeps no state between visits.
        switch (item.getItemId()) {
            case R.id.nav_home:
                showPage(new HomeFragment());
                break;
            case R.id.nav_gallery:
                showPage(new GalleryFragment());
                break;
            case R.id.nav_slideshow:
                showPage(new SlideshowFragment());
                break;
            case R.id.nav_probablity:
                showPage(new Probablity());
                break;
            case R.id.nav_usercreate:
                showPage(new com.telmerex.www.lottonumbers.ui.UserCreate());
                break;
            case R.id.nav_help:
                showPage(new Help());
                break;
            case R.id.nav_main:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.nav_sudoku:
                startActivity(new Intent(this, Sudoku.class));
                break;
            case R.id.nav_calcs:
                startActivity(new Intent(this, Calcs.class));
                break;
            case R.id.nav_coins:
                startActivity(new Intent(this, CardsCoinsFlip.class));
                break;
            case R.id.nav_passwords:
                startActivity(new Intent(this, Passwords.class));
                break;
            case R.id.nav_settings:
                startActivity(new Intent(this, Settings.class));
                break;
            default:
                // Any id not listed falls here and starts the UserCreate activity of this package,
                // not the ui.UserCreate page opened by nav_usercreate.
                startActivity(new Intent(this, UserCreate.class));
        }
        // Closed for every item, even when another activity was started.
        drawer.closeDrawers();
        // Returning true marks the item as selected in the drawer.
        return true;
    }
}
