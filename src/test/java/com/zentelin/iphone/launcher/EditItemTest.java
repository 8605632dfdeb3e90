/*
 * Exercises the dialog that opens on a long press of a desktop item, where the title can be
 * changed and a new icon chosen. Each test starts the launcher with the three registered apps,
 * keeps Mail's icon view, and stores the dialog in a field so helpers can type a name, read the
 * shown icon or open the icon choices. Picked images are fed back by calling onActivityResult
 * directly with request codes 14, 15 and 16 and a PNG written to the cache folder. Outcomes are
 * read from the favorites table, the search index, the icon cache, ChangeIconPreference and
 * process kills.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;

import com.launcher.ios.iphone.R;
import com.launcher.theme.ThemeChooser;
import com.zentelin.iphone.launcher.desktop.ChangeIconPreference;
import com.zentelin.iphone.launcher.desktop.ChangeIconSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditItemTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Launcher launcher;
    private BubbleTextView mail;
    private android.app.Dialog editor;

    @Before
    public void start() {
        TestApps.registerApps();
        launcher = TestApps.startLauncher().get();
        // Child 0 of page 0 is Mail, the first of the registered labels.
        mail = (BubbleTextView) launcher.mWorkspace.getPage(0).getChildAt(0);
    }

    /**
     * The edit dialog is captured right after the long press; edit, shownIcon and chooseIcon all
     * read editor, so this must run first in each test.
     */
    private void longPress(android.view.View view) {
        view.performLongClick();
        editor = TestApps.dialog();
    }

    private void edit(String name) {
        TestApps.find(editor.getWindow().getDecorView(), EditText.class, null).setText(name);
    }

    /**
     * Reads the bitmap the dialog shows; the casts throw ClassCastException if the icon view holds
     * anything but a BitmapDrawable.
     */
    private Bitmap shownIcon() {
        return ((BitmapDrawable) ((android.widget.ImageView) editor.findViewById(R.id.info_icon)).getDrawable()).getBitmap();
    }

    /**
     * A 20 by 20 bitmap of one colour, flattened to bytes by ItemInfo.flattenBitmap, so any pixel
     * tested later has that colour.
     */
    private static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return ItemInfo.flattenBitmap(bitmap);
    }

    /**
     * Writes the bytes into the app's cache folder and returns a file Uri, which the result
     * intents carry as their data.
     */
    private Uri file(String name, byte[] data) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return Uri.fromFile(file);
    }

    /** Opens the icon choices from the edit dialog and picks one. */
    private Intent chooseIcon(String choice) {
        editor.findViewById(R.id.info_icon).performClick();
        TestApps.click(choice);
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void renameADesktopApp() {
        longPress(mail);
        // Confirming without edits must leave Mail's row as it was: no custom icon stored and no
        // ChangeIconPreference entry.
        TestApps.click("Confirm");
        assertEquals(1, TestApps.count("title='Mail' AND iconType=0 AND icon IS NULL"));
        assertNull(ChangeIconPreference.getInstance(context).getValue("com.example.mail", "com.example.mail.Main"));
        longPress(mail);
        edit("Post Office");
        TestApps.click("Confirm");
        assertEquals("Post Office", mail.getText().toString());
        assertEquals(1, TestApps.count("title='Post Office'"));
        // "Post Office" is expected to yield two search keys for the package, the first in sort
        // order being "office".
        Cursor keys = LauncherModel.getDatabase(context).rawQuery(
                "SELECT search_key FROM search_index WHERE package='com.example.mail' ORDER BY search_key", null);
        assertEquals(2, keys.getCount());
        keys.moveToFirst();
        assertEquals("office", keys.getString(0));
        keys.close();
        // Confirming also clears the item being edited.
        assertNull(launcher.mEditItemInfo);
    }

    @Test
    public void applyInDrawerReachesTheDrawerTheCacheAndARestart() {
        // A second shortcut for Mail's component with its own intent and title; it is expected to
        // keep "Compose" even after the drawer option renames the app.
        ShortcutInfo compose = new ShortcutInfo();
        compose.title = "Compose";
        compose.intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:a")).setComponent(TestApps.component("Mail"));
        compose.cellX = 3;
        launcher.addItemView(compose);
        longPress(mail);
        edit("Post");
        // Request 16 delivers an icon as PNG bytes in EXTRA_ICON, the form
        // ChangeIconSelectActivity's result takes.
        launcher.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra(ChangeIconSelectActivity.EXTRA_ICON, png(Color.RED)));
        // Ticking the dialog's checkbox makes the edit reach the drawer entry too, which the
        // cache, preference and restart checks below rely on.
        TestApps.find(editor.getWindow().getDecorView(), CheckBox.class, null).performClick();
        TestApps.click("Confirm");
        ComponentName cn = TestApps.component("Mail");
        assertEquals("Post", launcher.mIconCache.getTitle(cn));
        assertEquals("Compose", ((BubbleTextView) launcher.mWorkspace.getPage(0).getChildAt(3)).getText().toString());
        assertEquals(Color.RED, launcher.mIconCache.getIcon(cn).getPixel(5, 5));
        assertEquals("Post", ChangeIconPreference.getInstance(context).getValue(cn.getPackageName(), cn.getClassName()));
        assertNotNull(ChangeIconPreference.getBmp(cn.getPackageName(), cn.getClassName()));
        // A new launcher instance must still show the new title and red icon at drawer index 2, so
        // both have to come from the stored preference and bitmap, not from the old activity.
        Launcher restarted = TestApps.startLauncher().get();
        AppInfo app = (AppInfo) restarted.mAppsCustomizeContent.getAdapter().getItem(2);
        assertEquals(cn, app.componentName);
        assertEquals("Post", app.title);
        assertEquals(Color.RED, app.iconBitmap.getPixel(5, 5));
    }

    @Test
    public void pictureWithoutCropOrCroppedSquareOrRound() throws IOException {
        longPress(mail);
        // No-crop wraps an ACTION_PICK intent in a chooser; its result on request 14 is shown
        // straight away, scaled to the launcher icon size.
        Intent pick = chooseIcon(context.getString(R.string.crop_picture_no_crop));
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        launcher.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(file("a.png", png(Color.BLUE))));
        assertEquals(Color.BLUE, shownIcon().getPixel(0, 0));
        assertEquals(Utilities.iconSize(context), shownIcon().getWidth());

        String[] choices = {context.getString(R.string.crop_picture_as_square), context.getString(R.string.crop_picture_as_circle)};
        for (int i = 0; i < 2; i++) {
            chooseIcon(choices[i]);
            // With a crop choice the same request 14 result does not set the icon; it starts the
            // crop action with an output target, and only the request 15 result sets it.
            launcher.onActivityResult(14, Activity.RESULT_OK, new Intent().setData(file("b.png", png(Color.GREEN))));
            Intent crop = shadowOf(launcher).getNextStartedActivity();
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            assertNotNull(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            launcher.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(file("c.png", png(Color.GREEN))));
            // The square crop keeps green in the corner; the circle crop is expected to leave
            // pixel (0,0) at 0, fully transparent, since the corner lies outside the round shape.
            assertEquals(i == 0 ? Color.GREEN : 0, shownIcon().getPixel(0, 0));
        }
    }

    @Test
    public void iconPackagesListOwnThemeAndInstalledThemes() {
        // Registers an app answering ThemeChooser.THEME_ACTION so it is listed among the icon
        // packages.
        TestApps.register(TestApps.component("Glass"), "Glass", ThemeChooser.THEME_ACTION);
        longPress(mail);
        chooseIcon(context.getString(R.string.icon_packages));
        TestApps.click("Glass");
        Intent select = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChangeIconSelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals("com.example.glass", select.getStringExtra("package_name"));
        assertEquals("Glass", select.getStringExtra("app_name"));
        // An icon returned from the package is shown in the dialog at once.
        launcher.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra(ChangeIconSelectActivity.EXTRA_ICON, png(Color.YELLOW)));
        assertEquals(Color.YELLOW, shownIcon().getPixel(1, 1));

        chooseIcon(context.getString(R.string.icon_packages));
        // Picking the launcher's own default theme kills the process, but only after a delay,
        // hence the wait.
        TestApps.click(context.getString(R.string.default_theme));
        TestApps.later(300);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void resetDefaultForgetsTheIconAndRestarts() {
        ComponentName cn = TestApps.component("Mail");
        // A stored title and a non-zero iconType give the reset something to undo.
        ChangeIconPreference.getInstance(context).setValue(cn.getPackageName(), cn.getClassName(), "Post");
        LauncherModel.getDatabase(context).execSQL("UPDATE favorites SET iconType=1 WHERE title='Mail'");
        longPress(mail);
        chooseIcon(context.getString(R.string.reset_default));
        assertEquals(1, TestApps.count("title='Mail' AND iconType=0"));
        assertNull(ChangeIconPreference.getInstance(context).getValue(cn.getPackageName(), cn.getClassName()));
        // The records are cleared at once, while the kill is expected only after the delay.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        TestApps.later(300);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void renameAFolder() {
        // Adds a folder row straight into the database; the launcher is started again so it loads
        // the folder as child 3 after the three apps and keeps it in sBgFolders.
        LauncherModel.getDatabase(context).execSQL("INSERT INTO favorites (title, container, screen, cellX, cellY, itemType)"
                + " VALUES ('Tools', -100, 0, 0, 1, 2)");
        launcher = TestApps.startLauncher().get();
        BubbleTextView folder = (BubbleTextView) launcher.mWorkspace.getPage(0).getChildAt(3);
        assertEquals(1, LauncherModel.sBgFolders.size());
        longPress(folder);
        edit("Work");
        TestApps.click("Confirm");
        assertEquals("Work", folder.getText().toString());
        assertEquals(1, TestApps.count("itemType=2 AND title='Work'"));
    }

    @Test
    public void pictureThatDoesNotDecodeKeepsTheIcon() throws IOException {
        // Makes Robolectric refuse to decode data that is not a real image, so the three bytes
        // below fail.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        longPress(mail);
        Bitmap before = shownIcon();
        chooseIcon(context.getString(R.string.crop_picture_as_square));
        // The request 15 result comes without the request 14 step; the bad file must produce the
        // invalid-file toast and leave the very same bitmap object in the dialog.
        launcher.onActivityResult(15, Activity.RESULT_OK, new Intent().setData(file("bad.png", new byte[] {1, 2, 3})));
        assertEquals(context.getString(R.string.invalid_file), ShadowToast.getTextOfLatestToast());
        assertEquals(before, shownIcon());
    }
}
