/*
 * The short constructor passes the activity's window decor view to the long one, which looks up
 * the four views by id from that root and casts each to its field's type. The activity's fields
 * stay set until unbind, which drops this binding's target before nulling them.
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

/**
 * Binds the title bar, the address list and the no-network and empty layouts of AddressActivity.
 * A missing view throws; unbind clears them and throws if called twice.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Views are searched from the decor view, so the content layout must already be set on the
    // activity when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    target.addressTitleBar = Utils.findRequiredViewAsType(source, R.id.addressTitleBar, "field 'addressTitleBar'", TitleBar.class);
    target.addressRlv = Utils.findRequiredViewAsType(source, R.id.addressRlv, "field 'addressRlv'", RecyclerView.class);
    target.addressNWLayout = Utils.findRequiredViewAsType(source, R.id.addressNWLayout, "field 'addressNWLayout'", LinearLayout.class);
    target.addressLayoutKB = Utils.findRequiredViewAsType(source, R.id.addressLayoutKB, "field 'addressLayoutKB'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails the null check above.
    this.target = null;

    target.addressTitleBar = null;
    target.addressRlv = null;
    target.addressNWLayout = null;
    target.addressLayoutKB = null;
  }
}
