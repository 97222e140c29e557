package com.cylero.news.ui.activity;

import android.app.Activity;

/** The product list, where products are added to the cart. Not part of this program: the screen the cart opens. */
public class ProductsActivity extends Activity {
}
