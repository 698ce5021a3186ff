// Stand-in for the not-served SuspensionIndexBar library (com.mcxtzhang.indexlib): the column of index
// letters beside a list. setmSourceDatas() tags every item that needs it with the first letter of its
// target (Chinese spelled in pinyin through the platform's ICU transliterator on Android 10+, else
// "#"), sorts the list in place (items that keep their own tag first, in their order, then A-Z, then
// "#"), and builds the letters shown. Touching a letter shows it in the hint view and scrolls the list
// to the first item with that tag.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class IndexBar extends View {

    private static final String OTHER = "#";
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", OTHER};
    private static final int PRESSED_BACKGROUND = 0x33000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private static Object transliterator;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        rebuildIndex();
    }

    /** The view that shows the touched letter; shown while a letter is pressed. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true: list only the tags the data has; false: always A-Z and "#". */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        rebuildIndex();
        return this;
    }

    /** The list's layout manager, scrolled when a letter is touched. */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Tags and sorts {@code sourceDatas} in place, then builds the letters. */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (bean.isNeedToPinyin()) {
                    String pinyin = toPinyin(bean.getTarget());
                    bean.setBaseIndexPinyin(pinyin);
                    String first = pinyin.isEmpty() ? OTHER : pinyin.substring(0, 1);
                    bean.setBaseIndexTag(first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : OTHER);
                } else if (bean.getBaseIndexTag() == null) {
                    bean.setBaseIndexTag(OTHER);
                }
            }
            Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
                @Override
                public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                    if (!a.isNeedToPinyin() || !b.isNeedToPinyin()) {
                        // Items with their own tag stay first and keep their order (the sort is stable).
                        return Boolean.compare(a.isNeedToPinyin(), b.isNeedToPinyin());
                    }
                    boolean aOther = OTHER.equals(a.getBaseIndexTag());
                    boolean bOther = OTHER.equals(b.getBaseIndexTag());
                    if (aOther != bOther) {
                        return aOther ? 1 : -1;
                    }
                    return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
                }
            });
        }
        rebuildIndex();
        return this;
    }

    private void rebuildIndex() {
        indexDatas.clear();
        if (sourceDatas != null) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                String tag = bean.getBaseIndexTag();
                if (!bean.isNeedToPinyin() && !indexDatas.contains(tag)) {
                    indexDatas.add(tag);
                }
            }
        }
        if (needRealIndex) {
            if (sourceDatas != null) {
                for (BaseIndexPinyinBean bean : sourceDatas) {
                    String tag = bean.getBaseIndexTag();
                    if (bean.isNeedToPinyin() && !indexDatas.contains(tag)) {
                        indexDatas.add(tag);
                    }
                }
            }
        } else {
            for (String letter : LETTERS) {
                if (!indexDatas.contains(letter)) {
                    indexDatas.add(letter);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (paint.getTextSize() * 1.5f * indexDatas.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexDatas.isEmpty()) {
            return;
        }
        float cell = cellHeight();
        float top = getPaddingTop() + (contentHeight() - cell * indexDatas.size()) / 2;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = (cell - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < indexDatas.size(); i++) {
            canvas.drawText(indexDatas.get(i), x, top + cell * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(PRESSED_BACKGROUND);
                int index = indexAt(event.getY());
                if (index >= 0) {
                    String tag = indexDatas.get(index);
                    if (pressedShowTextView != null) {
                        pressedShowTextView.setVisibility(VISIBLE);
                        pressedShowTextView.setText(tag);
                    }
                    scrollTo(tag);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    private int indexAt(float y) {
        if (indexDatas.isEmpty()) {
            return -1;
        }
        float cell = cellHeight();
        float top = getPaddingTop() + (contentHeight() - cell * indexDatas.size()) / 2;
        int index = (int) ((y - top) / cell);
        return Math.max(0, Math.min(indexDatas.size() - 1, index));
    }

    private float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Rows share the height, but no row is taller than twice the text. */
    private float cellHeight() {
        return Math.min(contentHeight() / indexDatas.size(), paint.getTextSize() * 2);
    }

    private void scrollTo(String tag) {
        if (layoutManager == null || sourceDatas == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /** Upper-case Latin spelling of {@code text}; Chinese becomes pinyin where the platform can. */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        String result = text.trim();
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                if (transliterator == null) {
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin/Names; Latin-ASCII");
                }
                result = ((android.icu.text.Transliterator) transliterator).transliterate(result);
            } catch (RuntimeException e) {
                // No transliteration data: non-Latin text goes under "#".
            }
        }
        return result.toUpperCase(Locale.ROOT);
    }
}
