/*
 * Looks up the bank card screen's title bar and recycler view in a view tree and stores them in
 * the activity's fields, then clears those fields on unbind. The one-argument constructor searches
 * the activity's whole window decor view. unbind works once only: it nulls target first, so a
 * second call throws.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  private MyBankCardActivity target;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
    this.target = target;

    // Each lookup is required, so if a layout lacks the id, or the view has another type, binding
    // fails instead of leaving the field null.
    target.bankCardTitleBar = Utils.findRequiredViewAsType(source, R.id.bankCardTitleBar, "field 'bankCardTitleBar'", TitleBar.class);
    target.bankCardRlv = Utils.findRequiredViewAsType(source, R.id.bankCardRlv, "field 'bankCardRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCardTitleBar = null;
    target.bankCardRlv = null;
  }
}
