/*
 * Binds the banner web screen's title bar and WebView from a view tree into its fields, and clears
 * both fields again on unbind.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class HomeBannerWeb_ViewBinding implements Unbinder {
  private HomeBannerWeb target;

  @UiThread
  public HomeBannerWeb_ViewBinding(HomeBannerWeb target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeBannerWeb_ViewBinding(HomeBannerWeb target, View source) {
    this.target = target;

    target.homeBannerTitleBar = Utils.findRequiredViewAsType(source, R.id.homeBannerTitleBar, "field 'homeBannerTitleBar'", TitleBar.class);
    // Throws if the id is absent or the view is not a WebView, so a layout without one fails here
    // rather than at first use.
    target.homeBannerWeb = Utils.findRequiredViewAsType(source, R.id.homeBannerWeb, "field 'homeBannerWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws at the null check above.
    this.target = null;

    target.homeBannerTitleBar = null;
    target.homeBannerWeb = null;
  }
}
