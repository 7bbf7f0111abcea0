/*
 * Binds the fragment's two annotated view fields to views in its inflated layout, and clears them
 * on unbind. The constructor runs on the UI thread with the root view, before the fragment uses
 * either field.
 */
package com.veldatro.bbaj.view.fragment.commentary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class LeftCommentaryFragment_ViewBinding implements Unbinder {
    private LeftCommentaryFragment target;

    @UiThread
    public LeftCommentaryFragment_ViewBinding(LeftCommentaryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected type.
        target.leftCommentRlv = Utils.findRequiredViewAsType(source, R.id.leftCommentRlv, "field 'leftCommentRlv'", RecyclerView.class);
        target.nullAppraisalsLeft = Utils.findRequiredViewAsType(source, R.id.nullAppraisalsLeft, "field 'nullAppraisalsLeft'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeftCommentaryFragment target = this.target;
        // Only one unbind is allowed, because the first one sets target to null and a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftCommentRlv = null;
        target.nullAppraisalsLeft = null;
    }
}
