/*
 * Butter Knife binding for CompanyActivity. The constructor looks up the activity's seven bound
 * views under a root view and assigns them to its fields. unbind clears those fields and can be
 * called only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Without a given root, the window's decor view is searched, so this must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.companyTitleBar = Utils.findRequiredViewAsType(source, R.id.companyTitleBar, "field 'companyTitleBar'", TitleBar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyType = Utils.findRequiredViewAsType(source, R.id.companyType, "field 'companyType'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", TextView.class);
    target.outCompanyBtn = Utils.findRequiredViewAsType(source, R.id.outCompanyBtn, "field 'outCompanyBtn'", ImageView.class);
    target.youCompanyLayout = Utils.findRequiredViewAsType(source, R.id.youCompanyLayout, "field 'youCompanyLayout'", RelativeLayout.class);
    target.noCompanyLayout = Utils.findRequiredViewAsType(source, R.id.noCompanyLayout, "field 'noCompanyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.companyTitleBar = null;
    target.companyName = null;
    target.companyType = null;
    target.companyAddress = null;
    target.outCompanyBtn = null;
    target.youCompanyLayout = null;
    target.noCompanyLayout = null;
  }
}
