/*
 * Stand-in for the ads SDK's listener (not served by any registry here): the app overrides the two
 * callbacks that AdView calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
