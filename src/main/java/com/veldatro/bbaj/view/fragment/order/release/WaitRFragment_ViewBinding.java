/*
 * Wires the fragment's four view fields to views in the inflated layout by id, and clears them
 * again on unbind. Each lookup with findRequiredViewAsType finds the id under source and casts it
 * to the field's type, failing at binding time if the view is absent.
 */
package com.veldatro.bbaj.view.fragment.order.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class WaitRFragment_ViewBinding implements Unbinder {
  private WaitRFragment target;

  @UiThread
  public WaitRFragment_ViewBinding(WaitRFragment target, View source) {
    this.target = target;

    target.waitRRlv = Utils.findRequiredViewAsType(source, R.id.waitRRlv, "field 'waitRRlv'", RecyclerView.class);
    target.waitRLayout = Utils.findRequiredViewAsType(source, R.id.waitRLayout, "field 'waitRLayout'", RelativeLayout.class);
    target.waitNetWorkRLayout = Utils.findRequiredViewAsType(source, R.id.waitNetWorkRLayout, "field 'waitNetWorkRLayout'", RelativeLayout.class);
    target.waitRSRL = Utils.findRequiredViewAsType(source, R.id.waitRSRL, "field 'waitRSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitRFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.waitRRlv = null;
    target.waitRLayout = null;
    target.waitNetWorkRLayout = null;
    target.waitRSRL = null;
  }
}
