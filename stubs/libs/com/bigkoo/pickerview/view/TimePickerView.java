// Stand-in for the not-served Android-PickerView library (com.bigkoo.pickerview): a bottom dialog that
// shows the app's own picker layout, with one platform NumberPicker wheel per shown unit (year, month,
// day, hour, minute, second) placed into the layout's view with the id "timepicker". The wheels keep
// the chosen date inside the range; returnData() reports it. Lunar mode is only remembered: the wheels
// keep showing the Gregorian calendar, so the reported date is the same in both modes. Without an
// app layout, the picker shows its own bar above the wheels: cancel, title and submit (submit reports
// the date and closes).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Keeps the chosen date in one Calendar that clampToRange holds between start and end. Each wheel
 * change goes through onWheelChanged and then refreshWheels, and the refreshing flag stops the
 * wheels' own change callbacks from feeding back while they are reset. Unlike the library, which
 * draws its own WheelView widgets, the stub uses platform NumberPickers, so the wheels look like
 * the platform's.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final String[] labels;
    private final boolean cyclic;
    private final View content;

    private final OnTimeSelectListener listener;
    private final Calendar current = Calendar.getInstance();
    private final Calendar start;
    private final Calendar end;
    private final boolean centerLabel;
    /** Kept; the platform NumberPicker draws its own divider colour. */
    private final int dividerColor;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;
    private boolean lunarCalendar;
    private boolean refreshing;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar startDate,
                          Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type,
                          boolean centerLabel, int dividerColor, String[] labels, boolean cyclic,
                          boolean outSideCancelable) {
        this.listener = listener;
        this.labels = labels != null ? labels : LABELS;
        this.cyclic = cyclic;
        this.centerLabel = centerLabel;
        this.dividerColor = dividerColor;
        if (date != null) {
            current.setTimeInMillis(date.getTimeInMillis());
        }
        start = Calendar.getInstance();
        start.setTimeInMillis(startDate != null ? startDate.getTimeInMillis() : 0);
        if (startDate == null) {
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        end = Calendar.getInstance();
        end.setTimeInMillis(endDate != null ? endDate.getTimeInMillis() : 0);
        if (endDate == null) {
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        clampToRange();

        FrameLayout root = new FrameLayout(context);
        if (layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(layoutRes, root, false);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            content = column;
        }
        root.addView(content);

        LinearLayout box = findTimePicker(context, content);
        // Unlike the library, which drives the wheel views that an app layout places inside this
        // container, the stub drops whatever the container holds and puts its own wheels there.
        box.removeAllViews();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && type[i]) {
                wheels[i] = addWheel(context, box, i);
            }
        }
        refreshWheels();

        // The library attaches its picker to the activity's window by default and uses a dialog
        // only when asked to; the stub always shows a Dialog pinned to the bottom of the screen.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (customListener != null) {
            customListener.customLayout(content);
        }
    }

    /** Puts the picker's own bar (cancel, title, submit) above the wheels, which get bgColor behind them. */
    public void addTitleBar(String cancelText, int cancelColor, String titleText, int titleColor, int titleSize,
                            int titleBgColor, String submitText, int submitColor, int bgColor) {
        Context context = content.getContext();
        content.setBackgroundColor(bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(titleBgColor);
        TextView cancel = barText(context, cancelText, cancelColor, 16);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = barText(context, submitText, submitColor, 16);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        TextView title = barText(context, titleText, titleColor, titleSize);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        ((ViewGroup) content).addView(bar, 0);
    }

    private static TextView barText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sizeSp);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Tells the listener the date the wheels show now. */
    public void returnData() {
        if (listener != null) {
            // The library passes the view given to show(View) here; the stub has only show(), so
            // this argument is always null.
            listener.onTimeSelect(current.getTime(), null);
        }
    }

    public void setLunarCalendar(boolean lunar) {
        this.lunarCalendar = lunar;
    }

    public boolean isLunarCalendar() {
        return lunarCalendar;
    }

    /** The layout's "timepicker" container; one is added at the end of the layout if it has none. */
    private static LinearLayout findTimePicker(Context context, View content) {
        int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        View found = id != 0 ? content.findViewById(id) : null;
        if (found instanceof LinearLayout) {
            return (LinearLayout) found;
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        if (content instanceof ViewGroup) {
            ((ViewGroup) content).addView(box, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return box;
    }

    private NumberPicker addWheel(Context context, LinearLayout box, final int index) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final String label = labels[index];
        if (!centerLabel) {
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (index == 0 ? String.valueOf(value) : String.format("%02d", value)) + label;
                }
            });
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (!refreshing) {
                    onWheelChanged(index, newVal);
                }
            }
        });
        // Every child of the container carries LinearLayout params with a weight, so the app can
        // change the wheels' share of the width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        if (centerLabel) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.HORIZONTAL);
            cell.setGravity(Gravity.CENTER);
            cell.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView unit = new TextView(context);
            unit.setText(label);
            cell.addView(unit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(cell, params);
        } else {
            box.addView(wheel, params);
        }
        return wheel;
    }

    private void onWheelChanged(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Keep the day within the new month (31 March -> April gives 30 April).
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        clampToRange();
        refreshWheels();
    }

    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /** Sets each wheel's range (narrowed at the ends of the allowed range) and value. */
    private void refreshWheels() {
        refreshing = true;
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int min = current.getActualMinimum(field);
            int max = current.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                min = start.get(field);
                max = end.get(field);
            } else {
                if (atStart) {
                    min = start.get(field);
                }
                if (atEnd) {
                    max = end.get(field);
                }
            }
            int value = current.get(field);
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(0);
                wheel.setMaxValue(max + offset);
                wheel.setMinValue(min + offset);
                wheel.setValue(value + offset);
                wheel.setWrapSelectorWheel(cyclic);
            }
        }
        refreshing = false;
    }
}
