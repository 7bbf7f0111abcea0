/*
 * Binds six views of a MyWalletActivity to its fields by id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. A missing id or a view of the wrong type makes Utils.findRequiredViewAsType fail.
 * Because unbind drops the target before clearing the fields, it may run only once.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Delegates with the decor view as the search root, so only views already added to the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.startCashOut = Utils.findRequiredViewAsType(source, R.id.startCashOut, "field 'startCashOut'", ImageView.class);
    target.startTopUp = Utils.findRequiredViewAsType(source, R.id.startTopUp, "field 'startTopUp'", ImageView.class);
    target.wallteRlv = Utils.findRequiredViewAsType(source, R.id.wallteRlv, "field 'wallteRlv'", RecyclerView.class);
    target.walletTitleBar = Utils.findRequiredViewAsType(source, R.id.walletTitleBar, "field 'walletTitleBar'", TitleBar.class);
    target.walletMoneyText = Utils.findRequiredViewAsType(source, R.id.walletMoneyText, "field 'walletMoneyText'", TextView.class);
    target.startWalletMoneyList = Utils.findRequiredViewAsType(source, R.id.startWalletMoneyList, "field 'startWalletMoneyList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startCashOut = null;
    target.startTopUp = null;
    target.wallteRlv = null;
    target.walletTitleBar = null;
    target.walletMoneyText = null;
    target.startWalletMoneyList = null;
  }
}
