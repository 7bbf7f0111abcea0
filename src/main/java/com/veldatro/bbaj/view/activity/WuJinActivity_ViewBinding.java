/*
 * Fills WuJinActivity's tab layout field from the allFenleiTabLayout id and clears it on unbind().
 * A second unbind() throws.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class WuJinActivity_ViewBinding implements Unbinder {
  private WuJinActivity target;

  @UiThread
  public WuJinActivity_ViewBinding(WuJinActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuJinActivity_ViewBinding(WuJinActivity target, View source) {
    this.target = target;

    // Throws with the field name if the id is missing or is not a TabLayout.
    target.alltablayout = Utils.findRequiredViewAsType(source, R.id.allFenleiTabLayout, "field 'alltablayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuJinActivity target = this.target;
    // target is cleared first, so repeated unbinding is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alltablayout = null;
  }
}
