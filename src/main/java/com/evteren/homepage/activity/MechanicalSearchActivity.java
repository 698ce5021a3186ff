/*
 * Search screen that lists the sub-categories of vehicles (position "0") or machinery ("1") in a
 * three-column grid and opens the results list for the one chosen. initData asks the presenter for
 * the categories, and getPublicSonSuccess fills the shared detai list that the adapter shows.
 * Tapping a category, or ll_cancle, sends the category's K value, the typed text and the address,
 * position and clJxTwoChangedCity extras to JixieCheLiangSearchListActivity.
 */
package com.evteren.homepage.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.GridclassAdapter;
import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.homepage.contract.MechanicalSearchContract;
import com.evteren.homepage.presenter.MechanicalSearchPresenter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.PublishType;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/first/mechanicalsearch/")
public class MechanicalSearchActivity extends BaseMVPActivity<MechanicalSearchPresenter> implements View.OnClickListener, MechanicalSearchContract.View {

    private RelativeLayout rl_back;
    private LinearLayout ll_cancle;
    private RecyclerView recycleview_item;
    GridclassAdapter gridclassAdapter;
    private EditText et_search;

    /**
     * Read once at construction from the userInfo store, defaulting to "", and sent with each
     * category request.
     */
    private String uuid = SPUtil.read("userInfo", "uuid", "");
    private List<PublicFatherBean> detai = new ArrayList<>();
    @Autowired
    String position;
    @Autowired
    String address;

    @Autowired
    boolean clJxTwoChangedCity ;
    /**
     * Index of the last tapped category. It starts at 0, so tapping ll_cancle before any category
     * tap uses the first category.
     */
    private int CurrentPosition;
    protected TextView tvType;
    @Override
    protected MechanicalSearchPresenter createPresenter() {
        return new MechanicalSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        // The autowired fields stay unset until this runs, and getdata depends on position.
        ARouter.getInstance().inject(this);
        return R.layout.activity_mechanical_search;
    }
    private boolean isHasContent =false;
    @Override
    protected void initData() {
        super.initData();
        getdata();
    }

    /**
     * tvType is assigned at the end of initView, so this needs initView to have run first. A
     * position other than "0" or "1" sends no request, and the grid stays empty.
     */
    private void getdata() {
        if ("0".equals(position)){
            tvType.setText("工程车辆");
            presenter.getPublicSon(new PublicSonBody(uuid, String.valueOf(PublishType.carType)));
        } else if ("1".equals(position) ){
            tvType.setText("机械设备");
            presenter.getPublicSon(new PublicSonBody(uuid, String.valueOf(PublishType.machineryType)));
        }
    }

    @Override
    public void initView() {
        rl_back = findViewById(R.id.rl_back);
        ll_cancle = findViewById(R.id.ll_cancle);
        et_search = findViewById(R.id.et_search);
        recycleview_item = findViewById(R.id.rv_item);
        // Three columns per row, so for example seven categories fill three rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recycleview_item.setLayoutManager(manager);
        //2 实例化适配器  3 绑定数据
        gridclassAdapter = new GridclassAdapter(R.layout.item_class_detail, detai);
        //4 绑定适配器
        recycleview_item.setAdapter(gridclassAdapter);
        gridclassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CurrentPosition = position;
                dataCurrent(CurrentPosition);
            }
        });
        initListener();
        tvType = findViewById(R.id.tv_type);
    }

    private void initListener() {
        rl_back.setOnClickListener(this);
        ll_cancle.setOnClickListener(this);
        et_search.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text over 15 characters only shows a toast; the text is kept and is still sent
                // with the search.
                if (s.length() > 15){
                    ToastUitl.showLong("搜索字段过长");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Opens the results for the tapped category's K value with the current text, sending "" when
     * the text is empty, and forwards clJxTwoChangedCity.
     */
    private void dataCurrent(int currentPosition) {
        ARouter.getInstance().build("/first/JixieCheLiangSearchListActivity/").withString("address", address).withString("type", detai.get(currentPosition).getK()).withString("searchContent", TextUtils.isEmpty(et_search.getText().toString()) ? "":et_search.getText().toString()).withString("position",position).withBoolean("clJxTwoChangedCity", clJxTwoChangedCity).navigation();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_cancle && !detai.isEmpty()) {
            ARouter.getInstance().build("/first/JixieCheLiangSearchListActivity/").withString("address", address).withString("type", detai.get(CurrentPosition).getK()).withString("searchContent", TextUtils.isEmpty(et_search.getText().toString()) ? "":et_search.getText().toString()).withString("position",position).withBoolean("clJxTwoChangedCity", clJxTwoChangedCity).navigation();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getPublicSonSuccess(List<PublicFatherBean> list) {
        // Refills the same list the adapter was built with, so the grid and dataCurrent both index
        // into the same data.
        detai.clear();
        detai.addAll(list);
        gridclassAdapter.setNewData(detai);
        gridclassAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataSuccess(HomePageBean h) {

    }
}
