// Stand-in for the not-served Android-PickerView library (com.bigkoo.pickerview): lets the app wire
// the buttons of its own picker layout once that layout has been inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
