/*
 * Shows the current user's published items of one category as a paged list, with pull-to-refresh
 * and load-more. It requests data through MechanicalEquipmentPresengter, whose results come back
 * through the Contract.View callbacks. Child buttons on an item take it down, delete it, open its
 * detail route, or request details for an item not currently listed. pageIndex is shared by the
 * refresh, load-more and getSuccess paths, and currentPosition carries the clicked row to the
 * result callbacks. A MyPublishRefreshEvent for position "1" sets a flag so the list reloads on
 * the next resume.
 */
package com.evteren.mine.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.event.MyPublishRefreshEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.MechanicalEquipmentAdapter;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.JiXieDetailBean;
import com.evteren.mine.bean.response.MechanicalEquipmentBean;
import com.evteren.mine.contract.MechanicalEquipmentContarct;
import com.evteren.mine.presenter.MechanicalEquipmentPresengter;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConstructionVehicleFragment  extends BaseLazyLoadFragment<MechanicalEquipmentPresengter> implements MechanicalEquipmentContarct.View {
    private SwipeRefreshLayout swiprefreshlayout;
    private RecyclerView mRecyclerView;
    private List<MechanicalEquipmentBean.DataBean> mechanicalEquipmentBeanList = new ArrayList<>();

    /**
     * Set on click and read when setLower or deleatePublish returns. Those callbacks assume the
     * list has not changed in between.
     */
    private int currentPosition;//当前的item下标
    /**
     * Set by onRefreshEvent and cleared by every getSuccess.
     */
    private boolean isNeedRefresh;
    /**
     * Read once when the fragment instance is created, then reused for every request.
     */
    String uuid = SPUtil.read("userInfo", "uuid", "");
    MechanicalEquipmentAdapter mechanicalEquipmentAdapter;
    /**
     * Pages start at 1, and getSuccess treats page 1 as a replacement rather than an append.
     */
    private int pageIndex = 1;

    @Override
    protected MechanicalEquipmentPresengter createPresenter() {
        return new MechanicalEquipmentPresengter();
    }

    @Override
    protected int getLayoutResId() {
        // Subscribes to EventBus as a side effect of supplying the layout, so that onRefreshEvent
        // receives events.
        EventBusHelper.register(this);
        return R.layout.fragment_mechanica_equipment;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 only when the fragment is shown and an event has flagged it.
        if (isVisible() && userVisibleHint && isNeedRefresh) {
            pageIndex = 1;
            getData();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(MyPublishRefreshEvent myPublishRefreshEvent) {
        // Only events for position "1" apply here; comparing on the literal means a null position
        // is ignored.
        if("1".equals(myPublishRefreshEvent.getPosition())){
            isNeedRefresh = true;
        }

    }
    @Override
    protected void initView(View rootView) {

        swiprefreshlayout = rootView.findViewById(R.id.swiprefreshlayout);
        mRecyclerView = rootView.findViewById(R.id.recyclerView_publish);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mechanicalEquipmentAdapter = new MechanicalEquipmentAdapter(R.layout.item_recycle_mechanicalequ, mechanicalEquipmentBeanList);
        mechanicalEquipmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(mechanicalEquipmentAdapter);
        //下拉刷新
        swiprefreshlayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes getSuccess replace the list rather than add to it.
            pageIndex = 1;
            getData();
        });
        //上拉加载
        mechanicalEquipmentAdapter.setOnLoadMoreListener(() -> {
            // Incremented before the request, so getSuccess compares the page just loaded with the
            // last page.
            pageIndex++;
            getData();
        }, mRecyclerView);
        mechanicalEquipmentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            currentPosition = position;
            MechanicalEquipmentBean.DataBean datadetail =(MechanicalEquipmentBean.DataBean) adapter.getData().get(position);
            int type = datadetail.getEnabled();
            // enabled 1 goes through a confirm dialog to setLower with state "0". Any other value
            // requests the detail, which getDatadetail then opens.
            if (view.getId() == R.id.btn_re) {//下架
                if (type == 1){
                    MessageDialog.build(activity)
                            .setTitle("提示")
                            .setMessage("确认下架?")
                            .setOkButton("确定", (baseDialog, v) -> {
                                presenter.setLower(new UpdateShowStateBody(datadetail.getId(), "0"));
                                return false;
                            })
                            .setCancelButton("取消", (baseDialog, v) -> false)
                            .show();
                }else {
                    //请求详情
                    presenter.getDatadetail(new AllDetailBody(datadetail.getId(), uuid));
                }

            }else if(view.getId() == R.id.btn_delete){//删除
                MessageDialog.build(activity)
                        .setTitle("提示")
                        .setMessage("确认删除?")
                        .setOkButton("确定", (baseDialog, v) -> {
                            presenter.deleatePublish(new UpdateShowStateBody(datadetail.getId(), "0"));
                            return false;
                        })
                        .setCancelButton("取消", (baseDialog, v) -> false)
                        .show();
            }else if (view.getId() == R.id.cv_item){//详情
                // Opens the detail route with the item id and position "0".
                ARouter.getInstance()
                        .build("/common/goodsDetails/common_project_goods_details/")
                        .withString("id",datadetail.getId())
                        .withString("position", "0")
                        .navigation();
            }
        });
    }
    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // Requests ten items per page for category "0".
        presenter.getData(new MyPublishBody(uuid, "0",pageIndex,10));
    }
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Also stops the refresh spinner, so both the pull and the load-more paths end here.
        WaitDialog.dismiss();
        swiprefreshlayout.setRefreshing(false);
    }

    @Override
    public void getSuccess(MechanicalEquipmentBean mechanicalEquipmentBean) {
        List<MechanicalEquipmentBean.DataBean> dataList = mechanicalEquipmentBean.getData();
        isNeedRefresh = false;
        //总页数
        int dataDetailLastPage = mechanicalEquipmentBean.getLastPage();
        //首页数据
        if (pageIndex == 1) {
            mRecyclerView.scrollToPosition(0);
            mechanicalEquipmentAdapter.setEnableLoadMore(true);
            swiprefreshlayout.setRefreshing(false);
            if (dataList.size() > 0) {
                mechanicalEquipmentAdapter.setNewData(dataList);
            } else {
                // An empty first page clears old rows and shows the empty layout.
                mechanicalEquipmentAdapter.replaceData(new ArrayList<>());
                mechanicalEquipmentAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false));
            }
        } else {
            if (dataList.size() > 0) {
                mechanicalEquipmentAdapter.addData(dataList);
            }
        }
        // The end is detected by equality. With lastPage 3, the load of page 3 calls
        // loadMoreEnd(false) and shows the end footer. With lastPage 0, page 1 never matches, so
        // it only completes.
        if (pageIndex == dataDetailLastPage) {
            mechanicalEquipmentAdapter.loadMoreComplete();
            mechanicalEquipmentAdapter.loadMoreEnd(false);
        } else {
            mechanicalEquipmentAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setLower(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 0){
            ToastUitl.showShort("下架成功");
            // Updates the row locally instead of reloading, so its next btn_re click takes the
            // detail-request path.
            mechanicalEquipmentAdapter.getData().get(currentPosition).setEnabled(0);
            mechanicalEquipmentAdapter.notifyItemChanged(currentPosition);
        }
    }

    @Override
    public void deleatePublish(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 0){
            ToastUitl.showShort("删除成功");
            mechanicalEquipmentAdapter.remove(currentPosition);
            // Deleting the last remaining row shows the empty layout.
            if (mechanicalEquipmentAdapter.getData().size() == 0){
                mechanicalEquipmentAdapter.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false));
                mechanicalEquipmentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getDatadetail(JiXieDetailBean jiXieDetailBean) {
        // A non-empty id is treated as a valid response, and the whole bean is passed to the
        // detail screen with pos "1".
        if (jiXieDetailBean.getId().length()>0) {
            ARouter.getInstance()
                    .build("/first/publicdetailactivity/")
                    .withObject("JiXieDetailBean", jiXieDetailBean)
                    .withString("pos", "1")
                    .navigation();
        } else {
            ToastUitl.showLong("当前网络忙，请稍后重试。");
        }
    }
}
