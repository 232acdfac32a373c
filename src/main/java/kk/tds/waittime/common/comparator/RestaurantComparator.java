/*
 * Sorts restaurants ascending by the first element of their id array and, on ties, by the second.
 * Later elements are never read, so restaurants that differ only there compare as equal.
 */
package kk.tds.waittime.common.comparator;

import java.util.Comparator;

import kk.tds.waittime.model.TDSRestaurant;

public class RestaurantComparator implements Comparator<TDSRestaurant> {

    @Override
    public int compare(TDSRestaurant restaurant1, TDSRestaurant restaurant2) {
        int areaId1 = restaurant1.getId()[0];
        int areaId2 = restaurant2.getId()[0];
        if (areaId1 > areaId2) {
            return 1;
        } else if (areaId1 == areaId2) {
            // Element 1 is read only when element 0 ties, so every id compared this way needs at
            // least two elements.
            areaId1 = restaurant1.getId()[1];
            areaId2 = restaurant2.getId()[1];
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
