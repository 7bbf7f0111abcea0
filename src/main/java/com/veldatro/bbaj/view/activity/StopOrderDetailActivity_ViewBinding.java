/*
 * Connects StopOrderDetailActivity's view fields to the views in its layout by id with
 * ButterKnife, and releases them again. The one-argument constructor searches the activity
 * window's decor view. Each required lookup fails with an exception naming the field if the id is
 * missing or the view has another type. unbind sets every field back to null and may succeed only
 * once per binding object.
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

public class StopOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private StopOrderDetailActivity target;

  @UiThread
  public StopOrderDetailActivity_ViewBinding(StopOrderDetailActivity target) {
    // Uses the decor view as the root so that the whole window is searched; the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StopOrderDetailActivity_ViewBinding(StopOrderDetailActivity target, View source) {
    this.target = target;

    // Looks the view up by id and casts it to the given class; the text is used only in the error
    // message.
    target.orderStopDetailName = Utils.findRequiredViewAsType(source, R.id.orderStopDetailName, "field 'orderStopDetailName'", TextView.class);
    target.orderStopDetailPhone = Utils.findRequiredViewAsType(source, R.id.orderStopDetailPhone, "field 'orderStopDetailPhone'", TextView.class);
    target.orderStopDetailAddress = Utils.findRequiredViewAsType(source, R.id.orderStopDetailAddress, "field 'orderStopDetailAddress'", TextView.class);
    target.orderStopDetailTitle = Utils.findRequiredViewAsType(source, R.id.orderStopDetailTitle, "field 'orderStopDetailTitle'", TextView.class);
    target.orderStopDetailContent = Utils.findRequiredViewAsType(source, R.id.orderStopDetailContent, "field 'orderStopDetailContent'", TextView.class);
    target.orderStopDetailId = Utils.findRequiredViewAsType(source, R.id.orderStopDetailId, "field 'orderStopDetailId'", TextView.class);
    target.orderStopDetailTime = Utils.findRequiredViewAsType(source, R.id.orderStopDetailTime, "field 'orderStopDetailTime'", TextView.class);
    target.orderStopDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.orderStopDetailBeizhu, "field 'orderStopDetailBeizhu'", TextView.class);
    target.orderStopDetailExpectTime = Utils.findRequiredViewAsType(source, R.id.orderStopDetailExpectTime, "field 'orderStopDetailExpectTime'", TextView.class);
    target.sureStopYes = Utils.findRequiredViewAsType(source, R.id.sureStopYes, "field 'sureStopYes'", ImageView.class);
    target.sureStopNo = Utils.findRequiredViewAsType(source, R.id.sureStopNo, "field 'sureStopNo'", ImageView.class);
    target.sureSuccessYes = Utils.findRequiredViewAsType(source, R.id.sureSuccessYes, "field 'sureSuccessYes'", ImageView.class);
    target.sureSuccessNo = Utils.findRequiredViewAsType(source, R.id.sureSuccessNo, "field 'sureSuccessNo'", ImageView.class);
    target.sureStopLayout = Utils.findRequiredViewAsType(source, R.id.sureStopLayout, "field 'sureStopLayout'", RelativeLayout.class);
    target.sureSuccessLayout = Utils.findRequiredViewAsType(source, R.id.sureSuccessLayout, "field 'sureSuccessLayout'", RelativeLayout.class);
    target.sureStopNoEd = Utils.findRequiredViewAsType(source, R.id.sureStopNoEd, "field 'sureStopNoEd'", EditText.class);
    target.orderDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.orderDetailTitleBar, "field 'orderDetailTitleBar'", TitleBar.class);
    target.stopOrderDetailVideo = Utils.findRequiredViewAsType(source, R.id.stopOrderDetailVideo, "field 'stopOrderDetailVideo'", JzvdStd.class);
    target.stopOrderDetailIconRlv = Utils.findRequiredViewAsType(source, R.id.stopOrderDetailIconRlv, "field 'stopOrderDetailIconRlv'", RecyclerView.class);
    // The field is a plain View, so only presence is checked and no cast is made.
    target.stopDetailOrderView = Utils.findRequiredView(source, R.id.stopDetailOrderView, "field 'stopDetailOrderView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // second call finds null and throws.
    StopOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, and any of these fields read afterwards
    // is null.
    target.orderStopDetailName = null;
    target.orderStopDetailPhone = null;
    target.orderStopDetailAddress = null;
    target.orderStopDetailTitle = null;
    target.orderStopDetailContent = null;
    target.orderStopDetailId = null;
    target.orderStopDetailTime = null;
    target.orderStopDetailBeizhu = null;
    target.orderStopDetailExpectTime = null;
    target.sureStopYes = null;
    target.sureStopNo = null;
    target.sureSuccessYes = null;
    target.sureSuccessNo = null;
    target.sureStopLayout = null;
    target.sureSuccessLayout = null;
    target.sureStopNoEd = null;
    target.orderDetailTitleBar = null;
    target.stopOrderDetailVideo = null;
    target.stopOrderDetailIconRlv = null;
    target.stopDetailOrderView = null;
  }
}
