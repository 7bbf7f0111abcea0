/*
 * Attaches the title bar and price views of ShoppingDetailActivity to its annotated fields and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root. findRequiredViewAsType throws, naming the field, if an id is missing or holds a
 * view of the wrong type.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ShoppingDetailActivity_ViewBinding implements Unbinder {
  private ShoppingDetailActivity target;

  @UiThread
  public ShoppingDetailActivity_ViewBinding(ShoppingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingDetailActivity_ViewBinding(ShoppingDetailActivity target, View source) {
    this.target = target;

    target.shoppingDetailTiterBar = Utils.findRequiredViewAsType(source, R.id.shoppingDetailTiterBar, "field 'shoppingDetailTiterBar'", TitleBar.class);
    target.shoppingDetailPrice = Utils.findRequiredViewAsType(source, R.id.shoppingDetailPrice, "field 'shoppingDetailPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of silently passing.
    this.target = null;

    target.shoppingDetailTiterBar = null;
    target.shoppingDetailPrice = null;
  }
}
