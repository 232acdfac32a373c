/*
 * Drives the attraction detail screen through Robolectric. The test serves a listing and a map
 * picture, clicks a card on the main screen, and reads back the recorded intent to build the
 * detail activity. The detail's map click then yields the intent that builds the zooming map
 * viewer. openCard launches, waits for the load, clicks and checks the started component, so each
 * test must serve its listing before calling it. pinchOut and twoFingers build a two-finger
 * spread, so the viewer's zoom can be seen to change its image matrix. The last test builds the
 * detail with no extras and expects an error toast and finish.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jsibbold.zoomage.ZoomageView;

import kk.tds.waittime.ui.activity.TDSDetailActivity;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSMapViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: a tap on an attraction card opens its detail screen, whose map opens the zooming viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest extends SiteTestBase {
    /**
     * Prefix of the map picture URLs. The first test serves 1_1.jpg under it, the same suffix as
     * the attraction's detail strings ending in 1_1.
     */
    private static final String MAPS = "http://tokyodisneyresort.info/images/attraction_map/";

    /** The detail screen that a tap on the card at position starts. */
    private TDSDetailActivity openCard(int position) throws Exception {
        TDSMainActivity main = AppDriver.launch().get();
        // Cards only exist once the listing has loaded, so the wait comes before the card is
        // looked up.
        assertTrue(AppDriver.idleUntil(() -> AppDriver.loaded(main)));
        AppDriver.card(main, R.id.recyclerViewWait, position).performClick();
        // Robolectric records started intents instead of starting them, so the test reads the
        // intent back and builds the detail from it, keeping every extra the main screen put in.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TDSDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TDSDetailActivity.class, intent).setup().get();
    }

    private static int visibility(Activity activity, int id) {
        // Gives View.VISIBLE, INVISIBLE or GONE, and throws NullPointerException if the layout has
        // no view with that id.
        return activity.findViewById(id).getVisibility();
    }

    /** Two fingers spread from 100 to 400 pixels apart around the view's centre. */
    private static void pinchOut(View view) {
        // Every event shares this down time. Each later event is stamped now + span milliseconds,
        // so the times rise 100, 150 … 400 after it.
        long now = SystemClock.uptimeMillis();
        float x = 500;
        float y = 500;
        // The first finger goes down alone at x - 50 = 450, which is where twoFingers puts finger
        // 0 for span 100, so the next event continues from the same spot.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - 50, y, 0));
        for (int span = 100; span <= 400; span += 50) {
            // At span 100 the second pointer goes down, with index 1 shifted into the action's
            // index bits. Spans 150 to 400 are moves, giving seven two-finger events in all.
            int action = span == 100 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(twoFingers(now, now + span, action, x, y, span));
        }
    }

    /**
     * Builds one event with both pointers on line y, symmetric about x. For x = 500 and span 300,
     * finger 0 is at 350 and finger 1 at 650.
     */
    private static MotionEvent twoFingers(long down, long time, int action, float x, float y, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointer arrays come meta state 0, button state 0, x and y precision 1, device
        // id 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void detailShowsTheAttractionAndItsMapOpensTheZoomingViewer() throws Exception {
        // A status of 40分待ち with a FastPass window should give the wait 40 and the window
        // 13:05-14:05 on the detail, with the closed label hidden.
        listing("タワー・オブ・テラー", "40分待ち<br>FP：発券中(13:05-14:05)");
        picture(MAPS + "1_1.jpg");

        TDSDetailActivity detail = openCard(0);

        assertEquals("40", AppDriver.text(detail.getWindow().getDecorView(), R.id.textViewDetailWaitTime));
        assertEquals(View.VISIBLE, visibility(detail, R.id.linearLayoutDetailWaitTime));
        assertEquals(View.GONE, visibility(detail, R.id.textViewDetailWaitTimeClosed));
        assertEquals(ContextCompat.getColor(detail, R.color.colorAmericanWaterfront),
                ((ColorDrawable) detail.findViewById(R.id.linearLayoutDetailArea).getBackground()).getColor());
        View screen = detail.getWindow().getDecorView();
        assertEquals("American Waterfront", AppDriver.text(screen, R.id.textViewDetailArea));
        assertEquals("Tower of Terror", AppDriver.text(screen, R.id.textViewDetailName));
        assertEquals(detail.getString(R.string.attraction_detail_1_1), AppDriver.text(screen, R.id.textViewDetailDetail));
        assertEquals(detail.getString(R.string.attraction_duration_1_1), AppDriver.text(screen, R.id.textViewDetailDuration));
        assertEquals(detail.getString(R.string.attraction_capacity_1_1), AppDriver.text(screen, R.id.textViewDetailCapacity));
        assertEquals(detail.getString(R.string.attraction_appropriate_1_1), AppDriver.text(screen, R.id.textViewDetailAppropriate));
        assertEquals(detail.getString(R.string.attraction_boarding_restrictions_1_1), AppDriver.text(screen, R.id.textViewDetailBoardingRestrictions));
        assertEquals(View.GONE, visibility(detail, R.id.linearLayoutDetailPhotoService));
        assertEquals(View.VISIBLE, visibility(detail, R.id.linearLayoutDetailFastPass));
        assertEquals("13:05-14:05", AppDriver.text(screen, R.id.textViewDetailFastPass));

        ImageView map = detail.findViewById(R.id.imageViewDetailMap);
        // performClick with no listener starts nothing, so the test first waits until the map has
        // a click listener.
        assertTrue(AppDriver.idleUntil(map::hasOnClickListeners));
        map.performClick();
        Intent viewerIntent = shadowOf(detail).getNextStartedActivity();
        // The viewer gets the same URL the test served, as the extra named map.
        assertEquals(MAPS + "1_1.jpg", viewerIntent.getStringExtra("map"));

        TDSMapViewActivity viewer = Robolectric.buildActivity(TDSMapViewActivity.class, viewerIntent).setup().get();
        // The progress bar turning GONE is taken as the sign that the viewer's picture finished
        // loading.
        assertTrue(AppDriver.idleUntil(() -> viewer.findViewById(R.id.contentLoadingProgressBar).getVisibility() == View.GONE));
        ZoomageView zoomage = viewer.findViewById(R.id.imageViewMap);
        assertNotNull(zoomage.getDrawable());
        // Gives the view a 1000x1000 size, so the pinch at 500,500 falls at its centre.
        zoomage.layout(0, 0, 1000, 1000);
        // Taken as a copy: if getImageMatrix handed back the same object each time, comparing with
        // it would always be equal.
        Matrix before = new Matrix(zoomage.getImageMatrix());
        pinchOut(zoomage);
        assertEquals(ImageView.ScaleType.MATRIX, zoomage.getScaleType());
        assertNotEquals(before, zoomage.getImageMatrix());
    }

    @Test
    public void detailShowsTheClosedLabelThePhotoServiceRowAndNoFastPassRow() throws Exception {
        // A status of 休止中 should hide the wait row and show the closed label. This greeting entry
        // should also show the photo service row and no FastPass row.
        listing("ミッキー&フレンズ・グリーティングトレイル(ミッキーマウス)", "休止中");

        TDSDetailActivity detail = openCard(0);

        assertEquals(View.GONE, visibility(detail, R.id.linearLayoutDetailWaitTime));
        assertEquals(View.VISIBLE, visibility(detail, R.id.textViewDetailWaitTimeClosed));
        assertEquals(View.VISIBLE, visibility(detail, R.id.linearLayoutDetailPhotoService));
        assertEquals(View.GONE, visibility(detail, R.id.linearLayoutDetailFastPass));
    }

    @Test
    public void detailWithoutAnAttractionShowsTheErrorToastAndCloses() {
        // Built without an intent, so no attraction extra reaches the detail.
        TDSDetailActivity detail = Robolectric.buildActivity(TDSDetailActivity.class).setup().get();

        assertEquals(detail.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        // Finishing but not destroyed: finish was requested during setup, and Robolectric has not
        // driven the activity on to destroy.
        assertFalse(detail.isDestroyed());
    }
}
