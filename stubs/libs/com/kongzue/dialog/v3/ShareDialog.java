// Stand-in for the not-served kongzue dialog v3 library: only the share item type the code builds.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ShareDialog {

    public static class Item {

        private final Context context;
        private final int iconResId;
        private final String text;

        public Item(Context context, int iconResId, String text) {
            this.context = context;
            this.iconResId = iconResId;
            this.text = text;
        }

        public Drawable getIcon() {
            return ContextCompat.getDrawable(context, iconResId);
        }

        public String getText() {
            return text;
        }
    }
}
