/*
 * Assigns the six views that TDSShowActivity declares with @BindView from the given source view,
 * failing when an id is missing or has another type. unbind clears those fields.
 */
package kk.tds.waittime.ui.activity;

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

public class TDSShowActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind detectable.
     */
    private TDSShowActivity target;

    public TDSShowActivity_ViewBinding(TDSShowActivity target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutShow, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewShow, "field 'recyclerView'",
                RecyclerView.class);
        target.textViewError = Utils.findRequiredViewAsType(source, R.id.textViewWaitError, "field 'textViewError'",
                TextView.class);
        target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar,
                "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutShowAdContainer, "field 'adContainer'", RelativeLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        TDSShowActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of the released layout.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.textViewError = null;
        target.contentLoadingProgressBar = null;
        target.adContainer = null;
        target.adView = null;
    }
}
