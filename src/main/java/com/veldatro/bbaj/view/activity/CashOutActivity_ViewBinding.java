/*
 * Connects CashOutActivity's six annotated view fields to views found by id and clears them again.
 * The one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class CashOutActivity_ViewBinding implements Unbinder {
  private CashOutActivity target;

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and have the named type; if it does not, the quoted
    // field description goes into the error.
    target.cashOutTitleBar = Utils.findRequiredViewAsType(source, R.id.cashOutTitleBar, "field 'cashOutTitleBar'", TitleBar.class);
    target.cashOutBtn = Utils.findRequiredViewAsType(source, R.id.cashOutBtn, "field 'cashOutBtn'", ImageView.class);
    target.cashOutPriceEd = Utils.findRequiredViewAsType(source, R.id.cashOutPriceEd, "field 'cashOutPriceEd'", EditText.class);
    target.itCashOutManay = Utils.findRequiredViewAsType(source, R.id.itCashOutManay, "field 'itCashOutManay'", TextView.class);
    target.cashOutZFBUserPhone = Utils.findRequiredViewAsType(source, R.id.cashOutZFBUserPhone, "field 'cashOutZFBUserPhone'", TextView.class);
    target.cashOutAllPrice = Utils.findRequiredViewAsType(source, R.id.cashOutAllPrice, "field 'cashOutAllPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds the views.
    target.cashOutTitleBar = null;
    target.cashOutBtn = null;
    target.cashOutPriceEd = null;
    target.itCashOutManay = null;
    target.cashOutZFBUserPhone = null;
    target.cashOutAllPrice = null;
  }
}
