package com.zentelin.iphone.launcher;

import android.view.View;
import android.widget.Advanceable;

/**
 * Advances one advanceable view when run.
 */
final class Launcher$40$1 implements Runnable {

        final View v;

        Launcher$40$1(final Launcher$40 owner, final View view) {

                outer = owner;

                v = view;

        }


        /**
         * The view must implement Advanceable, or the cast throws ClassCastException.
         */
        public final void run()  {

            ((Advanceable)v).advance();

        }

        final Launcher$40 outer;
}
