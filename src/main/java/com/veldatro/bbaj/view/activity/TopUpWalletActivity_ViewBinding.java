/*
 * Binds the top-up screen's views. The constructor looks up each view by id under the given root
 * and writes it into the activity's fields, and unbind clears them again. The one-argument form
 * uses the window's decor view as the root, so the content layout must already be set. Every
 * lookup is required, so a missing id or a view of another type throws while binding.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class TopUpWalletActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private TopUpWalletActivity target;

  @UiThread
  public TopUpWalletActivity_ViewBinding(TopUpWalletActivity target) {
    // Delegates with the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpWalletActivity_ViewBinding(TopUpWalletActivity target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which binding broke.
    target.topUpEd = Utils.findRequiredViewAsType(source, R.id.topUpEd, "field 'topUpEd'", EditText.class);
    target.topUpRg = Utils.findRequiredViewAsType(source, R.id.topUpRg, "field 'topUpRg'", RadioGroup.class);
    target.topUpRbWu = Utils.findRequiredViewAsType(source, R.id.topUpRbWu, "field 'topUpRbWu'", RadioButton.class);
    target.topUpRbShi = Utils.findRequiredViewAsType(source, R.id.topUpRbShi, "field 'topUpRbShi'", RadioButton.class);
    target.topUpRbSanShi = Utils.findRequiredViewAsType(source, R.id.topUpRbSanShi, "field 'topUpRbSanShi'", RadioButton.class);
    target.topUpRbWuShi = Utils.findRequiredViewAsType(source, R.id.topUpRbWuShi, "field 'topUpRbWuShi'", RadioButton.class);
    target.topUpText = Utils.findRequiredViewAsType(source, R.id.topUpText, "field 'topUpText'", TextView.class);
    target.topUpWalletTItleBar = Utils.findRequiredViewAsType(source, R.id.topUpWalletTItleBar, "field 'topUpWalletTItleBar'", TitleBar.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", ImageView.class);
    target.wWxPayLayout = Utils.findRequiredViewAsType(source, R.id.wWxPayLayout, "field 'wWxPayLayout'", RelativeLayout.class);
    target.wWxPay = Utils.findRequiredViewAsType(source, R.id.wWxPay, "field 'wWxPay'", CheckBox.class);
    target.wZfbPay = Utils.findRequiredViewAsType(source, R.id.wZfbPay, "field 'wZfbPay'", CheckBox.class);
    target.wZfbPayLayout = Utils.findRequiredViewAsType(source, R.id.wZfbPayLayout, "field 'wZfbPayLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpWalletActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views that are no longer bound.
    target.topUpEd = null;
    target.topUpRg = null;
    target.topUpRbWu = null;
    target.topUpRbShi = null;
    target.topUpRbSanShi = null;
    target.topUpRbWuShi = null;
    target.topUpText = null;
    target.topUpWalletTItleBar = null;
    target.payMoney = null;
    target.wWxPayLayout = null;
    target.wWxPay = null;
    target.wZfbPay = null;
    target.wZfbPayLayout = null;
  }
}
