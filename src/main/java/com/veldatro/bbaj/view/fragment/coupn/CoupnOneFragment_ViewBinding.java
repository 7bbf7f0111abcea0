/*
 * Connects the two @BindView fields of CoupnOneFragment to views in its inflated layout, and nulls
 * them again on unbind.
 */
package com.veldatro.bbaj.view.fragment.coupn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class CoupnOneFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; unbind sets it to null so that a second call can be
   * detected.
   */
  private CoupnOneFragment target;

  @UiThread
  public CoupnOneFragment_ViewBinding(CoupnOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so the
    // layout must contain both views.
    target.coupnOneRlv = Utils.findRequiredViewAsType(source, R.id.coupnOneRlv, "field 'coupnOneRlv'", RecyclerView.class);
    target.coupnOneText = Utils.findRequiredViewAsType(source, R.id.coupnOneText, "field 'coupnOneText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupnOneFragment target = this.target;
    // A second unbind fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupnOneRlv = null;
    target.coupnOneText = null;
  }
}
