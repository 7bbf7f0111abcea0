/*
 * Butter Knife binding for ConfirmedOrderActivity. The constructor finds seventeen views under a
 * root and assigns them to the activity's fields. unbind nulls those fields and detaches the
 * activity, and fails if called twice.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ConfirmedOrderActivity_ViewBinding implements Unbinder {
  private ConfirmedOrderActivity target;

  @UiThread
  public ConfirmedOrderActivity_ViewBinding(ConfirmedOrderActivity target) {
    // Defaults the root to the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmedOrderActivity_ViewBinding(ConfirmedOrderActivity target, View source) {
    this.target = target;

    // The title bar field is filled from the id mReleaseOrderTitleBar, not from an id named after
    // the field. The layout must contain that id or the lookup throws.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mReleaseOrderTitleBar, "field 'mTitleBar'", TitleBar.class);
    target.orderPayBtn = Utils.findRequiredViewAsType(source, R.id.orderPayBtn, "field 'orderPayBtn'", ImageView.class);
    target.confirmedOrderPhone = Utils.findRequiredViewAsType(source, R.id.confirmedOrderPhone, "field 'confirmedOrderPhone'", TextView.class);
    target.confirmedOrderAddress = Utils.findRequiredViewAsType(source, R.id.confirmedOrderAddress, "field 'confirmedOrderAddress'", TextView.class);
    target.confirmedOrderContent = Utils.findRequiredViewAsType(source, R.id.confirmedOrderContent, "field 'confirmedOrderContent'", TextView.class);
    target.confirmedOrderTitle = Utils.findRequiredViewAsType(source, R.id.confirmedOrderTitle, "field 'confirmedOrderTitle'", TextView.class);
    // Field and id names such as confitmedOrderMoney must match the layout and the activity
    // exactly as written, so any rename has to change both sides together.
    target.confitmedOrderMoney = Utils.findRequiredViewAsType(source, R.id.confitmedOrderMoney, "field 'confitmedOrderMoney'", TextView.class);
    target.confitmedOrderMoneyTwo = Utils.findRequiredViewAsType(source, R.id.confitmedOrderMoneyTwo, "field 'confitmedOrderMoneyTwo'", TextView.class);
    target.confitmedOrderMoneyThree = Utils.findRequiredViewAsType(source, R.id.confitmedOrderMoneyThree, "field 'confitmedOrderMoneyThree'", TextView.class);
    target.confitmedOrderMoneyAll = Utils.findRequiredViewAsType(source, R.id.confitmedOrderMoneyAll, "field 'confitmedOrderMoneyAll'", TextView.class);
    target.confitmedOrderAll = Utils.findRequiredViewAsType(source, R.id.confitmedOrderAll, "field 'confitmedOrderAll'", TextView.class);
    // Besides TextViews, the binding covers an EditText, a RecyclerView, a JzvdStd video player
    // and a RelativeLayout. Each view is checked against its declared class.
    target.confirmedOrderEd = Utils.findRequiredViewAsType(source, R.id.confirmedOrderEd, "field 'confirmedOrderEd'", EditText.class);
    target.confirmedImageRlv = Utils.findRequiredViewAsType(source, R.id.confirmedImageRlv, "field 'confirmedImageRlv'", RecyclerView.class);
    target.confirmedVideo = Utils.findRequiredViewAsType(source, R.id.confirmedVideo, "field 'confirmedVideo'", JzvdStd.class);
    target.confirmedCoupnSelete = Utils.findRequiredViewAsType(source, R.id.confirmedCoupnSelete, "field 'confirmedCoupnSelete'", TextView.class);
    target.coupnText = Utils.findRequiredViewAsType(source, R.id.coupnText, "field 'coupnText'", TextView.class);
    target.useCoupnLayout = Utils.findRequiredViewAsType(source, R.id.useCoupnLayout, "field 'useCoupnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmedOrderActivity target = this.target;
    // Guards against a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at once.
    this.target = null;

    // Each bound field is reset to null so the activity no longer holds its views.
    target.mTitleBar = null;
    target.orderPayBtn = null;
    target.confirmedOrderPhone = null;
    target.confirmedOrderAddress = null;
    target.confirmedOrderContent = null;
    target.confirmedOrderTitle = null;
    target.confitmedOrderMoney = null;
    target.confitmedOrderMoneyTwo = null;
    target.confitmedOrderMoneyThree = null;
    target.confitmedOrderMoneyAll = null;
    target.confitmedOrderAll = null;
    target.confirmedOrderEd = null;
    target.confirmedImageRlv = null;
    target.confirmedVideo = null;
    target.confirmedCoupnSelete = null;
    target.coupnText = null;
    target.useCoupnLayout = null;
  }
}
