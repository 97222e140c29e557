/*
 * Base of the query screens. It sets the shared layout, binds the subclass's fields with
 * ButterKnife, unbinds them when the screen is destroyed, and closes the screen when the return
 * view is clicked.
 */
package com.cylero.news.ui.aclook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.iDengBao.PlaceOrder.R;

/** A query screen: lays out activity_check_list and binds it with the screen's own ViewBinding. */
public abstract class CheckListActivity extends Activity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_list);
        // Binding must follow setContentView, because the binding finds its views in the layout
        // just set.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // mUnbinder is set in onCreate, so this relies on onCreate having completed.
        mUnbinder.unbind();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Any other id falls to default and does nothing.
            case R.id.public_return:
                finish();
                break;
            default:
                break;
        }
    }
}
