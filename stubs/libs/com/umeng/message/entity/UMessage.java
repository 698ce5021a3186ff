// Stand-in for the not-served Umeng push SDK (com.umeng.message): a pushed message, read from the
// JSON the push channel delivers.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String title;
    public String text;
    /** Address of the message's picture, or "". */
    public String img;

    public UMessage(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        img = json.optString("img");
    }
}
