/*
 * Connects OrderFragment's four annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind, once per binding.
 */
package com.veldatro.bbaj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes ButterKnife throw here with the field
    // named in the message.
    target.orderTab = Utils.findRequiredViewAsType(source, R.id.orderTab, "field 'orderTab'", TabLayout.class);
    target.orderFL = Utils.findRequiredViewAsType(source, R.id.orderFL, "field 'orderFL'", FrameLayout.class);
    target.orderStartLogin = Utils.findRequiredViewAsType(source, R.id.orderStartLogin, "field 'orderStartLogin'", TextView.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.orderLayout, "field 'orderLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // The target is cleared before the fields are nulled, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTab = null;
    target.orderFL = null;
    target.orderStartLogin = null;
    target.orderLayout = null;
  }
}
