/*
 * Both constructors end in the same lookup, the short one using the activity's decor view as the
 * root; each of the four ids must resolve to a view of the field's type, or the lookup throws.
 * unbind sets the same four fields back to null and drops its target, so it works only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

/**
 * Binds the title bar, avatar, nickname and save button of MyInfoActivity. A missing view throws;
 * unbind clears them and throws if called twice.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target, View source) {
    this.target = target;

    target.myInfoTitleBar = Utils.findRequiredViewAsType(source, R.id.myInfoTitleBar, "field 'myInfoTitleBar'", TitleBar.class);
    target.updataImage = Utils.findRequiredViewAsType(source, R.id.updataImage, "field 'updataImage'", ImageView.class);
    target.updataName = Utils.findRequiredViewAsType(source, R.id.updataName, "field 'updataName'", TextView.class);
    // The save button is bound as an ImageView, so the view with this id in the layout must be an
    // ImageView or a subclass of it.
    target.updataInfoBtn = Utils.findRequiredViewAsType(source, R.id.updataInfoBtn, "field 'updataInfoBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets the null check reject a second call.
    this.target = null;

    target.myInfoTitleBar = null;
    target.updataImage = null;
    target.updataName = null;
    target.updataInfoBtn = null;
  }
}
