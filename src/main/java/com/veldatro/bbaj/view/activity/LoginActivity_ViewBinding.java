/*
 * Looks up each login-screen view by resource id inside a root view and stores it into the
 * matching field of a LoginActivity, then clears all those fields again in unbind. The
 * one-argument constructor uses the activity window's decor view as the root, and the two-argument
 * one accepts any view tree. The binding keeps its target until unbind runs, and unbind may run
 * only once.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; unbind sets it to null, which marks the
   * binding as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the decor view, so the lookups search the whole window; the content view must
    // already be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // and the quoted description names the field in that error. Binding stops at the first
    // failure, so fields after it stay unassigned.
    target.iphoneLogin = Utils.findRequiredViewAsType(source, R.id.iphone_login, "field 'iphoneLogin'", RelativeLayout.class);
    target.namePwdLogin = Utils.findRequiredViewAsType(source, R.id.namePwd_login, "field 'namePwdLogin'", RelativeLayout.class);
    target.iphoneLogin_Btn = Utils.findRequiredViewAsType(source, R.id.iphone_login_btn, "field 'iphoneLogin_Btn'", TextView.class);
    target.namePwdLogin_Btn = Utils.findRequiredViewAsType(source, R.id.namePwd_login_btn, "field 'namePwdLogin_Btn'", TextView.class);
    target.namePwdloginBt = Utils.findRequiredViewAsType(source, R.id.namePwdloginBtn, "field 'namePwdloginBt'", ImageView.class);
    target.iphoneloginBt = Utils.findRequiredViewAsType(source, R.id.iphoneloginBtn, "field 'iphoneloginBt'", ImageView.class);
    target.iphoneCode = Utils.findRequiredViewAsType(source, R.id.iphoneCode, "field 'iphoneCode'", TextView.class);
    target.iphoneEd = Utils.findRequiredViewAsType(source, R.id.iphoneEd, "field 'iphoneEd'", EditText.class);
    target.iphoneCodeEd = Utils.findRequiredViewAsType(source, R.id.iphoneCodeEd, "field 'iphoneCodeEd'", EditText.class);
    target.nameEd = Utils.findRequiredViewAsType(source, R.id.nameEd, "field 'nameEd'", EditText.class);
    target.passwordEd = Utils.findRequiredViewAsType(source, R.id.passwordEd, "field 'passwordEd'", EditText.class);
    target.loginCheck = Utils.findRequiredViewAsType(source, R.id.login_check, "field 'loginCheck'", CheckBox.class);
    target.loginZhuce = Utils.findRequiredViewAsType(source, R.id.loginZhuce, "field 'loginZhuce'", ImageView.class);
    target.iphoneCodeLayout = Utils.findRequiredViewAsType(source, R.id.iphoneCodeLayout, "field 'iphoneCodeLayout'", RelativeLayout.class);
    target.phoneTextLayout = Utils.findRequiredViewAsType(source, R.id.phoneTextLayout, "field 'phoneTextLayout'", RelativeLayout.class);
    target.codeTextLayout = Utils.findRequiredViewAsType(source, R.id.codeTextLayout, "field 'codeTextLayout'", RelativeLayout.class);
    target.nameTextLayout = Utils.findRequiredViewAsType(source, R.id.nameTextLayout, "field 'nameTextLayout'", RelativeLayout.class);
    target.passTextLayout = Utils.findRequiredViewAsType(source, R.id.passTextLayout, "field 'passTextLayout'", RelativeLayout.class);
    target.wangJiPass = Utils.findRequiredViewAsType(source, R.id.wangJiPass, "field 'wangJiPass'", TextView.class);
    target.weChatLogin = Utils.findRequiredViewAsType(source, R.id.weChatLogin, "field 'weChatLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the activity's fields are cleared, so a
    // second call sees null and throws instead of clearing again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds its views after unbinding.
    target.iphoneLogin = null;
    target.namePwdLogin = null;
    target.iphoneLogin_Btn = null;
    target.namePwdLogin_Btn = null;
    target.namePwdloginBt = null;
    target.iphoneloginBt = null;
    target.iphoneCode = null;
    target.iphoneEd = null;
    target.iphoneCodeEd = null;
    target.nameEd = null;
    target.passwordEd = null;
    target.loginCheck = null;
    target.loginZhuce = null;
    target.iphoneCodeLayout = null;
    target.phoneTextLayout = null;
    target.codeTextLayout = null;
    target.nameTextLayout = null;
    target.passTextLayout = null;
    target.wangJiPass = null;
    target.weChatLogin = null;
  }
}
