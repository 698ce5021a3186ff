package com.example.interest.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The collapsing text of a group post. Like the library one it shows a few lines and expands on
 * a tap, until a text click listener is set: then a tap goes to that listener instead (the list
 * opens the post's detail screen, where the whole text is shown).
 */
public class ExpandableTextView extends com.evteren.library_base.widget.ExpandableTextView {

    public interface OnTextClickListener {
        void onTextClick(android.view.View view);
    }

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextClickListener(OnTextClickListener listener) {
        if (listener == null) {
            return;
        }
        setOnClickListener(listener::onTextClick);
    }
}
