// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: sends picked images, one image message each, into the local message store (nothing is
// uploaded).
package io.rong.imkit.manager;

import android.net.Uri;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class SendImageManager {

    private static final SendImageManager INSTANCE = new SendImageManager();

    private SendImageManager() {
    }

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    /** @param isFull true to send the originals rather than compressed images. */
    public void sendImages(Conversation.ConversationType conversationType, String targetId, List<Uri> imageList, boolean isFull) {
        if (imageList == null) {
            return;
        }
        for (Uri uri : imageList) {
            ImageMessage content = ImageMessage.obtain(uri, uri, isFull);
            RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
        }
    }
}
