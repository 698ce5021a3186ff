/*
 * Shows the current user's group messages in a vertical list, using the user's uuid from the
 * "userInfo" preferences. The list loads through the presenter when the screen starts and on every
 * pull-to-refresh, and the presenter delivers the result back through getLoopGroupMes. The list
 * field is handed to the adapter, and each non-empty result is copied into it. The right-hand
 * title button opens a confirmation dialog that cannot be dismissed from outside; confirming shows
 * a toast and closes the dialog.
 */
package com.evteren.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.adapter.LoopGroupMesAdapter;
import com.evteren.mine.bean.request.LoopGroupMesBody;
import com.evteren.mine.bean.response.LoopGroupMesBean;
import com.evteren.mine.contract.LoopGroupMesContract;
import com.evteren.mine.presenter.LoopGroupMesPresenter;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupMessageActivity extends BaseMVPActivity<LoopGroupMesPresenter> implements View.OnClickListener,
        LoopGroupMesContract.View,
        SwipeRefreshLayout.OnRefreshListener {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_right;
    private RelativeLayout rl_tv_right;
    private SwipeRefreshLayout swiprefreshlayout;
    private RecyclerView recycleview;
    /**
     * The adapter is built over this same list instance, so clearing and refilling it changes what
     * the adapter shows.
     */
    private List<LoopGroupMesBean.DataBean> loopGroupMesBeanList = new ArrayList<>();
    LoopGroupMesAdapter loopGroupMesAdapter;
    /**
     * Read once, when the activity object is created. Every request from this screen sends this
     * same value, even if the stored uuid changes later.
     */
    private String uuid = SPUtil.read("userInfo", "uuid", "");
    @Override
    protected LoopGroupMesPresenter createPresenter() {
        return new LoopGroupMesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loop_groupmsg;
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_tv_right = (RelativeLayout) findViewById(R.id.rl_tv_right);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);

        rl_back.setOnClickListener(this);
        rl_tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("圈组消息");
        tv_right.setText("清空");
        tv_right.setTextColor(getResources().getColor(R.color.text_0083ff));
        tv_right.setOnClickListener(this);
        // The pull gesture calls onRefresh on this activity, which sends the same request as the
        // initial load.
        swiprefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiprefreshlayout);
        swiprefreshlayout.setOnRefreshListener(this);
        recycleview = (RecyclerView)findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        // The adapter is given the field list instead of a copy, and getLoopGroupMes depends on
        // that shared instance.
        loopGroupMesAdapter = new LoopGroupMesAdapter(R.layout.item_loop_group_msg, loopGroupMesBeanList);
        recycleview.setAdapter(loopGroupMesAdapter);
        loopGroupMesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base class's initData, so the first request uses the presenter the base
        // class created from createPresenter.
        getData();
    }

    private void getData() {
        // A new request body wraps the uuid read when the activity was created, so each call sends
        // the same user id.
        presenter.getLoopGroupMes(new LoopGroupMesBody(uuid));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        } else if (view.getId() == R.id.tv_right) {
            // setCancelable(false) on the chained call means back presses and outside taps do not
            // close the dialog. Only its two buttons can close it.
            CustomDialog.build((AppCompatActivity) mContext, R.layout.clear_group_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    Button btn_cancle=(Button) v.findViewById(R.id.btn_cancle);
                    Button btn_ok=(Button) v.findViewById(R.id.btn_ok);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUitl.showLong("清空");
                            dialog.doDismiss();

                        }
                    });
                    btn_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });


                }
            }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getLoopGroupMes(LoopGroupMesBean bean) {
        // The spinner is stopped before the data check, so it stops even when the result is empty.
        swiprefreshlayout.setRefreshing(false);
        // An empty result leaves the previous rows in place, so a refresh that returns nothing
        // keeps the old list instead of clearing it.
        if (bean.getData().size() > 0) {
            loopGroupMesBeanList.clear();
            loopGroupMesBeanList.addAll(bean.getData());
            // The argument is the list the adapter already holds, so this call and the next one
            // only make it redraw the refilled rows.
            loopGroupMesAdapter.setNewData(loopGroupMesBeanList);
            loopGroupMesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
