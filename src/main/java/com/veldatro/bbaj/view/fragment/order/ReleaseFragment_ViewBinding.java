/*
 * Ties ReleaseFragment's tab strip and pager fields to views in the inflated layout when
 * constructed, and sets them back to null in unbind, so the fragment must not use them after
 * unbinding.
 */
package com.veldatro.bbaj.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.views.ViewPagerNo;

/**
 * Binds the tabs and the pager of ReleaseFragment. A missing view throws; unbind clears them and
 * throws if called twice.
 */
public class ReleaseFragment_ViewBinding implements Unbinder {
  private ReleaseFragment target;

  @UiThread
  public ReleaseFragment_ViewBinding(ReleaseFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and cast to the field's type.
    target.releaseTab = Utils.findRequiredViewAsType(source, R.id.releaseTab, "field 'releaseTab'", TabLayout.class);
    target.releaseVp = Utils.findRequiredViewAsType(source, R.id.releaseVp, "field 'releaseVp'", ViewPagerNo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind fails on the check above instead of nulling
    // the fields again.
    this.target = null;

    target.releaseTab = null;
    target.releaseVp = null;
  }
}
