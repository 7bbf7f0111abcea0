/*
 * Binds the fragment's four @BindView fields to their views and clears them again. The constructor
 * finds each id in the source view and assigns it to the matching field of the target, throwing
 * when a view is missing or of the wrong type. unbind sets the same fields to null and may run
 * only once.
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

public class WaitSettleTFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private WaitSettleTFragment target;

  @UiThread
  public WaitSettleTFragment_ViewBinding(WaitSettleTFragment target, View source) {
    this.target = target;

    // The field-name string appears only in the error thrown when the lookup fails.
    target.waitPriceTRlv = Utils.findRequiredViewAsType(source, R.id.waitPriceTRlv, "field 'waitPriceTRlv'", RecyclerView.class);
    target.waitPriceTLayout = Utils.findRequiredViewAsType(source, R.id.waitPriceTLayout, "field 'waitPriceTLayout'", RelativeLayout.class);
    target.waitPriceNwTLayout = Utils.findRequiredViewAsType(source, R.id.waitPriceNwTLayout, "field 'waitPriceNwTLayout'", RelativeLayout.class);
    target.waitPriceTSRL = Utils.findRequiredViewAsType(source, R.id.waitPriceTSRL, "field 'waitPriceTSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSettleTFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitPriceTRlv = null;
    target.waitPriceTLayout = null;
    target.waitPriceNwTLayout = null;
    target.waitPriceTSRL = null;
  }
}
