// Stand-in for the not-served RongCloud IM lib's message bodies (io.rong.message, 2.x API), an IM
// service that can't be had here: a file message. Nothing is uploaded, so the media URL is the
// local file's URI as text.
package io.rong.message;

import android.net.Uri;

import java.io.File;

import io.rong.imlib.model.MessageContent;

public class FileMessage extends MessageContent {

    private String name;
    private String type;
    private long size;
    private String mediaUrl;

    /** Describes the local file: its name, its extension as type, its length and its URI. */
    public static FileMessage obtain(Uri localUrl) {
        FileMessage message = new FileMessage();
        String path = localUrl == null ? null : localUrl.getPath();
        if (path != null) {
            File file = new File(path);
            message.name = file.getName();
            int dot = message.name.lastIndexOf('.');
            message.type = dot >= 0 ? message.name.substring(dot + 1) : "";
            message.size = file.length();
        }
        message.mediaUrl = localUrl == null ? null : localUrl.toString();
        return message;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
