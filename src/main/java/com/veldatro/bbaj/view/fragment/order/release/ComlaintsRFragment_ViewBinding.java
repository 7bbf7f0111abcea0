/*
 * Attaches the four views from the fragment's layout to the fragment's fields when constructed,
 * and clears them again in unbind.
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

public class ComlaintsRFragment_ViewBinding implements Unbinder {
    private ComlaintsRFragment target;

    @UiThread
    public ComlaintsRFragment_ViewBinding(ComlaintsRFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or the view has the wrong type.
        // The quoted field name is used only in that error message.
        target.comlaintsRRlv = Utils.findRequiredViewAsType(source, R.id.comlaintsRRlv, "field 'comlaintsRRlv'", RecyclerView.class);
        target.comlaintsRLayout = Utils.findRequiredViewAsType(source, R.id.comlaintsRLayout, "field 'comlaintsRLayout'", RelativeLayout.class);
        target.comlaintsNetWorkRLayout = Utils.findRequiredViewAsType(source, R.id.comlaintsNetWorkRLayout, "field 'comlaintsNetWorkRLayout'", RelativeLayout.class);
        target.comlaintsRSRL = Utils.findRequiredViewAsType(source, R.id.comlaintsRSRL, "field 'comlaintsRSRL'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComlaintsRFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.comlaintsRRlv = null;
        target.comlaintsRLayout = null;
        target.comlaintsNetWorkRLayout = null;
        target.comlaintsRSRL = null;
    }
}
