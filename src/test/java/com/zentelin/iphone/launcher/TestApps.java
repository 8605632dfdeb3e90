/*
 * Shared helpers for the tests. They register sample apps with Robolectric's package manager,
 * start the Launcher from an explicit HOME intent and drive the main looper. They also click
 * preferences and dialog entries, send touch gestures, count rows in the launcher's favorites
 * table and print view trees. The helpers that act idle the main looper afterwards, so posted work
 * has run before the caller asserts. Registrations go into the shared package manager shadow, so
 * they must come before any activity that lists apps is built.
 */
package com.zentelin.iphone.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The host's part: apps registered with Robolectric's package manager, and helpers to look at screens. */
final class TestApps {
    /**
     * Each label also names the sample app's package, in lower case.
     */
    static final String[] LABELS = {"Mail", "Maps", "Music"};

    /**
     * For example, "Maps" gives com.example.maps/com.example.maps.Main.
     */
    static ComponentName component(String label) {
        String pkg = "com.example." + label.toLowerCase();
        return new ComponentName(pkg, pkg + ".Main");
    }

    static void home(String pkg) {
        android.content.pm.ResolveInfo home = new android.content.pm.ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setResolveInfosForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), List.of(home));
    }

    /** Registers an activity answering the given action and categories. */
    static void register(ComponentName cn, String label, String action, String... categories) {
        // The package and its activity share one ApplicationInfo, and the activity is exported so
        // it can be started from outside its package.
        PackageInfo info = new PackageInfo();
        info.packageName = cn.getPackageName();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = cn.getPackageName();
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = cn.getPackageName();
        activity.name = cn.getClassName();
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        // With no categories given, the filter matches on the action alone.
        IntentFilter filter = new IntentFilter(action);
        for (String category : categories) {
            filter.addCategory(category);
        }
        pm.addIntentFilterForActivity(cn, filter);
    }

    static void registerApps() {
        for (String label : LABELS) {
            register(component(label), label, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        }
    }

    /**
     * Names Launcher explicitly, so no resolution is needed and the HOME category is only carried
     * along.
     */
    static Intent homeIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), Launcher.class));
    }

    static ActivityController<Launcher> startLauncher() {
        // setup brings the Launcher to resumed, and idling then runs whatever it posted to the
        // main looper before the controller is returned.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, homeIntent()).setup();
        idle();
        return controller;
    }

    /**
     * Runs the tasks due now on the main looper; tasks delayed into the future stay queued until
     * the clock moves.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** One finger from (x0, y0) to (x1, y1), sent to the view's onTouchEvent. */
    static void swipe(View view, float x0, float y0, float x1, float y1) {
        // The three events share one down time and are 10 ms apart, with the move at the midpoint;
        // they go straight to onTouchEvent, so parent interception never sees them.
        long t = android.os.SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Moves the main looper's clock forward by millis, running each delayed task that falls due.
     */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    static android.app.Dialog dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** The first view of the type under root whose text is text, or of any text when it is null. */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The text check casts to TextView, so asking for text with a type that is not a TextView
        // throws.
        if (type.isInstance(root) && (text == null || text.equals(String.valueOf(((TextView) root).getText())))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the button or entry with the text in the latest dialog. */
    static void click(String text) {
        // Idles first so that a dialog just posted is showing before it is searched.
        idle();
        View root = dialog().getWindow().getDecorView();
        TextView view = find(root, android.widget.Button.class, text);
        // Buttons are preferred, and other entries, such as app names in a list, are found as any
        // TextView; when neither is found, the next line throws.
        view = view != null ? view : find(root, TextView.class, text);
        // An entry inside a list is clicked through the list, so the list's item click listener
        // fires with its position and id.
        if (view.getParent() instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        idle();
    }

    /** Clicks the preference as its list would. */
    static void tap(android.preference.Preference preference) {
        // Preference.performClick(PreferenceScreen) is not public, so it is called by reflection
        // with a null screen; a missing method fails the test as an AssertionError.
        try {
            java.lang.reflect.Method click = android.preference.Preference.class
                    .getDeclaredMethod("performClick", android.preference.PreferenceScreen.class);
            click.setAccessible(true);
            click.invoke(preference, (Object) null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /**
     * Counts favorites rows matching the where clause, which is inserted into the SQL as given;
     * the cursor is closed before returning.
     */
    static int count(String where) {
        android.database.Cursor c = LauncherModel.getDatabase(RuntimeEnvironment.getApplication())
                .rawQuery("SELECT COUNT(*) FROM favorites WHERE " + where, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** Each visible view: its class, id and text, indented by depth. */
    static List<String> describe(View view, String indent, List<String> lines) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return lines;
        }
        // Entry names are looked up only for positive ids.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        lines.add(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", lines);
            }
        }
        return lines;
    }

    static List<String> screen(Activity activity) {
        return describe(activity.getWindow().getDecorView(), "", new ArrayList<>());
    }
}
