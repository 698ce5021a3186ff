/*
 * Shows a paged, pull-to-refresh list of results for the text in content, reusing the car team
 * layout with its search box and extra icon hidden. initData, a swipe refresh or the adapter's
 * load-more callback sets pageIndex and calls getDate, which asks the presenter for ten rows of
 * that page. The presenter answers through getDataSuccess, which replaces the list for page one or
 * appends for later pages, then ends load-more once lastPage is reached. Tapping a row opens the
 * goods details route with that row's id.
 */
package com.evteren.homepage.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.CarTeamAdapter;
import com.evteren.homepage.bean.request.CarTeamBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.contract.CarTeamContarct;
import com.evteren.homepage.presenter.CarTeamPersenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class CarTeamSearchReusltActivity extends BaseMVPActivity<CarTeamPersenter> implements View.OnClickListener, CarTeamContarct.View {

    String content;
    private SwipeRefreshLayout swiperefreshlayout;
    private RelativeLayout rl_back;
    private RecyclerView recycleview;
    private CarTeamAdapter carTeamAdapter;
    /**
     * Page to request next; refresh resets it to 1, load-more raises it, and getDataSuccess reads
     * it to tell a first page from an appended one.
     */
    private int pageIndex = 1;
    /**
     * Inflated once against the recycler's parent for layout params but not attached, then set as
     * the adapter's empty view when page one comes back empty.
     */
    private View notDataView;

    @Override
    protected CarTeamPersenter createPresenter() {
        return new CarTeamPersenter();
    }

    @Override
    public int getLayoutId() {

        // Fills content from the intent's "content" extra before the layout id is returned.
        ARouter.getInstance().inject(this);

        return R.layout.activity_car_team;
    }

    @Override
    public void initView() {

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);

        // INVISIBLE keeps the search area's space in the shared layout, while GONE also frees the
        // icon's space.
        findViewById(R.id.rl_search).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_public).setVisibility(View.GONE);

        recycleview = (RecyclerView) findViewById(R.id.recycleview);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);

        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(layoutManager);
        carTeamAdapter = new CarTeamAdapter(R.layout.item_recycleview_catteam, new ArrayList<>());
        carTeamAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleview.setAdapter(carTeamAdapter);

        carTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data, so position indexes the list as
                // it stands, including appended pages.
                CarTeanBean.DataBean dataBean = (CarTeanBean.DataBean) adapter.getData().get(position);
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                        .withString("id", dataBean.getId())
                        .withString("position", "3")
                        .navigation();
            }
        });

        swiperefreshlayout.setOnRefreshListener(() -> {

            pageIndex = 1;
            getDate();
        });

        carTeamAdapter.setOnLoadMoreListener(() -> {

            // Raised before the request, so getDataSuccess sees a page other than 1 and appends
            // instead of replacing.
            pageIndex++;
            getDate();

        }, recycleview);
    }

    @Override
    protected void initData() {
        super.initData();

        getDate();

    }

    private void getDate() {

        // With null or empty content no request is sent at all.
        if (!TextUtils.isEmpty(content) && !"".equals(content)) {

            // Requests page pageIndex with 10 rows per page.
            presenter.getData(new CarTeamBody(content, pageIndex, 10, "0"));
        }
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void hideLoading() {

        // Stops the swipe spinner and closes any wait dialog each time the presenter reports it is
        // done.
        swiperefreshlayout.setRefreshing(false);
        WaitDialog.dismiss();

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rl_back) {

            AppManager.getAppManager().finishActivity(this);

        }

    }


    @Override
    public void getDataSuccess(CarTeanBean dataBeans) {

        List<CarTeanBean.DataBean> data = dataBeans.getData();
        int lastPage = dataBeans.getLastPage();

        if (pageIndex == 1) {

            // A fresh first page turns load-more back on, since loadMoreEnd on an earlier pass may
            // have stopped it.
            carTeamAdapter.setEnableLoadMore(true);
            swiperefreshlayout.setRefreshing(false);

            if (data.size() > 0) {

                carTeamAdapter.setNewData(data);

            } else {

                // Clearing first means a refresh that returns nothing does not keep the old rows
                // under the empty view.
                carTeamAdapter.replaceData(new ArrayList<>());
                carTeamAdapter.setEmptyView(notDataView);
            }
        } else {

            // An empty later page adds nothing and leaves the list as it is.
            if (data.size() > 0) {

                carTeamAdapter.addData(data);
            }

        }

        // Reaching or passing lastPage ends loading. Load-more then stays stopped until a
        // refresh loads page 1 again.
        if (pageIndex >= lastPage) {

            // For example, with lastPage 3 the reply to page 3 takes this branch and ends loading,
            // while replies to pages 1 and 2 only complete the current load.
            carTeamAdapter.loadMoreComplete();
            carTeamAdapter.loadMoreEnd(false);

        } else {

            carTeamAdapter.loadMoreComplete();
        }

    }
}
