/*
 * The app's one activity. On create it asks DatabaseHelper to create its database, initialises
 * FirebaseConfigHelper, seeds the ad-turn flags from remote config, wires the drawer entries and
 * loads the home screen as the stack's root. A drawer click closes the drawer and pushes the
 * matching screen above the current one. Fragments call back through BaseFragmentCallbacks to open
 * the drawer or to attach a drawer toggle to their toolbar. Back closes an open drawer before the
 * fragment stack handles it.
 */
package com.melvavex.kristianhlabu;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melvavex.kristianhlabu.base.BaseMainFragment;
import com.melvavex.kristianhlabu.fragments.BookmarkFragment;
import com.melvavex.kristianhlabu.fragments.GospelSongsFragment;
import com.melvavex.kristianhlabu.fragments.HomeFragment;
import com.melvavex.kristianhlabu.fragments.RecentFragment;
import com.melvavex.kristianhlabu.fragments.TawngtainaFragment;
import com.melvavex.kristianhlabu.fragments.ThuChhiarInchhawnFragment;
import com.melvavex.kristianhlabu.fragments.ThupuiThenFragment;
import com.melvavex.kristianhlabu.fragments.ThupuiThenListFragment;
import com.melvavex.kristianhlabu.helpers.DatabaseHelper;
import com.melvavex.kristianhlabu.helpers.FirebaseConfigHelper;

import me.yokeyword.fragmentation.SupportActivity;

public class MainActivity extends SupportActivity implements BaseMainFragment.BaseFragmentCallbacks, View.OnClickListener {

    /** Which ad network the next banner, and the next native ad, comes from; they take turns. */
    public static boolean adMobFirst, nativeAdMobFirst;

    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DatabaseHelper.getInstance(this).createDataBase();
        FirebaseConfigHelper.getInstance(this).init();
        // Both flags get the same starting value, so the first banner and the first native ad ask
        // the same network first. The value is read after the helper's init call.
        adMobFirst = nativeAdMobFirst = FirebaseConfigHelper.getFirebaseRemoteConfig(this)
                .getBoolean(FirebaseConfigHelper.KEY_ADMOB_FIRST);

        drawer = findViewById(R.id.drawer_layout);
        // Every id here must exist in activity_main, because a null from findViewById would throw
        // on setOnClickListener.
        for (int id : new int[]{R.id.nav_all_hymns, R.id.nav_topics, R.id.nav_readings, R.id.nav_prayers,
                R.id.nav_bookmarks, R.id.nav_recent, R.id.nav_gospel_songs}) {
            findViewById(id).setOnClickListener(this);
        }

        // Home is the root, so each screen started from the drawer sits above it and Back returns
        // to it.
        loadRootFragment(R.id.fl_container, HomeFragment.newInstance());
    }

    @Override
    public void onClick(View v) {
        // This runs on every click, even for an id that matches no branch below.
        drawer.closeDrawers();
        int id = v.getId();
        if (id == R.id.nav_all_hymns) {
            // Passing false keeps each screen's own toolbar. The home pager passes true for the
            // same fragments. GospelSongsFragment takes no such flag.
            start(ThupuiThenListFragment.newInstance(false));
        } else if (id == R.id.nav_topics) {
            start(ThupuiThenFragment.newInstance(false));
        } else if (id == R.id.nav_readings) {
            start(ThuChhiarInchhawnFragment.newInstance(false));
        } else if (id == R.id.nav_prayers) {
            start(TawngtainaFragment.newInstance(false));
        } else if (id == R.id.nav_bookmarks) {
            start(BookmarkFragment.newInstance(false));
        } else if (id == R.id.nav_recent) {
            start(RecentFragment.newInstance(false));
        } else if (id == R.id.nav_gospel_songs) {
            start(GospelSongsFragment.newInstance());
        }
    }

    @Override
    public void onOpenDrawer() {
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void attachToolbarActivityDrawer(Toolbar toolbar) {
        // Each call adds one more listener to the drawer. syncState makes the toolbar icon match
        // whether the drawer is open now.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.open_drawer, R.string.close_drawer);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void onBackPressedSupport() {
        // Only with the drawer closed does Back reach the fragment stack and pop a screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressedSupport();
        }
    }
}
