/*
 * Builds the launcher's settings screen from the launcher_setting XML and attaches a listener to
 * each preference key, mostly through click, which looks up a key and attaches a click listener in
 * one step. onCreate also reads the purchase state once, adds a title header whose scale pulse is
 * posted in onResume and cancelled in onPause, and registers three broadcast receivers that
 * onDestroy unregisters. The static helpers build dialogs (rate, app chooser, icon scale, notices,
 * backup, restore, import) and take the activity as an argument, so listener classes can open
 * them. Results from the search style and unlock pattern screens come back through
 * onActivityResult.
 */
package com.zentelin.iphone.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.launcher.ios.iphone.R;
import com.launcher.sidebar.SiderBarConfigActivity;
import com.launcher.theme.ThemeChooser;
import com.zentelin.iphone.a.Analytics;
import com.zentelin.iphone.ad.a.BillingManager;
import com.zentelin.iphone.launcher.diytheme.ui.DIYThemeView;
import com.zentelin.iphone.launcher.dialog.MaterialDialog;
import com.zentelin.iphone.launcher.importdb.ImportDesktopDb;
import com.zentelin.iphone.launcher.locker.ChooseLockPattern;
import com.zentelin.iphone.launcher.setting.data.SettingData;
import com.zentelin.iphone.launcher.util.AppUtil;
import com.zentelin.iphone.launcher.util.BackupUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The settings screen. */
public class LauncherSetting extends PreferenceActivity {
    /**
     * Request codes that onActivityResult tells apart, so the two must stay different.
     */
    static final int REQUEST_SEARCH_STYLE = 1111;
    static final int REQUEST_UNLOCK_PATTERN = 1102;
    /**
     * Order matters: onCreate pairs key i with choosers[i], so the first listener serves swipe up
     * and the eighth serves counter-clockwise rotation. Both arrays must have the same length or
     * the loop runs past the end of choosers.
     */
    static final String[] GESTURE_KEYS = {"pref_guesture_swipe_up", "pref_guesture_double_tap",
            "pref_guesture_two_finger_up", "pref_guesture_two_finger_down", "pref_guesture_pinch_in",
            "pref_guesture_pinch_out", "pref_guesture_rotate_cw", "pref_guesture_rotate_ccw"};

    SwitchPreference pref_set_default_launcher;
    CheckBoxPreference pref_enable_notification_toolbar;
    CheckBoxPreference pref_desktop_hide_notification_bar;
    CheckBoxPreference pref_desktop_show_notification;
    CheckBoxPreference pref_desktop_transparent_status_bar_clone;
    CheckBoxPreference pref_test;
    LauncherCheckBoxPreference pref_destop_enable_infinite_scrolling;
    Preference pref_desktop_icon_scale;
    IconThemePreference pref_icon_theme;

    /**
     * Read from BillingManager once in onCreate and not refreshed while the activity lives.
     */
    boolean isCharge;
    BillingManager mBillingManager;
    /**
     * Once true, later onResume calls stop re-reading whether this app is the default home.
     */
    boolean isUpdataDefaultLauncherSummarry;
    /**
     * Header pulse built in onCreate; animRunnable is posted on resume, and onPause removes it and
     * cancels the set.
     */
    AnimatorSet animSet;
    final Runnable animRunnable = new AnimationStarter(this);
    final Handler mHandler = new ThemeHandler(this);
    /**
     * All three receivers are registered in onCreate and unregistered in onDestroy, so the two
     * methods must stay paired.
     */
    private final BroadcastReceiver mSettingsReceiver = new SettingsReceiver(this);
    private final BroadcastReceiver mToolbarReceiver = new NotificationToolbarReceiver(this);
    private final BroadcastReceiver mColorThemeReceiver = new ColorThemeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findPreference call below, which would return null before the XML
        // is loaded.
        addPreferencesFromResource(R.xml.launcher_setting);
        mBillingManager = new BillingManager(this, LauncherSetting.class);
        // Purchase state is taken once, at creation.
        isCharge = mBillingManager.isPurchased();

        pref_set_default_launcher = (SwitchPreference) findPreference(SettingData.PREF_SET_DEFAULT_LAUNCHER);
        // Shows the system's current home choice rather than any stored value.
        pref_set_default_launcher.setChecked(isDefaultLauncher(this));
        pref_set_default_launcher.setOnPreferenceChangeListener(new DefaultLauncherChangeListener(this));

        // Each sub-screen listener is given its own PreferenceScreen so it can reach that screen's
        // dialog once it opens.
        PreferenceScreen common = (PreferenceScreen) findPreference("pref_common");
        common.setOnPreferenceClickListener(new OpenCommonScreenListener(this, common));
        PreferenceScreen desktop = (PreferenceScreen) findPreference("pref_desktop");
        desktop.setOnPreferenceClickListener(new OpenDesktopScreenListener(this, desktop));
        PreferenceScreen dock = (PreferenceScreen) findPreference("pref_dock");
        dock.setOnPreferenceClickListener(new OpenDockScreenListener(this, dock));
        PreferenceScreen folder = (PreferenceScreen) findPreference("pref_folder");
        folder.setOnPreferenceClickListener(new OpenFolderScreenListener(this, folder));
        PreferenceScreen gesture = (PreferenceScreen) findPreference("pref_gesture");
        gesture.setOnPreferenceClickListener(new OpenGestureScreenListener(this, gesture));
        PreferenceScreen theme = (PreferenceScreen) findPreference("pref_theme");
        theme.setOnPreferenceClickListener(new OpenThemeScreenListener(this, theme));
        PreferenceScreen more = (PreferenceScreen) findPreference("pref_more");
        more.setOnPreferenceClickListener(new OpenMoreScreenListener(this, more));
        PreferenceScreen about = (PreferenceScreen) findPreference("pref_about");
        about.setOnPreferenceClickListener(new OpenAboutScreenListener(this, about));

        pref_enable_notification_toolbar = (CheckBoxPreference) findPreference(SettingData.PREF_ENABLE_NOTIFICATION_TOOLBAR);
        pref_enable_notification_toolbar.setChecked(SettingData.getCommonEnableNotificationToolbar(this));
        pref_enable_notification_toolbar.setOnPreferenceChangeListener(new NotificationToolbarChangeListener(this));
        click(SettingData.PREF_NIGHT_MODE, new OpenNightModeListener(this));
        click(SettingData.PREF_BADGE_APPS, new BadgeAppsClickListener(this));
        click(SettingData.PREF_CHANGE_UNLOCK_PATTERN, new UnlockPatternClickListener(this));
        click(SettingData.PREF_SEARCH_STYLE, new SearchStyleClickListener(this));
        // Search style has both a click and a change listener; onActivityResult calls the change
        // listener directly with the picked style.
        findPreference(SettingData.PREF_SEARCH_STYLE).setOnPreferenceChangeListener(new SearchStyleChangeListener(this));
        CheckBoxPreference searchBar = (CheckBoxPreference) findPreference(SettingData.PREF_PERSISTENT_SEARCH_BAR);
        searchBar.setOnPreferenceClickListener(new SearchBarClickListener(this, searchBar));
        click("pref_backup", new BackupClickListener(this));
        click("pref_restore", new RestoreClickListener(this));
        click("pref_import", new ImportClickListener(this));
        click("pref_restore_default", new RestoreDefaultClickListener(this));
        click("pref_restart", new RestartLauncherClickListener(this));
        click("pref_exit", new ExitLauncherClickListener(this));

        CheckBoxPreference lockDesktop = (CheckBoxPreference) findPreference(SettingData.PREF_DESKTOP_LOCK_DESKTOP);
        lockDesktop.setOnPreferenceClickListener(new LockDesktopClickListener(this, lockDesktop));
        // click returns the found preference, so the casts here must match the preference types
        // declared in the XML.
        pref_desktop_hide_notification_bar = (CheckBoxPreference) click(SettingData.PREF_DESKTOP_HIDE_NOTIFICATION_BAR, new HideNotificationBarClickListener(this));
        pref_desktop_transparent_status_bar_clone = (CheckBoxPreference) click(SettingData.PREF_DESKTOP_TRANSPARENT_STATUS_BAR, new TransparentStatusBarClickListener(this));
        pref_desktop_show_notification = (CheckBoxPreference) click(SettingData.PREF_DESKTOP_SHOW_NOTIFICATION, new ShowNotificationClickListener(this));
        pref_desktop_icon_scale = click(SettingData.PREF_DESKTOP_ICON_SCALE, new IconScaleClickListener(this));
        // Summary shows the stored scale as a percent, for example 100 becomes "100%".
        pref_desktop_icon_scale.setSummary(SettingData.getDesktopIconScale(this) + "%");
        pref_destop_enable_infinite_scrolling = (LauncherCheckBoxPreference) findPreference(SettingData.PREF_INFINITE_SCROLLING);
        click("pref_sidebar", new SidebarConfigClickListener(this));
        click("pref_show_tips", new ShowTipsClickListener(this));
        click(SettingData.PREF_DRAWER, new OpenDrawerPrefListener(this));

        CheckBoxPreference swipeDown = (CheckBoxPreference) findPreference(SettingData.PREF_GUESTURE_SWIPE_DOWN);
        // Swipe down stores "1" when on and "0" when off, so the box starts checked only for a
        // stored "1".
        swipeDown.setChecked("1".equals(SettingData.getGuestureAction(this, SettingData.PREF_GUESTURE_SWIPE_DOWN)));
        // Returns the helper's result: false keeps the box unchecked while the confirmation dialog
        // is open.
        swipeDown.setOnPreferenceChangeListener((preference, newValue) -> onSwipeDownChange(swipeDown, (Boolean) newValue));
        Preference.OnPreferenceClickListener[] choosers = {new AppChooserClickListener1(this), new AppChooserClickListener2(this),
                new AppChooserClickListener3(this), new AppChooserClickListener4(this), new AppChooserClickListener5(this),
                new AppChooserClickListener6(this), new AppChooserClickListener7(this), new AppChooserClickListener8(this)};
        IconCache iconCache = new IconCache(this);
        for (int i = 0; i < GESTURE_KEYS.length; i++) {
            // Each gesture stores a flattened component name. Text that is not one gives a null
            // app and a cleared summary; otherwise the summary is the app's title.
            ComponentName app = ComponentName.unflattenFromString(SettingData.getGuestureAction(this, GESTURE_KEYS[i]));
            click(GESTURE_KEYS[i], choosers[i]).setSummary(app == null ? null : iconCache.getTitle(app));
        }

        // Opens the theme chooser; the summary starts as the stored theme name and is updated when
        // a theme is picked.
        pref_icon_theme = (IconThemePreference) click(SettingData.PREF_ICON_THEME, p -> chooseIconTheme());
        pref_icon_theme.setSummary(SettingData.getThemeAppName(this));
        // Sends message 1 with no object, unlike the message 0 with a theme that chooseIconTheme
        // sends.
        click("pref_more_themes", p -> mHandler.sendEmptyMessage(1));
        click("pref_diy_theme", p -> showDIYTheme());
        click("pref_accent_color", new AccentColorClickListener(this));

        click("pref_prime", new PrimeClickListener(this));
        pref_test = (CheckBoxPreference) findPreference("pref_test");
        pref_test.setOnPreferenceChangeListener(new PrimeTestChangeListener(this));
        click("pref_rate", new RateClickListener(this));
        click("pref_share", new ShareClickListener(this));
        click("pref_feedback", new FeedbackClickListener(this));
        click("pref_store", new StorePageClickListener(this));
        click("pref_privacy", new PrivacyPolicyClickListener(this));
        // Version row: click is logged by its listener, and the summary shows the version name.
        click("pref_version", new PreferenceKeyClickListener(this)).setSummary(Launcher.versionName(this));

        TextView header = new TextView(this);
        header.setText(R.string.app_name);
        header.setTextSize(24);
        header.setGravity(Gravity.CENTER);
        // Added as a non-selectable header, so tapping the title does nothing.
        getListView().addHeaderView(header, null, false);
        animSet = new AnimatorSet();
        // Scales the header up to 1.1 and back on both axes together over 800 ms;
        // ScaleResetAnimatorListener is given the header.
        animSet.playTogether(ObjectAnimator.ofFloat(header, "scaleX", 1f, 1.1f, 1f),
                ObjectAnimator.ofFloat(header, "scaleY", 1f, 1.1f, 1f));
        animSet.setDuration(800);
        animSet.addListener(new ScaleResetAnimatorListener(this, header));

        // One receiver serves two actions: the sidebar action and a purchase-failure action named
        // from this class's name plus the billing suffix.
        IntentFilter settingsFilter = new IntentFilter(SiderBarConfigActivity.ACTION_GOOGLENOW);
        settingsFilter.addAction(LauncherSetting.class.getName() + BillingManager.PURCHASE_FAIL_SUFFIX);
        registerReceiver(mSettingsReceiver, settingsFilter);
        registerReceiver(mToolbarReceiver, new IntentFilter(NotificationToolbarService.ACTION_CHANGED));
        registerReceiver(mColorThemeReceiver, new IntentFilter(com.example.b.ColorPicker.ACTION_COLOR_THEME_SETTING));
    }

    /**
     * The key must exist in the loaded XML, or setOnPreferenceClickListener is called on null;
     * returning the preference lets callers set a summary or cast in the same statement.
     */
    private Preference click(String key, Preference.OnPreferenceClickListener listener) {
        Preference preference = findPreference(key);
        preference.setOnPreferenceClickListener(listener);
        return preference;
    }

    private boolean onSwipeDownChange(CheckBoxPreference swipeDown, boolean on) {
        // Turning on asks for confirmation and returns false, so the box stays unchecked until the
        // dialog's confirm listener acts.
        if (on) {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.setTitle(R.string.pref_guesture_swipe_down_title).setMessage(R.string.pref_guesture_swipe_down_msg)
                    .setPositiveButton(R.string.confirm, new SwipeDownConfirmClickListener(this, swipeDown, dialog))
                    .setNegativeButton(R.string.cancel, null).show();
            return false;
        }
        // Turning off takes effect at once: the static workspace flag is cleared, "0" is stored,
        // and true accepts the change.
        Workspace.mSwipeGestureOn = false;
        SettingData.setGuestureAction(this, SettingData.PREF_GUESTURE_SWIPE_DOWN, "0");
        return true;
    }

    private boolean chooseIconTheme() {
        // A new chooser is cleared and shown; the callback stores the theme's package and name,
        // updates the summary and hands the theme to mHandler as message 0.
        ThemeChooser chooser = new ThemeChooser();
        chooser.clear();
        chooser.show(this, o -> {
            ThemeChooser.Theme theme = (ThemeChooser.Theme) o;
            SettingData.setThemePackageName(this, theme.getPackageName());
            SettingData.setThemeAppName(this, theme.getName());
            pref_icon_theme.setSummary(theme.getName());
            mHandler.obtainMessage(0, theme).sendToTarget();
        });
        // True marks the click as handled.
        return true;
    }

    private boolean showDIYTheme() {
        // Shown as a dialog with a light, action-bar-free theme that holds a new DIYThemeView.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(new DIYThemeView(this));
        dialog.show();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs an OK result and data; the returned style is passed to the same change listener a
        // direct change would reach, so both paths share one handling.
        if (requestCode == REQUEST_SEARCH_STYLE && resultCode == RESULT_OK && data != null) {
            Preference style = findPreference(SettingData.PREF_SEARCH_STYLE);
            style.getOnPreferenceChangeListener().onPreferenceChange(style, data.getStringExtra(SearchStyleActivity.EXTRA_STYLE));
        } else if (requestCode == REQUEST_UNLOCK_PATTERN && resultCode == RESULT_OK) {
            // After an OK from the unlock request, opens the pattern chooser under the same
            // request code.
            ChooseLockPattern.startChooseLockActivity(this, REQUEST_UNLOCK_PATTERN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already set the switch; the first resume reads it once more, as when returning
        // from the system's home choice, and later resumes leave it alone.
        if (!isUpdataDefaultLauncherSummarry) {
            pref_set_default_launcher.setChecked(isDefaultLauncher(this));
            isUpdataDefaultLauncherSummarry = true;
        }
        // Posting runs the pulse after the current message instead of inside onResume.
        mHandler.post(animRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both the pending post and a running set are stopped, so no pulse runs while the screen
        // is paused.
        mHandler.removeCallbacks(animRunnable);
        animSet.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the three registerReceiver calls in onCreate; unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(mSettingsReceiver);
        unregisterReceiver(mToolbarReceiver);
        unregisterReceiver(mColorThemeReceiver);
    }

    static void GAOnPreferenceClick(Preference preference) {
        // Event "setting_click" with the preference key as value.
        Analytics.sendEvent(preference.getContext(), "setting_click", preference.getKey());
    }

    static void GAOnPreferenceChange(Preference preference, Object newValue) {
        // Event "setting_change" with key and new value joined by a colon, for example
        // "pref_test:true".
        Analytics.sendEvent(preference.getContext(), "setting_change", preference.getKey() + ":" + newValue);
    }

    static void GAOnImportAndGuide(String event, String value, Context context) {
        Analytics.sendEvent(context, event, value);
    }

    /** Gives an opened sub-screen's dialog its title; the back key closes it. */
    static void initDialogActionBar(PreferenceScreen screen) {
        // getDialog is null until the sub-screen has been opened, so the check skips screens not
        // yet shown.
        Dialog dialog = screen.getDialog();
        if (dialog != null) {
            dialog.setTitle(screen.getTitle());
            dialog.setCancelable(true);
        }
    }

    /** Opens the system's choice of home app. */
    static void makeDefaultLauncherPre(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Whether this app is the default home. */
    static boolean isDefaultLauncher(Context context) {
        // With MATCH_DEFAULT_ONLY and no default home set, the resolver returns the system
        // chooser, so the package check fails and the result is false.
        ResolveInfo home = context.getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), PackageManager.MATCH_DEFAULT_ONLY);
        return home != null && home.activityInfo != null && context.getPackageName().equals(home.activityInfo.packageName);
    }

    static void privacyPolicyIntent(LauncherSetting setting) {
        String address = setting.getString(R.string.privacy_policy_url);
        // The same address is passed as both arguments of openUri.
        AppUtil.openUri(setting, address, address);
    }

    static void searchGOLauncherTheme(Context context, String word) {
        // Tries the store's market scheme first, with the web search address as the second
        // argument.
        AppUtil.openUri(context, "market://search?q=" + word, "https://play.google.com/store/search?q=" + word);
    }

    /** The rate dialog: its circle bounces twice; the button plays the end animation. */
    static void rate(LauncherSetting setting) {
        MaterialDialog dialog = new MaterialDialog(setting);
        LinearLayout content = new LinearLayout(setting);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView circle = new ImageView(setting);
        circle.setImageResource(R.drawable.rate_circle);
        content.addView(circle);
        Button rateButton = new Button(setting);
        rateButton.setText(R.string.rate_five_stars);
        content.addView(rateButton);
        AnimatorSet bounce = new AnimatorSet();
        // Moves the circle up 40 pixels and back over 600 ms; CircleReplayListener receives the
        // set and the circle.
        bounce.play(ObjectAnimator.ofFloat(circle, "translationY", 0f, -40f, 0f).setDuration(600));
        bounce.addListener(new CircleReplayListener(bounce, circle));
        rateButton.setOnClickListener(v -> {
            AnimatorSet end = new AnimatorSet();
            // The button grows the circle to 1.5 times its size over 300 ms before RateEndListener
            // acts on the dialog and setting.
            end.playTogether(ObjectAnimator.ofFloat(circle, "scaleX", 1f, 1.5f), ObjectAnimator.ofFloat(circle, "scaleY", 1f, 1.5f));
            end.setDuration(300);
            end.addListener(new RateEndListener(dialog, setting));
            end.start();
        });
        dialog.setTitle(R.string.pref_rate_title);
        dialog.setContentView(content);
        dialog.show();
        // Starts the bounce 300 ms later, after the dialog has been shown.
        setting.mHandler.postDelayed(new CircleAnimationStarter(bounce), 300);
    }

    /** The launchable apps; the chosen one is stored for the preference's gesture and shown. */
    static void showAppChooserAcivity(LauncherSetting setting, Preference preference) {
        List<ResolveInfo> apps = LauncherModel.queryLaunchables(setting);
        // names stays index-aligned with apps, so the tapped position picks the matching
        // ResolveInfo.
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(apps.get(i).loadLabel(setting.getPackageManager()));
        }
        new AlertDialog.Builder(setting).setTitle(preference.getTitle()).setItems(names, (d, which) -> {
            ActivityInfo info = apps.get(which).activityInfo;
            // Stores the flattened component under the preference's own key, the form onCreate
            // unflattens to build the summary.
            SettingData.setGuestureAction(setting, preference.getKey(), new ComponentName(info.packageName, info.name).flattenToString());
            preference.setSummary(names[which]);
        }).show();
    }

    /** A notice whose confirm checks the box. */
    static void showNoticesDialog(LauncherSetting setting, CheckBoxPreference box) {
        MaterialDialog dialog = new MaterialDialog(setting);
        // Confirm checks the box and closes; cancel leaves the box as it was.
        dialog.setMessage(R.string.pref_desktop_hide_notification_bar_msg).setPositiveButton(R.string.confirm, v -> {
            box.setChecked(true);
            dialog.dismiss();
        }).setNegativeButton(R.string.cancel, null).show();
    }

    static void showNoticesPrefDialog(LauncherSetting setting) {
        MaterialDialog dialog = new MaterialDialog(setting);
        // OK is handled by ChooseLockPatternClickListener with the activity and dialog; cancel
        // only closes.
        dialog.setMessage(R.string.no_pattern_msg).setPositiveButton(R.string.ok, new ChooseLockPatternClickListener(setting, dialog))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** The icon size dialog, from 50% to 150%. */
    static void showIconScaleDialog(LauncherSetting setting, Context context, Preference preference) {
        MaterialDialog dialog = new MaterialDialog(context);
        SeekBar bar = new SeekBar(context);
        // The bar runs 0 to 100 and maps to 50% to 150%; a stored 80 shows as progress 30, and
        // progress 70 saves 120 and shows "120%".
        bar.setMax(100);
        // SeekBar clamps progress to its range, so a stored scale under 50 or over 150 shows at an
        // end.
        bar.setProgress(SettingData.getDesktopIconScale(context) - 50);
        dialog.setTitle(R.string.pref_desktop_icon_scale_title).setPositiveButton(R.string.ok, v -> {
            SettingData.setDesktopIconScale(context, bar.getProgress() + 50);
            preference.setSummary((bar.getProgress() + 50) + "%");
            dialog.dismiss();
        }).setNegativeButton(R.string.cancel, null);
        dialog.setContentView(bar);
        dialog.show();
    }

    /** Shares this app's store address. */
    static void shareApp(LauncherSetting setting) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, setting.getString(R.string.share_text) + setting.getPackageName());
        setting.startActivity(Intent.createChooser(send, setting.getString(R.string.pref_share_title)));
    }

    /** Feedback by e-mail. */
    static void sendFeedback(LauncherSetting setting, Context context) {
        // The address comes from resources and the subject is the app name.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            context.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    static void createBackupDialog(Context context) {
        MaterialDialog dialog = new MaterialDialog(context);
        EditText title = new EditText(context);
        // Default backup name is the current time as year-month-day_hour-minute-second; Locale.US
        // keeps the digits ASCII.
        title.setText(new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()));
        // OK is handled by BackupConfirmClickListener with the edit text, context and dialog, so
        // the user may rename the backup first.
        dialog.setTitle(R.string.pref_backup_title).setPositiveButton(R.string.ok, new BackupConfirmClickListener(title, context, dialog))
                .setNegativeButton(R.string.cancel, null);
        dialog.setContentView(title);
        dialog.show();
    }

    /** The backups in a list; a tap restores that one and restarts. */
    void createRestoreDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.pref_restore_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        String[] backups = BackupUtil.listBackups();
        // With no backups a message is shown above the list, which is still added, empty.
        if (backups.length == 0) {
            TextView empty = new TextView(this);
            empty.setText(R.string.pref_no_backup);
            root.addView(empty);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, backups));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the restore; on IOException a toast appears and no restart
            // happens.
            dialog.dismiss();
            try {
                BackupUtil.restoreData(this, backups[position]);
                // Restart runs only after restoreData returns without an exception.
                Launcher.restart(this);
            } catch (IOException e) {
                Toast.makeText(this, R.string.pref_error, Toast.LENGTH_SHORT).show();
            }
        });
        root.addView(list);
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        // Cancel closes the dialog without restoring anything.
        cancel.setOnClickListener(new DismissDialogListener(dialog));
        root.addView(cancel);
        dialog.setContentView(root);
        dialog.show();
    }

    /** The launchers whose desktop can be read; confirm imports the chosen one's and restarts. */
    static void showImportDialog(Context context, boolean isImportDesktop) {
        List<ImportDesktopDb> launchers = ImportDesktopDb.findReadable(context);
        // names stays index-aligned with launchers, so a checked position selects the matching
        // source.
        String[] names = new String[launchers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = launchers.get(i).getAppName();
        }
        MaterialDialog dialog = new MaterialDialog(context);
        ListView list = new ListView(context);
        // Single choice lets OK read one checked row.
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        // Row taps also go to ImportListItemClickListener, which gets the flag, the list and the
        // context.
        list.setOnItemClickListener(new ImportListItemClickListener(isImportDesktop, launchers, context));
        dialog.setTitle(R.string.pref_import_title);
        if (launchers.isEmpty()) {
            // With no readable launchers, a message explains the empty list.
            dialog.setMessage(R.string.pref_no_import);
        }
        dialog.setPositiveButton(R.string.ok, v -> {
            // With no row checked, getCheckedItemPosition returns -1, so OK does nothing and the
            // dialog stays open.
            int position = list.getCheckedItemPosition();
            if (position >= 0) {
                dialog.dismiss();
                // Imports the chosen launcher's desktop and then restarts the launcher.
                launchers.get(position).importInto(context);
                Launcher.restart(context);
            }
        }).setNegativeButton(R.string.cancel, null);
        dialog.setContentView(list);
        dialog.show();
    }
}
