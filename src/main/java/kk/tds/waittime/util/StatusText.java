/*
 * Translates the Japanese status, wait-time, fast pass and reservation strings into the app's
 * string resources when the locale is not ja_JP. For Japanese users the text passes through almost
 * unchanged. Each method checks known phrases in a fixed order and returns the first resource that
 * fits, falling back to the input text.
 */
package kk.tds.waittime.util;

import android.content.Context;
import android.text.TextUtils;

import kk.tds.waittime.R;

public class StatusText extends CommonHelper {
    public static String getStatusText(Context context, String status) {
        // status must not be null. replaceAll removes every occurrence of です。, not only the
        // trailing one; the pattern has no regex metacharacters, so it matches literally.
        if (status.endsWith("です。")) {
            status = status.replaceAll("です。", "");
        }

        if (isJapanese()) {
            //If locale is Japanese, just return original string with above modification
            return status;
        }

        if (status.equals("運営中")) {
            return context.getString(R.string.open);
        }

        // Exact matches and substring matches are mixed here. Any text containing 中止, 閉園中 or 終了
        // counts as closed.
        if (status.equals("休止中") ||
                status.contains("中止") ||
                status.contains("閉園中") ||
                status.contains("終了") ||
                status.equals("準備中") ||
                status.equals("情報なし")) {
            return context.getString(R.string.closed);
        }

        if (status.equals("FPｴﾝﾄﾗﾝｽのみ案内中")) {
            return context.getString(R.string.fast_pass_only);
        }

        return status;
    }

    public static String getWaitTimeText(Context context, String waitTime) {
        if (waitTime.endsWith("です。")) {
            waitTime = waitTime.replaceAll("です。", "");
        }

        // These two checks run before the locale test, so Japanese users also get the ask and
        // no-waiting resources. A bare 分 with no number means there is no wait time.
        if (waitTime.equals("運営状況は施設でご確認ください。")) {
            return context.getString(R.string.ask);
        }

        if (waitTime.equals("分")) {
            return context.getString(R.string.no_waiting_time);
        }

        if (isJapanese()) {
            return waitTime;
        }

        if (waitTime.contains("閉園中") ||
                waitTime.equals("準備中") ||
                waitTime.contains("中止") ||
                waitTime.contains("終了")) {
            return context.getString(R.string.closed);
        }

        if (waitTime.equals("運営中")) {
            return context.getString(R.string.open);
        }

        // A range keeps only the part from the tilde on. For example, 10～20分 becomes ～20 followed
        // by the minutes resource, and the lower bound is dropped.
        if (waitTime.contains("～") && waitTime.contains("分")) {
            int startIndex = waitTime.indexOf("～");
            waitTime = waitTime.substring(startIndex, waitTime.length());
            return waitTime.replaceAll("分", context.getString(R.string.unit_minutes));

        }

        // 120分以上 becomes Over 120 followed directly by the minutes resource, with no space before
        // the unit.
        if (waitTime.contains("分以上")) {
            waitTime = waitTime.replaceAll("分以上", "");
            return "Over " + waitTime + context.getString(R.string.unit_minutes);
        }

        // 15分 becomes 15, a space and the unit. If what remains is not an integer, it is returned
        // without any unit.
        if (waitTime.endsWith("分")) {
            waitTime = waitTime.replaceAll("分", "").trim();

            try {
                Integer.parseInt(waitTime);
            } catch (Exception ignore) {
                return waitTime;
            }

            return waitTime + " " + context.getString(R.string.unit_minutes);
        }

        return waitTime;
    }

    public static String getFastPassText(Context context, String fastPass) {
        if (isJapanese()) {
            return fastPass;
        }

        if (fastPass.contains("本日発券なし")) {
            return context.getString(R.string.fast_pass_not_issued);
        }

        if (fastPass.contains("発券終了")) {
            return context.getString(R.string.fast_pass_finished);
        }

        return fastPass;
    }

    /**
     * There is no locale check here, so Japanese users also receive the translated resources. Null
     * or empty input yields an empty string.
     */
    public static String getReservationText(Context context, String reservation) {
        if (TextUtils.isEmpty(reservation)) {
            return "";
        }

        if (reservation.contains("事前予約制")) {
            return context.getString(R.string.reservations_required);
        }

        if (reservation.contains("中止")) {
            return context.getString(R.string.closed);
        }

        return reservation;
    }
}
