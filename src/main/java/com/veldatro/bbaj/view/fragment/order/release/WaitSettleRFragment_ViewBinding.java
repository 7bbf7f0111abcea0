/*
 * Connects the four @BindView fields of WaitSettleRFragment to the views in the given source view
 * when constructed, and sets them back to null on unbind.
 */
package com.veldatro.bbaj.view.fragment.order.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class WaitSettleRFragment_ViewBinding implements Unbinder {
  private WaitSettleRFragment target;

  @UiThread
  public WaitSettleRFragment_ViewBinding(WaitSettleRFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts the view to the field's type;
    // the quoted field name appears in the error if the view is missing.
    target.waitSettleRRlv = Utils.findRequiredViewAsType(source, R.id.waitSettleRRlv, "field 'waitSettleRRlv'", RecyclerView.class);
    target.waitSettleRLayout = Utils.findRequiredViewAsType(source, R.id.waitSettleRLayout, "field 'waitSettleRLayout'", RelativeLayout.class);
    target.waitSettleNetWorkRLayout = Utils.findRequiredViewAsType(source, R.id.waitSettleNetWorkRLayout, "field 'waitSettleNetWorkRLayout'", RelativeLayout.class);
    target.waitSettleRSRL = Utils.findRequiredViewAsType(source, R.id.waitSettleRSRL, "field 'waitSettleRSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitSettleRFragment target = this.target;
    // A second unbind throws because the first one already cleared target. Nulling the fields
    // drops the fragment's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waitSettleRRlv = null;
    target.waitSettleRLayout = null;
    target.waitSettleNetWorkRLayout = null;
    target.waitSettleRSRL = null;
  }
}
