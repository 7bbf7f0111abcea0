/*
 * Finds the seven views of the service detail screen by id inside a root view, assigns them to
 * MasterDetailActivity's fields, and nulls them again on unbind. The one-argument constructor
 * searches the window's decor view, and a second unbind throws IllegalStateException.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class MasterDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and treats null as the already-unbound marker.
   */
  private MasterDetailActivity target;

  @UiThread
  public MasterDetailActivity_ViewBinding(MasterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterDetailActivity_ViewBinding(MasterDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes ButterKnife throw with the quoted field name in the
    // message, leaving the fields after it unassigned.
    target.serviceInfoIcon = Utils.findRequiredViewAsType(source, R.id.serviceInfoIcon, "field 'serviceInfoIcon'", ImageView.class);
    target.serviceInfoName = Utils.findRequiredViewAsType(source, R.id.serviceInfoName, "field 'serviceInfoName'", TextView.class);
    target.serviceInfoZJDS = Utils.findRequiredViewAsType(source, R.id.serviceInfoZJDS, "field 'serviceInfoZJDS'", TextView.class);
    target.serviceInfoWCL = Utils.findRequiredViewAsType(source, R.id.serviceInfoWCL, "field 'serviceInfoWCL'", TextView.class);
    target.serviceInfoMYZS = Utils.findRequiredViewAsType(source, R.id.serviceInfoMYZS, "field 'serviceInfoMYZS'", TextView.class);
    target.serviceInfoJNZS = Utils.findRequiredViewAsType(source, R.id.serviceInfoJNZS, "field 'serviceInfoJNZS'", TextView.class);
    target.serviceInfoRlv = Utils.findRequiredViewAsType(source, R.id.serviceInfoRlv, "field 'serviceInfoRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared first, so a repeated unbind fails fast.
    MasterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceInfoIcon = null;
    target.serviceInfoName = null;
    target.serviceInfoZJDS = null;
    target.serviceInfoWCL = null;
    target.serviceInfoMYZS = null;
    target.serviceInfoJNZS = null;
    target.serviceInfoRlv = null;
  }
}
