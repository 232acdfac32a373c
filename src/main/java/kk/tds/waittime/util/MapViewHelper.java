/*
 * Loads a map image into an ImageView through the inherited loadImageWithCallback while managing a
 * progress bar. Only after a successful load does it make the image tappable, so that a tap opens
 * TDSMapViewActivity with a shared-element transition. hasPhotoService is a separate fixed lookup
 * of area and order pairs.
 */
package kk.tds.waittime.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.annimon.stream.Optional;

import kk.tds.waittime.R;
import kk.tds.waittime.ui.activity.TDSMapViewActivity;

public class MapViewHelper extends CommonHelper {

    public static void loadImage(final Activity activity, final String url, final ContentLoadingProgressBar progressBar, final ImageView imageView) {
        // A url that isNullText rejects gets the no_image placeholder and no click listener, and
        // the progress bar is left as it was.
        if (isNullText(url)) {
            imageView.setImageResource(R.mipmap.no_image);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        loadImageWithCallback(activity, url, imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                // Because the listener is attached only on success, a failed or still-pending load
                // leaves the image without a tap action.
                Optional.ofNullable(progressBar).ifPresent((p) -> {
                    setMapClickListener(activity, url, imageView);
                    p.setVisibility(View.GONE);
                });
            }

            @Override
            public void onError() {
                Optional.ofNullable(progressBar).ifPresent(p -> p.setVisibility(View.GONE));
            }
        });
    }

    private static void setMapClickListener(Activity activity, String url, ImageView heroView) {
        if (heroView != null && !TextUtils.isEmpty(url)) {
            // The url serves as the intent extra under "map" and also as the transition name,
            // which is set on the view and passed to makeSceneTransitionAnimation; the view in the
            // opened activity needs that same name for the shared-element animation to pair up.
            heroView.setOnClickListener((v) -> {
                Intent intent = new Intent(activity, TDSMapViewActivity.class);
                intent.putExtra("map", url);
                heroView.setTransitionName(url);
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity, heroView, url);
                activity.startActivity(intent, options.toBundle());
            });
        }
    }

    /**
     * Returns true only for these areaId and order pairs: 1 with 7 or 8, 2 with 4, 3 with 4
     * through 7, 4 with 5, and 7 with 1. For example, (3, 6) is true, while (3, 8) is false, and
     * so is any pair with areaId 0, 5 or 6.
     */
    public static boolean hasPhotoService(int areaId, int order) {
        boolean result;
        switch (areaId) {
            case 1:
                switch (order) {
                    case 7:
                    case 8:
                        result = true;
                        break;
                    default:
                        result = false;
                }
                break;
            case 2:
                switch (order) {
                    case 4:
                        result = true;
                        break;
                    default:
                        result = false;
                }
                break;
            case 3:
                switch (order) {
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        result = true;
                        break;
                    default:
                        result = false;
                }
                break;
            case 4:
                switch (order) {
                    case 5:
                        result = true;
                        break;
                    default:
                        result = false;
                }
                break;
            case 7:
                switch (order) {
                    case 1:
                        result = true;
                        break;
                    default:
                        result = false;
                }
                break;
            default:
                result = false;
        }
        return result;
    }
}
