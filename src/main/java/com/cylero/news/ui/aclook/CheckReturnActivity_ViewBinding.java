/*
 * Binds a CheckReturnActivity's view fields to views in its layout and sends taps on five of those
 * views to the activity's onViewClicked. The constructor looks up each view by resource id and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field
 * and installs a debounced listener. unbind is meant to run once after binding: it nulls the
 * activity's view fields and detaches the listeners through the kept views, and a second call
 * throws.
 */
package com.cylero.news.ui.aclook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chaychan.uikit.TipView;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.example.iDengBao.PlaceOrder.R;

public class CheckReturnActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear the activity's fields; null means the binding has been released.
   */
  private CheckReturnActivity target;

  /**
   * The five clickable views are kept here so unbind can still remove their listeners after the
   * activity's own fields are nulled.
   */
  private View publicReturnView;

  private View chkSearchView;

  private View chkRiqiView;

  private View chkQyjlView;

  private View chkXzView;

  public CheckReturnActivity_ViewBinding(CheckReturnActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckReturnActivity_ViewBinding(final CheckReturnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    // Find and cast are split because the same view is needed for the field, the kept reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.public_return, "field 'publicReturn' and method 'onViewClicked'");
    target.publicReturn = Utils.castView(view, R.id.public_return, "field 'publicReturn'", ImageView.class);
    publicReturnView = view;
    // The debouncing listener collapses rapid repeat taps instead of calling onViewClicked for
    // each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so one handler serves all five listeners.
        target.onViewClicked(clicked);
      }
    });
    // The same resource constant must be used for both the lookup and the cast, or the cast's
    // error would name the wrong id.
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse, "field 'chkSearch' and method 'onViewClicked'");
    target.chkSearch = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse, "field 'chkSearch'", LinearLayout.class);
    chkSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Text fields like this one only get a reference, with no listener, so unbind just nulls them.
    target.chkRiqiTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabView, "field 'chkRiqiTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabText, "field 'chkRiqi' and method 'onViewClicked'");
    target.chkRiqi = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabText, "field 'chkRiqi'", LinearLayout.class);
    chkRiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chkQyjlTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse, "field 'chkQyjlTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse, "field 'chkQyjl' and method 'onViewClicked'");
    target.chkQyjl = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse, "field 'chkQyjl'", LinearLayout.class);
    chkQyjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton, "field 'chkXz' and method 'onViewClicked'");
    target.chkXz = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Widget_AppCompat_Light_ActionButton, "field 'chkXz'", LinearLayout.class);
    chkXzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // None of these five views gets a listener, so there is nothing to detach for them later.
    target.finanTipView = Utils.findRequiredViewAsType(source, R.id.finan_tip_view, "field 'finanTipView'", TipView.class);
    target.finanRvNews = Utils.findRequiredViewAsType(source, R.id.finan_rv_news, "field 'finanRvNews'", PowerfulRecyclerView.class);
    target.finanFlContent = Utils.findRequiredViewAsType(source, R.id.finan_fl_content, "field 'finanFlContent'", FrameLayout.class);
    target.finanRefreshLayout = Utils.findRequiredViewAsType(source, R.id.finan_refresh_layout, "field 'finanRefreshLayout'", BGARefreshLayout.class);
    target.cxlAll = Utils.findRequiredViewAsType(source, R.id.cxl_all, "field 'cxlAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckReturnActivity target = this.target;
    // A second unbind fails here with a clear message instead of a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as released before any field is touched.
    this.target = null;

    target.publicTitle = null;
    target.publicReturn = null;
    target.chkSearch = null;
    target.chkRiqiTxt = null;
    target.chkRiqi = null;
    target.chkQyjlTxt = null;
    target.chkQyjl = null;
    target.chkXz = null;
    target.finanTipView = null;
    target.finanRvNews = null;
    target.finanFlContent = null;
    target.finanRefreshLayout = null;
    target.cxlAll = null;

    // Listeners are removed through the kept views because the activity's matching fields were
    // nulled above.
    publicReturnView.setOnClickListener(null);
    publicReturnView = null;
    chkSearchView.setOnClickListener(null);
    chkSearchView = null;
    chkRiqiView.setOnClickListener(null);
    chkRiqiView = null;
    chkQyjlView.setOnClickListener(null);
    chkQyjlView = null;
    chkXzView.setOnClickListener(null);
    chkXzView = null;
  }
}
