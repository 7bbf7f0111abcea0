/*
 * Binds UseCoupnActivity's title bar and RecyclerView fields from its layout and nulls them on
 * unbind. Either constructor fills both fields at once, and a missing or wrongly typed view makes
 * binding fail immediately.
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

public class UseCoupnActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private UseCoupnActivity target;

  @UiThread
  public UseCoupnActivity_ViewBinding(UseCoupnActivity target) {
    // Uses the window's decor view as the root when no explicit view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCoupnActivity_ViewBinding(UseCoupnActivity target, View source) {
    this.target = target;

    target.useCoupnTitleBar = Utils.findRequiredViewAsType(source, R.id.useCoupnTitleBar, "field 'useCoupnTitleBar'", TitleBar.class);
    target.useCoupnRlv = Utils.findRequiredViewAsType(source, R.id.useCoupnRlv, "field 'useCoupnRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCoupnActivity target = this.target;
    // Throws on a second call rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.useCoupnTitleBar = null;
    target.useCoupnRlv = null;
  }
}
