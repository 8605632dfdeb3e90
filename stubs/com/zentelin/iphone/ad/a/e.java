package com.zentelin.iphone.ad.a;

import android.app.Activity;
import android.widget.Toast;

import com.launcher.ios.iphone.R;

/** Stand-in for the billing service's messages: tells the user the purchase failed. */
public final class e {
    private e() {
    }

    public static void b(Activity activity, BillingManager billingManager) {
        Toast.makeText(activity, R.string.purchase_failed, Toast.LENGTH_LONG).show();
    }
}
