/*
 * Launches the cart as a ShopFragment that fills the activity's content view.
 */
package com.cylero.news.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cylero.news.ui.fragment.ShopFragment;

/** The launcher: shows the cart. */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing ShopFragment, so adding one
        // here as well would stack a second cart on top.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commit();
        }
    }
}
