/*
 * Stand-in for the ads SDK's request (not served by any registry here); it carries nothing, since
 * the stand-in AdView serves no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
