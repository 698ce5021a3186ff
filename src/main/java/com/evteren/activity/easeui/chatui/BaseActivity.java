package com.evteren.activity.easeui.chatui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.evteren.activity.easeui.EaseManager;

import roboguice.RoboGuice;

/**
 * The chat screens' base: a fragment host whose fields RoboGuice injects, as it does the other
 * screens' of the older version, and which the IM glue counts as on show from resume to stop.
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        RoboGuice.getInjector(this).injectMembersWithoutViews(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseManager.getInstance().pushActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseManager.getInstance().popActivity(this);
    }
}
