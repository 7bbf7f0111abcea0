/*
 * Connects the four views that ServiceFenLeiActivity reads by finding each one by id under a root
 * view and checking its type. The one-argument constructor uses the window's decor view as that
 * root. unbind nulls the target and its view fields.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ServiceFenLeiActivity_ViewBinding implements Unbinder {
  private ServiceFenLeiActivity target;

  @UiThread
  public ServiceFenLeiActivity_ViewBinding(ServiceFenLeiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceFenLeiActivity_ViewBinding(ServiceFenLeiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTtileBar, "field 'mTitleBar'", TitleBar.class);
    target.serviceFenLeiLeftRlv = Utils.findRequiredViewAsType(source, R.id.serviceFenLeiLeftRlv, "field 'serviceFenLeiLeftRlv'", RecyclerView.class);
    target.serviceFenLeiRightTitle = Utils.findRequiredViewAsType(source, R.id.serviceFenLeiRightTitle, "field 'serviceFenLeiRightTitle'", TextView.class);
    target.serviceFenLeiRightRlv = Utils.findRequiredViewAsType(source, R.id.serviceFenLeiRightRlv, "field 'serviceFenLeiRightRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFenLeiActivity target = this.target;
    // unbind works only once: the target is cleared right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.serviceFenLeiLeftRlv = null;
    target.serviceFenLeiRightTitle = null;
    target.serviceFenLeiRightRlv = null;
  }
}
