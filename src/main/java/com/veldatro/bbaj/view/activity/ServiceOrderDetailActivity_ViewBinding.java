/*
 * Connects the views of ServiceOrderDetailActivity to its @BindView fields and later clears them.
 * The constructor looks up each id in a root view, by default the window's decor view, and assigns
 * the result to the matching field, cast to that field's type with ButterKnife's
 * findRequiredViewAsType. unbind sets the same fields back to null and drops its reference to the
 * activity. unbind can succeed only once per instance, because the target reference doubles as the
 * bound flag.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

/**
 * Holds the activity whose fields it fills; it is non-null from construction until unbind.
 */
public class ServiceOrderDetailActivity_ViewBinding implements Unbinder {
  private ServiceOrderDetailActivity target;

  @UiThread
  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target) {
    // Searches the whole window, so the activity's layout must already be set, or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type. The quoted
    // description names the field in that error.
    target.serviceOrderDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailTitleBar, "field 'serviceOrderDetailTitleBar'", TitleBar.class);
    target.serviceOrderDetailName = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailName, "field 'serviceOrderDetailName'", TextView.class);
    target.serviceOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPhone, "field 'serviceOrderDetailPhone'", TextView.class);
    target.serviceOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailAddress, "field 'serviceOrderDetailAddress'", TextView.class);
    target.serviceOrderDetailContent = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailContent, "field 'serviceOrderDetailContent'", TextView.class);
    target.serviceOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailTitle, "field 'serviceOrderDetailTitle'", TextView.class);
    target.serviceOrderDetailPriceOne = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPriceOne, "field 'serviceOrderDetailPriceOne'", TextView.class);
    target.serviceOrderDetailPriceTwo = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPriceTwo, "field 'serviceOrderDetailPriceTwo'", TextView.class);
    target.serviceOrderDetailPriceThree = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPriceThree, "field 'serviceOrderDetailPriceThree'", TextView.class);
    target.serviceOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPrice, "field 'serviceOrderDetailPrice'", TextView.class);
    target.serviceOrderDetailId = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailId, "field 'serviceOrderDetailId'", TextView.class);
    target.serviceOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailTime, "field 'serviceOrderDetailTime'", TextView.class);
    target.serviceOrderDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailBeizhu, "field 'serviceOrderDetailBeizhu'", TextView.class);
    target.serviceOrderDetailPriceFinalOne = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPriceFinalOne, "field 'serviceOrderDetailPriceFinalOne'", TextView.class);
    target.serviceOrderDetailPriceFinalTwo = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPriceFinalTwo, "field 'serviceOrderDetailPriceFinalTwo'", TextView.class);
    target.serviceOrderDetailPriceFinalThree = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailPriceFinalThree, "field 'serviceOrderDetailPriceFinalThree'", TextView.class);
    target.serviceOrderDetailIconRlv = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailIconRlv, "field 'serviceOrderDetailIconRlv'", RecyclerView.class);
    target.updataserviceOrderDetailPriceLayout = Utils.findRequiredViewAsType(source, R.id.updataserviceOrderDetailPriceLayout, "field 'updataserviceOrderDetailPriceLayout'", RelativeLayout.class);
    target.updataServiceOrderDetailPriceBtn = Utils.findRequiredViewAsType(source, R.id.updataServiceOrderDetailPriceBtn, "field 'updataServiceOrderDetailPriceBtn'", ImageView.class);
    target.updataserviceOrderDetailPriceText = Utils.findRequiredViewAsType(source, R.id.updataserviceOrderDetailPriceText, "field 'updataserviceOrderDetailPriceText'", TextView.class);
    target.serviceOrderDetailExpectTime = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailExpectTime, "field 'serviceOrderDetailExpectTime'", TextView.class);
    target.updataserviceOrderDetailPriceNoText = Utils.findRequiredViewAsType(source, R.id.updataserviceOrderDetailPriceNoText, "field 'updataserviceOrderDetailPriceNoText'", TextView.class);
    // The video view is cast to JzvdStd, so the layout must use that player type for this id.
    target.serviceOrderDetailVideo = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailVideo, "field 'serviceOrderDetailVideo'", JzvdStd.class);
    target.serviceOrderDetailKSFW = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailKSFW, "field 'serviceOrderDetailKSFW'", ImageView.class);
    target.serviceOrderDetailFWWC = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailFWWC, "field 'serviceOrderDetailFWWC'", ImageView.class);
    target.serviceOrderDetailZZFW = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailZZFW, "field 'serviceOrderDetailZZFW'", ImageView.class);
    target.serviceOrderDetailBottomLayout = Utils.findRequiredViewAsType(source, R.id.serviceOrderDetailBottomLayout, "field 'serviceOrderDetailBottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so this binding cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so even if clearing were interrupted, a
    // later call would still see the binding as gone.
    this.target = null;

    // After this, any activity code that reaches these fields gets null. Presenter callbacks or
    // click handlers that run after unbind must not touch the views.
    target.serviceOrderDetailTitleBar = null;
    target.serviceOrderDetailName = null;
    target.serviceOrderDetailPhone = null;
    target.serviceOrderDetailAddress = null;
    target.serviceOrderDetailContent = null;
    target.serviceOrderDetailTitle = null;
    target.serviceOrderDetailPriceOne = null;
    target.serviceOrderDetailPriceTwo = null;
    target.serviceOrderDetailPriceThree = null;
    target.serviceOrderDetailPrice = null;
    target.serviceOrderDetailId = null;
    target.serviceOrderDetailTime = null;
    target.serviceOrderDetailBeizhu = null;
    target.serviceOrderDetailPriceFinalOne = null;
    target.serviceOrderDetailPriceFinalTwo = null;
    target.serviceOrderDetailPriceFinalThree = null;
    target.serviceOrderDetailIconRlv = null;
    target.updataserviceOrderDetailPriceLayout = null;
    target.updataServiceOrderDetailPriceBtn = null;
    target.updataserviceOrderDetailPriceText = null;
    target.serviceOrderDetailExpectTime = null;
    target.updataserviceOrderDetailPriceNoText = null;
    target.serviceOrderDetailVideo = null;
    target.serviceOrderDetailKSFW = null;
    target.serviceOrderDetailFWWC = null;
    target.serviceOrderDetailZZFW = null;
    target.serviceOrderDetailBottomLayout = null;
  }
}
