/*
 * Turns the sea park's realtime listing HTML into TDSAttraction objects, and builds fixed
 * advertisement entries to put after them. loadAttractions wraps SeaListingFetcher in a Single,
 * which downloads the page, calls parseAttractionList and then buildAdAttractions.
 * parseAttractionList walks the listview rows and hands each normalized name to buildAttraction
 * for its ids and resource text. It then reads wait and FastPass text from the row that follows. A
 * Context is needed throughout for string resources and locale-dependent names.
 */
package kk.tds.waittime.attraction

import android.content.Context
import android.text.TextUtils

import io.reactivex.Single

import java.text.Normalizer

import kk.tds.waittime.R
import kk.tds.waittime.model.TDSAttraction
import kk.tds.waittime.util.AreaResources
import kk.tds.waittime.util.CommonHelper
import kk.tds.waittime.util.StatusText

import org.jsoup.Jsoup

/**
 * Every member lives in the companion object, so callers use the class name without an instance.
 */
class AttractionRepository : HttpHelper() {

    companion object {

        /**
         * Single.create defers the work: the page is fetched only when the returned Single is
         * subscribed, and again on each new subscription.
         */
        fun loadAttractions(context: Context): Single<ArrayList<TDSAttraction>> {
            return Single.create(SeaListingFetcher(context))
        }

        /**
         * Parses html of list page and get information of each attraction.
         * Information includes name, waiting time, and FastPass's distribution time.
         *
         * @return list of attractions.
         */
        internal fun parseAttractionList(context: Context, html: String): ArrayList<TDSAttraction> {
            val attractions = ArrayList<TDSAttraction>()
            // Only ul elements whose data-role is "listview" are scanned; in them, rows themed "e"
            // hold an attraction name and the row right after, themed "f", holds its status text.
            Jsoup.parse(html).getElementsByTag("ul").forEach body@ { i_ul ->
                if (i_ul.attr("data-role") != "listview") {
                    return@body
                }
                i_ul.getElementsByTag("li").forEach i_li@ { i_li ->
                    if (i_li.attr("data-theme") != "e") {
                        return@i_li
                    }

                    // NFKC folds full-width forms into ASCII, for example "！" to "!", so scraped
                    // names can match the keys in buildAttraction's table.
                    val name = Normalizer.normalize(i_li.text(), Normalizer.Form.NFKC)
                    // Null here means the name was empty; such rows are skipped without adding
                    // anything.
                    val attraction = buildAttraction(context, name) ?: return@i_li

                    val sibling = i_li.nextElementSibling()
                    // With no "f" row after it, or no row at all, the attraction is still listed,
                    // without wait or FastPass data.
                    if (sibling?.attr("data-theme") != "f") {
                        attractions.add(attraction)
                        return@i_li
                    }
                    // An "f" row with empty text ends processing before any add, so this
                    // attraction is left out of the result, unlike the missing-row case above.
                    if (TextUtils.isEmpty(sibling.text())) {
                        return@i_li
                    }


                    /*
                    Get waiting time by parsing text.
                    When the waiting time is given in minutes, the text after "分" is removed.
                    */
                    var waitTime = StatusText.getStatusText(context, sibling.ownText())
                    // For example "25分待ち" is cut to "25分"; text without "分" is kept whole as
                    // StatusText returned it.
                    if (waitTime.contains("分")) {
                        // Cut at "分"
                        waitTime = waitTime.substring(0, waitTime.indexOf("分") + 1)
                    }
                    attraction.wait = waitTime


                    // Get FastPass ticket distribution time by parsing
                    val fp = sibling.ownText()
                    /* Next lines will be parsed and get only FP ticket distribution condition. */
                    if (!fp.contains("FP")) {
                        attractions.add(attraction)
                        return@i_li
                    }
                    // The raw own text is read again rather than waitTime, so the FastPass part
                    // survives the cut above. For example "20分 FP：発券中(10:00-10:30)" becomes
                    // "10:00-10:30": everything from the first "FP" is kept, then the label with
                    // its full-width colon, the issuing marker and both parenthesis styles are
                    // stripped.
                    val fp_distribution_text = fp.substring(fp.indexOf("FP"))
                            .replace("FP：", "")
                            .replace("発券中", "")
                            .replace("）", "")
                            .replace(")", "")
                            .replace("(", "")

                    // StatusText turns the cleaned text into the displayed FastPass string using
                    // the context's resources.
                    attraction.fastPass = StatusText.getFastPassText(context, fp_distribution_text)

                    attractions.add(attraction)
                }
            }
            // The list follows page order and holds no advertisement entries.
            return attractions
        }

        /**
         * Applies position of an attraction to construction anonymous attraction data.
         * @return Constructed attraction data. If the name is empty, returns null
         */
        private fun buildAttraction(context: Context, name: String): TDSAttraction? {
            // Empty names give null; every other name yields an attraction, whether or not it is
            // in the table below.
            if (TextUtils.isEmpty(name)) {
                return null
            }
            // Known names get an (area, attraction) id pair through setId; names missing from the
            // table leave the id as the constructor set it. Both "アリエルのプレイグラウンド" and "プレイグラウンド"
            // map to (5, 1).
            val attraction = TDSAttraction()
            // Map the attraction name to its area ID and attraction ID.
            when (name) {
                "エレクトリックレールウェイ(アメリカンウォーターフロント)" -> attraction.setId(1, 3)
                "“サルードス・アミーゴス!”グリーティングドック" -> attraction.setId(3, 4)
                "タワー・オブ・テラー" -> attraction.setId(1, 1)
                "アリエルグリーティング" -> attraction.setId(5, 8)
                "ヴェネツィアン・ゴンドラ" -> attraction.setId(0, 3)
                "ジャスミンのフライングカーペット" -> attraction.setId(4, 3)
                "スカットルのスクーター" -> attraction.setId(5, 3)
                "アクアトピア" -> attraction.setId(2, 1)
                "センター・オブ・ジ・アース" -> attraction.setId(6, 2)
                "レイジングスピリッツ" -> attraction.setId(3, 3)
                "ニモ&フレンズ・シーライダー" -> attraction.setId(2, 3)
                "ミッキー&フレンズ・グリーティングトレイル(ミニーマウス)" -> attraction.setId(3, 7)
                "アラビアンコースト" -> attraction.setId(4, 5)
                "ヴィレッジ・グリーティングプレイス" -> attraction.setId(1, 8)
                "マジックランプシアター" -> attraction.setId(4, 4)
                "タートル・トーク" -> attraction.setId(1, 2)
                "ジャンピン・ジェリーフィッシュ" -> attraction.setId(5, 2)
                "シンドバッド・ストーリーブック・ヴォヤッジ" -> attraction.setId(4, 2)
                "インディージョーンズ" -> attraction.setId(3, 1)
                "ブローフィッシュ・バルーンレース" -> attraction.setId(5, 5)
                "トランジットスチーマーライン(アメリカンウォーターフロント)" -> attraction.setId(1, 4)
                "フライングフィッシュコースター" -> attraction.setId(5, 4)
                "ウォーターフロントパーク" -> attraction.setId(1, 7)
                "ミッキー&フレンズ・グリーティングトレイル(ミッキーマウス)" -> attraction.setId(3, 6)
                "アリエルのプレイグラウンド" -> attraction.setId(5, 1)
                "海底2万マイル" -> attraction.setId(6, 1)
                "プレイグラウンド" -> attraction.setId(5, 1)
                "ミッキー&フレンズ・グリーティングトレイル(グーフィー)" -> attraction.setId(3, 5)
                "ホライズンベイ・レストラン(キャラクターダイニング)" -> attraction.setId(2, 4)
                "マーメイドラグーンシアター" -> attraction.setId(5, 6)
                "ディズニーシー・プラザ" -> attraction.setId(7, 1)
                "トランジットスチーマーライン(メディテレーニアンハーバー)" -> attraction.setId(0, 1)
                "ビッグシティ・ヴィークル" -> attraction.setId(1, 6)
                "トランジットスチーマーライン(ロストリバーデルタ)" -> attraction.setId(3, 2)
                "ワールプール" -> attraction.setId(5, 7)
                "エレクトリックレールウェイ(ポートディスカバリー)" -> attraction.setId(2, 2)
                "ケープコッド・クックオフ付近" -> attraction.setId(1, 9)
                "トイ・ストーリー・マニア!" -> attraction.setId(1, 5)
                "キャラバンカルーセル" -> attraction.setId(4, 1)
                "フォートレス・エクスプロレーション" -> attraction.setId(0, 2)

                else -> {}
            }

            val res = context.resources
            val areaId = attraction.id[0]
            val attraction_id = attraction.id[1]
            // When the area id is negative, only the scraped name is stored; area, URLs and
            // resource text stay unset.
            if (areaId < 0) {
                attraction.name = name
            } else {
                // The key joins both ids, so area 1 and attraction 3 give "1_3"; it goes with a
                // prefix into every resource lookup and image URL below.
                val description_key = "$areaId" + "_" + "$attraction_id"

                // AreaResources maps the area id to the string resource id of the area's name.
                attraction.area = context.getString(AreaResources.getAreaName(areaId))
                // Outside a Japanese locale the title comes from resources keyed by the ids; in
                // Japanese the scraped name is kept as it is.
                attraction.name = if (!CommonHelper.isJapanese()) {
                    HttpHelper.getStringResource(res, description_key, "attraction_title_")
                } else {
                    name
                }
                // The image and map URLs share one suffix and differ only in prefix; each is built
                // from the key by HttpHelper.joinParts.
                attraction.imageUrl = HttpHelper.joinParts(
                        res.getString(R.string.attraction_image_prefix),
                        res.getString(R.string.attraction_image_suffix),
                        description_key)
                attraction.mapUrl = HttpHelper.joinParts(
                        res.getString(R.string.attraction_map_image_prefix),
                        res.getString(R.string.attraction_image_suffix),
                        description_key)

                // Read attraction information from app resource.
                attraction.detail = HttpHelper.getStringResource(res, description_key, "attraction_detail_")
                attraction.duration = HttpHelper.getStringResource(res, description_key, "attraction_duration_")
                attraction.capacity = HttpHelper.getStringResource(res, description_key, "attraction_capacity_")
                attraction.appropriate = HttpHelper.getStringResource(res, description_key, "attraction_appropriate_")
                attraction.boardingRestrictions = HttpHelper.getStringResource(res, description_key, "attraction_boarding_restrictions_")
            }
            return attraction
        }

        /**
         * Creates anonymous attraction for advertisements
         */
        internal fun buildAdAttractions(context: Context): ArrayList<TDSAttraction> {
            // Every entry here is flagged with setAD(true) and gets the same id pair of
            // Integer.MAX_VALUE-1, so the id does not tell the advertisements apart.
            val ad_attractions = ArrayList<TDSAttraction>()
            /**************************************************************************************
             * Next lines are attractions for advertisements.
             * 次以降の行は広告用アトラクションです。
             * Not for attractions at the parks.
             * ここ以降は実際のパーク内アトラクションではありません。
             ***************************************************************************************/

            /*
             * Add fastest finger game
             */
            val game_attraction = TDSAttraction()
            game_attraction.setId(Integer.MAX_VALUE-1, Integer.MAX_VALUE-1) // Set dummy attraction ID
            game_attraction.name = context.getString(R.string.fastest_finger_title)
            // For this entry the wait field carries a description string rather than a time.
            game_attraction.wait = context.getString(R.string.fastest_finger_description)
            game_attraction.imageUrl = context.getString(R.string.fastest_finger_image)
            game_attraction.detail = context.getString(R.string.fastest_finger_package)
            game_attraction.setAD(true)
            ad_attractions.add(game_attraction)

            /* Add Tokyo(Tokyo Disney Land) */
            val tdl_attraction = TDSAttraction()
            tdl_attraction.setId(Integer.MAX_VALUE-1, Integer.MAX_VALUE-1) // Set dummy attraction ID
            tdl_attraction.name = context.getString(R.string.tdl_title)
            // The later entries put a single full-width space in the wait field instead of a time.
            tdl_attraction.wait = "　"
            tdl_attraction.imageUrl = context.getString(R.string.tdl_image_url)
            tdl_attraction.detail = context.getString(R.string.tdl_package_name)
            tdl_attraction.setAD(true)
            ad_attractions.add(tdl_attraction)

            /* Add USJ */
            if (CommonHelper.isAppInstalled(context, context.getString(R.string.usj_package_name)) || !CommonHelper.isJapanese()) {
                val usj_attraction = TDSAttraction()
                usj_attraction.setId(Integer.MAX_VALUE-1, Integer.MAX_VALUE-1) // Set dummy attraction ID
                usj_attraction.name = context.getString(R.string.usj_title)
                usj_attraction.wait = "　"
                usj_attraction.imageUrl = context.getString(R.string.usj_image_url)
                usj_attraction.detail = context.getString(R.string.usj_package_name)
                usj_attraction.setAD(true)
                ad_attractions.add(usj_attraction)
            } else {
                val usjjp_attraction = TDSAttraction()
                usjjp_attraction.setId(Integer.MAX_VALUE-1, Integer.MAX_VALUE-1) // Set dummy attraction ID
                usjjp_attraction.name = context.getString(R.string.usj_title)
                usjjp_attraction.wait = "　"
                usjjp_attraction.imageUrl = context.getString(R.string.usj_image_url)
                usjjp_attraction.detail = context.getString(R.string.usjjp_package)
                usjjp_attraction.setAD(true)
                ad_attractions.add(usjjp_attraction)
            }

            /* Add Japan(Fuji-Q Highland) */
            val fujiq_attraction = TDSAttraction()
            fujiq_attraction.setId(Integer.MAX_VALUE-1, Integer.MAX_VALUE-1) // Set dummy attraction ID
            fujiq_attraction.name = context.getString(R.string.fujiq_highland_name)
            fujiq_attraction.wait = "　"
            fujiq_attraction.imageUrl = context.getString(R.string.fujiq_highland_image)
            fujiq_attraction.detail = context.getString(R.string.fujiq_highland_package)
            fujiq_attraction.setAD(true)
            ad_attractions.add(fujiq_attraction)

            // The order is fixed (game, then three park entries), so callers get four
            // advertisements every time.
            return ad_attractions
        }
    }
}
