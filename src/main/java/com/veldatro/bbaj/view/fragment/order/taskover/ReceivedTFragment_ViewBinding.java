/*
 * Wires the four view fields of ReceivedTFragment to the views with matching ids under a given
 * root, and later clears them. Binding has to happen before the fragment uses those fields, and
 * unbind may run only once: a second call throws IllegalStateException.
 */
package com.veldatro.bbaj.view.fragment.order.taskover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class ReceivedTFragment_ViewBinding implements Unbinder {
  private ReceivedTFragment target;

  @UiThread
  public ReceivedTFragment_ViewBinding(ReceivedTFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, naming the
    // quoted field in its message.
    target.receivedTRlv = Utils.findRequiredViewAsType(source, R.id.receivedTRlv, "field 'receivedTRlv'", RecyclerView.class);
    target.receivedTLayout = Utils.findRequiredViewAsType(source, R.id.receivedTLayout, "field 'receivedTLayout'", RelativeLayout.class);
    target.receivedNetWorkTLayout = Utils.findRequiredViewAsType(source, R.id.receivedNetWorkTLayout, "field 'receivedNetWorkTLayout'", RelativeLayout.class);
    target.receivedTSRL = Utils.findRequiredViewAsType(source, R.id.receivedTSRL, "field 'receivedTSRL'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceivedTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the check above.
    this.target = null;

    target.receivedTRlv = null;
    target.receivedTLayout = null;
    target.receivedNetWorkTLayout = null;
    target.receivedTSRL = null;
  }
}
