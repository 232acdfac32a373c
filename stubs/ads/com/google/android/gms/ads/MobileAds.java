/*
 * Stand-in for the ads SDK's entry point (not served by any registry here): there is no ad
 * service to set up, so initialising does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
