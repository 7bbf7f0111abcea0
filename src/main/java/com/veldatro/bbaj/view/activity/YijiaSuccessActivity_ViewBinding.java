/*
 * Fills YijiaSuccessActivity's title bar and two image buttons by id, casting each one to its
 * field type. unbind() nulls all three and refuses a second call.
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

public class YijiaSuccessActivity_ViewBinding implements Unbinder {
  private YijiaSuccessActivity target;

  @UiThread
  public YijiaSuccessActivity_ViewBinding(YijiaSuccessActivity target) {
    // Lookups start from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YijiaSuccessActivity_ViewBinding(YijiaSuccessActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is absent or has the wrong view
    // type.
    target.mYiJiaSuccessTitleBar = Utils.findRequiredViewAsType(source, R.id.mYiJiaSuccessTitleBar, "field 'mYiJiaSuccessTitleBar'", TitleBar.class);
    target.yJbackHome = Utils.findRequiredViewAsType(source, R.id.yJbackHome, "field 'yJbackHome'", ImageView.class);
    target.yJbackOrder = Utils.findRequiredViewAsType(source, R.id.yJbackOrder, "field 'yJbackOrder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YijiaSuccessActivity target = this.target;
    // Because target is cleared just below, a repeated unbind() throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the three fields lets the views be released along with the layout.
    target.mYiJiaSuccessTitleBar = null;
    target.yJbackHome = null;
    target.yJbackOrder = null;
  }
}
