/*
 * Wires the password activity's seven annotated view fields to views in its layout, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each id under the given view with ButterKnife's
 * required lookup, which fails if a view is missing or has the wrong type. unbind drops its own
 * reference first, so a second call throws instead of nulling fields twice.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.view.views.InputPassView;

public class UpdataSettingPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private UpdataSettingPasswordActivity target;

  @UiThread
  public UpdataSettingPasswordActivity_ViewBinding(UpdataSettingPasswordActivity target) {
    // Searching from the decor view covers the whole window content, so any id in the activity's
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataSettingPasswordActivity_ViewBinding(UpdataSettingPasswordActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when lookup fails.
    target.updataPayPassView = Utils.findRequiredViewAsType(source, R.id.updataPayPassView, "field 'updataPayPassView'", InputPassView.class);
    target.updataPayPassViewTwo = Utils.findRequiredViewAsType(source, R.id.updataPayPassViewTwo, "field 'updataPayPassViewTwo'", InputPassView.class);
    target.updataPayPassTitleBar = Utils.findRequiredViewAsType(source, R.id.updataPayPassTitleBar, "field 'updataPayPassTitleBar'", TitleBar.class);
    target.updataUserPayPassBtn = Utils.findRequiredViewAsType(source, R.id.updataUserPayPassBtn, "field 'updataUserPayPassBtn'", ImageView.class);
    target.updataUserPayPassPhone = Utils.findRequiredViewAsType(source, R.id.updataUserPayPassPhone, "field 'updataUserPayPassPhone'", EditText.class);
    target.updataUserPayPassCode = Utils.findRequiredViewAsType(source, R.id.updataUserPayPassCode, "field 'updataUserPayPassCode'", EditText.class);
    target.updataUserPayPassGetCode = Utils.findRequiredViewAsType(source, R.id.updataUserPayPassGetCode, "field 'updataUserPayPassGetCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataSettingPasswordActivity target = this.target;
    // Rejects a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so the activity no longer references them after
    // unbinding.
    target.updataPayPassView = null;
    target.updataPayPassViewTwo = null;
    target.updataPayPassTitleBar = null;
    target.updataUserPayPassBtn = null;
    target.updataUserPayPassPhone = null;
    target.updataUserPayPassCode = null;
    target.updataUserPayPassGetCode = null;
  }
}
