/*
 * Fills the view fields of a TDSShowDetailActivity from a source view hierarchy, and later clears
 * them. The constructor looks up every view by its id. Utils.findRequiredViewAsType throws, naming
 * the field, when an id is missing or the view has the wrong class. unbind sets the target
 * reference to null before it clears the fields, so a second call throws IllegalStateException.
 * The fields set in the constructor and the fields cleared in unbind are the same list, so a new
 * view must be added to both.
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

public class TDSShowDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TDSShowDetailActivity target;

  public TDSShowDetailActivity_ViewBinding(TDSShowDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain each of these ids, or construction
    // fails before any later field is set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.imageViewHeader = Utils.findRequiredViewAsType(source, R.id.ivBigImage, "field 'imageViewHeader'", ImageView.class);
    target.linearLayoutArea = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowDetailArea, "field 'linearLayoutArea'", LinearLayout.class);
    target.textViewArea = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailArea, "field 'textViewArea'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailName, "field 'textViewName'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailDescription, "field 'textViewDescription'", TextView.class);
    target.linearLayoutReservation = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowDetailReservation, "field 'linearLayoutReservation'", LinearLayout.class);
    target.linearLayoutLottery = Utils.findRequiredViewAsType(source, R.id.linearLayoutShowDetailLottery, "field 'linearLayoutLottery'", LinearLayout.class);
    target.textViewSchedule = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailSchedule, "field 'textViewSchedule'", TextView.class);
    target.textViewTimeRequired = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailTimeRequired, "field 'textViewTimeRequired'", TextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailLocation, "field 'textViewLocation'", TextView.class);
    target.textViewAppropriate = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailAppropriate, "field 'textViewAppropriate'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.textViewShowDetailType, "field 'textViewType'", TextView.class);
    target.imageViewMap = Utils.findRequiredViewAsType(source, R.id.imageViewShowDetailMap, "field 'imageViewMap'", ImageView.class);
    // The map progress bar is found by the plain id contentLoadingProgressBar, not by an id
    // specific to this screen, so the layout must use exactly that id.
    target.contentLoadingProgressBarMap = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBarMap'", ContentLoadingProgressBar.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutShowDetailAdContainer, "field 'adContainer'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first, while the activity's views
    // are still reachable through the local.
    TDSShowDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the activity's references to its views once the bindings are
    // released.
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.imageViewHeader = null;
    target.linearLayoutArea = null;
    target.textViewArea = null;
    target.textViewName = null;
    target.textViewDescription = null;
    target.linearLayoutReservation = null;
    target.linearLayoutLottery = null;
    target.textViewSchedule = null;
    target.textViewTimeRequired = null;
    target.textViewLocation = null;
    target.textViewAppropriate = null;
    target.textViewType = null;
    target.imageViewMap = null;
    target.contentLoadingProgressBarMap = null;
    target.adContainer = null;
    target.adView = null;
  }
}
