/*
 * Keeps the countdown in two fields. mCountdownTime is the length each start begins from;
 * remaining drops by one second on each tick posted to a main-looper Handler. Every method that
 * posts a tick first removes pending ones, so at most one tick chain runs at a time. running tells
 * setmCountdownTime whether it may reset the shown time.
 */
package com.evteren.library_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.evteren.library_base.R;

/**
 * "Skip" button of the splash advert: shows the seconds left ("跳过 5s") and counts down once a
 * second on the main looper. When the time is up the listener's onFinishCount runs once.
 * pause() keeps the time left, reStart() continues from it, stop() ends without calling the
 * listener. The time is given in milliseconds (setmCountdownTime(6000) = 6 seconds).
 */
public class CountDownView extends AppCompatTextView {

    public interface CountDownTimerListener {
        void onFinishCount();
    }

    private static final long TICK = 1000L;

    /**
     * Bound to the main looper, so each tick changes the text on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long mCountdownTime = 5000L;
    private long remaining;
    private boolean running;
    private CountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: a 5000ms start shows 5s, then ticks show 4s, 3s, 2s and 1s. The fifth tick
            // reaches 0, shows 0s and calls the listener.
            remaining -= TICK;
            if (remaining <= 0) {
                remaining = 0;
                running = false;
                showTime();
                if (listener != null) {
                    listener.onFinishCount();
                }
            } else {
                showTime();
                handler.postDelayed(this, TICK);
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // The default dark pill background, white text and padding apply only when the layout gave
        // no background, so a styled background keeps its own text colour and padding.
        if (getBackground() == null) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#66000000"));
            bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
            setBackground(bg);
            setTextColor(Color.WHITE);
            int ph = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            setPadding(ph, ph / 2, ph, ph / 2);
        }
    }

    /**
     * Countdown length in milliseconds.
     */
    public void setmCountdownTime(int mCountdownTime) {
        this.mCountdownTime = mCountdownTime;
        // While running, only the length used by later starts changes; the current count carries
        // on.
        if (!running) {
            remaining = mCountdownTime;
            showTime();
        }
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        handler.removeCallbacks(tick);
        remaining = mCountdownTime;
        showTime();
        running = true;
        handler.postDelayed(tick, TICK);
    }

    public void pause() {
        handler.removeCallbacks(tick);
        running = false;
    }

    /**
     * Continues a paused countdown from the time left.
     */
    public void reStart() {
        // Nothing remains to resume after the count finishes, after stop(), or before any start or
        // setmCountdownTime, so the listener cannot fire a second time from here.
        if (remaining <= 0) {
            return;
        }
        handler.removeCallbacks(tick);
        running = true;
        // Resuming waits a full second, so any part of a second that passed before pause is not
        // counted.
        handler.postDelayed(tick, TICK);
    }

    public void stop() {
        handler.removeCallbacks(tick);
        running = false;
        // The text is left as it was; only a later setmCountdownTime or startCountDown redraws it.
        remaining = 0;
    }

    private void showTime() {
        // Rounds up to whole seconds; for example, 4500ms shows 5, 1ms shows 1 and 0 shows 0.
        long seconds = (remaining + TICK - 1) / TICK;
        setText(getContext().getString(R.string.lb_count_down_skip, seconds));
    }
}
