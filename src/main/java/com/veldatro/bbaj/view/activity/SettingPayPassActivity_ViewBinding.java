/*
 * Binds the payment-password screen's views for ButterKnife. The constructors look up the two
 * password inputs, the confirmation row and the button in a source view, the decor view by
 * default, and assign them to the activity's fields. `unbind` nulls those fields again and throws
 * if it is called a second time.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.views.InputPassView;

public class SettingPayPassActivity_ViewBinding implements Unbinder {
  private SettingPayPassActivity target;

  @UiThread
  public SettingPayPassActivity_ViewBinding(SettingPayPassActivity target) {
    // The whole window is searched, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPassActivity_ViewBinding(SettingPayPassActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an exception that names the field.
    target.setPayPassView = Utils.findRequiredViewAsType(source, R.id.setPayPassView, "field 'setPayPassView'", InputPassView.class);
    target.setPayPassViewTwo = Utils.findRequiredViewAsType(source, R.id.setPayPassViewTwo, "field 'setPayPassViewTwo'", InputPassView.class);
    target.setPayPassViewLayout = Utils.findRequiredViewAsType(source, R.id.setPayPassViewLayout, "field 'setPayPassViewLayout'", LinearLayout.class);
    target.setPayPasswordBtn = Utils.findRequiredViewAsType(source, R.id.setPayPasswordBtn, "field 'setPayPasswordBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPassActivity target = this.target;
    // Clearing `target` first is what makes a repeated `unbind` throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setPayPassView = null;
    target.setPayPassViewTwo = null;
    target.setPayPassViewLayout = null;
    target.setPayPasswordBtn = null;
  }
}
