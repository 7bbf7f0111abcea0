/*
 * Looks up the activity's title bar, tab strip and frame container by id in a view tree and stores
 * them in the activity's fields. unbind later clears those fields so the activity stops holding
 * the views.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class CoupnActivity_ViewBinding implements Unbinder {
  private CoupnActivity target;

  @UiThread
  public CoupnActivity_ViewBinding(CoupnActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoupnActivity_ViewBinding(CoupnActivity target, View source) {
    this.target = target;

    target.coupnTitleBar = Utils.findRequiredViewAsType(source, R.id.coupnTitleBar, "field 'coupnTitleBar'", TitleBar.class);
    target.coupnTab = Utils.findRequiredViewAsType(source, R.id.coupnTab, "field 'coupnTab'", TabLayout.class);
    target.coupnFl = Utils.findRequiredViewAsType(source, R.id.coupnFl, "field 'coupnFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupnActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupnTitleBar = null;
    target.coupnTab = null;
    target.coupnFl = null;
  }
}
