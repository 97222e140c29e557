/*
 * Holds the single result field of the server's answer to a change.
 */
package com.aftersale.model;

/** The order server's answer to a change: {"result":"ok"} when it is done. */
public class ResultModel {

    private String result;

    public String getResult() {
        return result;
    }
}
