/*
 * Static helpers that look up a string resource or show a short toast through Myappliaction's
 * context.
 */
package com.cylero.news.utils;

import android.widget.Toast;

import com.cylero.news.app.Myappliaction;

public class UIUtils {

    public static String getString(int id) {
        return Myappliaction.getContext().getString(id);
    }

    public static void showToast(String text) {
        Toast.makeText(Myappliaction.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
