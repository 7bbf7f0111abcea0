/*
 * Assigns the four bound view fields of AllNearOrderFragment by looking each id up in the inflated
 * layout, and clears them again on unbind.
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

public class AllNearOrderFragment_ViewBinding implements Unbinder {
  private AllNearOrderFragment target;

  @UiThread
  public AllNearOrderFragment_ViewBinding(AllNearOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type.
    target.allNearOrderRlv = Utils.findRequiredViewAsType(source, R.id.allNearOrderRlv, "field 'allNearOrderRlv'", RecyclerView.class);
    target.allNearOrderLayout = Utils.findRequiredViewAsType(source, R.id.allNearOrderLayout, "field 'allNearOrderLayout'", RelativeLayout.class);
    target.allNearOrderNWLayout = Utils.findRequiredViewAsType(source, R.id.allNearOrderNWLayout, "field 'allNearOrderNWLayout'", RelativeLayout.class);
    target.allNearOrderSRL = Utils.findRequiredViewAsType(source, R.id.allNearOrderSRL, "field 'allNearOrderSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllNearOrderFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.allNearOrderRlv = null;
    target.allNearOrderLayout = null;
    target.allNearOrderNWLayout = null;
    target.allNearOrderSRL = null;
  }
}
