/*
 * Connects MyFragment's view fields to the views of an inflated layout and later disconnects them.
 * The constructor finds each view by its resource id inside source and stores it in the matching
 * field of target. unbind sets those same fields back to null. The binding keeps its target only
 * between these two calls, so each binding can be unbound once. Construction has to run on the UI
 * thread, after a layout containing every listed id has been inflated.
 */
package com.veldatro.bbaj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind and null afterwards, which is how unbind detects a
   * second call.
   */
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.startWallet = Utils.findRequiredViewAsType(source, R.id.startWallet, "field 'startWallet'", TextView.class);
    target.startAddress = Utils.findRequiredViewAsType(source, R.id.startAddress, "field 'startAddress'", TextView.class);
    target.startCustomerService = Utils.findRequiredViewAsType(source, R.id.startCustomerService, "field 'startCustomerService'", TextView.class);
    target.startSuggertions = Utils.findRequiredViewAsType(source, R.id.startSuggertions, "field 'startSuggertions'", TextView.class);
    target.startAppraisals = Utils.findRequiredViewAsType(source, R.id.startAppraisals, "field 'startAppraisals'", TextView.class);
    // startSetting is the only start-prefixed field bound as an ImageView; making that view a
    // TextView in the layout would break this cast.
    target.startSetting = Utils.findRequiredViewAsType(source, R.id.startSetting, "field 'startSetting'", ImageView.class);
    target.startYaoQingMa = Utils.findRequiredViewAsType(source, R.id.startYaoQingMa, "field 'startYaoQingMa'", TextView.class);
    target.startAboutUs = Utils.findRequiredViewAsType(source, R.id.startAboutUs, "field 'startAboutUs'", TextView.class);
    target.startCertficate = Utils.findRequiredViewAsType(source, R.id.startCertficate, "field 'startCertficate'", TextView.class);
    target.startSetCompany = Utils.findRequiredViewAsType(source, R.id.startSetCompany, "field 'startSetCompany'", TextView.class);
    target.visibilityOne = Utils.findRequiredViewAsType(source, R.id.visibilityOne, "field 'visibilityOne'", LinearLayout.class);
    target.startSkill = Utils.findRequiredViewAsType(source, R.id.startSkill, "field 'startSkill'", TextView.class);
    target.startYHQ = Utils.findRequiredViewAsType(source, R.id.startYHQ, "field 'startYHQ'", TextView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'userLayout'", LinearLayout.class);
    target.serverLayout = Utils.findRequiredViewAsType(source, R.id.serverLayout, "field 'serverLayout'", LinearLayout.class);
    target.unLoginLayout = Utils.findRequiredViewAsType(source, R.id.unLoginLayout, "field 'unLoginLayout'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'userIcon'", ImageView.class);
    target.serverName = Utils.findRequiredViewAsType(source, R.id.serverName, "field 'serverName'", TextView.class);
    target.serverIcon = Utils.findRequiredViewAsType(source, R.id.serverIcon, "field 'serverIcon'", ImageView.class);
    target.serverSkillRlv = Utils.findRequiredViewAsType(source, R.id.serverSkillRlv, "field 'serverSkillRlv'", RecyclerView.class);
    target.myServiceTextOne = Utils.findRequiredViewAsType(source, R.id.myServiceTextOne, "field 'myServiceTextOne'", TextView.class);
    target.myServiceTextTwo = Utils.findRequiredViewAsType(source, R.id.myServiceTextTwo, "field 'myServiceTextTwo'", TextView.class);
    target.myServiceTextThree = Utils.findRequiredViewAsType(source, R.id.myServiceTextThree, "field 'myServiceTextThree'", TextView.class);
    target.myServiceTextFour = Utils.findRequiredViewAsType(source, R.id.myServiceTextFour, "field 'myServiceTextFour'", TextView.class);
    target.addressVisibility = Utils.findRequiredViewAsType(source, R.id.addressVisibility, "field 'addressVisibility'", TextView.class);
    target.walletVisibility = Utils.findRequiredViewAsType(source, R.id.walletVisibility, "field 'walletVisibility'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is nulled, so a
    // second unbind, including one reached through a subclass calling super, hits the null check
    // and throws instead of doing nothing.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the fragment from holding its old view hierarchy. From
    // here on the fragment must not use these fields until a new binding sets them.
    target.startWallet = null;
    target.startAddress = null;
    target.startCustomerService = null;
    target.startSuggertions = null;
    target.startAppraisals = null;
    target.startSetting = null;
    target.startYaoQingMa = null;
    target.startAboutUs = null;
    target.startCertficate = null;
    target.startSetCompany = null;
    target.visibilityOne = null;
    target.startSkill = null;
    target.startYHQ = null;
    target.userLayout = null;
    target.serverLayout = null;
    target.unLoginLayout = null;
    target.userName = null;
    target.userIcon = null;
    target.serverName = null;
    target.serverIcon = null;
    target.serverSkillRlv = null;
    target.myServiceTextOne = null;
    target.myServiceTextTwo = null;
    target.myServiceTextThree = null;
    target.myServiceTextFour = null;
    target.addressVisibility = null;
    target.walletVisibility = null;
  }
}
