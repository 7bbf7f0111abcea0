/*
 * Binds CashOutSuccessActivity's eight annotated view fields by id against a source view, which by
 * default is the window's decor view. unbind resets them all to null, and the bindings can be
 * cleared only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class CashOutSuccessActivity_ViewBinding implements Unbinder {
  private CashOutSuccessActivity target;

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target) {
    // Delegates to the two-argument constructor with the decor view, so the views are searched for
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOutSuccessActivity_ViewBinding(CashOutSuccessActivity target, View source) {
    this.target = target;

    // Each field is found by id and cast to its declared type; the quoted field name identifies
    // the binding in the exception thrown when the view is missing or has another type.
    target.CashOutSuccessTitleBar = Utils.findRequiredViewAsType(source, R.id.CashOutSuccessTitleBar, "field 'CashOutSuccessTitleBar'", TitleBar.class);
    target.cashOutSuccessOne = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessOne, "field 'cashOutSuccessOne'", LinearLayout.class);
    target.cashOutSuccessTwo = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessTwo, "field 'cashOutSuccessTwo'", LinearLayout.class);
    target.cashOutSuccessTimeLayout = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessTimeLayout, "field 'cashOutSuccessTimeLayout'", RelativeLayout.class);
    target.cashOutSuccessPrice = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessPrice, "field 'cashOutSuccessPrice'", TextView.class);
    target.cashOutSuccessBankCardAndBackCardCode = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessBankCardAndBackCardCode, "field 'cashOutSuccessBankCardAndBackCardCode'", TextView.class);
    target.cashOutSuccessServerPrice = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessServerPrice, "field 'cashOutSuccessServerPrice'", TextView.class);
    target.cashOutSuccessTime = Utils.findRequiredViewAsType(source, R.id.cashOutSuccessTime, "field 'cashOutSuccessTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashOutSuccessActivity target = this.target;
    // target also serves as the bound flag: null means unbind already ran, and a repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references to its views after
    // unbinding.
    target.CashOutSuccessTitleBar = null;
    target.cashOutSuccessOne = null;
    target.cashOutSuccessTwo = null;
    target.cashOutSuccessTimeLayout = null;
    target.cashOutSuccessPrice = null;
    target.cashOutSuccessBankCardAndBackCardCode = null;
    target.cashOutSuccessServerPrice = null;
    target.cashOutSuccessTime = null;
  }
}
