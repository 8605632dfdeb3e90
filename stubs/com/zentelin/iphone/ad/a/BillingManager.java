package com.zentelin.iphone.ad.a;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the billing service, which is not rebuilt here. It answers unpaid: a purchase
 * sends the purchase-fail broadcast that the settings screen listens for. Only a test's own call
 * to setPaidForTest makes it answer paid.
 */
public class BillingManager {
    public static final String PURCHASE_FAIL_SUFFIX = "com.launcher.ios.iphone.SEND_PURCHASE_FAIL_INTENT";
    private static boolean sPaid;
    private final Context mContext;
    private final String mFailAction;

    /** The fail broadcast's action is the listening class's name followed by the fail suffix. */
    public BillingManager(Context context, Class<?> listener) {
        mContext = context;
        mFailAction = listener.getName() + PURCHASE_FAIL_SUFFIX;
    }

    /** For tests only: whether the stand-in answers paid. */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    public boolean isPurchased() {
        return sPaid;
    }

    /** Buys the sku; unpaid, so the fail broadcast goes out. */
    public void a(String sku, String type) {
        if (!sPaid) {
            mContext.sendBroadcast(new Intent(mFailAction).setPackage(mContext.getPackageName()));
        }
    }
}
