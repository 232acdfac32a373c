/*
 * Checks the restaurant list and detail screens, and the parser, status texts and comparator
 * behind them. restaurants builds an HTML list from triples of name, wait text or null, and
 * picture URL, and serves it at RESTAURANTS. It must run before the list screen or the parser
 * fetches. row and count read the restaurant grid. The parse test sets out the rules the list
 * inherits: wagons dropped, one entry kept per name, page order reversed, and known names mapped
 * to ids with English names and resource-built pictures.
 */
package kk.tds.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import kk.tds.waittime.attraction.RestaurantParser;
import kk.tds.waittime.common.comparator.RestaurantComparator;
import kk.tds.waittime.model.TDSRestaurant;
import kk.tds.waittime.ui.activity.TDSMainActivity;
import kk.tds.waittime.ui.activity.TDSRestaurantActivity;
import kk.tds.waittime.ui.activity.TDSRestaurantDetailActivity;
import kk.tds.waittime.util.StatusText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 9: the restaurant list and a restaurant's detail, and the parse, texts and order they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantTest extends SiteTestBase {
    /**
     * The page the list screen and the parser fetch; removing it makes their fetches fail.
     */
    private static final String RESTAURANTS = "www.tokyodisneyresort.jp/tds/realtime/restaurant/index.html";
    /**
     * The application, used for string resources and for calls that need a Context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A restaurant page: each restaurant as its name, its wait text (null: none) and its picture. */
    private void restaurants(String... rows) throws Exception {
        StringBuilder html = new StringBuilder("<ul class=\"wait-time sort\">");
        // Steps three at a time, so a row count that is not a multiple of three throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < rows.length; i += 3) {
            html.append("<li><a href=\"#\"><div class=\"spot\"><div class=\"imgs\"><img src=\"").append(rows[i + 2])
                    .append("\"></div><div class=\"about\"><p class=\"atrac1\">").append(rows[i]).append("</p></div>");
            // A null wait leaves out the whole time block, where an empty string would give an
            // empty paragraph.
            if (rows[i + 1] != null) {
                html.append("<div class=\"time rest\"><p class=\"waittime rest\">").append(rows[i + 1]).append("</p></div>");
            }
            html.append("</div></a></li>");
        }
        page(RESTAURANTS, html.append("</ul>").toString());
    }

    private static String row(Activity list, int position, int id) {
        return AppDriver.text(AppDriver.card(list, R.id.recyclerViewRestaurant, position), id);
    }

    private static int count(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.recyclerViewRestaurant)).getAdapter().getItemCount();
    }

    @Test
    public void drawerOpensTheListSortedWithWaitsAndATapOpensTheDetail() throws Exception {
        // Four rows: 分 with no number, 15分, a popcorn wagon, and one with no wait block. All
        // picture URLs are empty.
        restaurants("ケープコッド・クックオフ", "分", "", "マゼランズ", "15分", "", "リドアイル前(ポップコーンワゴン)", null, "",
                "セバスチャンのカリプソキッチン", null, "");
        // Serves the map picture built from id 0_4, which the first row's detail loads.
        picture(context.getString(R.string.restaurant_map_image_prefix) + "0_4" + context.getString(R.string.restaurant_image_suffix));
        TDSMainActivity main = AppDriver.launch().get();
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.action_restaurant, 0);
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        TDSRestaurantActivity list = Robolectric.buildActivity(TDSRestaurantActivity.class, listIntent).setup().get();

        // Three rows, because the wagon is dropped.
        assertTrue(AppDriver.idleUntil(() -> count(list) == 3));
        assertEquals("Magellan's", row(list, 0, R.id.textViewRestaurantNameItem));
        // The one row with minutes comes first. The rows with 分 alone or no wait both show No
        // waiting time.
        assertEquals("15 min", row(list, 0, R.id.textViewRestaurantItem));
        assertEquals(context.getString(R.string.restaurant_menu_0_4), row(list, 0, R.id.textViewRestaurantMenuItem));
        assertEquals("Cape Cod Cook-Off", row(list, 1, R.id.textViewRestaurantNameItem));
        assertEquals("No waiting time", row(list, 1, R.id.textViewRestaurantItem));
        assertEquals("Sebastian's Calypso Kitchen", row(list, 2, R.id.textViewRestaurantNameItem));
        assertEquals("No waiting time", row(list, 2, R.id.textViewRestaurantItem));

        AppDriver.card(list, R.id.recyclerViewRestaurant, 0).performClick();
        TDSRestaurantDetailActivity detail = Robolectric.buildActivity(TDSRestaurantDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Mediterranean Harbor", AppDriver.text(screen, R.id.textViewRestaurantDetailArea));
        assertEquals("Magellan's", AppDriver.text(screen, R.id.textViewRestaurantDetailName));
        assertEquals(context.getString(R.string.restaurant_description_0_4), AppDriver.text(screen, R.id.textViewRestaurantDetailDescription));
        assertEquals(context.getString(R.string.restaurant_capacity_0_4), AppDriver.text(screen, R.id.textViewRestaurantDetailCapacity));
        GridLayout labels = detail.findViewById(R.id.gridLayoutRestaurantDetailLabel);
        // This restaurant has two labels, with priority seating first.
        assertEquals(2, labels.getChildCount());
        View prioritySeating = labels.getChildAt(0);
        assertEquals("Priority seating", AppDriver.text(prioritySeating, R.id.textViewDetailInformationLabelTitle));
        assertEquals(R.drawable.ic_restaurant_label_ps,
                shadowOf(((ImageView) prioritySeating.findViewById(R.id.imageViewDetailInformationLabelIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("Alcohol served", AppDriver.text(labels.getChildAt(1), R.id.textViewDetailInformationLabelTitle));
        // Tapping the priority seating label opens the official site URL from resources.
        prioritySeating.performClick();
        assertEquals(context.getString(R.string.official_site_priority_seating), shadowOf(detail).getNextStartedActivity().getDataString());
        // The map takes taps once the served map picture has loaded.
        assertTrue(AppDriver.idleUntil(((ImageView) detail.findViewById(R.id.imageViewRestaurantDetailMap))::hasOnClickListeners));
    }

    @Test
    public void waitsOfAnHourOrMoreShowInTheOverHourColourAndTheDescriptionHidesWhenEmpty() throws Exception {
        // In the Japanese locale the names stay as on the page. The list is built without an
        // intent.
        Locale.setDefault(Locale.JAPAN);
        restaurants("カスバ・フードコート", "70分", "", "新しいワゴン", "20分", "");
        TDSRestaurantActivity list = Robolectric.buildActivity(TDSRestaurantActivity.class).setup().get();

        assertTrue(AppDriver.idleUntil(() -> count(list) == 2));
        // The 70-minute row is at position 1 and the unknown one at 0, so this list is not ordered
        // by wait.
        View casbah = AppDriver.card(list, R.id.recyclerViewRestaurant, 1);
        assertEquals("カスバ・フードコート", AppDriver.text(casbah, R.id.textViewRestaurantNameItem));
        // 70 minutes is an hour or more, so it takes the over-hour colour; 20 minutes keeps the
        // normal colour.
        assertEquals(ContextCompat.getColor(list, R.color.colorOverHour),
                ((TextView) casbah.findViewById(R.id.textViewRestaurantItem)).getCurrentTextColor());
        View unknown = AppDriver.card(list, R.id.recyclerViewRestaurant, 0);
        assertEquals(ContextCompat.getColor(list, R.color.colorText),
                ((TextView) unknown.findViewById(R.id.textViewRestaurantItem)).getCurrentTextColor());

        // A name with no known id has no description and no labels, so both views are GONE.
        unknown.performClick();
        TDSRestaurantDetailActivity detail = Robolectric.buildActivity(TDSRestaurantDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.textViewRestaurantDetailDescription).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.gridLayoutRestaurantDetailLabel).getVisibility());
    }

    @Test
    public void failedAnswerShowsTheErrorTextOrASnackbarAndPullReloads() throws Exception {
        TDSRestaurantActivity list = Robolectric.buildActivity(TDSRestaurantActivity.class).setup().get();
        // No page is served yet, so the first fetch fails with no rows and the full-screen error
        // text shows.
        assertTrue(AppDriver.idleUntil(() -> list.findViewById(R.id.textViewWaitError).getVisibility() == View.VISIBLE));

        restaurants("マゼランズ", "15分", "");
        // Once the page is served, a pull loads one row and hides the error text.
        AppDriver.pull(list, R.id.swipeRefreshLayoutRestaurant);
        assertTrue(AppDriver.idleUntil(() -> count(list) == 1));
        assertEquals(View.GONE, list.findViewById(R.id.textViewWaitError).getVisibility());

        // A failed reload while a row is shown gives a snackbar and keeps that row.
        removePage(RESTAURANTS);
        AppDriver.pull(list, R.id.swipeRefreshLayoutRestaurant);
        assertTrue(AppDriver.idleUntil(() -> list.findViewById(android.support.design.R.id.snackbar_text) != null));
        assertEquals(1, count(list));
    }

    @Test
    public void restaurantDetailWithoutARestaurantToastsTheErrorAndCloses() {
        // Built without an intent, so no restaurant extra reaches the detail.
        TDSRestaurantDetailActivity detail = Robolectric.buildActivity(TDSRestaurantDetailActivity.class).setup().get();

        assertEquals(detail.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void parseDropsWagonsKeepsOneEntryPerNameAndTakesPicturesAndVariants() throws Exception {
        restaurants("新しいカフェ", "10分", "http://tokyodisneyresort.info/p/cafe.jpg",
                "マゼランズ", "15分", "http://tokyodisneyresort.info/p/magellans.jpg",
                "ヴィア・デッレ・ヴィティ(ドリンクワゴン)", null, "",
                "アクアトピア横(ポップコーンワゴン)", "5分", "",
                "新しいスタンド", null, "http://tokyodisneyresort.info/p/stand.png",
                "レストラン櫻 テラス席", "30分", "",
                "マゼランズ", "25分", "");

        // blockingGet waits for the fetch and returns the list, or rethrows its error.
        ArrayList<TDSRestaurant> restaurants = RestaurantParser.fetchRestaurants(context).blockingGet();

        // Page order reversed, the earlier Magellan's dropped, the wagons gone.
        assertEquals(4, restaurants.size());
        // The later 25 min entry wins, and the picture is built from id 0_4 rather than taken from
        // the page URL.
        assertEquals("Magellan's", restaurants.get(0).getName());
        assertEquals("25 min", restaurants.get(0).getWaitTime());
        assertEquals(context.getString(R.string.restaurant_image_prefix) + "0_4" + context.getString(R.string.restaurant_image_suffix),
                restaurants.get(0).getImage());
        // The terrace seats are variant 1 of their id and have their own capacity string.
        assertEquals("Restaurant Sakura (terrace)", restaurants.get(1).getName());
        assertEquals(1, restaurants.get(1).getId()[2]);
        assertEquals(context.getString(R.string.restaurant_capacity_1_13_1), restaurants.get(1).getCapacity());
        // An unknown name keeps its Japanese text, and its image is null although the page gave
        // one.
        assertEquals("新しいスタンド", restaurants.get(2).getName());
        assertEquals(null, restaurants.get(2).getImage());
        assertEquals("新しいカフェ", restaurants.get(3).getName());
        assertEquals("http://tokyodisneyresort.info/p/cafe.jpg", restaurants.get(3).getImage());
        // An unknown name gets -1 as the first part of its id.
        assertEquals(-1, restaurants.get(3).getId()[0]);
    }

    @Test
    public void waitTextsAndRestaurantOrder() {
        assertEquals("Ask at the facility", StatusText.getWaitTimeText(context, "運営状況は施設でご確認ください。"));
        assertEquals("No waiting time", StatusText.getWaitTimeText(context, "分"));
        assertEquals("Closed", StatusText.getWaitTimeText(context, "本日は閉園中です。"));
        assertEquals("Open", StatusText.getWaitTimeText(context, "運営中"));
        // A range keeps only its upper end, 20min.
        assertEquals("～20min", StatusText.getWaitTimeText(context, "10分～20分"));
        assertEquals("Over 120min", StatusText.getWaitTimeText(context, "120分以上"));
        assertEquals("30 min", StatusText.getWaitTimeText(context, "30分"));
        // A non-numeric minute drops the 分 and shows the rest unchanged.
        assertEquals("x", StatusText.getWaitTimeText(context, "x分"));
        Locale.setDefault(Locale.JAPAN);
        // In Japanese a minute count stays as on the page, while 分 alone is still translated.
        assertEquals("30分", StatusText.getWaitTimeText(context, "30分"));
        assertEquals("No waiting time", StatusText.getWaitTimeText(context, "分"));

        TDSRestaurant harbour = new TDSRestaurant();
        harbour.setId(0, 4, 0);
        TDSRestaurant waterfront = new TDSRestaurant();
        waterfront.setId(1, 2, 0);
        TDSRestaurant waterfrontLater = new TDSRestaurant();
        waterfrontLater.setId(1, 13, 1);
        TDSRestaurant waterfrontTerrace = new TDSRestaurant();
        waterfrontTerrace.setId(1, 13, 0);
        RestaurantComparator comparator = new RestaurantComparator();
        // Ids compare part by part: area 0 before 1, then 2 before 13. The third part, the
        // variant, is ignored, so 1,13,1 and 1,13,0 compare equal.
        assertTrue(comparator.compare(harbour, waterfront) < 0);
        assertTrue(comparator.compare(waterfrontLater, waterfront) > 0);
        assertEquals(0, comparator.compare(waterfrontLater, waterfrontTerrace));
    }
}
