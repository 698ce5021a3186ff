/*
 * Shows one user's comments in a paged list. The ARouter inject call in getLayoutResId fills
 * adverseUuid from the route arguments, and every request body is built as page size 10,
 * pageIndex, then adverseUuid. initData, pull-to-refresh and load-more all ask the presenter,
 * whose result comes back through getPersonalComments. hideLoading stops both the wait dialog and
 * the refresh spinner.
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
import com.evteren.mine.adapter.PersonalCommentsAdapter;
import com.evteren.mine.bean.request.PersonalCommentsBody;
import com.evteren.mine.bean.response.PersonalCommentsBean;
import com.evteren.mine.contract.PersonalCommentsContract;
import com.evteren.mine.presenter.PersonalCommentsPresenter;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalCommentsFragment extends BaseLazyLoadFragment<PersonalCommentsPresenter> implements PersonalCommentsContract.View {
    private int pageIndex = 1;
    private RecyclerView recycleview;
    private SwipeRefreshLayout swiprefreshlayout;
    private PersonalCommentsAdapter personalCommentsAdapter;
    private View notDataView;
    /**
     * 用户ID
     */
    String adverseUuid;

    @Override
    protected PersonalCommentsPresenter createPresenter() {
        return new PersonalCommentsPresenter();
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
        // Inflated without attaching; the adapter shows it only when the first page has no
        // records.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycleview.setLayoutManager(linearLayoutManager);
        personalCommentsAdapter = new PersonalCommentsAdapter(R.layout.item_person_comments);
        recycleview.setAdapter(personalCommentsAdapter);
        swiprefreshlayout.setOnRefreshListener(() -> {
            // Refresh resets to page 1, so the next response replaces the list instead of
            // extending it.
            pageIndex = 1;
            presenter.getPersonalComments(new PersonalCommentsBody(10, pageIndex, adverseUuid));
        });
        personalCommentsAdapter.setOnLoadMoreListener(() -> {
            // Raised before requesting, so the response handler compares against the page just
            // asked for.
            pageIndex++;
            presenter.getPersonalComments(new PersonalCommentsBody(10, pageIndex, adverseUuid));
        }, recycleview);

    }

    @Override
    protected void initData() {
        presenter.getPersonalComments(new PersonalCommentsBody(10, pageIndex, adverseUuid));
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
    public void getPersonalComments(PersonalCommentsBean bean) {
        // Null records change nothing. Page 1 re-enables load-more and replaces the list or shows
        // the empty view; later pages append only when non-empty.
        List<PersonalCommentsBean.RecordsBean> list = bean.getRecords();
        if (list != null) {
            int pageCount = bean.getPages();
            if (pageIndex == 1) {
                personalCommentsAdapter.setEnableLoadMore(true);
                if (list.size() > 0) {
                    personalCommentsAdapter.setNewData(list);
                } else {
                    personalCommentsAdapter.replaceData(new ArrayList<PersonalCommentsBean.RecordsBean>());
                    personalCommentsAdapter.setEmptyView(notDataView);
                }
            } else {
                if (list.size() > 0) {
                    personalCommentsAdapter.addData(list);
                }
            }
            // Load-more ends only when pageIndex equals pages exactly. With pages = 4, pages 1 to
            // 3 just complete, and page 4 also shows the end footer.
            if (pageIndex == pageCount) {
                personalCommentsAdapter.loadMoreComplete();
                personalCommentsAdapter.loadMoreEnd(false);
            } else {
                personalCommentsAdapter.loadMoreComplete();
            }
        }
    }

}
