package com.evteren.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evteren.library_base.R;

/**
 * Text that shows at most etv_maxCollapsedLines lines (3 by default, ending in "…") and expands to
 * the full text on a tap; another tap collapses it again. Setting new text collapses it.
 */
public class ExpandableTextView extends AppCompatTextView {

    private int maxCollapsedLines = 3;
    private boolean expanded;
    private boolean ready;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
            maxCollapsedLines = a.getInt(R.styleable.ExpandableTextView_etv_maxCollapsedLines, maxCollapsedLines);
            a.recycle();
        }
        ready = true;
        applyState();
        setOnClickListener(v -> {
            expanded = !expanded;
            applyState();
        });
    }

    private void applyState() {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(maxCollapsedLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Called by TextView's constructor too, before this class is set up.
        if (ready) {
            expanded = false;
            applyState();
        }
    }
}
