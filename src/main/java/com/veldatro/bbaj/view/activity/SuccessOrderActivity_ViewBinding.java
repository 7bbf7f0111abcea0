/*
 * Binds SuccessOrderActivity's eight view fields to their layout views by id and clears them
 * again. Each lookup through findRequiredViewAsType requires the view to exist with the expected
 * type, using the quoted field name in its error. unbind clears the held target first, so a second
 * call throws IllegalStateException.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class SuccessOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private SuccessOrderActivity target;

  @UiThread
  public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target, View source) {
    this.target = target;

    target.successServiceName = Utils.findRequiredViewAsType(source, R.id.successServiceName, "field 'successServiceName'", TextView.class);
    target.successServicePhone = Utils.findRequiredViewAsType(source, R.id.successServicePhone, "field 'successServicePhone'", TextView.class);
    target.successServiceAddress = Utils.findRequiredViewAsType(source, R.id.successServiceAddress, "field 'successServiceAddress'", TextView.class);
    target.successServiceOrderCode = Utils.findRequiredViewAsType(source, R.id.successServiceOrderCode, "field 'successServiceOrderCode'", TextView.class);
    target.successServiceOrderType = Utils.findRequiredViewAsType(source, R.id.successServiceOrderType, "field 'successServiceOrderType'", TextView.class);
    target.successServiceEd = Utils.findRequiredViewAsType(source, R.id.successServiceEd, "field 'successServiceEd'", TextView.class);
    target.successServiceBtn = Utils.findRequiredViewAsType(source, R.id.successServiceBtn, "field 'successServiceBtn'", ImageView.class);
    target.successOrderRlv = Utils.findRequiredViewAsType(source, R.id.successOrderRlv, "field 'successOrderRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so any later use of them fails.
    target.successServiceName = null;
    target.successServicePhone = null;
    target.successServiceAddress = null;
    target.successServiceOrderCode = null;
    target.successServiceOrderType = null;
    target.successServiceEd = null;
    target.successServiceBtn = null;
    target.successOrderRlv = null;
  }
}
