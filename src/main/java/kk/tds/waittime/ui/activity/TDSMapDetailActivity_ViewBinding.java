/*
 * Connects the views of a map detail layout to the fields of a TDSMapDetailActivity, and later
 * disconnects them. The constructor looks up each required view by id inside the source view and
 * casts it to the field's type. The quoted field description names the field in the error
 * ButterKnife raises when a view is missing or has the wrong type. unbind nulls every field the
 * constructor set and then forgets the activity, so the pair forms a one-time bind and release
 * cycle.
 */
package kk.tds.waittime.ui.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;

public class TDSMapDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity only until unbind. A null value marks the bindings as already
     * cleared.
     */
    private TDSMapDetailActivity activity;

    /**
     * The source must be the inflated root that contains every id below. Otherwise lookup fails on
     * the first missing view and later fields stay unset.
     */
    public TDSMapDetailActivity_ViewBinding(TDSMapDetailActivity target, View source) {
        this.activity = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.ivBigImage, "field 'imageViewHeader'", ImageView.class);
        target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewMapDetailDescription, "field 'textViewDescription'", TextView.class);
        target.imageViewMap = Utils.findRequiredViewAsType(source, R.id.imageViewMapDetailMap, "field 'imageViewMap'", ImageView.class);
        target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMapDetailAdContainer, "field 'adContainer'", RelativeLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        TDSMapDetailActivity target = this.activity;
        // A second unbind call fails loudly instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call hits the check above.
        this.activity = null;

        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.imageViewHeader = null;
        target.textViewDescription = null;
        target.imageViewMap = null;
        target.contentLoadingProgressBar = null;
        target.adContainer = null;
        target.adView = null;
    }
}
