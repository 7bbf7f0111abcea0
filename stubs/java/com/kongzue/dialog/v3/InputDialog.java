/* Stand-in for the DialogV3 library (com.kongzue.dialog), which no registry here serves: a dialog
   asking for one line of text, written from its callers. */
package com.kongzue.dialog.v3;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

/**
 * A dialog with a title, a message, a text field and an OK and a cancel button. show() opens it at
 * once; the setters that callers chain afterwards apply to the open dialog. OK hands the text to
 * the listener and closes the dialog unless the listener returns true; cancel closes it.
 */
public class InputDialog {
    private final AlertDialog dialog;
    private final EditText input;
    private OnInputDialogButtonClickListener okButtonClickListener;

    private InputDialog(AppCompatActivity context, String title, String message, String okButton,
                        String cancelButton) {
        input = new EditText(context);
        input.setSingleLine();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(input)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
    }

    public static InputDialog show(AppCompatActivity context, String title, String message, String okButton,
                                   String cancelButton) {
        final InputDialog inputDialog = new InputDialog(context, title, message, okButton, cancelButton);
        inputDialog.dialog.show();
        // Set after show so the dialog does not close by itself before the listener has answered.
        inputDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputStr = inputDialog.input.getText().toString();
                if (inputDialog.okButtonClickListener == null
                        || !inputDialog.okButtonClickListener.onClick(v, inputStr)) {
                    inputDialog.dialog.dismiss();
                }
            }
        });
        return inputDialog;
    }

    /**
     * The dialog has one look only; as in the library, a style set on a dialog already shown does
     * not change it.
     */
    public InputDialog setStyle(DialogSettings.STYLE style) {
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        okButtonClickListener = listener;
        return this;
    }
}
