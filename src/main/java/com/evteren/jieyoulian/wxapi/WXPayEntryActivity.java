package com.evteren.jieyoulian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evteren.library_base.event.RechargeResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen (the SDK requires the name <package>.wxapi.WXPayEntryActivity) with the
 * result of a payment started by api.sendReq(PayReq). The result code (0 paid, -1 failed, -2
 * cancelled) is posted as a RechargeResultEvent to the waiting pay screen, then this screen closes.
 * An intent that does not come from WeChat posts nothing.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id the pay screens register with.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent calls onResp for a result from WeChat and returns false for any other
        // intent.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new RechargeResultEvent(resp.errCode));
        }
        finish();
    }
}
