/*
 * Maps the series check answer as a list of rows, each holding the two counts described below as
 * plain ints.
 */
package com.cylero.news.model;

import java.util.List;

/**
 * The order server's answer to JJ0522: how many rows of the 铝蜂窝裸板 (lb_num) and 铝蜂窝大板包边条
 * (db_num) series are under 50 or not a multiple of 50.
 */
public class ShopFengwoModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private int lb_num;
        private int db_num;

        public int getLb_num() {
            return lb_num;
        }

        public int getDb_num() {
            return db_num;
        }
    }
}
