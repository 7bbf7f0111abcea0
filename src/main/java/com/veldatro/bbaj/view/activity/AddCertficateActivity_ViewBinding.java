/*
 * Looks up the five views of AddCertficateActivity by id and stores them in its fields, which are
 * not private so they can be assigned from here. unbind sets them back to null.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class AddCertficateActivity_ViewBinding implements Unbinder {
  private AddCertficateActivity target;

  @UiThread
  public AddCertficateActivity_ViewBinding(AddCertficateActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCertficateActivity_ViewBinding(AddCertficateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or the
    // view has a different type.
    target.addCertificataName = Utils.findRequiredViewAsType(source, R.id.addCertificataName, "field 'addCertificataName'", EditText.class);
    target.addCertificataCode = Utils.findRequiredViewAsType(source, R.id.addCertificataCode, "field 'addCertificataCode'", EditText.class);
    target.addCertificataBtn = Utils.findRequiredViewAsType(source, R.id.addCertificataBtn, "field 'addCertificataBtn'", ImageView.class);
    target.addCertificataTitleBar = Utils.findRequiredViewAsType(source, R.id.addCertificataTitleBar, "field 'addCertificataTitleBar'", TitleBar.class);
    target.addCertificateIconRlv = Utils.findRequiredViewAsType(source, R.id.addCertificateIconRlv, "field 'addCertificateIconRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCertficateActivity target = this.target;
    // A second unbind is refused. target is cleared first, so the binding keeps no reference to
    // the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCertificataName = null;
    target.addCertificataCode = null;
    target.addCertificataBtn = null;
    target.addCertificataTitleBar = null;
    target.addCertificateIconRlv = null;
  }
}
