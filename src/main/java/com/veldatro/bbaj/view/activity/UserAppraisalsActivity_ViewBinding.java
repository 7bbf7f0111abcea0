/*
 * ButterKnife binding for UserAppraisalsActivity. The constructor looks up each bound view by id
 * under a root view and assigns it to the activity's field, and unbind clears those fields again.
 * findRequiredViewAsType throws when an id is missing or has the wrong type, and its message names
 * the field.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.kaelli.niceratingbar.NiceRatingBar;
import com.veldatro.bbaj.R;

public class UserAppraisalsActivity_ViewBinding implements Unbinder {
    private UserAppraisalsActivity target;

    @UiThread
    public UserAppraisalsActivity_ViewBinding(UserAppraisalsActivity target) {
        // Binds against the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAppraisalsActivity_ViewBinding(UserAppraisalsActivity target, View source) {
        this.target = target;

        // Each lookup uses the same id as the matching @BindView annotation; the quoted text only
        // names the field in error messages.
        target.skillRatingBar = Utils.findRequiredViewAsType(source, R.id.skillRatingBar, "field 'skillRatingBar'", NiceRatingBar.class);
        target.skillRatingBarText = Utils.findRequiredViewAsType(source, R.id.skillRatingBarText, "field 'skillRatingBarText'", TextView.class);
        target.serviceRatingBar = Utils.findRequiredViewAsType(source, R.id.serviceRatingBar, "field 'serviceRatingBar'", NiceRatingBar.class);
        target.serviceRatingBarText = Utils.findRequiredViewAsType(source, R.id.serviceRatingBarText, "field 'serviceRatingBarText'", TextView.class);
        target.appraisalsOrderBtn = Utils.findRequiredViewAsType(source, R.id.appraisalsOrderBtn, "field 'appraisalsOrderBtn'", ImageView.class);
        target.userAppraisalsEd = Utils.findRequiredViewAsType(source, R.id.userAppraisalsEd, "field 'userAppraisalsEd'", EditText.class);
        target.appraisalsTitleBar = Utils.findRequiredViewAsType(source, R.id.appraisalsTitleBar, "field 'appraisalsTitleBar'", TitleBar.class);
        target.appraisalsOrderName = Utils.findRequiredViewAsType(source, R.id.appraisalsOrderName, "field 'appraisalsOrderName'", TextView.class);
        target.appraisalsOrderImage = Utils.findRequiredViewAsType(source, R.id.appraisalsOrderImage, "field 'appraisalsOrderImage'", ImageView.class);
        target.appraisalsOrderSkillRlv = Utils.findRequiredViewAsType(source, R.id.appraisalsOrderSkillRlv, "field 'appraisalsOrderSkillRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAppraisalsActivity target = this.target;
        // A second unbind throws; the target is cleared before the fields, so the binding keeps no
        // reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be freed even while the activity object is
        // still referenced.
        target.skillRatingBar = null;
        target.skillRatingBarText = null;
        target.serviceRatingBar = null;
        target.serviceRatingBarText = null;
        target.appraisalsOrderBtn = null;
        target.userAppraisalsEd = null;
        target.appraisalsTitleBar = null;
        target.appraisalsOrderName = null;
        target.appraisalsOrderImage = null;
        target.appraisalsOrderSkillRlv = null;
    }
}
