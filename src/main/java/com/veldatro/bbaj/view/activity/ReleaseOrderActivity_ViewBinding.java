/*
 * Wires a ReleaseOrderActivity to its layout: the constructor finds each view by resource id
 * inside a source view and stores it in the matching activity field, and unbind() later sets those
 * same fields back to null. The one-argument constructor searches the activity window's decor
 * view, so it can only find views once the content layout is in place. Unbinding works once per
 * binding, because the target reference is cleared and a second call throws.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ReleaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null here means the bindings have already been
   * released.
   */
  private ReleaseOrderActivity target;

  @UiThread
  public ReleaseOrderActivity_ViewBinding(ReleaseOrderActivity target) {
    // The decor view spans the whole window, so every id in the activity's content layout can be
    // reached from it; called before the content view is set, the required lookups below would
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseOrderActivity_ViewBinding(ReleaseOrderActivity target, View source) {
    // Kept so unbind() can reach the same activity later without being handed it again.
    this.target = target;

    // Each lookup is required: if the id is absent from source or the view has another class, the
    // call throws with the quoted field name in its message, so the layout and these fields must
    // change together.
    target.testRg = Utils.findRequiredViewAsType(source, R.id.testRg, "field 'testRg'", RadioGroup.class);
    target.testRb1 = Utils.findRequiredViewAsType(source, R.id.testRb1, "field 'testRb1'", RadioButton.class);
    target.testRb2 = Utils.findRequiredViewAsType(source, R.id.testRb2, "field 'testRb2'", RadioButton.class);
    target.yikouPriceLayout = Utils.findRequiredViewAsType(source, R.id.yikouPriceLayout, "field 'yikouPriceLayout'", LinearLayout.class);
    target.yiPriceText = Utils.findRequiredViewAsType(source, R.id.yiPriceText, "field 'yiPriceText'", TextView.class);
    target.releaseOrderTitle = Utils.findRequiredViewAsType(source, R.id.releaseOrderTitle, "field 'releaseOrderTitle'", TextView.class);
    target.serviceMoney = Utils.findRequiredViewAsType(source, R.id.serviceMoney, "field 'serviceMoney'", EditText.class);
    target.serviceMoneyTwo = Utils.findRequiredViewAsType(source, R.id.serviceMoneyTwo, "field 'serviceMoneyTwo'", EditText.class);
    target.serviceMoneyThree = Utils.findRequiredViewAsType(source, R.id.serviceMoneyThree, "field 'serviceMoneyThree'", EditText.class);
    target.serviceMoneyAll = Utils.findRequiredViewAsType(source, R.id.serviceMoneyAll, "field 'serviceMoneyAll'", TextView.class);
    target.releaseOrderTime = Utils.findRequiredViewAsType(source, R.id.releaseOrderTime, "field 'releaseOrderTime'", TextView.class);
    target.releaseOrderDetail = Utils.findRequiredViewAsType(source, R.id.releaseOrderDetail, "field 'releaseOrderDetail'", EditText.class);
    target.releaseOrderAdress = Utils.findRequiredViewAsType(source, R.id.releaseOrderAdress, "field 'releaseOrderAdress'", TextView.class);
    target.releaseOrderBtn = Utils.findRequiredViewAsType(source, R.id.releaseOrderBtn, "field 'releaseOrderBtn'", ImageView.class);
    target.releaseImageRlv = Utils.findRequiredViewAsType(source, R.id.releaseImageRlv, "field 'releaseImageRlv'", RecyclerView.class);
    target.releaseAddVideo = Utils.findRequiredViewAsType(source, R.id.releaseAddVideo, "field 'releaseAddVideo'", TextView.class);
    target.releaseDelVideo = Utils.findRequiredViewAsType(source, R.id.releaseDelVideo, "field 'releaseDelVideo'", ImageView.class);
    // The video player is requested as JzvdStd itself, so the view under this id must be that
    // class or a subclass.
    target.releaseGSY = Utils.findRequiredViewAsType(source, R.id.releaseGSY, "field 'releaseGSY'", JzvdStd.class);
    target.releaseOrderEd = Utils.findRequiredViewAsType(source, R.id.releaseOrderEd, "field 'releaseOrderEd'", EditText.class);
    target.releaseOrderPhone = Utils.findRequiredViewAsType(source, R.id.releaseOrderPhone, "field 'releaseOrderPhone'", EditText.class);
    target.mReleaseOrderTitleBar = Utils.findRequiredViewAsType(source, R.id.mReleaseOrderTitleBar, "field 'mReleaseOrderTitleBar'", TitleBar.class);
    target.getAutoAddress = Utils.findRequiredViewAsType(source, R.id.getAutoAddress, "field 'getAutoAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before any view is cleared, so a repeated call stops at the check above
    // instead of touching the activity again.
    this.target = null;

    // This list mirrors the constructor one for one; a view added there needs a matching null
    // here, or the activity keeps holding it after unbinding.
    target.testRg = null;
    target.testRb1 = null;
    target.testRb2 = null;
    target.yikouPriceLayout = null;
    target.yiPriceText = null;
    target.releaseOrderTitle = null;
    target.serviceMoney = null;
    target.serviceMoneyTwo = null;
    target.serviceMoneyThree = null;
    target.serviceMoneyAll = null;
    target.releaseOrderTime = null;
    target.releaseOrderDetail = null;
    target.releaseOrderAdress = null;
    target.releaseOrderBtn = null;
    target.releaseImageRlv = null;
    target.releaseAddVideo = null;
    target.releaseDelVideo = null;
    target.releaseGSY = null;
    target.releaseOrderEd = null;
    target.releaseOrderPhone = null;
    target.mReleaseOrderTitleBar = null;
    target.getAutoAddress = null;
  }
}
