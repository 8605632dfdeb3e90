package com.zentelin.iphone.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zentelin.iphone.launcher.setting.data.SettingData;

/** The drawer's column count. */
public class DrawerPrefActivity extends Activity {
    static final Integer[] COLUMNS = {3, 4, 5, 6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, COLUMNS));
        list.setItemChecked(java.util.Arrays.asList(COLUMNS).indexOf(SettingData.getDrawerColumns(this)), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            SettingData.setDrawerColumns(this, COLUMNS[position]);
            setResult(RESULT_OK);
            finish();
        });
        setContentView(list);
    }
}
