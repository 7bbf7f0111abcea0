/*
 * ButterKnife binding for the five views of TagTypeActivity. The constructor fills the activity's
 * fields from the given root view, or from the window's decor view when only the activity is
 * passed. unbind sets every field back to null.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class TagTypeActivity_ViewBinding implements Unbinder {
  private TagTypeActivity target;

  @UiThread
  public TagTypeActivity_ViewBinding(TagTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagTypeActivity_ViewBinding(TagTypeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the quoted field.
    target.serviceTagTitle = Utils.findRequiredViewAsType(source, R.id.serviceTagTitle, "field 'serviceTagTitle'", TitleBar.class);
    target.serviceTagLayout = Utils.findRequiredViewAsType(source, R.id.serviceTagLayout, "field 'serviceTagLayout'", RelativeLayout.class);
    target.serviceTagNWLayout = Utils.findRequiredViewAsType(source, R.id.serviceTagNWLayout, "field 'serviceTagNWLayout'", RelativeLayout.class);
    target.serviceTagSRL = Utils.findRequiredViewAsType(source, R.id.serviceTagSRL, "field 'serviceTagSRL'", SmartRefreshLayout.class);
    target.serviceTagRlv = Utils.findRequiredViewAsType(source, R.id.serviceTagRlv, "field 'serviceTagRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagTypeActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTagTitle = null;
    target.serviceTagLayout = null;
    target.serviceTagNWLayout = null;
    target.serviceTagSRL = null;
    target.serviceTagRlv = null;
  }
}
