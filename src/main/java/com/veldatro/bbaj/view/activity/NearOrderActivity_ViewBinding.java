/*
 * Finds the title bar, fragment container and tab layout of NearOrderActivity by id, stores them
 * in its fields, and nulls them on unbind. Without an explicit root, the window's decor view is
 * searched. A missing or mistyped view makes Utils.findRequiredViewAsType fail. Because the target
 * is cleared first, a second unbind throws IllegalStateException.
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

public class NearOrderActivity_ViewBinding implements Unbinder {
  private NearOrderActivity target;

  @UiThread
  public NearOrderActivity_ViewBinding(NearOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearOrderActivity_ViewBinding(NearOrderActivity target, View source) {
    this.target = target;

    target.mNearOrderTitleBar = Utils.findRequiredViewAsType(source, R.id.mNearOrderTitleBar, "field 'mNearOrderTitleBar'", TitleBar.class);
    target.nearOrderFL = Utils.findRequiredViewAsType(source, R.id.nearOrderFL, "field 'nearOrderFL'", FrameLayout.class);
    target.nearOrderTab = Utils.findRequiredViewAsType(source, R.id.nearOrderTab, "field 'nearOrderTab'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNearOrderTitleBar = null;
    target.nearOrderFL = null;
    target.nearOrderTab = null;
  }
}
