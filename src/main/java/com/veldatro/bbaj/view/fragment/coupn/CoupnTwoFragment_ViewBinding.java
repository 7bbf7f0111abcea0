/*
 * Connects the two annotated fields of CoupnTwoFragment to views in the inflated layout, and nulls
 * them on unbind.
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

public class CoupnTwoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; unbind resets this to null so that calling it again is detectable.
   */
  private CoupnTwoFragment target;

  @UiThread
  public CoupnTwoFragment_ViewBinding(CoupnTwoFragment target, View source) {
    this.target = target;

    // Throws if coupn_two_fragment lacks the id or the view has a different type, so both views
    // must be present.
    target.coupnTwoRlv = Utils.findRequiredViewAsType(source, R.id.coupnTwoRlv, "field 'coupnTwoRlv'", RecyclerView.class);
    target.coupnTwoText = Utils.findRequiredViewAsType(source, R.id.coupnTwoText, "field 'coupnTwoText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoupnTwoFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupnTwoRlv = null;
    target.coupnTwoText = null;
  }
}
