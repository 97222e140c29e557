/*
 * Reads string values from the private "config" preferences file that the whole app shares.
 */
package com.cylero.news.utils;

import android.content.Context;

/** The app's settings and the signed-in user's data, kept in one preferences file. */
public class RxSPTool {

    public static final String PREFERENCES = "config";

    /** @return the value, or "" when it is not set */
    public static String getString(Context context, String key) {
        // A missing key gives a non-null result, so callers can call equals on it directly. A key
        // stored with another type throws ClassCastException.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }
}
