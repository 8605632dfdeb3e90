/*
 * Runnable that advances one view by one step through Advanceable; the view must implement
 * Advanceable, or run throws ClassCastException.
 */
package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.Advanceable;

final class AdvanceViewTask implements Runnable {

        final View v;

        AdvanceViewTask(final AdvanceWidgetsTask owner, final View view) {

                outer = owner;

                v = view;

        }


        public final void run()  {

            ((Advanceable)v).advance();

        }

        final AdvanceWidgetsTask outer;
}
