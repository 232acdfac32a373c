/*
 * Stand-in for the crash-reporting SDK's entry point (not served by any registry here): there is
 * no service to report to, so it sets nothing up and reports nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        // Gives a new instance on every call, unlike Fabric, which returns its shared singleton.
        return new Fabric();
    }
}
