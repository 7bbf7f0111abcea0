/*
 * Connects ActionServiceActivity's annotated view fields to the views in its layout. The
 * constructor looks up each required view by id under a root view and assigns it to the matching
 * field of the activity. unbind later nulls those same fields.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ActionServiceActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound and is set to null by unbind, which is how a second unbind is
     * detected.
     */
    private ActionServiceActivity target;

    @UiThread
    public ActionServiceActivity_ViewBinding(ActionServiceActivity target) {
        // By default the activity window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActionServiceActivity_ViewBinding(ActionServiceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // string names the field in that error.
        target.actionServiceName = Utils.findRequiredViewAsType(source, R.id.actionServiceName, "field 'actionServiceName'", TextView.class);
        target.actionServicePhone = Utils.findRequiredViewAsType(source, R.id.actionServicePhone, "field 'actionServicePhone'", TextView.class);
        target.actionServiceAddress = Utils.findRequiredViewAsType(source, R.id.actionServiceAddress, "field 'actionServiceAddress'", TextView.class);
        target.actionServiceOrderCode = Utils.findRequiredViewAsType(source, R.id.actionServiceOrderCode, "field 'actionServiceOrderCode'", TextView.class);
        target.actionServiceOrderType = Utils.findRequiredViewAsType(source, R.id.actionServiceOrderType, "field 'actionServiceOrderType'", TextView.class);
        target.actionServiceRlv = Utils.findRequiredViewAsType(source, R.id.actionServiceRlv, "field 'actionServiceRlv'", RecyclerView.class);
        target.actionServiceBtn = Utils.findRequiredViewAsType(source, R.id.actionServiceBtn, "field 'actionServiceBtn'", ImageView.class);
        target.actionServiceTitleBar = Utils.findRequiredViewAsType(source, R.id.actionServiceTitleBar, "field 'actionServiceTitleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionServiceActivity target = this.target;
        // Calling unbind a second time throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.actionServiceName = null;
        target.actionServicePhone = null;
        target.actionServiceAddress = null;
        target.actionServiceOrderCode = null;
        target.actionServiceOrderType = null;
        target.actionServiceRlv = null;
        target.actionServiceBtn = null;
        target.actionServiceTitleBar = null;
    }
}
