/*
 * Covers the map screens reached from settings and from the navigation drawer, and helpers those
 * screens use. assertMapDetail takes an intent already captured from a click and builds the map
 * detail activity from it. It then compares the title, description, header transition name and the
 * map URL passed on to the viewer against string resources. servePictures serves the pictures
 * named by URL string resources so image loads can complete. Other tests check wait-minute
 * parsing, the placeholder for an image address of the text null, and that the up arrow finishes
 * four collapsing-toolbar screens.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;

import kk.tds.waittime.model.TDSMap;
import kk.tds.waittime.model.TDSRestaurant;
import kk.tds.waittime.model.TDSShow;
import kk.tds.waittime.ui.activity.TDSDetailActivity;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSMapDetailActivity;
import kk.tds.waittime.ui.activity.TDSMapViewActivity;
import kk.tds.waittime.ui.activity.TDSRestaurantDetailActivity;
import kk.tds.waittime.ui.activity.TDSSettingActivity;
import kk.tds.waittime.ui.activity.TDSShowDetailActivity;
import kk.tds.waittime.model.TDSAttraction;
import kk.tds.waittime.util.MapViewHelper;
import kk.tds.waittime.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 12: the park maps from settings and the drawer, and what their screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest extends SiteTestBase {

    /** Opens the map detail screen that intent starts and checks it shows the map of those strings. */
    private void assertMapDetail(Intent intent, int title, int image, int map, int description) throws Exception {
        assertEquals(TDSMapDetailActivity.class.getName(), intent.getComponent().getClassName());
        TDSMapDetailActivity screen = Robolectric.buildActivity(TDSMapDetailActivity.class, intent).setup().get();
        assertEquals(screen.getString(title), ((CollapsingToolbarLayout) screen.findViewById(R.id.toolbar_layout)).getTitle().toString());
        assertEquals(screen.getString(description), AppDriver.text(screen.getWindow().getDecorView(), R.id.textViewMapDetailDescription));
        ImageView header = screen.findViewById(R.id.ivBigImage);
        // The header's transition name is the image URL string itself.
        assertEquals(screen.getString(image), header.getTransitionName());
        ImageView mapView = screen.findViewById(R.id.imageViewMapDetailMap);
        // Waits for the map's click listener before clicking; without one, no intent would be
        // recorded.
        assertTrue(AppDriver.idleUntil(mapView::hasOnClickListeners));
        // Checked after the wait, by which time the header has a drawable.
        assertNotNull(header.getDrawable());
        mapView.performClick();
        assertEquals(screen.getString(map), shadowOf(screen).getNextStartedActivity().getStringExtra("map"));
    }

    private void servePictures(Activity activity, int... urls) throws Exception {
        // Each id is resolved to its URL through the activity before serving.
        for (int url : urls) {
            picture(activity.getString(url));
        }
    }

    @Test
    public void settingsAndDrawerOpenTheParkMaps() throws Exception {
        TDSSettingActivity settings = Robolectric.buildActivity(TDSSettingActivity.class).setup().get();
        servePictures(settings, R.string.aed_image_url, R.string.aed_map_url, R.string.smoking_area_image,
                R.string.smoking_area_map, R.string.storage_lockers_image_url, R.string.storage_lockers_map_url);

        settings.findViewById(R.id.linearLayoutSettingMapAED).performClick();
        assertMapDetail(shadowOf(settings).getNextStartedActivity(), R.string.aed, R.string.aed_image_url, R.string.aed_map_url, R.string.aed_description);
        // Lets queued work run before the next row is clicked.
        AppDriver.idleUntil(() -> true);
        settings.findViewById(R.id.linearLayoutSettingMapSmokingArea).performClick();
        assertMapDetail(shadowOf(settings).getNextStartedActivity(), R.string.smoking_area, R.string.smoking_area_image,
                R.string.smoking_area_map, R.string.smoking_area_description);
        AppDriver.idleUntil(() -> true);
        settings.findViewById(R.id.linearLayoutSettingMapStorageLockers).performClick();
        assertMapDetail(shadowOf(settings).getNextStartedActivity(), R.string.storage_lockers, R.string.storage_lockers_image_url,
                R.string.storage_lockers_map_url, R.string.storage_lockers_description);

        // The drawer items are tried on a main screen that has not been waited on to load.
        TDSMainActivity main = AppDriver.launch().get();
        NavigationView drawer = main.findViewById(R.id.navigationView);
        drawer.getMenu().performIdentifierAction(R.id.action_smoking_area, 0);
        assertMapDetail(shadowOf(main).getNextStartedActivity(), R.string.smoking_area, R.string.smoking_area_image,
                R.string.smoking_area_map, R.string.smoking_area_description);
        // The restroom item skips the detail screen and opens the viewer directly with the
        // restroom image URL.
        drawer.getMenu().performIdentifierAction(R.id.action_restroom, 0);
        Intent restroom = shadowOf(main).getNextStartedActivity();
        assertEquals(TDSMapViewActivity.class.getName(), restroom.getComponent().getClassName());
        assertEquals(main.getString(R.string.restroom_image_url), restroom.getStringExtra("map"));
    }

    @Test
    public void waitPanelMinutesComeFromPlainAndHourTextsOnly() {
        assertEquals(40, TimeUtils.parseWaitMinutes("40分"));
        // 1時間30分 counts as 60 + 30 = 90. Text without a number, a non-numeric minute or null all
        // give -1.
        assertEquals(90, TimeUtils.parseWaitMinutes("1時間30分"));
        assertEquals(-1, TimeUtils.parseWaitMinutes("Closed"));
        assertEquals(-1, TimeUtils.parseWaitMinutes("x分"));
        assertEquals(-1, TimeUtils.parseWaitMinutes(null));
    }

    @Test
    public void mapPreviewWithoutAnImageShowsThePlaceholderAndTakesNoTap() {
        // A detail activity built without extras serves here only as a Context for the helper.
        Activity activity = Robolectric.buildActivity(TDSMapDetailActivity.class).setup().get();
        ImageView map = new ImageView(activity);
        ContentLoadingProgressBar progress = new ContentLoadingProgressBar(activity);
        progress.setVisibility(View.GONE);

        // The image address is the four-letter text null, not a null reference.
        MapViewHelper.loadImage(activity, "null", progress, map);
        // A condition that is never true makes idleUntil run its full 300 ms, giving any
        // background load time to finish.
        AppDriver.idleUntil(() -> false, 300);

        assertEquals(R.mipmap.no_image, shadowOf(map.getDrawable()).getCreatedFromResId());
        assertFalse(map.hasOnClickListeners());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void upArrowOfTheCollapsingToolbarScreensGoesBack() {
        // Minimal models that are enough for each screen to start without closing itself: a titled
        // map, an empty show, an empty restaurant and an attraction with id 1,1.
        TDSMap map = new TDSMap();
        map.setTitle("AED");
        TDSShow show = new TDSShow();
        TDSAttraction attraction = new TDSAttraction();
        attraction.setId(1, 1);
        Activity[] screens = {
                Robolectric.buildActivity(TDSMapDetailActivity.class, new Intent().putExtra("map", map)).setup().get(),
                Robolectric.buildActivity(TDSRestaurantDetailActivity.class, new Intent().putExtra("restaurant", new TDSRestaurant())).setup().get(),
                Robolectric.buildActivity(TDSShowDetailActivity.class, new Intent().putExtra("show", show)).setup().get(),
                Robolectric.buildActivity(TDSDetailActivity.class, new Intent().putExtra("attraction", attraction)).setup().get()};
        for (Activity screen : screens) {
            // Shows the screen did not close during setup, so the later finishing comes from the
            // home item.
            assertFalse(screen.isFinishing());
            // clickMenuItem returns true when the home item was handled.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            // The class name is the failure message, naming the screen that did not go back.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
