/*
 * Keeps the application instance in a static field, so code without a Context, such as StrUtils,
 * can read the preferences. It also parses the signed-in user's rows from there.
 */
package com.cylero.news.app;

import android.app.Application;
import android.content.Context;

import com.cylero.news.utils.RxSPTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Myappliaction extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getUser_date reads preferences through this field, so it works only after onCreate has
        // run.
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The signed-in user's rows (DWDM, XM, YHDM, ...), which sign-in keeps in the preferences as a JSON
     * array under "user_date". Empty when nobody has signed in.
     */
    public static List<JSONObject> getUser_date() {
        List<JSONObject> rows = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(RxSPTool.getString(context, "user_date"));
            // If one element is not an object, the exception stops the loop and the rows read
            // before it are kept.
            for (int i = 0; i < array.length(); i++) {
                rows.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
