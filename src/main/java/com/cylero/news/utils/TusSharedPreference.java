/*
 * Wraps the private "tus" preferences file, which is kept apart from RxSPTool's "config".
 * setGiftInfo stores the gift text under one key and replaces any earlier value.
 */
package com.cylero.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps what one screen hands to the next, such as the gifts of a submitted order. */
public class TusSharedPreference {

    public static final String PREFERENCES = "tus";
    public static final String GIFT_INFO = "gift_info";

    private final SharedPreferences preferences;

    public TusSharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void setGiftInfo(String giftInfo) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // screen opened right after reads the new value.
        preferences.edit().putString(GIFT_INFO, giftInfo).apply();
    }
}
