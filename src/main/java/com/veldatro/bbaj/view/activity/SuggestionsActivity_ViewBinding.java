/*
 * Connects SuggestionsActivity's annotated view fields to the views of its layout and later
 * releases them. Construction looks up each view by id and type and stores it in the matching
 * field; unbind clears the held activity and every one of those fields, and may be called only
 * once per binding.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class SuggestionsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private SuggestionsActivity target;

  @UiThread
  public SuggestionsActivity_ViewBinding(SuggestionsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionsActivity_ViewBinding(SuggestionsActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description so that a missing view, or one of the wrong class,
    // can be reported against the field it was meant for.
    target.suggestionEd = Utils.findRequiredViewAsType(source, R.id.suggestionEd, "field 'suggestionEd'", EditText.class);
    target.oneSuggestionsLayout = Utils.findRequiredViewAsType(source, R.id.oneSuggestionsLayout, "field 'oneSuggestionsLayout'", RelativeLayout.class);
    target.oneSuggestionsText = Utils.findRequiredViewAsType(source, R.id.oneSuggestionsText, "field 'oneSuggestionsText'", TextView.class);
    target.oneSuggestionsCheck = Utils.findRequiredViewAsType(source, R.id.oneSuggestionsCheck, "field 'oneSuggestionsCheck'", CheckBox.class);
    target.twoSuggestionsLayout = Utils.findRequiredViewAsType(source, R.id.twoSuggestionsLayout, "field 'twoSuggestionsLayout'", RelativeLayout.class);
    target.twoSuggestionsText = Utils.findRequiredViewAsType(source, R.id.twoSuggestionsText, "field 'twoSuggestionsText'", TextView.class);
    target.twoSuggestionsCheck = Utils.findRequiredViewAsType(source, R.id.twoSuggestionsCheck, "field 'twoSuggestionsCheck'", CheckBox.class);
    target.threeSuggestionsLayout = Utils.findRequiredViewAsType(source, R.id.threeSuggestionsLayout, "field 'threeSuggestionsLayout'", RelativeLayout.class);
    target.threeSuggestionsText = Utils.findRequiredViewAsType(source, R.id.threeSuggestionsText, "field 'threeSuggestionsText'", TextView.class);
    target.threeSuggestionsCheck = Utils.findRequiredViewAsType(source, R.id.threeSuggestionsCheck, "field 'threeSuggestionsCheck'", CheckBox.class);
    target.fourSuggestionsLayout = Utils.findRequiredViewAsType(source, R.id.fourSuggestionsLayout, "field 'fourSuggestionsLayout'", RelativeLayout.class);
    target.fourSuggestionsText = Utils.findRequiredViewAsType(source, R.id.fourSuggestionsText, "field 'fourSuggestionsText'", TextView.class);
    target.fourSuggestionsCheck = Utils.findRequiredViewAsType(source, R.id.fourSuggestionsCheck, "field 'fourSuggestionsCheck'", CheckBox.class);
    target.suggestionBtn = Utils.findRequiredViewAsType(source, R.id.suggestionBtn, "field 'suggestionBtn'", ImageView.class);
    target.suggertionTitleBar = Utils.findRequiredViewAsType(source, R.id.suggertionTitleBar, "field 'suggertionTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so the binding no longer holds the activity once
    // unbind returns.
    this.target = null;

    // Nulling every view field drops the activity's references to its views; any handler that uses
    // these fields after unbind will see null.
    target.suggestionEd = null;
    target.oneSuggestionsLayout = null;
    target.oneSuggestionsText = null;
    target.oneSuggestionsCheck = null;
    target.twoSuggestionsLayout = null;
    target.twoSuggestionsText = null;
    target.twoSuggestionsCheck = null;
    target.threeSuggestionsLayout = null;
    target.threeSuggestionsText = null;
    target.threeSuggestionsCheck = null;
    target.fourSuggestionsLayout = null;
    target.fourSuggestionsText = null;
    target.fourSuggestionsCheck = null;
    target.suggestionBtn = null;
    target.suggertionTitleBar = null;
  }
}
