/*
 * Parses Japanese wait-time text that ends in 分, with an optional hours part before 時間, into
 * minute counts, and reformats it with localized unit strings. It also reads the current date,
 * time and months. The parsing methods return -1, or false, instead of throwing on text they
 * cannot read, and formatWaitTime builds on parseMinutes.
 */
package kk.tds.waittime.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kk.tds.waittime.R;

public class TimeUtils extends CommonHelper {

    // Wait times are given as text such as "25分" or "1時間30分"

    public static boolean isOverOneHour(String text) {
        // Reads a plain minute count: "45分" gives 45 and false, "75分" gives 75 and true, and text
        // that does not parse gives false.
        if (TextUtils.isEmpty(text) || !text.endsWith("分"))
            return false;

        try {
            int wait = Integer.parseInt(text.replaceAll("分", ""));
            if (wait >= 60) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static int parseMinutes(String text) {
        if (TextUtils.isEmpty(text) || !text.endsWith("分"))
            return -1;

        int hours;
        int minutes;
        int result = -1;
        try {
            // After 分 is stripped, "1時間30分" becomes "1時間30", which splits into "1" and "30" and
            // yields 1 * 60 + 30 = 90; text that does not end in 分, such as "1時間", was already
            // rejected with -1.
            text = text.replaceAll("分", "");
            if (text.contains("時間")) {
                String[] arr = text.split("時間");
                hours = Integer.parseInt(arr[0]);
                minutes = Integer.parseInt(arr[1]);
                result = (hours * 60) + minutes;
            } else {
                minutes = Integer.parseInt(text);
                result = minutes;
            }
        } catch (Exception e) {
            return -1;
        }

        return result;
    }

    public static int parseWaitMinutes(String text) {
        if (TextUtils.isEmpty(text) || !text.endsWith("分"))
            return -1;

        // Hour-style text is handed to parseMinutes, and the plain branch below matches
        // parseMinutes' own else branch, so the two methods return the same result for each input.
        if(text.contains("時間")) {
            return parseMinutes(text);
        }

        try {
            text = text.replaceAll("分", "");
            int result = Integer.parseInt(text);
            return result;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String formatWaitTime(Context context, String wait) {
        int minutes = parseMinutes(wait);
        // Text that does not parse is returned unchanged. Otherwise 90 becomes 1 + unit_hours + 30
        // + unit_minutes, 120 drops the minute part, and 45 stays as minutes only.
        if (minutes < 0) {
            return wait;
        } else if (minutes < 60) {
            return minutes + context.getString(R.string.unit_minutes);
        } else {
            int h = minutes / 60;
            int m = minutes % 60;
            if (m == 0) {
                return h + context.getString(R.string.unit_hours);
            } else {
                return h + context.getString(R.string.unit_hours) + m + context.getString(R.string.unit_minutes);
            }
        }
    }

    public static String getTodayDate() {
        // Uses the device's default time zone and locale, so the day string follows local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        String day = format.format(date);
        return day;
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static ArrayList<String> getUpcomingMonths() {
        ArrayList<String> list = new ArrayList<>();
        DateFormat format = new SimpleDateFormat("yyyyMM");
        Date today = new Date(System.currentTimeMillis());
        String month_1 = format.format(today);
        list.add(month_1);
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Calendar.add rolls the year over, so starting from December the list holds that month
        // and the first two months of the next year, each formatted as yyyyMM.
        cal.add(Calendar.MONTH, 1); // plus 1 month
        Date next = cal.getTime();
        String month_2 = format.format(next);
        list.add(month_2);
        cal.add(Calendar.MONTH, 1); // plus 1 month
        Date next2 = cal.getTime();
        String month_3 = format.format(next2);
        list.add(month_3);
        return list;
    }

}
