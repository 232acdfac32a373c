/*
 * Sorts shows ascending by area id, then by show id within the same area; shows equal in both
 * compare as 0.
 */
package kk.tds.waittime.common.comparator;

import java.util.Comparator;

import kk.tds.waittime.model.TDSShow;

public class ShowComparator implements Comparator<TDSShow>{

    @Override
    public int compare(TDSShow show1, TDSShow show2) {
        int areaId1 = show1.getAreaId();
        int areaId2 = show2.getAreaId();
        if(areaId1 > areaId2){
            return 1;
        }else if(areaId1 == areaId2) {
            // The area variables are reused here to hold show ids.
            areaId1 = show1.getShowId();
            areaId2 = show2.getShowId();
            if (areaId1 > areaId2) {
                return 1;
            } else if (areaId1 == areaId2) {
                return 0;
            } else {
                return -1;
            }
        }else{
            return -1;
        }
    }
}
