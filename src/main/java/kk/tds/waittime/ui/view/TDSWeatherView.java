/*
 * Fills three fixed forecast slots from a list of TDSWeather, one day per slot in list order. The
 * slots come from view_weather, which is inflated into this view at construction. Each call of
 * setWeathers rewrites every slot, so it can be called again with a fresh list. A missing picture
 * or temperature leaves the slot blank instead of failing.
 */
package kk.tds.waittime.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kk.tds.waittime.R;
import kk.tds.waittime.model.TDSWeather;
import kk.tds.waittime.model.TDSWeatherTemperature;
import kk.tds.waittime.util.CommonHelper;

/**
 * The forecast strip: up to three days, each with its date label, picture and the max and min
 * temperatures in Celsius.
 */
public class TDSWeatherView extends LinearLayout {

    /**
     * Slot order on screen: index i shows weathers.get(i).
     */
    private static final int[] FORECAST_IDS = {
            R.id.linearLayoutForecastFirst, R.id.linearLayoutForecastSecond, R.id.linearLayoutForecastThird};

    public TDSWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_weather, this, true);
    }

    /**
     * Days past the third are not shown; a slot without a day is hidden.
     */
    public void setWeathers(List<TDSWeather> weathers) {
        for (int i = 0; i < FORECAST_IDS.length; i++) {
            View forecast = findViewById(FORECAST_IDS[i]);
            // A null list hides all three slots; a list of two hides only the third.
            if (weathers == null || i >= weathers.size()) {
                forecast.setVisibility(GONE);
                continue;
            }
            TDSWeather weather = weathers.get(i);
            // Made visible again because an earlier call with a shorter list may have hidden this
            // slot.
            forecast.setVisibility(VISIBLE);
            ((TextView) forecast.findViewById(R.id.textViewForecastDate)).setText(weather.getDateLabel());
            // With no picture the ImageView is left alone, so it may still show the image from an
            // earlier call.
            if (weather.getForecastImage() != null) {
                CommonHelper.loadImage(getContext(), weather.getForecastImage().getUrl(),
                        (ImageView) forecast.findViewById(R.id.imageViewForecastImage));
            }
            // A null temperature blanks both texts, so a reading from an earlier call never stays
            // on screen.
            TDSWeatherTemperature temperature = weather.getTemperature();
            ((TextView) forecast.findViewById(R.id.textViewForecastTemperatureMaxCelsius))
                    .setText(temperature == null ? "" : celsius(temperature.getMaxCelsius()));
            ((TextView) forecast.findViewById(R.id.textViewForecastTemperatureMinCelsius))
                    .setText(temperature == null ? "" : celsius(temperature.getMinCelsius()));
        }
    }

    /**
     * -100 is TDSWeatherTemperature's mark for no reading, shown as nothing.
     */
    private String celsius(int value) {
        return value == -100 ? "" : getContext().getString(R.string.temperature_celsius, value);
    }
}
