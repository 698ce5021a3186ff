/*
 * Runs the settings screen: cache size and clearing, feedback and about pages reached by ARouter
 * path, logout, account cancellation and update checks. The version check sends
 * VersionBody("android") to the presenter when the screen loads and again when the version label
 * is tapped. The answer arrives in versionUpdate, which uses updateApp to decide whether the
 * server version is newer, then shows a dialog whose confirm button starts a notification download
 * and install through OTAUtils. Cancellation is confirmed in a dialog, and a response code of 0
 * ends the IM session, blanks stored credentials, clears the push alias and opens login.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.util.AppUtils;
import com.evteren.library_base.util.OTAUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.ItemView;
import com.evteren.mine.bean.request.VersionBody;
import com.evteren.mine.bean.response.VersionBean;
import com.evteren.mine.contract.SettinsContract;
import com.evteren.mine.presenter.SettinsPresenter;
import com.evteren.mine.utils.CacheUtils;
import com.evteren.mine.utils.TagAliasOperatorHelper;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;

import io.rong.imkit.RongIM;

public class SettinsActivity extends BaseMVPActivity<SettinsPresenter> implements View.OnClickListener, SettinsContract.View{
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_cache;
    private ItemView itemview_feedback;
    private ItemView item_about;
    private Button btn_out;
    private Button btn_del;
    protected TextView tvUpdate;
    protected TextView tvHint;
    /**
     * Set in initData and shown in tvUpdate; versionUpdate reads the version again into a local of
     * the same name.
     */
    private String localVersionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settins;
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("设置");
        tv_cache = findViewById(R.id.tv_cache);
        tv_cache.setOnClickListener(this);
        // Computing the cache size can throw; on failure the label keeps whatever text the layout
        // gave it.
        try {
            tv_cache.setText(CacheUtils.getTotalCacheSize(SettinsActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemview_feedback = findViewById(R.id.itemview_feedback);
        item_about = findViewById(R.id.item_about);

        rl_back.setOnClickListener(this);
        itemview_feedback.setOnClickListener(this);
        item_about.setOnClickListener(this);

        btn_out = findViewById(R.id.btn_out);
        btn_out.setOnClickListener(this);
        btn_del = findViewById(R.id.btn_del);
        btn_del.setOnClickListener(this);
        tvUpdate = findViewById(R.id.tv_update);
        tvUpdate.setOnClickListener(this);
        tvHint = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initData() {
        super.initData();
        localVersionName = AppUtils.getVersionName(mContext);
        tvUpdate.setText(localVersionName);
        // The check runs automatically on opening; tapping tv_update repeats the same request.
        presenter.versionUpdate(new VersionBody("android"));
    }

    @Override
    protected SettinsPresenter createPresenter() {
        return new SettinsPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.itemview_feedback) {
            //常见问题
            ARouter.getInstance().build("/mine/questfeedbackactivity/").navigation();
        } else if (id == R.id.item_about) {
            //关于我们
            ARouter.getInstance().build("/mine/acoutactivity/").navigation();
        } else if (id == R.id.tv_cache) {
            MessageDialog.build(SettinsActivity.this)
                    .setTitle("提示")
                    .setMessage("清除当前缓存？")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // After clearing, the label is set to a fixed "0k" instead of
                            // measuring the cache again.
                            CacheUtils.clearAllCache(SettinsActivity.this);
                            tv_cache.setText("0k");
                            return false;
                        }
                    })
                    .show();
        } else if (id == R.id.btn_out) {
            //退出
            ARouter.getInstance().build("/fourth/login/").navigation(SettinsActivity.this);
        } else if (id == R.id.btn_del) {
            //注销账号
            MessageDialog.build(SettinsActivity.this)
                    .setTitle("提示")
                    .setMessage("注销账号后，您现有账号的所有信息将被清空，且不可恢复，当前绑定手机号30天内不可再次注册登录，请谨慎操作！")
                    .setCancelButton("取消")
                    .setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            presenter.Cancellation();
                            return false;
                        }
                    })
                    .show();
        } else if (id == R.id.tv_update) {
            presenter.versionUpdate(new VersionBody("android"));
        }
    }

    @Override
    public void Cancellation(BaseResponse bean) {
        // Only code 0 counts as success; any other code leaves the session and stored data
        // untouched with no message.
        if(0==bean.getCode()){
            ToastUitl.showShort("注销成功30天内无法登陆");
            // Ends the RongIM connection before logging out of it.
            RongIM.getInstance().disconnect();
            RongIM.getInstance().logout();
            // Overwrites uuid, token and imToken in the "userInfo" store with empty strings
            // instead of removing the keys.
            SPUtil.write("userInfo","uuid","");
            SPUtil.write("userInfo","token","");
            SPUtil.write("userInfo","imToken","");
            clearAlias();
            ARouter.getInstance().build("/fourth/login/").navigation();
        }
    }

    private void clearAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Requests deletion of the push alias, passing an empty alias value.
        tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_DELETE);
        tagAliasBean.setAlias("");
        // Reuses the sequence number stored under "userInfo", or 1 if none is stored, to tag the
        // request sent to TagAliasOperatorHelper.
        int sequence= SPUtil.read("userInfo","sequence",1);
        TagAliasOperatorHelper.getInstance().handleAction(this,sequence,tagAliasBean);
    }


    @Override
    public void versionUpdate(VersionBean bean) {
        // A null result from the presenter is ignored, so no dialog appears.
        if(null==bean){
            return;
        }
        String localVersionName = AppUtils.getVersionName(mContext);
        String versionNo = bean.getVersionNo();//最新版本号
        // A dialog appears only when the server version is strictly newer.
        if (updateApp(localVersionName,versionNo)) {
            String forceUpdate = bean.getForceUpdate();
            // "Y" shows the forced dialog and "N" the optional one; any other value shows nothing.
            if(forceUpdate.equals("Y")){
               //强更
                showUpdateYesOrNo(bean,true);
            }else if(forceUpdate.equals("N")){
                //非强更
                showUpdateYesOrNo(bean,false);
            }
        }
    }


    private void showUpdateYesOrNo(VersionBean bean,boolean isUpdate) {
        String url = bean.getUrl();
        String versionNo = bean.getVersionNo();
        String versionSize = bean.getVersionSize();
        String updateDate = bean.getUpdateDate();
        String versionShow = bean.getVersionShow();
        CustomDialog.build(this, R.layout.dialog_update, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        final TextView tvTopVersion = (TextView) v.findViewById(R.id.tv_version_top);
                        final TextView tvVersion = (TextView) v.findViewById(R.id.tv_version);
                        final TextView tvSize = (TextView) v.findViewById(R.id.tv_size);
                        final TextView tvTime = (TextView) v.findViewById(R.id.tv_time);
                        final TextView tvInfo = (TextView) v.findViewById(R.id.tv_info);
                        final TextView tvNo = (TextView) v.findViewById(R.id.tv_no);
                        final TextView tvYes = (TextView) v.findViewById(R.id.tv_yes);
                        tvTopVersion.setText(versionNo);
                        tvVersion.setText("版本："+versionNo);
                        tvSize.setText("包大小："+versionSize);
                        tvTime.setText("更新时间："+updateDate);
                        tvInfo.setText(versionShow);
                        // A forced update hides the "no" button and makes the dialog
                        // non-cancelable, so "yes" is the only way out; an optional update shows
                        // "no" and allows cancelling.
                        if(isUpdate){
                            tvNo.setVisibility(View.GONE);
                            dialog.setCancelable(false);
                        }else{
                            tvNo.setVisibility(View.VISIBLE);
                            dialog.setCancelable(true);
                        }
                        tvNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the download starts, so the
                                // download runs with no dialog on screen.
                                dialog.doDismiss();
                                download(url);
                            }
                        });
                    }
                })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(true)
                .show();

    }

    /**
     * Splits both versions on dots and pads current with ".0" until it has at least as many parts,
     * then compares part by part as integers; the first differing part decides. E.g. "1.2" against
     * "1.2.1" becomes "1.2.0", and 1 > 0 gives true. "2.0.1" against "2.0" compares only two equal
     * parts and gives false. A non-numeric part throws, which is caught, and the result is false.
     */
    public boolean updateApp(String current, String newVersion) { //对比版本
        String[] cv = current.split("\\.");
        String[] nv = newVersion.split("\\.");
        if (cv.length < nv.length) { //当前版本号位数较少时加0补位
            int differ = nv.length - cv.length;
            //后面的补0
            for (int i = 0; i < differ; i++) {
                current = current + ".0";
            }
            cv = current.split("\\.");
        }
        try {
            // The loop runs over the new version's parts only, so extra trailing parts in current
            // are never compared.
            for (int i = 0; i < nv.length; i++) {
                if (Integer.parseInt(nv[i]) > Integer.parseInt(cv[i])) {
                    return true;
                } else if (Integer.parseInt(nv[i]) < Integer.parseInt(cv[i])) {
                    return false;
                } else {
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Reached when every compared part is equal, so equal versions count as no update.
        return false;
    }

    /**
     * 通知栏下载
     *
     * @param url
     */
    private void download(String url) {
        ToastUitl.showShort("正在后台下载...");
        // The download is described to OTAUtils by this config: the URL, a visible notification
        // with a title and description, and the APK flag so the file is treated as an installable
        // package.
        OTAUtils.DownLoadConfig downLoadConfig = new OTAUtils.DownLoadConfig();
        downLoadConfig.url = url;
        downLoadConfig.isShowNotification = true;
        downLoadConfig.notificationTitle = "捷友联新版本下载";
        downLoadConfig.notificationDescription = "正在下载新版本";
        downLoadConfig.isAPK = true;
        OTAUtils mOTAUtils = new OTAUtils(mContext, downLoadConfig);
        // Starts the download; per its name, OTAUtils also launches the install when it finishes,
        // and this screen gets no callback.
        mOTAUtils.startDownloadAndInstall();
    }
}
