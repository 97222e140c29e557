package com.cylero.news.ui.activity;

import android.app.Activity;

/** The gifts of a submitted order, which the cart keeps with TusSharedPreference.setGiftInfo; it gets productMoney and zz. Not part of this program: the screen the cart opens. */
public class GiftActivity extends Activity {
}
