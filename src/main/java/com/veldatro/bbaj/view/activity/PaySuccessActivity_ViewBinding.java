/*
 * Binds the three views of the payment-success screen into PaySuccessActivity's fields and clears
 * them on unbind. Lookups throw on a missing id or a wrong type, and a second unbind throws
 * because target is already null.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // The id mPaySuccessTitleBar differs from the field name mTitleBar; only the id has to match
    // the layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mPaySuccessTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.backHome = Utils.findRequiredViewAsType(source, R.id.backHome, "field 'backHome'", ImageView.class);
    target.backOrder = Utils.findRequiredViewAsType(source, R.id.backOrder, "field 'backOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.backHome = null;
    target.backOrder = null;
  }
}
