/*
 * Maps the server's check answer as a list of rows, each carrying one chk_result text.
 */
package com.cylero.news.model;

import java.util.List;

/** The order server's answer to JJ0525: an empty chk_result when the order may go on, else the reason. */
public class OrderCheckYouxiaoModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String chk_result;

        public String getChk_result() {
            return chk_result;
        }
    }
}
