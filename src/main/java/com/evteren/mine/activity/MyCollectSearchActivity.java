/*
 * Searches the user's saved collection by keyword and category and pages the results into a list,
 * where each row can be called, uncollected, downloaded and opened as a file, shown on a map, or
 * opened in a detail screen. initView wires the views, adapter and listeners. refresh() and
 * loadMore() both build a MyCollectBody from uuid, objId, pageIndex and the trimmed search text
 * and hand it to the presenter, which answers through getData, cancleCollect and callDelJifen. A
 * row tap stores that row in dataBean and clickPosition, and later dialogs, permission callbacks
 * and downloads all act on those fields. A paid call runs confirm dialog → callDelJifen →
 * CALL_PHONE permission → telHint → dialer.
 */
package com.evteren.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.AppManager;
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

public class MyCollectSearchActivity extends BaseMVPActivity<MyCollectPresenter> implements MyCollectContract.View, View.OnClickListener {


    private SwipeRefreshLayout refresh;
    private EditText et_search;
    private TextView tv_cancel;
    private RecyclerView recyclerView;
    private View empty_view;
    private View headerView;
    /**
     * Read once when the activity is created, so a later change in stored user info is not seen by
     * queries; downLoadFile reads the value again for its folder name.
     */
    private String uuid = SPUtil.read("userInfo", "uuid", "");
    /**
     * One-based page number: refresh() resets it to 1, the load-more listener advances it before
     * loadMore(), and getData compares it with the server's lastPage.
     */
    private int pageIndex = 1;
    private MyCollectionAdapter mAdapter;
    /**
     * Category filter sent with every query; it stays "6" until a header tab is tapped, after
     * which onClick sets it to one of "0" to "5".
     */
    private String objId = "6";
    protected TextView tvFile;
    protected TextView tvCar;
    protected TextView tvLocation;
    protected TextView tvTeam;
    protected TextView tvServe;
    protected TextView tvProject;
    /**
     * Row last touched in the list; callbacks that arrive later (points deduction, permission
     * grant, download) use this row, so a newer tap redirects them.
     */
    private MyCollectBean.DataBean dataBean;
    private boolean isClickCall;
    private String username;
    private boolean callState;
    /**
     * Adapter index of dataBean, used by callDelJifen to redraw that row after its call state
     * changes.
     */
    private int clickPosition;

    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_my_collection_search;
    }

    @Override
    protected MyCollectPresenter createPresenter() {
        return new MyCollectPresenter();
    }


    @Override
    public void initView() {
        et_search = findViewById(R.id.et_search);
        tv_cancel = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.recyclerView);
        refresh = findViewById(R.id.refresh);
        // Both views are inflated against the list's parent without being attached, so they get
        // layout params from it while the adapter owns them.
        empty_view = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        headerView = getLayoutInflater().inflate(R.layout.head_my_collect, (ViewGroup) recyclerView.getParent(), false);
        tvFile = headerView.findViewById(R.id.tv_file);
        tvCar = headerView.findViewById(R.id.tv_car);
        tvLocation = headerView.findViewById(R.id.tv_location);
        tvTeam = headerView.findViewById(R.id.tv_team);
        tvServe = headerView.findViewById(R.id.tv_serve);
        tvProject = headerView.findViewById(R.id.tv_project);
        initAdapter();
        initListener();

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyCollectionAdapter();
        // The header holds the six category tabs, so it scrolls with the results and stays visible
        // through setHeaderAndEmpty when the list is empty.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);


    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);

        tvFile.setOnClickListener(this);
        tvCar.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        tvServe.setOnClickListener(this);
        tvProject.setOnClickListener(this);


        et_search.setOnEditorActionListener((v, actionId, event) -> {
            // Accepts the keyboard's search action or a hardware Enter key; the event is null for
            // plain IME actions, hence the null check before getKeyCode. Returning true consumes
            // the action in both branches.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Only an untrimmed empty box shows the prompt; whitespace-only text passes and is
                // sent as an empty keyword after the trim in refresh().
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    ToastUitl.showShort("请输入搜索关键字");
                } else {
                    refresh();
                }

                return true;
            }
            return false;
        });

        // Pull-to-refresh reruns the first-page query with the current category and search text.
        refresh.setOnRefreshListener(this::refresh);

        mAdapter.setOnLoadMoreListener(() -> {
            // Advanced before the request, so loadMore() asks for the next page.
            pageIndex++;
            loadMore();
        }, recyclerView);


        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            clickPosition = position;
            dataBean = (MyCollectBean.DataBean) mAdapter.getData().get(position);
            username = dataBean.getUsername();

            // Rows still marked with callState go through the points-cost dialog first; others go
            // straight to the warning dialog and the dialer.
            if (view.getId() == R.id.iv_serve_tel) {

                isClickCall = true;
                callState = dataBean.isCallState();
                String phone = dataBean.getPhone();
                if (callState) {
                    showDialogCall();
                } else {
                    telHint(phone);
                }
            } else if (view.getId() == R.id.tv_serve_collect) {

                //取消收藏
                MyCollectDeleteRequest myCollectDeleteRequest = new MyCollectDeleteRequest();
                myCollectDeleteRequest.setUuid(uuid);
                // Concatenating with "" turns the row id into the string the request expects.
                myCollectDeleteRequest.setId(dataBean.getId() + "");
                presenter.cancleCollect(myCollectDeleteRequest);
            } else if (view.getId() == R.id.ll_file) {
                // The storage grant comes first; the download itself starts from the permission
                // success callback.
                requestPermission(Permission.WRITE_EXTERNAL_STORAGE);
            } else if (view.getId() == R.id.ll_location) {
                // For location rows the enshrineId field carries a JSON string with the
                // coordinates; service and common rows pass the same field on unparsed as an
                // identifier.
                MyCollectEnshrineIdBen location = new Gson().fromJson(dataBean.getEnshrineId(), MyCollectEnshrineIdBen.class);
                String lat = location.getLat();
                String lon = location.getLng();

                KLog.e("lat = " + lat + "   lng = " + lon);
                Intent intent = new Intent(this, LatLngMapActivity.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lon);
                startActivity(intent);
            } else if (view.getId() == R.id.ll_serve) {
                //查看详情
                ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", dataBean.getEnshrineId()).navigation();
            } else if (view.getId() == R.id.ll_common) {
                // Maps the row's objId to the detail screen's position: "3"→"0", "5"→"2", "4"→"3";
                // any other objId sends a null position.
                String position1 = null;
                if("3".equals(dataBean.getObjId())){
                    position1 = "0";
                } else if("4".equals(dataBean.getObjId())){
                    position1 = "3";
                }else if("5".equals(dataBean.getObjId())){
                    position1 = "2";
                }

                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id", dataBean.getEnshrineId()).withString("position",position1).navigation();
            }
        });

    }

    private void showDialogCall() {
        // Points balance is read once, when the dialog is built, and the confirm button checks
        // this cached value: 9 opens the not-enough-points dialog, 10 or more asks the server to
        // charge for calling the row's phone number.
        int read = SPUtil.read("integral", "integral", 0);
        CustomDialog.build(this, R.layout.call_phone_dialog, (dialog, view) -> {
            TextView btn_cancle = (TextView) view.findViewById(R.id.btn_cancle);
            TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(v -> {

                if (read < 10) {//不足10积分
                    noIntegralDialog();
                    dialog.doDismiss();
                } else {
                    SendToServiceBean toServiceBean = new SendToServiceBean(ScoreTradeType.call);
                    toServiceBean.setTradeId(dataBean.getPhone());
                    presenter.callDelJifen(toServiceBean);

                }
                // Closes the confirm dialog after either branch; the server reply arrives later in
                // callDelJifen.
                dialog.doDismiss();
            });
            btn_cancle.setOnClickListener(v -> dialog.doDismiss());
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * Shown when points are short; confirming opens the sign-in route so the user can earn more.
     */
    private void noIntegralDialog() {

        CustomDialog.build(this, R.layout.no_integral, (dialog, view) -> {
            TextView tv_calcel = view.findViewById(R.id.tv_cancel);
            TextView tv_sure = view.findViewById(R.id.tv_sure);

            tv_sure.setOnClickListener(v -> {
                ARouter.getInstance().build("/first/signactivity").navigation();
                dialog.doDismiss();
            });

            tv_calcel.setOnClickListener((v -> dialog.doDismiss()));
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();


    }

    /**
     * Contract callbacks with no work on this screen.
     */
    @Override
    public void getPhone(String phone) {

    }

    @Override
    public void getPhoneStatus(boolean isGet) {

    }

    /**
     * Null data returns before anything changes. Page 1 replaces the list, or shows the empty view
     * with the header kept when the page is empty; later pages append. Then with lastPage 3, pages
     * 1 and 2 only complete the footer and page 3 also ends load-more.
     */
    @Override
    public void getData(MyCollectBean myCollectBean) {
        List<MyCollectBean.DataBean> data = myCollectBean.getData();
        if (data == null) return;
        int lastPage = myCollectBean.getLastPage();
        if (pageIndex == 1) {
            // A new first page re-enables load-more, which an earlier loadMoreEnd may have
            // switched off.
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            if (data.size() > 0) {
                mAdapter.setNewData(data);
            } else {
                //暂无数据
                mAdapter.replaceData(new ArrayList<>());
                mAdapter.setHeaderAndEmpty(true);
                mAdapter.setEmptyView(empty_view);

            }
        } else {
            if (data.size() > 0) {
                mAdapter.addData(data);
            }

        }

        if (pageIndex == lastPage) {
            // 数据全部加载完毕
            mAdapter.loadMoreComplete();
            // Passing false keeps the "no more data" footer visible instead of hiding it.
            mAdapter.loadMoreEnd(false);

        } else {
            // 成功获取更多数据
            mAdapter.loadMoreComplete();

        }

    }

    @Override
    public void cancleCollect(BaseResponse response) {
        // Shows the server's message and reloads from page 1 so the removed row disappears.
        ToastUitl.showShort(response.getMsg());
        refresh();

    }

    @Override
    public void addFriend(BaseResponse response) {
        ToastUitl.showShort(response.getMsg());

    }

    /**
     * Only a SignState.get status continues: the row is marked as no longer needing payment and
     * redrawn, so later taps skip the points dialog, then CALL_PHONE is requested and its grant
     * opens the warning dialog. Any other status does nothing.
     */
    @Override
    public void callDelJifen(IntegralUpdateResponse response) {
        SignState status = response.getStatus();
        if (SignState.get.equals(status)) {
            dataBean.setCallState(false);
            mAdapter.setData(clickPosition, dataBean);
            requestPermission(Permission.CALL_PHONE);
        }
    }

    /**
     * Warning dialog; confirming opens the dialer with the number filled in but does not place the
     * call.
     */
    private void telHint(String myPhoneNumber) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("沟通过程中请提高警惕，注意识别信息真伪")
                .setCancelButton("取消")
                .setOkButton("确定", (baseDialog, view) -> {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + myPhoneNumber));
                    dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(dialIntent);
                    return false;
                }).show();
    }

    /**
     * The one permission string requested also picks the follow-up on success: call phone leads to
     * the warning dialog for the stored row, write storage leads to downLoadFile.
     */
    private void requestPermission(String permissions) {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {

                if (permissions.equals(Permission.CALL_PHONE)) {

                    String myPhoneNumber = dataBean.getPhone();
                    telHint(myPhoneNumber);
                } else if (permissions.equals(Permission.WRITE_EXTERNAL_STORAGE)) {
                    downLoadFile();
                }


            }

            @Override
            public void onFailed(Context context, List<String> list) {
                // Permanently denied permissions cannot be asked again, so the dialog sends the
                // user to the app's system settings instead.
                if (AndPermission.hasAlwaysDeniedPermission(context, list)) {//有些权限被拒绝且不再询问
                    List<String> permissionNames =
                            Permission.transformText(context, list);
                    MessageDialog.build(MyCollectSearchActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                            .setOkButton((baseDialog, view) -> {
                                AndPermission.with(MyCollectSearchActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();

                } else {
                    // Plain denial asks again by calling this method with the same permission,
                    // repeating until it is granted or denied for good.
                    requestPermission(permissions);
                }

            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> list, RequestExecutor executor) {
                List<String> permissionNames =
                        Permission.transformText(context, list);
                MessageDialog.build(MyCollectSearchActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames))
                        .setOkButton((baseDialog, view) -> {
                            // Continues the pending request after the user has read the
                            // explanation of the needed permissions.
                            executor.execute();
                            return false;
                        })
                        .show();

            }
        }, permissions);


    }

    private void downLoadFile(){
        Gson gson = new Gson();
        // File rows carry their file name and download URL as JSON in the enshrineId field.
        MyCollectEnshrineIdBen enshrineIdBen = gson.fromJson(dataBean.getEnshrineId(),MyCollectEnshrineIdBen.class);
        String fileName = enshrineIdBen.getFileName();
        String url = enshrineIdBen.getFileUrl();
        // Files live under the app's own external files folder, one subfolder per user;
        // requireNonNull throws if that storage is not available.
        String path = Objects.requireNonNull(mContext.getExternalFilesDir(null)).getPath() + "/download/collection/" + SPUtil.read("userInfo", "uuid", "") + "/";
        File file = new File(path, fileName);
        // The file name comes from server data and could hold path segments; a name such as
        // "../x.pdf" resolves outside the folder, so the method returns without downloading or
        // opening anything.
        if (!isInsideDirectory(new File(path), file)) {
            return;
        }
        // A file already on disk is opened directly and not downloaded again.
        if (file.exists()) {
            openFile(file);
        } else {
            DownLoadManager.getInstance()
                    .buildNetWork("https://api.collect-app.example/")
                    .load(url,
                            new ProgressCallBack(path,fileName) {
                                @Override
                                public void onSuccess(Object o) {
                                    WaitDialog.dismiss();
                                    ToastUitl.showShort("下载成功");
                                    openFile(file);
                                }

                                @Override
                                public void progress(long progress, long total) {

                                    // Percentage is computed in long before the cast, e.g. 512 of
                                    // 2048 bytes gives 51200 / 2048 = 25%; each progress call
                                    // updates the same wait dialog.
                                    WaitDialog.show(MyCollectSearchActivity.this, "下载中 " + (int) (progress * 100 / total) + "%");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    WaitDialog.dismiss();
                                    // Error text is lower-cased before the toast.
                                    ToastUitl.showShort(e.getMessage().toLowerCase());
                                }
                            });
        }
    }
    /**
     * The trailing separator stops a sibling with a longer name from passing the prefix test: with
     * base "/a/b/", "/a/bc/f" is rejected while "/a/b/f" is accepted. Canonical paths resolve ".."
     * and links first; an IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void openFile(File file) {
        try {

            // Files are handed out as a content URI through a FileProvider, and the read-grant
            // flag lets the receiving app open it.
            Uri uri = FileUtil.getUri(this,"com.evteren.jieyoulian.fileprovider", file);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setDataAndType(uri, FileUtil.getMIMEType(file));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showShort("文件不能打开，请下载相关软件！");

        }
    }

    /**
     * Clears both the download wait dialog and the pull-to-refresh spinner.
     */
    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        refresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel closes this screen through the app's activity stack; each tab sets its category
        // and reloads from page 1 while keeping the search text.
        if (id == R.id.tv_cancel) {
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_file) {
            objId = "0";
            refresh();
        } else if (id == R.id.tv_car) {
            objId = "3";
            refresh();
        } else if (id == R.id.tv_location) {
            objId = "1";
            refresh();
        } else if (id == R.id.tv_team) {
            objId = "4";
            refresh();
        } else if (id == R.id.tv_serve) {
            objId = "2";
            refresh();
        } else if (id == R.id.tv_project) {
            objId = "5";
            refresh();
        }
    }

    private void refresh() {
        // Resetting the page makes getData replace the list rather than append to it.
        pageIndex = 1;
        MyCollectBody myCollectBody = new MyCollectBody(uuid, objId, "" + pageIndex, et_search.getText().toString().trim());
        presenter.getData(myCollectBody);
    }

    /**
     * Uses the pageIndex already advanced by the load-more listener; the keyword is trimmed the
     * same way as in refresh().
     */
    private void loadMore() {
        MyCollectBody myCollectBody = new MyCollectBody(uuid, objId, "" + pageIndex, et_search.getText().toString().trim());
        presenter.getData(myCollectBody);
    }


    @Override
    public void showLoading() {

    }

}
