/*
 * Screen for posting a review of one work order. initData asks the presenter for the order's
 * details by id, and getOrderCommentDetailsData stores the response and reveals the content. The
 * user picks one of three levels, types text and may attach up to six media items through a picker
 * that is opened only after storage permission is granted; picker results arrive in
 * onActivityResult and are shown by a grid adapter. On submit the review either goes straight to
 * the presenter, or the attachments are uploaded first and uploadFileAndImage builds the review
 * with their URLs. orderCommit reports the outcome and, on success, posts refresh events and
 * closes the screen.
 */
package com.evteren.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.adapter.FullyGridLayoutManager;
import com.evteren.library_base.adapter.GlideEngine;
import com.evteren.library_base.adapter.GridImageAdapter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.evteren.mine.bean.OrderListDetailsRefreshEvent;
import com.evteren.mine.bean.OrderListRefreshEvent;
import com.evteren.mine.bean.request.OrderCommentDetailsCommitRequest;
import com.evteren.mine.bean.request.OrderCommentDetailsRequest;
import com.evteren.mine.bean.response.OrderCommentDetailsResponse;
import com.evteren.mine.contract.OrderAppraiseContract;
import com.evteren.mine.presenter.OrderAppraisePresenter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：发表评价
 */
public class OrderAppraiseActivity extends BaseMVPActivity<OrderAppraisePresenter> implements View.OnClickListener, OrderAppraiseContract.View {

    /**
     * Filled from the launching Intent by the ARouter injection in getLayoutId; initData sends id
     * as the order to load, and both fields go into the submitted review.
     */
    @Autowired
    long id;
    @Autowired
    String workNo;
    /**
     * Selected level: 0, 1 or 2. It is always set together with levelType in onClick, and
     * changePingState reads it to highlight one option.
     */
    private int PING_STATE = 0;
    /**
     * Upper limit on attachments. It is passed to the adapter and used to work out how many more
     * items the picker may return.
     */
    private int maxSelectNum = 6;
    /**
     * Items returned by the picker, kept in pick order. The adapter is given this same list, and
     * preview positions index into it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Level string sent with the review. It starts as "good" to match PING_STATE 0 and becomes
     * "middle" or "bad" when the other options are tapped.
     */
    private String levelType = "good";
    private ScrollView sl_content;
    private RelativeLayout rl_back;
    private LinearLayout ll_haoping, ll_zhongping, ll_chaping;
    private TextView tv_title, tv_name, tv_time, tv_address, tv_haoping, tv_zhongping, tv_chaping, tv_count, tv_commit;
    private EditText et_context;
    private ImageView iv_haoping, iv_zhongping, iv_chaping;
    private RecyclerView recycle;
    /**
     * Set only when the details response arrives. Both submit paths read getReplyUuid from it, so
     * details must load before a review is sent.
     */
    private OrderCommentDetailsResponse detailsBean;

    /**
     * Tapping the adapter's add cell goes through the permission check before any picker opens.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> requestPermission();


    @Override
    public int getLayoutId() {
        // Injection is done here, so id and workNo are read from the Intent whenever the base
        // class asks for the layout.
        ARouter.getInstance().inject(this);
        return R.layout.activity_order_appraise;
    }

    @Override
    public void initView() {
        // Clears the picker's cached files left from earlier use before this screen starts
        // picking.
        PictureFileUtils.deleteAllCacheDirFile(this);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("发表评价");
        sl_content = findViewById(R.id.sl_content);

        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_address = findViewById(R.id.tv_address);

        ll_haoping = findViewById(R.id.ll_haoping);
        ll_haoping.setOnClickListener(this);
        iv_haoping = findViewById(R.id.iv_haoping);
        tv_haoping = findViewById(R.id.tv_haoping);
        ll_zhongping = findViewById(R.id.ll_zhongping);
        ll_zhongping.setOnClickListener(this);
        iv_zhongping = findViewById(R.id.iv_zhongping);
        tv_zhongping = findViewById(R.id.tv_zhongping);
        ll_chaping = findViewById(R.id.ll_chaping);
        ll_chaping.setOnClickListener(this);
        iv_chaping = findViewById(R.id.iv_chaping);
        tv_chaping = findViewById(R.id.tv_chaping);

        et_context = findViewById(R.id.et_context);
        tv_count = findViewById(R.id.tv_count);
        et_context.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Shows the current length against a limit of 200, for example "37/200字" after 37
                // characters.
                tv_count.setText(charSequence.length() + "/200字");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        recycle = findViewById(R.id.recycle);
        tv_commit = findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(this);

        // The grid is set up only after recycle has been found above, because initWidget uses it.
        initWidget();

    }

    /**
     * Updates the icons and text colours of all three options so that only the one matching
     * PING_STATE is highlighted. A value other than 0, 1 or 2 leaves the views unchanged.
     */
    private void changePingState() {
        if (PING_STATE == 0) {
            iv_haoping.setImageResource(R.mipmap.haopinged);
            tv_haoping.setTextColor(getResources().getColor(R.color.text_0083ff));
            iv_zhongping.setImageResource(R.mipmap.zhongping);
            tv_zhongping.setTextColor(getResources().getColor(R.color.text_797979));
            iv_chaping.setImageResource(R.mipmap.chaping);
            tv_chaping.setTextColor(getResources().getColor(R.color.text_797979));
        } else if (PING_STATE == 1) {
            iv_haoping.setImageResource(R.mipmap.haoping);
            tv_haoping.setTextColor(getResources().getColor(R.color.text_797979));
            iv_zhongping.setImageResource(R.mipmap.zongpinged);
            tv_zhongping.setTextColor(getResources().getColor(R.color.text_0083ff));
            iv_chaping.setImageResource(R.mipmap.chaping);
            tv_chaping.setTextColor(getResources().getColor(R.color.text_797979));
        } else if (PING_STATE == 2) {
            iv_haoping.setImageResource(R.mipmap.haoping);
            tv_haoping.setTextColor(getResources().getColor(R.color.text_797979));
            iv_zhongping.setImageResource(R.mipmap.zhongping);
            tv_zhongping.setTextColor(getResources().getColor(R.color.text_797979));
            iv_chaping.setImageResource(R.mipmap.chapinged);
            tv_chaping.setTextColor(getResources().getColor(R.color.text_0083ff));
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // Details are fetched by the injected id; the answer comes back through
        // getOrderCommentDetailsData.
        OrderCommentDetailsRequest request = new OrderCommentDetailsRequest();
        request.setId(id);
        presenter.getOrderCommentDetailsData(request);
    }

    private void initWidget() {
        // Three columns in a vertical grid, so six attachments fill two rows.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setSelectMax(maxSelectNum);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // The position comes from the adapter, and selectList is indexed with it only when the
            // list has items.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                // The picker's mime helper turns the type string into a number: 2 opens the video
                // player, 3 the audio player, and anything else the image preview over the whole
                // list starting at the tapped item.
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(OrderAppraiseActivity.this).externalPictureVideo(media.getPath());
                        break;
                    case 3:
                        // 预览音频
                        PictureSelector.create(OrderAppraiseActivity.this).externalPictureAudio(media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                        PictureSelector.create(OrderAppraiseActivity.this)
                                .themeStyle(R.style.picture_default_style)//外部预览主题
                                .setPictureStyle(mPictureParameterStyle)
                                .setRequestedOrientation(-1)//设置横向或纵向屏幕 -1：不设置，使用默认配置,0：竖屏模式，1：横屏模式
                                .isNotPreviewDownload(false)//预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is processed by request code; any other result is checked for
        // the settings return below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // PictureConfig.CHOOSE_REQUEST is the request code the picker result comes back with. New picks are added
                // after the existing ones, not put in their place.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Picks are appended, so choosing 2 items and then 3 more gives a list of 5,
                    // which is then pushed to the adapter in full.
                    selectList.addAll(list);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        } else if (requestCode == 10000) {
            requestPermission();
        }
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {

            @Override
            public void onSuccess(@NonNull Context context) {
                // The picker is limited to the free slots. For example, with 2 items already
                // chosen it may return at most 6 − 2 = 4.
                if (!CollectionUtils.isNullOrEmpty(selectList) && selectList.size() > 0) {
                    int selectNum = selectList.size();
                    selectPictureUtils.showPop(OrderAppraiseActivity.this, maxSelectNum - selectNum);
                } else {
                    selectPictureUtils.showPop(OrderAppraiseActivity.this, maxSelectNum);
                }

            }

            @Override
            public void onFailed(@NonNull Context context, @NonNull List<String> deniedPermissions) {
                // When the user has blocked the request permanently, a dialog lists the missing
                // permissions and its OK button opens the app's settings with code 10000.
                // Otherwise the request is simply asked again.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                    String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                    MessageDialog.build(OrderAppraiseActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(OrderAppraiseActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    requestPermission();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(@NonNull Context context, @NonNull final List<String> deniedPermissions,
                                                  @NonNull final RequestExecutor executor) {
                // Shown when the permission helper wants the user to confirm before continuing; OK
                // resumes the pending request through the executor.
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                MessageDialog.build(OrderAppraiseActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setOkButton((baseDialog, v) -> {
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE);
    }

    @Override
    protected OrderAppraisePresenter createPresenter() {
        return new OrderAppraisePresenter();
    }

    @Override
    public void showLoading() {
        WaitDialog.show(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            finish();
        } else if (viewId == R.id.ll_haoping) {
            // Each option sets the state number and the level string together, so the highlighted
            // option and the submitted level always agree.
            PING_STATE = 0;
            levelType = "good";
            changePingState();
        } else if (viewId == R.id.ll_zhongping) {
            PING_STATE = 1;
            levelType = "middle";
            changePingState();
        } else if (viewId == R.id.ll_chaping) {
            PING_STATE = 2;
            levelType = "bad";
            changePingState();
        } else if (viewId == R.id.tv_commit) {
            // The adapter's list decides the path. With no attachments the review is committed
            // directly; otherwise only the upload starts here, and the commit happens in
            // uploadFileAndImage once the URLs come back.
            List<LocalMedia> data = adapter.getData();
            if (data.size() == 0) {
                OrderCommentDetailsCommitRequest request = new OrderCommentDetailsCommitRequest();
                // Content is set only for non-empty text; an empty box leaves it unset in the
                // request.
                if (!TextUtils.isEmpty(et_context.getText().toString())) {
                    request.setContent(et_context.getText().toString());
                }
                request.setLevelType(levelType);
                request.setReplyUuid(detailsBean.getReplyUuid());
                request.setWorkId(id);
                request.setWorkNo(workNo);
                presenter.orderCommit(request);
            } else {
                presenter.uploadFileAndImage(data);
            }
        }
    }

    /**
     * Keeps the response for later submits (it holds the reply uuid) and makes the content area
     * visible only now that there is data to show.
     */
    @Override
    public void getOrderCommentDetailsData(OrderCommentDetailsResponse detailsBean) {
        this.detailsBean = detailsBean;
        sl_content.setVisibility(View.VISIBLE);
        tv_name.setText(detailsBean.getText());
        tv_time.setText(detailsBean.getWorkTime());
        tv_address.setText(detailsBean.getWorkAddress());
    }

    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response) {
        // Builds the same fields as the direct submit in onClick, plus the image list.
        OrderCommentDetailsCommitRequest request = new OrderCommentDetailsCommitRequest();
        if (!TextUtils.isEmpty(et_context.getText().toString())) {
            request.setContent(et_context.getText().toString());
        }
        request.setLevelType(levelType);
        request.setReplyUuid(detailsBean.getReplyUuid());
        request.setWorkId(id);
        request.setWorkNo(workNo);
        // Joins the uploaded URLs with commas and no trailing comma: three results a, b, c give
        // "a,b,c", one result gives just its URL, and an empty list gives "".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < response.getData().size(); i++) {
            if (i != response.getData().size() - 1) {
                stringBuffer.append(response.getData().get(i).getUrl() + ",");
            } else {
                stringBuffer.append(response.getData().get(i).getUrl());
            }
        }
        request.setImages(stringBuffer.toString());
        presenter.orderCommit(request);
    }

    @Override
    public void orderCommit(Boolean success) {
        // A null result and false both show the failure message; only true counts as success.
        if (success != null) {
            if (success) {
                ToastUitl.showShort("评论成功");
                //刷新列表
                EventBusHelper.post(new OrderListRefreshEvent());
                EventBusHelper.post(new OrderListDetailsRefreshEvent());
                AppManager.getAppManager().finishActivity(this);
            } else {
                ToastUitl.showShort("评论失败");
            }
        } else {
            ToastUitl.showShort("评论失败");

        }

    }
}
