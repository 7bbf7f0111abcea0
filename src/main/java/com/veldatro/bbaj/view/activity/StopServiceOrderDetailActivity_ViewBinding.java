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

import com.veldatro.bbaj.R;

/**
 * Binds the activity's annotated views by id. unbind releases them.
 */
public class StopServiceOrderDetailActivity_ViewBinding implements Unbinder {
  private StopServiceOrderDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  @UiThread
  public StopServiceOrderDetailActivity_ViewBinding(StopServiceOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopServiceOrderDetailActivity_ViewBinding(StopServiceOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type. A layout change surfaces here rather than later at first use.
    target.orderStopServiceDetailName = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailName, "field 'orderStopServiceDetailName'", TextView.class);
    target.orderStopServiceDetailPhone = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailPhone, "field 'orderStopServiceDetailPhone'", TextView.class);
    target.orderStopServiceDetailAddress = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailAddress, "field 'orderStopServiceDetailAddress'", TextView.class);
    target.orderStopServiceDetailTitle = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailTitle, "field 'orderStopServiceDetailTitle'", TextView.class);
    target.orderStopServiceDetailContent = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailContent, "field 'orderStopServiceDetailContent'", TextView.class);
    target.orderStopServiceDetailId = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailId, "field 'orderStopServiceDetailId'", TextView.class);
    target.orderStopServiceDetailTime = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailTime, "field 'orderStopServiceDetailTime'", TextView.class);
    target.orderStopServiceDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailBeizhu, "field 'orderStopServiceDetailBeizhu'", TextView.class);
    target.orderStopServiceDetailExpectTime = Utils.findRequiredViewAsType(source, R.id.orderStopServiceDetailExpectTime, "field 'orderStopServiceDetailExpectTime'", TextView.class);
    target.sureStopServiceYes = Utils.findRequiredViewAsType(source, R.id.sureStopServiceYes, "field 'sureStopServiceYes'", ImageView.class);
    target.sureStopServiceNo = Utils.findRequiredViewAsType(source, R.id.sureStopServiceNo, "field 'sureStopServiceNo'", ImageView.class);
    target.sureSuccessServiceYes = Utils.findRequiredViewAsType(source, R.id.sureSuccessServiceYes, "field 'sureSuccessServiceYes'", ImageView.class);
    target.sureSuccessServiceNo = Utils.findRequiredViewAsType(source, R.id.sureSuccessServiceNo, "field 'sureSuccessServiceNo'", ImageView.class);
    target.sureStopServiceLayout = Utils.findRequiredViewAsType(source, R.id.sureStopServiceLayout, "field 'sureStopServiceLayout'", RelativeLayout.class);
    target.sureSuccessServiceLayout = Utils.findRequiredViewAsType(source, R.id.sureSuccessServiceLayout, "field 'sureSuccessServiceLayout'", RelativeLayout.class);
    target.sureStopServiceNoEd = Utils.findRequiredViewAsType(source, R.id.sureStopServiceNoEd, "field 'sureStopServiceNoEd'", EditText.class);
    target.stopServiceOrderDetailVideo = Utils.findRequiredViewAsType(source, R.id.stopServiceOrderDetailVideo, "field 'stopServiceOrderDetailVideo'", JzvdStd.class);
    target.stopServiceOrderDetailIconRlv = Utils.findRequiredViewAsType(source, R.id.stopServiceOrderDetailIconRlv, "field 'stopServiceOrderDetailIconRlv'", RecyclerView.class);
  }

  /**
   * A binding can be cleared only once. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    StopServiceOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so repeated calls hit the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.orderStopServiceDetailName = null;
    target.orderStopServiceDetailPhone = null;
    target.orderStopServiceDetailAddress = null;
    target.orderStopServiceDetailTitle = null;
    target.orderStopServiceDetailContent = null;
    target.orderStopServiceDetailId = null;
    target.orderStopServiceDetailTime = null;
    target.orderStopServiceDetailBeizhu = null;
    target.orderStopServiceDetailExpectTime = null;
    target.sureStopServiceYes = null;
    target.sureStopServiceNo = null;
    target.sureSuccessServiceYes = null;
    target.sureSuccessServiceNo = null;
    target.sureStopServiceLayout = null;
    target.sureSuccessServiceLayout = null;
    target.sureStopServiceNoEd = null;
    target.stopServiceOrderDetailVideo = null;
    target.stopServiceOrderDetailIconRlv = null;
  }
}
