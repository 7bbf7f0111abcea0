/*
 * ButterKnife view binding for the quote screen. The constructor finds each of the seven annotated
 * views by id under the given root and stores it in the activity's matching field. unbind sets
 * those fields back to null so the activity stops holding its views.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class ServiceUpdataPriceActivity_ViewBinding implements Unbinder {
  private ServiceUpdataPriceActivity target;

  @UiThread
  public ServiceUpdataPriceActivity_ViewBinding(ServiceUpdataPriceActivity target) {
    // With no explicit root, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceUpdataPriceActivity_ViewBinding(ServiceUpdataPriceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has a different type.
    target.serviceUpdataMoneyOne = Utils.findRequiredViewAsType(source, R.id.serviceUpdataMoneyOne, "field 'serviceUpdataMoneyOne'", EditText.class);
    target.serviceUpdataMoneyTwo = Utils.findRequiredViewAsType(source, R.id.serviceUpdataMoneyTwo, "field 'serviceUpdataMoneyTwo'", EditText.class);
    target.serviceUpdataMoneyThree = Utils.findRequiredViewAsType(source, R.id.serviceUpdataMoneyThree, "field 'serviceUpdataMoneyThree'", EditText.class);
    target.serviceUpdataMoney = Utils.findRequiredViewAsType(source, R.id.serviceUpdataMoney, "field 'serviceUpdataMoney'", TextView.class);
    target.serviceUpdataPrioeBtn = Utils.findRequiredViewAsType(source, R.id.serviceUpdataPrioeBtn, "field 'serviceUpdataPrioeBtn'", ImageView.class);
    target.serviceUpdataOrderPriceTitle = Utils.findRequiredViewAsType(source, R.id.serviceUpdataOrderPriceTitle, "field 'serviceUpdataOrderPriceTitle'", TitleBar.class);
    target.serviceUpdataPriceText = Utils.findRequiredViewAsType(source, R.id.serviceUpdataPriceText, "field 'serviceUpdataPriceText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUpdataPriceActivity target = this.target;
    // A second unbind call throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceUpdataMoneyOne = null;
    target.serviceUpdataMoneyTwo = null;
    target.serviceUpdataMoneyThree = null;
    target.serviceUpdataMoney = null;
    target.serviceUpdataPrioeBtn = null;
    target.serviceUpdataOrderPriceTitle = null;
    target.serviceUpdataPriceText = null;
  }
}
