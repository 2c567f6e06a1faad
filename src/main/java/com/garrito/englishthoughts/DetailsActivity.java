package com.garrito.englishthoughts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.garrito.englishthoughts.adapter.ThoughtAdapter;
import com.garrito.englishthoughts.database.DatabaseHelper;

/**
 * Lists the thoughts of one author or topic: the rows of "table_nm" whose ref_id is "position",
 * titled with "toolbar".
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("toolbar");
        setTitle(title);
        ListView listView = new ListView(this);
        // A missing "position" extra reads as 0 and is used as the ref_id unchanged; the same
        // title also goes to the adapter.
        listView.setAdapter(new ThoughtAdapter(this, new DatabaseHelper(this).getByRef(
                intent.getStringExtra("table_nm"), intent.getIntExtra("position", 0)), title));
        setContentView(listView);
    }
}
