package com.zentelin.iphone.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the Launcher from its HOME intent with three registered apps, then the settings it opens, each printed. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        TestApps.registerApps();
        Launcher launcher = TestApps.startLauncher().get();
        System.out.println("=== Launcher");
        TestApps.screen(launcher).forEach(System.out::println);
        launcher.startSettings();
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        LauncherSetting setting = Robolectric.buildActivity(LauncherSetting.class, settings).setup().get();
        System.out.println("=== " + settings.getComponent().getClassName());
        TestApps.screen(setting).forEach(System.out::println);
    }
}
