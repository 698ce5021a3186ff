// Stand-in for the not-served kongzue dialog v3 library: called when the dialog has closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
