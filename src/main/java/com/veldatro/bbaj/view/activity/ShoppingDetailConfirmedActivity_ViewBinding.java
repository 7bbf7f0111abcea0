/*
 * Attaches the title bar of ShoppingDetailConfirmedActivity to its field and clears it on unbind,
 * so the activity no longer holds the view. The one-argument constructor searches from the
 * window's decor view. A missing or mistyped id makes findRequiredViewAsType throw with the field
 * name in the message.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ShoppingDetailConfirmedActivity_ViewBinding implements Unbinder {
  private ShoppingDetailConfirmedActivity target;

  @UiThread
  public ShoppingDetailConfirmedActivity_ViewBinding(ShoppingDetailConfirmedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingDetailConfirmedActivity_ViewBinding(ShoppingDetailConfirmedActivity target,
      View source) {
    this.target = target;

    target.shoppingDetailConfirmedTitleBar = Utils.findRequiredViewAsType(source, R.id.shoppingDetailConfirmedTitleBar, "field 'shoppingDetailConfirmedTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingDetailConfirmedActivity target = this.target;
    // Unbind works once: target is nulled below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingDetailConfirmedTitleBar = null;
  }
}
