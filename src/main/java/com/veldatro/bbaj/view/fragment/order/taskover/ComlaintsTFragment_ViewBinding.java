/*
 * Butter Knife binding for ComlaintsTFragment. The constructor finds the four annotated views in
 * source by id and assigns them, and unbind sets them back to null. A missing id, or a view of the
 * wrong type, makes findRequiredViewAsType throw an error naming the field.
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

public class ComlaintsTFragment_ViewBinding implements Unbinder {
    private ComlaintsTFragment target;

    @UiThread
    public ComlaintsTFragment_ViewBinding(ComlaintsTFragment target, View source) {
        this.target = target;

        target.comlaintsTRlv = Utils.findRequiredViewAsType(source, R.id.comlaintsTRlv, "field 'comlaintsTRlv'", RecyclerView.class);
        target.comlaintsTLayout = Utils.findRequiredViewAsType(source, R.id.comlaintsTLayout, "field 'comlaintsTLayout'", RelativeLayout.class);
        target.comlaintsNetWorkTLayout = Utils.findRequiredViewAsType(source, R.id.comlaintsNetWorkTLayout, "field 'comlaintsNetWorkTLayout'", RelativeLayout.class);
        target.comlaintsTSRL = Utils.findRequiredViewAsType(source, R.id.comlaintsTSRL, "field 'comlaintsTSRL'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ComlaintsTFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comlaintsTRlv = null;
        target.comlaintsTLayout = null;
        target.comlaintsNetWorkTLayout = null;
        target.comlaintsTSRL = null;
    }
}
