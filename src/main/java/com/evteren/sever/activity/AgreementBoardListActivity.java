/*
 * Shows the agreement template catalogue, filtered by category tabs with a dropdown of
 * subcategories and loaded ten items per page through the presenter. initData asks the presenter
 * for the category list. getTypeListData groups the categories per tab, builds the tabs, attaches
 * the listeners and requests the first page. Every filter change, refresh or load-more goes
 * through requestAgreementList using the shared pageIndex, classOneId and classTwoId, and
 * getAgreementBoardList applies the answer. Tapping a template opens a preview with a signed link.
 * A result of 100 from that screen marks the row as paid and adds one to its download count.
 */
package com.evteren.sever.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.ClassLevel;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.util.FastClickUtil;
import com.evteren.library_base.util.OssUtils;
import com.evteren.sever.adapter.AgreementListAdapter;
import com.evteren.sever.bean.AgreementListResponse;
import com.evteren.sever.bean.AgreementTypeResponse;
import com.evteren.sever.constract.AgreementBoardListContract;
import com.evteren.sever.present.AgreementBoardListPresenter;
import com.evteren.sever.requestbody.AgreementListRequest;
import com.evteren.sever.wight.CustomDropDownPop;
import com.evteren.threemodule.R;
import com.lxj.xpopup.XPopup;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文档模板下载列表
 */
public class AgreementBoardListActivity extends BaseMVPActivity<AgreementBoardListPresenter> implements AgreementBoardListContract.View, View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvRight;
    private RelativeLayout rlTvRight;
    protected TabLayout tabLayout;
    private RecyclerView mRecyclerview;
    private SwipeRefreshLayout mRefresh;
    private AgreementListAdapter adapter;

    private CustomDropDownPop popupView;
    /**
     * Top-level categories in server order; an index here equals its tab position.
     */
    private ArrayList<AgreementTypeResponse> oneType = new ArrayList<>();
    /**
     * Every category whose level is not level one, matched to parents by parentId.
     */
    private ArrayList<AgreementTypeResponse> twoType = new ArrayList<>();
    /**
     * Dropdown entries per tab position: a synthetic "全部" entry followed by that tab's
     * subcategories.
     */
    private HashMap<Integer, ArrayList<AgreementTypeResponse>> allMap = new HashMap<>();

    /**
     * Page requested next, starting at 1; refresh and filter changes reset it, load-more
     * increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Filter ids sent with every list request. A level-one choice uses the category id with its
     * parentId, while a subcategory uses its parent and its own id.
     */
    private long classOneId;
    private long classTwoId;
    private View noDataView;
    /**
     * Row last tapped; onActivityResult updates this row.
     */
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_list;
    }

    @Override
    public void initView() {
        mRefresh = findViewById(R.id.refresh);
        mRecyclerview = findViewById(R.id.recyclerview);
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        rlTvRight = findViewById(R.id.rl_tv_right);
        rlTvRight.setVisibility(View.VISIBLE);
        tvRight.setText("下载历史");
        rlTvRight.setOnClickListener(this);
        tvTitle.setText("模板下载");
        tabLayout = findViewById(R.id.tabLayout);
    }

    @Override
    protected void initData() {
        super.initData();
        // Category data arrives in getTypeListData, which builds the tabs and issues the first
        // list request.
        presenter.getTypeListData(new CommonEmptyRequest());
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        adapter = new AgreementListAdapter(this);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(adapter);
        noDataView = LayoutInflater.from(this).inflate(R.layout.empty_view, (ViewGroup) mRecyclerview.getParent(), false);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AgreementListResponse.RecordsBean recordsBean = (AgreementListResponse.RecordsBean) adapter.getData().get(position);
            // Recorded before the id check, so any child click updates the row that a later result
            // applies to.
            currentPosition = position;
            if (view.getId() == R.id.ll_item) {
                // Double taps are ignored, and rows without a preview resource open nothing.
                if (!FastClickUtil.isFastClick()) {
                    if (!TextUtils.isEmpty(recordsBean.getPreviewResourceId())) {
                        String previewResourceId = recordsBean.getPreviewResourceId();
                        // The OSS key is the last path segment of the preview id, e.g. "a/b/c.pdf"
                        // gives "c.pdf".
                        String resourceId = previewResourceId.substring(recordsBean.getPreviewResourceId().lastIndexOf("/") + 1);
                        OssUtils.getInstance().requestOss(resourceId);
                        String signUrl = OssUtils.getInstance().signUrl(resourceId);
                        String s = "https://h5.example/#/templateDetail?url=";
                        //http 地址换成 https
                        if (signUrl.startsWith("http://")) {
                            signUrl = "https://" + signUrl.substring("http://".length());
                        } else {
                            signUrl = OssUtils.getInstance().signUrl(resourceId);
                        }
                        // The signed link is URL-encoded so it survives as a single query value of
                        // the preview page address.
                        String url = s + Uri.encode(signUrl);
                        KLog.e(url);
                        // Started with request code 100. The row's bean and download id travel
                        // along, and a result code of 100 is handled in onActivityResult.
                        ARouter.getInstance().build("/serve/agreementboardpreview/")
                                .withString("title", recordsBean.getFileName())
                                .withString("url", url)
                                .withString("downLoadUrl", recordsBean.getResourceId())
                                .withParcelable("bean", recordsBean)
                                .navigation(this, 100);
                    }
                }
            }
        });

    }

    @Override
    protected AgreementBoardListPresenter createPresenter() {
        return new AgreementBoardListPresenter();
    }

    @Override
    public void showLoading() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            AppManager.getAppManager().finishActivity(this);
        } else if (v.getId() == R.id.rl_tv_right) {
            ARouter.getInstance().build("/serve/agreementboardhistorylist/")
                    .navigation();
        }
    }

    @Override
    public void getTypeListData(List<AgreementTypeResponse> result) {
        // Splits the categories into level one and everything else before grouping.
        for (int i = 0; i < result.size(); i++) {
            if (ClassLevel.one.equals(result.get(i).getClassLevel())) {
                oneType.add(result.get(i));
            } else {
                twoType.add(result.get(i));
            }
        }
        List<AgreementTypeResponse> temp;
        // Builds one dropdown list per tab. With level-one ids 5 and 8 and subcategories 11
        // (parent 5) and 12 (parent 8), the map becomes {0: [全部→5, 11], 1: [全部→8, 12]}.
        for (int i = 0; i < oneType.size(); i++) {
            temp = new ArrayList<>();
            // The "全部" entry carries the level-one id and level one, so choosing it filters by the
            // whole top-level category.
            AgreementTypeResponse defaultBean = new AgreementTypeResponse();
            defaultBean.setClassLevel(ClassLevel.one);
            defaultBean.setClassName("全部");
            defaultBean.setParentId(0L);
            defaultBean.setId(oneType.get(i).getId());
            temp.add(defaultBean);
            for (int j = 0; j < twoType.size(); j++) {
                if (oneType.get(i).getId() == twoType.get(j).getParentId()) {
                    temp.add(twoType.get(j));
                }
            }
            allMap.put(i, (ArrayList<AgreementTypeResponse>) temp);
        }
        for (int i = 0; i < oneType.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(getCustomView(oneType.get(i).getClassName())));
        }
        // The initial filter is the first top-level category. Listeners are only attached when at
        // least one tab exists, so refresh and load-more stay inactive otherwise.
        if (oneType.size() > 0) {
            classOneId = oneType.get(0).getId();
            classTwoId = oneType.get(0).getParentId();
            initListener();
            requestAgreementList(classOneId,classTwoId);
        }
    }

    private View getCustomView(String title) {
        View customView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView textView = customView.findViewById(R.id.tv_tab);
        textView.setText(title);
        return customView;
    }


    private void initListener() {
        // The first tab is painted as selected by hand, and the listener is added after the tabs
        // are built, so the automatic first selection opens no dropdown.
        TabLayout.Tab tabAt = tabLayout.getTabAt(0);
        ImageView imageView = tabAt.getCustomView().findViewById(R.id.iv_tab);
        imageView.setImageResource(R.mipmap.icon_down_select);
        TextView textView = tabAt.getCustomView().findViewById(R.id.tv_tab);
        textView.setTextColor(Color.parseColor("#2f82ff"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPopWindow(tab, R.id.tv_tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping the current tab reopens the last dropdown if one was built, otherwise
                // builds it.
                if (popupView == null) {
                    showPopWindow(tab, R.id.tv_tab);
                } else {
                    popupView.show();
                }
            }
        });

        mRefresh.setOnRefreshListener(() -> {
            pageIndex = 1;
            requestAgreementList(classOneId, classTwoId);
        });
        adapter.setOnLoadMoreListener(() -> {
            pageIndex += 1;
            requestAgreementList(classOneId, classTwoId);
        }, mRecyclerview);

    }

    private void showPopWindow(TabLayout.Tab tab, int tvTabId) {
        // Creates a new dropdown under the tab bar, filled from allMap for this tab's position.
        popupView = (CustomDropDownPop) new XPopup.Builder(this)
                .atView(tabLayout)
                .dismissOnTouchOutside(true)
                .asCustom(new CustomDropDownPop(this, allMap.get(tab.getPosition())))
                .show();
        popupView.setOnTabItemSelectListener((itemBen, position) -> {
            // Paints the tab the selection came from blue with the selected arrow and every other
            // tab grey, so only one tab looks active.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tab.getPosition() == i) {
                    ImageView imageView = tabAt.getCustomView().findViewById(R.id.iv_tab);
                    imageView.setImageResource(R.mipmap.icon_down_select);
                    TextView textView = tabAt.getCustomView().findViewById(R.id.tv_tab);
                    textView.setTextColor(Color.parseColor("#2f82ff"));
                } else {
                    ImageView imageView = tabAt.getCustomView().findViewById(R.id.iv_tab);
                    imageView.setImageResource(R.mipmap.icon_down_unselect);
                    TextView textView = tabAt.getCustomView().findViewById(R.id.tv_tab);
                    textView.setTextColor(Color.parseColor("#404040"));
                }
            }
            pageIndex = 1;
            //加个判断如果是一级分类
            if (ClassLevel.one.equals(itemBen.getClassLevel())) {
                TextView iv_tab = tab.getCustomView().findViewById(tvTabId);
                iv_tab.setText(oneType.get(tab.getPosition()).getClassName());
                classOneId = oneType.get(tab.getPosition()).getId();
                classTwoId = oneType.get(tab.getPosition()).getParentId();
            } else {
                TextView iv_tab = tab.getCustomView().findViewById(tvTabId);
                iv_tab.setText(itemBen.getClassName());
                classOneId = allMap.get(tab.getPosition()).get(position).getParentId();
                classTwoId = allMap.get(tab.getPosition()).get(position).getId();
            }
            requestAgreementList(classOneId, classTwoId);
        });
    }

    /**
     * 请求协议模板列表
     *
     * @param classOneId 一级菜单id
     * @param classTwoId 二级菜单id
     */
    private void requestAgreementList(long classOneId, long classTwoId) {
        // Always sends the current pageIndex, so callers set the page before calling.
        AgreementListRequest agreementListRequest = new AgreementListRequest();
        agreementListRequest.setPageSize(pageSize);
        agreementListRequest.setPageIndex(pageIndex);
        agreementListRequest.setClassOneId(classOneId);
        agreementListRequest.setClassTwoId(classTwoId);
        presenter.getAgreementBoardList(agreementListRequest);
    }


    @Override
    public void getAgreementBoardList(AgreementListResponse result) {

        List<AgreementListResponse.RecordsBean> records = result.getRecords();
        int pages = result.getPages();
        // The first page replaces the list, ends the refresh spinner and re-enables load-more. An
        // empty first page clears old rows so the empty view shows.
        if (pageIndex == 1) {
            adapter.setEnableLoadMore(true);
            mRefresh.setRefreshing(false);
            if (records.size() > 0) {
                adapter.setNewData(records);
            } else {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(noDataView);
            }
        } else {
            if (records.size() > 0) {
                adapter.addData(records);
            }
        }
        // Reaching the last page ends load-more; with pages = 3, the footer stops after page 3
        // arrives. Otherwise the next scroll to the bottom requests the following page.
        if (pageIndex == pages) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void hideLoading() {
        // Ends the refresh spinner.
        mRefresh.setRefreshing(false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code. The last tapped row is marked paid, its
        // download count goes up by one, and only that row is redrawn.
        if (resultCode == 100) {
            long downCount = adapter.getData().get(currentPosition).getDownCount() + 1L;
            adapter.getData().get(currentPosition).setIsPay(YesOrNo.Y);
            adapter.getData().get(currentPosition).setDownCount(downCount);
            adapter.notifyItemChanged(currentPosition);
        }
    }
}
