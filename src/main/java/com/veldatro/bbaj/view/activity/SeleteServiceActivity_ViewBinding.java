/*
 * Binds the RecyclerView and TitleBar of SeleteServiceActivity by looking each one up by id under
 * a root view and storing it in the matching activity field; unbind later sets those fields back
 * to null.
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

public class SeleteServiceActivity_ViewBinding implements Unbinder {
  private SeleteServiceActivity target;

  @UiThread
  public SeleteServiceActivity_ViewBinding(SeleteServiceActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeleteServiceActivity_ViewBinding(SeleteServiceActivity target, View source) {
    this.target = target;

    target.seleteServiceRlv = Utils.findRequiredViewAsType(source, R.id.seleteServiceRlv, "field 'seleteServiceRlv'", RecyclerView.class);
    target.seleteServiceTitle = Utils.findRequiredViewAsType(source, R.id.seleteServiceTitle, "field 'seleteServiceTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeleteServiceActivity target = this.target;
    // Only the first unbind call gets past this check, because it sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seleteServiceRlv = null;
    target.seleteServiceTitle = null;
  }
}
