// Stand-in for the zxing QR scanning library (com.yzq.zxinglibrary): scanning needs a camera, a device that
// cannot be had here, so the scan is a screen where the scanned text is typed and handed back.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Look and feel of the scanner, passed to it as the intent extra "zxingConfig". The typed-in
 * screen has no camera, sound, vibration or scan frame to apply them to, so the settings change
 * nothing.
 */
public class ZxingConfig implements Serializable {

    /** Whether a scan beeps. */
    public void setPlayBeep(boolean playBeep) {
    }

    /** Whether a scan vibrates. */
    public void setShake(boolean shake) {
    }

    /** Whether bar codes are read besides QR codes. */
    public void setDecodeBarCode(boolean decodeBarCode) {
    }

    /** Colour resource of the scan frame's corners. */
    public void setReactColor(int reactColor) {
    }

    /** Colour resource of the scan frame's border. */
    public void setFrameLineColor(int frameLineColor) {
    }

    /** Colour resource of the moving scan line. */
    public void setScanLineColor(int scanLineColor) {
    }

    /** Whether the whole camera picture is scanned rather than the frame only. */
    public void setFullScreenScan(boolean fullScreenScan) {
    }
}
