/*
 * Binds the views of ServerActivity by id under a root view and writes them into its fields. These
 * are three layout containers, two LinearLayouts and a RelativeLayout, plus the TitleBar. unbind
 * clears the same fields, so the activity must not touch them after that call.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ServerActivity_ViewBinding implements Unbinder {
  private ServerActivity target;

  @UiThread
  public ServerActivity_ViewBinding(ServerActivity target) {
    // The window's decor view is the lookup root, so this constructor must run after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerActivity_ViewBinding(ServerActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class throws here
    // instead of leaving the field null.
    target.renzhengOne = Utils.findRequiredViewAsType(source, R.id.renzhengOne, "field 'renzhengOne'", LinearLayout.class);
    target.renzhengTwo = Utils.findRequiredViewAsType(source, R.id.renzhengTwo, "field 'renzhengTwo'", RelativeLayout.class);
    target.renzhengThree = Utils.findRequiredViewAsType(source, R.id.renzhengThree, "field 'renzhengThree'", LinearLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.renzhengOne = null;
    target.renzhengTwo = null;
    target.renzhengThree = null;
    target.mTitleBar = null;
  }
}
