/*
 * Downloads the weather forecast JSON from the URL held in the api_weather string resource and
 * turns it into a list of TDSWeather entries, one per element of the "forecasts" array.
 * fetchWeather wraps the download and parseWeather in a Single, so both steps happen only when the
 * Single is subscribed, and any failure becomes an error signal. Each forecast's date, label,
 * telop and image are required and its temperature is optional, while the report-wide description
 * is attached to the first entry only.
 */
package kk.tds.waittime.attraction;

import android.content.Context;

import io.reactivex.Single;

import java.util.ArrayList;

import kk.tds.waittime.R;
import kk.tds.waittime.model.TDSWeather;
import kk.tds.waittime.model.TDSWeatherImage;
import kk.tds.waittime.model.TDSWeatherTemperature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherLoader extends HttpHelper {

    /**
     * Fetching and parsing both run inside the emitter callback. Any exception from either is
     * caught and passed to emitter.onError(e) rather than thrown to the caller.
     */
    public static Single<ArrayList<TDSWeather>> fetchWeather(Context context) {
        // Single.create defers the work, so fetch and parse run on the thread that subscribes,
        // once for each subscription, and the caller chooses the scheduler.
        return Single.create(emitter -> {
            try {
                String json = fetch(context, context.getString(R.string.api_weather));
                ArrayList<TDSWeather> dataSet = parseWeather(json);
                emitter.onSuccess(dataSet);
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Builds entries in array order; a missing date, dateLabel or telop makes getString throw
     * JSONException, which aborts the whole parse rather than skipping that one forecast.
     */
    private static ArrayList<TDSWeather> parseWeather(String json) throws JSONException {
        ArrayList<TDSWeather> dataSet = new ArrayList<>();
        JSONObject object = new JSONObject(json);
        JSONArray forecasts = object.getJSONArray("forecasts");
        int count = forecasts.length();
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = forecasts.getJSONObject(i);
            String date = jsonObject.getString("date");
            String dateLabel = jsonObject.getString("dateLabel");
            String telop = jsonObject.getString("telop");

            // Image
            TDSWeatherImage image = new TDSWeatherImage();
            // Unlike the temperature lookup, this one is outside any try, so a forecast without an
            // "image" object, or one lacking height, width, title or url, throws and fails the
            // whole parse.
            JSONObject imageObject = jsonObject.getJSONObject("image");
            if (imageObject != null) {
                int height = imageObject.getInt("height");
                int width = imageObject.getInt("width");
                String title = imageObject.getString("title");
                String url = imageObject.getString("url");
                image.setHeight(height);
                image.setWidth(width);
                image.setTitle(title);
                image.setUrl(url);
            }

            // Temperature
            TDSWeatherTemperature temperature = new TDSWeatherTemperature();
            // A missing temperature or min field only ends this block; a missing or null "max" is
            // skipped, so "min" is still read. If "max" parses but "min" is absent, the max values
            // already set are kept and min stays unset.
            try {
                JSONObject temperatureObject = jsonObject.getJSONObject("temperature");
                if (temperatureObject != null) {
                    // Max
                    JSONObject max = temperatureObject.optJSONObject("max");
                    if (max != null) {
                        int celsius = max.getInt("celsius");
                        double fahrenheit = max.getDouble("fahrenheit");
                        temperature.setMaxCelsius(celsius);
                        temperature.setMaxFahrenheit(fahrenheit);
                    }
                    // Min
                    JSONObject min = temperatureObject.getJSONObject("min");
                    if (min != null) {
                        int celsius = min.getInt("celsius");
                        double fahrenheit = min.getDouble("fahrenheit");
                        temperature.setMinCelsius(celsius);
                        temperature.setMinFahrenheit(fahrenheit);
                    }
                }
            } catch (JSONException e) {
                // no temperature data
            }

            // Weather
            TDSWeather weather = new TDSWeather();
            // Every entry gets an image object and a temperature object, even when temperature
            // parsing stopped early and left some of its fields unset.
            weather.setDate(date);
            weather.setDateLabel(dateLabel);
            weather.setTelop(telop);
            weather.setForecastImage(image);
            weather.setTemperature(temperature);

            dataSet.add(weather);
        }
        // description
        JSONObject jsonDescription = object.getJSONObject("description");
        // The description object and both of its fields are required; a JSONException here fails
        // the parse even after every forecast was read.
        String publicTime = jsonDescription.getString("publicTime");
        String text = jsonDescription.getString("text");
        // Only the first entry carries publicTime and text; an empty forecasts array makes get(0)
        // throw IndexOutOfBoundsException, which fetchWeather reports through onError.
        dataSet.get(0).setPublicTime(publicTime);
        dataSet.get(0).setText(text);

        return dataSet;
    }
}
