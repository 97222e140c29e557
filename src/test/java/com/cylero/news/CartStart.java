/*
 * Runs the app once against an OrderServer loaded with the sample data, then prints the screen's
 * text. Nothing is asserted: the run waits a fixed time and dumps the visible texts, so an answer
 * that comes too late shows as missing text rather than as a failure.
 */
package com.cylero.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.activity.MainActivity;
import com.cylero.news.utils.RxSPTool;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import orderserver.OrderServer;

/**
 * The start (see README): the order server's stand-in with the sample data, then the launcher under
 * Robolectric against it. This does only the host's part: it signs user 1001 in as sign-in would,
 * starts the launcher and prints what the cart screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CartStart {

    @Test
    public void start() throws Exception {
        // The port comes from the order.port system property, 8080 if it is unset; the data path
        // is relative to the working directory.
        OrderServer server = new OrderServer(Integer.getInteger("order.port", 8080), Paths.get("stubs/orderserver/sample-data.json"));
        URLinterface.URL = server.url();
        // ismultiplecart comes from the system property of that name, 否 by default; commit writes
        // synchronously, so both values are stored before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(RxSPTool.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("user_date", "[{\"DWDM\":\"1001\",\"XM\":\"张三\",\"YHDM\":\"1001\"}]")
                .putString("ismultiplecart", System.getProperty("ismultiplecart", "否"))
                .commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed wait of 100 rounds, each running due main-thread tasks and then sleeping 20 ms,
        // about two seconds in all.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints every shown TextView that has text, which also
     * covers buttons and edit fields.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
