package com.cylero.news.ui.activity;

import android.app.Activity;

/** The order details of a submitted order; the cart hands it productMoney and zz. Not part of this program: the screen the cart opens. */
public class OrderDetailsActivity extends Activity {
}
