/*
 * Looks up the order-detail screen's views under a root view and stores each one in a field of
 * OrderDetailActivity, then clears those same fields on unbind. The one-argument constructor uses
 * the activity's window decor view as the root, so the activity's content must already be set or
 * the lookups fail. Each lookup throws if its id is missing or the view has another type, so the
 * layout and the field types must change together. unbind may run only once per binding, and a
 * second call throws.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

/**
 * Holds the activity whose fields it fills, and is the handle through which those views are
 * released later.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeated call.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates with the decor view, the top of the window's hierarchy, so every view inside the
    // activity's layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Kept so that unbind can later reach the same activity's fields.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. It throws
    // IllegalStateException naming the quoted field when the id is absent or the type differs. The
    // assignments are independent, so their order does not change the result.
    target.orderDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.orderDetailTitleBar, "field 'orderDetailTitleBar'", TitleBar.class);
    target.orderDetailName = Utils.findRequiredViewAsType(source, R.id.orderDetailName, "field 'orderDetailName'", TextView.class);
    target.orderDetailPhone = Utils.findRequiredViewAsType(source, R.id.orderDetailPhone, "field 'orderDetailPhone'", TextView.class);
    target.orderDetailAddress = Utils.findRequiredViewAsType(source, R.id.orderDetailAddress, "field 'orderDetailAddress'", TextView.class);
    target.orderDetailContent = Utils.findRequiredViewAsType(source, R.id.orderDetailContent, "field 'orderDetailContent'", TextView.class);
    target.orderDetailTitle = Utils.findRequiredViewAsType(source, R.id.orderDetailTitle, "field 'orderDetailTitle'", TextView.class);
    target.orderDetailPriceOne = Utils.findRequiredViewAsType(source, R.id.orderDetailPriceOne, "field 'orderDetailPriceOne'", TextView.class);
    target.orderDetailPriceTwo = Utils.findRequiredViewAsType(source, R.id.orderDetailPriceTwo, "field 'orderDetailPriceTwo'", TextView.class);
    target.orderDetailPriceThree = Utils.findRequiredViewAsType(source, R.id.orderDetailPriceThree, "field 'orderDetailPriceThree'", TextView.class);
    target.orderDetailPrice = Utils.findRequiredViewAsType(source, R.id.orderDetailPrice, "field 'orderDetailPrice'", TextView.class);
    target.orderDetailId = Utils.findRequiredViewAsType(source, R.id.orderDetailId, "field 'orderDetailId'", TextView.class);
    target.orderDetailTime = Utils.findRequiredViewAsType(source, R.id.orderDetailTime, "field 'orderDetailTime'", TextView.class);
    target.orderDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.orderDetailBeizhu, "field 'orderDetailBeizhu'", TextView.class);
    target.orderDetailPriceFinalOne = Utils.findRequiredViewAsType(source, R.id.orderDetailPriceFinalOne, "field 'orderDetailPriceFinalOne'", TextView.class);
    target.orderDetailPriceFinalTwo = Utils.findRequiredViewAsType(source, R.id.orderDetailPriceFinalTwo, "field 'orderDetailPriceFinalTwo'", TextView.class);
    target.orderDetailPriceFinalThree = Utils.findRequiredViewAsType(source, R.id.orderDetailPriceFinalThree, "field 'orderDetailPriceFinalThree'", TextView.class);
    // Only the RecyclerView itself is bound here, and nothing in this class sets an adapter or
    // layout manager on it.
    target.orderDetailIconRlv = Utils.findRequiredViewAsType(source, R.id.orderDetailIconRlv, "field 'orderDetailIconRlv'", RecyclerView.class);
    target.updataOrderDetailPriceLayout = Utils.findRequiredViewAsType(source, R.id.updataOrderDetailPriceLayout, "field 'updataOrderDetailPriceLayout'", RelativeLayout.class);
    target.updataOrderDetailPriceYes = Utils.findRequiredViewAsType(source, R.id.updataOrderDetailPriceYes, "field 'updataOrderDetailPriceYes'", ImageView.class);
    target.updataOrderDetailPriceNo = Utils.findRequiredViewAsType(source, R.id.updataOrderDetailPriceNo, "field 'updataOrderDetailPriceNo'", ImageView.class);
    target.orderDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.orderDetailBottomLayout, "field 'orderDetailBottomLayout'", RelativeLayout.class);
    target.orderDetailLJJS = Utils.findRequiredViewAsType(source, R.id.orderDetailLJJS, "field 'orderDetailLJJS'", ImageView.class);
    target.orderDetailLJPJ = Utils.findRequiredViewAsType(source, R.id.orderDetailLJPJ, "field 'orderDetailLJPJ'", ImageView.class);
    target.orderDetailLXSF = Utils.findRequiredViewAsType(source, R.id.orderDetailLXSF, "field 'orderDetailLXSF'", ImageView.class);
    target.orderDetailCXFB = Utils.findRequiredViewAsType(source, R.id.orderDetailCXFB, "field 'orderDetailCXFB'", ImageView.class);
    target.orderDetailXZSF = Utils.findRequiredViewAsType(source, R.id.orderDetailXZSF, "field 'orderDetailXZSF'", ImageView.class);
    target.orderDetailXGJG = Utils.findRequiredViewAsType(source, R.id.orderDetailXGJG, "field 'orderDetailXGJG'", ImageView.class);
    target.orderDetailLJJD = Utils.findRequiredViewAsType(source, R.id.orderDetailLJJD, "field 'orderDetailLJJD'", ImageView.class);
    target.orderDetailLJBJ = Utils.findRequiredViewAsType(source, R.id.orderDetailLJBJ, "field 'orderDetailLJBJ'", ImageView.class);
    target.orderDetailJJZF = Utils.findRequiredViewAsType(source, R.id.orderDetailJJZF, "field 'orderDetailJJZF'", ImageView.class);
    target.orderDetailYiJia = Utils.findRequiredViewAsType(source, R.id.orderDetailYiJia, "field 'orderDetailYiJia'", TextView.class);
    target.contentThreeLayout = Utils.findRequiredViewAsType(source, R.id.contentThreeLayout, "field 'contentThreeLayout'", LinearLayout.class);
    target.updataOrderDetailPriceText = Utils.findRequiredViewAsType(source, R.id.updataOrderDetailPriceText, "field 'updataOrderDetailPriceText'", EditText.class);
    // Bound as JzvdStd, the player view from the cn.jzvd package, so the layout element with this
    // id must be that class or a subclass of it.
    target.orderDetailVideo = Utils.findRequiredViewAsType(source, R.id.orderDetailVideo, "field 'orderDetailVideo'", JzvdStd.class);
    target.orderDetailExpectTime = Utils.findRequiredViewAsType(source, R.id.orderDetailExpectTime, "field 'orderDetailExpectTime'", TextView.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must call this version so the fields below
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be nulled first, while the local still reaches the
    // activity.
    OrderDetailActivity target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any use of these fields
    // after unbind gets null, so the activity must not touch them from that point on.
    target.orderDetailTitleBar = null;
    target.orderDetailName = null;
    target.orderDetailPhone = null;
    target.orderDetailAddress = null;
    target.orderDetailContent = null;
    target.orderDetailTitle = null;
    target.orderDetailPriceOne = null;
    target.orderDetailPriceTwo = null;
    target.orderDetailPriceThree = null;
    target.orderDetailPrice = null;
    target.orderDetailId = null;
    target.orderDetailTime = null;
    target.orderDetailBeizhu = null;
    target.orderDetailPriceFinalOne = null;
    target.orderDetailPriceFinalTwo = null;
    target.orderDetailPriceFinalThree = null;
    target.orderDetailIconRlv = null;
    target.updataOrderDetailPriceLayout = null;
    target.updataOrderDetailPriceYes = null;
    target.updataOrderDetailPriceNo = null;
    target.orderDetailBottomLayout = null;
    target.orderDetailLJJS = null;
    target.orderDetailLJPJ = null;
    target.orderDetailLXSF = null;
    target.orderDetailCXFB = null;
    target.orderDetailXZSF = null;
    target.orderDetailXGJG = null;
    target.orderDetailLJJD = null;
    target.orderDetailLJBJ = null;
    target.orderDetailJJZF = null;
    target.orderDetailYiJia = null;
    target.contentThreeLayout = null;
    target.updataOrderDetailPriceText = null;
    target.orderDetailVideo = null;
    target.orderDetailExpectTime = null;
  }
}
