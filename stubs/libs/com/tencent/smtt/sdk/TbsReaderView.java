// Stand-in for the Tencent X5 document reader (tbssdk TbsReaderView), which is a plug-in of the X5
// core. No X5 core is ever available here (see QbSdk), so preOpen reports that no file type can be
// opened and the caller falls back to another viewer. If openFile is called anyway, the view only
// shows the file's name and type in a TextView (no rendering).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

public class TbsReaderView extends FrameLayout {

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * @param fileExt the file's extension, e.g. "docx"
     * @return false: the reader plug-in of the X5 core is not available
     */
    public boolean preOpen(String fileExt, boolean download) {
        return false;
    }

    /** Bundle keys: "filePath" (the file to show), "tempPath" (reader work directory). */
    public void openFile(Bundle bundle) {
        removeAllViews();
        String path = bundle == null ? null : bundle.getString("filePath");
        String name = path == null ? "" : new File(path).getName();
        int dot = name.lastIndexOf('.');
        String type = dot >= 0 ? name.substring(dot + 1) : "";
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(name + "\n" + type);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onStop() {
        removeAllViews();
    }
}
