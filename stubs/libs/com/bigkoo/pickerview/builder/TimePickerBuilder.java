// Stand-in for the not-served Android-PickerView library (com.bigkoo.pickerview): collects the
// settings of a date/time picker and builds it.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int layoutRes;
    private CustomListener customListener;
    private boolean[] type = {true, true, true, false, false, false};
    private boolean centerLabel = true;
    private int dividerColor = 0xFFD5D5D5;
    private String cancelText = "取消";
    private String submitText = "确定";
    private String titleText = "";
    private int titleSize = 18;
    private int titleColor = Color.BLACK;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;
    private int titleBgColor = 0xFFF5F5F5;
    private int bgColor = Color.WHITE;
    private boolean outSideCancelable = true;
    private boolean cyclic;
    private String[] labels;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The date the wheels start on; now when not set. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /** The first and last date that can be chosen. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * The app's own picker layout. Its view with the id {@code timepicker} (a horizontal
     * LinearLayout) receives the wheels; {@code listener} is called once the layout is inflated.
     */
    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    /** Which wheels to show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** true: the unit label stands once beside the wheel, level with the selected row; false: every row carries it. */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** Kept for the picker; the platform wheels used here draw their own divider colour. */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    // The bar above the wheels (cancel, title, submit) and the colours below are the picker's own,
    // shown when no app layout is set.

    public TimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public TimePickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    /** The wheels' background. */
    public TimePickerBuilder setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** Whether a tap outside the picker closes it. */
    public TimePickerBuilder setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
        return this;
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** The unit labels of the year, month, day, hour, minute and second wheels. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String minutes,
                                      String seconds) {
        this.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public TimePickerView build() {
        TimePickerView view = new TimePickerView(context, listener, date, startDate, endDate, layoutRes,
                customListener, type, centerLabel, dividerColor, labels, cyclic, outSideCancelable);
        if (layoutRes == 0) {
            view.addTitleBar(cancelText, cancelColor, titleText, titleColor, titleSize, titleBgColor, submitText,
                    submitColor, bgColor);
        }
        return view;
    }
}
