/*
 * Binds the views of a `CheckSubsidyActivity` layout to the activity's fields and routes clicks on
 * four of them to its `onViewClicked` method. The constructor resolves every view, casts it into
 * its target field and keeps each clickable view in a private field. `unbind` reverses this by
 * nulling the target fields and detaching the click listeners. `unbind` may be called only once
 * per binding.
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

public class CheckSubsidyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; its null state is what lets `unbind` detect a
   * repeated call.
   */
  private CheckSubsidyActivity target;

  /**
   * Kept only so `unbind` can remove the listener later; the same holds for the other three view
   * fields.
   */
  private View view7f0805be;

  private View view7f08010f;

  private View view7f08010c;

  private View view7f080109;

  public CheckSubsidyActivity_ViewBinding(CheckSubsidyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CheckSubsidyActivity_ViewBinding(final CheckSubsidyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because each one is needed both for the cast into the target
    // field and for the private field that `unbind` clears.
    View view;
    target.publicTitle = Utils.findRequiredViewAsType(source, R.id.public_title, "field 'publicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_return, "field 'publicReturn' and method 'onViewClicked'");
    target.publicReturn = Utils.castView(view, R.id.public_return, "field 'publicReturn'", ImageView.class);
    view7f0805be = view;
    // All four listeners call the same `onViewClicked`, so that method must tell the views apart
    // by the clicked view's id; the debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // `cbtSearch`, `cbtRiqi` and `cbtBtlx` follow the same steps as `publicReturn`: look up, cast,
    // keep, attach the listener.
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_NoActionBar, "field 'cbtSearch' and method 'onViewClicked'");
    target.cbtSearch = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_NoActionBar, "field 'cbtSearch'", LinearLayout.class);
    view7f08010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbtRiqiTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_DialogWhenLarge, "field 'cbtRiqiTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog_Alert, "field 'cbtRiqi' and method 'onViewClicked'");
    target.cbtRiqi = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog_Alert, "field 'cbtRiqi'", LinearLayout.class);
    view7f08010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbtBtlxTxt = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light_Dialog, "field 'cbtBtlxTxt'", TextView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light, "field 'cbtBtlx' and method 'onViewClicked'");
    target.cbtBtlx = Utils.castView(view, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_Light, "field 'cbtBtlx'", LinearLayout.class);
    view7f080109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views get no listener, so the target field alone holds them and `unbind`
    // only nulls it.
    target.cbtXz = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.style.Theme_AppCompat_NoActionBar, "field 'cbtXz'", LinearLayout.class);
    target.finanTipView = Utils.findRequiredViewAsType(source, R.id.finan_tip_view, "field 'finanTipView'", TipView.class);
    target.finanRvNews = Utils.findRequiredViewAsType(source, R.id.finan_rv_news, "field 'finanRvNews'", PowerfulRecyclerView.class);
    target.finanFlContent = Utils.findRequiredViewAsType(source, R.id.finan_fl_content, "field 'finanFlContent'", FrameLayout.class);
    target.finanRefreshLayout = Utils.findRequiredViewAsType(source, R.id.finan_refresh_layout, "field 'finanRefreshLayout'", BGARefreshLayout.class);
    target.cxlAll = Utils.findRequiredViewAsType(source, R.id.cxl_all, "field 'cxlAll'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckSubsidyActivity target = this.target;
    // Clearing `this.target` before the field resets makes a second `unbind` throw here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publicTitle = null;
    target.publicReturn = null;
    target.cbtSearch = null;
    target.cbtRiqiTxt = null;
    target.cbtRiqi = null;
    target.cbtBtlxTxt = null;
    target.cbtBtlx = null;
    target.cbtXz = null;
    target.finanTipView = null;
    target.finanRvNews = null;
    target.finanFlContent = null;
    target.finanRefreshLayout = null;
    target.cxlAll = null;

    // Each anonymous listener captures the activity, so a view that outlives the activity would
    // keep it reachable until its listener is removed.
    view7f0805be.setOnClickListener(null);
    view7f0805be = null;
    view7f08010f.setOnClickListener(null);
    view7f08010f = null;
    view7f08010c.setOnClickListener(null);
    view7f08010c = null;
    view7f080109.setOnClickListener(null);
    view7f080109 = null;
  }
}
