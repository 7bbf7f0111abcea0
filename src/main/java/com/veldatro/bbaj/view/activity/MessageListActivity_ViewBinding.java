/*
 * Binds the title bar and the frame layout that holds the conversation list into
 * MessageListActivity, and nulls both on unbind. By default the lookup uses the window's decor
 * view, and a second unbind throws IllegalStateException.
 */
package com.veldatro.bbaj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.veldatro.bbaj.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // The field messageListTitleBar is bound from the id messageListTitle. The quoted name appears
    // in the error thrown if the view is absent or not a TitleBar.
    target.messageListTitleBar = Utils.findRequiredViewAsType(source, R.id.messageListTitle, "field 'messageListTitleBar'", TitleBar.class);
    target.messageListFl = Utils.findRequiredViewAsType(source, R.id.messageListFl, "field 'messageListFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageListTitleBar = null;
    target.messageListFl = null;
  }
}
