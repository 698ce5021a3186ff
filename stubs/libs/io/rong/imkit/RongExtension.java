// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the input bar of a conversation screen, reduced to a text box (the conversation screen
// adds its send button next to it).
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {

    private final EditText input;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setHint("输入消息");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public EditText getInputEditText() {
        return input;
    }

    /** Focuses the text box and opens the soft keyboard on it. */
    public void showSoftInput() {
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, 0);
        }
    }
}
