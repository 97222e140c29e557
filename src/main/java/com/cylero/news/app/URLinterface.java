/*
 * Holds the order server's base address and the names of its request paths as constants.
 */
package com.cylero.news.app;

/**
 * The order server's address and paths. The address is a setting: the system property
 * "order.server.url", else the server on this machine.
 */
public class URLinterface {

    /**
     * The property is read once, when the class is first loaded, so setting it later does not
     * change URL. URL is a public non-final field, though, so code can assign it.
     */
    public static String URL = System.getProperty("order.server.url", "http://127.0.0.1:8080/");

    public static final String PRODUCT = "product";
    public static final String CLEAR = "clear";
    public static final String UPLOADORDER = "uploadorder";
    public static final String ISDOWNOR = "isdownor";
    public static final String INSERTORDERL = "insertorderl";
    public static final String UPLOADPREFERENTIAL = "uploadpreferential";
    public static final String ISGIFT = "isgift";

    public static String getURL() {
        return URL;
    }
}
