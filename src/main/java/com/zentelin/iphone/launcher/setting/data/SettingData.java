/*
 * Reads and writes the launcher's settings in the default SharedPreferences file. Each getter
 * supplies its own default for a missing key. put picks the typed editor call from the value's
 * runtime type and commits each write at once. restorePrefValue removes every key beginning with
 * "pref_", so those settings fall back to their getter defaults, while the other keys survive,
 * such as the default page, the teaching-view flag and the "ga_" values.
 */
package com.zentelin.iphone.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The launcher's settings, kept in the default SharedPreferences. Keys starting with "pref_" are
 * the ones the settings screen shows; the others are the launcher's own state.
 */
public final class SettingData {
    /**
     * The stored key is each constant's string value, not its name; changing a value leaves
     * anything saved under the old string unread.
     */
    public static final String PREF_SET_DEFAULT_LAUNCHER = "pref_set_default_launcher";
    public static final String PREF_ENABLE_NOTIFICATION_TOOLBAR = "pref_enable_notification_toolbar";
    public static final String PREF_PERSISTENT_SEARCH_BAR = "pref_persistent_search_bar";
    public static final String PREF_SEARCH_STYLE = "pref_search_style";
    public static final String PREF_DESKTOP_LOCK_DESKTOP = "pref_desktop_lock_desktop";
    public static final String PREF_DESKTOP_ICON_SCALE = "pref_desktop_icon_scale";
    public static final String PREF_DESKTOP_HIDE_NOTIFICATION_BAR = "pref_desktop_hide_notification_bar";
    public static final String PREF_DESKTOP_TRANSPARENT_STATUS_BAR = "pref_desktop_transparent_status_bar_clone";
    public static final String PREF_DESKTOP_SHOW_NOTIFICATION = "pref_desktop_show_notification";
    public static final String PREF_INFINITE_SCROLLING = "pref_destop_enable_infinite_scrolling";
    public static final String PREF_DOCK_ENABLE_VIBRATION = "pref_dock_enable_vibration";
    public static final String PREF_GUESTURE_SWIPE_DOWN = "pref_guesture_swipe_down";
    public static final String PREF_ICON_THEME = "pref_icon_theme";
    public static final String PREF_NIGHT_MODE = "pref_night_mode";
    public static final String PREF_DRAWER = "pref_drawer";
    public static final String PREF_BADGE_APPS = "pref_badge_apps";
    public static final String PREF_CHANGE_UNLOCK_PATTERN = "pref_change_unlock_pattern";

    private SettingData() {
    }

    /**
     * The default file is named after the package with "_preferences" appended, the same file
     * BackupUtil copies.
     */
    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Boolean and Integer get their typed calls, and any other value is cast to String. A Long,
     * Float or Set passed here therefore throws ClassCastException, which is why string sets go
     * through setBadgeApps instead.
     */
    private static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes to disk before returning, so a read or backup right after sees the value.
        editor.commit();
    }

    /** Puts every screen setting ("pref_" keys) back to its default by removing it. */
    public static void restorePrefValue(Context context) {
        // One editor collects all removals and commits them together.
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : sp(context).getAll().keySet()) {
            // Only the prefix decides. "pref_drawer" is removed, so getDrawerColumns then gives 4,
            // and "pref_icon_theme_name" goes too, while "desktop_unlock_desktop" and
            // "default_page" stay.
            if (key.startsWith("pref_")) {
                editor.remove(key);
            }
        }
        editor.commit();
    }

    /**
     * Defaults to true, unlike most flags here.
     */
    public static boolean getShowSearchBar(Context c) { return sp(c).getBoolean(PREF_PERSISTENT_SEARCH_BAR, true); }
    public static void setShowSearchBar(Context c, boolean v) { put(c, PREF_PERSISTENT_SEARCH_BAR, v); }
    public static void setDesktopSearchPage(Context c, String v) { put(c, PREF_SEARCH_STYLE, v); }
    /**
     * Its key lacks the "pref_" prefix, so restorePrefValue leaves it, unlike the lock flag read
     * below.
     */
    public static void setDesktopUnLockDesktop(Context c, boolean v) { put(c, "desktop_unlock_desktop", v); }
    public static boolean getDesktopUnLockDesktop(Context c) { return sp(c).getBoolean("desktop_unlock_desktop", false); }
    public static boolean getDesktopLockDesktop(Context c) { return sp(c).getBoolean(PREF_DESKTOP_LOCK_DESKTOP, false); }
    public static boolean getDesktopHideNotificationBar(Context c) { return sp(c).getBoolean(PREF_DESKTOP_HIDE_NOTIFICATION_BAR, false); }
    public static boolean getDesktopTransparentStatusBar(Context c) { return sp(c).getBoolean(PREF_DESKTOP_TRANSPARENT_STATUS_BAR, false); }
    public static boolean getDesktopShowNotification(Context c) { return sp(c).getBoolean(PREF_DESKTOP_SHOW_NOTIFICATION, false); }
    /**
     * Defaults to true when unset or after a restore.
     */
    public static boolean getInfiniteScrolling(Context c) { return sp(c).getBoolean(PREF_INFINITE_SCROLLING, true); }
    /**
     * Default 100 when unset or after a restore.
     */
    public static int getDesktopIconScale(Context c) { return sp(c).getInt(PREF_DESKTOP_ICON_SCALE, 100); }
    public static void setDesktopIconScale(Context c, int v) { put(c, PREF_DESKTOP_ICON_SCALE, v); }
    public static boolean getDockEnableVibration(Context c) { return sp(c).getBoolean(PREF_DOCK_ENABLE_VIBRATION, false); }
    /**
     * The caller passes the key itself. The value is a flattened component name, or "" when none
     * was stored, which GestureActionUtil takes as no action.
     */
    public static String getGuestureAction(Context c, String key) { return sp(c).getString(key, ""); }
    public static void setGuestureAction(Context c, String key, String v) { put(c, key, v); }
    /**
     * Defaults to this launcher's own package name.
     */
    public static String getThemePackageName(Context c) { return sp(c).getString(PREF_ICON_THEME, "com.zentelin.iphone.launcher"); }
    public static void setThemePackageName(Context c, String v) { put(c, PREF_ICON_THEME, v); }
    public static String getThemeAppName(Context c) { return sp(c).getString("pref_icon_theme_name", null); }
    public static void setThemeAppName(Context c, String v) { put(c, "pref_icon_theme_name", v); }
    public static boolean getNightModeEnable(Context c) { return sp(c).getBoolean(PREF_NIGHT_MODE, false); }
    public static void setNightModeEnable(Context c, boolean v) { put(c, PREF_NIGHT_MODE, v); }
    /**
     * Default 4 when unset or after a restore.
     */
    public static int getDrawerColumns(Context c) { return sp(c).getInt(PREF_DRAWER, 4); }
    public static void setDrawerColumns(Context c, int v) { put(c, PREF_DRAWER, v); }
    /**
     * The set that getStringSet returns must not be modified, so a copy is returned that callers
     * such as DefaultBadgeAppsActivity may add to and remove from.
     */
    public static Set<String> getBadgeApps(Context c) { return new HashSet<>(sp(c).getStringSet(PREF_BADGE_APPS, new HashSet<String>())); }
    /**
     * Written directly because put handles only booleans, ints and strings; committed at once like
     * put.
     */
    public static void setBadgeApps(Context c, Set<String> v) { sp(c).edit().putStringSet(PREF_BADGE_APPS, v).commit(); }
    /**
     * Null until a pattern has been saved; restorePrefValue removes it again because its key
     * starts with "pref_".
     */
    public static String getCommonChangeUnlockPattern(Context c) { return sp(c).getString(PREF_CHANGE_UNLOCK_PATTERN, null); }
    public static void setCommonChangeUnlockPattern(Context c, String v) { put(c, PREF_CHANGE_UNLOCK_PATTERN, v); }
    public static boolean getCommonEnableNotificationToolbar(Context c) { return sp(c).getBoolean(PREF_ENABLE_NOTIFICATION_TOOLBAR, false); }
    public static void setCommonEnableNotificationToolbar(Context c, boolean v) { put(c, PREF_ENABLE_NOTIFICATION_TOOLBAR, v); }

    /**
     * Keys from here on lack the "pref_" prefix and survive restorePrefValue.
     */
    public static boolean getIsShowTeachingView(Context c) { return sp(c).getBoolean("is_show_teaching_view", false); }
    public static void setIsShowTeachingView(Context c, boolean v) { put(c, "is_show_teaching_view", v); }
    public static boolean getTidyIconWithRarely(Context c) { return sp(c).getBoolean("tidy_icon_with_rarely", false); }
    public static void setTidyIconWithRarely(Context c, boolean v) { put(c, "tidy_icon_with_rarely", v); }
    /**
     * Default 0 when never set.
     */
    public static int getDefaultPage(Context c) { return sp(c).getInt("default_page", 0); }
    public static void setDefaultPage(Context c, int v) { put(c, "default_page", v); }

    /**
     * Null until first set.
     */
    public static String getGaFirstRunDayAndHour(Context c) { return sp(c).getString("ga_first_run_day_and_hour", null); }
    public static void setGaFirstRunDayAndHour(Context c, String v) { put(c, "ga_first_run_day_and_hour", v); }
    public static boolean getGaIsOneDayRetentionSent(Context c) { return sp(c).getBoolean("ga_one_day_retention_sent", false); }
    public static void setGaIsOneDayRetentionSent(Context c, boolean v) { put(c, "ga_one_day_retention_sent", v); }
    public static boolean getGaIsSevendayRetentionSent(Context c) { return sp(c).getBoolean("ga_seven_day_retention_sent", false); }
    public static void setGaIsSevendayRetentionSent(Context c, boolean v) { put(c, "ga_seven_day_retention_sent", v); }
    /**
     * Returns -1 until a value has been set, while the other int values below start at 0.
     */
    public static int getGaAlreadyTrackDate(Context c) { return sp(c).getInt("ga_already_track_date", -1); }
    public static void setGaAlreadyTrackDate(Context c, int v) { put(c, "ga_already_track_date", v); }
    public static int getGaOnedayOpenappNum(Context c) { return sp(c).getInt("ga_oneday_openapp_num", 0); }
    public static void setGaOnedayOpenappNum(Context c, int v) { put(c, "ga_oneday_openapp_num", v); }
    /**
     * Defaults to "" rather than null.
     */
    public static String getGaOnedayOpenappNumString(Context c) { return sp(c).getString("ga_oneday_openapp_string", ""); }
    public static void setGaOnedayOpenappNumString(Context c, String v) { put(c, "ga_oneday_openapp_string", v); }
    public static int getGaOnedayOpenappTimes(Context c) { return sp(c).getInt("ga_oneday_openapp_times", 0); }
    public static void setGaOnedayOpenappTimes(Context c, int v) { put(c, "ga_oneday_openapp_times", v); }
    public static int getGaOnedayInstallAppTimes(Context c) { return sp(c).getInt("ga_oneday_install_times", 0); }
    public static void setGaOnedayInstallAppTimes(Context c, int v) { put(c, "ga_oneday_install_times", v); }
    public static int getGaOnedayUnistallAppTimes(Context c) { return sp(c).getInt("ga_oneday_uninstall_times", 0); }
    public static void setGaOnedayUninstallAppTimes(Context c, int v) { put(c, "ga_oneday_uninstall_times", v); }
    public static int getGaOnedayOpenFolderTimes(Context c) { return sp(c).getInt("ga_oneday_open_folder_times", 0); }
    public static void setGaOnedayOpenFolderTimes(Context c, int v) { put(c, "ga_oneday_open_folder_times", v); }
}
