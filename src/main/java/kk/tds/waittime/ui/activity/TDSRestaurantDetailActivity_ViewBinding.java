/*
 * Connects the views of the restaurant detail layout to the fields of TDSRestaurantDetailActivity,
 * and releases them again. Each required view is looked up by id in the source view and cast to
 * its field type. A missing or mistyped view raises an error that names the quoted field. unbind
 * nulls every field set here and forgets the activity, so it can run only once per binding.
 */
package kk.tds.waittime.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;

public class TDSRestaurantDetailActivity_ViewBinding implements Unbinder {
    /**
     * This reference is kept only so unbind can reach the fields. Null marks the bindings as
     * cleared.
     */
    private TDSRestaurantDetailActivity activity;

    /**
     * The source must be the inflated detail layout. Every id below must be present in it, or
     * binding stops at the first missing view.
     */
    public TDSRestaurantDetailActivity_ViewBinding(TDSRestaurantDetailActivity target, View source) {
        this.activity = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.ivBigImage, "field 'imageViewHeader'", ImageView.class);
        target.linearLayoutArea = Utils.findRequiredViewAsType(source, R.id.linearLayoutRestaurantDetailArea, "field 'linearLayoutArea'", LinearLayout.class);
        target.textViewArea = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantDetailArea, "field 'textViewArea'", TextView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantDetailName, "field 'textViewName'", TextView.class);
        target.gridLayoutLabels = Utils.findRequiredViewAsType(source, R.id.gridLayoutRestaurantDetailLabel, "field 'gridLayoutLabels'", GridLayout.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantDetailDescription, "field 'textViewDescription'", TextView.class);
        target.textViewMenu = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantDetailMenu, "field 'textViewMenu'", TextView.class);
        target.textViewCapacity = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantDetailCapacity, "field 'textViewCapacity'", TextView.class);
        target.imageViewMap = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurantDetailMap, "field 'imageViewMap'", ImageView.class);
        // The generic contentLoadingProgressBar id goes into the field that tracks loading of the
        // map preview.
        target.contentLoadingProgressBarMap = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBarMap'", ContentLoadingProgressBar.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutRestaurantDetailAdContainer, "field 'adContainer'", RelativeLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        TDSRestaurantDetailActivity target = this.activity;
        // A repeated unbind throws because the activity reference is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later call fails at the
        // check above.
        this.activity = null;

        // These fields mirror the constructor's list exactly. A field added there needs a matching
        // line here, or its view stays referenced after unbind.
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.imageViewHeader = null;
        target.linearLayoutArea = null;
        target.textViewArea = null;
        target.textViewName = null;
        target.gridLayoutLabels = null;
        target.textViewDescription = null;
        target.textViewMenu = null;
        target.textViewCapacity = null;
        target.imageViewMap = null;
        target.contentLoadingProgressBarMap = null;
        target.adContainer = null;
        target.adView = null;
    }
}
