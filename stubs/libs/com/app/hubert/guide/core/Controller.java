// Stand-in for the not-served NewbieGuide library (com.app.hubert.guide): shows a guide's pages one
// after another in an overlay added to the activity's content view (android.R.id.content). The
// overlay dims the screen except over the page's highlighted views, holds the inflated page layout
// and swallows touches. Labels shown with alwaysShow(false) are remembered in SharedPreferences
// "NewbieGuide" and not shown again.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayout current;
    private int pageIndex = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        if (builder.guidePages.isEmpty() || builder.activity == null || builder.activity.isFinishing()) {
            return;
        }
        SharedPreferences sp = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!builder.alwaysShow && sp.getBoolean(builder.label, false)) {
            return;
        }
        sp.edit().putBoolean(builder.label, true).apply();
        showPage(0);
    }

    private void showPage(int index) {
        removeCurrent();
        if (index >= builder.guidePages.size()) {
            pageIndex = -1;
            return;
        }
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        pageIndex = index;
        GuidePage page = builder.guidePages.get(index);
        current = new GuideLayout(builder.activity, page.getHighLights());
        View pageView = null;
        if (page.getLayoutResId() != 0) {
            pageView = LayoutInflater.from(builder.activity).inflate(page.getLayoutResId(), current, false);
            current.addView(pageView);
            for (int id : page.getClickToDismissIds()) {
                View dismiss = pageView.findViewById(id);
                if (dismiss != null) {
                    dismiss.setOnClickListener(v -> showPage(pageIndex + 1));
                }
            }
        }
        if (page.isEverywhereCancelable()) {
            current.setOnClickListener(v -> showPage(pageIndex + 1));
        }
        content.addView(current, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OnLayoutInflatedListener listener = page.getOnLayoutInflatedListener();
        if (listener != null && pageView != null) {
            listener.onLayoutInflated(pageView, this);
        }
    }

    private void removeCurrent() {
        if (current != null) {
            ViewGroup parent = (ViewGroup) current.getParent();
            if (parent != null) {
                parent.removeView(current);
            }
            current = null;
        }
    }

    /** Closes the guide, whatever page is showing. */
    public void remove() {
        removeCurrent();
        pageIndex = -1;
    }

    /** The dimmed layer: draws the shade around the highlighted views and holds the page layout. */
    @SuppressLint("ViewConstructor")
    private static final class GuideLayout extends FrameLayout {

        private static final int SHADE = 0xB2000000;

        private final List<View> highLights;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int[] selfLocation = new int[2];
        private final int[] viewLocation = new int[2];

        GuideLayout(Context context, List<View> highLights) {
            super(context);
            this.highLights = highLights;
            setWillNotDraw(false);
            setClickable(true);
            paint.setColor(SHADE);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            getLocationInWindow(selfLocation);
            for (View view : highLights) {
                // Each highlight is cut out here as the view's bare rectangle, while the
                // NewbieGuide library also offers circle, oval and rounded-rectangle shapes.
                if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || !view.isAttachedToWindow()) {
                    continue;
                }
                view.getLocationInWindow(viewLocation);
                float left = viewLocation[0] - selfLocation[0];
                float top = viewLocation[1] - selfLocation[1];
                path.addRect(left, top, left + view.getWidth(), top + view.getHeight(), Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
            super.onDraw(canvas);
        }
    }
}
