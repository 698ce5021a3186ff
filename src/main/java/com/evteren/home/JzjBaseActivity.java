/*
 * Base activity that reports app start to the push agent on every onCreate, after RoboActivity's
 * own setup.
 */
package com.evteren.home;

import android.os.Bundle;

import com.umeng.message.PushAgent;

import roboguice.activity.RoboActivity;

public class JzjBaseActivity extends RoboActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
    }
}
