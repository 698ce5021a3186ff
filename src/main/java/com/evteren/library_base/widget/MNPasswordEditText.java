/*
 * Draws its own content instead of the text. onDraw splits the inner width into maxLength cells,
 * strokes each with a rounded border and fills a dot in every cell already typed. The constructor
 * reads colours and sizes, makes the field numeric and length-limited unless XML says otherwise,
 * and hides the caret and background. onSelectionChanged pins the caret to the end so characters
 * fill the cells in order, and onTextChanged redraws the view and reports each change to the
 * listener.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.evteren.library_base.R;

/**
 * Password / passcode box: one bordered cell per character (android:maxLength cells, 6 when not
 * set), the entered characters drawn as dots, the cell waiting for input drawn in the selected
 * border colour. The listener hears every change, with isComplete true once all cells are filled.
 * XML attributes: mnPsw_borderColor, mnPsw_borderSelectedColor, mnPsw_textColor,
 * mnPsw_borderRadius, mnPsw_borderWidth, mnPsw_itemMargin.
 */
public class MNPasswordEditText extends AppCompatEditText {

    /**
     * Namespace used to read android:maxLength and android:inputType straight from the attribute
     * set.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnTextChangeListener {
        void onTextChange(String text, boolean isComplete);
    }

    /**
     * Number of cells drawn, and the text length that counts as complete.
     */
    private int maxLength = 6;
    private int borderColor = Color.parseColor("#797979");
    private int borderSelectedColor = Color.parseColor("#2f82ff");
    private int dotColor = Color.parseColor("#333333");
    private float borderRadius;
    private float borderWidth;
    private float itemMargin;
    private Paint borderPaint;
    private Paint dotPaint;
    private final RectF rect = new RectF();
    private OnTextChangeListener onTextChangeListener;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderRadius = dp(4);
        borderWidth = dp(1);
        itemMargin = dp(8);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MNPasswordEditText);
            borderColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_borderColor, borderColor);
            borderSelectedColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_borderSelectedColor, borderSelectedColor);
            dotColor = a.getColor(R.styleable.MNPasswordEditText_mnPsw_textColor, dotColor);
            borderRadius = a.getDimension(R.styleable.MNPasswordEditText_mnPsw_borderRadius, borderRadius);
            borderWidth = a.getDimension(R.styleable.MNPasswordEditText_mnPsw_borderWidth, borderWidth);
            itemMargin = a.getDimension(R.styleable.MNPasswordEditText_mnPsw_itemMargin, itemMargin);
            a.recycle();
            // Read from the android namespace, since the styleable holds only the mnPsw_
            // attributes; when the attribute is absent the default of 6 stays.
            maxLength = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", maxLength);
        }
        // TextView already limits input to android:maxLength when it is set in XML, so this filter
        // is added only when it is absent, to match the default cell count.
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "maxLength") == null) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "inputType") == null) {
            // A numeric keyboard is used unless the layout picks an input type.
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // No caret, no long-press menu and no background, so the cells are the only visuals.
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderSelectedColor(int borderSelectedColor) {
        this.borderSelectedColor = borderSelectedColor;
        invalidate();
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        if (onTextChangeListener != null) {
            // isComplete is true only when the length equals maxLength; the listener also hears
            // deletions and partial input.
            String s = text == null ? "" : text.toString();
            onTextChangeListener.onTextChange(s, s.length() == maxLength);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Input always goes to the end.
        CharSequence text = getText();
        // Any caret move or selection range is reset to the end, so characters are added and
        // removed only at the end.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the typed characters themselves are never drawn; only the
        // cells and dots appear.
        int length = getText() == null ? 0 : getText().length();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Cell width is the inner width less the gaps, shared evenly. Example: 300px wide, 6 cells
        // and 8px gaps give (300 - 40) / 6 ≈ 43.3px.
        float cell = (width - itemMargin * (maxLength - 1)) / maxLength;
        // The stroke is centred on the rectangle edge, so insetting by half its width keeps the
        // whole border inside the cell.
        float half = borderWidth / 2;
        borderPaint.setStrokeWidth(borderWidth);
        dotPaint.setColor(dotColor);
        // The dot radius is an eighth of the smaller cell side, so dots shrink with narrow or
        // short cells.
        float dotRadius = Math.min(cell, height) / 8;
        for (int i = 0; i < maxLength; i++) {
            float left = getPaddingLeft() + i * (cell + itemMargin);
            rect.set(left + half, getPaddingTop() + half, left + cell - half, getPaddingTop() + height - half);
            // The cell at index length is the next one to fill; once every cell is full, no border
            // uses the selected colour.
            borderPaint.setColor(i == length ? borderSelectedColor : borderColor);
            canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
            if (i < length) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), dotRadius, dotPaint);
            }
        }
    }
}
