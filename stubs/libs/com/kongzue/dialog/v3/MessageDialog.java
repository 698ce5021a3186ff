// Stand-in for the not-served kongzue dialog v3 library: a title/message dialog with an OK and an
// optional cancel button, built on androidx.appcompat AlertDialog. A button listener returning
// true keeps the dialog open; false (or no listener) closes it.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnShowListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

/**
 * Unlike the library, which renders its own themed layouts, this stub shows a stock AlertDialog,
 * so the library's dialog style choices have no effect on how it looks.
 */
public class MessageDialog extends BaseDialog {

    static final String DEFAULT_OK_TEXT = "确定";
    static final String DEFAULT_CANCEL_TEXT = "取消";

    protected CharSequence title;
    protected CharSequence message;
    protected String okButtonText = DEFAULT_OK_TEXT;
    protected String cancelButtonText;
    protected OnDialogButtonClickListener onOkButtonClickListener;
    protected OnDialogButtonClickListener onCancelButtonClickListener;
    protected TextInfo buttonTextInfo;

    protected MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog build(AppCompatActivity context) {
        return new MessageDialog(context);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     String okButton) {
        return show(context, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     String okButton, String cancelButton) {
        MessageDialog dialog = build(context).setTitle(title).setMessage(message).setOkButton(okButton);
        if (cancelButton != null) {
            dialog.setCancelButton(cancelButton);
        }
        return dialog.show();
    }

    public MessageDialog setTitle(CharSequence title) {
        this.title = title;
        if (platformDialog != null) {
            platformDialog.setTitle(title);
        }
        return this;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        if (platformDialog instanceof AlertDialog) {
            ((AlertDialog) platformDialog).setMessage(message);
        }
        return this;
    }

    public MessageDialog setOkButton(String okButtonText) {
        this.okButtonText = okButtonText;
        refreshButtons();
        return this;
    }

    public MessageDialog setOkButton(String okButtonText, OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return setOkButton(okButtonText);
    }

    /** Keeps the current text ("确定" unless one was given). */
    public MessageDialog setOkButton(OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCancelButton(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
        refreshButtons();
        return this;
    }

    public MessageDialog setCancelButton(String cancelButtonText, OnDialogButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
        return setCancelButton(cancelButtonText);
    }

    /** Keeps the current text; shows "取消" when the dialog had no cancel button yet. */
    public MessageDialog setCancelButton(OnDialogButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
        if (cancelButtonText == null) {
            setCancelButton(DEFAULT_CANCEL_TEXT);
        }
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    public MessageDialog setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
        return this;
    }

    public MessageDialog show() {
        showDialog();
        return this;
    }

    /** Content view placed under the message (used by InputDialog); null for none. */
    protected View createContentView() {
        return null;
    }

    @Override
    protected Dialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButtonText, null)
                .setNegativeButton(cancelButtonText, null);
        View content = createContentView();
        if (content != null) {
            builder.setView(content);
        }
        return builder.create();
    }

    @Override
    protected void onShown() {
        AlertDialog alertDialog = (AlertDialog) platformDialog;
        Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancel = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                if (!onOkClick(v)) {
                    doDismiss();
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                if (!onCancelClick(v)) {
                    doDismiss();
                }
            });
        }
        refreshButtons();
    }

    /** @return true to keep the dialog open. */
    protected boolean onOkClick(View v) {
        return onOkButtonClickListener != null && onOkButtonClickListener.onClick(this, v);
    }

    /** @return true to keep the dialog open. */
    protected boolean onCancelClick(View v) {
        return onCancelButtonClickListener != null && onCancelButtonClickListener.onClick(this, v);
    }

    /** Brings the texts and colours of the shown buttons up to date. */
    protected void refreshButtons() {
        if (!(platformDialog instanceof AlertDialog)) {
            return;
        }
        AlertDialog alertDialog = (AlertDialog) platformDialog;
        updateButton(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), okButtonText);
        updateButton(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelButtonText);
    }

    private void updateButton(Button button, String text) {
        if (button == null) {
            return;
        }
        button.setText(text);
        button.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        if (buttonTextInfo != null && buttonTextInfo.getFontColor() != null) {
            button.setTextColor(buttonTextInfo.getFontColor());
        }
    }
}
