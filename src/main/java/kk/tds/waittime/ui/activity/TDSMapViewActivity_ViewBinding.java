/*
 * Fills and later clears the two view fields of TDSMapViewActivity. Each view is looked up by id
 * in the source view and cast to its field type. unbind nulls both fields and releases the
 * activity, and it may run only once.
 */
package kk.tds.waittime.ui.activity;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jsibbold.zoomage.ZoomageView;

import kk.tds.waittime.R;

public class TDSMapViewActivity_ViewBinding implements Unbinder {
    private TDSMapViewActivity activity;

    public TDSMapViewActivity_ViewBinding(TDSMapViewActivity target, View source) {
        this.activity = target;

        target.imageViewMap = Utils.findRequiredViewAsType(source, R.id.imageViewMap, "field 'imageViewMap'", ZoomageView.class);
        target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
    }

    @Override
    public void unbind() {
        TDSMapViewActivity target = this.activity;
        // A null activity means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any repeat call fail at the check above.
        this.activity = null;

        target.imageViewMap = null;
        target.contentLoadingProgressBar = null;
    }
}
