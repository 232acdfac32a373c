/*
 * Checks the show list and show detail screens, along with the name lookup, status text and
 * ordering they use. The shows helper writes an HTML page that the list screen fetches. ShowLookup
 * maps the rows to English names, area ids and show ids, StatusText rewrites their schedule text,
 * and ShowComparator sorts them. A tap on a card queues the detail screen's intent, and the test
 * builds that screen from it; without an intent the detail screen toasts an error and finishes.
 * The last tests call the lookup, the text and the comparator directly.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import kk.tds.waittime.common.comparator.ShowComparator;
import kk.tds.waittime.model.TDSShow;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSShowActivity;
import kk.tds.waittime.ui.activity.TDSShowDetailActivity;
import kk.tds.waittime.util.ShowLookup;
import kk.tds.waittime.util.StatusText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8: the show list and a show's detail, and the lookup, texts and order they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowTest extends SiteTestBase {
    /**
     * Host and path of the show page inside the served folder.
     */
    static final String SHOWS = "www.tokyodisneyresort.jp/tds/realtime/show/index.html";
    private final Context context = RuntimeEnvironment.getApplication();

    /** A show page: each show as its name and its schedule text. */
    private void shows(String... rows) throws Exception {
        // Each show becomes an li holding an image, a name paragraph of class atrac1 and a
        // schedule paragraph of class run. Arguments come in name and schedule pairs, so an odd
        // count throws ArrayIndexOutOfBoundsException. The image file is named by the pair's first
        // index: 0, 2, 4.
        StringBuilder html = new StringBuilder("<div class=\"wbox sea show1\"><ul class=\"wait-time sort\">");
        for (int i = 0; i < rows.length; i += 2) {
            html.append("<li><a href=\"#\"><div class=\"spot\"><div class=\"imgs\"><img src=\"http://tokyodisneyresort.info/p/").append(i)
                    .append(".jpg\"></div><div class=\"about\"><p class=\"atrac1\">").append(rows[i])
                    .append("</p></div><p class=\"run\">").append(rows[i + 1]).append("</p></div></a></li>");
        }
        page(SHOWS, html.append("</ul></div>").toString());
    }

    /**
     * Text of the view with id inside the card at position of the show list.
     */
    private static String row(Activity list, int position, int id) {
        return AppDriver.text(AppDriver.card(list, R.id.recyclerViewShow, position), id);
    }

    @Test
    public void showButtonListsTheShowsByAreaThenIdAndATapOpensTheDetail() throws Exception {
        // The page lists Big Band Beat, Fantasmic! and then Tanabata Greetings, and the list must
        // show the reverse, which is the area-then-id order. The NEW prefix and the trailing
        // parenthesis on the third name must not stop its lookup.
        shows("ビッグバンドビート", "11:30 / 13:05 抽選あり", "ファンタズミック！", "事前予約制", "NEW 七夕グリーティング(東京ディズニーシー)", "本日の公演は中止");
        // Serves the map picture named from the prefix, show id 5 and the suffix. Big Band Beat is
        // show 5, matching the show_*_5 strings checked on the detail screen.
        picture(context.getString(R.string.show_map_image_prefix) + "5" + context.getString(R.string.show_image_suffix));
        TDSMainActivity main = AppDriver.launch().get();
        main.findViewById(R.id.fabShow).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TDSShowActivity.class.getName(), listIntent.getComponent().getClassName());
        TDSShowActivity list = Robolectric.buildActivity(TDSShowActivity.class, listIntent).setup().get();

        // Waits until all three rows have been fetched and bound.
        assertTrue(AppDriver.idleUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerViewShow)).getAdapter().getItemCount() == 3));
        assertEquals("Tanabata Greetings", row(list, 0, R.id.textViewShowNameItem));
        // Schedule texts are rewritten. The cancellation text reads Closed, the reservation text
        // reads Reservations required, and the lottery remark after the times is cut.
        assertEquals("Closed", row(list, 0, R.id.textViewShowScheduleItem));
        assertEquals("Fantasmic!", row(list, 1, R.id.textViewShowNameItem));
        assertEquals("Reservations required", row(list, 1, R.id.textViewShowScheduleItem));
        assertEquals("Big Band Beat", row(list, 2, R.id.textViewShowNameItem));
        assertEquals("11:30 / 13:05", row(list, 2, R.id.textViewShowScheduleItem));
        assertEquals("Broadway Music Theatre", row(list, 2, R.id.textViewShowLocation));
        View bigBandBeat = AppDriver.card(list, R.id.recyclerViewShow, 2);
        // The area strip takes the American Waterfront colour, the same area the detail screen
        // names.
        assertEquals(ContextCompat.getColor(list, R.color.colorAmericanWaterfront),
                ((ColorDrawable) bigBandBeat.findViewById(R.id.viewShowItemArea).getBackground()).getColor());

        bigBandBeat.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        TDSShowDetailActivity detail = Robolectric.buildActivity(TDSShowDetailActivity.class, detailIntent).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("American Waterfront", AppDriver.text(screen, R.id.textViewShowDetailArea));
        assertEquals("Big Band Beat", AppDriver.text(screen, R.id.textViewShowDetailName));
        assertEquals(detail.getString(R.string.show_description_5), AppDriver.text(screen, R.id.textViewShowDetailDescription));
        assertEquals("11:30 / 13:05", AppDriver.text(screen, R.id.textViewShowDetailSchedule));
        assertEquals("Broadway Music Theatre", AppDriver.text(screen, R.id.textViewShowDetailLocation));
        assertEquals(detail.getString(R.string.show_time_required_5), AppDriver.text(screen, R.id.textViewShowDetailTimeRequired));
        assertEquals(detail.getString(R.string.show_appropriate_5), AppDriver.text(screen, R.id.textViewShowDetailAppropriate));
        assertEquals(detail.getString(R.string.show_type_5), AppDriver.text(screen, R.id.textViewShowDetailType));
        // Big Band Beat has the lottery flag but not the reservation flag, so only the lottery row
        // shows.
        assertEquals(View.GONE, detail.findViewById(R.id.linearLayoutShowDetailReservation).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearLayoutShowDetailLottery).getVisibility());
        // The test waits until the map image has a click listener, which is not yet there when
        // setup returns.
        assertTrue(AppDriver.idleUntil(((ImageView) detail.findViewById(R.id.imageViewShowDetailMap))::hasOnClickListeners));
    }

    @Test
    public void emptyOrFailedAnswerShowsTheErrorTextOrASnackbarAndPullReloads() throws Exception {
        // An empty page yields no shows, and the screen shows the error text rather than a
        // snackbar.
        shows();
        TDSShowActivity list = Robolectric.buildActivity(TDSShowActivity.class).setup().get();
        assertTrue(AppDriver.idleUntil(() -> list.findViewById(R.id.textViewWaitError).getVisibility() == View.VISIBLE));

        // A show without a title is skipped.
        shows("ファンタズミック！", "19:30", "", "20:00");
        // The pull reloads the page just rewritten.
        AppDriver.pull(list, R.id.swipeRefreshLayoutShow);
        assertTrue(AppDriver.idleUntil(() -> list.findViewById(R.id.textViewWaitError).getVisibility() == View.GONE));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerViewShow)).getAdapter().getItemCount());
        assertEquals("Fantasmic!", row(list, 0, R.id.textViewShowNameItem));

        // Deleting the page makes the fetch fail. Unlike the empty answer, a failure shows a
        // snackbar and keeps the error text hidden.
        removePage(SHOWS);
        AppDriver.pull(list, R.id.swipeRefreshLayoutShow);
        assertTrue(AppDriver.idleUntil(() -> list.findViewById(android.support.design.R.id.snackbar_text) != null));
        assertEquals(View.GONE, list.findViewById(R.id.textViewWaitError).getVisibility());
    }

    @Test
    public void showDetailWithoutAShowToastsTheErrorAndCloses() {
        // Built with no intent, so there is no show to display.
        TDSShowDetailActivity detail = Robolectric.buildActivity(TDSShowDetailActivity.class).setup().get();

        assertEquals(detail.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void lookupMapsSpellingVariantsKeepsUnknownNamesAndReadsTheFlags() {
        // The NEW prefix with the dotted spelling still matches show 7 in area 3, which carries
        // the lottery flag.
        TDSShow shadowland = ShowLookup.findShowByName(context, "NEWアウト・オブ・シャドウランド");
        assertEquals(3, shadowland.getAreaId());
        assertEquals(7, shadowland.getShowId());
        assertEquals("Out of Shadowland", shadowland.getName());
        assertTrue(shadowland.isLottery());
        assertFalse(shadowland.isReservation());

        // A NEW prefix followed by a space also matches. This show carries only the reservation
        // flag.
        TDSShow remy = ShowLookup.findShowByName(context, "NEW レミーの“誰でも名シェフ”");
        assertTrue(remy.isReservation());
        assertFalse(remy.isLottery());

        // An unknown name still yields a show that carries the name as given, show id 0 and no
        // area, while an empty name yields null.
        TDSShow unknown = ShowLookup.findShowByName(context, "新しいショー");
        assertEquals("新しいショー", unknown.getName());
        assertEquals(0, unknown.getShowId());
        assertNull(unknown.getArea());
        assertNull(ShowLookup.findShowByName(context, ""));
    }

    @Test
    public void reservationTextAndShowOrder() {
        // Empty text stays empty. The reservation wording maps to Reservations required even with
        // the parenthesised remark after it, and a plain time passes through unchanged.
        assertEquals("", StatusText.getReservationText(context, ""));
        assertEquals("Reservations required", StatusText.getReservationText(context, "事前予約制（中止の場合あり）"));
        assertEquals("Closed", StatusText.getReservationText(context, "本日の公演は中止"));
        assertEquals("12:00", StatusText.getReservationText(context, "12:00"));

        // Fantasmic! looks up to the same show whether it is spelt with a half-width or a
        // full-width exclamation mark, so comparing the two gives 0. Tanabata Greetings sorts
        // before it and Big Band Beat after.
        TDSShow first = ShowLookup.findShowByName(context, "七夕グリーティング");
        TDSShow second = ShowLookup.findShowByName(context, "ファンタズミック!");
        TDSShow third = ShowLookup.findShowByName(context, "ビッグバンドビート");
        ShowComparator comparator = new ShowComparator();
        assertTrue(comparator.compare(first, second) < 0);
        assertTrue(comparator.compare(third, second) > 0);
        assertEquals(0, comparator.compare(second, ShowLookup.findShowByName(context, "ファンタズミック！")));
    }
}
