/*
 * Turns each cart action into an OkGo POST to the order server and passes the answer body to the
 * matching IShopView callback. The cart load also parses the rows, picks out rows over stock or
 * under the minimum order, and totals the amount before calling the view. Only the view is kept as
 * state, so calls may come in any order, and their answers arrive in whatever order the server
 * replies.
 */
package com.cylero.news.ui.presenter;

import com.cylero.news.model.bean.ShopBean;
import com.cylero.news.view.IShopView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Sends the cart screen's requests to the order server and hands each answer to the view. */
public class IShopPresenter {

    private final IShopView mView;

    public IShopPresenter(IShopView view) {
        mView = view;
    }

    /** The order server's answer to the cart: its rows. */
    private static class Cart {
        /**
         * Gson fills this from the answer's rows array by field name.
         */
        List<ShopBean> rows;
    }

    public void getShopInitSuccess(String url, String back_code) {
        post(url, data -> {
            // A failed request gets null lists and a zero total, so the view must check the data
            // text before using them.
            if (data.equals("neterror")) {
                mView.onShopInitSuccess(data, null, null, 0.0);
                return;
            }
            List<ShopBean> rows = new Gson().fromJson(data, Cart.class).rows;
            List<ShopBean> errors = new ArrayList<>();
            double money = 0;
            for (ShopBean row : rows) {
                // Either flag alone marks a row as an error, and a row with both flags is added
                // once. Comparing against the literal first lets a null flag count as fine.
                if ("no".equals(row.getIsRightNum()) || "no".equals(row.getIsRightZDQD())) {
                    errors.add(row);
                }
                // Every row counts toward money, errors included. For example, rows of 3 × 2.0 and
                // 1 × 5.5 give 11.5.
                money += row.getBack_num() * row.getProduct_price();
            }
            mView.onShopInitSuccess(data, rows, errors, money);
        }, "back_code", back_code);
    }

    public void getShopDel(String url, String id, String back_code, String action) {
        post(url, mView::onShopDelSuccess, "id", id, "back_code", back_code, "action", action);
    }

    public void getHomeQuickshop(String url, String back_code) {
        post(url, mView::onHomeQuickshopSuccess, "back_code", back_code);
    }

    public void getHomeQuickNoshop(String url, String back_code, String XM, String action) {
        post(url, mView::onHomeQuickshopNoSuccess, "back_code", back_code, "XM", XM, "action", action);
    }

    public void getShopQuickUpshop(String url, String back_num, String id, String product_mj, String product_size,
                                   String back_state, String back_reason, String action, String product_width) {
        // Every value is sent as a string. Each name must be followed directly by its value.
        post(url, mView::onHomeQuickshopUpSuccess, "back_num", back_num, "id", id, "product_mj", product_mj,
                "product_size", product_size, "back_state", back_state, "back_reason", back_reason, "action", action,
                "product_width", product_width);
    }

    public void getShopSub(String url, String back_code, String action, String lg_type, String sb_type,
                           String spfwhz, String back_arrs) {
        post(url, mView::onShopSubSuccess, "back_code", back_code, "action", action, "lg_type", lg_type,
                "sb_type", sb_type, "spfwhz", spfwhz, "back_arrs", back_arrs);
    }

    /** A failed gift query goes to onError: there is no answer to read gifts from. */
    public void getShopGift(String url, String back_code) {
        OkGo.<String>post(url).params("back_code", back_code).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.onShopGiftSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // String.valueOf turns a null message into the text "null", so onError always gets
                // a non-null string.
                mView.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }

    /** Posts the parameters (name, value, name, value, ...) and answers with the body, or "neterror". */
    private void post(String url, Consumer<String> answer, String... params) {
        OkGo.PostRequest<String> request = OkGo.post(url);
        // Steps by two over name and value pairs. An odd count throws on the last name, because
        // params[i + 1] is out of range.
        for (int i = 0; i < params.length; i += 2) {
            request.params(params[i], params[i + 1]);
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is passed on unparsed; of these methods, only getShopInitSuccess reads
                // it here.
                answer.accept(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // Every failure is reported as the same text, so the view cannot tell one cause
                // from another.
                answer.accept("neterror");
            }
        });
    }
}
