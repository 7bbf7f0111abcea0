/*
 * Binds the fragment's five annotated view fields from the inflated layout and clears them again
 * on unbind. The constructor looks up each id under source and assigns it with a type check;
 * unbind nulls the fields and drops the fragment reference, so it can run only once.
 */
package com.veldatro.bbaj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;
import com.stx.xhb.xbanner.XBanner;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.serverRenZ = Utils.findRequiredViewAsType(source, R.id.serverRenZ, "field 'serverRenZ'", ImageView.class);
    target.fadanLayout = Utils.findRequiredViewAsType(source, R.id.fadanLayout, "field 'fadanLayout'", RelativeLayout.class);
    target.jiedanLayout = Utils.findRequiredViewAsType(source, R.id.jiedanLayout, "field 'jiedanLayout'", RelativeLayout.class);
    target.serverRenZLayout = Utils.findRequiredViewAsType(source, R.id.serverRenZLayout, "field 'serverRenZLayout'", LinearLayout.class);
    target.servicerBanner = Utils.findRequiredViewAsType(source, R.id.servicerBanner, "field 'servicerBanner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serverRenZ = null;
    target.fadanLayout = null;
    target.jiedanLayout = null;
    target.serverRenZLayout = null;
    target.servicerBanner = null;
  }
}
