/*
 * Wraps one fixed text as an event object for posting to the other screens.
 */
package com.cylero.news.utils;

/** An EventBus message to the other screens, such as "更新购物车数量" when the cart has changed. */
public class PushMesage {

    private final String message;

    public PushMesage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
