/*
 * Connects UnBindBankCardActivity's five view fields to views in its layout and later clears them,
 * using ButterKnife's Unbinder. The constructors fill the fields, and unbind sets them back to
 * null. A binding can be cleared only once: unbind drops its target before clearing the fields, so
 * a second call finds no target and throws.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class UnBindBankCardActivity_ViewBinding implements Unbinder {
  private UnBindBankCardActivity target;

  @UiThread
  public UnBindBankCardActivity_ViewBinding(UnBindBankCardActivity target) {
    // With no source given, views are searched under the window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindBankCardActivity_ViewBinding(UnBindBankCardActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.unBankCardName = Utils.findRequiredViewAsType(source, R.id.unBankCardName, "field 'unBankCardName'", TextView.class);
    target.unBankCardType = Utils.findRequiredViewAsType(source, R.id.unBankCardType, "field 'unBankCardType'", TextView.class);
    target.unBankCardCode = Utils.findRequiredViewAsType(source, R.id.unBankCardCode, "field 'unBankCardCode'", TextView.class);
    target.unBankCardBtn = Utils.findRequiredViewAsType(source, R.id.unBankCardBtn, "field 'unBankCardBtn'", ImageView.class);
    target.unBankCardTitleBar = Utils.findRequiredViewAsType(source, R.id.unBankCardTitleBar, "field 'unBankCardTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnBindBankCardActivity target = this.target;
    // The target reference doubles as the "still bound" marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unBankCardName = null;
    target.unBankCardType = null;
    target.unBankCardCode = null;
    target.unBankCardBtn = null;
    target.unBankCardTitleBar = null;
  }
}
