/*
 * Connects each @BindView field of AddBankCardActivity to its view, found by id under a root view,
 * and clears those fields again on unbind. The activity-only constructor uses the window's decor
 * view as that root. After one unbind the target is gone, so a second call throws.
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
import com.nanchen.bankcardutil.ContentWithSpaceEditText;
import com.veldatro.bbaj.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is caught.
     */
    private AddBankCardActivity target;

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
        // Uses the whole window's decor view as the root, so every id is searched across the
        // activity's full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type; the
        // quoted field name goes into that error message.
        target.addBankCardNumber = Utils.findRequiredViewAsType(source, R.id.addBankCardNumber, "field 'addBankCardNumber'", ContentWithSpaceEditText.class);
        target.addBankCardNumberFrom = Utils.findRequiredViewAsType(source, R.id.addBankCardNumberFrom, "field 'addBankCardNumberFrom'", TextView.class);
        target.addBankCardTitleBar = Utils.findRequiredViewAsType(source, R.id.addBankCardTitleBar, "field 'addBankCardTitleBar'", TitleBar.class);
        target.addBankCardBtn = Utils.findRequiredViewAsType(source, R.id.addBankCardBtn, "field 'addBankCardBtn'", ImageView.class);
        target.addBankCardCode = Utils.findRequiredViewAsType(source, R.id.addBankCardCode, "field 'addBankCardCode'", TextView.class);
        target.addBankCardPhone = Utils.findRequiredViewAsType(source, R.id.addBankCardPhone, "field 'addBankCardPhone'", EditText.class);
        target.addBankCardCodeEd = Utils.findRequiredViewAsType(source, R.id.addBankCardCodeEd, "field 'addBankCardCodeEd'", EditText.class);
        target.addBankCardName = Utils.findRequiredViewAsType(source, R.id.addBankCardName, "field 'addBankCardName'", EditText.class);
        target.addBankCardNameCode = Utils.findRequiredViewAsType(source, R.id.addBankCardNameCode, "field 'addBankCardNameCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddBankCardActivity target = this.target;
        // A second unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null so the activity no longer holds its views.
        target.addBankCardNumber = null;
        target.addBankCardNumberFrom = null;
        target.addBankCardTitleBar = null;
        target.addBankCardBtn = null;
        target.addBankCardCode = null;
        target.addBankCardPhone = null;
        target.addBankCardCodeEd = null;
        target.addBankCardName = null;
        target.addBankCardNameCode = null;
    }
}
