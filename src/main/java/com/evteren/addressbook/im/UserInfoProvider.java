package com.evteren.addressbook.im;

import android.net.Uri;
import android.text.TextUtils;

import com.evteren.library_base.util.SPUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Gives RongIM the name and avatar of a user from the preferences cache kept under the user's
 * uuid ("username", "photo"). When either is missing the user's data is fetched, and the fetch
 * refreshes RongIM's cache later; this call still answers with what is cached.
 */
public class UserInfoProvider implements RongIM.UserInfoProvider {

    @Override
    public UserInfo getUserInfo(String userId) {
        String name = SPUtil.read(userId, "username", "");
        String photo = SPUtil.read(userId, "photo", "");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(photo)) {
            GetIMInfoUtil.getUserInfo(userId);
        }
        return new UserInfo(userId, name, Uri.parse(photo));
    }
}
