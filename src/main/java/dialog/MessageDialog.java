/*
 * Builds a title-less dialog entirely in code: a vertical root with one centred message above a
 * horizontal row of buttons. Subclasses set the text with showMessage and append buttons with
 * addButton, in the order they should appear.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog of one message over a row of buttons, the common part of the app's small dialogs.
 */
class MessageDialog extends Dialog {
    private final TextView messageView;
    private final LinearLayout buttons;

    MessageDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 24);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, 0, 0, 48);
        root.addView(messageView);
        buttons = new LinearLayout(context);
        root.addView(buttons);
        setContentView(root);
    }

    void showMessage(CharSequence message) {
        messageView.setText(message);
    }

    void addButton(CharSequence text, View.OnClickListener onClick) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(onClick);
        // A width of 0 with weight 1 splits the row evenly: two buttons take half each, and a
        // single button takes the whole row.
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }
}
