/*
 * Shows every row of the favourites table in a list titled "Favorites". The adapter receives that
 * title through getTitle(), so setTitle must run before the adapter is built.
 */
package com.garrito.englishthoughts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.garrito.englishthoughts.adapter.FavoriteAdapter;
import com.garrito.englishthoughts.database.DatabaseHelper;

/**
 * Lists the saved favourites of tbl_fav, newest first.
 */
public class FavoriteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Favorites");
        ListView listView = new ListView(this);
        listView.setAdapter(new FavoriteAdapter(this, new DatabaseHelper(this).getEntries("tbl_fav"),
                getTitle().toString()));
        setContentView(listView);
    }
}
