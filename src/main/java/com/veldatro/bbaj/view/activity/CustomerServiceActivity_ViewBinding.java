/*
 * Finds the customer-service screen's title bar, two image views and three text views by id in a
 * view tree and assigns them to the activity's fields. Construction fails if any view is missing
 * or has the wrong type. unbind drops the reference to the activity and nulls every field, and it
 * can succeed only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // Defaults the search root to the window's decor view, which holds the layout set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target, View source) {
    this.target = target;

    target.customerServiceTitleBar = Utils.findRequiredViewAsType(source, R.id.customerServiceTitleBar, "field 'customerServiceTitleBar'", TitleBar.class);
    target.lianXiKeFu = Utils.findRequiredViewAsType(source, R.id.lianXiKeFu, "field 'lianXiKeFu'", ImageView.class);
    target.zaiXianKeFu = Utils.findRequiredViewAsType(source, R.id.zaiXianKeFu, "field 'zaiXianKeFu'", ImageView.class);
    target.customerBtnOne = Utils.findRequiredViewAsType(source, R.id.customerBtnOne, "field 'customerBtnOne'", TextView.class);
    target.customerBtnTwo = Utils.findRequiredViewAsType(source, R.id.customerBtnTwo, "field 'customerBtnTwo'", TextView.class);
    target.customerBtnThree = Utils.findRequiredViewAsType(source, R.id.customerBtnThree, "field 'customerBtnThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.customerServiceTitleBar = null;
    target.lianXiKeFu = null;
    target.zaiXianKeFu = null;
    target.customerBtnOne = null;
    target.customerBtnTwo = null;
    target.customerBtnThree = null;
  }
}
