/*
 * Checks the rest of the settings screen under Robolectric: the default-launcher switch, exit and
 * restart, rating and the about links, the prime purchase and the header animation. start builds
 * LauncherSetting, first making another app the default home unless told not to, and tap presses a
 * preference and returns the activity it started. Paid state is set through a static
 * BillingManager switch, so it is reset after each test to keep the next one unpaid.
 */
package com.zentelin.iphone.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.launcher.ios.iphone.R;
import com.zentelin.iphone.ad.a.BillingManager;
import com.zentelin.iphone.launcher.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsMoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LauncherSetting setting;

    /**
     * Must run before tap, which reads the setting field filled here.
     */
    private LauncherSetting start(boolean defaultHome) {
        if (!defaultHome) {
            TestApps.home("com.example.home");
        }
        setting = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        return setting;
    }

    private Intent tap(String key) {
        TestApps.tap(setting.findPreference(key));
        return shadowOf(setting).getNextStartedActivity();
    }

    @After
    public void unpaid() {
        BillingManager.setPaidForTest(false);
    }

    @Test
    public void defaultLauncherSwitchOnShowsTheBrandsMessage() {
        // Build.BRAND is set by reflection so the dialog shows the message for that brand.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        start(false);
        assertFalse(setting.pref_set_default_launcher.isChecked());
        tap("pref_set_default_launcher");
        assertNotNull(TestApps.find(TestApps.dialog().getWindow().getDecorView(), TextView.class,
                context.getString(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg)));
        // The dialog button labelled with the switch title opens the system home settings and
        // closes the dialog, while the switch stays off and the summary flag false until the
        // default really changes.
        TestApps.click(context.getString(R.string.pref_set_default_launcher_title));
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());
        assertFalse(TestApps.dialog().isShowing());
        assertFalse(setting.pref_set_default_launcher.isChecked());
        assertFalse(setting.isUpdataDefaultLauncherSummarry);
        // Making this app the default and cycling pause and resume re-reads the state, turning the
        // switch on; a later tap opens the home settings directly.
        TestApps.home(context.getPackageName());
        setting.onPause();
        setting.onResume();
        assertTrue(setting.pref_set_default_launcher.isChecked());
        assertEquals(Settings.ACTION_HOME_SETTINGS, tap("pref_set_default_launcher").getAction());
        assertEquals("1.0", setting.findPreference("pref_version").getSummary());
    }

    @Test
    public void exitAndRestart() {
        start(true);
        // Exit opens the home settings, sends ACTION_EXIT_LAUNCHER as the first broadcast, and
        // finishes the settings screen.
        assertEquals(Settings.ACTION_HOME_SETTINGS, tap("pref_exit").getAction());
        assertEquals(Launcher.ACTION_EXIT_LAUNCHER, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(setting.isFinishing());
        // Restart logs its analytics line, schedules an alarm whose PendingIntent opens Launcher,
        // and kills the process.
        tap("pref_restart");
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("launcher_restart_from_setting")));
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        assertEquals(Launcher.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void rateAndTheAboutLinks() {
        start(true);
        tap("pref_rate");
        // The rate dialog appears after a delay and the store opens 500 ms after five stars are
        // picked; the rating is remembered both in preferences and as a .rate file under the base
        // path.
        TestApps.later(2000);
        TestApps.click(context.getString(R.string.rate_five_stars));
        TestApps.later(500);
        assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().endsWith("id=com.launcher.ios.iphone"));
        assertFalse(TestApps.dialog().isShowing());
        assertTrue(TestApps.prefs().getBoolean("key_already_rate", false));
        assertTrue(new File(FileUtil.getBasePath(), ".rate").exists());
        // RateEndListener opens a store link when its animation ends, here with a null first
        // argument and a null animation.
        new RateEndListener(null, setting).onAnimationEnd(null);
        assertTrue(shadowOf(setting).getNextStartedActivity().getDataString().contains("com.launcher.ios.iphone"));

        assertTrue(tap("pref_store").getDataString().endsWith("id=com.launcher.ios.iphone"));
        assertEquals(context.getString(R.string.privacy_policy_url), tap("pref_privacy").getDataString());
        // Share wraps its text in a chooser; the text ends with the package name.
        Intent share = tap("pref_share").getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.launcher.ios.iphone"));
        assertEquals("mailto:" + context.getString(R.string.feedback_email), tap("pref_feedback").getDataString());
    }

    @Test
    public void primeIsRefusedUnlessTheTestPays() {
        start(true);
        assertFalse(setting.isCharge);
        // Without a paid state the purchase is refused with the purchase_failed toast.
        tap("pref_prime");
        assertEquals(context.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        // The activity is rebuilt after setting paid, so the paid state is read when it starts.
        BillingManager.setPaidForTest(true);
        start(true);
        tap("pref_prime");
        assertEquals(context.getString(R.string.prime_user), ShadowToast.getTextOfLatestToast());
        // pref_test then stores ad_prime as true in preferences.
        tap("pref_test");
        assertTrue(TestApps.prefs().getBoolean("ad_prime", false));
    }

    @Test
    public void headerPulsesWhileShown() {
        start(true);
        // Running animRunnable by hand starts the pulse; onPause must stop it and leave the first
        // list row at its normal scale of 1.
        setting.animRunnable.run();
        assertTrue(setting.animSet.isStarted());
        setting.onPause();
        assertFalse(setting.animSet.isStarted());
        assertEquals(1f, setting.getListView().getChildAt(0).getScaleX(), 0f);
    }
}
