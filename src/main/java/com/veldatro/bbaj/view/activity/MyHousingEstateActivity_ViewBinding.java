/*
 * Looks up the seven views of the editable screen in a view tree and stores them in the activity's
 * fields, then nulls each one on unbind. There is one input and one label per value, plus the
 * edit, save and back controls, and all seven lookups are required.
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

import com.veldatro.bbaj.R;

public class MyHousingEstateActivity_ViewBinding implements Unbinder {
  private MyHousingEstateActivity target;

  @UiThread
  public MyHousingEstateActivity_ViewBinding(MyHousingEstateActivity target) {
    // The one-argument constructor searches the activity's window decor view, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHousingEstateActivity_ViewBinding(MyHousingEstateActivity target, View source) {
    this.target = target;

    target.hEBianJ = Utils.findRequiredViewAsType(source, R.id.hEBianJ, "field 'hEBianJ'", TextView.class);
    target.hEAdd = Utils.findRequiredViewAsType(source, R.id.hEAdd, "field 'hEAdd'", EditText.class);
    target.hEAddShow = Utils.findRequiredViewAsType(source, R.id.hEAddShow, "field 'hEAddShow'", TextView.class);
    target.hEAddXx = Utils.findRequiredViewAsType(source, R.id.hEAddXx, "field 'hEAddXx'", EditText.class);
    target.hEAddXxShow = Utils.findRequiredViewAsType(source, R.id.hEAddXxShow, "field 'hEAddXxShow'", TextView.class);
    target.hESava = Utils.findRequiredViewAsType(source, R.id.hESava, "field 'hESava'", ImageView.class);
    // The back button is bound last, but the order does not matter because each lookup is
    // independent.
    target.myHousingEstateBack = Utils.findRequiredViewAsType(source, R.id.myHousingEstateBack, "field 'myHousingEstateBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHousingEstateActivity target = this.target;
    // A second unbind throws because target was already set to null the first time, and the fields
    // are cleared only after that check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hEBianJ = null;
    target.hEAdd = null;
    target.hEAddShow = null;
    target.hEAddXx = null;
    target.hEAddXxShow = null;
    target.hESava = null;
    target.myHousingEstateBack = null;
  }
}
