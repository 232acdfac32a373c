/*
 * Downloads the restaurant wait-time page, turns each listed spot into a TDSRestaurant and returns
 * the list through an RxJava Single. fetchRestaurants does the network call and hands the HTML to
 * parseRestaurants. parseRestaurants walks the list markup and reads image, name and wait time for
 * each spot. It passes each name to fillRestaurant, which maps it to an area/index/variant id and
 * fills the text, image and label fields from Android resources. Wagon entries come back as null;
 * the parser drops them and then keeps one entry per name.
 */
package kk.tds.waittime.attraction;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import io.reactivex.Single;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kk.tds.waittime.R;
import kk.tds.waittime.util.AreaResources;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.util.StatusText;
import kk.tds.waittime.model.TDSRestaurant;
import kk.tds.waittime.model.TDSRestaurantLabel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RestaurantParser extends HttpHelper {

    /**
     * The page is fetched only when the Single is subscribed, and the blocking Jsoup call runs on
     * whatever scheduler the subscriber chooses. Any exception from the connection, the parse or
     * the resource lookups reaches the subscriber through onError instead of being thrown.
     */
    public static Single<ArrayList<TDSRestaurant>> fetchRestaurants(Context context) {
        return Single.create(emitter -> {
            try {
                // The fetched Document is written back to an HTML string with html() and parsed
                // again inside parseRestaurants.
                emitter.onSuccess(parseRestaurants(context, Jsoup.connect(context.getString(R.string.url_restaurant_state)).get().html()));
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * Builds one entry per "spot" element, then drops null entries and duplicate names. The result
     * may be empty, but it is never null.
     */
    private static ArrayList<TDSRestaurant> parseRestaurants(Context context, String html) {
        ArrayList<TDSRestaurant> restaurants = new ArrayList<>();
        Document doc = Jsoup.parse(html);
        // Find restaurant list area; only the first one is used.
        Elements waitTimeList = doc.getElementsByClass("wait-time sort");
        Element timeList = waitTimeList.first();
        // When the page has no matching list, the loops are skipped and an empty list is returned.
        if (timeList != null) {
            // Get spots of a restaurant.
            Elements spotsListItems = timeList.getElementsByTag("li");
            for (Element spotsListItem : spotsListItems) {
                Elements linksInSpot = spotsListItem.getElementsByTag("a");
                for (Element link : linksInSpot) {
                    Elements spots = link.getElementsByClass("spot");
                    for (Element spot : spots) {
                        // A new object is made for every spot and added below even if no title is
                        // found, so such an entry keeps only its image and wait time.
                        TDSRestaurant restaurant = new TDSRestaurant();
                        // Get URL of the restaurant image.
                        Elements imgsInSpot = spot.getElementsByClass("imgs");
                        // The break only leaves the inner img loop, so a later "imgs" container
                        // can replace the URL. For a known restaurant, fillRestaurant later
                        // replaces the scraped image with a resource-built one anyway.
                        for (Element imgInSpot : imgsInSpot) {
                            Elements imgs = imgInSpot.getElementsByTag("img");
                            for (Element img : imgs) {
                                String imgUrl = img.attr("src");
                                if (!TextUtils.isEmpty(imgUrl)
                                        && imgUrl.endsWith("jpg")) {
                                    restaurant.setImage(imgUrl);
                                    break;
                                }
                            }
                        }
                        // Get details.
                        Elements aboutList = spot.getElementsByClass("about");
                        for (Element about : aboutList) {
                            Elements titleList = about.getElementsByClass("atrac1");
                            Element title = titleList.first();
                            if (title != null) {
                                // NFKC folds full-width letters and brackets into their ASCII
                                // forms, so page text such as a full-width "（" matches the "("
                                // used in the switch literals of fillRestaurant.
                                String restaurantName = Normalizer.normalize(title.ownText(), Normalizer.Form.NFKC);
                                // fillRestaurant returns null for wagon names, and that null
                                // replaces the current object.
                                restaurant = fillRestaurant(restaurant, context, restaurantName);
                            }
                        }
                        // Get wait time.
                        Elements timeInSpot = spot.getElementsByClass("time rest");
                        for (Element time : timeInSpot) {
                            Elements waitTime = time.getElementsByClass("waittime rest");
                            Element timeText = waitTime.first();
                            // The null check skips the wait time for entries that fillRestaurant
                            // discarded.
                            if (timeText != null && restaurant != null) {
                                restaurant.setWaitTime(StatusText.getWaitTimeText(context, timeText.ownText()));
                            }
                        }
                        // Null entries are added here and removed in one pass after the loops.
                        restaurants.add(restaurant);
                    }
                }
            }
        }
        // Every null entry is removed here, so the name lookup below never sees a null element.
        restaurants.removeAll(Collections.singleton(null));
        // Reverse the order, then remove entries with a name already seen.
        Collections.reverse(restaurants);
        int index = 0;
        Set<String> dedupeSet = new HashSet<>();
        // The index only moves on when a name is kept, because remove shifts the next element into
        // the same slot. Example: page order A, B, A2 (same name as A) becomes A2, B, A after
        // reversing, and A is removed, so the later page entry wins and the output stays reversed.
        while (index < restaurants.size()) {
            String restaurantName = restaurants.get(index).getName();
            if(!dedupeSet.contains(restaurantName)) {
                dedupeSet.add(restaurantName);
                index++;
            } else {
                restaurants.remove(index);
            }
        }
        return restaurants;
    }

    /**
     * Sets the id from an exact match on the normalized name, then fills area, name, description,
     * menu, capacity, image, map and labels from resources keyed by that id. It returns the same
     * object, or null for wagon stands.
     */
    private static TDSRestaurant fillRestaurant(TDSRestaurant restaurant, Context context, String restaurantName) {
        // With no context or an empty name the object is returned untouched, with no id or name
        // set.
        if (context == null || TextUtils.isEmpty(restaurantName)) return restaurant;
        // Each case gives setId an area number, an index within that area and a variant. Variant 1
        // marks a second seating area of the same restaurant.
        switch (restaurantName) {
            case "カフェ・ポルトフィーノ":
                restaurant.setId(0, 1, 0);
                break;
            case "ゴンドリエ・スナック":
                restaurant.setId(0, 2, 0);
                break;
            case "ザンビーニ・ブラザーズ・リストランテ":
                restaurant.setId(0, 3, 0);
                break;
            case "マゼランズ":
                restaurant.setId(0, 4, 0);
                break;
            case "マゼランズ・ラウンジ":
                restaurant.setId(0, 5, 0);
                break;
            case "マンマ・ビスコッティーズ・ベーカリー":
                restaurant.setId(0, 6, 0);
                break;
            case "リストランテ・ディ・カナレット":
                restaurant.setId(0, 7, 0);
                break;
            case "リフレスコス":
                restaurant.setId(0, 8, 0);
                break;
            case "S.S.コロンビア・ダイニングルーム":
                restaurant.setId(1, 1, 0);
                break;
            // The bracketed show-dining name needs its own case because the switch matches whole
            // strings, and it must map to variant 1 of the same restaurant.
            case "ケープコッド・クックオフ(ショーダイニングエリア)":
                restaurant.setId(1, 2, 1);
                break;
            case "ケープコッド・クックオフ":
                restaurant.setId(1, 2, 0);
                break;
            case "ケープコッド・コンフェクション":
                restaurant.setId(1, 3, 0);
                break;
            case "セイリングデイ・ブッフェ":
                restaurant.setId(1, 4, 0);
                break;
            case "テディ・ルーズヴェルト・ラウンジ":
                restaurant.setId(1, 5, 0);
                break;
            case "デランシー・ケータリング":
                restaurant.setId(1, 6, 0);
                break;
            case "ニューヨーク・デリ":
                restaurant.setId(1, 7, 0);
                break;
            case "ハイタイド・トリート":
                restaurant.setId(1, 8, 0);
                break;
            case "ハドソンリバー・ハーベスト":
            // Both spellings of this name share one id, so they build the same resource key.
            case "NEWハドソンリバー・ハーベスト":
                restaurant.setId(1, 9, 0);
                break;
            case "バーナクル・ビルズ":
                restaurant.setId(1, 10, 0);
                break;
            case "パパダキス・フレッシュフルーツ":
                restaurant.setId(1, 11, 0);
                break;
            case "リバティ・ランディング・ダイナー":
                restaurant.setId(1, 12, 0);
                break;
            case "レストラン櫻":
                restaurant.setId(1, 13, 0);
                break;
            case "レストラン櫻 テラス席":
                restaurant.setId(1, 13, 1);
                break;
            case "エクスペディション・イート":
                restaurant.setId(3, 1, 0);
                break;
            case "トロピック・アルズ":
                restaurant.setId(3, 2, 0);
                break;
            case "ミゲルズ・エルドラド・キャンティーナ":
                restaurant.setId(3, 3, 0);
                break;
            case "ユカタン・ベースキャンプ・グリル":
                restaurant.setId(3, 4, 0);
                break;
            case "ロストリバークックハウス":
                restaurant.setId(3, 5, 0);
                break;
            case "オープンセサミ":
                restaurant.setId(4, 1, 0);
                break;
            case "カスバ・フードコート":
                restaurant.setId(4, 2, 0);
                break;
            case "サルタンズ・オアシス":
                restaurant.setId(4, 3, 0);
                break;
            case "セバスチャンのカリプソキッチン":
                restaurant.setId(5, 1, 0);
                break;
            case "シーサイドスナック":
                restaurant.setId(2, 1, 0);
                break;
            case "ブリーズウェイ・バイツ":
                restaurant.setId(2, 2, 0);
                break;
            case "ホライズンベイ・レストラン":
                restaurant.setId(2, 3, 0);
                break;
            case "ホライズンベイ・レストラン テラス席":
                restaurant.setId(2, 3, 1);
                break;
            case "ノーチラスギャレー":
                restaurant.setId(6, 1, 0);
                break;
            case "リフレッシュメント・ステーション":
                restaurant.setId(6, 2, 0);
                break;
            case "ヴォルケイニア・レストラン":
                restaurant.setId(6, 3, 0);
                break;
            // These cases fall through to a null return, which tells parseRestaurants to drop the
            // entry.
            case "マンマ・ビスコッティーズ・ベーカリー前(ドリンクワゴン)":
            case "ヴィア・デッレ・ヴィティ(ドリンクワゴン)":
            case "ヴィア・デッレ・ヴィティ(ポップコーンワゴン)":
            case "ケープコッド・クックオフ前(ポップコーンワゴン)":
            case "ドックサイドステージ前(ポップコーンワゴン)":
            case "リドアイル前(ポップコーンワゴン)":
            case "リバティ・ランディング・ダイナー前(ポップコーンワゴン)":
            case "ノーチラスギフト横(ドリンクワゴン)":
            case "ホライズンベイ・レストラン前(ポップコーンワゴン)":
            case "ミゲルズ・エルドラド・キャンティーナ前(ドリンクワゴン)":
            case "ユカタン・ベースキャンプ・グリル前(ドリンクワゴン)":
            case "ハンガーステージ横(ポップコーンワゴン)":
            case "スカットルのスクーター横(ドリンクワゴン)":
            case "アリエルのグリーティンググロット横(ポップコーンワゴン)":
            case "フランダーのフライングフィッシュコースター前(ポップコーンワゴン)":
            case "サルタンズ・オアシス横(ドリンクワゴン)":
            case "マジックランプシアター前(ドリンクワゴン)":
            case "アラビアンコースト前(ポップコーンワゴン)":
            case "アクアトピア横(ポップコーンワゴン)":
                return null;
        }
        Resources res = context.getResources();
        // The id is read back as a three-element array in the same order that setId receives it.
        int area = restaurant.getId()[0];
        int restaurantIndex = restaurant.getId()[1];
        int variant = restaurant.getId()[2];
        // Only names matched by the switch are expected to pass this check. Other names skip every
        // resource lookup and keep only the scraped name.
        if (area >= 0) {
            // The key is area_index, plus "_1" for variant 1. For example, (1, 13, 1) gives
            // "1_13_1" and (1, 2, 0) gives "1_2". Any other variant value adds no suffix.
            String variantStr = variant == 1 ? "_" + variant : "";
            String keyStr = area + "_" + restaurantIndex + variantStr;
            restaurant.setArea(res.getString(AreaResources.getAreaName(area)));
            // On a Japanese locale the page text is shown as the name. Otherwise a localized name
            // is looked up by key.
            restaurant.setName(
                    CommonHelper.isJapanese()
                            ? restaurantName
                            : getStringResource(res, keyStr, "restaurant_name_"));
            restaurant.setDescription(getStringResource(res, keyStr, "restaurant_description_"));
            restaurant.setMenu(getStringResource(res, keyStr, "restaurant_menu_"));
            restaurant.setCapacity(getStringResource(res, keyStr, "restaurant_capacity_"));
            // This replaces any image URL scraped from the page with one built from resource
            // prefix, suffix and key. The map image uses the same key and suffix with its own
            // prefix.
            restaurant.setImage(joinParts(res.getString(R.string.restaurant_image_prefix), res.getString(R.string.restaurant_image_suffix), keyStr));
            restaurant.setMap(joinParts(res.getString(R.string.restaurant_map_image_prefix), res.getString(R.string.restaurant_image_suffix), keyStr));

            String labels = getStringResource(res, keyStr, "restaurant_label_");
            restaurant.setLabel(labels);
            if (!TextUtils.isEmpty(labels)) {
                ArrayList<TDSRestaurantLabel> restaurantLabels = new ArrayList<>();

                // The label resource holds comma-separated codes. For example, "X,Y" yields two
                // labels with short names "X" and "Y", whose name and icon are looked up under "x"
                // and "y".
                String[] labelKeys = labels.split(",");
                for (int i = 0; i < labelKeys.length; i++) {
                    TDSRestaurantLabel label = new TDSRestaurantLabel();
                    label.setShortName(labelKeys[i]);
                    label.setName(getStringResource(res, labelKeys[i].toLowerCase(), "restaurant_label_"));
                    label.setIconResId(getDrawableId(res, labelKeys[i].toLowerCase(), "ic_restaurant_label_"));

                    restaurantLabels.add(label);
                }

                restaurant.setLabels(restaurantLabels);
            }
        } else {
            // Unknown restaurant, only the name is set.
            restaurant.setName(restaurantName);
        }
        return restaurant;
    }
}
