/*
 * Connects CoupnThreeFragment's coupnThreeRlv and coupnThreeText fields to views in the given
 * layout root, and clears them on unbind.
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

public class CoupnThreeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; nulled by unbind so that a repeated unbind can be recognised.
   */
  private CoupnThreeFragment target;

  @UiThread
  public CoupnThreeFragment_ViewBinding(CoupnThreeFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view cannot be cast, so both views must exist
    // in coupn_three_fragment.
    target.coupnThreeRlv = Utils.findRequiredViewAsType(source, R.id.coupnThreeRlv, "field 'coupnThreeRlv'", RecyclerView.class);
    target.coupnThreeText = Utils.findRequiredViewAsType(source, R.id.coupnThreeText, "field 'coupnThreeText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupnThreeFragment target = this.target;
    // Guards against unbinding twice by throwing instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupnThreeRlv = null;
    target.coupnThreeText = null;
  }
}
