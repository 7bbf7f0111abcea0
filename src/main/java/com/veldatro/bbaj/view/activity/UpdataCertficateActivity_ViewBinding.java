/*
 * Puts five views from the activity's layout into its fields, and clears them again. A constructor
 * finds each view by resource id under a root view, checks its type and assigns it. unbind nulls
 * those fields and drops the activity reference, so it can succeed only once.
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

public class UpdataCertficateActivity_ViewBinding implements Unbinder {
  private UpdataCertficateActivity target;

  @UiThread
  public UpdataCertficateActivity_ViewBinding(UpdataCertficateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataCertficateActivity_ViewBinding(UpdataCertficateActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another class; the quoted text names the field
    // in that error.
    target.updataCertificataName = Utils.findRequiredViewAsType(source, R.id.updataCertificataName, "field 'updataCertificataName'", EditText.class);
    target.updataCertificataCode = Utils.findRequiredViewAsType(source, R.id.updataCertificataCode, "field 'updataCertificataCode'", EditText.class);
    target.updataCertificataBtn = Utils.findRequiredViewAsType(source, R.id.updataCertificataBtn, "field 'updataCertificataBtn'", ImageView.class);
    target.updataCertificataTitleBar = Utils.findRequiredViewAsType(source, R.id.updataCertificataTitleBar, "field 'updataCertificataTitleBar'", TitleBar.class);
    target.updataCertificateIconRlv = Utils.findRequiredViewAsType(source, R.id.updataCertificateIconRlv, "field 'updataCertificateIconRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataCertficateActivity target = this.target;
    // A second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updataCertificataName = null;
    target.updataCertificataCode = null;
    target.updataCertificataBtn = null;
    target.updataCertificataTitleBar = null;
    target.updataCertificateIconRlv = null;
  }
}
