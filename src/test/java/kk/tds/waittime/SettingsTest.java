/*
 * Checks the settings screen in Robolectric. The column spinner writes a preference that the wait,
 * show and restaurant grids read when they are built or resumed. The link rows start view intents
 * for their pages or for the map, and the licence row opens a list built from parallel resource
 * arrays. Each click is checked by the intent it queues on the activity's shadow rather than by a
 * screen that opens, so the tests build any follow-up activity themselves from that intent.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import kk.tds.waittime.ui.activity.TDSLicenseActivity;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSRestaurantActivity;
import kk.tds.waittime.ui.activity.TDSSettingActivity;
import kk.tds.waittime.ui.activity.TDSShowActivity;
import kk.tds.waittime.util.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 10, 11 and 13: the column count, the links and the licences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SiteTestBase {
    /**
     * The application context, used to read string resources and the shared preferences file the
     * activities write to.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the span count of a grid list. The cast throws ClassCastException if the list's layout
     * manager is not a GridLayoutManager, so the column checks fail loudly on any other manager.
     */
    private static int columns(Activity activity, int listId) {
        return ((GridLayoutManager) ((RecyclerView) activity.findViewById(listId)).getLayoutManager()).getSpanCount();
    }

    /**
     * A settings screen taken through create, start and resume with no intent, which is enough for
     * the click tests.
     */
    private static TDSSettingActivity settings() {
        return Robolectric.buildActivity(TDSSettingActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity consumes the queued intent, so each call checks exactly one click. A
     * click that starts nothing leaves tab null and fails with a NullPointerException.
     */
    private static void assertOpens(Activity activity, int row, String url) {
        activity.findViewById(row).performClick();
        AppDriver.idleUntil(() -> true);
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(url, tab.getDataString());
    }

    @Test
    public void columnChoiceIsSavedAndTheListsRebuildWithIt() throws Exception {
        // One listing row, so the main screen has something to load.
        listing("アクアトピア", "15分待ち");
        ActivityController<TDSMainActivity> mainController = AppDriver.launch();
        TDSMainActivity main = mainController.get();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.loaded(main)));
        // Two columns with no saved choice. Selecting index 3 below stores 4, so the spinner index
        // is one less than the column count, which matches the default position 1 for 2 columns.
        assertEquals(2, columns(main, R.id.recyclerViewWait));
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        // The drawer's settings action queues this intent, and the settings screen is built from
        // it as it would be on a device.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Main is paused and stopped here so that its later start and resume are the path that
        // must pick up the new count.
        mainController.pause().stop();

        TDSSettingActivity settings = Robolectric.buildActivity(TDSSettingActivity.class, intent).setup().get();
        AppCompatSpinner spinner = settings.findViewById(R.id.spinnerSettingColumns);
        // A condition that never holds makes this a fixed idle of 300, so pending work such as the
        // spinner's first selection callback runs before the checks.
        AppDriver.idleUntil(() -> false, 300);
        assertEquals("1.0", AppDriver.text(settings.getWindow().getDecorView(), R.id.textViewSettingVersion));
        assertEquals(4, spinner.getCount());
        assertEquals(1, spinner.getSelectedItemPosition());
        // Opening the screen with the default selected must not write the preference; only a
        // user's selection does.
        assertFalse(context.getSharedPreferences(context.getString(R.string.pref_key), Context.MODE_PRIVATE)
                .contains(context.getString(R.string.pref_columns)));

        // Index 3 is the fourth choice; after idling, the store reads 4.
        spinner.setSelection(3);
        AppDriver.idleUntil(() -> false, 300);
        assertEquals(4, PreferenceStore.getColumns(settings));

        // The same main activity must rebuild its grid from the stored count on resume, and new
        // show and restaurant screens must read it at creation.
        mainController.start().resume();
        assertTrue(AppDriver.idleUntil(() -> AppDriver.loaded(main)));
        assertEquals(4, columns(main, R.id.recyclerViewWait));
        assertEquals(4, columns(Robolectric.buildActivity(TDSShowActivity.class).setup().get(), R.id.recyclerViewShow));
        assertEquals(4, columns(Robolectric.buildActivity(TDSRestaurantActivity.class).setup().get(), R.id.recyclerViewRestaurant));
    }

    @Test
    public void linksOpenTheirPagesAndAccessTheMap() throws Exception {
        TDSSettingActivity settings = settings();
        // Each expected URL comes from a string resource, so these checks follow resource changes.
        assertOpens(settings, R.id.linearLayoutSettingOfficialSite, context.getString(R.string.official_site_url));
        assertOpens(settings, R.id.linearLayoutSettingPrivacyPolicy, context.getString(R.string.url_privacy_policy));
        assertOpens(settings, R.id.linearLayoutSettingParkMap, context.getString(R.string.park_map_url));

        TDSMainActivity main = AppDriver.launch().get();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.action_business_hours, 0);
        Date today = new Date();
        // The expected link is rebuilt from today's date: yyyyMM names the page and yyyyMMdd the
        // anchor, after the language segment from calendar_language.
        assertEquals("http://info.tokyodisneyresort.jp/s" + context.getString(R.string.calendar_language) + "/calendar/"
                        + new SimpleDateFormat("yyyyMM").format(today) + ".html#" + new SimpleDateFormat("yyyyMMdd").format(today),
                shadowOf(main).getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent that no installed activity resolves
        // throws, so the access row takes its fallback path and toasts error_google_map.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.linearLayoutSettingAccess).performClick();
        assertEquals(context.getString(R.string.error_google_map), ShadowToast.getTextOfLatestToast());

        // A resolver entry for the geo intent makes the map intent resolvable, so the same click
        // now starts it instead of toasting.
        ResolveInfo mapApp = new ResolveInfo();
        mapApp.activityInfo = new ActivityInfo();
        mapApp.activityInfo.packageName = "com.example.maps";
        mapApp.activityInfo.name = "com.example.maps.Map";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.geo))), mapApp);
        AppDriver.idleUntil(() -> true);
        assertOpens(settings, R.id.linearLayoutSettingAccess, context.getString(R.string.geo));

    }

    @Test
    public void licenceScreenListsEachLibraryWithItsRoundOrSquareImage() {
        TDSSettingActivity settings = settings();
        settings.findViewById(R.id.linearLayoutSettingLicense).performClick();
        AppDriver.idleUntil(() -> true);
        // The licence row queues the licence screen's intent, and the licence screen is built from
        // it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        TDSLicenseActivity licences = Robolectric.buildActivity(TDSLicenseActivity.class, intent).setup().get();

        // Titles, texts and round flags are parallel arrays indexed by list position. A flag of 1
        // shows the round image and hides the square one; any other value does the reverse.
        String[] titles = context.getResources().getStringArray(R.array.license_titles);
        int[] round = context.getResources().getIntArray(R.array.license_circle_images);
        RecyclerView list = AppDriver.laidOut(licences.findViewById(R.id.recyclerViewLicense));
        assertEquals(titles.length, list.getAdapter().getItemCount());
        // The loop only checks bound children, so the count check after it is what proves every
        // entry was laid out and bound.
        for (int i = 0; i < list.getChildCount(); i++) {
            View entry = list.getChildAt(i);
            assertEquals(titles[i], AppDriver.text(entry, R.id.textViewLicenseItemTitle));
            assertEquals(context.getResources().getStringArray(R.array.license_texts)[i], AppDriver.text(entry, R.id.textViewLicenseItemContent));
            assertEquals(round[i] == 1 ? View.VISIBLE : View.GONE, entry.findViewById(R.id.circleImageViewLicense).getVisibility());
            assertEquals(round[i] == 1 ? View.GONE : View.VISIBLE, entry.findViewById(R.id.imageViewLicense).getVisibility());
        }
        assertEquals(titles.length, list.getChildCount());
    }
}
