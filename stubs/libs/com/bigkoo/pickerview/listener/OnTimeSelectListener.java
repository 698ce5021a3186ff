// Stand-in for the not-served Android-PickerView library (com.bigkoo.pickerview): told the date the
// user confirmed in a time picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param date the chosen date
     * @param v    the view the picker was shown for; null here, the stand-in is never shown for one
     */
    void onTimeSelect(Date date, View v);
}
