/*
 * Lists the invitation records for the user whose uuid is stored under "userInfo". The list loads
 * lazily through the presenter and reloads on pull-to-refresh. The presenter answers in getData,
 * which refills the list. When that response carries a phone, getData also stores the response's
 * username, phone, release date and person state under the MyInvitationer keys. Tapping a row
 * opens the record details, and tapping its name area opens that user's personal center, both
 * keyed by the row's uuid.
 */
package com.evteren.mine.fragment;

import android.text.TextUtils;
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
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.mine.adapter.InvitationRecordAdapter;
import com.evteren.mine.bean.request.MyFollowBody;
import com.evteren.mine.bean.response.InvitationRecordBean;
import com.evteren.mine.contract.InvitationRecordContract;
import com.evteren.mine.presenter.InvitationRecordPresenter;

/**
 * 邀请记录
 */
public class InvitationRecordFragment extends BaseLazyLoadFragment<InvitationRecordPresenter> implements InvitationRecordContract.View, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private InvitationRecordAdapter invitationRecordAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invitationrecord;
    }

    @Override
    protected void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swiprefreshlayout);
        recyclerView = view.findViewById(R.id.recycleview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        invitationRecordAdapter = new InvitationRecordAdapter();
        invitationRecordAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(invitationRecordAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // One child-click listener serves both targets and picks the route by the clicked view's
        // id. Any other child id does nothing.
        invitationRecordAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            InvitationRecordBean.DataBean dataBean = (InvitationRecordBean.DataBean) adapter.getData().get(position);
            String uuid = dataBean.getUuid();
            if(view1.getId() == R.id.rl_item){
                ARouter.getInstance().build("/mine/InvitationRecordDetailsActivity/").withString("uuid", uuid).navigation();
            }else if(view1.getId() == R.id.ll_name){
                ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", uuid).navigation();
            }
        });
    }

    @Override
    protected void initData() {
        // A missing stored uuid falls back to an empty string, which is still sent to the
        // presenter.
        String uuid = SPUtil.read("userInfo", "uuid", "");
        presenter.getData(new MyFollowBody(uuid));
    }

    @Override
    protected InvitationRecordPresenter createPresenter() {
        return new InvitationRecordPresenter();
    }

    @Override
    public void getData(InvitationRecordBean invitationRecordBean) {
        // The refresh spinner is stopped before anything else, whether or not rows came back.
        swipeRefreshLayout.setRefreshing(false);
        // An empty result clears the old rows and installs the empty layout.
        if (invitationRecordBean.getData().size() > 0) {
            invitationRecordAdapter.setNewData(invitationRecordBean.getData());
        }else{
            invitationRecordAdapter
                    .setEmptyView(LayoutInflater
                            .from(activity)
                            .inflate(R.layout.empty_view, (ViewGroup) (recyclerView.getParent()), false));
            invitationRecordAdapter.setNewData(invitationRecordBean.getData());
        }
        invitationRecordAdapter.notifyDataSetChanged();

        // The values are written only when a phone is present, so a response without one leaves
        // previously stored values in place.
        if (!TextUtils.isEmpty(invitationRecordBean.getPhone())) {
            SPUtil.write("MyInvitationerName", "MyInvitationerName", invitationRecordBean.getUsername());
            SPUtil.write("MyInvitationerPhone", "MyInvitationerPhone", invitationRecordBean.getPhone());
            // releasetime is parsed with the year-to-seconds format and stored again in
            // year-month-day format, which drops the time of day.
            SPUtil.write("MyInvitationerDate", "MyInvitationerDate", TimeUtil.formatDate(TimeUtil.getDateByFormat(invitationRecordBean.getReleasetime(), TimeUtil.dateFormatYMDHMS), TimeUtil.dateFormatYMD));
            SPUtil.write("MyInvitationerPersonState", "MyInvitationerPERSONSTATE", invitationRecordBean.getPerson_state());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same single request that the first load sends.
        initData();
    }
}
