package dialog;

import android.content.Context;
import android.view.View;

/**
 * Shows a message with one button, which hands the message back to the listener. The message "-1"
 * stands for "not logged in" and is shown as a prompt to log in.
 */
public class PromptDialog extends MessageDialog {
    private static final String NOT_LOGGED_IN = "-1";

    public interface OnSelectListener {
        void onSelect(String value);
    }

    private OnSelectListener listener;
    private String value;

    public PromptDialog(Context context) {
        super(context);
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(value);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setMessage(String message) {
        value = message;
        showMessage(NOT_LOGGED_IN.equals(message) ? "请先登录" : message);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
