package com.zentelin.iphone.launcher;

import android.view.View;

/**
 * Removes the add-app tip from its parent container when clicked.
 */
final class Launcher$4$1 implements android.view.View.OnClickListener {

    final Launcher$4 outer ;

    Launcher$4$1(Launcher$4 ownerListener) {

            super();

            outer = ownerListener;

    }


public void onClick(final View view)  {

    // Does nothing when the tip is detached or sits in any other kind of parent.
    if (outer.launcher.mAddAppTipView.getParent() != null && outer.launcher.mAddAppTipView.getParent() instanceof ShortcutAndWidgetContainer) {

        outer.layoutParent.removeView(outer.launcher.mAddAppTipView);

    }

}

}
