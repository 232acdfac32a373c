/*
 * Connects TDSDetailActivity's view fields to the views of its layout and later disconnects them.
 * The constructor looks up each id under the given source view, checks its type and stores the
 * view in the matching field of the target. unbind clears every one of those fields along with the
 * stored target, and may run only once.
 */
package kk.tds.waittime.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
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

/**
 * ButterKnife.bind(this) in the activity's onCreate creates this binder, so it must run after
 * setContentView, once the ids exist under source.
 */
public class TDSDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as already cleared.
     */
    private TDSDetailActivity target;

    /**
     * source is the root that is searched; fields are filled in the listed order, and the first id
     * that is absent or of another class stops the constructor with an exception.
     */
    public TDSDetailActivity_ViewBinding(TDSDetailActivity target, View source) {
        this.target = target;

        // The quoted field name serves only to build the error message if this lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.ivBigImage, "field 'imageViewHeader'", ImageView.class);
        target.relativeLayoutDetailWaitTimeParent = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDetailWaitTimeParent, "field 'relativeLayoutDetailWaitTimeParent'", RelativeLayout.class);
        target.linearLayoutWaitTime = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetailWaitTime, "field 'linearLayoutWaitTime'", LinearLayout.class);
        target.textViewWaitTime = Utils.findRequiredViewAsType(source, R.id.textViewDetailWaitTime, "field 'textViewWaitTime'", TextView.class);
        target.textViewDetailWaitTimeClosed = Utils.findRequiredViewAsType(source, R.id.textViewDetailWaitTimeClosed, "field 'textViewDetailWaitTimeClosed'", TextView.class);
        target.linearLayoutArea = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetailArea, "field 'linearLayoutArea'", LinearLayout.class);
        target.textViewArea = Utils.findRequiredViewAsType(source, R.id.textViewDetailArea, "field 'textViewArea'", TextView.class);
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewDetailName, "field 'textViewName'", TextView.class);
        target.linearLayoutPhotoService = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetailPhotoService, "field 'linearLayoutPhotoService'", LinearLayout.class);
        target.linearLayoutFastPass = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetailFastPass, "field 'linearLayoutFastPass'", LinearLayout.class);
        target.textViewFastPass = Utils.findRequiredViewAsType(source, R.id.textViewDetailFastPass, "field 'textViewFastPass'", TextView.class);
        target.textViewDetail = Utils.findRequiredViewAsType(source, R.id.textViewDetailDetail, "field 'textViewDetail'", TextView.class);
        target.textViewDuration = Utils.findRequiredViewAsType(source, R.id.textViewDetailDuration, "field 'textViewDuration'", TextView.class);
        target.textViewCapacity = Utils.findRequiredViewAsType(source, R.id.textViewDetailCapacity, "field 'textViewCapacity'", TextView.class);
        target.textViewAppropriate = Utils.findRequiredViewAsType(source, R.id.textViewDetailAppropriate, "field 'textViewAppropriate'", TextView.class);
        target.textViewBoardingRestrictions = Utils.findRequiredViewAsType(source, R.id.textViewDetailBoardingRestrictions, "field 'textViewBoardingRestrictions'", TextView.class);
        target.imageViewMap = Utils.findRequiredViewAsType(source, R.id.imageViewDetailMap, "field 'imageViewMap'", ImageView.class);
        target.contentLoadingProgressBarMap = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBarMap'", ContentLoadingProgressBar.class);
        target.relativeLayoutDetailAdContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutDetailAdContainer, "field 'relativeLayoutDetailAdContainer'", RelativeLayout.class);
        // Bound like the others; the activity hands this view and its container to
        // CommonHelper.loadAdInto.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    /**
     * Releases the view references so the activity no longer holds them after its views are gone.
     */
    @Override
    public void unbind() {
        TDSDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binder keeps no reference to the activity either.
        this.target = null;

        // Every field set in the constructor is reset here, so adding a bound view means adding it
        // to both lists.
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.imageViewHeader = null;
        target.relativeLayoutDetailWaitTimeParent = null;
        target.linearLayoutWaitTime = null;
        target.textViewWaitTime = null;
        target.textViewDetailWaitTimeClosed = null;
        target.linearLayoutArea = null;
        target.textViewArea = null;
        target.textViewName = null;
        target.linearLayoutPhotoService = null;
        target.linearLayoutFastPass = null;
        target.textViewFastPass = null;
        target.textViewDetail = null;
        target.textViewDuration = null;
        target.textViewCapacity = null;
        target.textViewAppropriate = null;
        target.textViewBoardingRestrictions = null;
        target.imageViewMap = null;
        target.contentLoadingProgressBarMap = null;
        target.relativeLayoutDetailAdContainer = null;
        target.adView = null;
    }
}
