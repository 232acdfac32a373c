/*
 * Checks, through the app's own classes, how the listing page becomes TDSAttraction objects, how
 * TDSWaitAdapter reports a refresh, how status and FastPass texts become words, how wait texts
 * become minutes, and how AttractionComparator orders cards. The listing test reads pages from
 * SiteTestBase's site; the others need only the application context. The word tests expect English
 * until they set Locale.JAPAN, so the default locale decides their results.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kk.tds.waittime.attraction.AttractionRepository;
import kk.tds.waittime.common.comparator.AttractionComparator;
import kk.tds.waittime.model.TDSAttraction;
import kk.tds.waittime.ui.adapter.TDSWaitAdapter;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.StatusText;
import kk.tds.waittime.util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the wait-time grid rests on: the listing parse, the status and FastPass words, the
 * wait-time arithmetic and the sort orders.
 */
@RunWith(RobolectricTestRunner.class)
public class AttractionRulesTest extends SiteTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listingParseKeepsNamesWithoutStatusDropsEmptyStatusAndCutsTheFastPassWindow() throws Exception {
        // タートル・トーク with an empty status is dropped entirely, while a null status keeps the
        // attraction with a null wait, and ソアリン has no English mapping.
        listing("タワー・オブ・テラー", "40分待ちです。<br>FP：発券中(13:05-14:05)", "アクアトピア", null,
                "タートル・トーク", "", "ソアリン", "10分待ち", "海底2万マイル", null);

        // blockingGet waits for the load, so the assertions see the full list without running the
        // looper.
        ArrayList<TDSAttraction> attractions = AttractionRepository.Companion.loadAttractions(context).blockingGet();

        // Four attractions, the last without a status row, then the four ad tiles.
        assertEquals(8, attractions.size());
        TDSAttraction tower = attractions.get(0);
        assertEquals("Tower of Terror", tower.getName());
        assertEquals("American Waterfront", tower.getArea());
        // Only the minutes part is kept: 40分待ちです。 becomes 40分.
        assertEquals("40分", tower.getWait());
        assertEquals("13:05-14:05", tower.getFastPass());
        TDSAttraction aquatopia = attractions.get(1);
        assertEquals("Aquatopia", aquatopia.getName());
        assertNull(aquatopia.getWait());
        TDSAttraction unknown = attractions.get(2);
        assertEquals("ソアリン", unknown.getName());
        assertNull(unknown.getArea());
        // An unmapped name keeps its Japanese text and gets a null area and an area id of -1.
        assertEquals(-1, unknown.getId()[0]);
        assertEquals("10分", unknown.getWait());
        assertEquals("20,000 Leagues Under the Sea", attractions.get(3).getName());
        assertNull(attractions.get(3).getWait());
        assertTrue(attractions.get(4).isAD());
    }

    @Test
    public void listUpdateRebindsOnlyTheAttractionWhoseWaitChanged() {
        TDSWaitAdapter adapter = new TDSWaitAdapter(Robolectric.buildActivity(Activity.class).create().get());
        adapter.setAttractions(new ArrayList<>(Arrays.asList(attraction(1, 1, "10分"), attraction(2, 1, "20分"))));
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                events.add("removed " + positionStart);
            }
        });

        // A refresh brings new objects: the first attraction's wait changed, the second's did not.
        adapter.updateAttractions(new ArrayList<>(Arrays.asList(attraction(1, 1, "30分"), attraction(2, 1, "20分"))));

        // One change event at position 0 and no insert or remove, so the adapter matched items by
        // id rather than by object; notifyDataSetChanged would record nothing here, because
        // onChanged is not overridden.
        assertEquals(Collections.singletonList("changed 0"), events);
        // The adapter now holds the new object's wait, so the changed item was replaced, not just
        // re-announced.
        assertEquals("30分", adapter.getAttractions().get(0).getWait());
    }

    @Test
    public void statusWordsAreTranslatedOutsideJapanese() {
        assertEquals("Open", StatusText.getStatusText(context, "運営中"));
        assertEquals("Closed", StatusText.getStatusText(context, "休止中"));
        assertEquals("Closed", StatusText.getStatusText(context, "本日の運営は中止"));
        assertEquals("Closed", StatusText.getStatusText(context, "運営終了です。"));
        assertEquals("FastPass entrance only", StatusText.getStatusText(context, "FPｴﾝﾄﾗﾝｽのみ案内中"));
        // A status outside the known words comes back with only the trailing です。 removed.
        assertEquals("40分待ち", StatusText.getStatusText(context, "40分待ちです。"));
        assertEquals("No FastPass today", StatusText.getFastPassText(context, "本日発券なし"));
        assertEquals("FastPass finished", StatusText.getFastPassText(context, "発券終了"));
        assertEquals("13:05-14:05", StatusText.getFastPassText(context, "13:05-14:05"));

        // From here on the words stay Japanese, though the trailing です。 is still cut.
        Locale.setDefault(Locale.JAPAN);
        assertEquals("運営中", StatusText.getStatusText(context, "運営中です。"));
        assertEquals("本日発券なし", StatusText.getFastPassText(context, "本日発券なし"));
    }

    @Test
    public void waitTimesParseFormatAndPassTheHour() {
        assertEquals(40, TimeUtils.parseMinutes("40分"));
        // Each hour counts as sixty: 1時間30分 is 60 + 30 = 90.
        assertEquals(90, TimeUtils.parseMinutes("1時間30分"));
        // The result is -1 for 2時間分, for a status word and for empty text alike, so callers must
        // check for it before doing arithmetic.
        assertEquals(-1, TimeUtils.parseMinutes("2時間分"));
        assertEquals(-1, TimeUtils.parseMinutes("運営中"));
        assertEquals(-1, TimeUtils.parseMinutes(""));

        assertEquals("40min", TimeUtils.formatWaitTime(context, "40分"));
        // Whole hours drop the minutes: 60分 gives 1h, and 90分 gives 1h with 30min; text that is
        // not a wait comes back unchanged.
        assertEquals("1h", TimeUtils.formatWaitTime(context, "60分"));
        assertEquals("1h30min", TimeUtils.formatWaitTime(context, "90分"));
        assertEquals("Open", TimeUtils.formatWaitTime(context, "Open"));

        // Only the minutes form is read: 60分 passes at exactly sixty, but 1時間30分 and null both
        // give false.
        assertTrue(TimeUtils.isOverOneHour("60分"));
        assertFalse(TimeUtils.isOverOneHour("59分"));
        assertFalse(TimeUtils.isOverOneHour("1時間30分"));
        assertFalse(TimeUtils.isOverOneHour(null));
    }

    /**
     * Builds a card with only id and wait set, which is enough for the adapter and the comparator.
     */
    private static TDSAttraction attraction(int area, int id, String wait) {
        TDSAttraction attraction = new TDSAttraction();
        attraction.setId(area, id);
        attraction.setWait(wait);
        return attraction;
    }

    private List<TDSAttraction> sorted(CommonHelper.Length order, TDSAttraction... attractions) {
        List<TDSAttraction> list = new ArrayList<>(Arrays.asList(attractions));
        Collections.sort(list, new AttractionComparator(context, order));
        return list;
    }

    @Test
    public void sortOrdersPutUnparsedWaitsLastAndBreakTiesById() {
        TDSAttraction open = attraction(0, 1, "Open");
        TDSAttraction thirtyLater = attraction(2, 1, "30分");
        TDSAttraction thirty = attraction(1, 5, "30分");
        TDSAttraction none = attraction(3, 1, context.getString(R.string.no_waiting_time));
        TDSAttraction hour = attraction(4, 1, "60分");

        // Shorter first: the no-wait text ranks below any minutes, equal waits fall back to id
        // with area compared first (area 1 before area 2), and Open, which does not parse, goes
        // last.
        assertEquals(Arrays.asList(none, thirty, thirtyLater, hour, open),
                sorted(CommonHelper.Length.SHORTER, open, thirtyLater, thirty, none, hour));
        // Longer first reverses the minutes but still puts the no-wait card after every number,
        // keeps ties in id order and leaves Open at the end.
        assertEquals(Arrays.asList(hour, thirty, thirtyLater, none, open),
                sorted(CommonHelper.Length.LONGER, open, thirtyLater, thirty, none, hour));
        // Default order goes by id alone, area first, giving areas 0 to 4 whatever the waits.
        assertEquals(Arrays.asList(open, thirty, thirtyLater, none, hour),
                sorted(CommonHelper.Length.DEFAULT, hour, none, thirtyLater, thirty, open));
    }
}
