package com.zentelin.iphone.launcher;

/**
 * Shows the add-app tip on a page that is still empty; a tap on the tip removes it.
 */
final class ShowAddAppTipTask implements Runnable {
    final Launcher launcher;
    final ShortcutAndWidgetContainer layoutParent;

    ShowAddAppTipTask(Launcher defaultlauncher, ShortcutAndWidgetContainer container) {
        launcher = defaultlauncher;
        layoutParent = container;
    }

    public final void run() {
        if (layoutParent.getChildCount() != 0 || launcher.mAddAppTipView.getParent() != null) {
            return;
        }
        layoutParent.addView(launcher.mAddAppTipView);
        launcher.mAddAppTipView.setOnClickListener(new AddAppTipClickListener(this));
    }
}
