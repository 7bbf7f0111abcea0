/*
 * Binds the price-update screen's views onto fields of an UpdataPriceActivity and releases them
 * later. A constructor finds each required view by id under a root view, casts it and stores it on
 * the target. unbind clears those fields once, and the held target reference shows whether the
 * bindings are still live.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class UpdataPriceActivity_ViewBinding implements Unbinder {
  private UpdataPriceActivity target;

  @UiThread
  public UpdataPriceActivity_ViewBinding(UpdataPriceActivity target) {
    // With no explicit root, the activity's whole decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPriceActivity_ViewBinding(UpdataPriceActivity target, View source) {
    this.target = target;

    // The quoted field name shows up only in the error raised when the id is missing or the view
    // has another type.
    target.updataMoneyOne = Utils.findRequiredViewAsType(source, R.id.updataMoneyOne, "field 'updataMoneyOne'", EditText.class);
    target.updataMoneyTwo = Utils.findRequiredViewAsType(source, R.id.updataMoneyTwo, "field 'updataMoneyTwo'", EditText.class);
    target.updataMoneyThree = Utils.findRequiredViewAsType(source, R.id.updataMoneyThree, "field 'updataMoneyThree'", EditText.class);
    target.updataMoney = Utils.findRequiredViewAsType(source, R.id.updataMoney, "field 'updataMoney'", TextView.class);
    target.updataPrioeBtn = Utils.findRequiredViewAsType(source, R.id.updataPrioeBtn, "field 'updataPrioeBtn'", ImageView.class);
    target.updataOrderPriceTitle = Utils.findRequiredViewAsType(source, R.id.updataOrderPriceTitle, "field 'updataOrderPriceTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPriceActivity target = this.target;
    // Nulling the target before the fields makes a second unbind fail at once instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updataMoneyOne = null;
    target.updataMoneyTwo = null;
    target.updataMoneyThree = null;
    target.updataMoney = null;
    target.updataPrioeBtn = null;
    target.updataOrderPriceTitle = null;
  }
}
