/*
 * Serializable bean for one label. shortName can be set but has no getter, so only name and
 * iconResId are read back, and iconResId stays 0 until it is set.
 */
package kk.tds.waittime.model;

import java.io.Serializable;

/**
 * One label of a restaurant (priority seating and the like): its key as written in the
 * restaurant's label list, its display name and its icon's drawable id.
 */
public class TDSRestaurantLabel implements Serializable {
    private String shortName;
    private String name;
    private int iconResId;

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
