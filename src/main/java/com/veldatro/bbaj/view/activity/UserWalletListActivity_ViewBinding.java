/*
 * Fills the four view fields of UserWalletListActivity by looking each one up by id under a root
 * view and casting it to the field's type. unbind() releases them again, and a second unbind() is
 * refused.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.veldatro.bbaj.R;

public class UserWalletListActivity_ViewBinding implements Unbinder {
  private UserWalletListActivity target;

  @UiThread
  public UserWalletListActivity_ViewBinding(UserWalletListActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletListActivity_ViewBinding(UserWalletListActivity target, View source) {
    this.target = target;

    // A "required" lookup throws with the quoted field name when the id is missing or the view has
    // a different type.
    target.userMoneyListTitleBar = Utils.findRequiredViewAsType(source, R.id.userMoneyListTitleBar, "field 'userMoneyListTitleBar'", TitleBar.class);
    target.userMoneyListSRL = Utils.findRequiredViewAsType(source, R.id.userMoneyListSRL, "field 'userMoneyListSRL'", SmartRefreshLayout.class);
    target.userMoneyListRlv = Utils.findRequiredViewAsType(source, R.id.userMoneyListRlv, "field 'userMoneyListRlv'", RecyclerView.class);
    target.userMoneyListLayout = Utils.findRequiredViewAsType(source, R.id.userMoneyListLayout, "field 'userMoneyListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWalletListActivity target = this.target;
    // Clearing target first means a second unbind() call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.userMoneyListTitleBar = null;
    target.userMoneyListSRL = null;
    target.userMoneyListRlv = null;
    target.userMoneyListLayout = null;
  }
}
