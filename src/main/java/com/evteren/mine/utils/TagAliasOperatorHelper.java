package com.evteren.mine.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or removes the JPush alias of this device. The app uses the user's uuid as alias after
 * sign-in and removes it at sign-out. JPush answers asynchronously; each request carries the
 * caller's sequence number so the answer can be matched to it.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    /**
     * Sets the alias; an empty alias removes it.
     */
    public static final int ACTION_SET = 2;
    /**
     * Removes the alias.
     */
    public static final int ACTION_DELETE = 3;

    private static volatile TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (instance == null) {
                    instance = new TagAliasOperatorHelper();
                }
            }
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null) {
            Log.w(TAG, "handleAction: no context or no alias request");
            return;
        }
        switch (tagAliasBean.getAction()) {
            case ACTION_SET:
                if (TextUtils.isEmpty(tagAliasBean.getAlias())) {
                    JPushInterface.deleteAlias(context, sequence);
                } else {
                    JPushInterface.setAlias(context, sequence, tagAliasBean.getAlias());
                }
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "handleAction: unsupported action " + tagAliasBean.getAction());
                break;
        }
    }

    /**
     * One alias request: action is ACTION_SET or ACTION_DELETE.
     */
    public static class TagAliasBean {
        private int action;
        private String alias;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }
    }
}
