/*
 * Checks the main screen's grid of wait times, its pull-to-refresh, its sort menu, and the tiles
 * and menu items that open other apps. Each test serves pages through SiteTestBase before
 * launching. launchLoaded waits until AppDriver reports the screen loaded. name and wait read a
 * grid card's title and status texts, and click performs a click then gives queued work a turn.
 * The weather JSON is a template whose %s becomes the forecast's date label, so a changed label
 * shows the weather was fetched again. Some tests switch the default locale to Japan before
 * launching.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSSettingActivity;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The main screen's jobs: wait times, refresh, sort and the other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends SiteTestBase {

    /**
     * One forecast whose dateLabel slot is filled by String.format. The refresh test reads that
     * label back from the weather view to tell one load from the next.
     */
    private static final String WEATHER_JSON = "{\"forecasts\":[{\"date\":\"2026-12-16\",\"dateLabel\":\"%s\","
            + "\"telop\":\"Sunny\",\"image\":{\"height\":31,\"width\":50,\"title\":\"Sunny\","
            + "\"url\":\"http://weather.tokyodisneyresort.info/img/1.gif\"},\"temperature\":{\"max\":{\"celsius\":\"12\","
            + "\"fahrenheit\":\"53.6\"},\"min\":null}}],\"description\":{\"publicTime\":\"2026-12-16T11:00:00+0900\",\"text\":\"Fine.\"}}";

    private TDSMainActivity launchLoaded() throws Exception {
        // Fails the test if the screen does not report loaded within AppDriver's wait.
        TDSMainActivity main = AppDriver.launch().get();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.loaded(main)));
        return main;
    }

    private static String name(Activity main, int position) {
        return AppDriver.text(AppDriver.card(main, R.id.recyclerViewWait, position), R.id.textViewAttractionNameItem);
    }

    private static String wait(Activity main, int position) {
        return AppDriver.text(AppDriver.card(main, R.id.recyclerViewWait, position), R.id.textViewAttractionItem);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A condition that is already true is used only to let queued main-thread work run after
        // the click; the result is ignored.
        AppDriver.idleUntil(() -> true);
    }

    @Test
    public void gridShowsEnglishTitlesStatusWordsOverHourColourThenTheAdTiles() throws Exception {
        // Name and status pairs: a 120-minute wait with no FastPass today, a show that is open
        // without minutes, and a closed ride.
        listing("タワー・オブ・テラー", "120分待ち<br>FP：本日発券なし", "タートル・トーク", "運営中", "センター・オブ・ジ・アース", "休止中");

        TDSMainActivity main = launchLoaded();

        View tower = AppDriver.card(main, R.id.recyclerViewWait, 0);
        assertEquals("Tower of Terror", AppDriver.text(tower, R.id.textViewAttractionNameItem));
        // 120 minutes shows as 2h, in the over-hour colour.
        assertEquals("2h", AppDriver.text(tower, R.id.textViewAttractionItem));
        assertEquals(ContextCompat.getColor(main, R.color.colorOverHour),
                ((TextView) tower.findViewById(R.id.textViewAttractionItem)).getCurrentTextColor());
        assertEquals("No FastPass today", AppDriver.text(tower, R.id.textViewAttractionFastPassItem));
        assertEquals("Turtle Talk", name(main, 1));
        assertEquals("Open", wait(main, 1));
        // A status without minutes keeps the normal text colour.
        assertEquals(ContextCompat.getColor(main, R.color.colorText),
                ((TextView) AppDriver.card(main, R.id.recyclerViewWait, 1).findViewById(R.id.textViewAttractionItem)).getCurrentTextColor());
        assertEquals("Closed", wait(main, 2));
        // Position 3, right after the three attractions, holds the first ad tile.
        assertEquals("Fastest Finger", name(main, 3));
        // Seven items means three attractions plus four more tiles. The empty-listing test shows
        // none of these tiles are added when there are no attractions.
        assertEquals(7, ((RecyclerView) main.findViewById(R.id.recyclerViewWait)).getAdapter().getItemCount());
    }

    @Test
    public void gridInJapaneseKeepsThePageNamesAndTexts() throws Exception {
        // Set before launch so the screen builds its texts in Japanese. The page's names and
        // statuses then pass through unchanged.
        Locale.setDefault(Locale.JAPAN);
        listing("タワー・オブ・テラー", "40分待ち<br>FP：本日発券なし", "タートル・トーク", "運営中");

        TDSMainActivity main = launchLoaded();

        assertEquals("タワー・オブ・テラー", name(main, 0));
        assertEquals("本日発券なし", AppDriver.text(AppDriver.card(main, R.id.recyclerViewWait, 0), R.id.textViewAttractionFastPassItem));
        assertEquals("タートル・トーク", name(main, 1));
        assertEquals("運営中", wait(main, 1));
    }

    @Test
    public void listingWithoutAttractionsShowsNoAdTiles() throws Exception {
        listing();

        TDSMainActivity main = AppDriver.launch().get();

        // With no card to wait on, the title starting with Updated is the sign the load finished.
        assertTrue(AppDriver.idleUntil(() -> main.getTitle().toString().startsWith("Updated ")));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerViewWait)).getAdapter().getItemCount());
    }

    @Test
    public void failedReloadWithAListShownGivesASnackbarAndKeepsTheList() throws Exception {
        listing("アクアトピア", "15分待ち");
        TDSMainActivity main = launchLoaded();
        // Removing the listing page makes the next fetch fail.
        removePage(AppDriver.LISTING);
        // Clearing the title keeps the pull from being skipped as falling in the same minute as
        // the last load, as the refresh test below shows.
        main.setTitle("");

        AppDriver.pull(main, R.id.swipeRefreshLayoutWait);

        // When a reload fails while cards are shown, the error comes as a snackbar. The
        // full-screen error text stays hidden and the old card stays in place.
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(android.support.design.R.id.snackbar_text) != null));
        assertEquals(main.getString(R.string.error), AppDriver.text(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
        assertEquals(View.GONE, main.findViewById(R.id.textViewWaitError).getVisibility());
        assertEquals("Aquatopia", name(main, 0));
    }

    @Test
    public void pullToRefreshReloadsListAndWeatherButNotInTheMinuteOfTheLastLoad() throws Exception {
        // The first pull must fall in the minute of the load: not near the minute's end.
        while (Calendar.getInstance().get(Calendar.SECOND) >= 50) {
            // Sleeps in 200 ms steps until the second is below 50. This leaves at least ten
            // seconds for the load and the first pull to share one minute.
            Thread.sleep(200);
        }
        listing("アクアトピア", "15分待ち");
        page(AppDriver.WEATHER, String.format(WEATHER_JSON, "Today"));
        TDSMainActivity main = launchLoaded();
        assertTrue(AppDriver.idleUntil(() -> main.findViewById(R.id.appBarLayoutWeatherTop).getVisibility() == View.VISIBLE));
        // New data is served before the first pull. If that pull fetched, the wait would turn into
        // 25min.
        listing("アクアトピア", "25分待ち");
        page(AppDriver.WEATHER, String.format(WEATHER_JSON, "Tomorrow"));

        AppDriver.pull(main, R.id.swipeRefreshLayoutWait);

        // With a 1000 ms limit, idleUntil is expected to run out (false) because the wait stays at
        // 15min.
        assertFalse(AppDriver.idleUntil(() -> !wait(main, 0).equals("15min"), 1000));
        // A skipped pull must also stop the refresh spinner.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayoutWait)).isRefreshing());

        // As if the last load had been a minute earlier.
        main.setTitle("Updated 0:00");
        AppDriver.pull(main, R.id.swipeRefreshLayoutWait);

        // The second pull refetches both the list, now 25min, and the weather, now labelled
        // Tomorrow.
        assertTrue(AppDriver.idleUntil(() -> wait(main, 0).equals("25min")));
        assertTrue(AppDriver.idleUntil(() -> AppDriver.text(main.findViewById(R.id.weatherViewTop), R.id.textViewForecastDate).equals("Tomorrow")));
    }

    @Test
    public void sortOrderReordersTheGridIsSavedAndStartsTheNextMainScreen() throws Exception {
        // Waits of 40 minutes, open and 15 minutes, shown first in page order.
        listing("タワー・オブ・テラー", "40分待ち", "タートル・トーク", "運営中", "アクアトピア", "15分待ち");
        TDSMainActivity main = launchLoaded();
        assertEquals("Tower of Terror", name(main, 0));

        click(main, R.id.fabSort);
        // SHORTER puts the 15-minute ride first, then the 40-minute one, and the entry without a
        // number last.
        click(main, R.id.fabSortShorter);

        assertEquals("Aquatopia", name(main, 0));
        assertEquals("Tower of Terror", name(main, 1));
        assertEquals("Turtle Talk", name(main, 2));
        // The chosen order is also saved in preferences.
        assertEquals(CommonHelper.Length.SHORTER, PreferenceStore.getSortType(main));

        click(main, R.id.fabSortLonger);

        // LONGER gives 40, then 15, then the entry without a number.
        assertEquals("Tower of Terror", name(main, 0));
        assertEquals("Aquatopia", name(main, 1));
        assertEquals("Turtle Talk", name(main, 2));
        // A fresh main screen starts with the saved LONGER order.
        TDSMainActivity next = launchLoaded();
        assertEquals("Tower of Terror", name(next, 0));
        assertEquals("Aquatopia", name(next, 1));
    }

    @Test
    public void backAndTheGrayOutCloseTheSortMenu() throws Exception {
        listing("アクアトピア", "15分待ち");
        TDSMainActivity main = launchLoaded();

        click(main, R.id.fabSort);
        assertTrue(main.findViewById(R.id.fabSortDefault).isClickable());
        // Back closes the sort menu instead of finishing the activity; the closed menu shows as
        // its items no longer taking clicks.
        main.onBackPressed();
        assertFalse(main.findViewById(R.id.fabSortDefault).isClickable());
        assertFalse(main.isFinishing());

        click(main, R.id.fabSort);
        // A tap on the gray-out closes the menu too, and the gray-out itself stops taking taps.
        click(main, R.id.viewMainGrayOut);
        assertFalse(main.findViewById(R.id.fabSortDefault).isClickable());
        assertFalse(main.findViewById(R.id.viewMainGrayOut).isClickable());
    }

    private static void install(String packageName) throws Exception {
        // Registers a launcher activity packageName.Main with a MAIN/LAUNCHER filter in
        // Robolectric's package manager, so a launch intent for that package can be resolved.
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
    }

    private static void assertStorePage(Activity activity, String packageName) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=" + packageName, started.getDataString());
    }

    private static void assertLaunched(Activity activity, String packageName) {
        assertEquals(packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void adTileChangeParkAndVersionLaunchTheInstalledAppElseOpenItsStorePage() throws Exception {
        listing("アクアトピア", "15分待ち");
        TDSMainActivity main = launchLoaded();
        String game = main.getString(R.string.fastest_finger_package);
        String land = main.getString(R.string.tdl_package_name);

        // Position 1 is the ad tile here, because the listing has a single attraction.
        AppDriver.card(main, R.id.recyclerViewWait, 1).performClick();
        assertStorePage(main, game);
        shadowOf(main).clickMenuItem(R.id.action_change_park);
        assertStorePage(main, land);

        // Once both packages are installed, the same tile and menu item launch the apps instead of
        // their store pages.
        install(game);
        install(land);
        AppDriver.idleUntil(() -> true);
        AppDriver.card(main, R.id.recyclerViewWait, 1).performClick();
        assertLaunched(main, game);
        shadowOf(main).clickMenuItem(R.id.action_change_park);
        assertLaunched(main, land);

        // The version row in settings opens the store page of this app's own package.
        TDSSettingActivity settings = Robolectric.buildActivity(TDSSettingActivity.class).setup().get();
        click(settings, R.id.relativeLayoutSettingVersion);
        assertStorePage(settings, settings.getPackageName());
    }
}
