/*
 * Declares one callback per cart request, each given the answer's raw text for the screen to
 * parse. Only the cart load also gets its rows already split into all rows and rows with an error,
 * together with a total.
 */
package com.cylero.news.view;

import com.cylero.news.model.bean.ShopBean;

import java.util.List;

/** What the cart screen is told by IShopPresenter; data is the server's answer, or "neterror". */
public interface IShopView {

    /** The cart's rows, those of them with an error, and the total (quantity × price). */
    void onShopInitSuccess(String data, List<ShopBean> shopbean, List<ShopBean> errBean, Double productMoneys);

    /** The order-header check: "[]" when there is no header yet. */
    void onHomeQuickshopSuccess(String data);

    /** The order header inserted. */
    void onHomeQuickshopNoSuccess(String data);

    /** A row's quantity updated. */
    void onHomeQuickshopUpSuccess(String data);

    /** The order submitted. */
    void onShopSubSuccess(String data);

    /** The submitted order's gifts: "[]" when there are none. */
    void onShopGiftSuccess(String data);

    /** A row deleted. */
    void onShopDelSuccess(String data);

    void onShopEwmSuccess(String ewm);

    /** A request that failed, and why. */
    void onError(String data);
}
