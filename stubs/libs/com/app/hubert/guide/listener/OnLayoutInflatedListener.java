// Stand-in for the not-served NewbieGuide library (com.app.hubert.guide): called once a guide
// page's layout has been inflated into the overlay, so the app can wire its buttons.
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
