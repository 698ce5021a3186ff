/*
 * Shows the fixed text 发布成功 with one 确定 button. The listener field is read only when the button is
 * clicked, so a listener set after construction still takes effect.
 */
package dialog;

import android.content.Context;
import android.view.View;

/**
 * Tells that a release was published; its one button closes it and tells the listener.
 */
public class ReleaseSuccessDialog extends MessageDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public ReleaseSuccessDialog(Context context) {
        super(context);
        showMessage("发布成功");
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener never has to
                // close it.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
