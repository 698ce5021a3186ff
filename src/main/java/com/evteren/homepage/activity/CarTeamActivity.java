/*
 * Shows a paged, pull-to-refresh list of entries fetched through the presenter, ten per page.
 * initData loads page 1, a swipe resets pageIndex to 1, and a load-more request increments it. All
 * three call getDate, and the result comes back in getDataSuccess, which replaces or appends the
 * list. A HomeRefreshEvent only sets isNeedRefresh, which makes each onResume reload page 1 until
 * a successful load clears it. The publish button checks the stored personstate before allowing
 * publishing.
 */
package com.evteren.homepage.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.CarTeamAdapter;
import com.evteren.homepage.bean.request.CarTeamBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.contract.CarTeamContarct;
import com.evteren.homepage.presenter.CarTeamPersenter;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.event.HomeRefreshEvent;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/first/CarTeamActivity/")
public class CarTeamActivity extends BaseMVPActivity<CarTeamPersenter> implements View.OnClickListener, CarTeamContarct.View {

    private RelativeLayout rl_back;
    private RelativeLayout rl_search;
    private RecyclerView recycleview;
    private CarTeamAdapter carTeamAdapter;
    private Button iv_public;
    private SwipeRefreshLayout swiperefreshlayout;
    private View notDataView;
    /**
     * Page number of the latest request, starting at 1. Refresh and load-more share it, and
     * getDataSuccess uses it to choose between replacing and appending.
     */
    private int pageIndex = 1;
    /**
     * Set by HomeRefreshEvent and cleared by the next successful load.
     */
    private boolean isNeedRefresh;
    @Override
    protected CarTeamPersenter createPresenter() {
        return new CarTeamPersenter();
    }

    @Override
    public int getLayoutId() {
        // Injecting here fills position and content from the intent extras. getDate and the
        // publish button read them later.
        ARouter.getInstance().inject(this);
        return R.layout.activity_car_team;
    }

  @Autowired
  String position;
  @Autowired
  String content;

  @Override
  public void initView() {
        EventBusHelper.register(this);

        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_search = findViewById(R.id.rl_search);
        rl_search.setOnClickListener(this);
        recycleview = findViewById(R.id.recycleview);
        iv_public = findViewById(R.id.iv_public);
        iv_public.setOnClickListener(this);
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        // The empty view is inflated against the list's parent without being attached, so it takes
        // its layout params from there. The adapter shows it only when page 1 returns no items.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(linearLayoutManager);
        carTeamAdapter = new CarTeamAdapter(R.layout.item_recycleview_catteam, new ArrayList<>());
        carTeamAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recycleview.setAdapter(carTeamAdapter);
        carTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id goes to the details route together with a fixed position
                // value of "3".
                CarTeanBean.DataBean item = (CarTeanBean.DataBean) adapter.getData().get(position);
                ARouter.getInstance().build("/common/goodsDetails/common_project_goods_details/").withString("id",item.getId()).withString("position","3").navigation();

            }
        });
        swiperefreshlayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            getDate();
        });
        carTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter advances before the request, so getDataSuccess sees the page just
                // asked for.
                pageIndex++;
                getDate();
            }
        }, recycleview);
    }

    @Override
    protected void initData() {
        super.initData();
        getDate();
    }

  @Subscribe
  public void onRefreshEvent(HomeRefreshEvent event){
        // Only marks the list as stale; the reload happens in onResume, once the screen is visible
        // again.
        isNeedRefresh = true;
  }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRefresh) {
            pageIndex = 1;
            getDate();
        }
    }
  private void getDate() {
    // A null or empty content sends an empty keyword. For example, with no extra on page 1 the
    // body carries "", 1, 10 and "0".
    if (TextUtils.isEmpty(content) || "".equals(content)) {
      int categoryTypeInt = 0;
      presenter.getData(new CarTeamBody("", pageIndex, 10, categoryTypeInt + ""));
    }else {
      int categoryTypeInt = 0;
      presenter.getData(new CarTeamBody(content, pageIndex, 10, categoryTypeInt + ""));
    }
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
    // Stops both the swipe spinner and any wait dialog, whichever is showing.
    swiperefreshlayout.setRefreshing(false);
    WaitDialog.dismiss();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.rl_back) {
        AppManager.getAppManager().finishActivity(this);
    } else if (id == R.id.rl_search) {
        ARouter.getInstance().build("/first/CarTeamSearchActivity/").navigation(this,100);
    } else if (id == R.id.iv_public) {
        // The stored personal verification state decides the outcome. Only "1" opens the publish
        // chooser, forwarding position, and "4" offers a dialog leading to verification. "0", "2"
        // and "3" show a toast, and any other value does nothing.
        String personstate = SPUtil.read("userInfo", "personstate", "");
        if ("0".equals(personstate)) {
          ToastUitl.showShort("您的个人认证未通过审核，请重新填写后再进行发布");
        } else if ("1".equals(personstate)) {
          ARouter.getInstance().build("/first/publicchoseactivity/").withString("position",position).navigation();
        } else if ("2".equals(personstate)) {
          ToastUitl.showShort("您的个人认证已被拒接，请重新填写后再进行发布");
        } else if ("3".equals(personstate)) {
          ToastUitl.showShort("您的个人认证正在审核中，请重新填写后再进行发布");
        } else if ("4".equals(personstate)) {
          MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证", "取消")
            .setOnCancelButtonClickListener((baseDialog, v1) -> false)
            .setOnOkButtonClickListener((baseDialog, v12) -> {
              ARouter.getInstance().build("/mine/personauth/").navigation();
              return false;
            })
            .show();
        }
    }
  }

  @Override
  public void getDataSuccess(CarTeanBean carTeanBean) {
        // Cleared on any successful load, so a pending reload from HomeRefreshEvent is satisfied
        // by whichever load arrives first.
        isNeedRefresh = false;
    List<CarTeanBean.DataBean> data = carTeanBean.getData();
    int lastPage = carTeanBean.getLastPage();
    if (pageIndex == 1) {
      // Load-more is re-enabled on every first page because an earlier loadMoreEnd may have ended
      // it.
      carTeamAdapter.setEnableLoadMore(true);
      swiperefreshlayout.setRefreshing(false);
      if (data.size() > 0) {
        carTeamAdapter.setNewData(data);
      } else {
        // An empty first page clears the old rows before the empty view is set, so stale results
        // don't stay visible.
        carTeamAdapter.replaceData(new ArrayList<>());
        carTeamAdapter.setEmptyView(notDataView);
      }
    } else {
      // An empty later page adds nothing, but the end check below still runs.
      if (data.size() > 0) {
        carTeamAdapter.addData(data);
      }
    }
    // Paging ends only when the requested page equals lastPage. With lastPage 3, for example, the
    // second load-more (pageIndex 3) ends paging, while pages 1 and 2 only finish the current
    // load.
    if (pageIndex == lastPage) {
        carTeamAdapter.loadMoreComplete();
        carTeamAdapter.loadMoreEnd(false);//true 表示被隐藏则不显示
    } else {
        carTeamAdapter.loadMoreComplete();
    }
  }
}
