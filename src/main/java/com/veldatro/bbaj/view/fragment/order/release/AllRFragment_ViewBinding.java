/*
 * Fills AllRFragment's four annotated view fields with views found by id in the inflated layout,
 * and clears them again on unbind. Each lookup throws if the view is missing or has another type.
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

public class AllRFragment_ViewBinding implements Unbinder {
  private AllRFragment target;

  @UiThread
  public AllRFragment_ViewBinding(AllRFragment target, View source) {
    this.target = target;

    target.allOrderRRlv = Utils.findRequiredViewAsType(source, R.id.allOrderRRlv, "field 'allOrderRRlv'", RecyclerView.class);
    target.allRLayout = Utils.findRequiredViewAsType(source, R.id.allRLayout, "field 'allRLayout'", RelativeLayout.class);
    target.allNetWorkRLayout = Utils.findRequiredViewAsType(source, R.id.allNetWorkRLayout, "field 'allNetWorkRLayout'", RelativeLayout.class);
    target.allRSRL = Utils.findRequiredViewAsType(source, R.id.allRSRL, "field 'allRSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRFragment target = this.target;
    // Unbind works only once: the target is cleared first, so a second call throws instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allOrderRRlv = null;
    target.allRLayout = null;
    target.allNetWorkRLayout = null;
    target.allRSRL = null;
  }
}
