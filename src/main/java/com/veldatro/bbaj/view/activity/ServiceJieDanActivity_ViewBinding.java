/*
 * Connects each ServiceJieDanActivity view field to its view by id, and clears those fields again
 * on unbind. The constructor that takes only the activity searches the window's decor view. The
 * two-argument constructor searches the given view, and each lookup goes through Butterknife's
 * findRequiredViewAsType, which fails when a view is missing or of another type.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ServiceJieDanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind. Setting it to null is what marks the bindings as cleared.
   */
  private ServiceJieDanActivity target;

  @UiThread
  public ServiceJieDanActivity_ViewBinding(ServiceJieDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all nineteen annotated fields, so every one of them is non-null after construction.
   */
  @UiThread
  public ServiceJieDanActivity_ViewBinding(ServiceJieDanActivity target, View source) {
    this.target = target;

    target.wYJDTitle = Utils.findRequiredViewAsType(source, R.id.wYJDTitle, "field 'wYJDTitle'", TitleBar.class);
    target.serviceJDName = Utils.findRequiredViewAsType(source, R.id.serviceJDName, "field 'serviceJDName'", TextView.class);
    target.serviceJDPhone = Utils.findRequiredViewAsType(source, R.id.serviceJDPhone, "field 'serviceJDPhone'", TextView.class);
    target.serviceJDAddress = Utils.findRequiredViewAsType(source, R.id.serviceJDAddress, "field 'serviceJDAddress'", TextView.class);
    target.serviceJDContent = Utils.findRequiredViewAsType(source, R.id.serviceJDContent, "field 'serviceJDContent'", TextView.class);
    target.serviceJDTitle = Utils.findRequiredViewAsType(source, R.id.serviceJDTitle, "field 'serviceJDTitle'", TextView.class);
    target.yijiaOne = Utils.findRequiredViewAsType(source, R.id.yijiaOne, "field 'yijiaOne'", EditText.class);
    target.yijiaTwo = Utils.findRequiredViewAsType(source, R.id.yijiaTwo, "field 'yijiaTwo'", EditText.class);
    target.yijiaThree = Utils.findRequiredViewAsType(source, R.id.yijiaThree, "field 'yijiaThree'", EditText.class);
    target.yiJiaMoney = Utils.findRequiredViewAsType(source, R.id.yiJiaMoney, "field 'yiJiaMoney'", TextView.class);
    target.serviceJDId = Utils.findRequiredViewAsType(source, R.id.serviceJDId, "field 'serviceJDId'", TextView.class);
    target.serviceJDExpectTime = Utils.findRequiredViewAsType(source, R.id.serviceJDExpectTime, "field 'serviceJDExpectTime'", TextView.class);
    target.serviceJDTime = Utils.findRequiredViewAsType(source, R.id.serviceJDTime, "field 'serviceJDTime'", TextView.class);
    target.serviceJDBeizhu = Utils.findRequiredViewAsType(source, R.id.serviceJDBeizhu, "field 'serviceJDBeizhu'", TextView.class);
    target.bottomOneLayout = Utils.findRequiredViewAsType(source, R.id.bottomOneLayout, "field 'bottomOneLayout'", RelativeLayout.class);
    target.bottomTwoLayout = Utils.findRequiredViewAsType(source, R.id.bottomTwoLayout, "field 'bottomTwoLayout'", RelativeLayout.class);
    target.sureYiJiaPrice = Utils.findRequiredViewAsType(source, R.id.sureYiJiaPrice, "field 'sureYiJiaPrice'", ImageView.class);
    target.actionOrderPrice = Utils.findRequiredViewAsType(source, R.id.actionOrderPrice, "field 'actionOrderPrice'", ImageView.class);
    target.serviceJDIconRlv = Utils.findRequiredViewAsType(source, R.id.serviceJDIconRlv, "field 'serviceJDIconRlv'", RecyclerView.class);
  }

  /**
   * Checking target first makes a second unbind throw instead of silently doing nothing. target is
   * nulled before the fields are reset, and then every bound field goes back to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceJieDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wYJDTitle = null;
    target.serviceJDName = null;
    target.serviceJDPhone = null;
    target.serviceJDAddress = null;
    target.serviceJDContent = null;
    target.serviceJDTitle = null;
    target.yijiaOne = null;
    target.yijiaTwo = null;
    target.yijiaThree = null;
    target.yiJiaMoney = null;
    target.serviceJDId = null;
    target.serviceJDExpectTime = null;
    target.serviceJDTime = null;
    target.serviceJDBeizhu = null;
    target.bottomOneLayout = null;
    target.bottomTwoLayout = null;
    target.sureYiJiaPrice = null;
    target.actionOrderPrice = null;
    target.serviceJDIconRlv = null;
  }
}
