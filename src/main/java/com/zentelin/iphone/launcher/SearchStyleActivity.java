/*
 * Shows a plain list of three labelled search styles and finishes with the picked style key as its
 * result. SearchStyleClickListener starts it for a result.
 */
package com.zentelin.iphone.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.launcher.ios.iphone.R;

/** The three search styles; the chosen one is returned. */
public class SearchStyleActivity extends Activity {
    public static final String EXTRA_STYLE = "search_style";
    /**
     * Keep this order the same as the label array below, because a row's position indexes this
     * array; for example, tapping position 2 returns google_search_style.
     */
    static final String[] STYLES = {"enhanced_search_style", "native_search_style", "google_search_style"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[] {
                getString(R.string.enhanced_search_style), getString(R.string.native_search_style),
                getString(R.string.google_search_style)}));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Backing out without tapping a row leaves the default cancelled result, with no
            // extra.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_STYLE, STYLES[position]));
            finish();
        });
        setContentView(list);
    }
}
