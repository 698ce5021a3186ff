/*
 * Looks up the user's friends as they type and offers a phone-number lookup when none match. Each
 * text change sends the trimmed input with the user's uuid to the presenter's searchLocal, and the
 * searchLocal callback fills the list. On no match, that callback shows either the typed number as
 * a tappable row, if it passes the phone-format check, or a no-result label. Tapping that row
 * sends the same input to searchOther, whose callback either shows no-result or opens that
 * person's profile. Tapping a listed friend opens the profile for its adverseUuid.
 */
package com.evteren.addressbook.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.addressbook.adapter.SearchFriendAdapter;
import com.evteren.addressbook.bean.request.SearchFriendBody;
import com.evteren.addressbook.bean.response.SearchFriendBean;
import com.evteren.addressbook.bean.response.SearchFriendOtherBean;
import com.evteren.addressbook.contract.SearchFriendContract;
import com.evteren.addressbook.present.SearchFriendPresent;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.PhoneFormatCheckUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.twomodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:新加联系人 -- 搜索好友
 */
public class SearchFriendActivity extends BaseMVPActivity<SearchFriendPresent> implements SearchFriendContract.View, View.OnClickListener {

    protected EditText etSearch;
    protected TextView vCancle;
    protected TextView tvPhone;
    protected LinearLayout llPhone;
    protected TextView tvNoResult;
    protected RecyclerView recyclerview;
    protected CircleImageView ivHead;
    protected TextView tvName;
    protected TextView tvTel;
    protected LinearLayout llOtherResult;

    private String uuid;//自己的uuid

    /**
     * Starts as an empty string so a request built before any typing carries "" rather than null;
     * the watcher, the click handler and both callbacks share it.
     */
    private String inputContent = "";
    private SearchFriendAdapter mAdapter;
    private boolean isLocal = true;

    @Override
    protected SearchFriendPresent createPresenter() {
        return new SearchFriendPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_friend;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnClickListener(this);

        vCancle = findViewById(R.id.v_cancle);
        vCancle.setOnClickListener(this);

        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        llPhone.setOnClickListener(this);

        tvNoResult = findViewById(R.id.tv_no_result);
        recyclerview = findViewById(R.id.recyclerview);

        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvTel = findViewById(R.id.tv_tel);
        llOtherResult = findViewById(R.id.ll_other_result);
        llOtherResult.setOnClickListener(this);

        initAdapter();
        setListener();
    }

    private void initAdapter() {
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(verticalLayoutManager);
        mAdapter = new SearchFriendAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Sent with every request body so the lookup is made for the current user.
        uuid = SPUtil.read("userInfo", "uuid", "");
        String searchContent = getIntent().getStringExtra("searchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            etSearch.setText(searchContent);
        }
    }

    private void setListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There is no emptiness check here, so every keystroke sends a request, including
                // deleting the box down to an empty string.
                inputContent = s.toString().trim();
                SearchFriendBody searchFriendBody = new SearchFriendBody(uuid, inputContent);
                presenter.searchLocal(searchFriendBody);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data last set by searchLocal.
                SearchFriendBean.DataBean bean = mAdapter.getData().get(position);
                String adverseUuid = bean.getAdverseUuid();
                ARouter.getInstance().build("/mine/PersonCenter/")
                        .withString("adverseUuid", adverseUuid)
                        .navigation();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_phone) {
            // Reuses the last trimmed input, which is the number shown in the phone row.
            SearchFriendBody searchFriendBody = new SearchFriendBody(uuid, inputContent);
            presenter.searchOther(searchFriendBody);

        } else if (v.getId() == R.id.v_cancle) {
            finish();
        }
    }

    @Override
    public void searchLocal(SearchFriendBean bean) {
        isLocal = true;
        List<SearchFriendBean.DataBean> list = bean.getData();
        // Any local match hides both the phone row and the no-result label.
        if (list.size() > 0) {
            mAdapter.setNewData(list);
            llPhone.setVisibility(View.GONE);

            tvNoResult.setVisibility(View.GONE);//好友

        } else {
            // A new empty list clears the matches from the previous input.
            List<SearchFriendBean.DataBean> reList = new ArrayList<>();
            mAdapter.setNewData(reList);

            // Only input that passes the phone-format check is offered as a number to look up;
            // anything else shows the no-result label.
            boolean bol = PhoneFormatCheckUtils.isPhoneLegal(inputContent);
            if (bol) {
                llPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(inputContent);

                tvNoResult.setVisibility(View.GONE);//其他
            } else {
                tvNoResult.setVisibility(View.VISIBLE);//其他
            }
        }
    }

    @Override
    public void searchOther(SearchFriendOtherBean bean) {
        isLocal = false;
        String source = bean.getSource();
        SearchFriendOtherBean.DataBean reBean = bean.getData();

        // Any source other than "0" or "1" leaves the screen unchanged, and reBean is only read in
        // the "1" case.
        if (source.equals("0")) {//不存在
            tvNoResult.setVisibility(View.VISIBLE);
        } else if (source.equals("1")) {//还没有加
            tvNoResult.setVisibility(View.GONE);

            // The profile opens with the uuid from the reply's data, not with the typed number.
            ARouter.getInstance().build("/mine/PersonCenter/")
                    .withString("adverseUuid", reBean.getUuid())
                    .navigation();
        }
    }
}
