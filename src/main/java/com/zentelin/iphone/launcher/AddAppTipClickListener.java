/*
 * Click handler that removes the launcher's add-app tip view from the task's layout parent, but
 * only while that view sits inside a ShortcutAndWidgetContainer.
 */
package com.zentelin.iphone.launcher;

import android.view.View;

final class AddAppTipClickListener implements android.view.View.OnClickListener {

    final ShowAddAppTipTask outer ;

    AddAppTipClickListener(ShowAddAppTipTask ownerListener) {

            super();

            outer = ownerListener;

    }


public void onClick(final View view)  {

    if (outer.launcher.mAddAppTipView.getParent() != null && outer.launcher.mAddAppTipView.getParent() instanceof ShortcutAndWidgetContainer) {

        outer.layoutParent.removeView(outer.launcher.mAddAppTipView);

    }

}

}
