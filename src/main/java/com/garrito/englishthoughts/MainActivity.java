/*
 * Starts the app in three steps. First, copyDatabase puts the bundled database asset at the app's
 * database path. Then a two-page pager is built: the author page at position 0 and the general
 * topics page at 1. The copy runs before setContentView, so the database file exists before any
 * page is created. Choosing any options-menu item starts the favourites screen.
 */
package com.garrito.englishthoughts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.garrito.englishthoughts.fragments.AuthorFragment;
import com.garrito.englishthoughts.fragments.GeneralFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The launcher: puts the prebuilt Thoughts.db in place on first start, then shows the Authors
 * and General pages; the options menu opens the favourites.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        copyDatabase();
        setContentView(R.layout.activity_main);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // getItem and getPageTitle map position 0 to the author page and every other
                // position to the general page.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new AuthorFragment() : new GeneralFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Authors" : "General";
            }
        });
    }

    // Copies the asset database to where DatabaseHelper.openDatabase() opens it, once.
    private void copyDatabase() {
        File file = getDatabasePath("Thoughts.db");
        // An existing file is never overwritten, so a changed asset reaches the device only once
        // the app's data is cleared.
        if (file.exists())
            return;
        // The databases directory may not exist yet on a fresh install, and FileOutputStream would
        // fail without it.
        file.getParentFile().mkdirs();
        try (InputStream in = getAssets().open("Thoughts.db");
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream. Because the loop tests for > 0, a 0-byte read
            // would also stop it.
            while ((length = in.read(buffer)) > 0)
                out.write(buffer, 0, length);
        } catch (IOException e) {
            // A failed copy stops startup instead of letting the pages open without their data.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item gets no id because onOptionsItemSelected treats every item the same way.
        menu.add("Favorites");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, FavoriteActivity.class));
        return true;
    }
}
