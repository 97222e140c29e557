package com.cylero.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.cylero.news.app.URLinterface;
import com.cylero.news.ui.activity.MainActivity;
import com.cylero.news.ui.activity.ProductsActivity;
import com.cylero.news.utils.PushMesage;
import com.cylero.news.utils.RxSPTool;
import com.example.iDengBao.PlaceOrder.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    private final List<String> messages = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The other screens' side of the EventBus. */
    @Subscribe
    public void onMessage(PushMesage message) {
        messages.add(message.getMessage());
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
        SharedPreferences.Editor preferences = context.getSharedPreferences(RxSPTool.PREFERENCES, Context.MODE_PRIVATE).edit()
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

    private String rowText(int row, int view) {
        View rowView = cart.shopRvShow.getChildAt(row);
        return rowView == null ? "" : ((TextView) rowView.findViewById(view)).getText().toString();
    }

    /** A finger pulls the list down and lets go. */
    private void pullDown() {
        long time = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            cart.shopRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], 100, step[1], 0));
        }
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
        assertEquals(View.GONE, cart.chebox_ps.getVisibility());
    }

    @Test
    public void emptyCartShowsItsPageAndATapOpensTheProducts() throws Exception {
        serve();
        open();
        await(() -> shows(com.chaychan.uikit.R.id.page_shop_no_empty));
        assertEquals("0.00", cart.chanpinzongjiaText.getText().toString());
        assertEquals("0", cart.tvSelected.getText().toString());
        activity.findViewById(com.chaychan.uikit.R.id.page_shop_no_empty).performClick();
        assertEquals(ProductsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullDownReloadsTheCartAndWithoutNetworkShowsTheTip() throws Exception {
        serve(row("{back_num:2}"));
        open();
        await(() -> rowText(0, R.id.item_num).equals("×2"));
        server.stop();
        serve(row("{back_num:7}"));
        pullDown();
        await(() -> rowText(0, R.id.item_num).equals("×7"));

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pullDown();
        assertTrue(cart.shopTipView.isShown());
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, cart.shopRefreshLayout.getCurrentRefreshStatus());
    }

    @Test
    public void staffSeeNoTotalAndDeliveryShowsForADeliverableRow() throws Exception {
        serve(row("{id:'1'}"), row("{id:'2',iswith:'是'}"));
        open("yhz", "员工");
        await(() -> cart.shopRvShow.getChildCount() == 2);
        assertEquals("¥--", cart.chanpinzongjiaText.getText().toString());
        assertEquals(View.VISIBLE, cart.chebox_ps.getVisibility());
    }

    @Test
    public void multiSelectCountsAndSumsTheSelectedRows() throws Exception {
        serve(row("{id:'1',back_num:2,product_price:10}"), row("{id:'2',back_num:1,product_price:5}"));
        open("ismultiplecart", "是");
        await(() -> cart.shopRvShow.getChildCount() == 2);
        CheckBox second = cart.shopRvShow.getChildAt(1).findViewById(R.id.item_check);
        assertTrue(second.isShown());
        second.performClick();
        assertEquals("已选择1款", cart.tv_select_count.getText().toString());
        assertEquals("5.00", cart.chanpinzongjiaText.getText().toString());
        cart.shopRvShow.getChildAt(0).findViewById(R.id.item_check).performClick();
        assertEquals("已选择2款", cart.tv_select_count.getText().toString());
        assertTrue(cart.checkbox_isselect.isChecked());

        cart.checkbox_isselect.performClick();
        assertEquals("已选择0款", cart.tv_select_count.getText().toString());
        assertEquals("0.00", cart.chanpinzongjiaText.getText().toString());
        cart.checkbox_isselect.performClick();
        assertEquals("已选择2款", cart.tv_select_count.getText().toString());
        assertEquals("25.00", cart.chanpinzongjiaText.getText().toString());
        assertTrue(cart.checkbox_isselect.isChecked());
    }

    @Test
    public void clearAsksFirstThenEmptiesTheCartAndTellsTheOtherScreens() throws Exception {
        serve(row("{id:'1'}"), row("{id:'2'}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 2);
        cart.tv_clear.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(2, server.rows("XS1001").size());

        EventBus.getDefault().register(this);
        cart.tv_clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        await(() -> shows(com.chaychan.uikit.R.id.page_shop_no_empty));
        assertEquals(0, server.rows("XS1001").size());
        assertEquals(List.of("更新购物车数量"), messages);

        cart.tv_clear.performClick();
        assertEquals("购物车还没有添加任何产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesARowUnlessItIsRequired() throws Exception {
        serve(row("{id:'1',fit_type:'强制'}"), row("{id:'2',product_name:'龙骨'}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 2);
        cart.shopRvShow.getChildAt(0).findViewById(R.id.item_delete).performClick();
        assertEquals("该配套产品不能进行删除", ShadowToast.getTextOfLatestToast());

        cart.shopRvShow.getChildAt(1).findViewById(R.id.item_delete).performClick();
        await(() -> cart.shopRvShow.getChildCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.rows("XS1001").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(rowText(0, R.id.item_name).startsWith("铝扣板"));
    }
}
