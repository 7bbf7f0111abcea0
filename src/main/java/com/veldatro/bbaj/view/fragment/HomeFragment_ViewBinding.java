/*
 * Connects a HomeFragment's view fields to the views of its inflated layout, then releases them.
 * The constructor finds eleven views by resource ID inside the source view and assigns each to the
 * matching fragment field, keeping the fragment as target. unbind() clears the target and sets
 * each of those fields back to null, so it must follow the constructor and run only once.
 */
package com.veldatro.bbaj.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the ID is absent or the view has another
    // type, and uses the quoted field name in that message.
    target.allPicStart = Utils.findRequiredViewAsType(source, R.id.allPicStart, "field 'allPicStart'", RelativeLayout.class);
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.homeBanner, "field 'homeBanner'", XBanner.class);
    target.homeLogoOne = Utils.findRequiredViewAsType(source, R.id.homeLogoOne, "field 'homeLogoOne'", ImageView.class);
    target.homeLogoTwo = Utils.findRequiredViewAsType(source, R.id.homeLogoTwo, "field 'homeLogoTwo'", ImageView.class);
    target.homeLogoThree = Utils.findRequiredViewAsType(source, R.id.homeLogoThree, "field 'homeLogoThree'", ImageView.class);
    target.thisPosition = Utils.findRequiredViewAsType(source, R.id.thisPosition, "field 'thisPosition'", TextView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'messageList'", ImageView.class);
    target.homeFenleiRlv = Utils.findRequiredViewAsType(source, R.id.homeFenleiRlv, "field 'homeFenleiRlv'", RecyclerView.class);
    target.nearOrderRlv = Utils.findRequiredViewAsType(source, R.id.nearOrderRlv, "field 'nearOrderRlv'", RecyclerView.class);
    target.homeNearOrderIcon = Utils.findRequiredViewAsType(source, R.id.homeNearOrderIcon, "field 'homeNearOrderIcon'", ImageView.class);
    target.messageReadNum = Utils.findRequiredViewAsType(source, R.id.messageReadNum, "field 'messageReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views of the layout that was bound.
    target.allPicStart = null;
    target.homeBanner = null;
    target.homeLogoOne = null;
    target.homeLogoTwo = null;
    target.homeLogoThree = null;
    target.thisPosition = null;
    target.messageList = null;
    target.homeFenleiRlv = null;
    target.nearOrderRlv = null;
    target.homeNearOrderIcon = null;
    target.messageReadNum = null;
  }
}
