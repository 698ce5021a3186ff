// Stand-in for the not-served kongzue dialog v3 library: one shared progress dialog with a
// message; show() again updates the text, the static dismiss() closes it.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

/**
 * Unlike the library, which shows its own styled tip box, this stub draws the wait dialog as a
 * stock AlertDialog with a spinner beside the text.
 */
public class WaitDialog extends BaseDialog {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WaitDialog current;

    private CharSequence message;
    private TextView messageView;

    private WaitDialog(AppCompatActivity context) {
        super(context);
        this.cancelable = false;
    }

    public static WaitDialog show(AppCompatActivity context, String message) {
        WaitDialog waitDialog = current;
        if (waitDialog == null || waitDialog.context != context) {
            if (waitDialog != null) {
                waitDialog.doDismiss();
            }
            waitDialog = new WaitDialog(context);
            current = waitDialog;
        }
        waitDialog.setMessage(message);
        waitDialog.showDialog();
        return waitDialog;
    }

    public static void dismiss() {
        WaitDialog waitDialog = current;
        current = null;
        if (waitDialog != null) {
            waitDialog.doDismiss();
        }
    }

    /** Closes the shown wait dialog after the given delay in milliseconds. */
    public static void dismiss(int millis) {
        WaitDialog waitDialog = current;
        if (waitDialog == null) {
            return;
        }
        MAIN.postDelayed(() -> {
            if (current == waitDialog) {
                current = null;
            }
            waitDialog.doDismiss();
        }, millis);
    }

    private void setMessage(CharSequence message) {
        this.message = message;
        if (messageView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            messageView.setText(message);
        } else {
            MAIN.post(() -> messageView.setText(this.message));
        }
    }

    @Override
    protected Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setPadding(padding, 0, 0, 0);
        layout.addView(messageView);
        return new AlertDialog.Builder(context).setView(layout).create();
    }

    @Override
    protected boolean shouldShow() {
        return current == this;
    }

    @Override
    protected void onDismissed() {
        if (current == this) {
            current = null;
        }
    }
}
