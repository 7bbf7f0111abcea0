/*
 * Looks up the five views of MyYaoQingMaActivity by id, assigns them to its annotated fields, and
 * clears them on unbind. The single-argument constructor searches the window's decor view, and the
 * two-argument form searches any given root. Utils.findRequiredViewAsType fails if an id is absent
 * or the view has another type. Calling unbind twice throws IllegalStateException.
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

public class MyYaoQingMaActivity_ViewBinding implements Unbinder {
  private MyYaoQingMaActivity target;

  @UiThread
  public MyYaoQingMaActivity_ViewBinding(MyYaoQingMaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyYaoQingMaActivity_ViewBinding(MyYaoQingMaActivity target, View source) {
    this.target = target;

    target.yQMTitleBar = Utils.findRequiredViewAsType(source, R.id.yQMTitleBar, "field 'yQMTitleBar'", TitleBar.class);
    target.yaoQingMaText = Utils.findRequiredViewAsType(source, R.id.yaoQingMaText, "field 'yaoQingMaText'", TextView.class);
    target.edYaoQingMa = Utils.findRequiredViewAsType(source, R.id.edYaoQingMa, "field 'edYaoQingMa'", EditText.class);
    target.tijiaoYaoQingMaBtn = Utils.findRequiredViewAsType(source, R.id.tijiaoYaoQingMaBtn, "field 'tijiaoYaoQingMaBtn'", ImageView.class);
    target.copyYaoQingMa = Utils.findRequiredViewAsType(source, R.id.copyYaoQingMa, "field 'copyYaoQingMa'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyYaoQingMaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.yQMTitleBar = null;
    target.yaoQingMaText = null;
    target.edYaoQingMa = null;
    target.tijiaoYaoQingMaBtn = null;
    target.copyYaoQingMa = null;
  }
}
