/*
 * Searches friends, group chats and companies as the user types, showing at most three hits per
 * category. Every text change is trimmed. Blank text restores the category shortcuts and hides
 * results; otherwise a SearchBody carrying the stored user id and the text goes to the presenter,
 * whose answer arrives in search(). That callback cuts each list to three items, shows only
 * non-empty sections and reveals a "more" row when a category had over three hits. Tapping a hit
 * opens a private chat, a group chat or a company page, and the more rows open per-category search
 * screens with the same text.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.SearchAllCompanyAdapter;
import com.evteren.addressbook.adapter.SearchAllFriendAdapter;
import com.evteren.addressbook.adapter.SearchAllGroupAdapter;
import com.evteren.addressbook.bean.request.SearchBody;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.addressbook.contract.SearchContract;
import com.evteren.addressbook.present.SearchPresent;
import com.evteren.addressbook.util.MaxRecyclerView;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchPresent> implements SearchContract.View, View.OnClickListener {
    protected EditText etSearch;
    protected TextView tvCancle;
    protected LinearLayout llType;
    protected LinearLayout llFriend;
    protected LinearLayout llFriendContent;
    protected MaxRecyclerView rvFriend;
    protected LinearLayout llGroup;
    protected LinearLayout llGroupContent;
    protected MaxRecyclerView rvGroup;
    protected LinearLayout llCompany;
    protected LinearLayout llCompanyContent;
    protected MaxRecyclerView rvCompany;
    protected LinearLayout llNoResult;
    protected ScrollView scrollView;
    protected TextView tvGroup;
    protected TextView tvFriend;
    protected TextView tvCompany;

    private SearchAllFriendAdapter friendAdapter;
    private SearchAllGroupAdapter groupAdapter;
    private SearchAllCompanyAdapter companyAdapter;
    private String uuid; //用户id
    /**
     * Trimmed text from the last edit. It is passed to the adapters and to the "more" screens.
     */
    private String searchContent;
    /**
     * Items currently shown per category, at most three each, replaced on every result.
     */
    List<SearchBean.FrinedListBean> frinedList;
    List<SearchBean.GroupListBean> groupList;
    List<SearchBean.AuListBean> auList;

    @Override
    protected SearchPresent createPresenter() {
        return new SearchPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        tvCancle = findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(this);
        tvGroup = findViewById(R.id.tv_group);
        tvGroup.setOnClickListener(this);
        tvFriend = findViewById(R.id.tv_friend);
        tvFriend.setOnClickListener(this);
        tvCompany = findViewById(R.id.tv_company);
        tvCompany.setOnClickListener(this);
        llType = findViewById(R.id.ll_type);
        rvFriend = findViewById(R.id.rv_friend);
        llFriend = findViewById(R.id.ll_friend);
        llFriend.setOnClickListener(this);
        rvGroup = findViewById(R.id.rv_group);
        llGroup = findViewById(R.id.ll_group);
        llGroup.setOnClickListener(this);
        rvCompany = findViewById(R.id.rv_company);
        llCompany = findViewById(R.id.ll_company);
        llCompany.setOnClickListener(this);
        scrollView = findViewById(R.id.scrollView);
        // The lists sit inside scrollView, so their own nested scrolling is turned off and the
        // outer view scrolls everything together.
        rvFriend.setNestedScrollingEnabled(false);
        rvGroup.setNestedScrollingEnabled(false);
        rvCompany.setNestedScrollingEnabled(false);
        llFriendContent = findViewById(R.id.ll_friend_content);
        llGroupContent = findViewById(R.id.ll_group_content);
        llCompanyContent = findViewById(R.id.ll_company_content);
        llNoResult = findViewById(R.id.ll_no_result);

        // The adapters must exist before initListener attaches their click handlers.
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        LinearLayoutManager friendManager = new LinearLayoutManager(mContext);
        rvFriend.setLayoutManager(friendManager);
        friendAdapter = new SearchAllFriendAdapter();
        rvFriend.setAdapter(friendAdapter);

        LinearLayoutManager groupManager = new LinearLayoutManager(mContext);
        rvGroup.setLayoutManager(groupManager);
        groupAdapter = new SearchAllGroupAdapter();
        rvGroup.setAdapter(groupAdapter);

        LinearLayoutManager companyManager = new LinearLayoutManager(mContext);
        rvCompany.setLayoutManager(companyManager);
        companyAdapter = new SearchAllCompanyAdapter();
        rvCompany.setAdapter(companyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The current user's id from stored preferences under "userInfo", with an empty default.
        // It is sent with every search.
        uuid = SPUtil.read("userInfo", "uuid", "");
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke that leaves non-blank text sends a new
                // search request. Because of trimming, spaces alone count as blank.
                searchContent = s.toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    // Blank input shows the no-result area and the type shortcuts and hides the
                    // result scroll view. Earlier results stay in the adapters but are hidden.
                    llNoResult.setVisibility(View.VISIBLE);
                    llType.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    SearchBody body = new SearchBody(uuid, searchContent);
                    presenter.search(body);
                }
            }
        });
        //好友
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens a private chat with the friend's id, using the remark field as the title.
                SearchBean.FrinedListBean bean = friendAdapter.getData().get(position);
                String frinedId = bean.getAdverseUuid();
                String name = bean.getRemark();
                RongIM.getInstance().startPrivateChat(mContext, frinedId, name);
            }
        });
        //群聊
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group id and name open the group conversation.
                SearchBean.GroupListBean bean = groupAdapter.getData().get(position);
                String targetId = bean.getGid();
                String name = bean.getGname();
                RongIM.getInstance().startGroupChat(mContext, targetId, name);
            }
        });
        //公司
        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The company id goes to the routed company page as an int extra named "id".
                int id = companyAdapter.getData().get(position).getId();
                ARouter.getInstance().build("/address/CompanyActivity/")
                        .withInt("id", id)
                        .navigation();
            }
        });
    }

    @Override
    public void search(SearchBean bean) {
        // All three sections are hidden first, so a category with no hits in this answer does not
        // keep showing old rows.
        llFriendContent.setVisibility(View.GONE);
        llGroupContent.setVisibility(View.GONE);
        llCompanyContent.setVisibility(View.GONE);

        // Company hits over three are cut to the first three, so 5 hits give a new list of items 0
        // to 2. Three or fewer are used as given; the friend and group blocks below follow the
        // same rule.
        if (bean.getAuList().size() > 3) {
            auList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                auList.add(bean.getAuList().get(i));
            }
        } else {
            auList = bean.getAuList();
        }

        if (bean.getFrinedList().size() > 3) {
            frinedList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                frinedList.add(bean.getFrinedList().get(i));
            }
        } else {
            frinedList = bean.getFrinedList();
        }

        if (bean.getGroupList().size() > 3) {
            groupList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                groupList.add(bean.getGroupList().get(i));
            }
        } else {
            groupList = bean.getGroupList();
        }

        // Results show if any category has a hit; the no-result view and type shortcuts are hidden
        // only in that case.
        if (auList.size() > 0 || frinedList.size() > 0 || groupList.size() > 0) {
            llNoResult.setVisibility(View.GONE);
            llType.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            if (frinedList.size() > 0) {
                llFriendContent.setVisibility(View.VISIBLE);
                friendAdapter.setNewData(frinedList);
                friendAdapter.setSearchContent(searchContent);
                // The check uses the uncut list, so the more row appears only when hits were
                // dropped. For example, 4 friends show 3 rows plus the more row.
                if (bean.getFrinedList().size() > 3) {
                    llFriend.setVisibility(View.VISIBLE);
                } else {
                    llFriend.setVisibility(View.GONE);
                }
            }

            if (groupList.size() > 0) {
                llGroupContent.setVisibility(View.VISIBLE);
                groupAdapter.setNewData(groupList);
                groupAdapter.setSearchContent(searchContent);
                if (bean.getGroupList().size() > 3) {
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }
            }

            if (auList.size() > 0) {
                llCompanyContent.setVisibility(View.VISIBLE);
                companyAdapter.setNewData(auList);
                companyAdapter.setSearchContent(searchContent);
                if (bean.getAuList().size() > 3) {
                    llCompany.setVisibility(View.VISIBLE);
                } else {
                    llCompany.setVisibility(View.GONE);
                }
            }
        } else {
            // With no hits in any category the no-result view shows, and llType keeps whatever
            // visibility it had.
            llNoResult.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tv_ shortcuts open full category list screens regardless of the current query.
        if (v.getId() == R.id.tv_cancle) {
            finish();
        } else if (v.getId() == R.id.tv_group) { //跳转群聊
            startActivity(new Intent(mContext, GroupListActivity.class));
        } else if (v.getId() == R.id.tv_friend) { //跳转好友
            startActivity(new Intent(mContext, AddFriendActivity.class));
        } else if (v.getId() == R.id.tv_company) { //跳转公司
            startActivity(new Intent(mContext, CompanyListActivity.class));
        } else if (v.getId() == R.id.ll_friend) { //好友更多
            // Each more row opens that category's own search screen, passing the current query as
            // "searchContent".
            Intent intent = new Intent(mContext, SearchFriendActivity.class);
            intent.putExtra("searchContent", searchContent);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_group) { //群聊更多
            Intent intent = new Intent(mContext, SearchGroupActivity.class);
            intent.putExtra("searchContent", searchContent);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_company) { //公司更多
            Intent intent = new Intent(mContext, SearchCompanyActivity.class);
            intent.putExtra("searchContent", searchContent);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
