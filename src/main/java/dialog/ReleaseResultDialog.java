package dialog;

import android.content.Context;

/**
 * The release-success dialog as the material release screen names it.
 */
public class ReleaseResultDialog extends ReleaseSuccessDialog {

    public ReleaseResultDialog(Context context) {
        super(context);
    }
}
