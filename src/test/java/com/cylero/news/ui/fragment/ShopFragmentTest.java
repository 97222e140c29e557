/*
 * Drives the cart screen end to end under Robolectric. Each test writes a cart into a fresh
 * OrderServer with serve, signs in and launches MainActivity with open, then taps views and checks
 * both what the screen shows and what the server now holds. Answers arrive as main-thread tasks,
 * so every wait goes through await, which idles the main looper until a condition holds. A test
 * may call serve again partway through to change what the next request sees. stopServer runs after
 * every test, so no server or EventBus registration outlives its test.
 */
package com.cylero.news.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.cylero.news.app.URLinterface;
import androidx.recyclerview.widget.RecyclerView;

import com.cylero.news.ui.activity.GiftActivity;
import com.cylero.news.ui.activity.MainActivity;
import com.cylero.news.ui.activity.OrderDetailsActivity;
import com.cylero.news.ui.activity.ProductsActivity;
import com.cylero.news.utils.PushMesage;
import com.cylero.news.utils.RxSPTool;
import com.cylero.news.utils.TusSharedPreference;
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

    /**
     * Null before serve and after stopServer; its rows and order show what the app sent.
     */
    private OrderServer server;
    /**
     * Set by open; cart is the fragment that MainActivity puts in its content view.
     */
    private Activity activity;
    private ShopFragment cart;

    /**
     * Texts of the PushMesage events caught while this instance is registered on EventBus; only
     * the clear test registers.
     */
    private final List<String> messages = new ArrayList<>();

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        server = null;
        // EventBus.getDefault is shared by the whole process, so a registration left in place
        // would keep this instance collecting messages during later tests.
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
        // ROW is parsed anew on every call, so changes to one row never reach another. JsonParser
        // reads leniently, which lets ROW and changes use single quotes and bare names.
        JsonObject row = JsonParser.parseString(ROW).getAsJsonObject();
        for (Map.Entry<String, JsonElement> change : JsonParser.parseString(changes).getAsJsonObject().entrySet()) {
            // A key in changes replaces ROW's value or, like isstop, adds a field that ROW lacks;
            // row("{back_num:7}") keeps the rest of ROW and sets only back_num to 7.
            row.add(change.getKey(), change.getValue());
        }
        return row;
    }

    /** Starts the order server anew with the cart of customer XS1001, the type choices and the gifts given. */
    private void serve(String pt, String gifts, JsonObject... rows) throws Exception {
        // Stops any previous server first, so only one answers at a time.
        stopServer();
        JsonArray cartRows = new JsonArray();
        for (JsonObject row : rows) {
            cartRows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("carts", new JsonObject());
        // Filed under XS1001 because the server keys customer 1001 by that code: it puts XS in
        // front of any code that lacks it.
        data.getAsJsonObject("carts").add("XS1001", cartRows);
        data.add("pt", JsonParser.parseString(pt));
        data.add("gifts", JsonParser.parseString(gifts));
        // A temporary file, because OrderServer reads its data from a path.
        Path file = Files.createTempFile("cart", ".json");
        Files.writeString(file, data.toString());
        // Port 0 lets the system pick a free port, so a new server never collides with the one
        // just stopped.
        server = new OrderServer(0, file);
        // Replaced on every call to serve, because tests that call serve partway through expect
        // the next request to reach the new server.
        URLinterface.URL = server.url();
    }

    private void serve(JsonObject... rows) throws Exception {
        // No type choices and no gifts.
        serve("{}", "{}", rows);
    }

    /** Signs user 1001 in, as sign-in would, with the settings given (name, value, ...), and opens the app. */
    private void open(String... settings) {
        Context context = RuntimeEnvironment.getApplication();
        // The same user_date that CartStart writes; the settings are applied after it, so a pair
        // could also overwrite user_date.
        SharedPreferences.Editor preferences = context.getSharedPreferences(RxSPTool.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("user_date", "[{\"DWDM\":\"1001\",\"XM\":\"张三\",\"YHDM\":\"1001\"}]");
        // Settings come in pairs of name then value; an odd count fails with
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < settings.length; i += 2) {
            preferences.putString(settings[i], settings[i + 1]);
        }
        // commit writes synchronously, so the settings are stored before the activity starts.
        preferences.commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cast fails if the content view holds some other fragment.
        cart = (ShopFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Runs the main thread until done holds, as the server's answers arrive. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms sleeps, about five seconds in all. The sleep lets
        // answers arrive off the main thread, and idle runs the callbacks they posted to the main
        // looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition that became true during the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void launcherShowsTheCartAndTheNetworkErrorPageWhenNoServerAnswers() throws Exception {
        // Starts a server and stops it at once, which leaves URLinterface.URL on a port that
        // nobody listens on, so every request fails.
        serve();
        stopServer();
        open();
        // The title needs no answer from the server, so it is checked before any wait.
        assertEquals("进货单", cart.publicTopTitle.getText().toString());
        await(() -> shows(com.chaychan.uikit.R.id.page_net_error));
    }

    @Test
    public void cartLoadsItsRowsCountAndTotal() throws Exception {
        // The total is 2 × 10 + 3 × 1.5 = 24.50 and the count is two rows; no row has iswith 是, so
        // the delivery box stays hidden.
        serve(row("{id:'1',back_num:2,product_price:10}"), row("{id:'2',product_name:'龙骨',back_num:3,product_price:1.5}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 2);
        assertEquals("2", cart.tvSelected.getText().toString());
        assertEquals("24.50", cart.chanpinzongjiaText.getText().toString());
        assertEquals(View.GONE, cart.chebox_ps.getVisibility());
    }

    @Test
    public void emptyCartShowsItsPageAndATapOpensTheProducts() throws Exception {
        // A cart with no rows at all.
        serve();
        open();
        await(() -> shows(com.chaychan.uikit.R.id.page_shop_no_empty));
        assertEquals("0.00", cart.chanpinzongjiaText.getText().toString());
        assertEquals("0", cart.tvSelected.getText().toString());
        // The empty page itself is the tap target that starts ProductsActivity.
        activity.findViewById(com.chaychan.uikit.R.id.page_shop_no_empty).performClick();
        assertEquals(ProductsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pullDownReloadsTheCartAndWithoutNetworkShowsTheTip() throws Exception {
        serve(row("{back_num:2}"));
        open();
        await(() -> rowText(0, R.id.item_num).equals("×2"));
        // Waits for ×2 from the first server, then swaps in one whose row has back_num 7, which
        // only a reload after the pull can show.
        serve(row("{back_num:7}"));
        pullDown();
        await(() -> rowText(0, R.id.item_num).equals("×7"));

        // With no active network, the pull shows the tip and ends the refresh at once, without
        // waiting for any answer.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pullDown();
        assertTrue(cart.shopTipView.isShown());
        assertEquals(BGARefreshLayout.RefreshStatus.IDLE, cart.shopRefreshLayout.getCurrentRefreshStatus());
    }

    @Test
    public void staffSeeNoTotalAndDeliveryShowsForADeliverableRow() throws Exception {
        serve(row("{id:'1'}"), row("{id:'2',iswith:'是'}"));
        // yhz 员工 marks a staff user: the total is masked as ¥--, and the delivery box shows
        // because the second row has iswith 是.
        open("yhz", "员工");
        await(() -> cart.shopRvShow.getChildCount() == 2);
        assertEquals("¥--", cart.chanpinzongjiaText.getText().toString());
        assertEquals(View.VISIBLE, cart.chebox_ps.getVisibility());
    }

    @Test
    public void multiSelectCountsAndSumsTheSelectedRows() throws Exception {
        // The rows are worth 2 × 10 = 20 and 1 × 5 = 5; ismultiplecart 是 gives each row a
        // checkbox.
        serve(row("{id:'1',back_num:2,product_price:10}"), row("{id:'2',back_num:1,product_price:5}"));
        open("ismultiplecart", "是");
        await(() -> cart.shopRvShow.getChildCount() == 2);
        CheckBox second = cart.shopRvShow.getChildAt(1).findViewById(R.id.item_check);
        assertTrue(second.isShown());
        // Selecting only the second row counts 1 and sums 5.00; selecting the first row as well
        // checks the select-all box.
        second.performClick();
        assertEquals("已选择1款", cart.tv_select_count.getText().toString());
        assertEquals("5.00", cart.chanpinzongjiaText.getText().toString());
        cart.shopRvShow.getChildAt(0).findViewById(R.id.item_check).performClick();
        assertEquals("已选择2款", cart.tv_select_count.getText().toString());
        assertTrue(cart.checkbox_isselect.isChecked());

        // Select-all first clears every row, giving 0 and 0.00, then selects both again, giving 20
        // + 5 = 25.00.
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
        // Cancel sends nothing, so the server still holds both rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(2, server.rows("XS1001").size());

        // Registered only now, so messages holds just what the confirmed clear posts.
        EventBus.getDefault().register(this);
        cart.tv_clear.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm).performClick();
        // The dialog closes on confirm, before the server's answer is awaited.
        assertFalse(dialog.isShowing());
        await(() -> shows(com.chaychan.uikit.R.id.page_shop_no_empty));
        assertEquals(0, server.rows("XS1001").size());
        assertEquals(List.of("更新购物车数量"), messages);

        // With the cart empty, a further tap shows a toast and opens no dialog.
        cart.tv_clear.performClick();
        assertEquals("购物车还没有添加任何产品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesARowUnlessItIsRequired() throws Exception {
        serve(row("{id:'1',fit_type:'强制'}"), row("{id:'2',product_name:'龙骨'}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 2);
        // A row with fit_type 强制 is refused on the spot with a toast.
        cart.shopRvShow.getChildAt(0).findViewById(R.id.item_delete).performClick();
        assertEquals("该配套产品不能进行删除", ShadowToast.getTextOfLatestToast());

        // Deleting row 2 leaves the server holding row 1 alone, and the remaining view shows row
        // 1's product, 铝扣板 from ROW.
        cart.shopRvShow.getChildAt(1).findViewById(R.id.item_delete).performClick();
        await(() -> cart.shopRvShow.getChildCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.rows("XS1001").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(rowText(0, R.id.item_name).startsWith("铝扣板"));
    }
    @Test
    public void quantityChangeReachesTheServerThroughTheOrderHeader() throws Exception {
        // A SQUARE row with cal_num 1 opens a dialog whose length and width are filled in from
        // product_mj and product_width.
        serve(row("{pcs_dj:'SQUARE',cal_num:'1',product_mj:'1200',product_width:'600',back_num:2}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 1);
        Dialog dialog = openQuantity(0);
        assertEquals("2", text(dialog, R.id.number_et));
        assertEquals("1200", text(dialog, R.id.et_getchang));
        assertEquals("600", text(dialog, R.id.et_getkuan));
        ((EditText) dialog.findViewById(R.id.number_et)).setText("5");
        ((EditText) dialog.findViewById(R.id.et_getkuan)).setText("800");
        ((EditText) dialog.findViewById(R.id.note_input)).setText("加急");
        dialog.findViewById(R.id.confirm_tv).performClick();
        // Once the row shows ×5, the server holds back_num 5, product_mj still 1200, product_size
        // built as length*width (1200*800), the new width and the note.
        await(() -> rowText(0, R.id.item_num).equals("×5"));
        JsonObject changed = server.rows("XS1001").get(0).getAsJsonObject();
        assertEquals(5, changed.get("back_num").getAsInt());
        assertEquals("1200", changed.get("product_mj").getAsString());
        assertEquals("1200*800", changed.get("product_size").getAsString());
        assertEquals("800", changed.get("product_width").getAsString());
        assertEquals("加急", changed.get("back_reason").getAsString());
    }

    @Test
    public void quantityDialogRefusesWhatTheRowDoesNotAllow() throws Exception {
        // Row 1 may not change its quantity. Row 2 is sold in packs of 100 with a minimum of 200
        // and a stock check. Row 3 needs a length, and row 4, measured by SQUARE, needs a width as
        // well.
        serve(row("{id:'1',isalter:'否'}"),
                row("{id:'2',pcs_dj:'PACK',pack_num:'100',pack_memo:'每包100个',zdqdl:'200',iszx:'是',product_num:'300',back_num:200}"),
                row("{id:'3',cal_num:'1',product_mj:'3000',pack_memo:'散装'}"), row("{id:'4',pcs_dj:'SQUARE',cal_num:'1',product_mj:'1200'}"));
        // A staff user, so the dialog's price shows ¥--.
        open("yhz", "员工");
        await(() -> cart.shopRvShow.getChildCount() == 4);
        // Tapping row 1's quantity is refused with a toast, so no dialog opens for it.
        cart.shopRvShow.getChildAt(0).findViewById(R.id.item_num).performClick();
        assertEquals("该配套产品不支持修改数量", ShadowToast.getTextOfLatestToast());

        Dialog dialog = openQuantity(1);
        assertEquals("¥--", text(dialog, R.id.price_text));
        // pack_memo is shown in parentheses, and there is no length row because cal_num is empty.
        assertEquals("（每包100个）", text(dialog, R.id.price_measure));
        assertEquals(View.GONE, dialog.findViewById(R.id.islength).getVisibility());
        EditText number = dialog.findViewById(R.id.number_et);
        number.setText("1");
        // Minus does not go below 1, and plus from 1 gives 2, which is not a pack multiple; the
        // multiple is checked on confirm, as the loop below shows.
        dialog.findViewById(R.id.img_jian).performClick();
        assertEquals("1", number.getText().toString());
        dialog.findViewById(R.id.img_jia).performClick();
        assertEquals("2", number.getText().toString());
        // Typing 900 is cut back to 500 at once, together with the stock toast.
        number.setText("900");
        assertEquals("500", number.getText().toString());
        assertEquals("不能超过产品库存", ShadowToast.getTextOfLatestToast());
        // Each refused value keeps the dialog open: empty and 0 give no quantity, 150 is not a
        // multiple of pack_num 100, and 100 is below zdqdl 200.
        for (String[] refused : new String[][]{{"", "请输入商品数量且不能为0,如果要删除请在购物车中侧滑删除"},
                {"0", "请输入商品数量且不能为0,如果要删除请在购物车中侧滑删除"}, {"150", "数量应该是100的倍数，请重新输入！"},
                {"100", "数量不能低于该产品的最低起订量:200，请重新输入！"}}) {
            number.setText(refused[0]);
            dialog.findViewById(R.id.confirm_tv).performClick();
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());

        // Row 3 has pack_memo 散装, yet no measure text shows; its length comes filled in from
        // product_mj, 3000.
        dialog = openQuantity(2);
        assertEquals(View.GONE, dialog.findViewById(R.id.price_measure).getVisibility());
        assertEquals("3000", text(dialog, R.id.get_length));
        ((EditText) dialog.findViewById(R.id.get_length)).setText("");
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入长度", ShadowToast.getTextOfLatestToast());
        // Dismissed here, so the next openQuantity finds row 4's dialog as the latest.
        dialog.dismiss();
        dialog = openQuantity(3);
        // Row 4's width is empty in ROW, so confirm asks for it.
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请输入宽度", ShadowToast.getTextOfLatestToast());
        // None of the refused values reached the server: row 2 still has back_num 200.
        assertEquals(200, server.rows("XS1001").get(1).getAsJsonObject().get("back_num").getAsInt());
    }

    @Test
    public void settleSubmitsTheOrderAndOpensItsDetails() throws Exception {
        serve(row("{back_num:2,product_price:10}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 1);
        // 20.0 is 2 × 10. zz 购物车 is passed on, the delivery flag spfwhz went as 否, and the single
        // row was submitted.
        Intent next = settle();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20.0, next.getDoubleExtra("productMoney", 0), 0);
        assertEquals("购物车", next.getStringExtra("zz"));
        assertEquals("否", server.order("XS1001").get("spfwhz").getAsString());
        assertEquals(1, server.order("XS1001").getAsJsonArray("rows").size());
    }

    @Test
    public void settleWithGiftsKeepsThemAndOpensTheGifts() throws Exception {
        // The gifts are keyed by LK-300, ROW's product_code. The server finds them from the
        // submitted order's rows, so settling leads to GiftActivity, and the gifts are saved under
        // GIFT_INFO.
        serve("{}", "{'LK-300':[{gift_name:'浴霸灯',gift_num:1}]}", row("{}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 1);
        Intent next = settle();
        assertEquals(GiftActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("购物车", next.getStringExtra("zz"));
        assertTrue(activity.getSharedPreferences(TusSharedPreference.PREFERENCES, Context.MODE_PRIVATE)
                .getString(TusSharedPreference.GIFT_INFO, "").contains("浴霸灯"));
    }

    @Test
    public void settleWithACxRowAsksForEachTypeFirst() throws Exception {
        // Type choices for CX-100: one for 收边 and two for 龙骨. The row's cx_type CX is what makes
        // the server offer them.
        serve("{'CX-100':[{cx_type:'收边',cx_name:'L型收边'},{cx_type:'龙骨',cx_name:'轻钢龙骨'},{cx_type:'龙骨',cx_name:'铝龙骨'}]}", "{}",
                row("{product_code:'CX-100',cx_type:'CX'}"));
        open();
        await(() -> cart.shopRvShow.getChildCount() == 1);
        // The first tap shows a dialog before the choices; cancelling it submits nothing.
        cart.shopSettlement.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        cart.shopSettlement.performClick();
        // Waits for a dialog other than the cancelled one, which is the type picker.
        await(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView groups = types.findViewById(R.id.rc_list);
        // Confirm names each type still unchosen, 龙骨 first. Group 0 is 龙骨, whose second choice is
        // 铝龙骨, and group 1 is 收边.
        types.findViewById(R.id.confirm).performClick();
        assertEquals("请选择龙骨", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) groups.getChildAt(0).findViewById(R.id.pt_group)).getChildAt(1).performClick();
        types.findViewById(R.id.confirm).performClick();
        assertEquals("请选择收边", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) groups.getChildAt(1).findViewById(R.id.pt_group)).getChildAt(0).performClick();
        types.findViewById(R.id.confirm).performClick();
        // 结算 stays unclickable while the order is in flight and becomes clickable again once the
        // next screen starts.
        assertFalse(cart.shopSettlement.isClickable());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(cart.shopSettlement.isClickable());
        assertEquals("铝龙骨", server.order("XS1001").get("lg_type").getAsString());
        assertEquals("L型收边", server.order("XS1001").get("sb_type").getAsString());
    }

    @Test
    public void settleIsBlockedUntilTheCartMayBeOrdered() throws Exception {
        // Stock of 1 is checked (iszx 是) against back_num 5, and there is a minimum of 10.
        serve(row("{iszx:'是',product_num:'1',back_num:5,zdqdl:'10'}"));
        open("ismultiplecart", "是");
        await(() -> cart.shopRvShow.getChildCount() == 1);
        // In multi-select mode nothing is selected at first.
        cart.shopSettlement.performClick();
        assertEquals("还没有选择产品", ShadowToast.getTextOfLatestToast());
        cart.checkbox_isselect.performClick();
        cart.shopSettlement.performClick();
        // This text is the reasonNum that the server builds from product_name and product_num.
        assertEquals("铝扣板库存不足，库存1", ShadowToast.getTextOfLatestToast());

        // No stock check now; gteData reloads from the new server, so only the minimum fails,
        // since 5 < 10.
        serve(row("{back_num:5,zdqdl:'10'}"));
        cart.gteData();
        await(() -> !cart.shopList.isEmpty());
        cart.shopSettlement.performClick();
        // showedToast looks at every toast shown so far, not just the latest, so each text awaited
        // here must differ from the earlier ones.
        assertTrue(ShadowToast.showedToast("铝扣板低于最低起订量10"));

        // A row with isstop 是 is refused by the server's stop check, whose reason puts a space
        // after each product name.
        serve(row("{isstop:'是'}"));
        cart.gteData();
        await(() -> !cart.shopList.isEmpty());
        cart.shopSettlement.performClick();
        await(() -> ShadowToast.showedToast("铝扣板 已停产，请删除后再提交订单"));

        // 30 is under 50, and 70 is not a multiple of 50. No reload is done, because the test
        // expects the series check to be asked of the new server when 结算 is tapped.
        String[][] series = {{"铝蜂窝裸板", "30", "铝蜂窝裸板系列"}, {"铝蜂窝大板包边条", "70", "铝蜂窝大板包边条"}};
        for (String[] rule : series) {
            serve(row("{product_series:'" + rule[0] + "',back_num:" + rule[1] + "}"));
            cart.shopSettlement.performClick();
            await(() -> ShadowToast.showedToast("订单中" + rule[2] + "分类的产品小于50或者不是50的倍数不能提交订单"));
            assertTrue(cart.shopSettlement.isClickable());
        }
        // None of these refusals stored an order.
        assertEquals(null, server.order("XS1001"));

        // The selected row left the cart on the server: the submission is refused, and 结算 works again.
        serve(row("{id:'1'}"), row("{id:'2'}"));
        cart.loadData();
        await(() -> cart.shopList.size() == 2);
        cart.shopRvShow.getChildAt(0).findViewById(R.id.item_check).performClick();
        // The selected row 1 is not in the new server's cart, and the server answers no such row,
        // which the app shows as 提交失败.
        serve(row("{id:'2'}"));
        cart.shopSettlement.performClick();
        await(() -> ShadowToast.showedToast("提交失败"));
        assertTrue(cart.shopSettlement.isClickable());
        assertEquals(null, server.order("XS1001"));
    }

    /** Taps 结算 and waits for the next screen. */
    private Intent settle() throws InterruptedException {
        // peek leaves the intent in place while waiting; get then takes it, so the next check
        // starts fresh.
        cart.shopSettlement.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private Dialog openQuantity(int row) {
        // If the tap opens no dialog, this returns whichever dialog was the latest before.
        cart.shopRvShow.getChildAt(row).findViewById(R.id.item_num).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    private String rowText(int row, int view) {
        View rowView = cart.shopRvShow.getChildAt(row);
        // Gives an empty string until the row is laid out, so await conditions on rows don't throw
        // before the list fills.
        return rowView == null ? "" : ((TextView) rowView.findViewById(view)).getText().toString();
    }

    /** A finger pulls the list down and lets go. */
    private void pullDown() {
        // Down at y 10, moves to 60 and then 400, and up at 400, all at x 100 and one timestamp.
        long time = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            cart.shopRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], 100, step[1], 0));
        }
    }

    private boolean shows(int page) {
        View view = activity.findViewById(page);
        // A page that was never inflated gives null and counts as not shown.
        return view != null && view.isShown();
    }
}
