/*
 * Looks up the fragment's three views by id in the given root view and assigns them to its fields,
 * then sets those fields back to null in unbind.
 */
package com.veldatro.bbaj.view.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.views.ViewPagerNo;

public class TaskOverFragment_ViewBinding implements Unbinder {
  private TaskOverFragment target;

  @UiThread
  public TaskOverFragment_ViewBinding(TaskOverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name appears in that error.
    target.taskoverTab = Utils.findRequiredViewAsType(source, R.id.taskoverTab, "field 'taskoverTab'", TabLayout.class);
    target.taskoverVp = Utils.findRequiredViewAsType(source, R.id.taskoverVp, "field 'taskoverVp'", ViewPagerNo.class);
    target.startServiceRegister = Utils.findRequiredViewAsType(source, R.id.startServiceRegister, "field 'startServiceRegister'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOverFragment target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskoverTab = null;
    target.taskoverVp = null;
    target.startServiceRegister = null;
  }
}
