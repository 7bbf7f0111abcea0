/*
 * Binds the fragment's three annotated view fields to views in its inflated layout, and clears
 * them on unbind. The constructor runs on the UI thread with the root view, before the fragment's
 * lifecycle methods use these fields.
 */
package com.veldatro.bbaj.view.fragment.commentary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class RightCommentaryFragment_ViewBinding implements Unbinder {
    private RightCommentaryFragment target;

    @UiThread
    public RightCommentaryFragment_ViewBinding(RightCommentaryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so a renamed
        // or retyped view in the layout fails here at bind time.
        target.rightCommentRlv = Utils.findRequiredViewAsType(source, R.id.rightCommentRlv, "field 'rightCommentRlv'", RecyclerView.class);
        target.isServiceText = Utils.findRequiredViewAsType(source, R.id.isServiceText, "field 'isServiceText'", TextView.class);
        target.nullAppraisalsRight = Utils.findRequiredViewAsType(source, R.id.nullAppraisalsRight, "field 'nullAppraisalsRight'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RightCommentaryFragment target = this.target;
        // Only one unbind is allowed, because the first one sets target to null and a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightCommentRlv = null;
        target.isServiceText = null;
        target.nullAppraisalsRight = null;
    }
}
