/*
 * Orders attractions by parsed wait time or by their two-part id. compare picks a mode from the
 * sort order given to the constructor. In both wait modes, each wait text is turned into minutes
 * with a fallback that makes unreadable waits sort last, and ties fall back to compareById. The
 * context is kept only to read the localized no-wait text.
 */
package kk.tds.waittime.common.comparator;

import android.content.Context;
import android.text.TextUtils;

import java.util.Comparator;

import kk.tds.waittime.R;
import kk.tds.waittime.util.CommonHelper;
import kk.tds.waittime.model.TDSAttraction;

public class AttractionComparator implements Comparator<TDSAttraction>{

    private Context context;
    /**
     * Any value other than SHORTER or LONGER, including DEFAULT, sorts by id alone.
     */
    private CommonHelper.Length sortOrder = CommonHelper.Length.DEFAULT;

    public AttractionComparator(Context context, CommonHelper.Length sortOrder) {
        this.context = context;
        this.sortOrder = sortOrder;
    }

    // Turns a wait text such as "15分" into minutes; "no waiting time" counts as 0.
    private int parseWaitMinutes(int defaultWaitMinutes, String waitText) {
        if (!TextUtils.isEmpty(waitText)) {
            if (waitText.equals(context.getString(R.string.no_waiting_time))) {
                return 0;
            }
            if (waitText.endsWith("分")) {
                // After stripping, "15分" becomes "15"; text with other characters before 分 is not
                // a number, so valueOf throws and the default is returned.
                waitText = waitText.replace("分", "");
                try {
                    return Integer.valueOf(waitText);
                }catch (Exception e){
                    return defaultWaitMinutes;
                }
            }
        }
        return defaultWaitMinutes;
    }

    @Override
    public int compare(TDSAttraction a1, TDSAttraction a2) {
        if(sortOrder == CommonHelper.Length.SHORTER) {
            // MAX_VALUE puts empty or unparseable waits after every numeric wait in ascending
            // order; for example, "10分" against an empty wait compares 10 with MAX_VALUE, so the
            // first sorts earlier.
            int wait1 = parseWaitMinutes(Integer.MAX_VALUE, a1.getWait());
            int wait2 = parseWaitMinutes(Integer.MAX_VALUE, a2.getWait());
            if (wait1 > wait2) {
                return 1;
            } else if (wait1 == wait2) {
                return compareById(a1, a2);
            } else {
                return -1;
            }
        }else if(sortOrder == CommonHelper.Length.LONGER){
            // The result is inverted for descending order, so the MIN_VALUE fallback makes
            // unreadable waits sort last here too.
            int wait1 = parseWaitMinutes(Integer.MIN_VALUE, a1.getWait());
            int wait2 = parseWaitMinutes(Integer.MIN_VALUE, a2.getWait());
            if (wait1 < wait2) {
                return 1;
            } else if (wait1 == wait2) {
                return compareById(a1, a2);
            } else {
                return -1;
            }
        }else{
            return compareById(a1, a2);
        }
    }

    /**
     * Checks element 0 of the id array, then element 1, and returns 0 when both match, so full
     * ties in compare stay consistent. Ids [2,5] and [2,3] tie on the first element and return 1.
     */
    private int compareById(TDSAttraction a1, TDSAttraction a2){
        int areaId1 = a1.getId()[0];
        int areaId2 = a2.getId()[0];
        if (areaId1 > areaId2) {
            return 1;
        } else if (areaId1 == areaId2) {
            areaId1 = a1.getId()[1];
            areaId2 = a2.getId()[1];
            if (areaId1 > areaId2) {
                return 1;
            } else if (areaId1 == areaId2) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
