/*
 * Shows a group's members in a five-column grid with a live search box. initData parses the group
 * JSON passed in the "gsonData" extra, appends an add cell at the end, and collects every entry's
 * uuid into selectList. It uses the adapter and views that initView creates. Tapping the add cell
 * opens SelectFriendActivity with the group id and that list, and tapping a member opens the
 * person center page through ARouter. Each keystroke filters the full list into the adapter.
 */
package com.evteren.addressbook.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evteren.addressbook.adapter.GroupDetailAdapter;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.library_base.base.BaseActivity;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.twomodule.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAllActivity extends BaseActivity implements View.OnClickListener {


	protected RelativeLayout rlBack;
	protected TextView tvTitle;
	protected EditText etSearch;
	protected RecyclerView recyclerview;
	private GroupDetailAdapter mAdapter;
	/**
	 * The complete list, add cell included. search builds a new list from it and never changes it.
	 */
	private List<GroupDetailBean.DataBean> dataAll;
	private String targetId;
	private ArrayList<String> selectList;
	private String uuid;

	@Override
	public int getLayoutId() {
		return R.layout.activity_group_all;
	}

	@Override
	public void initView() {
		rlBack = findViewById(R.id.rl_back);
		rlBack.setOnClickListener(this);
		tvTitle = findViewById(R.id.tv_title);
		etSearch = findViewById(R.id.et_search);
		recyclerview = findViewById(R.id.recyclerview);
		initAdapter();
		setListener();
	}

	private void setListener() {
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String search = s.toString();
				// Filters again on every change, including when the box is cleared.
				search(search);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				//select_friend
				if (mAdapter.getData().get(position).isAdd()) {
					// Friend selection opens only when selectList holds at least one entry.
					if (!CollectionUtils.isNullOrEmpty(selectList)) {
						Intent intent = new Intent(mContext, SelectFriendActivity.class);
						intent.putExtra("gid", targetId);
						intent.putStringArrayListExtra("selectList", selectList);
						startActivity(intent);
					}
				} else {
					//点击头像跳转到个人页面
					String uuid1 = mAdapter.getData().get(position).getUuid();
					ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", uuid1)
							.navigation();
				}

			}
		});
	}

	private void search(String search) {

		List<GroupDetailBean.DataBean> temp = new ArrayList<>();
		// A case-sensitive substring match on username. Entries with an empty username never
		// match, and an empty query matches all the others, since contains("") is true.
		for (int i = 0; i < dataAll.size(); i++) {
			if (!TextUtils.isEmpty(dataAll.get(i).getUsername())) {
				if (dataAll.get(i).getUsername().contains(search)) {
					temp.add(dataAll.get(i));
				}
			}
		}
		mAdapter.setNewData(temp);
	}

	private void initAdapter() {

		// Five cells per row, laid out top to bottom.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerview.setLayoutManager(layoutManager);
		mAdapter = new GroupDetailAdapter();
		recyclerview.setAdapter(mAdapter);

	}

	@Override
	protected void initData() {
		uuid = SPUtil.read("userInfo", "uuid", "");
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		String json = intent.getStringExtra("gsonData");
		targetId = intent.getStringExtra("targetId");
		GroupDetailBean body = new Gson().fromJson(json, GroupDetailBean.class);
		int count = body.getCount();
		// The title uses the count sent in the JSON, not the size of the list.
		tvTitle.setText("聊天信息（" + count + ")");
		dataAll = body.getData();
		GroupDetailBean.DataBean dataBean = new GroupDetailBean.DataBean(true);
		// Appended last so the add cell is the final grid cell. dataAll is the parsed bean's own
		// list, so the cell is added to it directly.
		dataAll.add(dataBean);
		mAdapter.setNewData(dataAll);

		selectList = new ArrayList<>();
		// Only the appended add cell reports isAdd; selectList receives every entry's uuid, the add cell's included.
		for (int i = 0; i < dataAll.size(); i++) {
			GroupDetailBean.DataBean member = dataAll.get(i);
			member.setAdd(member == dataBean);
			selectList.add(dataAll.get(i).getUuid());
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.rl_back) {
			// The back area simply closes the screen.
			finish();
		}
	}
}
