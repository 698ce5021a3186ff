/*
 * Handles Rong push notification callbacks. Arrival takes no routing action, while a click opens
 * the main activity and asks it, through the event bus, to select bottom tab 1.
 */
package com.evteren.jieyoulian.receiver;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.socks.library.KLog;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class DemoNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType,
                                                PushNotificationMessage message) {
        message.getPushContent();
        // Returns false for every arriving notification.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType,
                                                PushNotificationMessage message) {
        //点击通知
        KLog.e(pushType.getName() + " getPushData =  " + message.getPushData() + " getPushContent=  " + message.getPushContent() + " getExtra =  " + message.getExtra());
        // The main activity is opened before the tab-select event is posted, the reverse order of
        // the group-rejection path in the JPush receiver. true is returned for every click.
        ARouter.getInstance().build("/main/mainactivity/").navigation();
        MainBottomSelectEvent event = new MainBottomSelectEvent();
        event.setSelectPosition(1);
        EventBusHelper.post(event);
        return true;
    }

    /**
     * 返回第三方推送服务的设备 id (如：小米 regId)，便于开发者调用第三方接口进行推送
     * @param pushType  PushType
     * @param thirdPartyToken 推送服务的设备 id
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String thirdPartyToken, long errorCode) {
        // Keeps the parent handling, then logs the push type, device token and error code joined
        // with no separators.
        super.onThirdPartyPushState(pushType, thirdPartyToken, errorCode);
        KLog.e("onThirdPartyPushState " +  pushType.getName() +thirdPartyToken+errorCode);
    }
}
