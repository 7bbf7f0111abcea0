/*
 * Binds the four annotated view fields of ReceivedRFragment to views found by id under a root
 * view, and clears them again on unbind.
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

public class ReceivedRFragment_ViewBinding implements Unbinder {
    private ReceivedRFragment target;

    /**
     * Each lookup throws if the id is absent or the view has another type, so the layout must
     * contain all four views.
     */
    @UiThread
    public ReceivedRFragment_ViewBinding(ReceivedRFragment target, View source) {
        this.target = target;

        target.receivedRRlv = Utils.findRequiredViewAsType(source, R.id.receivedRRlv, "field 'receivedRRlv'", RecyclerView.class);
        target.receivedRLayout = Utils.findRequiredViewAsType(source, R.id.receivedRLayout, "field 'receivedRLayout'", RelativeLayout.class);
        target.receivedNetWorkRLayout = Utils.findRequiredViewAsType(source, R.id.receivedNetWorkRLayout, "field 'receivedNetWorkRLayout'", RelativeLayout.class);
        target.receivedRSRL = Utils.findRequiredViewAsType(source, R.id.receivedRSRL, "field 'receivedRSRL'", SmartRefreshLayout.class);
    }

    /**
     * Clears the stored target first, so a second unbind throws IllegalStateException, then sets
     * the fragment's bound view fields to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReceivedRFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.receivedRRlv = null;
        target.receivedRLayout = null;
        target.receivedNetWorkRLayout = null;
        target.receivedRSRL = null;
    }
}
