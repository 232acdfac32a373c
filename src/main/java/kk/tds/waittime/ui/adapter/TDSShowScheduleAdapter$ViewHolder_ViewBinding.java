/*
 * Copies the show-schedule row's views into the fields of TDSShowScheduleAdapter.ViewHolder and
 * clears them again. The constructor looks up each view by id under the row's root view and
 * assigns it to the holder. unbind nulls the same seven fields and drops the holder, so each
 * binding object can be released only once.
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

public class TDSShowScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TDSShowScheduleAdapter.ViewHolder target;

  public TDSShowScheduleAdapter$ViewHolder_ViewBinding(TDSShowScheduleAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the id is missing from the layout or the view
    // is not of the given class, and it names the quoted field in the message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardViewShowItem, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewShowItem, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewShowNameItem, "field 'textViewTitle'", TextView.class);
    target.textViewSchedule = Utils.findRequiredViewAsType(source, R.id.textViewShowScheduleItem, "field 'textViewSchedule'", TextView.class);
    target.textViewLocation = Utils.findRequiredViewAsType(source, R.id.textViewShowLocation, "field 'textViewLocation'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    // viewShowItemArea is kept as a plain View, so the untyped lookup is enough.
    target.viewShowItemArea = Utils.findRequiredView(source, R.id.viewShowItemArea, "field 'viewShowItemArea'");
  }

  @Override
  public void unbind() {
    TDSShowScheduleAdapter.ViewHolder target = this.target;
    // The holder reference marks a live binding; once it has been nulled, any further unbind
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewSchedule = null;
    target.textViewLocation = null;
    target.progressBar = null;
    target.viewShowItemArea = null;
  }
}
