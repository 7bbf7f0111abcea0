/*
 * Connects the four annotated views of SuccessTFragment to its fields by resource id and clears
 * them again on unbind. The constructor looks each view up in the given source, and unbind nulls
 * the same fields and the stored target.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class SuccessTFragment_ViewBinding implements Unbinder {
  private SuccessTFragment target;

  @UiThread
  public SuccessTFragment_ViewBinding(SuccessTFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type. The description string names the
    // field in that error.
    target.successTRlv = Utils.findRequiredViewAsType(source, R.id.successTRlv, "field 'successTRlv'", RecyclerView.class);
    target.successTLayout = Utils.findRequiredViewAsType(source, R.id.successTLayout, "field 'successTLayout'", RelativeLayout.class);
    target.successNWTLayout = Utils.findRequiredViewAsType(source, R.id.successNWTLayout, "field 'successNWTLayout'", RelativeLayout.class);
    target.successTSRL = Utils.findRequiredViewAsType(source, R.id.successTSRL, "field 'successTSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessTFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successTRlv = null;
    target.successTLayout = null;
    target.successNWTLayout = null;
    target.successTSRL = null;
  }
}
