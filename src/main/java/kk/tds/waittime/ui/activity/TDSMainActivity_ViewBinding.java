/*
 * Connects TDSMainActivity's annotated fields to the views of its inflated layout, reads its
 * dimension and string resources, and routes clicks on six views to the activity's handler
 * methods. The constructor does every lookup in one pass against the given root view. unbind
 * undoes this by nulling the fields and detaching each listener the constructor attached. The
 * click views are kept in their own fields because two of them, the main sort button and the show
 * button, have no activity field through which to reach them.
 */
package kk.tds.waittime.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;
import kk.tds.waittime.ui.view.TDSWeatherView;

public class TDSMainActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private TDSMainActivity target;

  private View sortDefaultClickView;

  private View sortShorterClickView;

  private View sortLongerClickView;

  private View grayOutClickView;

  private View fabSortClickView;

  private View fabShowClickView;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has the wrong
   * type; the quoted text names the field or method for that error message.
   */
  public TDSMainActivity_ViewBinding(TDSMainActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayoutWait, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayoutWait, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewWait, "field 'recyclerView'", RecyclerView.class);
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.textViewWaitError, "field 'textViewError'", TextView.class);
    target.contentLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBar, "field 'contentLoadingProgressBar'", ContentLoadingProgressBar.class);
    target.relativeLayoutMainAdContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayoutMainAdContainer, "field 'relativeLayoutMainAdContainer'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.appBarLayoutWeatherTop = Utils.findRequiredViewAsType(source, R.id.appBarLayoutWeatherTop, "field 'appBarLayoutWeatherTop'", AppBarLayout.class);
    target.weatherView = Utils.findRequiredViewAsType(source, R.id.weatherViewTop, "field 'weatherView'", TDSWeatherView.class);
    // A view that is both a field and a click target is cast into the field and also given a
    // listener that calls its handler.
    view = Utils.findRequiredView(source, R.id.fabSortDefault, "field 'fabSortDefault' and method 'clickDefaultSort'");
    target.fabSortDefault = Utils.castView(view, R.id.fabSortDefault, "field 'fabSortDefault'", FloatingActionButton.class);
    sortDefaultClickView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run the sort
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefaultSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSortShorter, "field 'fabSortShorter' and method 'clickShorterSort'");
    target.fabSortShorter = Utils.castView(view, R.id.fabSortShorter, "field 'fabSortShorter'", FloatingActionButton.class);
    sortShorterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShorterSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabSortLonger, "field 'fabSortLonger' and method 'clickLongerSort'");
    target.fabSortLonger = Utils.castView(view, R.id.fabSortLonger, "field 'fabSortLonger'", FloatingActionButton.class);
    sortLongerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLongerSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewMainGrayOut, "field 'viewMainGrayOut' and method 'clickGrayOut'");
    target.viewMainGrayOut = view;
    grayOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGrayOut();
      }
    });
    // Only a handler is bound here, because the activity holds no field for this button.
    view = Utils.findRequiredView(source, R.id.fabSort, "method 'clickFabSort'");
    fabSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFabSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabShow, "method 'clickShow'");
    fabShowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShow();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Pixel sizes are rounded from the dimension resources, as an int field bound with @BindDimen
    // expects.
    target.dimenprogressViewStart = res.getDimensionPixelSize(R.dimen.progress_view_start);
    target.dimenprogressViewEnd = res.getDimensionPixelSize(R.dimen.progress_view_end);
    // Raw format text, into which the activity fills the time with String.format.
    target.stringUpdateTime = res.getString(R.string.update_time);
  }

  @Override
  public void unbind() {
    // Nulling target marks these bindings as cleared, so a second call finds it null and throws.
    TDSMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.coordinatorLayout = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.textViewError = null;
    target.contentLoadingProgressBar = null;
    target.relativeLayoutMainAdContainer = null;
    target.adView = null;
    target.appBarLayoutWeatherTop = null;
    target.weatherView = null;
    target.fabSortDefault = null;
    target.fabSortShorter = null;
    target.fabSortLonger = null;
    target.viewMainGrayOut = null;

    // Detaches the listeners from the stored click views so the views no longer hold references
    // back to the activity.
    sortDefaultClickView.setOnClickListener(null);
    sortDefaultClickView = null;
    sortShorterClickView.setOnClickListener(null);
    sortShorterClickView = null;
    sortLongerClickView.setOnClickListener(null);
    sortLongerClickView = null;
    grayOutClickView.setOnClickListener(null);
    grayOutClickView = null;
    fabSortClickView.setOnClickListener(null);
    fabSortClickView = null;
    fabShowClickView.setOnClickListener(null);
    fabShowClickView = null;
  }
}
