/*
 * Lets the user report a trade party by choosing one of four reasons in radio style, writing a
 * required description and attaching up to six pictures. To add pictures, the user first passes a
 * storage and camera permission check; the picker's result is then appended to selectList and sent
 * to the presenter for upload. The upload reply becomes the comma-separated images URL string, and
 * a deleted picture arrives as an UpdateImageEvent that drops the URL at the same index. Submit
 * builds a ReportRequest from fbType, images, the description and adverseUuid, and a true reply
 * through submitReport closes the screen.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.FbType;
import com.evteren.library_base.bean.TradeType;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.UpdateImageEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.library_base.widget.CheckBoxSample;
import com.evteren.mine.bean.request.ReportRequest;
import com.evteren.mine.contract.ReportContract;
import com.evteren.mine.presenter.ReportPresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportActivity extends BaseMVPActivity<ReportPresenter> implements ReportContract.View, View.OnClickListener {

    /**
     * Four reason boxes used as one group; setCheckBoxStatus keeps just one of them checked.
     */
    private CheckBoxSample cb_one, cb_two, cb_three, cb_four;
    /**
     * View ids of the reason boxes, filled at the end of initView; setCheckBoxStatus walks this
     * list, so it must hold every box id.
     */
    private List<Integer> checkBoxList = new ArrayList<>();
    private EditText et_desc;
    /**
     * Starts as illegal to match cb_one, which initView pre-checks; each box click overwrites it.
     */
    private FbType fbType = FbType.illegal;

    private RecyclerView recyclerView;
    private GridImageAdapter adapter;
    /**
     * Upper bound on attached pictures; the picker is opened with this minus the number already
     * chosen.
     */
    private int maxSelectNum = 6;
    /**
     * Every picture chosen so far; picker results are appended, and the whole list goes to both
     * the adapter and the upload call.
     */
    private ArrayList<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        // Injection runs here, so adverseUuid is taken from the launching Intent before any submit
        // reads it; the EventBus registration lets onRefreshRedPackageEvent receive picture
        // deletions.
        ARouter.getInstance().inject(this);
        EventBusHelper.register(this);
        return R.layout.activity_report;
    }

    /**
     * Comma-separated URLs of uploaded pictures, e.g. "u1,u2," after an upload; null or empty
     * means no images are sent.
     */
    private String images;

    @Override
    public void initView() {
        // Clears the picture selector's cache folder so files from earlier picks do not linger.
        PictureFileUtils.deleteAllCacheDirFile(this);
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("举报");

        cb_one = findViewById(R.id.cb_one);
        cb_two = findViewById(R.id.cb_two);
        cb_three = findViewById(R.id.cb_three);
        cb_four = findViewById(R.id.cb_four);
        et_desc = findViewById(R.id.et_desc);
        recyclerView = findViewById(R.id.recyclerView);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_submit = findViewById(R.id.tv_submit);

        // Matches the default fbType of illegal.
        cb_one.setChecked(true);

        iniAdapter();

        cb_one.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        cb_two.setOnClickListener(this);
        cb_three.setOnClickListener(this);
        cb_four.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        checkBoxList.add(R.id.cb_one);
        checkBoxList.add(R.id.cb_two);
        checkBoxList.add(R.id.cb_three);
        checkBoxList.add(R.id.cb_four);
    }

    /**
     * Keeps images in step with the picture grid when the picture at a given index is removed.
     * Example: for images "a,b,c," and position 1, the split gives [a,b,c] because split drops the
     * trailing empty entry; b is then removed and images becomes "a,c". An empty images string or
     * an index outside the list leaves images as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRedPackageEvent(UpdateImageEvent event) {
        int position = event.getPosition();
        if (TextUtils.isEmpty(images)) {
            return;
        }
        String[] strings = images.split(",");
        // Arrays.asList is fixed-size, so its entries are copied into an ArrayList that allows
        // remove.
        List<String> stringList = Arrays.asList(strings);
        List<String> imgList = new ArrayList<>();
        imgList.addAll(stringList);
        if (position >= 0 && position < imgList.size()) {
            imgList.remove(position);
        }
        images = listToString(imgList);
    }
    /**
     * Joins with commas and no trailing separator: ["a","b","c"] gives "a,b,c", and a null or
     * empty list gives an empty string.
     */
    public static String listToString(List<String> stringList) {
        StringBuilder result = new StringBuilder();
        if (stringList != null && stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i < stringList.size() - 1) {
                    result.append(stringList.get(i) + ",");
                } else {
                    result.append(stringList.get(i));
                }
            }
        }
        return result.toString();
    }
    private void iniAdapter() {
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(ReportActivity.this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Tapping the add tile starts the permission check, which opens the picker on success.
        adapter = new GridImageAdapter(ReportActivity.this, () -> {
            checkPermissions();
        });
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
    }

    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                // With nothing chosen, the full limit of six is offered; otherwise only the
                // remainder is offered, e.g. two chosen leaves four.
                if (CollectionUtils.isNullOrEmpty(selectList) || selectList.size() <= 0) {
                    selectPictureUtils.showPop(ReportActivity.this, maxSelectNum);
                } else {
                    int size = selectList.size();
                    selectPictureUtils.showPop(ReportActivity.this, maxSelectNum - size);
                }
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // A permanent denial can only be undone in system settings, so the dialog opens
                // them with request code 10000, and onActivityResult re-runs the check when that
                // screen returns without RESULT_OK. Any other denial asks again at once.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(ReportActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(ReportActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            }).show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor mExecutor) {
                // Explains the needed permissions before continuing; confirming runs mExecutor to
                // resume the pending request.
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                MessageDialog.build(ReportActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((baseDialog, v) -> {
                            mExecutor.execute();
                            return false;
                        }).show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // New picks join the earlier ones and the entire list is uploaded, so the reply
                // covers every picture and replaces images as a whole.
                selectList.addAll(localMediaList);
                presenter.uploadFileAndImage(selectList);
            }
        } else if (requestCode == 10000) {
            checkPermissions();
        }
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        List<UploadImageOrFileResponse> files = response.getData();
        if (files != null) {
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < files.size(); i++) {
                stringBuilder.append(files.get(i).getUrl() + ",");
            }
            images = stringBuilder.toString();
        }

    }

    @Override
    public void submitReport(Boolean data) {
        if (data != null && data) {
            if (data) {
                ToastUitl.showShort("已举报!");
                AppManager.getAppManager().finishActivity(this);
            } else {
                ToastUitl.showShort("举报失败");
            }
        }
    }

    @Override
    public void showLoading() {
        WaitDialog.show(ReportActivity.this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Trade id of the reported party, set by the ARouter injector from the "adverseUuid" extra and
     * sent as tradeId.
     */
    String adverseUuid;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back and cancel both close the screen; each reason box updates the checked state and
        // fbType together.
        if (id == R.id.rl_back || id == R.id.tv_cancel) {
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.cb_one) {
            setCheckBoxStatus(R.id.cb_one);
            fbType = FbType.illegal;
        } else if (id == R.id.cb_two) {
            setCheckBoxStatus(R.id.cb_two);
            fbType = FbType.sex;
        } else if (id == R.id.cb_three) {
            setCheckBoxStatus(R.id.cb_three);
            fbType = FbType.force;
        } else if (id == R.id.cb_four) {
            setCheckBoxStatus(R.id.cb_four);
            fbType = FbType.other;
        } else if (id == R.id.tv_submit) {
            String moreInfo = et_desc.getText().toString();
            // A description is mandatory; images are optional and only set once an upload has
            // produced URLs.
            if (TextUtils.isEmpty(moreInfo)) {
                ToastUitl.showShort("请填写补充说明");
                return;
            }
            ReportRequest request = new ReportRequest();
            request.setFbType(fbType);
            if (!TextUtils.isEmpty(images)) {
                request.setImages(images);
            }
            request.setMoreInfo(moreInfo);
            request.setTradeId(adverseUuid);
            // Every report from this screen is sent with TradeType.personal.
            request.setTradeType(TradeType.personal);
            presenter.submitReport(request);
        }
    }

    /**
     * Checks the box whose id matches and unchecks the other three, looking each box up by id on
     * every call.
     */
    private void setCheckBoxStatus(int id) {
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBoxSample checkBoxSample = findViewById(checkBoxList.get(i));
            if (id == checkBoxList.get(i)) {
                checkBoxSample.setChecked(true);
            } else {
                checkBoxSample.setChecked(false);
            }
        }
    }

}
