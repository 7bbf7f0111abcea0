/*
 * Fills SuccessRFragment's four view fields by id from the given root view, and sets them back to
 * null on unbind.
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

public class SuccessRFragment_ViewBinding implements Unbinder {
  private SuccessRFragment target;

  @UiThread
  public SuccessRFragment_ViewBinding(SuccessRFragment target, View source) {
    this.target = target;

    target.successRRlv = Utils.findRequiredViewAsType(source, R.id.successRRlv, "field 'successRRlv'", RecyclerView.class);
    target.successRLayout = Utils.findRequiredViewAsType(source, R.id.successRLayout, "field 'successRLayout'", RelativeLayout.class);
    target.successNetWorkRLayout = Utils.findRequiredViewAsType(source, R.id.successNetWorkRLayout, "field 'successNetWorkRLayout'", RelativeLayout.class);
    target.successRSRL = Utils.findRequiredViewAsType(source, R.id.successRSRL, "field 'successRSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessRFragment target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.successRRlv = null;
    target.successRLayout = null;
    target.successNetWorkRLayout = null;
    target.successRSRL = null;
  }
}
