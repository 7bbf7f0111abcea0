/*
 * Fills AllTFragment's four @BindView fields with views looked up by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class AllTFragment_ViewBinding implements Unbinder {
  private AllTFragment target;

  @UiThread
  public AllTFragment_ViewBinding(AllTFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, naming the field in the message.
    target.allTRlv = Utils.findRequiredViewAsType(source, R.id.allTRlv, "field 'allTRlv'", RecyclerView.class);
    target.allTLayout = Utils.findRequiredViewAsType(source, R.id.allTLayout, "field 'allTLayout'", LinearLayout.class);
    target.allTNWLayout = Utils.findRequiredViewAsType(source, R.id.allTNWLayout, "field 'allTNWLayout'", LinearLayout.class);
    target.allTSRL = Utils.findRequiredViewAsType(source, R.id.allTSRL, "field 'allTSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTFragment target = this.target;
    // unbind may run only once: the target reference is dropped before the fields are nulled, and
    // a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTRlv = null;
    target.allTLayout = null;
    target.allTNWLayout = null;
    target.allTSRL = null;
  }
}
