/*
 * Shows the signed-in user's saved items in a paged list, with a row of filter tabs above it, and
 * acts on taps inside each row. Each load builds a request from the stored user uuid, the current
 * objId filter and pageIndex. The presenter answers through getData, which replaces the list on
 * page 1 and appends on later pages. A row tap stores that row in shared fields (clickPosition,
 * dataBean, phone, enshrineId), and later callbacks read them: cancelling a save, paying points
 * before a call, asking for a permission and then dialling or downloading. Coming back from the
 * system settings page retries whichever permission isClickCall points to.
 */
package com.evteren.mine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.http.download.DownLoadManager;
import com.evteren.library_base.http.download.ProgressCallBack;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.FileUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.MyCollectionAdapter;
import com.evteren.mine.bean.request.MyCollectBody;
import com.evteren.mine.bean.request.MyCollectDeleteRequest;
import com.evteren.mine.bean.response.MyCollectBean;
import com.evteren.mine.bean.response.MyCollectEnshrineIdBen;
import com.evteren.mine.contract.MyCollectContract;
import com.evteren.mine.presenter.MyCollectPresenter;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.socks.library.KLog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/*
 * 我的收藏
 * */
public class MyCollectionActivity extends BaseMVPActivity<MyCollectPresenter> implements MyCollectContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivRight;
    protected RelativeLayout rlIvRight;
    protected SwipeRefreshLayout refresh;
    protected RecyclerView recyclerView;
    private View headerView;
    private View empty_view;
    protected TextView tvFile;
    protected TextView tvCar;
    protected TextView tvLocation;
    protected TextView tvTeam;
    protected TextView tvServe;
    protected TextView tvProject;
    private MyCollectionAdapter mAdapter;
    /**
     * Page number of the latest request, starting at 1. getData compares it with 1 to choose
     * between replacing and appending, and with the server's last page to stop paging.
     */
    private int pageIndex = 1;
    private String uuid;
    private boolean callState;
    private String phone;
    private MyCollectBean.DataBean dataBean;
    /**
     * Adapter position of the most recently tapped row. cancleCollect removes that row and
     * callDelJifen rewrites it once their responses arrive.
     */
    private int clickPosition;
    /**
     * Filter value sent with every list request. It starts as "6", and each header tab in onClick
     * overwrites it.
     */
    private String objId = "6";
    /**
     * Raw enshrineId of the last tapped row. Depending on the row, it is parsed as JSON (file,
     * location) or passed on as an id (person page, detail page).
     */
    private String enshrineId;
    /**
     * Set to true after a call tap and to false after a file tap, so onActivityResult knows which
     * permission to ask for again.
     */
    private boolean isClickCall;


    @Override
    protected MyCollectPresenter createPresenter() {
        return new MyCollectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("我的收藏");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setImageResource(R.mipmap.search);
        rlIvRight = (RelativeLayout) findViewById(R.id.rl_iv_right);
        rlIvRight.setOnClickListener(this);
        rlIvRight.setVisibility(View.VISIBLE);
        // Both views are inflated against the list's parent only to get fitting layout params.
        // attachToRoot is false because the adapter, not the parent, hosts them.
        empty_view = getLayoutInflater().inflate(R.layout.empty_view, ((ViewGroup) recyclerView.getParent()), false);
        headerView = getLayoutInflater().inflate(R.layout.head_my_collect, ((ViewGroup) recyclerView.getParent()), false);
        tvFile = (TextView) headerView.findViewById(R.id.tv_file);
        tvCar = (TextView) headerView.findViewById(R.id.tv_car);
        tvLocation = (TextView) headerView.findViewById(R.id.tv_location);
        tvTeam = (TextView) headerView.findViewById(R.id.tv_team);
        tvServe = (TextView) headerView.findViewById(R.id.tv_serve);
        tvProject = (TextView) headerView.findViewById(R.id.tv_project);

        // Order matters here: headerView must exist before initAdapter adds it, and mAdapter must
        // exist before initListener registers on it.
        initAdapter();
        initListener();
    }

    private void initListener() {
        tvFile.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        tvServe.setOnClickListener(this);
        tvProject.setOnClickListener(this);


        // One listener serves every child view in a row. It first stores the row's data in fields,
        // because the branches below and the later callbacks read those fields rather than the
        // arguments.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            clickPosition = position;
            dataBean = mAdapter.getData().get(position);
            phone = dataBean.getPhone();
            enshrineId = dataBean.getEnshrineId();
            if (view.getId() == R.id.iv_serve_tel) {//打电话
                isClickCall = true;
                callState = dataBean.isCallState();


                String mobile = dataBean.getPhone();
                // callState true means the points charge for this row has not been paid yet, so
                // the confirm dialog comes first. Otherwise the safety prompt and the dialer open
                // directly.
                if (callState) {
                    showDialogCall(dataBean);
                } else {
                    telHint(mobile);
                }
            } else if (view.getId() == R.id.tv_serve_collect) {//取消收藏
                // The delete request pairs the user uuid with the row id. The row leaves the list
                // only when cancleCollect is called back.
                MyCollectDeleteRequest deleteRequest = new MyCollectDeleteRequest();
                deleteRequest.setUuid(uuid);
                deleteRequest.setId(dataBean.getId() + "");
                presenter.cancleCollect(deleteRequest);
            } else if (view.getId() == R.id.ll_file) {//查看文件
                isClickCall = false;
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (view.getId() == R.id.ll_location) {//地图定位
                // For location rows, enshrineId holds a JSON object whose lat and lng fields are
                // read as strings and handed to the map screen unchanged.
                MyCollectEnshrineIdBen location = new Gson().fromJson(dataBean.getEnshrineId(), MyCollectEnshrineIdBen.class);
                String lat = location.getLat();
                String lng = location.getLng();
                KLog.e("lat = " + lat + "   lng = " + lng);
                Intent intent = new Intent(this, LatLngMapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                startActivity(intent);
            } else if (view.getId() == R.id.ll_serve) {//跳转到个人详情页
                ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", enshrineId).navigation();
            } else if (view.getId() == R.id.ll_common) {//跳转到详情页
                // Maps the row's objId to the detail page's position extra: "3" gives "0", "4"
                // gives "3" and "5" gives "2". Any other objId leaves it null.
                String position1 = null;
                if ("3".equals(dataBean.getObjId())) {
                    position1 = "0";
                } else if ("4".equals(dataBean.getObjId())) {
                    position1 = "3";
                } else if ("5".equals(dataBean.getObjId())) {
                    position1 = "2";
                }
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", enshrineId).withString("position", position1).navigation();
            }
        });

        refresh.setOnRefreshListener(() -> refresh());

        // The page number is raised before the request, so loadMore asks for the next page and
        // getData sees a value above 1 and appends.
        mAdapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadMore();
        }, recyclerView);
    }


    private void showDialogCall(MyCollectBean.DataBean dataBean) {
        // Points are read from preferences when the dialog is built, not when OK is tapped.
        int integral = SPUtil.read("integral", "integral", 0);
        CustomDialog.build(this, R.layout.call_phone_dialog, (dialog, rootView) -> {
            TextView btn_cancel = rootView.findViewById(R.id.btn_cancle);
            TextView btn_ok = rootView.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(v1 -> {
                // Fewer than 10 points, for example 8, opens the sign-in prompt. With 10 or more,
                // the charge request is sent and its reply arrives in callDelJifen. The dialog
                // closes in both cases.
                if (integral < 10) {//积分不足10
                    noIntegralDialog();
                } else {//积分足够，调接口扣除积分
                    SendToServiceBean sendToServiceBean = new SendToServiceBean(ScoreTradeType.call);
                    // The trade id is the row's enshrineId prefixed with "shop:".
                    sendToServiceBean.setTradeId("shop:" + dataBean.getEnshrineId());
                    presenter.callDelJifen(sendToServiceBean);
                }
                dialog.doDismiss();
            });
            btn_cancel.setOnClickListener(v -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * 不够积分弹框
     */
    private void noIntegralDialog() {
        // Offers a route to the sign-in page when there are too few points; cancelling only closes
        // the dialog.
        CustomDialog.build(this, R.layout.no_integral, (dialog, v) -> {
            TextView cancel = v.findViewById(R.id.tv_cancel);
            TextView confirm = v.findViewById(R.id.tv_sure);
            confirm.setOnClickListener(v12 -> {
                //跳转到签到页
                ARouter.getInstance().build("/first/signactivity").navigation();
                dialog.doDismiss();
            });
            cancel.setOnClickListener(v1 -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);//创建布局管理
        mAdapter = new MyCollectionAdapter();
        // The header holds the filter tabs, so it is added before the adapter is attached and
        // stays above every page of data.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen comes back to the foreground.
        refresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // The uuid is read once here and reused by every list and delete request.
        uuid = SPUtil.read("userInfo", "uuid", "");
        refresh();
    }

    private void refresh() {
        // Resetting to 1 is what makes getData replace the list instead of appending to it.
        pageIndex = 1;
        MyCollectBody myCollectBody = new MyCollectBody(uuid, objId, pageIndex + "","");
        presenter.getData(myCollectBody);
    }

    /**
     * Relies on the load-more listener having already raised pageIndex.
     */
    private void loadMore() {
        MyCollectBody myCollectBody = new MyCollectBody(uuid, objId, pageIndex + "","");
        presenter.getData(myCollectBody);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void getData(MyCollectBean myCollectBean) {
        List<MyCollectBean.DataBean> list = myCollectBean.getData();
        // A null list ends handling before any adapter or paging state changes.
        if (list == null) return;
        int lastPage = myCollectBean.getLastPage();
        if (pageIndex == 1) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            // An empty first page clears the old rows and shows the empty view while keeping the
            // header, so the filter tabs stay usable.
            if (list.size() > 0) {
                mAdapter.setNewData(list);//刷新
            } else {
                mAdapter.replaceData(new ArrayList<>());
                mAdapter.setHeaderAndEmpty(true);
                mAdapter.setEmptyView(empty_view);
            }
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);//加载更多
            }
        }

        // Paging stops once the page just loaded equals lastPage. With lastPage 3, loading page 3
        // calls loadMoreEnd, while pages 1 and 2 only complete the current load so the next scroll
        // can ask again.
        if (pageIndex == lastPage) {//防止数据不满一页多次调用loadEnd方法
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        refresh.setRefreshing(false);
    }

    @Override
    public void cancleCollect(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
        // Removes the row stored in clickPosition, which is the one tapped most recently.
        mAdapter.remove(clickPosition);
    }

    @Override
    public void addFriend(BaseResponse baseResponse) {
        ToastUitl.showShort(baseResponse.getMsg());
    }

    @Override
    public void getPhone(String manager_phone_number) {
    }

    @Override
    public void callDelJifen(IntegralUpdateResponse integralUpdateResponse) {
        // Handling continues only for a successful charge status. The row is marked paid so the
        // next tap skips the points dialog, its list item is refreshed, and the call permission is
        // requested; on success that shows the prompt for phone.
        if (SignState.get.equals(integralUpdateResponse.getStatus())) {
            dataBean.setCallState(false);
            mAdapter.setData(clickPosition,dataBean);
            requestPermission(Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void getPhoneStatus(boolean status) {

    }

    /**
     * 打电话
     *
     * @param tel
     */
    private void telHint(String tel) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("沟通过程中请提高警惕，注意识别信息真伪")
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, v) -> {
                    // ACTION_DIAL opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return false;
                })
                .show();
    }

    /**
     * 请求权限
     *
     * @param permissions
     */
    private void requestPermission(String permissions) {
        // The permission string passed in decides what follows on success: CALL_PHONE shows the
        // call prompt for phone, and WRITE_EXTERNAL_STORAGE starts downLoadFile.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                if (permissions.equals(Manifest.permission.CALL_PHONE)) {//打电话
                    telHint(phone);
                } else if (permissions.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downLoadFile();
                }
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // If the user chose never to be asked again, the only way on is the system
                // settings page. It is opened with request code 10000, which onActivityResult
                // watches. Otherwise the request is simply made again.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    List<String> permissionName = Permission.transformText(context, deniedPermissions);
                    MessageDialog.build(MyCollectionActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionName))
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(MyCollectionActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    requestPermission(permissions);
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                List<String> permissionName = Permission.transformText(context, permissions);
                MessageDialog.build(MyCollectionActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionName))
                        .setOkButton((baseDialog, v) -> {
                            // Continues the pending permission request once the user confirms the
                            // explanation.
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, permissions);
    }


    private void downLoadFile() {
        // For file rows, enshrineId holds JSON with the file name and the download URL.
        MyCollectEnshrineIdBen myCollectEnshrineIdBen = new Gson().fromJson(enshrineId, MyCollectEnshrineIdBen.class);
        String fileName = myCollectEnshrineIdBen.getFileName();
        String fileUrl = myCollectEnshrineIdBen.getFileUrl();

        // Files are kept per user under the app's external files dir, so each account on the same
        // device downloads its own copy.
        String path = Objects.requireNonNull(mContext.getExternalFilesDir(null)).getPath() + "/download/collection/" + SPUtil.read("userInfo", "uuid", "") + "/";
        File file = new File(path, fileName);
        // Rejects names that resolve outside the user's folder, such as one starting with ../,
        // before anything is opened or written.
        if (!isInsideDir(new File(path), file)) {
            ToastUitl.showShort("文件名无效");
            return;
        }
        // An existing file with the same name is opened as it is, and nothing is downloaded again.
        if (file.exists()) {//文件存在，打开文件
            openFile(file);
        } else {//文件不存在，下载后打开
            DownLoadManager.getInstance().buildNetWork("https://api.app.example/")
                    .load(fileUrl, new ProgressCallBack(path, fileName) {
                        @Override
                        public void onSuccess(Object result) {
                            WaitDialog.dismiss();
                            ToastUitl.showShort("下载成功");
                            openFile(file);
                        }

                        @Override
                        public void progress(long progress, long total) {
                            // Shows whole percent done: 512 of 2048 bytes gives 512*100/2048 = 25.
                            // Multiplying before dividing keeps integer division from yielding 0.
                            WaitDialog.show(MyCollectionActivity.this, "下载中 " + (int) (progress * 100 / total) + "%");
                        }

                        @Override
                        public void onError(Throwable e) {
                            WaitDialog.dismiss();
                            ToastUitl.showShort(e.getMessage().toLowerCase());
                        }
                    });
        }
    }


    /**
     * Compares canonical paths, which resolve .. and links. The added separator stops a sibling
     * such as /a/b2/x from passing as inside /a/b.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 打开文件
     */
    private void openFile(File file) {
        try {
            // The file is shared through a content URI from the app's file provider, and the read
            // grant lets the viewing app open it.
            Uri uri = FileUtil.getUri(this, "com.evteren.jieyoulian.fileprovider", file);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//读权限
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, FileUtil.getMIMEType(file));
            startActivity(intent);
        } catch (ActivityNotFoundException a) {
            // Shown when no installed app handles the file's MIME type.
            ToastUitl.showShort("文件不能打开，请下载相关软件！");
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {//返回上一页
            finish();
        } else if (view.getId() == R.id.rl_iv_right) {//搜索
            // Opens search with request code 100; onActivityResult acts only on 10000.
            ARouter.getInstance().build("/mine/MyCollectionSearchActivity/").navigation(MyCollectionActivity.this, 100);
        } else if (view.getId() == R.id.tv_file) {
            objId = "0";
            refresh();
        } else if (view.getId() == R.id.tv_car) {
            objId = "3";
            refresh();
        } else if (view.getId() == R.id.tv_location) {
            objId = "1";
            refresh();
        } else if (view.getId() == R.id.tv_team) {
            objId = "4";
            refresh();
        } else if (view.getId() == R.id.tv_serve) {
            objId = "2";
            refresh();
        } else if (view.getId() == R.id.tv_project) {
            objId = "5";
            refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the code used when opening the settings page, and isClickCall picks the
        // permission that sent the user there.
        if (requestCode == 10000) {
            requestPermission(isClickCall?Manifest.permission.CALL_PHONE:Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
}
