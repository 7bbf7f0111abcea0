/*
 * Attaches UpdataAddressActivity's four view fields to the layout's views by id and clears them on
 * unbind, through ButterKnife's Unbinder. Each lookup must succeed or construction fails. unbind
 * nulls the stored target before clearing the fields, so it works once and throws on any repeat
 * call.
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

import com.veldatro.bbaj.R;

public class UpdataAddressActivity_ViewBinding implements Unbinder {
  private UpdataAddressActivity target;

  @UiThread
  public UpdataAddressActivity_ViewBinding(UpdataAddressActivity target) {
    // This overload searches the decor view, so it has to run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataAddressActivity_ViewBinding(UpdataAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another class; the quoted text names the field
    // in that error.
    target.updataAddressCity = Utils.findRequiredViewAsType(source, R.id.updataAddressCity, "field 'updataAddressCity'", TextView.class);
    target.updataAddressDetailCity = Utils.findRequiredViewAsType(source, R.id.updataAddressDetailCity, "field 'updataAddressDetailCity'", EditText.class);
    target.updataAddressCheck = Utils.findRequiredViewAsType(source, R.id.updataAddressCheck, "field 'updataAddressCheck'", CheckBox.class);
    target.updataAddressSava = Utils.findRequiredViewAsType(source, R.id.updataAddressSava, "field 'updataAddressSava'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataAddressActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updataAddressCity = null;
    target.updataAddressDetailCity = null;
    target.updataAddressCheck = null;
    target.updataAddressSava = null;
  }
}
