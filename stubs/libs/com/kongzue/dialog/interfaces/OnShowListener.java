// Stand-in for the not-served kongzue dialog v3 library: called once the dialog is on screen.
package com.kongzue.dialog.interfaces;

import com.kongzue.dialog.util.BaseDialog;

public interface OnShowListener {
    void onShow(BaseDialog dialog);
}
