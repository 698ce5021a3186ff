// Stand-in for the not-served zxing scanner library (com.yzq.zxinglibrary): the camera scan screen.
// Scanning needs a camera preview and a decoder loop that this stand-in does not have, so the screen
// closes at once with RESULT_CANCELED and no "codedContent" extra: the caller sees a cancelled scan.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
