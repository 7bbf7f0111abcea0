/*
 * Looks up the three views of the add-skill screen by id, checks that each has the expected type,
 * and stores them in the activity's fields. Unbind later clears those fields. The one-argument
 * constructor searches from the window's decor view, so the activity's layout must already be set,
 * or the required lookups throw.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class AddSkillMangerActivity_ViewBinding implements Unbinder {
  private AddSkillMangerActivity target;

  @UiThread
  public AddSkillMangerActivity_ViewBinding(AddSkillMangerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSkillMangerActivity_ViewBinding(AddSkillMangerActivity target, View source) {
    this.target = target;

    target.addSkillTitleBar = Utils.findRequiredViewAsType(source, R.id.addSkillTitleBar, "field 'addSkillTitleBar'", TitleBar.class);
    target.addSkillRlv = Utils.findRequiredViewAsType(source, R.id.addSkillRlv, "field 'addSkillRlv'", RecyclerView.class);
    target.addSkillSava = Utils.findRequiredViewAsType(source, R.id.addSkillSava, "field 'addSkillSava'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSkillMangerActivity target = this.target;
    // Clearing twice is an error: after the first unbind, target is null and any later call throws
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addSkillTitleBar = null;
    target.addSkillRlv = null;
    target.addSkillSava = null;
  }
}
