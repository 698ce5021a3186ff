package com.evteren.component;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.evteren.util.ClickUtils;
import com.evteren.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;

/**
 * Shares a web page (link, title, description and thumbnail) to WeChat, WeChat Moments or QQ,
 * chosen in a list that rises from the bottom of the screen. One instance serves a screen (it is
 * injected); each show builds the list in the given activity.
 */
public class SharePopupWindow {
    private static final String[] TARGETS = {"微信好友", "微信朋友圈", "QQ", "取消"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    private ClickUtils publicMethod;

    /**
     * The click helper that guards against repeated taps on a target.
     */
    public void setPublicMethod(ClickUtils publicMethod) {
        this.publicMethod = publicMethod;
    }

    public void show(View parent, final Activity activity, final String imageUrl, final String linkUrl,
                     final String title, final String description) {
        ListPopup popup = new ListPopup(activity, null, Arrays.asList(TARGETS), null) {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (publicMethod != null && publicMethod.isFastClick()) {
                    return;
                }
                dismiss();
                if (position < PLATFORMS.length) {
                    share(activity, PLATFORMS[position], imageUrl, linkUrl, title, description);
                }
            }
        };
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private static void share(final Activity activity, SHARE_MEDIA platform, String imageUrl, String linkUrl,
                              String title, String description) {
        UMWeb web = new UMWeb(linkUrl);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, imageUrl));
        web.setDescription(description);
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                ToastUtils.show(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                ToastUtils.show(activity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                ToastUtils.show(activity, "分享已取消");
            }
        }).share();
    }
}
