/*
 * Copies the wait-time row's eight views into the fields of TDSWaitAdapter.ViewHolder and releases
 * them. The constructor fetches each view by id from the row root and assigns it. unbind clears
 * the same fields and drops the holder reference, so a second call is rejected.
 */
package kk.tds.waittime.ui.adapter;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kk.tds.waittime.R;

public class TDSWaitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TDSWaitAdapter.ViewHolder target;

  public TDSWaitAdapter$ViewHolder_ViewBinding(TDSWaitAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another class, and it names
    // the field in the message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardViewAttractionItem, "field 'cardView'", CardView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewAttractionItem, "field 'imageView'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewAttractionNameItem, "field 'textViewTitle'", TextView.class);
    target.textViewWait = Utils.findRequiredViewAsType(source, R.id.textViewAttractionItem, "field 'textViewWait'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
    target.linearLayoutFastPass = Utils.findRequiredViewAsType(source, R.id.linearLayoutAttractionFastPassItem, "field 'linearLayoutFastPass'", LinearLayout.class);
    target.textViewFastPass = Utils.findRequiredViewAsType(source, R.id.textViewAttractionFastPassItem, "field 'textViewFastPass'", TextView.class);
    // viewAttractionItemArea is held as a bare View, so the untyped lookup is used.
    target.viewAttractionItemArea = Utils.findRequiredView(source, R.id.viewAttractionItemArea, "field 'viewAttractionItemArea'");
  }

  @Override
  public void unbind() {
    TDSWaitAdapter.ViewHolder target = this.target;
    // A nulled holder reference means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.imageView = null;
    target.textViewTitle = null;
    target.textViewWait = null;
    target.progressBar = null;
    target.linearLayoutFastPass = null;
    target.textViewFastPass = null;
    target.viewAttractionItemArea = null;
  }
}
