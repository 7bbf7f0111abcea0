/*
 * Binds YHQActivity's title bar field to the yHQTitleBar view, casting it to TitleBar, and nulls
 * it again on unbind().
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class YHQActivity_ViewBinding implements Unbinder {
  private YHQActivity target;

  @UiThread
  public YHQActivity_ViewBinding(YHQActivity target) {
    // The decor view serves as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YHQActivity_ViewBinding(YHQActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw.
    target.yHQTitleBar = Utils.findRequiredViewAsType(source, R.id.yHQTitleBar, "field 'yHQTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YHQActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yHQTitleBar = null;
  }
}
