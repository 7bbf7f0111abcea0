/*
 * Binds the activity's RecyclerView and TitleBar fields by id from a view tree, which defaults to
 * the window's decor view, and clears them on unbind. findRequiredViewAsType fails with the
 * field's name when a view is missing or has another type.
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

public class SkillMangerActivity_ViewBinding implements Unbinder {
  private SkillMangerActivity target;

  @UiThread
  public SkillMangerActivity_ViewBinding(SkillMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillMangerActivity_ViewBinding(SkillMangerActivity target, View source) {
    this.target = target;

    target.mySkillRlv = Utils.findRequiredViewAsType(source, R.id.mySkillRlv, "field 'mySkillRlv'", RecyclerView.class);
    target.skillMangerTitleBar = Utils.findRequiredViewAsType(source, R.id.skillMangerTitleBar, "field 'skillMangerTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillMangerActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mySkillRlv = null;
    target.skillMangerTitleBar = null;
  }
}
