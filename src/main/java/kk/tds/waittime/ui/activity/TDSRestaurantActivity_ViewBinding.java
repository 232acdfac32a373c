/*
 * Binds the views and the update-time string of TDSRestaurantActivity, and releases the views
 * again. Each view is found by id in the source view and cast to its field type. The string
 * resource is read once from the source view's resources. unbind nulls only the view fields and
 * may run once.
 */
package kk.tds.waittime.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;

public class TDSRestaurantActivity_ViewBinding implements Unbinder {
    /**
     * This reference is kept only for unbind. Null means the bindings are already cleared.
     */
    private TDSRestaurantActivity activity;

    public TDSRestaurantActivity_ViewBinding(TDSRestaurantActivity target, View source) {
        this.activity = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutRestaurant, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewRestaurant, "field 'recyclerView'", RecyclerView.class);
        target.textViewError = Utils.findRequiredViewAsType(source, R.id.textViewWaitError, "field 'textViewError'", TextView.class);
        target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutRestaurantAdContainer, "field 'adContainer'", RelativeLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

        // The string is resolved through the source view's context, so it follows that context's
        // configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        // This value is a format string. TDSRestaurantActivity.updateTitle fills it with the
        // formatted time.
        target.stringUpdateTime = res.getString(R.string.update_time);
    }

    @Override
    public void unbind() {
        TDSRestaurantActivity target = this.activity;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Only the view fields are nulled here. stringUpdateTime keeps its value after unbind.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.textViewError = null;
        target.contentLoadingProgressBar = null;
        target.adContainer = null;
        target.adView = null;
    }
}
