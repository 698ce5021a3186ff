/*
 * Settings screen that shows the cache size and offers clearing the cache, logging out and opening
 * the About screen. setupViews sets the title, the click listeners and the size label. The
 * clear-cache item and the logout item both call logout(), which blanks the saved user's token and
 * uuid, clears the cache, refreshes the size label and writes a preference flag. Only the logout
 * item then closes the screen.
 */
package com.evteren.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.AccountUtils;
import com.evteren.util.UserUtils;

import preference.PreferenceStore;

/**
   * 设置
   */

public class SettingActivity extends JzjBaseActivity implements View.OnClickListener{
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.totalCache)
    TextView totalCache;
    @BindView(R.id.topTitle)
    TextView topTitle;
    @BindView(R.id.cleanCacheLayout)
    RelativeLayout cleanCacheLayout;
    @BindView(R.id.login_out)
    TextView loginOutBtn;

    @BindView(R.id.aboutLayout)
    RelativeLayout aboutLayout;

    @Inject
    private PreferenceStore sharedPreferences;
    /**
     * Replaced in setupViews by the stored user from userUtils, which may be null; logout checks
     * for that.
     */
    @Inject
    private UserBean userBean;
    @Inject
    private UserUtils userUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        ButterKnife.bind(this);
        setupViews();
    }
    private void setupViews() {
        // Any exception from these steps is caught and dropped, so the steps after the failing one
        // are skipped without notice.
        try {
            userBean=userUtils.getUser();
            topTitle.setText("设置");
            backBtn.setOnClickListener(this);
            cleanCacheLayout.setOnClickListener(this);
            loginOutBtn.setOnClickListener(this);
            aboutLayout.setOnClickListener(this);
            String cacheSize = AccountUtils.getTotalCacheSize(this);
            totalCache.setText(cacheSize);
        } catch (Exception e) {

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.cleanCacheLayout:
                //清除用户信息本地数据保存,并更新toke信息
                logout();
                break;
            case R.id.login_out:
                //清除用户信息本地数据保存,并更新toke信息
                logout();
                // Unlike the clear-cache item, logging out also closes this screen.
                finish();
                break;
            case R.id.aboutLayout:
                startActivity(new Intent(SettingActivity.this, com.evteren.mine.activity.AboutActivity.class));
                break;
            default:
                break;
        }
    }
    private void logout() {
        try {
            // The user is saved with an empty token and uuid rather than removed;
            // SetPersonInfoActivity, for one, skips its request when the uuid is empty.
            if (userBean != null) {
                userBean.setToken("");
                userBean.setUuid("");
                userUtils.saveUser(userBean);
            }
            AccountUtils.clearAllCache(this);
            // The size is read again after clearing so the label shows what remains.
            String cacheSize = AccountUtils.getTotalCacheSize(this);
            totalCache.setText(cacheSize);
            // Writes false under the "userInfo" group and the "isFirst" key.
            sharedPreferences.putBoolean("userInfo", "isFirst", false);
        } catch (Exception e) {
            // Only printed; steps after the failure are skipped.
            e.printStackTrace();
        }
    }
}
