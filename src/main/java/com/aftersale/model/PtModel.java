/*
 * Holds the choice rows of the answer, each a type and one choice name. PtListModel groups such
 * rows under one type.
 */
package com.aftersale.model;

import java.util.List;

/** The order server's answer to JJ0437: the choices of each type (龙骨, 收边, ...) for the cart's CX rows. */
public class PtModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String cx_type;
        /**
         * PtTypeAdapter shows this as a choice and stores it as the group's value.
         */
        private String cx_name;

        public String getCx_type() {
            return cx_type;
        }

        public String getCx_name() {
            return cx_name;
        }
    }
}
