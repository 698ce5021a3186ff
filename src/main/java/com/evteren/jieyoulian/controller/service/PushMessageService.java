/*
 * Receives Umeng push messages: onMessage parses the JSON text in the "body" intent extra into a
 * UMessage, records a click for it with UTrack and logs its title, text and image.
 */
package com.evteren.jieyoulian.controller.service;

import android.content.Context;
import android.content.Intent;

import com.evteren.util.LogUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class PushMessageService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {

        // A body that fails JSON parsing throws before tracking, so no click is recorded; the
        // exception is only printed and the message dropped.
        try {
            //可以通过body取得消息体
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            UTrack.getInstance(context).trackMsgClick(msg);
            LogUtils.d("TAG", "title:  " + msg.title + "    content: " + msg.text+"   imgPath:"+msg.img);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
