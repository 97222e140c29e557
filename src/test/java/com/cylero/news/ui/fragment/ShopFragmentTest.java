package com.cylero.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.activity.MainActivity;
import com.cylero.news.utils.RxSPTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import orderserver.OrderServer;

/** The cart screen's jobs, from the launcher, against the order server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    /** A cart row with every field the app reads; a test changes only what it is about. */
    private static final String ROW = "{id:'1',product_name:'铝扣板',product_code:'LK-300',product_size:'300*300',"
            + "product_price:10,product_untl:'片',product_mj:'',product_width:'',pack_memo:'',back_num:2,back_reason:'',"
            + "pcs_dj:'PCS',cal_num:'',iszx:'否',product_num:'0',pack_num:'1',zdqdl:'0',iswith:'否',isalter:'是',"
            + "fit_type:'',cx_type:'',product_series:''}";

    private OrderServer server;
    private Activity activity;
    private ShopFragment cart;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static JsonObject row(String changes) {
        JsonObject row = JsonParser.parseString(ROW).getAsJsonObject();
        for (Map.Entry<String, JsonElement> change : JsonParser.parseString(changes).getAsJsonObject().entrySet()) {
            row.add(change.getKey(), change.getValue());
        }
        return row;
    }

    /** Starts the order server with the cart of customer XS1001, the type choices and the gifts given. */
    private void serve(String pt, String gifts, JsonObject... rows) throws Exception {
        JsonArray cartRows = new JsonArray();
        for (JsonObject row : rows) {
            cartRows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("carts", new JsonObject());
        data.getAsJsonObject("carts").add("XS1001", cartRows);
        data.add("pt", JsonParser.parseString(pt));
        data.add("gifts", JsonParser.parseString(gifts));
        Path file = Files.createTempFile("cart", ".json");
        Files.writeString(file, data.toString());
        server = new OrderServer(0, file);
        URLinterface.URL = server.url();
    }

    private void serve(JsonObject... rows) throws Exception {
        serve("{}", "{}", rows);
    }

    /** Signs user 1001 in, as sign-in would, with the settings given (name, value, ...), and opens the app. */
    private void open(String... settings) {
        Context context = RuntimeEnvironment.getApplication();
        android.content.SharedPreferences.Editor preferences = context.getSharedPreferences(RxSPTool.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("user_date", "[{\"DWDM\":\"1001\",\"XM\":\"张三\",\"YHDM\":\"1001\"}]");
        for (int i = 0; i < settings.length; i += 2) {
            preferences.putString(settings[i], settings[i + 1]);
        }
        preferences.commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        cart = (ShopFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Runs the main thread until done holds, as the server's answers arrive. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private boolean shows(int page) {
        View view = activity.findViewById(page);
        return view != null && view.isShown();
    }

    @Test
    public void launcherShowsTheCartAndTheNetworkErrorPageWhenNoServerAnswers() throws Exception {
        serve();
        server.stop();
        server = null;
        open();
        assertEquals("进货单", cart.publicTopTitle.getText().toString());
        await(() -> shows(com.chaychan.uikit.R.id.page_net_error));
    }

    @Test
    public void cartLoadsItsRowsCountAndTotal() throws Exception {
        serve(row("{id:'1',back_num:2,product_price:10}"), row("{id:'2',product_name:'龙骨',back_num:3,product_price:1.5}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 2);
        assertEquals("2", cart.tvSelected.getText().toString());
        assertEquals("24.50", cart.chanpinzongjiaText.getText().toString());
    }
}
