package dialog;

import android.content.Context;
import android.view.View;

/**
 * Asks the user to confirm: cancel closes the dialog and tells the listener; confirm only tells
 * the listener, which closes the dialog when it is done.
 */
public class ConfirmDialog extends MessageDialog {

    public interface ConfirmDialogListener {
        void onConfirm();

        void cancel();
    }

    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        addButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setMessage(String message) {
        showMessage(message);
    }

    public void setDialogListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
