/*
 * Fills the seven view fields of one restaurant wait row holder from its item view, and clears
 * them on unbind. Every lookup is required, so a layout without one of these ids fails when the
 * holder is built. A second unbind throws IllegalStateException.
 */
package kk.tds.waittime.ui.adapter;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kk.tds.waittime.R;

public class TDSRestaurantWaitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TDSRestaurantWaitAdapter.ViewHolder target;

  public TDSRestaurantWaitAdapter$ViewHolder_ViewBinding(TDSRestaurantWaitAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardViewRestaurantItem, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewRestaurantItem, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantNameItem, "field 'textViewTitle'", TextView.class);
    target.textViewWait = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantItem, "field 'textViewWait'", TextView.class);
    target.textViewMenu = Utils.findRequiredViewAsType(source, R.id.textViewRestaurantMenuItem, "field 'textViewMenu'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    // Uses the untyped lookup because the field is a plain View that only has its background color
    // set.
    target.viewRestaurantItemArea = Utils.findRequiredView(source, R.id.viewRestaurantItemArea, "field 'viewRestaurantItemArea'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field set to null first, which marks the bindings as
    // released.
    TDSRestaurantWaitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewWait = null;
    target.textViewMenu = null;
    target.progressBar = null;
    target.viewRestaurantItemArea = null;
  }
}
