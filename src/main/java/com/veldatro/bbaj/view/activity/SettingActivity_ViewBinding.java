/*
 * Binds the settings screen's views for ButterKnife. The constructors look up each required id in
 * a source view, the window's decor view by default, and assign it to the matching field of the
 * activity. `unbind` clears those fields and can run only once per binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit source view, the lookup searches the whole window, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing or its view has
    // the wrong type.
    target.startInfo = Utils.findRequiredViewAsType(source, R.id.startInfo, "field 'startInfo'", TextView.class);
    target.startUpdataPwd = Utils.findRequiredViewAsType(source, R.id.startUpdataPwd, "field 'startUpdataPwd'", TextView.class);
    target.appThisVersion = Utils.findRequiredViewAsType(source, R.id.appThisVersion, "field 'appThisVersion'", TextView.class);
    target.appCache = Utils.findRequiredViewAsType(source, R.id.appCache, "field 'appCache'", TextView.class);
    target.outLogin = Utils.findRequiredViewAsType(source, R.id.outLogin, "field 'outLogin'", ImageView.class);
    target.settingMeIcon = Utils.findRequiredViewAsType(source, R.id.settingMeIcon, "field 'settingMeIcon'", CircleImageView.class);
    target.settingTitleBar = Utils.findRequiredViewAsType(source, R.id.settingTitleBar, "field 'settingTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second `unbind` call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startInfo = null;
    target.startUpdataPwd = null;
    target.appThisVersion = null;
    target.appCache = null;
    target.outLogin = null;
    target.settingMeIcon = null;
    target.settingTitleBar = null;
  }
}
