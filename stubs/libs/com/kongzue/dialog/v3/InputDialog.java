// Stand-in for the not-served kongzue dialog v3 library: a MessageDialog with an edit box whose
// text is handed to the OK button listener.
package com.kongzue.dialog.v3;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnShowListener;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;

public class InputDialog extends MessageDialog {

    private EditText editText;
    private CharSequence hintText;
    private CharSequence inputText;
    private InputInfo inputInfo;
    private OnInputDialogButtonClickListener onInputOkButtonClickListener;

    protected InputDialog(AppCompatActivity context) {
        super(context);
    }

    public static InputDialog build(AppCompatActivity context) {
        return new InputDialog(context);
    }

    public EditText getEditTextView() {
        if (editText == null) {
            editText = new EditText(context);
            editText.setSingleLine(true);
            applyInput();
        }
        return editText;
    }

    public InputDialog setHintText(CharSequence hintText) {
        this.hintText = hintText;
        applyInput();
        return this;
    }

    public InputDialog setInputText(CharSequence inputText) {
        this.inputText = inputText;
        if (editText != null) {
            editText.setText(inputText);
            editText.setSelection(editText.getText().length());
        }
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        applyInput();
        return this;
    }

    public InputDialog setButtonTextInfo(TextInfo textInfo) {
        this.buttonTextInfo = textInfo;
        refreshButtons();
        return this;
    }

    public InputDialog setOkButton(String okButtonText, OnInputDialogButtonClickListener listener) {
        this.onInputOkButtonClickListener = listener;
        this.onOkButtonClickListener = null;
        setOkButton(okButtonText);
        return this;
    }

    @Override
    public InputDialog setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public InputDialog setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public InputDialog setOkButton(String okButtonText) {
        super.setOkButton(okButtonText);
        return this;
    }

    @Override
    public InputDialog setOkButton(String okButtonText, OnDialogButtonClickListener listener) {
        this.onInputOkButtonClickListener = null;
        super.setOkButton(okButtonText, listener);
        return this;
    }

    @Override
    public InputDialog setCancelButton(String cancelButtonText) {
        super.setCancelButton(cancelButtonText);
        return this;
    }

    @Override
    public InputDialog setCancelButton(String cancelButtonText, OnDialogButtonClickListener listener) {
        super.setCancelButton(cancelButtonText, listener);
        return this;
    }

    @Override
    public InputDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public InputDialog setOnShowListener(OnShowListener listener) {
        super.setOnShowListener(listener);
        return this;
    }

    @Override
    public InputDialog show() {
        super.show();
        return this;
    }

    @Override
    protected View createContentView() {
        // In this stub the edit box is a bare single-line EditText in a frame padded 20 dp on each
        // side. Kongzue's InputDialog takes its edit box from the layout of the chosen dialog
        // style.
        EditText input = getEditTextView();
        if (inputText != null) {
            input.setText(inputText);
            input.setSelection(input.getText().length());
        }
        FrameLayout frame = new FrameLayout(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, 0, padding, 0);
        frame.addView(input, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    @Override
    protected boolean onOkClick(View v) {
        if (onInputOkButtonClickListener != null) {
            return onInputOkButtonClickListener.onClick(this, v, getEditTextView().getText().toString());
        }
        return super.onOkClick(v);
    }

    private void applyInput() {
        if (editText == null) {
            return;
        }
        editText.setHint(hintText);
        if (inputInfo != null) {
            if (inputInfo.getMAX_LENGTH() > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
            }
            if (inputInfo.getInputType() != -1) {
                editText.setInputType(inputInfo.getInputType());
            }
            TextInfo textInfo = inputInfo.getTextInfo();
            if (textInfo != null && textInfo.getFontColor() != null) {
                editText.setTextColor(textInfo.getFontColor());
            }
        }
    }
}
