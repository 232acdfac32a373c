/*
 * Static helpers for locale and text checks, loading a banner ad while toggling its container,
 * reading the app version, opening a page in a custom tab or the store, checking and launching
 * installed apps, and loading images with Picasso and a fallback image. ShowLookup and StatusText
 * extend this class so they can call isJapanese and joinParts unqualified. No state is kept
 * between calls.
 */
package kk.tds.waittime.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.annimon.stream.Optional;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import kk.tds.waittime.R;

public class CommonHelper {
    /**
     * True only when the default locale is exactly ja_JP. Plain Japanese with no country, or with
     * another region, gives false, and then the StatusText methods translate their input.
     */
    public static boolean isJapanese() {
        return Locale.getDefault().equals(Locale.JAPAN);
    }

    /**
     * Null, the empty string and the word null spelled null, NULL or Null all count as missing.
     * Other casings such as nUll count as real text.
     */
    public static boolean isNullText(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        
        return text.equals("null")
                || text.equals("NULL")
                || text.equals("Null");
    }

    /**
     * Concatenates in the order part1, part3, part2, so the third argument lands in the middle.
     * ShowLookup passes prefix, suffix and id to get prefix + id + suffix.
     */
    public static String joinParts(String part1, String part2, String part3) {
        StringBuilder builder = new StringBuilder();
        builder.append(part1);
        builder.append(part3);
        builder.append(part2);
        return builder.toString();
    }

    public enum Length {DEFAULT, SHORTER, LONGER}

    /**
     * A null adView hides the container at once. Otherwise the container is shown only after an ad
     * loads and hidden if loading fails. A null container is tolerated in every branch.
     */
    public static void loadAdInto(AdView adView, final ViewGroup container) {
        if (adView == null) {
            Optional.ofNullable(container).ifPresent(v -> v.setVisibility(View.GONE));
        } else {
            AdRequest request = new AdRequest.Builder().build();
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Optional.ofNullable(container).ifPresent(v -> v.setVisibility(View.GONE));
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Optional.ofNullable(container).ifPresent(v -> v.setVisibility(View.VISIBLE));
                }
            });
            adView.loadAd(request);
        }
    }

    public static String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        // Stays empty if the package manager cannot find this app's own package, so the caller
        // gets an empty string rather than an exception.
        String version = "";

        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return version;
    }

    public static void openCustomTab(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.addDefaultShareMenuItem();
        builder.setToolbarColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }

    public static void openMarket(Context context, String packageName) {
        String marketUrl = "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(marketUrl));

        // If no installed app handles the market link, the exception is swallowed and nothing
        // opens, with no feedback to the caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    /**
     * Only packages that expose a launcher activity are seen, so an installed app without one
     * reports false. The scan stops at the first exact package-name match.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(main, 0);

        boolean found = false;

        for (ResolveInfo ri : apps) {
            if (ri.activityInfo.packageName.equals(packageName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    public static void launchApp(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return;
        }

        // Every exception thrown while resolving or starting the launch intent is swallowed, so a
        // failure is silent.
        try {
            PackageManager pm = context.getPackageManager();
            Intent startIntent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(startIntent);
        } catch (Exception ignore) {
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Picasso.with(context)
                .load(url)
                .error(R.mipmap.no_image)
                .into(view);
    }

    public static void loadImageWithCallback(Context context, String url, ImageView view, Callback callback) {
        Picasso.with(context)
                .load(url)
                .error(R.mipmap.no_image)
                .into(view, callback);
    }

    /**
     * The bar is hidden on success and on error alike. This method only hides it; making it
     * visible first is up to the caller.
     */
    public static void loadImageWithProgress(Context context, String url, ImageView view, ContentLoadingProgressBar progressBar) {
        Picasso.with(context)
                .load(url)
                .error(R.mipmap.no_image)
                .into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
