/*
 * Shows the text of the "info" extra in a TextView built in code with no layout file. It has 32
 * pixels of padding on each side and text size 18 sp.
 */
package com.garrito.englishthoughts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows an author's "info" text.
 */
public class InfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setPadding(32, 32, 32, 32);
        textView.setTextSize(18);
        textView.setText(getIntent().getStringExtra("info"));
        setContentView(textView);
    }
}
