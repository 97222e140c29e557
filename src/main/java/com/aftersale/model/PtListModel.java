/*
 * Holds one type group for the type dialog: its name, its choice rows and the name of the chosen
 * row, which PtTypeAdapter writes when a choice is tapped.
 */
package com.aftersale.model;

import java.util.List;

/** One type of the type dialog, its choices, and the chosen one ("" until one is chosen). */
public class PtListModel {

    private final String cx_type;
    private final List<PtModel.RowsBean> data;
    private String value = "";

    public PtListModel(String cx_type, List<PtModel.RowsBean> data) {
        this.cx_type = cx_type;
        this.data = data;
    }

    public String getCx_type() {
        return cx_type;
    }

    public List<PtModel.RowsBean> getData() {
        return data;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
