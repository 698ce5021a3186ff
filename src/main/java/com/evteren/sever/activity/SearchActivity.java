/*
 * Runs a search screen: each edit of the search box sends the trimmed text, the user uuid,
 * coordinates and the injected address to the presenter as a page-one request, and getSearch
 * either replaces or appends the list rows depending on isRefresh. Swipe refresh repeats the
 * first-page request, and load-more asks for pageIndex + 1 until it equals the server's lastPage.
 * Row taps open a profile, toggle a collect flag, hand the row's coordinates to an installed map
 * app, or start a call. The call flow is showDialogCall, then presenter.callDelJifen, then the
 * callDelJifen callback, then checkPermissions, then telHint.
 */
package com.evteren.sever.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.navigation.NavigationDialog;
import com.evteren.library_base.util.navigation.NavigationUtil;
import com.evteren.sever.adapter.ServeListAdapter;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.constract.SearchContract;
import com.evteren.sever.present.SearchPresent;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.SearchBody;
import com.evteren.threemodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :    首页搜索界面
 */
public class SearchActivity extends BaseMVPActivity<SearchPresent> implements SearchContract.View, View.OnClickListener {

    protected EditText etSearch;
    protected LinearLayout llSearch;
    protected RecyclerView recyclerview;
    protected SwipeRefreshLayout refresh;
    /**
     * Current page number. refresh resets it to 1 and load-more increments it before sending, and
     * getSearch compares it with lastPage to stop paging.
     */
    private int pageIndex = 1;
    //是否刷新
    private boolean isRefresh = true;
    private ServeListAdapter mAdapter;
    /**
     * Last page number reported by the most recent search reply; paging ends once pageIndex
     * reaches it.
     */
    private int lastPage;
    //搜索框的值
    private String searchText;
    /**
     * Empty-list view, shown only when a refresh returns no rows.
     */
    private View notDataView;
    /**
     * 位置
     */
    @Autowired
    String address;
    /**
     * 经纬度
     */
    private String lat;
    /**
     * lat and lng are copied from Constants in initData and sent unchanged with every page
     * request.
     */
    private String lng;

    /**
     * User id read from preferences in initView, defaulting to an empty string; it goes into both
     * search and collect requests.
     */
    private String uuid;
    private List<ServeListBean.DataBean> list;
    /**
     * Row most recently tapped in any child view; showDialogCall later reads it when the charge is
     * confirmed.
     */
    private ServeListBean.DataBean dataBean;

    /**
     * 是否拥有权限
     */
    private Boolean havePermission = false;
    /**
     * Position of the row whose phone icon was tapped; copied into callPosition on confirmation so
     * the async charge result updates that row even if other rows are tapped meanwhile.
     */
    private int clickPosition;
    /**
     * Snapshot of dataBean taken when the call charge is confirmed; callDelJifen and
     * checkPermissions both use it.
     */
    private ServeListBean.DataBean callBean;
    private int callPosition;
    /**
     * Sent with each search: "1" when either coordinate is empty, "0" when both are present, as
     * set in initData.
     */
    private String source = "1";
    /**
     * Coordinates and address of the row chosen for navigation, kept as strings and parsed to
     * double only when a map app is picked.
     */
    private String fromLat;
    private String fromLng;
    private String detailAddress;
    private NavigationDialog dialog;
    /**
     * Candidate map apps; only the installed subset is passed to the navigation dialog.
     */
    private static final String[] MAP_PACKAGES = new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private List<String> packages = new ArrayList<>();

    @Override
    protected SearchPresent createPresenter() {
        return new SearchPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    public void initView() {
        // Fills the @Autowired address field from the route's extras; it must run before any
        // request reads address.
        ARouter.getInstance().inject(this);
        etSearch = findViewById(R.id.et_search);

        llSearch = findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);

        recyclerview = findViewById(R.id.recyclerview);
        refresh = findViewById(R.id.refresh);
        // Inflated against the RecyclerView's parent without attaching, so it gets layout params
        // but is only shown through setEmptyView.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerview.getParent(), false);
        uuid = SPUtil.read("userInfo", "uuid", "");
        // initAdapter must run before setListener, because setListener registers load-more and
        // child-click listeners on mAdapter.
        initAdapter();
        setListener();

    }

    @Override
    protected void initData() {
        super.initData();
        // For example, lat "30.5" with an empty lng still gives source "1"; only two non-empty
        // values give "0".
        lat = Constants.LAT;
        lng = Constants.LNG;
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            source = "1";
        } else {
            source = "0";
        }
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(mLayoutManager);
        mAdapter = new ServeListAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a box holding only spaces counts as empty and clears the list
                // instead of searching.
                searchText = s.toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    // Setting an empty list as the data empties all shown rows when the search
                    // box is cleared.
                    if (!CollectionUtils.isNullOrEmpty(mAdapter.getData())) {
                        mAdapter.setNewData(new ArrayList<>());
                    }
                } else {
                    // Every non-empty edit starts a fresh page-one request, so typing "abc" sends
                    // three requests.
                    refresh();
                }
            }
        });

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With nothing to search, the spinner is stopped at once because no reply will
                // arrive to stop it.
                if (TextUtils.isEmpty(searchText)) {
                    refresh.setRefreshing(false);
                } else {
                    if (presenter != null) {
                        refresh();
                    }
                }

            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 1 has loaded the load-more request
                // carries page "2".
                pageIndex++;
                if (presenter != null) {
                    loadMore();
                }
            }
        }, recyclerview);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dataBean = (ServeListBean.DataBean) adapter.getData().get(position);

                if (view.getId() == R.id.iv_person) {
                    String adverseUuid = dataBean.getUuid();
                    ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", adverseUuid).navigation();
                } else if (view.getId() == R.id.iv_tel) {
                    clickPosition = position;
                    // callState true means this row's call has not been paid for yet, so the
                    // charge dialog comes first; once callDelJifen clears it, later taps go
                    // straight to the dial prompt.
                    if (dataBean.isCallState()) {
                        showDialogCall();
                    } else {
                        String phone = dataBean.getPhone();
                        telHint(phone);
                    }
                } else if (view.getId() == R.id.ll_collect) {
                    // This local shadows the source field. A row value of "0" sends a collect
                    // request and flips it to "1", "1" sends delCollect and flips it to "0", and
                    // any other value is left alone but the row is still notified.
                    String source = dataBean.getSource();
                    // position indexes the adapter's full data, not just the last loaded page
                    if (source.equals("0")) {
                        presenter.collect(new CollectBody(uuid, dataBean.getUuid(), "2", "2"));
                        dataBean.setSource("1");
                    } else if (source.equals("1")) {
                        presenter.delCollect(new DelCollectBody(uuid, dataBean.getUuid(), "2"));
                        dataBean.setSource("0");
                    }
                    // The flag is flipped locally right away, without waiting for the collect
                    // reply; the reply only shows its message.
                    mAdapter.getData().set(position, dataBean);
                    // The payload SAVE_COLLECT makes the row rebind through the payload path rather than a
                    // full bind.
                    mAdapter.notifyItemChanged(position, ServeListAdapter.SAVE_COLLECT);
                } else if (view.getId() == R.id.tv_distance) {
                    ServeListBean.DataBean data = mAdapter.getData().get(position);
                    fromLat = data.getLat();
                    fromLng = data.getLng();
                    detailAddress = data.getAddress();
                    // Returns the installed packages from MAP_PACKAGES; an empty result shows a
                    // toast asking the user to install a map app instead of opening the dialog.
                    packages = NavigationUtil.checkInstalledPackage(mContext, MAP_PACKAGES);
                    if (packages.size() == 0) {
                        ToastUitl.showShort("请安装地图应用");
                    } else {
                        showNavigationDialog();
                    }
                }
            }
        });
    }

    /**
     * 显示导航地图dialog
     */
    private void showNavigationDialog() {
        // A new dialog is built on each tap and kept in the field so every button listener can
        // dismiss it.
        dialog = new NavigationDialog(mContext);
        Window window = dialog.getWindow();
        // Anchors the sheet to the bottom of the screen with the shared slide animation.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.evteren.library_base.R.style.share_animation);
        dialog.setContent(packages);
        dialog.setBaiduOnclickListener(new NavigationDialog.BaiduOnclickListener() {
            @Override
            public void onBaiduClick() {
                dialog.dismiss();
                // Only the Baidu branch converts the coordinates with toBaiDu first; the Gaode and
                // Tencent branches pass the row's parsed values directly.
                LatLng bdLng = NavigationUtil.toBaiDu(Double.parseDouble(fromLat), Double.parseDouble(fromLng));
                NavigationUtil.invokeBaiDuMap(mContext, bdLng.latitude, bdLng.longitude, detailAddress);
            }
        });
        dialog.setGaodeOnclickListener(new NavigationDialog.GaodeOnclickListener() {
            @Override
            public void onGaodeClick() {
                dialog.dismiss();
                NavigationUtil.invokeAuToNaveMap(mContext, Double.parseDouble(fromLat), Double.parseDouble(fromLng), detailAddress);
            }
        });
        dialog.setTencentOnclickListener(new NavigationDialog.TencentOnclickListener() {
            @Override
            public void onTencentClick() {
                dialog.dismiss();
                NavigationUtil.invokeQQMap(mContext, Double.parseDouble(fromLat), Double.parseDouble(fromLng), detailAddress);
            }
        });
        dialog.setCancleOnclickListener(new NavigationDialog.CancleOnclickListener() {
            @Override
            public void onCancleClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * 拨打电话确认框
     */
    private void showDialogCall() {
        // Points balance read from preferences, defaulting to 0; at least 10 is needed to proceed
        // with a paid call.
        int integral = SPUtil.read("integral", "integral", 0);
        CustomDialog.build(this,
                R.layout.call_phone_dialog,
                (dialog, v) -> {
                    TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancle);
                    TextView btnOk = (TextView) v.findViewById(R.id.btn_ok);

                    btnOk.setOnClickListener(v1 -> {
                        // With 9 points, for example, the sign-in prompt opens and no charge
                        // request is sent.
                        if (integral < 10) {
                            noIntegralDialog();
                            dialog.doDismiss();
                        } else {
                            // dataBean and clickPosition are snapshotted before the async charge
                            // so the reply updates the row that was confirmed.
                            callBean = dataBean;
                            callPosition = clickPosition;
                            SendToServiceBean sendToServiceBean = new SendToServiceBean(ScoreTradeType.call);
                            // Trade id is "shop:" plus the row's uuid, sent with the call trade
                            // type.
                            sendToServiceBean.setTradeId("shop:" + callBean.getUuid());
                            presenter.callDelJifen(sendToServiceBean);
                        }
                        dialog.doDismiss();
                    });
                    btnCancel.setOnClickListener(v2 -> {
                        dialog.doDismiss();
                    });
                })
                .setAlign(CustomDialog.ALIGN.DEFAULT)
                .setCancelable(false)
                .show();
    }

    /**
     * 积分不够需签到的提示弹框
     */
    private void noIntegralDialog() {
        // Offers a route to the sign-in page, where points can be earned, or a plain dismiss.
        CustomDialog.build((AppCompatActivity) mContext, R.layout.no_integral,
                (dialog, v) -> {
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                    tvSure.setOnClickListener(view -> {
                        ARouter.getInstance().build("/first/signactivity").navigation();
                        dialog.doDismiss();
                    });
                    tvCancel.setOnClickListener(v3 -> {
                        dialog.doDismiss();
                    });
                }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    /**
     * 申请权限
     */
    private void checkPermissions() {
        // Requests CALL_PHONE. On success the dial prompt opens for callBean, the row whose charge
        // just succeeded.
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                String phone = callBean.getPhone();
                telHint(phone);
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // A permanently denied permission leads to a dialog that opens the app's
                // permission settings with request code 10000. Otherwise the request is made
                // again, which repeats until it is granted or permanently denied.
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    // 这些权限被用户总是拒绝。
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                    String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                    MessageDialog.build(SearchActivity.this).setTitle("提示").setMessage(message)
                            .setOkButton((dialog1, v1) -> {
                                AndPermission.with(SearchActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {
                // Explains the needed permissions before continuing; executor.execute resumes the
                // pending runtime request.
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                String message = "授予下列权限以继续该操作\r\n" + TextUtils.join(" ", permissionNames);
                MessageDialog.build(SearchActivity.this).setTitle("提示").setMessage(message)
                        .setOkButton((dialog1, v1) -> {
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.CALL_PHONE);
    }

    /**
     * 拨打电话提示
     */
    private void telHint(String phone) {
        MessageDialog.build(this).setTitle("提示").
                setMessage("沟通过程中请提高警惕，注意识别信息真伪").
                setCancelButton("取消").
                setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        return false;
                    }
                }).show();
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Marks the reply as a replacement. Load-more is disabled while page one loads so a scroll
        // cannot fire loadMore with a stale pageIndex, and getSearch re-enables it.
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        pageIndex = 1;
        SearchBody searchBody = new SearchBody();
        searchBody.setUuid(uuid);
        searchBody.setValue(searchText);
        searchBody.setSource(source);
        searchBody.setLat(lat);
        searchBody.setLng(lng);
        searchBody.setAddress(address);
        // Page number is sent as a string.
        searchBody.setPageNo("" + pageIndex);
        presenter.getSearch(searchBody);
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // Marks the reply to be appended; pageIndex was already advanced by the load-more
        // listener.
        isRefresh = false;
        SearchBody searchBody = new SearchBody();
        searchBody.setUuid(uuid);
        searchBody.setValue(searchText);
        searchBody.setSource(source);
        searchBody.setLat(lat);
        searchBody.setLng(lng);
        searchBody.setAddress(address);
        searchBody.setPageNo("" + pageIndex);
        presenter.getSearch(searchBody);
    }

    /**
     * Loading hooks are left empty; the swipe spinner is the only progress shown, and getSearch
     * stops it.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getPhone(String string) {

    }

    @Override
    public void getPhoneStatus(boolean bean) {

    }

    @Override
    public void getSearch(ServeListBean bean) {
        // A reply that comes after the box was cleared is not shown.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        // list keeps only the most recent page, not all loaded rows.
        list = bean.getData();
        lastPage = bean.getLastPage();
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            // Both branches replace the data, and an empty page also installs notDataView.
            if (list.size() > 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.setNewData(list);
                mAdapter.setEmptyView(notDataView);
            }
        } else {
            // An empty extra page adds nothing, but paging state below is still updated.
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // For example, with lastPage 3, the reply for page 3 ends load-more with
        // loadMoreEnd(false); pages 1 and 2 only complete the current load.
        if (pageIndex == lastPage) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void collect(BaseResponse bean) {
        // Only the server message is shown; the collect flag was already flipped when the row was
        // tapped.
        ToastUitl.showShort(bean.getMsg());
    }

    @Override
    public void delCollect(BaseResponse bean) {
        ToastUitl.showShort(bean.getMsg());
    }

    @Override
    public void callDelJifen(IntegralUpdateResponse response) {
        // Only a SignState.get status counts as a successful charge. callState is then cleared, so
        // the next tap on this row skips the charge. The phone permission is then requested, and
        // on success it leads to the dial prompt. This uses the row saved when the charge was
        // confirmed.
        if (SignState.get.equals(response.getStatus())) {
            callBean.setCallState(false);
            // Replaces the item at callPosition so the row rebinds with callState false.
            mAdapter.setData(callPosition, callBean);
            checkPermissions();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the search area closes the screen; searching itself is driven by text changes.
        if (v.getId() == R.id.ll_search) {
            this.finish();
        }
    }
}
