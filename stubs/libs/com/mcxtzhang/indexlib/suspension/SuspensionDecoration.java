// Stand-in for the not-served SuspensionIndexBar library (com.mcxtzhang.indexlib): draws a title bar
// with the index tag above the first item of each tag, and keeps the current tag's bar pinned at the
// top of the list while it scrolls. Items whose isShowSuspension() is false get no bar.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws a title bar above the first item of each tag and pins the first visible item's title at
 * the top. Unlike the library, the pinned title is never pushed up by the next section's title,
 * and adapter header views are not counted, because positions index the data list directly.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private static final int TITLE_BACKGROUND = Color.parseColor("#FFEEEEEE");
    private static final int TITLE_TEXT = Color.parseColor("#FF999999");

    private List<? extends BaseIndexPinyinBean> datas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private final int titleHeight;
    private final int textLeft;

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * density);
        textLeft = (int) (16 * density);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsSection(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, datas.get(position).getBaseIndexTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (!isValid(position) || !datas.get(position).isShowSuspension()) {
            return;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(),
                datas.get(position).getBaseIndexTag());
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        paint.setColor(TITLE_BACKGROUND);
        c.drawRect(left, top, right, top + titleHeight, paint);
        if (tag == null) {
            return;
        }
        paint.setColor(TITLE_TEXT);
        paint.getTextBounds(tag, 0, tag.length(), bounds);
        c.drawText(tag, left + textLeft, top + (titleHeight + bounds.height()) / 2f, paint);
    }

    private boolean isValid(int position) {
        return datas != null && position >= 0 && position < datas.size();
    }

    /** Whether the item at {@code position} is the first one of its tag and shows a title. */
    private boolean startsSection(int position) {
        if (!isValid(position) || !datas.get(position).isShowSuspension()) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        String tag = datas.get(position).getBaseIndexTag();
        String previous = datas.get(position - 1).getBaseIndexTag();
        return tag != null && !tag.equals(previous);
    }
}
