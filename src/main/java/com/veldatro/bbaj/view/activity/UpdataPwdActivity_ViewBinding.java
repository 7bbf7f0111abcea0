/*
 * Binds the password-change screen's seven views onto fields of an UpdataPwdActivity and releases
 * them again. Each lookup finds a required view by id under a root view, casts it and stores it on
 * the target. unbind clears the same fields and uses the stored target reference to allow only one
 * release.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class UpdataPwdActivity_ViewBinding implements Unbinder {
  private UpdataPwdActivity target;

  @UiThread
  public UpdataPwdActivity_ViewBinding(UpdataPwdActivity target) {
    // The activity's decor view is the search root, so its layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPwdActivity_ViewBinding(UpdataPwdActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view
    // has another type.
    target.updataUserPassBtn = Utils.findRequiredViewAsType(source, R.id.updataUserPassBtn, "field 'updataUserPassBtn'", ImageView.class);
    target.updataUserPassPhone = Utils.findRequiredViewAsType(source, R.id.updataUserPassPhone, "field 'updataUserPassPhone'", EditText.class);
    target.updataUserPassCode = Utils.findRequiredViewAsType(source, R.id.updataUserPassCode, "field 'updataUserPassCode'", EditText.class);
    target.updataUserPassGetCode = Utils.findRequiredViewAsType(source, R.id.updataUserPassGetCode, "field 'updataUserPassGetCode'", TextView.class);
    target.updataUserPassNewPass = Utils.findRequiredViewAsType(source, R.id.updataUserPassNewPass, "field 'updataUserPassNewPass'", EditText.class);
    target.updataPwdTitleBar = Utils.findRequiredViewAsType(source, R.id.updataPwdTitleBar, "field 'updataPwdTitleBar'", TitleBar.class);
    target.updataPwdCheck = Utils.findRequiredViewAsType(source, R.id.updataPwdCheck, "field 'updataPwdCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataPwdActivity target = this.target;
    // A second unbind throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updataUserPassBtn = null;
    target.updataUserPassPhone = null;
    target.updataUserPassCode = null;
    target.updataUserPassGetCode = null;
    target.updataUserPassNewPass = null;
    target.updataPwdTitleBar = null;
    target.updataPwdCheck = null;
  }
}
