/*
 * Runs the whole start on pages served from SiteTestBase's folder. One test writes a listing page
 * and checks the cards; the other writes nothing and checks the error path. Both wait with
 * idleUntil because the load completes only after the looper has run.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: TDSApplication, then the launcher activity, as the manifest names them, on pages of
 * the stand-in park site.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends SiteTestBase {
    @Test
    public void mainScreenListsTheAttractionsOfTheListingPage() throws Exception {
        // Each status splits wait and FastPass at <br>; the card shows 40min and the bracketed
        // window. アクアトピア has no FastPass part, so its box stays INVISIBLE and still takes its
        // space.
        listing("タワー・オブ・テラー", "40分待ち<br>FP：発券中(13:05-14:05)", "アクアトピア", "15分待ち");

        Activity main = AppDriver.launch().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof TDSApplication);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.loaded(main)));
        // The title carries the update time only once data has come in.
        assertTrue(main.getTitle().toString().startsWith("Updated "));
        RecyclerView list = AppDriver.laidOut(main.findViewById(R.id.recyclerViewWait));
        // The two attractions, in park order, then the four ad tiles.
        assertEquals(6, list.getChildCount());
        View tower = list.getChildAt(0);
        assertEquals("Tower of Terror", AppDriver.text(tower, R.id.textViewAttractionNameItem));
        assertEquals("40min", AppDriver.text(tower, R.id.textViewAttractionItem));
        assertEquals(View.VISIBLE, tower.findViewById(R.id.linearLayoutAttractionFastPassItem).getVisibility());
        assertEquals("13:05-14:05", AppDriver.text(tower, R.id.textViewAttractionFastPassItem));
        View aquatopia = list.getChildAt(1);
        assertEquals("15min", AppDriver.text(aquatopia, R.id.textViewAttractionItem));
        assertEquals(View.INVISIBLE, aquatopia.findViewById(R.id.linearLayoutAttractionFastPassItem).getVisibility());
        // Position 2 is the first ad tile, right after the two attractions.
        assertEquals(main.getString(R.string.fastest_finger_title), AppDriver.text(list.getChildAt(2), R.id.textViewAttractionNameItem));
    }

    @Test
    public void mainScreenShowsTheErrorTextWhenTheSiteAnswers404() throws Exception {
        // No listing page is written before the launch.
        Activity main = AppDriver.launch().get();

        assertTrue(AppDriver.idleUntil(() -> AppDriver.loaded(main)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textViewWaitError).getVisibility());
        // The adapter exists but is empty, so loaded() was met by the error text, not by cards.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerViewWait)).getAdapter().getItemCount());
    }
}
