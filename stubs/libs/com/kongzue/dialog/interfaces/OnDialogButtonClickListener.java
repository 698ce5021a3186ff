// Stand-in for the not-served kongzue dialog v3 library: button click callback of MessageDialog.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    /** @return true keeps the dialog open, false lets it close. */
    boolean onClick(BaseDialog baseDialog, View v);
}
