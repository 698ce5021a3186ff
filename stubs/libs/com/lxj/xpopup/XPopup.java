// Stand-in for the not-served XPopup library (com.lxj.xpopup): builds a popup from the app's own popup
// class, with where it is anchored and whether a tap outside closes it.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final Context context;
        private View atView;
        private Boolean dismissOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup opens below. */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Hands the settings to {@code popupView}; show() on the result opens it. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setAtView(atView);
            if (dismissOnTouchOutside != null) {
                popupView.setDismissOnTouchOutside(dismissOnTouchOutside);
            }
            return popupView;
        }
    }
}
