/*
 * Looks up the fragment's four views by ID from the inflated layout and stores them in the
 * fragment's fields; unbind clears those fields again.
 */
package com.veldatro.bbaj.view.fragment.nearorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class YJNearOrderFragment_ViewBinding implements Unbinder {
  private YJNearOrderFragment target;

  @UiThread
  public YJNearOrderFragment_ViewBinding(YJNearOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or has a different
    // type, so a mismatch fails at bind time.
    target.yjNearOrderRlv = Utils.findRequiredViewAsType(source, R.id.yjNearOrderRlv, "field 'yjNearOrderRlv'", RecyclerView.class);
    target.yjNearOrderLayout = Utils.findRequiredViewAsType(source, R.id.yjNearOrderLayout, "field 'yjNearOrderLayout'", RelativeLayout.class);
    target.yjNearOrderNWLayout = Utils.findRequiredViewAsType(source, R.id.yjNearOrderNWLayout, "field 'yjNearOrderNWLayout'", RelativeLayout.class);
    target.yjNearOrderSRL = Utils.findRequiredViewAsType(source, R.id.yjNearOrderSRL, "field 'yjNearOrderSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YJNearOrderFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjNearOrderRlv = null;
    target.yjNearOrderLayout = null;
    target.yjNearOrderNWLayout = null;
    target.yjNearOrderSRL = null;
  }
}
