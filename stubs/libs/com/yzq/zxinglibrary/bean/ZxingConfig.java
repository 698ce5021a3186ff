// Stand-in for the not-served zxing scanner library (com.yzq.zxinglibrary): the scan screen's settings,
// passed to it as the Serializable extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean isPlayBeep = true;
    private boolean isShake = true;
    private boolean isDecodeBarCode = true;
    /** Colour resource id of the scan frame. */
    private int reactColor;
    /** Colour resource id of the scan line. */
    private int scanLineColor;
    private boolean isFullScreenScan = true;

    public void setPlayBeep(boolean playBeep) {
        isPlayBeep = playBeep;
    }

    public void setShake(boolean shake) {
        isShake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        isDecodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        isFullScreenScan = fullScreenScan;
    }
}
