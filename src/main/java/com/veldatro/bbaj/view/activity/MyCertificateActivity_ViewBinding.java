/*
 * Looks up the certificate screen's title bar, list and empty-state layout in a view tree and
 * stores them in the activity's fields, then clears them on unbind. The one-argument constructor
 * searches the activity's window decor view.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class MyCertificateActivity_ViewBinding implements Unbinder {
  private MyCertificateActivity target;

  @UiThread
  public MyCertificateActivity_ViewBinding(MyCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCertificateActivity_ViewBinding(MyCertificateActivity target, View source) {
    this.target = target;

    target.certificateTitleBar = Utils.findRequiredViewAsType(source, R.id.certificateTitleBar, "field 'certificateTitleBar'", TitleBar.class);
    target.certficateRlv = Utils.findRequiredViewAsType(source, R.id.certficateRlv, "field 'certficateRlv'", RecyclerView.class);
    // The empty-state layout is bound with the list because successG and successD switch between
    // the two by visibility.
    target.nullCertifacate = Utils.findRequiredViewAsType(source, R.id.nullCertifacate, "field 'nullCertifacate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCertificateActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateTitleBar = null;
    target.certficateRlv = null;
    target.nullCertifacate = null;
  }
}
