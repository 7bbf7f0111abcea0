// Stand-in for the RxTool library (com.vondear.rxtool): it is not served by the registries here, so the
// members this app calls are written from their callers and done with the platform.
package com.vondear.rxtool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard helpers.
 */
public class RxClipboardTool {

    /**
     * Puts the text on the system clipboard.
     */
    public static void copyText(Context context, CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
