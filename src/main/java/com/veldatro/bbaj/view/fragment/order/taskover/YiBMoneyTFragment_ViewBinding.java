/*
 * Connects four views of YiBMoneyTFragment to its fields by looking up each id in the source view,
 * and unbind later sets those fields back to null.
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

public class YiBMoneyTFragment_ViewBinding implements Unbinder {
  private YiBMoneyTFragment target;

  @UiThread
  public YiBMoneyTFragment_ViewBinding(YiBMoneyTFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.yiBPriceTRlv = Utils.findRequiredViewAsType(source, R.id.yiBPriceTRlv, "field 'yiBPriceTRlv'", RecyclerView.class);
    target.yiBPriceTLayout = Utils.findRequiredViewAsType(source, R.id.yiBPriceTLayout, "field 'yiBPriceTLayout'", RelativeLayout.class);
    target.yiBPriceNwRLayout = Utils.findRequiredViewAsType(source, R.id.yiBPriceNwRLayout, "field 'yiBPriceNwRLayout'", RelativeLayout.class);
    target.yiBPriceTSRL = Utils.findRequiredViewAsType(source, R.id.yiBPriceTSRL, "field 'yiBPriceTSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiBMoneyTFragment target = this.target;
    // A second unbind finds target already null, because the first call cleared it, and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yiBPriceTRlv = null;
    target.yiBPriceTLayout = null;
    target.yiBPriceNwRLayout = null;
    target.yiBPriceTSRL = null;
  }
}
