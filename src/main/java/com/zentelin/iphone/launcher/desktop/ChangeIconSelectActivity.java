/*
 * Shows the drawables an installed icon pack names in its appfilter XML in a four-column grid and
 * returns the tapped one. The pack's package and the title come from the "package_name" and
 * "app_name" extras. loadIcons reads the pack's resources through a package context of that
 * package. A tap redraws the icon at the launcher's icon size, puts its flattened bytes under
 * EXTRA_ICON and finishes with RESULT_OK.
 */
package com.zentelin.iphone.launcher.desktop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zentelin.iphone.launcher.ItemInfo;
import com.zentelin.iphone.launcher.Utilities;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** The icons of one icon pack, named in its appfilter resource; a tap returns the icon's PNG. */
public class ChangeIconSelectActivity extends Activity {
    /**
     * Result extra holding the chosen icon as the bytes from ItemInfo.flattenBitmap.
     */
    public static final String EXTRA_ICON = "icon_data";
    private final ArrayList<Drawable> mIcons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("app_name"));
        // Icons are read on the main thread, inside onCreate, before the grid is built.
        loadIcons(getIntent().getStringExtra("package_name"));
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            public int getCount() {
                return mIcons.size();
            }

            public Object getItem(int position) {
                return mIcons.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = new ImageView(ChangeIconSelectActivity.this);
                view.setImageDrawable(mIcons.get(position));
                return view;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Redrawing at the launcher's icon size makes the result size independent of the size
            // of the pack's drawable.
            Bitmap icon = Utilities.createIconBitmap(mIcons.get(position), this);
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ICON, ItemInfo.flattenBitmap(icon)));
            finish();
        });
        setContentView(grid);
    }

    /** The items of the icon pack's appfilter resource, each its component (as the pack writes it) and drawable name. */
    public static List<String[]> readAppFilter(Resources res, String pkg) throws java.io.IOException,
            org.xmlpull.v1.XmlPullParserException {
        List<String[]> items = new ArrayList<>();
        // getIdentifier gives 0 when the pack has no xml/appfilter resource, and the list is then
        // empty.
        int filter = res.getIdentifier("appfilter", "xml", pkg);
        if (filter == 0) {
            return items;
        }
        XmlPullParser parser = res.getXml(filter);
        for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            // Any start tag with a drawable attribute counts, whatever its name; its component is
            // null when the tag has none.
            if (type == XmlPullParser.START_TAG && parser.getAttributeValue(null, "drawable") != null) {
                items.add(new String[] {parser.getAttributeValue(null, "component"), parser.getAttributeValue(null, "drawable")});
            }
        }
        return items;
    }

    private void loadIcons(String pkg) {
        try {
            Context packContext = createPackageContext(pkg, 0);
            Resources res = packContext.getResources();
            // A set, so a drawable named for several components is shown once, in first-seen
            // order.
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (String[] item : readAppFilter(res, pkg)) {
                names.add(item[1]);
            }
            for (String name : names) {
                int id = res.getIdentifier(name, "drawable", pkg);
                // Names with no drawable in the pack are skipped.
                if (id != 0) {
                    mIcons.add(res.getDrawable(id, null));
                }
            }
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException | java.io.IOException
                | org.xmlpull.v1.XmlPullParserException e) {
            // A failure keeps whatever icons were added before it, so the grid may show part of
            // the pack or nothing.
            e.printStackTrace();
        }
    }
}
