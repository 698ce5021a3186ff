// Stand-in for the not-served kongzue dialog v3 library: holder of the platform dialog, reached by
// callers through BaseDialog.dialog.get().getDialog() (e.g. to change window flags in onBind).
package com.kongzue.dialog.util;

import android.app.Dialog;

public class DialogHelper {

    private final Dialog dialog;

    DialogHelper(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
