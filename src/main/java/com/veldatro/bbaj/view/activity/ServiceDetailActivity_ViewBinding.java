/*
 * Connects each view field of ServiceDetailActivity to its view in the layout, and clears them
 * again. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor finds each id under that root, checks its type and assigns it. unbind
 * nulls every field it set and may run only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private ServiceDetailActivity target;

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    // Searches the whole window by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the field name in its message when the id is absent or has
    // a different view type, so a layout mismatch is reported at bind time.
    target.sdIcon = Utils.findRequiredViewAsType(source, R.id.sdIcon, "field 'sdIcon'", CircleImageView.class);
    target.sdName = Utils.findRequiredViewAsType(source, R.id.sdName, "field 'sdName'", TextView.class);
    target.sdSkillRlv = Utils.findRequiredViewAsType(source, R.id.sdSkillRlv, "field 'sdSkillRlv'", RecyclerView.class);
    target.sdServiceTextOne = Utils.findRequiredViewAsType(source, R.id.sdServiceTextOne, "field 'sdServiceTextOne'", TextView.class);
    target.sdServiceTextTwo = Utils.findRequiredViewAsType(source, R.id.sdServiceTextTwo, "field 'sdServiceTextTwo'", TextView.class);
    target.sdServiceTextThree = Utils.findRequiredViewAsType(source, R.id.sdServiceTextThree, "field 'sdServiceTextThree'", TextView.class);
    target.sdServiceTextFour = Utils.findRequiredViewAsType(source, R.id.sdServiceTextFour, "field 'sdServiceTextFour'", TextView.class);
    target.sdFromText = Utils.findRequiredViewAsType(source, R.id.sdFromText, "field 'sdFromText'", TextView.class);
    target.sdCommentaryRlv = Utils.findRequiredViewAsType(source, R.id.sdCommentaryRlv, "field 'sdCommentaryRlv'", RecyclerView.class);
    target.startServiceCommentaryListLayout = Utils.findRequiredViewAsType(source, R.id.startServiceCommentaryListLayout, "field 'startServiceCommentaryListLayout'", RelativeLayout.class);
    target.sdNullCommentary = Utils.findRequiredViewAsType(source, R.id.sdNullCommentary, "field 'sdNullCommentary'", LinearLayout.class);
    target.serviceCommentaryListLayout = Utils.findRequiredViewAsType(source, R.id.serviceCommentaryListLayout, "field 'serviceCommentaryListLayout'", LinearLayout.class);
    target.serviceDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.serviceDetailTitleBar, "field 'serviceDetailTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailActivity target = this.target;
    // A second call finds target null and throws, so unbind is allowed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from keeping views after unbind.
    target.sdIcon = null;
    target.sdName = null;
    target.sdSkillRlv = null;
    target.sdServiceTextOne = null;
    target.sdServiceTextTwo = null;
    target.sdServiceTextThree = null;
    target.sdServiceTextFour = null;
    target.sdFromText = null;
    target.sdCommentaryRlv = null;
    target.startServiceCommentaryListLayout = null;
    target.sdNullCommentary = null;
    target.serviceCommentaryListLayout = null;
    target.serviceDetailTitleBar = null;
  }
}
