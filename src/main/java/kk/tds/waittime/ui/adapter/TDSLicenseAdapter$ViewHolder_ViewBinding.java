/*
 * Fills the four view fields of one license list row holder from its item view, and clears them on
 * unbind. The text views and both image views are required, so a row layout without any of these
 * ids fails when the holder is built. A second unbind throws IllegalStateException.
 */
package kk.tds.waittime.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import kk.tds.waittime.R;

public class TDSLicenseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TDSLicenseAdapter.ViewHolder target;

  public TDSLicenseAdapter$ViewHolder_ViewBinding(TDSLicenseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewLicenseItemTitle, "field 'textViewTitle'", TextView.class);
    target.textViewText = Utils.findRequiredViewAsType(source, R.id.textViewLicenseItemContent, "field 'textViewText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewLicense, "field 'imageView'", ImageView.class);
    // The circle image view is bound next to the plain image view, because the adapter shows one
    // of the two for each row.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageViewLicense, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first lets a second unbind be detected by its null value.
    TDSLicenseAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewText = null;
    target.imageView = null;
    target.circleImageView = null;
  }
}
