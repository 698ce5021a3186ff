/*
 * Search screen that queries matching items as the user types and, while the box is empty, shows
 * either a titled guide list or clickable history labels. onCreate binds the views, then initViews
 * reads the intent extras obj, release and switchOver, wires the service callbacks and requests
 * the guide data. Each edit runs afterTextChanged, which toggles layouts and sends a search for
 * non-empty text. Responses reach onSuccess(BaseBean, String), which uses the request code to send
 * them to the result list or the guide area. A service error posts a message that empties the
 * results. In release mode the button returns the typed text to the caller.
 */
package com.evteren.activity.search;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.inject.Inject;
import com.evteren.activity.car.CarFilterActivity;
import com.evteren.activity.job.JobTypeFilterActivity;
import com.evteren.activity.material.MaterialFilterActivity;
import com.evteren.activity.mechanical.MechanicalTypeFilterActivity;
import com.evteren.adapter.GuideListAdapter;
import com.evteren.adapter.HistoryListAdapter;
import com.evteren.library_base.widget.FlowLayout;
import com.evteren.home.JzjBaseActivity;
import com.evteren.jieyoulian.R;
import com.evteren.jieyoulian.controller.service.HomeSearchService;
import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;
import com.evteren.jieyoulian.model.SearchBean;
import com.evteren.jieyoulian.model.UserBean;
import com.evteren.util.ToastUtils;
import com.evteren.util.JsonUtils;
import com.evteren.util.DensityUtils;
import com.evteren.util.UserUtils;

import handler.ResponseHandler;
import handler.ResultCallback;

import storage.DatabaseHelper;
import preference.PreferenceStore;

import callback.ErrorCallback2;
import callback.ResultCallback3;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivity extends JzjBaseActivity implements View.OnClickListener, ResultCallback, ResultCallback3, ErrorCallback2 {

    @Inject
    private PreferenceStore sharedPreferences;

    @Inject
    private UserUtils userUtils;

    @Inject
    private UserBean userBean;

    @BindView(R.id.homeSearch)
    EditText homeSearch;               //搜索框
    @BindView(R.id.historyListView)
    ListView historyListView;          //搜索列表
    @BindView(R.id.flowlayout)
    FlowLayout mFlowLayout;            //历史搜索标签
    @BindView(R.id.searchBtn)
    TextView searchBtn;                //搜索按钮
    @BindView(R.id.backBtn)
    ImageView backBtn;                 //返回按钮
    @BindView(R.id.guideListView)
    ListView guideListView;            //引导
    @BindView(R.id.guideLayout)
    LinearLayout guideLayout;          //历史标签和热门搜索标签
    @BindView(R.id.hotTitle)
    TextView hotTitle;
    @BindView(R.id.guideTitle)
    TextView guideTitle;

    private HistoryListAdapter historyAdapter;
    /**
     * One list instance is cleared and refilled in place, and handed to historyAdapter on every
     * update.
     */
    private ArrayList<SearchBean> searchResults = new ArrayList<>();

    /**
     * Request tags passed to the service and compared in onSuccess to tell a typed-search response
     * from a guide response.
     */
    private String searchRequestCode = "searchRequestCode"; //搜索
    private ResponseHandler presenter = new ResponseHandler(this);
    private LayoutInflater inflater;

    private String objType = "0";
    private String releaseFlag = "";
    private String keyword = "";
    private String switchOverFlag = "0";   //切换标识
    /**
     * Becomes "0" when the box empties and "1" on non-empty text in release mode; it stays "-1"
     * until the first edit.
     */
    private String searchState = "-1";

    private String guideSearchRequestCode = "guideSearchRequestCode";
    private GuideListAdapter guideAdapter;
    @Inject
    private HomeSearchService homeSearchService;
    List<SearchBean> guideList = new ArrayList<>();

    /**
     * Message code that messageHandler treats as an order to empty the result list.
     */
    private final static int CLEAR_WHAT = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_search_layout);
        // Binding must follow setContentView and precede initViews, which uses the bound views at
        // once.
        ButterKnife.bind(this);

        initViews();
        initInflater();
    }

    private void initInflater() {
        inflater = LayoutInflater.from(this);
    }

    private void initViews() {
        // getStringExtra yields null for an absent extra; a null objType matches no title below,
        // and a null release flag takes the non-release branch because every check is
        // "release".equals(...).
        objType = getIntent().getStringExtra("obj");
        releaseFlag = getIntent().getStringExtra("release");
        switchOverFlag = getIntent().getStringExtra("switchOver");
        historyAdapter = new HistoryListAdapter(this);
        historyListView.setAdapter(historyAdapter);
        historyAdapter.setSwitchOver(switchOverFlag);//切换 标识

        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);

        // The cast picks which of the activity's callback interfaces is handed to the service.
        homeSearchService.setCallback((ResultCallback3) this);
        homeSearchService.setErrorCallback(this);

        //处理圈的
        Drawable clearDrawable = getResources().getDrawable(R.drawable.clear_edit);
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // setCompoundDrawables draws with the drawables' own bounds, so they are set here to 16dp
        // for the search icon and 12dp for the clear icon.
        drawable.setBounds(0, 0, DensityUtils.dpToPx(16.0F, this),
                DensityUtils.dpToPx(16.0F, this));//这里设置图片的大小
        clearDrawable.setBounds(0, 0, DensityUtils.dpToPx(12.0F, this),
                DensityUtils.dpToPx(12.0F, this));//这里设置图片的大小
        // Search icon on the left, clear icon on the right; the touch listener reads this
        // right-hand one as index 2 of getCompoundDrawables.
        homeSearch.setCompoundDrawables(drawable, null, clearDrawable, null);

        //引导初始化
        guideAdapter = new GuideListAdapter(this);
        guideListView.setAdapter(guideAdapter);
        // Release mode shows the guide list with a title chosen for objType "4", "2", "3" or "1"
        // and hides the hot labels; any other mode does the reverse.
        if ("release".equals(releaseFlag)) {
            if ("4".equals(objType)) {
                guideTitle.setText("热门材料");
            } else if ("2".equals(objType)) {
                guideTitle.setText("热门车辆");
            } else if ("3".equals(objType)) {
                guideTitle.setText("热门机械");
            } else if ("1".equals(objType)) {
                guideTitle.setText("热门职位");
            }
            guideTitle.setVisibility(View.VISIBLE);
            hotTitle.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.GONE);
            guideListView.setVisibility(View.VISIBLE);
        } else {
            guideTitle.setVisibility(View.GONE);
            hotTitle.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.VISIBLE);
            guideListView.setVisibility(View.GONE);
        }
        //初始化
        homeSearchService.loadGuide("default", objType, switchOverFlag, guideSearchRequestCode);
        guideLayout.setVisibility(View.VISIBLE);

        homeSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = homeSearch.getText().toString();

                // Warns on every edit once the text is 10 or more characters long, for example on
                // the tenth character and each one after it; the text is not cut.
                if (!TextUtils.isEmpty(s1) && s1.length() >= 10) {
                    ToastUtils.show(HomeSearchActivity.this, "最多输入10个汉字");
                }

                // Empty text hides the results and sets the button to the cancel label; non-empty
                // text sets the confirm label only in release mode.
                if (TextUtils.isEmpty(s1)) {
                    historyListView.setVisibility(View.GONE);
                    // 切换标识
                    searchBtn.setText("取消");
                    searchState = "0";
                } else {
                    historyListView.setVisibility(View.VISIBLE);
                    if ("release".equals(releaseFlag)) {
                        searchBtn.setText("确定");
                        searchState = "1";
                        searchBtn.setOnClickListener(HomeSearchActivity.this);
                    }
                }
                //搜索
                if (!TextUtils.isEmpty(homeSearch.getText().toString())) {
                    homeSearchService.search(homeSearch.getText().toString(), objType, switchOverFlag, searchRequestCode);
                    guideLayout.setVisibility(View.GONE);
                } else {
                    guideLayout.setVisibility(View.VISIBLE);
                    if ("release".equals(releaseFlag)) {
                        hotTitle.setVisibility(View.GONE);
                        mFlowLayout.setVisibility(View.GONE);
                        guideListView.setVisibility(View.VISIBLE);
                        guideTitle.setVisibility(View.VISIBLE);
                    } else {
                        hotTitle.setVisibility(View.VISIBLE);
                        mFlowLayout.setVisibility(View.VISIBLE);
                        guideListView.setVisibility(View.GONE);
                        guideTitle.setVisibility(View.GONE);
                    }


                }
            }
        });
        homeSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, the clear icon set in initViews.
                Drawable drawable1 = homeSearch.getCompoundDrawables()[2];
                if (drawable1 == null) {
                    return false;
                }

                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A release counts as a tap on the clear icon when x falls in a strip as wide as
                // the icon inside the right padding: width 600, right padding 20 and intrinsic
                // width 36 give x > 544.
                if ((event.getX() > homeSearch.getWidth() - homeSearch
                        .getPaddingRight() - drawable1.getIntrinsicWidth())) {
                    //清空数据的事件
                    homeSearch.setText("");
                    //搜索框的字变了，也需要对应的搜索数据！
                }
                // Always returns false, so the EditText still handles the touch; clearing the text
                // fires afterTextChanged, which brings the guide views back.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn://退出搜索
                finish();
                break;
            case R.id.searchBtn:
                // In release mode the typed text goes back to the caller as OfferName with
                // RESULT_OK; otherwise the screen closes without setting a result.
                if ("release".equals(releaseFlag)) {
                    Intent i = new Intent();
                    i.putExtra("OfferName", homeSearch.getText().toString());
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    finish();
                }
                break;

        }
    }


    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;//历史标签

    private void insertRecord(String name) {
        database = databaseHelper.getWritableDatabase();
        database.execSQL("insert into records(name) values(?)", new Object[]{name});
        database.close();

    }

    //动态添加历史搜索的标签
    private void addLabelViews(List<SearchBean> searchHistoryBeans) {

        for (int i = 0; i < searchHistoryBeans.size(); i++) {
            // Inflated with attachToRoot false so the flow layout's parameters apply, then added
            // by hand at the end of the loop.
            final TextView textView = (TextView) inflater.inflate(R.layout.search_label_tv, mFlowLayout, false);
            final SearchBean item = searchHistoryBeans.get(i);
            textView.setText(searchHistoryBeans.get(i).getTypeName());
            final String typeName = textView.getText().toString();
            // The label's click opens a filter screen chosen by the item's objId, passing the
            // label text under that screen's own extra key.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = null;
                    if ("4".equals(item.getObjId())) {
                        i = new Intent(HomeSearchActivity.this, MaterialFilterActivity.class);
                        //把选中的内容带过去
                        i.putExtra("typeName", typeName);
                    } else if ("2".equals(item.getObjId())) {
                        i = new Intent(HomeSearchActivity.this, CarFilterActivity.class);
                        //把选中的内容带过去
                        i.putExtra("carType", typeName);
                    } else if ("3".equals(item.getObjId())) {
                        i = new Intent(HomeSearchActivity.this, MechanicalTypeFilterActivity.class);
                        i.putExtra("mechanicalType", typeName);
                        //把选中的内容带过去
                    } else if ("1".equals(item.getObjId())) {
                        i = new Intent(HomeSearchActivity.this, JobTypeFilterActivity.class);
                        i.putExtra("itself_name", typeName);
                        //把选中的内容带过去
                        i.putExtra("type", item.getObjId());
                    }
                    startActivity(i);
                }
            });
            mFlowLayout.addView(textView);
        }
    }

    @Override
    public void onSuccess(ReturnBean returnBean, String requestCode) {
        // Both service callbacks forward the response to the ResponseHandler with the same
        // "single" argument.
        presenter.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onLoaded(ReturnBean returnBean, String requestCode) {
        presenter.handle(returnBean, requestCode, "single");
    }

    @Override
    public void onFailure(String url, String type, String errorCode, String requestCode) {

    }

    @Override
    public void errorCallBack(String url, String type, String errorCode, String requestCode) {


        // Clearing goes through messageHandler, so the list and adapter are changed on that
        // handler's thread rather than inside the error callback.
        Message msg = messageHandler.obtainMessage();
        msg.what = CLEAR_WHAT;
        msg.sendToTarget();
    }

    @Override
    public void onSuccess(BaseBean values, String requestCode) {
        // values must be a ReturnBean in both branches; the casts below throw ClassCastException
        // otherwise.
        if (searchRequestCode.equals(requestCode)) {
            List<SearchBean> list = JsonUtils.parseList(((ReturnBean) values).getResult(), SearchBean.class);
            searchResults.clear();
            searchResults.addAll(list);
            // The adapter receives the same list object each time, then the release flag, before
            // being told to redraw.
            historyAdapter.setData(searchResults);
            historyAdapter.setReleaseFlag(releaseFlag);
            historyAdapter.notifyDataSetChanged();
        } else if (guideSearchRequestCode.equals(requestCode)) {
            List<SearchBean> list = JsonUtils.parseList(((ReturnBean) values).getResult(), SearchBean.class);
            if ("release".equals(releaseFlag)) {
                guideList.clear();
                guideList.addAll(list);
                if (guideAdapter != null) {
                    guideAdapter.setData(guideList);
                    guideAdapter.notifyDataSetChanged();
                }
            } else {

                // Existing labels are removed first so that a repeated guide response does not add
                // them twice.
                mFlowLayout.removeAllViews();
                addLabelViews(list);
            }
        }
    }

    @Override
    public void onListResult(List<BaseBean> values, String requestCode) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs messages on the looper of the
     * thread that creates the activity.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case CLEAR_WHAT: // 清空
                        searchResults.clear();
                        historyAdapter.setData(searchResults);
                        historyAdapter.notifyDataSetChanged();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


}
