/*
 * Looks up the five views of the add-address screen by id, type-checks each, and assigns them to
 * the activity's package-visible fields so its click handlers can use them; unbind nulls the same
 * fields. Binding through the one-argument constructor uses the decor view as search root, which
 * only works once the layout is inflated.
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

public class AddaddressActivity_ViewBinding implements Unbinder {
  private AddaddressActivity target;

  @UiThread
  public AddaddressActivity_ViewBinding(AddaddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddaddressActivity_ViewBinding(AddaddressActivity target, View source) {
    this.target = target;

    target.addAddressCity = Utils.findRequiredViewAsType(source, R.id.addAddressCity, "field 'addAddressCity'", TextView.class);
    target.addAddressDetailCity = Utils.findRequiredViewAsType(source, R.id.addAddressDetailCity, "field 'addAddressDetailCity'", EditText.class);
    target.addAddressCheck = Utils.findRequiredViewAsType(source, R.id.addAddressCheck, "field 'addAddressCheck'", CheckBox.class);
    target.addAddressSava = Utils.findRequiredViewAsType(source, R.id.addAddressSava, "field 'addAddressSava'", ImageView.class);
    target.addAddressTitleBar = Utils.findRequiredViewAsType(source, R.id.addAddressTitleBar, "field 'addAddressTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddaddressActivity target = this.target;
    // target is reset to null before the fields are cleared, so a repeated unbind call hits this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAddressCity = null;
    target.addAddressDetailCity = null;
    target.addAddressCheck = null;
    target.addAddressSava = null;
    target.addAddressTitleBar = null;
  }
}
