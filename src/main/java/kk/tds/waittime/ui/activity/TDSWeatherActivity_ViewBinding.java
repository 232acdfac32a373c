/*
 * Fills the view fields of a TDSWeatherActivity from a source view hierarchy, and clears them in
 * unbind. Each view is required and checked for its class, so a missing or mistyped id makes the
 * constructor throw. The six fields set here are the six cleared in unbind.
 */
package kk.tds.waittime.ui.activity;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import kk.tds.waittime.R;
import kk.tds.waittime.ui.view.TDSWeatherView;

public class TDSWeatherActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which makes a second unbind throw.
   */
  private TDSWeatherActivity target;

  public TDSWeatherActivity_ViewBinding(TDSWeatherActivity target, View source) {
    this.target = target;

    // Fields are looked up in this order, so an exception names the first missing view.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewForecastText, "field 'textViewDescription'", TextView.class);
    target.textViewPublicTime = Utils.findRequiredViewAsType(source, R.id.textViewForecastPublicTime, "field 'textViewPublicTime'", TextView.class);
    target.forestView = Utils.findRequiredViewAsType(source, R.id.forestViewForest, "field 'forestView'", TDSWeatherView.class);
    target.contentLoadingProgressBarRequestingWeather = Utils.findRequiredViewAsType(source, R.id.contentLoadingProgressBarRequestingWeather, "field 'contentLoadingProgressBarRequestingWeather'", ContentLoadingProgressBar.class);
    target.linearLayoutRainy = Utils.findRequiredViewAsType(source, R.id.linearLayoutWeatherRainy, "field 'linearLayoutRainy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before the activity's views are
    // released.
    TDSWeatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.textViewDescription = null;
    target.textViewPublicTime = null;
    target.forestView = null;
    target.contentLoadingProgressBarRequestingWeather = null;
    target.linearLayoutRainy = null;
  }
}
