/*
 * Maps an integer area index to Android resource IDs: an oval background drawable, a name string
 * and a color. The three lookups share indices 0 through 6, and each of those indices maps to the
 * same-named area resources in every table. Indices 7 and 8 are known only to the name and color
 * tables. Each table falls back to its own default for any other value, so none of them throws on
 * an out-of-range index.
 */
package kk.tds.waittime.util;

import kk.tds.waittime.R;

public class AreaResources extends CommonHelper {

    // -------------------------------------------------------------------
    // DRAWABLE
    // -------------------------------------------------------------------
    public static int getAreaDrawable(int area) {
        int background;
        switch (area) {
            case 0:
                background = R.drawable.bg_oval_mediterranean;
                break;
            case 1:
                background = R.drawable.bg_oval_american_waterfront;
                break;
            case 2:
                background = R.drawable.bg_oval_port_discovery;
                break;
            case 3:
                background = R.drawable.bg_oval_lost_river_delta;
                break;
            case 4:
                background = R.drawable.bg_oval_arabian_coast;
                break;
            case 5:
                background = R.drawable.bg_oval_mermaid_lagoon;
                break;
            case 6:
                background = R.drawable.bg_oval_mysterious_island;
                break;
            // Indices 7 and 8 have names and colors but no drawable case, so they land here and
            // get the primary oval, as do negative values and anything above 8.
            default:
                background = R.drawable.bg_oval_primary;
                break;
        }
        return background;
    }

    // -------------------------------------------------------------------
    // AREA NAMES
    // -------------------------------------------------------------------
    public static int getAreaName(int area) {
        int area_res;
        switch (area) {
            case 0:
                area_res = R.string.area_mediterranean;
                break;
            case 1:
                area_res = R.string.area_americanWaterfront;
                break;
            case 2:
                area_res = R.string.area_port_discovery;
                break;
            case 3:
                area_res = R.string.area_lost_river_delta;
                break;
            case 4:
                area_res = R.string.area_arabian_coast;
                break;
            case 5:
                area_res = R.string.area_mermaid_lagoon;
                break;
            case 6:
                area_res = R.string.area_mysterious_island;
                break;
            case 7:
                area_res = R.string.area_entrance;
                break;
            case 8:
                area_res = R.string.park_wide;
                break;
            // Any index outside 0 to 8 yields the no_waiting_time string instead of an area name,
            // so text shown for an unknown area is that message.
            default:
                area_res = R.string.no_waiting_time;
                break;
        }
        return area_res;
    }

    // -------------------------------------------------------------------
    // COLORS
    // -------------------------------------------------------------------
    public static int getAreaColor(int area) {
        int color_id;
        switch (area) {
            case 0:
                color_id = R.color.colorMediterranean;
                break;
            case 1:
                color_id = R.color.colorAmericanWaterfront;
                break;
            case 2:
                color_id = R.color.colorPortDiscovery;
                break;
            case 3:
                color_id = R.color.colorLostRiverDelta;
                break;
            case 4:
                color_id = R.color.colorArabianCoast;
                break;
            case 5:
                color_id = R.color.colorMermaidLagoon;
                break;
            case 6:
                color_id = R.color.colorMysteriousIsland;
                break;
            // 7 and 8 share colorPrimary, so getAreaColor(7) and getAreaColor(8) return the same
            // ID even though getAreaName gives them separate strings.
            case 7:
            case 8:
                color_id = R.color.colorPrimary;
                break;
            // Other indices, such as -1 or 9, get colorWhite, whereas the drawable table falls
            // back to the primary oval.
            default:
                color_id = R.color.colorWhite;
                break;
        }
        return color_id;
    }
}
