/*
 * Shows a weather forecast screen with an ad banner, a forecast view, forecast text and publish
 * time, and a rainy-day link row shown only in Japanese. onCreate reads a list of TDSWeather from
 * the "weather" intent extra. If the extra is present, the list is drawn at once; if not,
 * loadWeather fetches it through WeatherLoader on an IO thread and draws it on the main thread.
 * Both paths pass the list to forestView.setWeathers and then to showWeather, which reads only the
 * first entry. The fetch subscription is kept in a CompositeDisposable and disposed in onDestroy,
 * so a late result cannot reach views of a destroyed activity.
 */
package kk.tds.waittime.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.annimon.stream.Optional;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kk.tds.waittime.R;
import kk.tds.waittime.attraction.WeatherLoader;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.model.TDSWeather;
import kk.tds.waittime.ui.view.TDSWeatherView;

public class TDSWeatherActivity extends AppCompatActivity {
  @BindView(R.id.forestViewForest)
  TDSWeatherView forestView;

  @BindView(R.id.adView)
  AdView adView;

  @BindView(R.id.textViewForecastText)
  TextView textViewDescription;

  @BindView(R.id.textViewForecastPublicTime)
  TextView textViewPublicTime;

  @BindView(R.id.contentLoadingProgressBarRequestingWeather)
  ContentLoadingProgressBar contentLoadingProgressBarRequestingWeather;

  @BindView(R.id.linearLayoutWeatherRainy)
  LinearLayout linearLayoutRainy;

  /**
   * Holds the fetch subscription made in loadWeather. It is disposed in onDestroy.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unchecked cast: the extra must be an ArrayList of TDSWeather. A null here means no list was
    // passed in, and onCreate falls back to a network load.
    ArrayList<TDSWeather> weathers = (ArrayList<TDSWeather>) getIntent()
        .getSerializableExtra("weather");
    // Must run before ButterKnife.bind, which looks the annotated fields up in this inflated
    // layout.
    setContentView(R.layout.activity_weather);
    ButterKnife.bind(this);
    // Only configured when an action bar is present.
    Optional.ofNullable(getSupportActionBar()).ifPresent(actionBar -> {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    });

    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);

    if (weathers != null) {
      forestView.setWeathers(weathers);
      showWeather(weathers);
    } else {
      loadWeather();
    }

    // The rainy-day row opens its page in a custom tab when clicked. For any other language it is
    // GONE and has no listener.
    if (CommonHelper.isJapanese()){
      linearLayoutRainy.setVisibility(View.VISIBLE);
      linearLayoutRainy.setOnClickListener(v -> {
        CommonHelper.openCustomTab(this, getString(R.string.official_site_rainy_day));
      });
    } else {
      linearLayoutRainy.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Treats the Up arrow as back, but still passes every item on to super.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * An empty list leaves the text views as they were; only element 0 is read.
   */
  private void showWeather(ArrayList<TDSWeather> weatherList) {
    if (weatherList.isEmpty()) {
      return;
    }

    TDSWeather weather = weatherList.get(0);
    String publicTime = weather.getPublicTime();
    String text = weather.getText();
    if (!TextUtils.isEmpty(publicTime)) {
      try {
        // Turns a value in yyyy-MM-ddTHH:mm:ss form into yyyy/MM/dd HH:mm, which drops the
        // seconds, and then appends the japanese_only string. Parse and format both use the
        // default time zone, so the clock time does not change. A parse failure is caught and the
        // time text is left unset.
        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(publicTime);
        String formatDate = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(date);
        textViewPublicTime.setText(formatDate + " " + getString(R.string.japanese_only));
      } catch (Exception e) {

      }
    }
    if (!TextUtils.isEmpty(text)) {
      textViewDescription.setText(text);
    }
  }

  private void loadWeather() {
    // Shown before the request starts. Each of the two callbacks below hides it again, so it
    // disappears on success and on error.
    contentLoadingProgressBarRequestingWeather.setVisibility(View.VISIBLE);
    // The progress bar is hidden whether the request succeeds or fails.
    disposables.add(WeatherLoader.fetchWeather(this)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(tdsWeathers -> {
          forestView.setWeathers(tdsWeathers);
          showWeather(tdsWeathers);
          // Null-checked before it is hidden. A failed fetch leaves the forecast views untouched.
          Optional.ofNullable(contentLoadingProgressBarRequestingWeather)
              .ifPresent(view -> view.setVisibility(View.GONE));
        }, (error) -> {
          Optional.ofNullable(contentLoadingProgressBarRequestingWeather)
              .ifPresent(view -> view.setVisibility(View.GONE));
        }));
  }
}
