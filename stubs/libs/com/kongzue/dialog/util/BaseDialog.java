// Stand-in for the not-served kongzue dialog v3 library: common base of the dialogs, built on an
// android.app.Dialog that is created on the first show().
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.os.Looper;

import java.lang.ref.WeakReference;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.interfaces.OnShowListener;

public abstract class BaseDialog {

    protected final AppCompatActivity context;
    /** The shown dialog; set from the first show() on. */
    public WeakReference<DialogHelper> dialog;
    private DialogHelper dialogHelper;
    protected Dialog platformDialog;
    protected boolean cancelable = true;
    protected OnShowListener onShowListener;
    protected OnDismissListener onDismissListener;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Builds the platform dialog; called once, on the UI thread, by the first show. */
    protected abstract Dialog createDialog();

    /** Called once right after createDialog, before the dialog is shown. */
    protected void onDialogCreated() {
    }

    /** Called on the UI thread right after the platform dialog was shown. */
    protected void onShown() {
    }

    protected void showDialog() {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            context.runOnUiThread(this::showDialog);
            return;
        }
        if (context.isFinishing() || context.isDestroyed() || !shouldShow()) {
            return;
        }
        if (platformDialog == null) {
            platformDialog = createDialog();
            dialogHelper = new DialogHelper(platformDialog);
            dialog = new WeakReference<>(dialogHelper);
            onDialogCreated();
            platformDialog.setCancelable(cancelable);
            platformDialog.setOnShowListener(d -> {
                if (onShowListener != null) {
                    onShowListener.onShow(BaseDialog.this);
                }
            });
            platformDialog.setOnDismissListener(d -> {
                onDismissed();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            });
        }
        if (!platformDialog.isShowing()) {
            platformDialog.show();
            onShown();
        }
    }

    /** False when the dialog was dismissed while a show from another thread was on its way. */
    protected boolean shouldShow() {
        return true;
    }

    /** Hook for subclasses that keep state about the shown dialog. */
    protected void onDismissed() {
    }

    protected void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (platformDialog != null) {
            platformDialog.setCancelable(cancelable);
        }
    }

    public void doDismiss() {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            context.runOnUiThread(this::doDismiss);
            return;
        }
        if (platformDialog != null && platformDialog.isShowing()) {
            try {
                platformDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window went away with a destroyed activity.
            }
        }
    }
}
