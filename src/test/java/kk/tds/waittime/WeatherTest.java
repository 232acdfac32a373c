/*
 * Checks how the weather JSON served at AppDriver.WEATHER reaches the main screen's three-day
 * strip, the weather screen and WeatherLoader's parse. The helpers build each forecast with a
 * label, an optional image and a temperature object whose min may be JSON null, then wrap the
 * forecasts with a description that holds publicTime and text. The main screen passes its parsed
 * list to the weather screen in the intent extra weather. A weather screen started without that
 * extra fetches the list itself.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Locale;

import kk.tds.waittime.attraction.WeatherLoader;
import kk.tds.waittime.model.TDSWeather;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSWeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 7: the forecast strip of the main screen, the weather screen, and the forecast's parse.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends SiteTestBase {
    /**
     * The strip's day slots in display order; day() indexes this array, so slot runs from 0 to 2.
     */
    private static final int[] DAYS = {R.id.linearLayoutForecastFirst, R.id.linearLayoutForecastSecond, R.id.linearLayoutForecastThird};

    /**
     * The image object is written only when image is true, so a forecast built with false tests
     * the parse's need for an image.
     */
    private static String forecast(String label, boolean image, String temperature) {
        return "{\"date\":\"2026-12-16\",\"dateLabel\":\"" + label + "\",\"telop\":\"Sunny\""
                + (image ? ",\"image\":{\"height\":31,\"width\":50,\"title\":\"Sunny\",\"url\":\"http://weather.tokyodisneyresort.info/img/" + label + ".png\"}" : "")
                + ",\"temperature\":" + temperature + "}";
    }

    /**
     * A null min writes JSON null for the min temperature, while max always has a celsius value.
     */
    private static String temperatures(int max, Integer min) {
        return "{\"max\":{\"celsius\":\"" + max + "\",\"fahrenheit\":\"50.0\"},\"min\":"
                + (min == null ? "null" : "{\"celsius\":\"" + min + "\",\"fahrenheit\":\"37.4\"}") + "}";
    }

    /**
     * The days are joined with commas into the forecasts array, followed by one description.
     */
    private void forecasts(String... days) throws Exception {
        page(AppDriver.WEATHER, "{\"forecasts\":[" + String.join(",", days) + "],\"description\":"
                + "{\"publicTime\":\"2026-12-16T11:00:00+0900\",\"text\":\"Fine, then rain.\"}}");
    }

    private static String day(View strip, int slot, int id) {
        return AppDriver.text(strip.findViewById(DAYS[slot]), id);
    }

    @Test
    public void stripShowsThreeDaysAndItsTapOpensTheWeatherScreenWithTheSameList() throws Exception {
        listing("アクアトピア", "15分待ち");
        // Four forecasts are served but the strip has only three slots, so the fourth appears only
        // in the list handed to the weather screen.
        forecasts(forecast("Today", true, temperatures(12, null)), forecast("Tomorrow", true, temperatures(10, 3)),
                forecast("Friday", true, temperatures(8, 4)), forecast("Saturday", true, temperatures(9, 5)));
        TDSMainActivity main = AppDriver.launch().get();
        View strip = main.findViewById(R.id.weatherViewTop);

        assertTrue(AppDriver.idleUntil(() -> strip.findViewById(R.id.linearLayoutForecastFirst).getVisibility() == View.VISIBLE));
        assertEquals("Today", day(strip, 0, R.id.textViewForecastDate));
        assertEquals("12°C", day(strip, 0, R.id.textViewForecastTemperatureMaxCelsius));
        // A null min leaves the min text empty, while max still shows with its °C suffix.
        assertEquals("", day(strip, 0, R.id.textViewForecastTemperatureMinCelsius));
        assertEquals("3°C", day(strip, 1, R.id.textViewForecastTemperatureMinCelsius));
        assertEquals("Friday", day(strip, 2, R.id.textViewForecastDate));

        main.findViewById(R.id.appBarLayoutWeatherTop).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The tap passes all four parsed forecasts, not just the three shown.
        assertEquals(4, ((ArrayList<?>) intent.getSerializableExtra("weather")).size());
        TDSWeatherActivity weather = Robolectric.buildActivity(TDSWeatherActivity.class, intent).setup().get();
        View screen = weather.getWindow().getDecorView();
        assertEquals("Tomorrow", day(screen.findViewById(R.id.forestViewForest), 1, R.id.textViewForecastDate));
        // The ISO publicTime is shown as a slash-separated date and hour:minute, followed by the
        // japanese_only note.
        assertEquals("2026/12/16 11:00 " + weather.getString(R.string.japanese_only), AppDriver.text(screen, R.id.textViewForecastPublicTime));
        assertEquals("Fine, then rain.", AppDriver.text(screen, R.id.textViewForecastText));
        // The rainy-day row stays hidden in the default locale; the Japanese test below shows it.
        assertEquals(View.GONE, weather.findViewById(R.id.linearLayoutWeatherRainy).getVisibility());
    }

    @Test
    public void failedForecastHidesTheStrip() throws Exception {
        listing("アクアトピア", "15分待ち");
        TDSMainActivity main = AppDriver.launch().get();

        // No weather page is written, so the fetch fails and the strip's app bar is hidden.
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(R.id.appBarLayoutWeatherTop).getVisibility() == View.GONE));
    }

    @Test
    public void weatherScreenInJapaneseHasTheRainyDayRowOpeningItsPage() throws Exception {
        // Switching the default locale to Japan makes the rainy-day row appear; the base class
        // restores the locale after the test.
        Locale.setDefault(Locale.JAPAN);
        forecasts(forecast("Today", true, temperatures(12, 3)));
        TDSWeatherActivity weather = Robolectric.buildActivity(TDSWeatherActivity.class).setup().get();

        View rainy = weather.findViewById(R.id.linearLayoutWeatherRainy);
        assertEquals(View.VISIBLE, rainy.getVisibility());
        rainy.performClick();
        Intent tab = shadowOf(weather).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(weather.getString(R.string.official_site_rainy_day), tab.getDataString());
    }

    @Test
    public void weatherScreenWithoutAListFetchesOneAndHidesItsProgressBarEitherWay() throws Exception {
        // No weather page exists yet, so this fetch fails, but the progress bar must still end
        // hidden.
        TDSWeatherActivity failed = Robolectric.buildActivity(TDSWeatherActivity.class).setup().get();
        View failedProgress = failed.findViewById(R.id.contentLoadingProgressBarRequestingWeather);
        assertTrue(AppDriver.idleUntil(() -> failedProgress.getVisibility() == View.GONE));

        forecasts(forecast("Today", true, temperatures(12, 3)));
        TDSWeatherActivity weather = Robolectric.buildActivity(TDSWeatherActivity.class).setup().get();
        View screen = weather.getWindow().getDecorView();
        // The text is polled because the list arrives from the fetch, not from an intent.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.text(screen, R.id.textViewForecastText).equals("Fine, then rain.")));
        assertEquals("Today", day(screen.findViewById(R.id.forestViewForest), 0, R.id.textViewForecastDate));
        assertEquals(View.GONE, weather.findViewById(R.id.contentLoadingProgressBarRequestingWeather).getVisibility());
    }

    @Test
    public void forecastParseKeepsMaxWithoutMinNeedsEveryImageAndPutsTheDescriptionFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        forecasts(forecast("Today", true, temperatures(12, null)), forecast("Tomorrow", true, temperatures(10, 3)));

        // blockingGet waits on this thread for the fetch and the parse.
        ArrayList<TDSWeather> weathers = WeatherLoader.fetchWeather(context).blockingGet();

        assertEquals(12, weathers.get(0).getTemperature().getMaxCelsius());
        // A null min parses as -100, while max is kept.
        assertEquals(-100, weathers.get(0).getTemperature().getMinCelsius());
        // The description's publicTime and text are attached to the first forecast only, so later
        // ones have a null publicTime.
        assertEquals("2026-12-16T11:00:00+0900", weathers.get(0).getPublicTime());
        assertEquals("Fine, then rain.", weathers.get(0).getText());
        assertNull(weathers.get(1).getPublicTime());

        // The second forecast now has no image.
        forecasts(forecast("Today", true, temperatures(12, 3)), forecast("Tomorrow", false, temperatures(10, 3)));
        try {
            WeatherLoader.fetchWeather(context).blockingGet();
            fail("a forecast without image parsed");
        } catch (RuntimeException expected) {
            // The missing image raises a JSONException that is wrapped in a RuntimeException, so
            // one forecast without an image fails the whole fetch.
            assertTrue(expected.getCause() instanceof org.json.JSONException);
        }
    }
}
