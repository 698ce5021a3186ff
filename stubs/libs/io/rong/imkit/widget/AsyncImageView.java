// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the portrait view of the kit's rows. The stand-in loads no remote image; the view shows
// whatever is set on it (a plain placeholder in the kit's rows).
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
