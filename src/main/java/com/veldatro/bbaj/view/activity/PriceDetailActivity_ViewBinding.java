/*
 * Looks up nine views by id from the given root, or from the activity's decor view, and stores
 * them in the activity's fields; unbind nulls the same nine fields. An id missing from the layout,
 * or a view of another type, throws from the constructor, so the activity's layout must hold all
 * nine.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

/**
 * Binds the title bar and the fields of one wallet entry in PriceDetailActivity. A missing view
 * throws; unbind clears them and throws if called twice.
 */
public class PriceDetailActivity_ViewBinding implements Unbinder {
  private PriceDetailActivity target;

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target, View source) {
    this.target = target;

    target.priceDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.priceDetailTitleBar, "field 'priceDetailTitleBar'", TitleBar.class);
    target.priceDetailTitle = Utils.findRequiredViewAsType(source, R.id.priceDetailTitle, "field 'priceDetailTitle'", TextView.class);
    target.priceDetailType = Utils.findRequiredViewAsType(source, R.id.priceDetailType, "field 'priceDetailType'", TextView.class);
    target.priceDetailPrice = Utils.findRequiredViewAsType(source, R.id.priceDetailPrice, "field 'priceDetailPrice'", TextView.class);
    target.priceDetailTime = Utils.findRequiredViewAsType(source, R.id.priceDetailTime, "field 'priceDetailTime'", TextView.class);
    target.priceDetailExfee = Utils.findRequiredViewAsType(source, R.id.priceDetailExfee, "field 'priceDetailExfee'", TextView.class);
    target.priceDetailCode = Utils.findRequiredViewAsType(source, R.id.priceDetailCode, "field 'priceDetailCode'", TextView.class);
    target.priceDetailContent = Utils.findRequiredViewAsType(source, R.id.priceDetailContent, "field 'priceDetailContent'", TextView.class);
    // The fee row is bound twice, as its text above and here as its LinearLayout container.
    target.priceDetailExfeeLayout = Utils.findRequiredViewAsType(source, R.id.priceDetailExfeeLayout, "field 'priceDetailExfeeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a second unbind fails the check above instead
    // of clearing again.
    this.target = null;

    // Each field bound in the constructor is nulled here; a field added there needs a matching
    // line here.
    target.priceDetailTitleBar = null;
    target.priceDetailTitle = null;
    target.priceDetailType = null;
    target.priceDetailPrice = null;
    target.priceDetailTime = null;
    target.priceDetailExfee = null;
    target.priceDetailCode = null;
    target.priceDetailContent = null;
    target.priceDetailExfeeLayout = null;
  }
}
