/*
 * Turns a show's display name into a TDSShow with an area id and a show id. It then fills the
 * show's text fields, its image and map strings, and its reservation and lottery flags from
 * resources keyed by that show id. Matching uses exact string equality, so every accepted spelling
 * needs its own case label. A name with no matching label keeps only the raw name, and null or
 * empty input returns null.
 */
package kk.tds.waittime.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import kk.tds.waittime.R;
import kk.tds.waittime.attraction.HttpHelper;
import kk.tds.waittime.model.TDSShow;

public class ShowLookup extends CommonHelper {
    public static TDSShow findShowByName(Context context, String showName) {
        if (TextUtils.isEmpty(showName)) {
            return null;
        }

        // A fresh TDSShow. The show id read back after the switch decides whether any resource
        // lookups happen.
        TDSShow show = new TDSShow();

        // A String switch compares with equals, so letter case, spaces and a NEW marker all
        // matter. Labels share one body so that variants with or without NEW, or with or without a
        // space after it, reach the same ids.
        switch (showName) {
            case "NEW ステラ・ルーのグリーティングドライブ":
            case "ステラ・ルーのグリーティングドライブ":
                show.setAreaId(1);
                show.setShowId(10);
                break;
            case "ステップ・トゥ・シャイン":
            case "NEW ステップ・トゥ・シャイン":
                show.setAreaId(1);
                show.setShowId(4);
                break;
            case "NEW 七夕グリーティング(東京ディズニーシー)":
            case "七夕グリーティング":
                show.setAreaId(0);
                show.setShowId(1);
                break;
            case "NEW アウト・オブ・シャドウランド":
            case "NEWアウト・オブ・シャドウランド":
            case "アウト・オブ・シャドウランド":
                show.setAreaId(3);
                show.setShowId(7);
                break;
            case "ファンタズミック！":
            case "ファンタズミック!":
                show.setAreaId(0);
                show.setShowId(3);
                break;
            case "ハピネス・オン・ハイ(東京ディズニーシー)":
            case "ハピネス・オン・ハイ":
                show.setAreaId(8);
                show.setShowId(9);
                break;
            case "ビッグバンドビート":
                show.setAreaId(1);
                show.setShowId(5);
                break;
            case "キング・トリトンのコンサート":
                show.setAreaId(5);
                show.setShowId(8);
                break;
            case "マイ・フレンド・ダッフィー":
                show.setAreaId(1);
                show.setShowId(6);
                break;
            // Four spellings resolve to show 2: the full title, the main title alone, the subtitle
            // alone, and a NEW variant with a different exclamation mark.
            case "パイレーツ・サマーバトル“ゲット・ウェット！”":
            case "パイレーツ・サマーバトル":
            case "ゲット・ウェット！":
            case "NEW パイレーツ・サマーバトル“ゲット・ウェット!”":
                show.setAreaId(0);
                show.setShowId(2);
                break;
            case "NEW ザ・ヴィランズ・ワールド":
            case "ザ・ヴィランズ・ワールド":
                show.setAreaId(0);
                show.setShowId(11);
                break;
            case "NEW ナイトハイ・ハロウィーン":
            case "ナイトハイ・ハロウィーン":
            case "NEW ナイトハイ・ハロウィーン(東京ディズニーシー)":
                show.setAreaId(8);
                show.setShowId(12);
                break;
            case "NEWカラー・オブ・クリスマス":
            case "NEW カラー・オブ・クリスマス":
            case "カラー・オブ・クリスマス":
                show.setAreaId(0);
                show.setShowId(13);
                break;
            case "NEWパーフェクト・クリスマス":
            case "NEW パーフェクト・クリスマス":
            case "パーフェクト・クリスマス":
                show.setAreaId(0);
                show.setShowId(14);
                break;
            // The first two labels differ only in half-width versus full-width parentheses. Both
            // are kept so either spelling resolves to show 15.
            case "NEWスターブライト・クリスマス(東京ディズニーシー)":
            case "NEWスターブライト・クリスマス（東京ディズニーシー）":
            case "NEWスターブライト・クリスマス":
            case "スターブライト・クリスマス":
                show.setAreaId(8);
                show.setShowId(15);
                break;
            case "NEWピクサー・パルズ・スチーマー":
            case "NEW ピクサー・パルズ・スチーマー":
            case "ピクサー・パルズ・スチーマー":
                show.setAreaId(0);
                show.setShowId(16);
                break;
            // These labels differ in the opening quotation mark character and in the space after
            // NEW. All of them resolve to show 17.
            case "NEWレミーの“誰でも名シェフ”":
            case "NEWレミーの”誰でも名シェフ”":
            case "NEW レミーの“誰でも名シェフ”":
            case "レミーの“誰でも名シェフ”":
                show.setAreaId(0);
                show.setShowId(17);
                break;
            case "NEWピクサー・プレイタイム・パルズ":
            case "NEW ピクサー・プレイタイム・パルズ":
            case "ピクサー・プレイタイム・パルズ":
                show.setAreaId(0);
                show.setShowId(18);
                break;
            case "NEWライトニング・マックィーン・ヴィクトリーラップ":
            case "NEW ライトニング・マックィーン・ヴィクトリーラップ":
            case "ライトニング・マックィーン・ヴィクトリーラップ":
                show.setAreaId(1);
                show.setShowId(19);
                break;
            case "NEWファッショナブル・イースター":
            case "ファッショナブル・イースター":
                show.setAreaId(0);
                show.setShowId(22);
                break;
            // Here the NEW marker trails the name, and only this single spelling is accepted for
            // show 20.
            case "ブランニュードリーム(東京ディズニーシー)NEW":
                show.setAreaId(8);
                show.setShowId(20);
                break;
            case "NEWハピエストセレブレーション・オン・ザ・シー":
            case "ハピエストセレブレーション・オン・ザ・シーNEW":
            case "ハピエストセレブレーション・オン・ザ・シー":
                show.setAreaId(0);
                show.setShowId(21);
                break;
        }

        // Every case sets a positive show id. Only a non-positive id skips the resource lookups
        // and falls to the else branch.
        int showId = show.getShowId();

        if (showId > 0) {
            Resources res = context.getResources();
            // The id as text, for example 10 becoming "10", is passed to every HttpHelper lookup
            // together with a field prefix.
            String sId = String.valueOf(showId);

            // AreaResources turns the area id set in the switch into a string resource id, which
            // is then resolved to the area name.
            show.setArea(res.getString(AreaResources.getAreaName(show.getAreaId())));
            show.setName(HttpHelper.getStringResource(res, sId, "show_name_"));
            show.setDescription(HttpHelper.getStringResource(res, sId, "show_description_"));
            show.setLocation(HttpHelper.getStringResource(res, sId, "show_location_"));
            show.setTimeRequired(HttpHelper.getStringResource(res, sId, "show_time_required_"));
            show.setType(HttpHelper.getStringResource(res, sId, "show_type_"));
            show.setAppropriate(HttpHelper.getStringResource(res, sId, "show_appropriate_"));
            // Because joinParts puts its third argument in the middle, show 10 yields image prefix
            // + "10" + suffix. The map string uses its own prefix but the same suffix resource.
            show.setImage(joinParts(res.getString(R.string.show_image_prefix), res.getString(R.string.show_image_suffix), sId));
            show.setMap(joinParts(res.getString(R.string.show_map_image_prefix), res.getString(R.string.show_image_suffix), sId));
            // A flag is true only when its integer resource equals exactly 1. Any other value,
            // such as 0 or 2, gives false.
            show.setReservation(res.getInteger(HttpHelper.getIntegerId(res, sId, "show_reservation_")) == 1);
            show.setLottery(res.getInteger(HttpHelper.getIntegerId(res, sId, "show_lottery_")) == 1);
        } else {
            // For an unmatched name the raw input is kept as the name, the ids are left untouched
            // and no resources are read, so context is never used.
            show.setName(showName);
        }

        return show;
    }
}
