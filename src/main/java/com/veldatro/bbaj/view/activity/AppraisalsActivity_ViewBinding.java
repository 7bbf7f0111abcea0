/*
 * Connects AppraisalsActivity's three view fields to views found by id under a source view, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup throws when its id is missing or the view has a different type, and the message names the
 * field. unbind works once per binding.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class AppraisalsActivity_ViewBinding implements Unbinder {
  private AppraisalsActivity target;

  @UiThread
  public AppraisalsActivity_ViewBinding(AppraisalsActivity target) {
    // The decor view is the search root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraisalsActivity_ViewBinding(AppraisalsActivity target, View source) {
    this.target = target;

    target.apprsisalsTitleBar = Utils.findRequiredViewAsType(source, R.id.apprsisalsTitleBar, "field 'apprsisalsTitleBar'", TitleBar.class);
    target.apprsisalsTab = Utils.findRequiredViewAsType(source, R.id.apprsisalsTab, "field 'apprsisalsTab'", TabLayout.class);
    target.apprsisalsVp = Utils.findRequiredViewAsType(source, R.id.apprsisalsVp, "field 'apprsisalsVp'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraisalsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.apprsisalsTitleBar = null;
    target.apprsisalsTab = null;
    target.apprsisalsVp = null;
  }
}
