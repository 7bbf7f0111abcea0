/*
 * Connects BJOrderDetailActivity's sixteen view fields, the title bar, text views, image grid and
 * video player, to views found by id under a source view. unbind sets each of them back to null.
 * The one-argument constructor uses the window's decor view as the search root. unbind may be
 * called once; a second call throws.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class BJOrderDetailActivity_ViewBinding implements Unbinder {
  private BJOrderDetailActivity target;

  @UiThread
  public BJOrderDetailActivity_ViewBinding(BJOrderDetailActivity target) {
    // Searching from the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BJOrderDetailActivity_ViewBinding(BJOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, and the message
    // names the field, so a layout change that drops or retypes one of these views fails here.
    target.bjOrderDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailTitleBar, "field 'bjOrderDetailTitleBar'", TitleBar.class);
    target.bjOrderDetailName = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailName, "field 'bjOrderDetailName'", TextView.class);
    target.bjOrderDetailPhone = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailPhone, "field 'bjOrderDetailPhone'", TextView.class);
    target.bjOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailAddress, "field 'bjOrderDetailAddress'", TextView.class);
    target.bjOrderDetailContent = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailContent, "field 'bjOrderDetailContent'", TextView.class);
    target.bjOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailTitle, "field 'bjOrderDetailTitle'", TextView.class);
    target.bjOrderDetailPriceOne = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailPriceOne, "field 'bjOrderDetailPriceOne'", TextView.class);
    target.bjOrderDetailPriceTwo = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailPriceTwo, "field 'bjOrderDetailPriceTwo'", TextView.class);
    target.bjOrderDetailPriceThree = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailPriceThree, "field 'bjOrderDetailPriceThree'", TextView.class);
    target.bjOrderDetailPrice = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailPrice, "field 'bjOrderDetailPrice'", TextView.class);
    target.bjOrderDetailId = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailId, "field 'bjOrderDetailId'", TextView.class);
    target.bjOrderDetailExpectTime = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailExpectTime, "field 'bjOrderDetailExpectTime'", TextView.class);
    target.bjOrderDetailTime = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailTime, "field 'bjOrderDetailTime'", TextView.class);
    target.bjOrderDetailBeizhu = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailBeizhu, "field 'bjOrderDetailBeizhu'", TextView.class);
    target.bjOrderDetailIconRlv = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailIconRlv, "field 'bjOrderDetailIconRlv'", RecyclerView.class);
    // The video field expects a JzvdStd view, so the layout must use that player type under this
    // id.
    target.bjOrderDetailVideo = Utils.findRequiredViewAsType(source, R.id.bjOrderDetailVideo, "field 'bjOrderDetailVideo'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BJOrderDetailActivity target = this.target;
    // target is null only after a previous unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind hits the check above.
    this.target = null;

    // Every bound field is set to null so the activity no longer holds these views after
    // unbinding; a field added to the constructor needs a matching line here.
    target.bjOrderDetailTitleBar = null;
    target.bjOrderDetailName = null;
    target.bjOrderDetailPhone = null;
    target.bjOrderDetailAddress = null;
    target.bjOrderDetailContent = null;
    target.bjOrderDetailTitle = null;
    target.bjOrderDetailPriceOne = null;
    target.bjOrderDetailPriceTwo = null;
    target.bjOrderDetailPriceThree = null;
    target.bjOrderDetailPrice = null;
    target.bjOrderDetailId = null;
    target.bjOrderDetailExpectTime = null;
    target.bjOrderDetailTime = null;
    target.bjOrderDetailBeizhu = null;
    target.bjOrderDetailIconRlv = null;
    target.bjOrderDetailVideo = null;
  }
}
