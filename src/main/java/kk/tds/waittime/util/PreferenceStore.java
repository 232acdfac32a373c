/*
 * Persists two user settings, the grid column count and a sort choice, in one private
 * SharedPreferences file named by the pref_key resource, storing the sort choice as Gson JSON.
 */
package kk.tds.waittime.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import kk.tds.waittime.R;

public class PreferenceStore extends CommonHelper {

    /**
     * Cached on first use with whichever context arrives first; later calls reuse it and use their
     * own context only to resolve key strings.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getString(R.string.pref_key), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void setColumns(Context context, int columns) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putInt(context.getString(R.string.pref_columns), columns);
        editor.apply();
    }

    public static int getColumns(Context context) {
        SharedPreferences pref = getPrefs(context);
        // With no saved value, the columns_default integer resource supplies the count.
        return pref.getInt(context.getString(R.string.pref_columns), context.getResources().getInteger(R.integer.columns_default));
    }

    public static void setSortType(Context context, Length sort) {
        String value = new Gson().toJson(sort);
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(context.getString(R.string.pref_sort_type), value);
        editor.apply();
    }

    public static Length getSortType(Context context) {
        // When no sort has been saved, the Gson JSON of Length.DEFAULT is parsed instead, so both
        // the saved and the unsaved case go through the same fromJson conversion.
        SharedPreferences pref = getPrefs(context);
        //noinspection UnnecessaryLocalVariable
        Length sortType = new Gson().fromJson(pref.getString(context.getString(R.string.pref_sort_type), getDefaultSortJson()), new TypeToken<Length>() {
        }.getType());
        return sortType;
    }

    private static String getDefaultSortJson() {
        return new Gson().toJson(Length.DEFAULT);
    }

}
