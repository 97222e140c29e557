/*
 * Small text helpers for amounts, URL encoding, blank checks, and reading the signed-in user's
 * fields from the rows that Myappliaction parses.
 */
package com.cylero.news.utils;

import android.content.Context;

import com.cylero.news.app.Myappliaction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

public class StrUtils {

    /** An amount with two decimals, e.g. "12.5" gives "12.50". */
    public static String Format(String number) {
        // DecimalFormat rounds half-even, so "0.125" gives "0.12". The default locale decides the
        // decimal sign, and a non-number throws NumberFormatException.
        return new DecimalFormat("0.00").format(Double.parseDouble(number));
    }

    /** The text URL-encoded as UTF-8, as the order server reads Chinese text. */
    public static String textToUrlCode_one(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every JVM must support, so this branch does not run in practice.
            throw new IllegalStateException(e);
        }
    }

    /** @return whether the text is null or blank */
    public static boolean isString(String text) {
        // Text made only of spaces counts as blank, so " " gives true.
        return text == null || text.trim().isEmpty();
    }

    /** @return the text, or the default when it is null or blank */
    public static String setString(String text, String defaultText) {
        return isString(text) ? defaultText : text;
    }

    /** @return the signed-in user's field, or "" when there is none */
    public static String getUserDataXX(String key, Context context) {
        List<JSONObject> user = Myappliaction.getUser_date();
        // Only the first row is read, and optString gives "" for a key that row lacks.
        return user.isEmpty() ? "" : user.get(0).optString(key);
    }
}
