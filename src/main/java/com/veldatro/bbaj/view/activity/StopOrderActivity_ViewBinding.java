/*
 * Binds StopOrderActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches from the activity window's decor view and hands off to the
 * two-argument one. That constructor looks up each id with findRequiredViewAsType, which also
 * checks the view's type. unbind may run only once: it drops the target reference first and then
 * nulls every bound field.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class StopOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private StopOrderActivity target;

  @UiThread
  public StopOrderActivity_ViewBinding(StopOrderActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopOrderActivity_ViewBinding(StopOrderActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is absent or the view
    // has another type.
    target.stopServiceName = Utils.findRequiredViewAsType(source, R.id.stopServiceName, "field 'stopServiceName'", TextView.class);
    target.stopServicePhone = Utils.findRequiredViewAsType(source, R.id.stopServicePhone, "field 'stopServicePhone'", TextView.class);
    target.stopServiceAddress = Utils.findRequiredViewAsType(source, R.id.stopServiceAddress, "field 'stopServiceAddress'", TextView.class);
    target.stopServiceOrderCode = Utils.findRequiredViewAsType(source, R.id.stopServiceOrderCode, "field 'stopServiceOrderCode'", TextView.class);
    target.stopServiceOrderType = Utils.findRequiredViewAsType(source, R.id.stopServiceOrderType, "field 'stopServiceOrderType'", TextView.class);
    target.stopServiceEd = Utils.findRequiredViewAsType(source, R.id.stopServiceEd, "field 'stopServiceEd'", TextView.class);
    target.stopServiceBtn = Utils.findRequiredViewAsType(source, R.id.stopServiceBtn, "field 'stopServiceBtn'", ImageView.class);
    target.stopOrderRlv = Utils.findRequiredViewAsType(source, R.id.stopOrderRlv, "field 'stopOrderRlv'", RecyclerView.class);
    target.stopServiceXzOne = Utils.findRequiredViewAsType(source, R.id.stopServiceXzOne, "field 'stopServiceXzOne'", CheckBox.class);
    target.stopServiceXzOneText = Utils.findRequiredViewAsType(source, R.id.stopServiceXzOneText, "field 'stopServiceXzOneText'", TextView.class);
    target.stopServiceXzTwo = Utils.findRequiredViewAsType(source, R.id.stopServiceXzTwo, "field 'stopServiceXzTwo'", CheckBox.class);
    target.stopServiceXzTwoText = Utils.findRequiredViewAsType(source, R.id.stopServiceXzTwoText, "field 'stopServiceXzTwoText'", TextView.class);
    target.stopServiceTitleBar = Utils.findRequiredViewAsType(source, R.id.stopServiceTitleBar, "field 'stopServiceTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopOrderActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer references the views after unbinding.
    target.stopServiceName = null;
    target.stopServicePhone = null;
    target.stopServiceAddress = null;
    target.stopServiceOrderCode = null;
    target.stopServiceOrderType = null;
    target.stopServiceEd = null;
    target.stopServiceBtn = null;
    target.stopOrderRlv = null;
    target.stopServiceXzOne = null;
    target.stopServiceXzOneText = null;
    target.stopServiceXzTwo = null;
    target.stopServiceXzTwoText = null;
    target.stopServiceTitleBar = null;
  }
}
