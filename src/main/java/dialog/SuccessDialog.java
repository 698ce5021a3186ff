package dialog;

import android.content.Context;

/**
 * The release-success dialog as the machine release screen names it.
 */
public class SuccessDialog extends ReleaseSuccessDialog {

    public SuccessDialog(Context context) {
        super(context);
    }
}
