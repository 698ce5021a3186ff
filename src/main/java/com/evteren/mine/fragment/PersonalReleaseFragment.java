/*
 * Shows one user's released messages in a paged list and opens a detail page for a tapped item.
 * The ARouter inject call in getLayoutResId fills adverseUuid from the route arguments, and
 * request bodies carry it with pageIndex as a string and no page size. Refresh, load-more and
 * initData call the presenter, which answers through getPersonalRelease. There pageIndex decides
 * between replacing and appending, and lastPage decides when paging ends.
 */
package com.evteren.mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.mine.adapter.PersonalReleaseAdapter;
import com.evteren.mine.bean.request.PersonalReleaseBody;
import com.evteren.mine.bean.response.PersonalReleaseBean;
import com.evteren.mine.contract.PersonalReleaseContract;
import com.evteren.mine.presenter.PersonalReleasePresenter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalReleaseFragment extends BaseLazyLoadFragment<PersonalReleasePresenter> implements PersonalReleaseContract.View {
    private int pageIndex = 1;
    private RecyclerView recycleview;
    private SwipeRefreshLayout swiprefreshlayout;
    private PersonalReleaseAdapter personalReleaseAdapter;
    private View notDataView;
    /**
     * 用户ID
     */
    String adverseUuid;

    @Override
    protected PersonalReleasePresenter createPresenter() {
        return new PersonalReleasePresenter();
    }

    @Override
    protected int getLayoutResId() {
        //注入路由参数
        ARouter.getInstance().inject(this);
        return R.layout.fragment_person;
    }

    @Override
    protected void initView(View view) {
        swiprefreshlayout = view.findViewById(R.id.swiprefreshlayout);
        recycleview = view.findViewById(R.id.recycleview);
        // Inflated without attaching; used as the adapter's empty view when page 1 has no data.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        personalReleaseAdapter = new PersonalReleaseAdapter(R.layout.item_person_relrase);
        recycleview.setAdapter(personalReleaseAdapter);
        swiprefreshlayout.setOnRefreshListener(() -> {
            // Refresh restarts at page 1, turned into a string for the request body.
            pageIndex = 1;
            presenter.getPersonalRelease(new PersonalReleaseBody(adverseUuid, pageIndex + ""));
        });
        personalReleaseAdapter.setOnLoadMoreListener(() -> {
            // Raised before the request, so getPersonalRelease handles the response as that page.
            pageIndex++;
            presenter.getPersonalRelease(new PersonalReleaseBody(adverseUuid, pageIndex + ""));
        }, recycleview);
        personalReleaseAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Rows whose data entry is null are ignored on click.
            PersonalReleaseBean.DataBean bean = (PersonalReleaseBean.DataBean) adapter.getData().get(position);
            if (bean != null) {
                //将objId映射为详情页的position参数
                int itemId = 0;
                // Other objId values keep position 0. For example, objId "4" sends position "3",
                // and messageId is passed as the string id.
                if (bean.getObjId().equals("3")) {
                    itemId = 1;
                } else if (bean.getObjId().equals("4")) {
                    itemId = 3;
                } else if (bean.getObjId().equals("5")) {
                    itemId = 2;
                }
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/")
                        .withString("id", bean.getMessageId() + "")
                        .withString("position", itemId + "")
                        .navigation();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.getPersonalRelease(new PersonalReleaseBody(adverseUuid, pageIndex + ""));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
        swiprefreshlayout.setRefreshing(false);
    }

    @Override
    public void getPersonalRelease(PersonalReleaseBean bean) {
        // Null data leaves the list and load-more state as they are. Page 1 re-enables load-more
        // and replaces the data or shows notDataView; later pages append only non-empty lists.
        List<PersonalReleaseBean.DataBean> list = bean.getData();
        if (list != null) {
            int pageCount = bean.getLastPage();
            if (pageIndex == 1) {
                personalReleaseAdapter.setEnableLoadMore(true);
                if (list.size() > 0) {
                    personalReleaseAdapter.setNewData(list);
                } else {
                    personalReleaseAdapter.replaceData(new ArrayList<PersonalReleaseBean.DataBean>());
                    personalReleaseAdapter.setEmptyView(notDataView);
                }
            } else {
                if (list.size() > 0) {
                    personalReleaseAdapter.addData(list);
                }
            }
            // Paging ends when pageIndex equals lastPage exactly. With lastPage = 2, the second
            // page marks the end and the first only completes.
            if (pageIndex == pageCount) {
                personalReleaseAdapter.loadMoreComplete();
                personalReleaseAdapter.loadMoreEnd(false);
            } else {
                personalReleaseAdapter.loadMoreComplete();
            }
        }
    }

}
