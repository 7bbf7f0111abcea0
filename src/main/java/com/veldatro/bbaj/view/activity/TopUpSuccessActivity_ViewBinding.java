/*
 * ButterKnife binding for TopUpSuccessActivity. It fills mTopUpTitleBar and topUpSuccessBtn from
 * the source view, using the decor view when only the activity is given. unbind clears both
 * fields.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class TopUpSuccessActivity_ViewBinding implements Unbinder {
  private TopUpSuccessActivity target;

  @UiThread
  public TopUpSuccessActivity_ViewBinding(TopUpSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpSuccessActivity_ViewBinding(TopUpSuccessActivity target, View source) {
    this.target = target;

    target.mTopUpTitleBar = Utils.findRequiredViewAsType(source, R.id.mTopUpTitleBar, "field 'mTopUpTitleBar'", TitleBar.class);
    target.topUpSuccessBtn = Utils.findRequiredViewAsType(source, R.id.topUpSuccessBtn, "field 'topUpSuccessBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpSuccessActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopUpTitleBar = null;
    target.topUpSuccessBtn = null;
  }
}
