/*
 * Holds one cart row as read from the server's JSON. IShopPresenter parses a list of these, sums
 * back_num × product_price into the cart total and collects the rows whose isRightNum or
 * isRightZDQD is "no" as errors. There are only getters, so nothing in the app changes a row after
 * parsing.
 */
package com.cylero.news.model.bean;

/** One row of the cart, as the order server sends it. */
public class ShopBean {

    private String id; // the row's id in the cart
    /**
     * ShopAdtper joins name, code and size with "/ " into the row's title. For example, name P,
     * code A1 and size 600 give "P/ A1/ 600".
     */
    private String product_name;
    private String product_code;
    private String product_size;
    /**
     * Paired with back_num: a row priced 12.5 with quantity 4 adds 50.0 to the cart total and to
     * the selected amount.
     */
    private double product_price; // price of one unit
    private String product_untl; // the unit
    private String product_mj; // length
    private String product_width; // width
    private String pack_memo; // pack note
    /**
     * This is a double, so fractional quantities fit. ShopAdtper shows it through NumberFormat
     * with commas removed, so 1234.5 shows as ×1234.5.
     */
    private double back_num; // quantity in the cart
    private String back_reason; // note
    private String pcs_dj; // how it is counted: PCS, SQUARE or PACK
    private String cal_num; // non-empty when length (PCS) or length and width (SQUARE) are entered
    private String iszx; // 是 when the stock limits the quantity
    private String product_num; // stock
    private String pack_num; // pack size (PACK)
    private String zdqdl; // minimum order
    private String iswith; // 是 when it may be delivered
    private String isalter; // 否 when its quantity is fixed
    private String fit_type; // 强制 when it may not be deleted
    private String cx_type; // CX when it needs the type dialog
    private String isRightNum; // no when the quantity is over the stock
    /**
     * The reason text that goes with isRightNum.
     */
    private String reasonNum;
    private String isRightZDQD; // no when the quantity is under the minimum order
    /**
     * The reason text that goes with isRightZDQD.
     */
    private String reasonZDQD;

    /**
     * The id is also the key of the adapter's selection and the value joined into
     * getSelectedItem's comma list.
     */
    public String getId() {
        return id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getProduct_size() {
        return product_size;
    }

    public double getProduct_price() {
        return product_price;
    }

    public String getProduct_untl() {
        return product_untl;
    }

    public String getProduct_mj() {
        return product_mj;
    }

    public String getProduct_width() {
        return product_width;
    }

    public String getPack_memo() {
        return pack_memo;
    }

    public double getBack_num() {
        return back_num;
    }

    public String getBack_reason() {
        return back_reason;
    }

    public String getPcs_dj() {
        return pcs_dj;
    }

    public String getCal_num() {
        return cal_num;
    }

    public String getIszx() {
        return iszx;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getPack_num() {
        return pack_num;
    }

    public String getZdqdl() {
        return zdqdl;
    }

    public String getIswith() {
        return iswith;
    }

    public String getIsalter() {
        return isalter;
    }

    public String getFit_type() {
        return fit_type;
    }

    public String getCx_type() {
        return cx_type;
    }

    public String getIsRightNum() {
        return isRightNum;
    }

    public String getReasonNum() {
        return reasonNum;
    }

    public String getIsRightZDQD() {
        return isRightZDQD;
    }

    public String getReasonZDQD() {
        return reasonZDQD;
    }
}
