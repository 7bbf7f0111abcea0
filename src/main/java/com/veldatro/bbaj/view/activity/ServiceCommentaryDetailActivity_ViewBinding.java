/*
 * Binds the evaluation RecyclerView of ServiceCommentaryDetailActivity by id into its field, and
 * unbind sets that field back to null.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldatro.bbaj.R;

public class ServiceCommentaryDetailActivity_ViewBinding implements Unbinder {
  private ServiceCommentaryDetailActivity target;

  @UiThread
  public ServiceCommentaryDetailActivity_ViewBinding(ServiceCommentaryDetailActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCommentaryDetailActivity_ViewBinding(ServiceCommentaryDetailActivity target,
      View source) {
    this.target = target;

    // A required lookup: a missing view or a view that is not a RecyclerView throws here.
    target.sdCDRlv = Utils.findRequiredViewAsType(source, R.id.sdCDRlv, "field 'sdCDRlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCommentaryDetailActivity target = this.target;
    // Only the first unbind passes this check, because it clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdCDRlv = null;
  }
}
