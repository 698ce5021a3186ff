// Stand-in for the not-served RongCloud IM lib's message bodies (io.rong.message, 2.x API), an IM
// service that can't be had here: an image message, as SendImageManager sends picked images.
// Nothing is uploaded; the body keeps the local URIs.
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {

    private Uri thumUri;
    private Uri localUri;
    private boolean full;

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.thumUri = thumUri;
        message.localUri = localUri;
        message.full = isFull;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** @return true when the original image is sent rather than a compressed one. */
    public boolean isFull() {
        return full;
    }
}
