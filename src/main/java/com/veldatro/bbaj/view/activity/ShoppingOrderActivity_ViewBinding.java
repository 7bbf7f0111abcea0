/*
 * Attaches the TabLayout and pager of ShoppingOrderActivity to their annotated fields and clears
 * them on unbind. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType throws with the field name if an id is missing or holds another view
 * type.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.views.ViewPagerNo;

public class ShoppingOrderActivity_ViewBinding implements Unbinder {
  private ShoppingOrderActivity target;

  @UiThread
  public ShoppingOrderActivity_ViewBinding(ShoppingOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingOrderActivity_ViewBinding(ShoppingOrderActivity target, View source) {
    this.target = target;

    target.soTab = Utils.findRequiredViewAsType(source, R.id.soTab, "field 'soTab'", TabLayout.class);
    target.soVp = Utils.findRequiredViewAsType(source, R.id.soVp, "field 'soVp'", ViewPagerNo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so any later unbind hits the exception above.
    this.target = null;

    target.soTab = null;
    target.soVp = null;
  }
}
