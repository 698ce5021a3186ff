/*
 * Shows a paged list of service shops for a chosen region and service type, with calling,
 * bookmarking, map navigation and a gate for opening one's own shop. initData copies the region
 * and coordinates from Constants and asks for the type list; getType then picks the first type and
 * starts the first refresh. refresh and loadMore both build a ServeListBody through setlatAndlng,
 * and the presenter answers through getList, which uses isRefresh to decide between replacing and
 * appending rows. A call tap either spends points first (showDialogCall, callDelJifen,
 * checkPermissions, telHint) or goes straight to the dial prompt, and picking a new region through
 * showPickerView changes which coordinates setlatAndlng sends.
 */
package com.evteren.sever.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.PublishType;
import com.evteren.library_base.bean.ScoreTradeType;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.constants.Constants;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CitySelectUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.navigation.NavigationDialog;
import com.evteren.library_base.util.navigation.NavigationUtil;
import com.evteren.sever.adapter.ServeListAdapter;
import com.evteren.sever.adapter.TypeAdapter;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.constract.ServeListContract;
import com.evteren.sever.present.ServeListPresent;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.ServeListBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;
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

public class ServelListActivity extends BaseMVPActivity<ServeListPresent> implements ServeListContract.View, View.OnClickListener {

    protected RecyclerView rvType;
    protected RecyclerView recyclerView;
    protected RelativeLayout rlBack;
    protected TextView tvLocation;
    protected TextView tvSearch;
    protected TextView tvShop;
    private SwipeRefreshLayout refresh;
    private TypeAdapter typeAdapter;
    private ServeListAdapter mAdapter;
    /**
     * lastPage is taken from every getList response; pageIndex is the page last requested, reset
     * to 1 by refresh and raised by one just before each loadMore.
     */
    private int lastPage, pageIndex = 1;
    /**
     * Set by refresh or loadMore just before the request, and read by getList to decide whether
     * the answer replaces the list or is appended to it.
     */
    private boolean isRefresh = true;
    private String uuid;
    /**
     * Region string sent with every list request and handed to the search screen: province, city
     * and district joined by "-", stopping before the first level that is ALL.
     */
    private String address;
    /**
     * The val of the selected service type, sent with every list request; set from the first entry
     * in getType and from taps on the type strip.
     */
    private String type;
    private View notDataView;
    private List<SerivceTypeBean> typeList;
    private ServeListBean.DataBean dataBean;
    /**
     * The row whose call button was tapped, kept apart from dataBean for the asynchronous call flow.
     */
    private ServeListBean.DataBean callBean;
    private NavigationDialog dialog;
    /**
     * Coordinates and joined address of the row whose distance label was tapped, kept in fields
     * because the navigation dialog's listeners read them after the tap handler has returned.
     */
    private String fromLat;
    private String fromLng;
    private String detailAddress;

    /**
     * Package names checked by NavigationUtil.checkInstalledPackage; packages holds the installed
     * subset, which decides the options shown in the navigation dialog.
     */
    private static final String[] MAP_PACKAGES = new String[]{
            "com.baidu.BaiduMap",
            "com.autonavi.minimap",
            "com.tencent.map"};
    private List<String> packages = new ArrayList<>();
    private String province;
    private String city;
    private String district;
    /**
     * "0" when coordinates were known at start, "1" otherwise or after the user picks a region;
     * setlatAndlng sends it as is only while the city is unchanged.
     */
    private String source = "1";
    private String lat;
    private String lng;
    /**
     * 初始定位城市：
     */
    private String location_district;
    private OptionsPickerView pvOptions;
    private int provinceOption;
    private int cityOption;
    private int distractOption;
    /**
     * Adapter position of the row whose call button was tapped, so callDelJifen can replace that
     * row after the points are spent.
     */
    private int clickPosition;
    /**
     * 是否更改过位置i
     */
    private boolean isChangedCity;

    @Override
    protected ServeListPresent createPresenter() {
        return new ServeListPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {

        // Runs once here, before the location label can open the picker in showPickerView.
        CitySelectUtil.parseJson( );
        rlBack = ( RelativeLayout ) findViewById( R.id.rl_back );
        rlBack.setOnClickListener( this );
        tvLocation = ( TextView ) findViewById( R.id.tv_location );
        tvLocation.setOnClickListener( this );
        tvSearch = ( TextView ) findViewById( R.id.tv_search );
        tvSearch.setOnClickListener( this );
        tvShop = ( TextView ) findViewById( R.id.tv_shop );
        tvShop.setOnClickListener( this );

        rvType = ( RecyclerView ) findViewById( R.id.rv_type );
        recyclerView = ( RecyclerView ) findViewById( R.id.recyclerView );
        refresh = ( SwipeRefreshLayout ) findViewById( R.id.refresh );
        // Inflated against the list's parent so it gets matching layout params, but not attached;
        // getList hands it to the adapter only when a refresh returns no rows.
        notDataView = getLayoutInflater( ).inflate( R.layout.empty_view, ( ViewGroup ) recyclerView.getParent( ), false );
        initAdapter( );
        setListener( );

    }

    /**
     * Sets up a horizontal strip for the service types and a vertical list for the shops, each
     * with its own adapter.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager( mContext );
        layoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
        rvType.setLayoutManager( layoutManager );
        typeAdapter = new TypeAdapter( );
        rvType.setAdapter( typeAdapter );
        recyclerView.setLayoutManager( new LinearLayoutManager( mContext ) );
        mAdapter = new ServeListAdapter( );
        recyclerView.setAdapter( mAdapter );
    }

    @Override
    protected void initData() {
        super.initData( );
        // The user's uuid, empty when nothing is stored, is sent with every request this screen
        // makes.
        uuid = SPUtil.read( "userInfo", "uuid", "" );

        province = Constants.PROVINCE;
        city = Constants.CITY;
        district = Constants.DISTRICT;
        location_district = Constants.LOCATION_DISTRICT;
        isChangedCity = Constants.isChangedCity;

        lat = Constants.LAT;
        lng = Constants.LNG;

        // Both coordinates must be present for source "0"; one empty value is enough for "1".
        if (!TextUtils.isEmpty( lat ) && !TextUtils.isEmpty( lng )) {
            source = "0";
        } else {
            source = "1";
        }

        // Example: province P, city C, district ALL gives address "P-C" and label "C"; with city
        // ALL the address and label are just "P"; with a real district the address is "P-C-D" and
        // the label "D".
        if (Constants.NATIONWIDE.equals( province )) {
            address = province;
            tvLocation.setText( address );
        } else if (Constants.ALL.equals( city )) {
            address = province;
            tvLocation.setText( address );
        } else if (Constants.ALL.equals( district )) {
            address = province + "-" + city;
            tvLocation.setText( city );
        } else {
            address = province + "-" + city + "-" + district;
            tvLocation.setText( district );
        }
        // No list request is sent here, because the list needs a type; getType starts the first
        // refresh once the types arrive.
        presenter.getType( new ServiceTypeRequestBody( uuid, PublishType.shopType ) );

    }

    @Override
    public void getList(ServeListBean serveListBean) {
        List<ServeListBean.DataBean> list = serveListBean.getData( );
        lastPage = serveListBean.getLastPage( );
        if (isRefresh) {
            // Load more was turned off in refresh so a scroll to the end cannot fire while page 1
            // is pending; it is turned back on once that page arrives.
            mAdapter.setEnableLoadMore( true );
            refresh.setRefreshing( false );
            if (list.size( ) > 0) {
                mAdapter.setNewData( list );
            } else {
                list.clear( );
                mAdapter.setNewData( list );
                mAdapter.setEmptyView( notDataView );
            }
        } else {
            if (list.size( ) > 0) {
                mAdapter.addData( list );
            }
        }
        // loadMoreEnd(false) keeps the end footer visible; in every other case the footer is reset
        // so the next scroll can ask for another page.
        if (pageIndex == lastPage) {
            mAdapter.loadMoreComplete( );
            mAdapter.loadMoreEnd( false );
        } else {
            mAdapter.loadMoreComplete( );
        }

    }

    @Override
    public void getType(List<SerivceTypeBean> typeList) {
        this.typeList = typeList;
        type = typeList.get( 0 ).getVal( );
        typeAdapter.setNewData( this.typeList );
        refresh( );
    }

    @Override
    public void collect(BaseResponse baseResponse) {
        // Only shows the server message; the row's bookmark flag was already flipped in the tap
        // handler before this response arrived.
        ToastUitl.showShort( baseResponse.getMsg( ) );
    }

    @Override
    public void delCollect(BaseResponse baseResponse) {
        ToastUitl.showShort( baseResponse.getMsg( ) );

    }

    @Override
    public void callDelJifen(IntegralUpdateResponse integralUpdateResponse) {
        if (SignState.get.equals( integralUpdateResponse.getStatus( ) )){
            callBean.setCallState( false );
            mAdapter.setData( clickPosition,callBean );
            checkPermissions( );
        }
    }

    @Override
    public void getPhone(String s) {

    }

    @Override
    public void getPhoneStatus(boolean status) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void setListener() {

        // A swipe goes back to page 1 with the current type and region.
        refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener( ) {
            @Override
            public void onRefresh() {
                refresh( );
            }
        } );

        mAdapter.setOnLoadMoreListener( new BaseQuickAdapter.RequestLoadMoreListener( ) {
            @Override
            public void onLoadMoreRequested() {
                // The page number is raised before the request, so getList compares the page just
                // loaded with lastPage.
                pageIndex++;
                loadMore( );
            }
        }, recyclerView );
        mAdapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener( ) {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The field is overwritten on every child click. The call flow keeps its own row
                // in callBean, which callDelJifen and checkPermissions read later.
                dataBean = (ServeListBean.DataBean) baseQuickAdapter.getData( ).get( position );

                // Opens the person center route with the row owner's uuid as adverseUuid.
                if (view.getId( ) == R.id.iv_person) {
                    ARouter.getInstance( ).build( "/mine/PersonCenter/" ).withString( "adverseUuid", dataBean.getUuid( ) ).navigation( );
                } else if (view.getId( ) == R.id.iv_tel) {
                    clickPosition = position;
                    callBean = dataBean;
                   // callState true means the call must first spend points through showDialogCall;
                   // false means it was already paid and the dial prompt opens at once.
                   if (dataBean.isCallState()){
                       showDialogCall();
                   }else {
                       String phone = dataBean.getPhone( );
                       telHint(phone);
                   }

                } else if (view.getId( ) == R.id.ll_collect) {
                    String source = dataBean.getSource( );
                    String name = dataBean.getName( );
                    // On this row, source acts as the bookmark flag: "0" sends a bookmark and sets
                    // "1", "1" removes it and sets "0"; any other value sends nothing but the row
                    // is still redrawn.
                    if (source.equals( "0" )) {
                        presenter.collect( new CollectBody( uuid, dataBean.getUuid( ), "2", name ) );
                        dataBean.setSource( "1" );
                    } else if (source.equals( "1" )) {
                        presenter.delCollect( new DelCollectBody( uuid, dataBean.getUuid( ), "2" ) );
                        dataBean.setSource( "0" );
                    }
                    mAdapter.getData( ).set( position, dataBean );
                    // The SAVE_COLLECT payload lets the adapter redraw only the bookmark part of
                    // the row instead of the whole item.
                    mAdapter.notifyItemChanged( position, ServeListAdapter.SAVE_COLLECT );

                } else if (view.getId( ) == R.id.tv_distance) {
                    // This local row shadows the field and is read from the adapter; the address
                    // has its dashes removed before the detail is added, so "A-B-C" plus "Road 1"
                    // becomes "ABCRoad 1".
                    ServeListBean.DataBean dataBean = mAdapter.getData( ).get( position );
                    fromLat = dataBean.getLat( );
                    fromLng = dataBean.getLng( );
                    //拼接地址：
                    detailAddress = dataBean.getAddress( ).replace( "-", "" ) + dataBean.getDetailedAddress( );

                    //判断是否安装地图应用：
                    packages = NavigationUtil.checkInstalledPackage( mContext, MAP_PACKAGES );
                    // With no listed map app installed only a toast is shown; otherwise the dialog
                    // offers just the installed ones.
                    if (packages.size( ) == 0) {
                        ToastUitl.showShort( "请安装地图应用" );
                    } else {
                        showNavigationDialog( );
                    }
                }
            }
        } );

        typeAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener( ) {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                type = typeList.get( position ).getVal( );
                typeAdapter.setSelectedIndex( position );
                refresh( );
            }
        } );
    }

    /**
     * Each option closes the dialog and then launches its map app with the stored target; the
     * first option converts the coordinates through NavigationUtil before launching, the other two
     * pass them unchanged.
     */
    private void showNavigationDialog() {
        dialog = new NavigationDialog( mContext );
        Window window = dialog.getWindow( );
        window.setGravity( Gravity.BOTTOM );
        window.setWindowAnimations( com.evteren.library_base.R.style.share_animation );
        dialog.setContent( packages );
        dialog.setBaiduOnclickListener( new NavigationDialog.BaiduOnclickListener( ) {
            @Override
            public void onBaiduClick() {
                dialog.dismiss( );
                LatLng bd09 = NavigationUtil.toBaiDu( Double.parseDouble( fromLat ), Double.parseDouble( fromLng ) );
                NavigationUtil.invokeBaiDuMap( mContext, bd09.latitude, bd09.longitude, detailAddress );

            }
        } );
        dialog.setGaodeOnclickListener( new NavigationDialog.GaodeOnclickListener( ) {
            @Override
            public void onGaodeClick() {
                dialog.dismiss( );
                NavigationUtil.invokeAuToNaveMap( mContext, Double.parseDouble( fromLat ), Double.parseDouble( fromLng ), detailAddress );
            }
        } );
        dialog.setTencentOnclickListener( new NavigationDialog.TencentOnclickListener( ) {
            @Override
            public void onTencentClick() {
                dialog.dismiss( );
                NavigationUtil.invokeQQMap( mContext, Double.parseDouble( fromLat ), Double.parseDouble( fromLng ), detailAddress );
            }
        } );
        dialog.setCancleOnclickListener( new NavigationDialog.CancleOnclickListener( ) {
            @Override
            public void onCancleClick() {
                dialog.dismiss( );
            }
        } );
        dialog.show( );
        // Touching outside the dialog closes it, like the cancel button.
        dialog.setCanceledOnTouchOutside( true );
    }

    private void showDialogCall() {
        // The points balance is read once, when the dialog is built, from the stored "integral"
        // value with 0 as default; a balance under 10 opens the no-points dialog, otherwise the
        // call trade is sent with trade id "shop:" plus the row uuid, for example "shop:abc".
        int read = SPUtil.read( "integral", "integral", 0 );
        CustomDialog.build (this, R.layout.call_phone_dialog, (dialog, v) -> {
            TextView btnCancle = (TextView) v.findViewById (R.id.btn_cancle);
            TextView btnOk = (TextView) v.findViewById (R.id.btn_ok);
            btnOk.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    if (read < 10){
                        noIntegralDialog( );
                    }else {

                        SendToServiceBean bean = new SendToServiceBean(ScoreTradeType.call);
                        bean.setTradeId("shop:"+ dataBean.getUuid()  );
                        presenter.callDelJifen( bean );
                    }
                    // The dialog closes after either branch; the dial step waits for callDelJifen.
                    dialog.doDismiss ();
                }
            });
            btnCancle.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.doDismiss ();
                }
            });
        })
       .setAlign (CustomDialog.ALIGN.DEFAULT) //设置弹窗内容的对其方式
       .setCancelable (false)
       .show ();
    }

    /**
     * Shown when points are too low: confirm routes to "/first/signactivity", cancel only closes,
     * and the dialog cannot be dismissed any other way.
     */
    private void noIntegralDialog() {

        CustomDialog.build( ( (AppCompatActivity) mContext ),R.layout.no_integral,(dialog, v) -> {
            TextView btnCancle = (TextView) v.findViewById (R.id.tv_cancel);
            TextView btnOk = (TextView) v.findViewById (R.id.tv_sure);
            btnOk.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/first/signactivity").navigation();
                    dialog.doDismiss ();
                }
            });
            btnCancle.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View v) {
                    dialog.doDismiss ();
                }
            });
        } )
                .setAlign (CustomDialog.ALIGN.DEFAULT) //设置弹窗内容的对其方式
                .setCancelable (false)
                .show ();
    }

    /**
     * Scrolls to the top, resets paging to page 1 and blocks load more until getList re-enables
     * it, then asks for the first page with the current type and region.
     */
    private void refresh() {
        recyclerView.smoothScrollToPosition( 0 );
        isRefresh = true;
        pageIndex = 1;
        mAdapter.setEnableLoadMore( false );
        ServeListBody body = new ServeListBody( );
        body.setUuid( uuid );
        body.setType( type );
        setlatAndlng( body );
        body.setAddress( address );
        body.setPageNo( "" + pageIndex );
        presenter.getList( body );

    }

    /**
     * Asks for the page already raised by the load-more listener; the same type, region and
     * coordinates rules as refresh apply.
     */
    private void loadMore() {
        isRefresh = false;
        ServeListBody body = new ServeListBody( );
        body.setUuid( uuid );
        body.setType( type );
        setlatAndlng( body );
        body.setAddress( address );
        body.setPageNo( "" + pageIndex );
        presenter.getList( body );
    }

    /**
     * Example: while the city is unchanged, known coordinates are sent with the stored source;
     * after a pick, coordinates go with source "0" only when the picked district equals the
     * initially located one, else only source "1" is sent.
     */
    private void setlatAndlng(ServeListBody body){
        if (!isChangedCity){
            if (!TextUtils.isEmpty( lat ) && !TextUtils.isEmpty(lng)){
                body.setLat( lat );
                body.setLng( lng );
            }
            body.setSource( source );
        }else {
            if (!TextUtils.isEmpty( lat )){
                if (location_district.equals( district )){
                    body.setLat( lat );
                    body.setLng( lng );
                    body.setSource( "0" );
                }else {
                    body.setSource( "1" );
                }
            }else {
                body.setSource( "1" );
            }
        }
    }

    /**
     * Confirming opens the dialer with the number filled in; ACTION_DIAL leaves the actual call to
     * the user.
     */
    private void telHint(String phone) {

        MessageDialog.build( this )
                .setTitle( "提示" )
                .setMessage( "沟通过程中请提高警惕，注意识别信息真伪" )
                .setCancelButton( "取消" )
                .setOkButton( "确定", new OnDialogButtonClickListener( ) {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent callintent = new Intent( Intent.ACTION_DIAL, Uri.parse( "tel:" + phone ) );
                        callintent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                        startActivity( callintent );
                        return false;
                    }
                } )
                .show( );
    }

    /**
     * Asks for CALL_PHONE; once granted, the dial prompt opens with callBean's phone, the row
     * saved when the call button was tapped.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions( this, new PermissionUtils.PermissionListener( ) {
            @Override
            public void onSuccess(Context context) {
                String phone = callBean.getPhone( );
                telHint( phone );
            }

            @Override
            public void onFailed(Context context, List<String> permissions) {
                // When the permission is permanently denied, the dialog's OK opens the app's
                // settings with request code 10000; otherwise the request simply runs again.
                if (AndPermission.hasAlwaysDeniedPermission( context, permissions )) {
                    List<String> permissionNames = Permission.transformText( context, permissions );
                    final String message = "授予下列权限以继续该操作\r\n" + TextUtils.join( " ", permissionNames );
                    MessageDialog.build(ServelListActivity.this)
                            .setTitle("提示")
                            .setMessage(message)
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with( ServelListActivity.this )
                                        .runtime( )
                                        .setting( )
                                        .start( 10000 );
                                return false;
                            }).show();
                } else {
                    checkPermissions( );
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> permissions, RequestExecutor executor) {
                List<String> permissionNames = Permission.transformText( context, permissions );
                final String message = "授予下列权限以继续该操作\r\n" + TextUtils.join( " ", permissionNames );
                MessageDialog.build( ServelListActivity.this )
                        .setTitle( "提示" )
                        .setMessage( message )
                        .setOkButton( (baseDialog, v) -> {
                            executor.execute( );
                            return false;
                        } ).show( );
            }
        },Permission.CALL_PHONE );
    }

    @Override
    public void onClick(View v) {
        if (v.getId( ) == R.id.rl_back) {
            finish( );
        } else if (v.getId( ) == R.id.tv_location) {
            showPickerView( );
        } else if (v.getId( ) == R.id.tv_search) {
            ARouter.getInstance( ).build( "/serve/searchactivity/" ).withString( "address", address ).navigation( );
        } else if (v.getId( ) == R.id.tv_shop) {
            isPersonAuth( );
        }
    }

    /**
     * Reads the stored identity state: "1" opens the user's shop, "2", "3" and "4" show a prompt
     * leading to the identity route, and any other value, including the empty default, does
     * nothing.
     */
    private void isPersonAuth() {
        String state = SPUtil.read( "userInfo", "personstate", "" );
        if ("1".equals( state )) {
            ARouter.getInstance( ).build( "/serve/myshopactivity/" ).navigation( );
        } else if ("2".equals( state )) {
            showDialog( "您的实名认证消息已被拒绝", "查看", "/mine/personauth/" );
        } else if ("4".equals( state )) {
            showDialog( "您当前还未进行实名认证，请前往认证。", "立即实名", "/mine/personauth/" );

        } else if ("3".equals( state )) {
            showDialog( "您的实名认证消息正在审核中", "查看", "/mine/personauth/" );
        }
    }

    /**
     * Cancel only closes the dialog; the OK button, labelled with the given text, navigates to the
     * given route.
     */
    private void showDialog(String content, String ok, String route) {
        MessageDialog.build( this )
                .setTitle( "提示" )
                .setMessage( content )
                .setCancelButton( "取消", (baseDialog, v) -> {
                    return false;
                } )
                .setOkButton( ok, (baseDialog, v) -> {
                    ARouter.getInstance( ).build( route ).navigation( );
                    return false;
                } ).show( );
    }


    /**
     * Opens the picker on the current selection; a new choice replaces the region, marks the city
     * as changed with source "1", and reloads from page 1.
     */
    private void showPickerView() {
        CitySelectUtil.showPickerView(ServelListActivity.this, false, province, city, district,
          new CitySelectUtil.OnCitySelectedListener( ) {
            @Override
            public void onSelected(String province1, String city1, String district1, String add, String showCity) {
                province = province1;
                city = city1;
                district = district1;
                address = add;
                tvLocation.setText( showCity );

                pageIndex = 1;
                isChangedCity = true;
                source = "1";
                refresh( );
            }
        });
    }

}
