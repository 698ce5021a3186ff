package com.evteren.component;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * Asks where a picture comes from, camera or gallery, in a list that rises from the bottom of the
 * screen; the listener opens the chosen one. One instance serves a screen (it is injected), and
 * each show builds the list in the screen's context.
 */
public class HeadPicPopupWindow {

    public interface PhotoSourceListener {
        void onTakePhoto();

        void onPickPhoto();
    }

    private static final String[] SOURCES = {"拍照", "从相册选择", "取消"};

    private PhotoSourceListener listener;

    public void setPhotoSourceListener(PhotoSourceListener listener) {
        this.listener = listener;
    }

    public void show(View anchor, Context context) {
        final ListPopup popup = new ListPopup(context, null, Arrays.asList(SOURCES), null) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener == null) {
                    return;
                }
                if (position == 0) {
                    listener.onTakePhoto();
                } else if (position == 1) {
                    listener.onPickPhoto();
                }
            }
        };
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
