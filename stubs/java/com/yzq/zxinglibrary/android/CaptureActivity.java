// Stand-in for the zxing QR scanning library (com.yzq.zxinglibrary): scanning needs a camera, a device that
// cannot be had here, so the scan is a screen where the scanned text is typed and handed back.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The scan screen, built in code: the user types what the code says and confirms; the text comes
 * back to the caller as the string extra "codedContent" with RESULT_OK. Back cancels.
 */
public class CaptureActivity extends Activity {

    /** Extra of the result that holds the scanned text. */
    private static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView label = new TextView(this);
        label.setText("请输入二维码内容");
        layout.addView(label);

        final EditText input = new EditText(this);
        input.setHint("二维码内容");
        layout.addView(input);

        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, input.getText().toString()));
                finish();
            }
        });
        layout.addView(confirm);

        setContentView(layout);
    }
}
