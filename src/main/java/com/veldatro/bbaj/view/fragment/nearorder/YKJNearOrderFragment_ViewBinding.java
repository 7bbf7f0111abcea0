/*
 * Butter Knife view binding: the constructor finds the fragment's four required views in the
 * inflated layout by id and assigns them to its fields, and unbind clears them again.
 */
package com.veldatro.bbaj.view.fragment.nearorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class YKJNearOrderFragment_ViewBinding implements Unbinder {
    private YKJNearOrderFragment target;

    @UiThread
    public YKJNearOrderFragment_ViewBinding(YKJNearOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or the view has another type; the
        // quoted field name is used in that error.
        target.ykjNearOrderRlv = Utils.findRequiredViewAsType(source, R.id.ykjNearOrderRlv, "field 'ykjNearOrderRlv'", RecyclerView.class);
        target.ykjNearOrderLayout = Utils.findRequiredViewAsType(source, R.id.ykjNearOrderLayout, "field 'ykjNearOrderLayout'", RelativeLayout.class);
        target.ykjNearOrderNWLayout = Utils.findRequiredViewAsType(source, R.id.ykjNearOrderNWLayout, "field 'ykjNearOrderNWLayout'", RelativeLayout.class);
        target.ykjNearOrderSRL = Utils.findRequiredViewAsType(source, R.id.ykjNearOrderSRL, "field 'ykjNearOrderSRL'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YKJNearOrderFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ykjNearOrderRlv = null;
        target.ykjNearOrderLayout = null;
        target.ykjNearOrderNWLayout = null;
        target.ykjNearOrderSRL = null;
    }
}
