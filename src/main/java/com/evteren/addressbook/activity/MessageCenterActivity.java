/*
 * Shows a paged, pull-to-refresh list of either group messages or system messages, picked once in
 * initView from the injected messageType (1 means group, any other value system). Tapping a read
 * item routes at once by its trade type. Tapping an unread item sends a read request, and the
 * presenter's submitRead callback then marks the row and routes. The tapped index is kept in
 * currentPosition so that callback and the group existence checks can look the item up again in
 * the adapter data. pageIndex is shared by refresh, load-more and the response handlers: page 1
 * replaces the list and later pages append.
 */
package com.evteren.addressbook.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evteren.addressbook.adapter.MessageCenterAdapter;
import com.evteren.addressbook.adapter.MessageGroupListAdapter;
import com.evteren.addressbook.bean.request.DynamicDetailRequest;
import com.evteren.addressbook.bean.request.GroupDetailsTopDataRequest;
import com.evteren.addressbook.bean.request.MessageListRequest;
import com.evteren.addressbook.bean.request.MessageReadRequest;
import com.evteren.addressbook.bean.response.DynamicDetailResponse;
import com.evteren.addressbook.bean.response.GroupDetailsTopDataResponse;
import com.evteren.addressbook.bean.response.MessageListResponse;
import com.evteren.addressbook.contract.MessageCenterContract;
import com.evteren.addressbook.present.MessageCenterPresenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.MessageType;
import com.evteren.library_base.bean.PushTradeType;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.event.MainBottomSelectEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.twomodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back and clear buttons, and as the view side of the
 * presenter contract, which reports each request's result through the override of the same name.
 */
public class MessageCenterActivity extends BaseMVPActivity<MessageCenterPresenter> implements View.OnClickListener, MessageCenterContract.View {


    /**
     * Not private because the generated injector assigns it directly; with no extra it stays 0 and
     * the screen runs in system mode.
     */
    int messageType;

    private RelativeLayout re_back;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycleview;
    private TextView tv_title, tv_right;
    private RelativeLayout rl_tv_right;
    /**
     * Page numbers start at 1: refresh and clear reset to 1, load-more adds 1, and the response
     * handlers compare the value with the server's page count.
     */
    private int pageIndex = 1;

    private int pageSize = 10;
    private List<MessageListResponse.Records> messageCenterBeanList = new ArrayList<>();
    /**
     * Handed to the group adapter as its starting data list.
     */
    private List<MessageListResponse.Records> messageGroupBeanList = new ArrayList<>();

    /**
     * Only the adapter for the current mode is created and the other stays null, so group-only
     * paths such as clear and the existence callbacks rely on group mode.
     */
    private MessageCenterAdapter messageCenterAdapter;
    private MessageGroupListAdapter messageGroupAdapter;

    /**
     * Inflated once and reused whenever a first page comes back empty or the group list is
     * cleared.
     */
    private View emptyView;
    /**
     * Index of the last tapped row, read later by asynchronous callbacks to find the same record.
     */
    private int currentPosition;


    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }


    /**
     * Runs injection here so messageType is filled from the intent before initView branches on it;
     * this relies on getLayoutId being called before initView.
     */
    @Override
    public int getLayoutId() {
        ARouter.getInstance().inject(this);
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        re_back = findViewById(R.id.rl_back);
        re_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rl_tv_right = findViewById(R.id.rl_tv_right);
        tv_right = findViewById(R.id.tv_right);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recycleview = findViewById(R.id.recycleview);
        // attachToRoot is false, so the view gets layout params from the list's parent without
        // being added to it; the adapter shows it later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);


        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(manager);

        refreshLayout.setOnRefreshListener(
                () -> {
                    // Going back to page 1 makes the response handler replace the list instead of
                    // appending.
                    pageIndex = 1;
                    getData();
                }
        );

        // Group mode adds a right-hand "clear" action wired to onClick; system mode leaves that
        // control in its layout default.
        if (messageType == 1) {//圈组消息
            rl_tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("清空");
            tv_right.setTextColor(getResources().getColor(R.color.text_0083ff));
            tv_right.setOnClickListener(this);
            tv_title.setText("圈组消息");
            messageGroupAdapter = new MessageGroupListAdapter(messageGroupBeanList);
            messageGroupAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

            recycleview.setAdapter(messageGroupAdapter);

            messageGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    currentPosition = i;
                    MessageListResponse.Records  bean = (MessageListResponse.Records) adapter.getData().get(i);
                    // Read items navigate now; unread ones wait until submitRead confirms the
                    // server marked them read.
                    if (YesOrNo.Y.equals(bean.getIsRead())) {
                        groupMessageGoToNext(bean);
                    } else {
                        int id = bean.getId();
                        presenter.submitRead(new MessageReadRequest(id));
                    }
                }
            });

            // 加载更多
            messageGroupAdapter.setOnLoadMoreListener(() -> {
                // The page is advanced before the request, so the response handler sees pageIndex
                // above 1 and appends.
                pageIndex++;
                getData();
            }, recycleview);

        } else {//系统消息
            tv_title.setText("系统消息");
            // Unlike the group adapter, this one gets no starting list.
            messageCenterAdapter = new MessageCenterAdapter();
            messageCenterAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            recycleview.setAdapter(messageCenterAdapter);

            messageCenterAdapter.setOnItemClickListener((adapter, view, i) -> {
                currentPosition = i;
                MessageListResponse.Records  bean = (MessageListResponse.Records) adapter.getData().get(i);
                if (YesOrNo.Y.equals(bean.getIsRead())) {
                    systemMessageGoToNext(bean);
                } else {
                    int id = bean.getId();
                    presenter.submitRead(new MessageReadRequest(id));
                }
            });
            // 加载更多
            messageCenterAdapter.setOnLoadMoreListener(() -> {
                pageIndex++;
                getData();
            }, recycleview);

        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();

    }

    /**
     * Builds the list request from the shared paging state; for example, after two load-mores it
     * asks for page 3 with 10 per page of the type matching the mode.
     */
    private void getData() {
        MessageListRequest messageListRequest =new MessageListRequest();
        messageListRequest.setPageIndex(pageIndex);
        messageListRequest.setPageSize(pageSize);
        messageListRequest.setMessageType(messageType==1? MessageType.group:MessageType.system);
        presenter.getMessageCenter(messageListRequest);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner; the page handlers also stop it on page 1.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            // Closing goes through AppManager rather than finish(), so the app's activity
            // bookkeeping stays in step.
            AppManager.getAppManager().finishActivity(this);
        } else if (id == R.id.tv_right){//清空
            MessageDialog.build(this).setTitle("提示").setMessage("您确定要清空所有圈组消息么?").setOkButton("确定",
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Only the OK button sends the clear request; the list is emptied only
                            // when clearAllGroupList reports success.
                            presenter.clearAllGroupList(new CommonEmptyRequest());
                            return false;
                        }
                    }).setCancelButton("取消", new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    return false;
                }
            }).setCancelable(false)
                    .show();
        }
    }

    /**
     * 获取消息列表接口有返回
     * @param messageCenterResponse
     */
    @Override
    public void getMessageCenter(MessageListResponse messageCenterResponse) {
        // A response with null records is ignored, so neither adapter nor the load-more footer
        // changes.
        if (messageCenterResponse.getRecords() != null) {
            if (messageType == 1) {//圈组消息
                setGroupAdapterData(messageCenterResponse);
            } else {//系统消息
                setSystemAdapterData(messageCenterResponse);

            }
        }
    }

    @Override
    public void submitRead(Boolean aBoolean) {
        // Null or false means the read request did not succeed: the item stays unread and no
        // navigation happens.
        if (aBoolean != null) {
            if (aBoolean) {

                if (messageType == 1) {//圈组消息
                   // The record is looked up again by currentPosition, so the adapter data must
                   // not shift between the tap and this callback.
                   MessageListResponse.Records bean = (MessageListResponse.Records) messageGroupAdapter.getData().get(currentPosition);
                    bean.setIsRead(YesOrNo.Y);
                    messageGroupAdapter.notifyItemChanged(currentPosition);
                    groupMessageGoToNext(bean);
                } else {//系统消息
                    // In system mode the screen is opened first and the row is flagged read
                    // afterwards; both happen in the same call.
                    systemMessageGoToNext((MessageListResponse.Records) messageCenterAdapter.getData().get(currentPosition));
                    ((MessageListResponse.Records) messageCenterAdapter.getData().get(currentPosition)).setIsRead(YesOrNo.Y);
                    messageCenterAdapter.notifyItemChanged(currentPosition);
                }
            }
        }
    }

    /**
     * 跳转到下级详情
     *
     * @param bean
     */
    private void systemMessageGoToNext(MessageListResponse.Records bean) {
        // Each branch calls constant.equals(tradeType), so a null or unmatched type falls through
        // with no navigation. Several types share a route and differ only by the "position" extra:
        // for example orderRefund and orderGuaranteeAffirm both open the order list with position
        // 2.
        PushTradeType tradeType = bean.getTradeType();
        if (PushTradeType.orderUnpaidPayment.equals(tradeType)) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 0).navigation();
        } else if (PushTradeType.orderProceedPayment.equals(tradeType)) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 1).navigation();
        } else if (PushTradeType.orderComment.equals(tradeType)) {
            // "adverse" holds the signed-in user's stored uuid, and "" if none is saved.
            String adverse = SPUtil.read("userInfo", "uuid", "");
            String companystate = SPUtil.read("userInfo", "companystate", "");
            // Users whose stored companystate is "1" are sent to the company page for the trade
            // id; everyone else goes to their own person centre.
            if ("1".equals(companystate)) {
                // An empty tradeId skips navigation; a non-numeric one would throw
                // NumberFormatException from parseInt.
                if (!TextUtils.isEmpty(bean.getTradeId())) {
                    ARouter.getInstance().build("/address/CompanyActivity/").withInt("id", Integer.parseInt(bean.getTradeId())).navigation();
                }
            } else {
                ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", adverse).navigation();
            }
        } else if (PushTradeType.orderRefundAccount.equals(tradeType)) {
            ARouter.getInstance().build("/mine/mywalletactivity/").navigation();
        } else if (PushTradeType.orderRefund.equals(tradeType)) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 2).navigation();
        } else if (PushTradeType.orderProjectFundsAffirm.equals(tradeType)) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 1).navigation();
        } else if (PushTradeType.orderGuaranteeAffirm.equals(tradeType)) {
            ARouter.getInstance().build("/mine/orderlistActivity/").withInt("position", 2).navigation();
        } else if (PushTradeType.saveScore.equals(tradeType)) {
            ARouter.getInstance().build("/mine/Myintegralactuivity/").navigation();
        } else if (PushTradeType.getScore.equals(tradeType)) {
            ARouter.getInstance().build("/first/signactivity").navigation();
        } else if (PushTradeType.goodsReturnIntegral.equals(tradeType)) {//积分
            ARouter.getInstance().build("/mine/Myintegralactuivity/").navigation();
        } else if (PushTradeType.saveMoney.equals(tradeType) || PushTradeType.getMoney.equals(tradeType)) {//钱包
            ARouter.getInstance().build("/mine/mywalletactivity/").navigation();
        } else if (PushTradeType.checkTradenvqSuccess.equals(tradeType) || PushTradeType.checkTradenvqError.equals(tradeType)) {
            //交易资质

            ARouter.getInstance().build("/mine/tradeauth/").navigation();
        } else if (PushTradeType.checkPersonalSuccess.equals(tradeType) || PushTradeType.checkPersonalError.equals(tradeType)) {

            // Personal verification success and failure open the same screen, and the company pair
            // just below does the same.
            ARouter.getInstance().build("/mine/personauth/").navigation();
        } else if (PushTradeType.checkCompanySuccess.equals(tradeType) || PushTradeType.checkCompanyError.equals(tradeType)) {

            ARouter.getInstance().build("/mine/companyauth/").navigation();
        } else if (PushTradeType.mechanicalvehicleCheckSuccess.equals(tradeType) ||
                PushTradeType.mechanicalvehicleCheckError.equals(tradeType) ||
                PushTradeType.mechanicalvehicleNotShow.equals(tradeType)) {

            //挖机出车
            ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 0).navigation();

        } else if (PushTradeType.carCheckSuccess.equals(tradeType) ||
                PushTradeType.carCheckError.equals(tradeType) ||
                PushTradeType.carNotShow.equals(tradeType)) {

            //车辆
            ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 1).navigation();
        } else if (PushTradeType.teamCheckSuccess.equals(tradeType) ||
                PushTradeType.teamNotShow.equals(tradeType) ||
                PushTradeType.teamCheckError.equals(tradeType)) {

            //工作队审核状态
            ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 3).navigation();
        } else if (PushTradeType.firmCheckSuccess.equals(tradeType) ||
                PushTradeType.firmCheckError.equals(tradeType) ||
                PushTradeType.firmNotShow.equals(tradeType)) {

            //公司审核状态
            ARouter.getInstance().build("/mine/MyPublishActivity/").withInt("position", 2).navigation();
        } else if (PushTradeType.companyFrok.equals(tradeType)) {
            //公司点过我们的关注
            ARouter.getInstance().build("/mine/myfollowactivity/").navigation();
        } else if (PushTradeType.serviceCheckSuccess.equals(tradeType) || PushTradeType.serviceCheckError.equals(tradeType) || PushTradeType.serviceSoldOut.equals(tradeType)) {


            //跳转到我的店铺
            ARouter.getInstance().build("/serve/myshopactivity/").navigation();

        }
    }


    /**
     * 跳转到下级详情
     *
     * @param bean
     */
    private void groupMessageGoToNext(MessageListResponse.Records bean) {
        // Group types either open a screen directly or first ask the presenter whether the target
        // still exists, and then finish in getGroupDynamicIsExist or getGroupIsExist.
        String tradeData = bean.getTradeData();
        PushTradeType tradeType = bean.getTradeType();
        if (PushTradeType.groupComment.equals(tradeType) || PushTradeType.groupClick.equals(tradeType)) {

            // Parsed before the tradeData check, so a non-numeric tradeId throws even when the
            // item has no tradeData.
            int tradeId = Integer.parseInt(bean.getTradeId());
            // tradeData is required because getGroupDynamicIsExist later parses the groupId out of
            // it.
            if (!TextUtils.isEmpty(tradeData)) {
                //跳到动态详情
                presenter.getGroupDynamicIsExist(new DynamicDetailRequest(tradeId));
            }
        } else if (PushTradeType.checkGroupError.equals(tradeType)
                || PushTradeType.addGroupReject.equals(tradeType)) {//圈组审核失败


            // On a rejected review or join, this asks the main screen to select bottom position 2
            // through the event bus and then closes this screen.
            MainBottomSelectEvent mainBottomSelectEvent = new MainBottomSelectEvent();
            mainBottomSelectEvent.setSelectPosition(2);
            EventBusHelper.post(mainBottomSelectEvent);
            AppManager.getAppManager().finishActivity(this);

        } else if (PushTradeType.checkGroupSuccess.equals(tradeType)
                || PushTradeType.addGroupSuccess.equals(tradeType)) {//圈组审核成功


            // Success does not navigate directly; getGroupIsExist opens the group only if the
            // server still returns it.
            int tradeId = Integer.parseInt(bean.getTradeId());
            //查询圈组是否存在
            GroupDetailsTopDataRequest groupDetailsTopDataRequest = new GroupDetailsTopDataRequest();
            groupDetailsTopDataRequest.setId(tradeId);
            presenter.getGroupIsExist(groupDetailsTopDataRequest);


        } else if (PushTradeType.addGroupCheck.equals(tradeType)) {//圈组审核

            // A join request awaiting review opens the review screen for the group id taken from
            // tradeId.
            int groupid = Integer.parseInt(bean.getTradeId());
            ARouter.getInstance().build("/interest/applygroupcheckactivity/")
                    .withInt("id", groupid)
                    .navigation();

        } else if (PushTradeType.returnRedpack.equals(tradeType)) {//红包退回

            //到钱包
            ARouter.getInstance().build("/mine/mywalletactivity/").navigation();
        } else if (PushTradeType.receiveRedpack.equals(tradeType)) {//领取红包

            // The int id is widened to long for the "id" extra; redPackageStatus 0 is sent as a
            // fixed value.
            int redId = Integer.parseInt(bean.getTradeId());
            //到抢红包详情
            ARouter.getInstance().build("/interest/ROB_RED_PACKAGE_DETAILS/")
                    .withLong("id", redId).withInt("redPackageStatus", 0).navigation();

        }

    }

    /**
     * 清空成功
     *
     * @param aBoolean
     */
    @Override
    public void clearAllGroupList(Boolean aBoolean) {
        // Reachable only in group mode, since the clear button is wired only there.
        if (aBoolean != null) {
            if (aBoolean) {//成功

                // Resetting to page 1 means the next refresh or load starts over from the first
                // page.
                pageIndex = 1;
                // The adapter's own list is cleared in place, and the empty view stands in for the
                // rows.
                messageGroupAdapter.getData().clear();
                messageGroupAdapter.setEmptyView(emptyView);
                messageGroupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 动态是否存在
     *
     * @param response
     */
    @Override
    public void getGroupDynamicIsExist(DynamicDetailResponse response) {
        // A non-null response means the dynamic still exists; null shows a "deleted" toast
        // instead.
        if (response != null) {//还存在
            MessageListResponse.Records bean = (MessageListResponse.Records) messageGroupAdapter.getData().get(currentPosition);
            String tradeData = bean.getTradeData();
            // The item's tradeData JSON supplies the group id; for example, tradeData holding
            // groupId 7 with tradeId "42" opens the detail with id 42 and groupId 7.
            MessageListResponse.Records.TradeData tradeData1 = new Gson().fromJson(tradeData, MessageListResponse.Records.TradeData.class);

            int groupId = tradeData1.getGroupId();
            int tradeId = Integer.parseInt(bean.getTradeId());
            //跳到动态详情
            ARouter.getInstance().build("/interest/DynamicDetailActivity/")
                    .withInt("id", tradeId)
                    .withInt("groupId", groupId)
                    .navigation();
        } else {
            ToastUitl.showShort("该动态已删除");
        }
    }

    /**
     * 圈组是否存在
     *
     * @param data
     */
    @Override
    public void getGroupIsExist(GroupDetailsTopDataResponse data) {
        // A non-null response means the group still exists; otherwise a "dissolved" toast is
        // shown.
        if (data != null) {//还存在
            MessageListResponse.Records bean = (MessageListResponse.Records) messageGroupAdapter.getData().get(currentPosition);
            // The same tradeId that was checked is passed on as a long "groupId" extra.
            int groupid = Integer.parseInt(bean.getTradeId());

            ARouter.getInstance().build("/interest/groupactivity/")
                    .withLong("groupId", groupid)
                    .navigation();

        } else {
            ToastUitl.showShort("该圈组已解散");
        }
    }


    /**
     * On page 1, load-more is turned back on and the data is replaced; an empty first page swaps
     * in an empty list and shows emptyView. Later pages append only when non-empty.
     */
    private void setSystemAdapterData(MessageListResponse messageCenterResponse) {
        List<MessageListResponse.Records> records = messageCenterResponse.getRecords();
        // Total page count from the server, used below to decide when load-more ends.
        int totalPages = messageCenterResponse.getPages();
        // list为你请求的json解析后的数据
        if (pageIndex == 1) {//刷新
            messageCenterAdapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            if (records.size() > 0) {

                messageCenterAdapter.setNewData(records);
            } else {

                messageCenterAdapter.replaceData(new ArrayList());
                messageCenterAdapter.setEmptyView(emptyView);

            }

        } else {//加载
            if (records.size() > 0) {
                messageCenterAdapter.addData(records);
            }
        }

        // 如果请求了所有数据，则显示没有更多数据
        if (pageIndex == totalPages) {//结束
            messageCenterAdapter.loadMoreComplete();
            messageCenterAdapter.loadMoreEnd(false);//true is gone,false is visible
        } else {
            messageCenterAdapter.loadMoreComplete();
        }
    }

    /**
     * Same paging rules as setSystemAdapterData, applied to the group adapter; the two handlers
     * differ only in which adapter they drive.
     */
    private void setGroupAdapterData(MessageListResponse messageCenterResponse) {
        List<MessageListResponse.Records> records = messageCenterResponse.getRecords();
        int totalPages = messageCenterResponse.getPages();
        // list为你请求的json解析后的数据
        if (pageIndex == 1) {//刷新
            messageGroupAdapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
            if (records.size() > 0) {

                messageGroupAdapter.setNewData(records);
            } else {

                messageGroupAdapter.replaceData(new ArrayList());
                messageGroupAdapter.setEmptyView(emptyView);

            }

        } else {//加载
            if (records.size() > 0) {
                messageGroupAdapter.addData(records);
            }
        }

        // 如果请求了所有数据，则显示没有更多数据
        if (pageIndex == totalPages) {//结束
            messageGroupAdapter.loadMoreComplete();
            messageGroupAdapter.loadMoreEnd(false);//true is gone,false is visible
        } else {
            messageGroupAdapter.loadMoreComplete();
        }
    }

}
