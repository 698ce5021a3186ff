/*
 * Lets the user pick a publish category in two levels and then opens the matching publishing
 * screen. The presenter first returns the title list through getPublicFather, and the activity
 * then asks getPublicSon for the sub-items of the selected title. Those sub-items are cached in
 * one of four lists chosen by TITLEPOSION, and the grid shows that list. Tapping a title swaps the
 * grid's list and requests fresh sub-items, while tapping a grid item only records DETAILPOSION.
 * The Next button reads the chosen item's val and k and routes by title index, with index 2 first
 * checking stored verification states. The injected position must be set before initView and
 * getPublicFatherSuccess parse it.
 */
package com.evteren.homepage.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteren.homepage.adapter.GridclassAdapter;
import com.evteren.homepage.adapter.TitleAdapter;
import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.response.PublicChoseBean;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.homepage.contract.PublicChoseContract;
import com.evteren.homepage.presenter.PublicChosePresenter;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.bean.PublishType;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.onemodule.R;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View, whose success callbacks the presenter calls with results, and as
 * the single click listener for the back area and the Next button.
 */
public class PublicChoseActivity extends BaseMVPActivity<PublicChosePresenter> implements PublicChoseContract.View, View.OnClickListener {
    //顶部标题的recyclerview
    private RecyclerView re_title;
    //选择内容的recyclerview
    private RecyclerView recycleview_detail;
    private TextView tv_title;
    private RelativeLayout rl_back;
    private Button btn_next;

    /**
     * titleAdapter is built over titles; gridclassAdapter shows whichever of the four detail lists
     * belongs to the current title.
     */
    private TitleAdapter titleAdapter;
    private GridclassAdapter gridclassAdapter;
    //标题数据
    private List<PublicFatherBean> titles = new ArrayList<>();
    //详情数据
    private List<PublicFatherBean> detail = new ArrayList<>();
    /**
     * detail caches sub-items for title index 0, and detai2, detai3 and detai4 cache those for
     * indexes 1, 2 and 3. A title at index 4 or above has no list, so its data is never stored or
     * shown.
     */
    private List<PublicFatherBean> detai2 = new ArrayList<>();
    private List<PublicFatherBean> detai3 = new ArrayList<>();
    private List<PublicFatherBean> detai4 = new ArrayList<>();
    /**
     * TITLEPOSION picks which list receives sub-item data and which route Next takes. DETAILPOSION
     * is the grid index inside that list and is reset to 0 on every title change.
     */
    private int TITLEPOSION = 0;
    private int DETAILPOSION = 0;
    /**
     * Read once when the activity object is created, with "" when nothing is stored, and sent with
     * every request.
     */
    private String uuid = SPUtil.read("userInfo", "uuid", "");
    /**
     * del and key hold the val and k of the item last chosen on Next and keep those values between
     * clicks when no branch overwrites them.
     */
    String del = "";
    /**
     * Title index as a string, set by the generated injector. It is parsed with Integer.parseInt,
     * so a missing or non-numeric extra throws NumberFormatException.
     */
    @Autowired
    String position;
    String key;


    @Override
    protected PublicChosePresenter createPresenter() {
        return new PublicChosePresenter();
    }

    @Override
    public int getLayoutId() {
        // Fills position from the Intent before the layout id is returned.
        ARouter.getInstance().inject(this);
        return R.layout.activity_public_chose;
    }

    @Override
    public void initView() {
        re_title = findViewById(R.id.recycleview_title);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        re_title.setLayoutManager(manager);
        recycleview_detail = findViewById(R.id.recycleview_detail);
        GridLayoutManager manager1 = new GridLayoutManager(this, 2);
        recycleview_detail.setLayoutManager(manager1);
        tv_title = findViewById(R.id.tv_title);
        rl_back = findViewById(R.id.rl_back);
        tv_title.setText("发布信息");
        rl_back.setOnClickListener(this);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        titleAdapter = new TitleAdapter(R.layout.item_chose_class, titles);
        re_title.setAdapter(titleAdapter);

        // The highlight is set before any titles are loaded. For example, "2" marks the third row
        // once the titles arrive.
        TITLEPOSION = Integer.parseInt(position);
        titleAdapter.setThisPosition(Integer.parseInt(position));
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                titleAdapter.setThisPosition(position);
                titleAdapter.notifyDataSetChanged();
                TITLEPOSION = position;
                // A tapped index above 3 leaves the grid on its previous list but still triggers
                // the request below.
                if (position == 0) {
                    gridclassAdapter.setNewData(detail);
                } else if (position == 1) {
                    gridclassAdapter.setNewData(detai2);
                } else if (position == 2) {
                    gridclassAdapter.setNewData(detai3);
                } else if (position == 3) {
                    gridclassAdapter.setNewData(detai4);
                }
                // Moves the selection back to the first item because the old grid index means
                // nothing in the new list.
                gridclassAdapter.setThisPosition(0);
                DETAILPOSION = 0;
                gridclassAdapter.notifyDataSetChanged();
                // Sub-items are fetched again on every tap, even when cached. The response is
                // stored by whatever TITLEPOSION is current when it arrives, so a quick second tap
                // can route the first reply into the second title's list.
                presenter.getPublicSon(new PublicSonBody(uuid, titles.get(position).getK()));
            }
        });


        // Assigned after the title listener is registered. That listener only runs on a tap, so
        // the field is set by the time it is used.
        gridclassAdapter = new GridclassAdapter(R.layout.item_class_detail, detail);
        gridclassAdapter.sethascontent(true);
        recycleview_detail.setAdapter(gridclassAdapter);
        gridclassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records the choice, which is read when Next is pressed.
                gridclassAdapter.setThisPosition(position);
                DETAILPOSION = position;
                gridclassAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // Top-level request: PublishType.homeType goes as a string in the same body type used for
        // sub-items.
        presenter.getPublicFather(new PublicSonBody(uuid, String.valueOf(PublishType.homeType)));
    }

    @Override
    public void getPublicFatherSuccess(List<PublicFatherBean> datas) {
        titles.clear();
        titles.addAll(datas);

        // Requires more than position titles in the reply. With position "3" and only three
        // titles, titles.get throws IndexOutOfBoundsException.
        TITLEPOSION = Integer.parseInt(position);
        presenter.getPublicSon(new PublicSonBody(uuid, titles.get(TITLEPOSION).getK()));
        // Shows the titles after the sub-item request for the starting title has been sent.
        titleAdapter.setNewData(titles);
    }

    @Override
    public void getPublicSonSuccess(List<PublicFatherBean> datas) {
        // Clear-then-addAll replaces the cache in place, so the list object the grid may already
        // hold sees the new items.
        if (TITLEPOSION == 0) {
            detail.clear();
            detail.addAll(datas);
            gridclassAdapter.setNewData(detail);
        } else if (TITLEPOSION == 1) {
            detai2.clear();
            detai2.addAll(datas);
            gridclassAdapter.setNewData(detai2);
        } else if (TITLEPOSION == 2) {
            detai3.clear();
            detai3.addAll(datas);
            gridclassAdapter.setNewData(detai3);
        } else if (TITLEPOSION == 3) {
            detai4.clear();
            detai4.addAll(datas);
            gridclassAdapter.setNewData(detai4);
        }
        gridclassAdapter.notifyDataSetChanged();
    }


    @Override
    public void getDataSuccess(PublicChoseBean dataBean) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Back area closes the screen with no result.
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.btn_next) {

            // Each index checks that the selection lies inside its list. When it does not (the list
            // is not loaded yet), indexes 0, 1 and 3 do nothing, and index 2 keeps del and key.
            if (TITLEPOSION == 0) {
                if (DETAILPOSION >= detail.size()) {
                    return;
                }
                del = detail.get(DETAILPOSION).getVal();
                key=detail.get(DETAILPOSION).getK();
            } else if (TITLEPOSION == 1) {
                if (DETAILPOSION >= detai2.size()) {
                    return;
                }
                del = detai2.get(DETAILPOSION).getVal();
                key=detai2.get(DETAILPOSION).getK();
            } else if (TITLEPOSION == 2) {
                if (detai3 != null && DETAILPOSION < detai3.size()) {
                    del = detai3.get(DETAILPOSION).getVal();
                    key=detai3.get(DETAILPOSION).getK();
                }
            } else if (TITLEPOSION == 3) {
                if (DETAILPOSION >= detai4.size()) {
                    return;
                }
                del = detai4.get(DETAILPOSION).getVal();
                key=detai4.get(DETAILPOSION).getK();
            }

            // Index 3 and the final else share the same extras. The title extra is the title's
            // val, a dash and del, e.g. "A" and "B" give "A-B". key+"" turns a null key into
            // "null".
            if (TITLEPOSION == 3) {
                ARouter.getInstance().build("/first/publicteammachineryactivity/")
                        .withString("title", titles.get(TITLEPOSION).getVal() + "-" + del)
                        .withString("position", TITLEPOSION + "")
                        .withString("key",key+"")
                        .navigation();
            } else if (TITLEPOSION == 2) {
                // Both states default to "", which matches no branch, so Next then does nothing.
                String personstate = SPUtil.read("userInfo", "personstate", "");
                String companystate = SPUtil.read("userInfo", "companystate", "");
                // The company state is only consulted when the personal state is "1".
                if ("0".equals(personstate)) {
                    ToastUitl.showShort("您的个人认证未通过审核，请重新填写后再进行发布");
                } else if ("1".equals(personstate)) {
                    if ("0".equals(companystate)) {
                        ToastUitl.showShort("您的企业认证未通过审核，请重新填写后再进行发布");
                    } else if ("1".equals(companystate)) {
                        // Only keys "0" and "1" open a screen; any other key leaves Next without
                        // effect.
                        if ("0".equals(key)) {
                            ARouter.getInstance().build("/home/FaHuoPublishActivity/")
                                    .withString("title", titles.get(TITLEPOSION).getVal() + "-" + del)
                                    .withString("position", TITLEPOSION + "")
                                    .withString("key",key+"")
                                    .navigation();
                        } else if ("1".equals(key)) {
                            ARouter.getInstance().build("/home/JieHuoPublishActivity/")
                                    .withString("title", titles.get(TITLEPOSION).getVal() + "-" + del)
                                    .withString("position", TITLEPOSION + "")
                                    .withString("key",key+"")
                                    .navigation();
                        }
                    } else if ("2".equals(companystate)) {
                        ToastUitl.showShort("您的企业认证已被拒绝，请重新填写后再进行发布");
                    } else if ("3".equals(companystate)) {
                        ToastUitl.showShort("您的企业认证正在审核中，请重新填写后再进行发布");
                    } else if ("4".equals(companystate)) {
                        // The confirm button opens the company verification route; cancel adds no
                        // action of its own.
                        MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行企业认证，请前往认证。", "立即认证", "取消")
                                .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        return false;
                                    }
                                })
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        ARouter.getInstance().build("/mine/companyauth/").navigation();
                                        return false;
                                    }
                                }).show();
                    }
                } else if ("2".equals(personstate)) {
                    ToastUitl.showShort("您的个人认证已被拒接，请重新填写后再进行发布");
                } else if ("3".equals(personstate)) {
                    ToastUitl.showShort("您的个人认证正在审核中，请重新填写后再进行发布");
                } else if ("4".equals(personstate)) {
                    // Same dialog pattern as the company case, but the confirm button leads to the
                    // personal verification route.
                    MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证", "取消")
                            .setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    return false;
                                }
                            })
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    ARouter.getInstance().build("/mine/personauth/").navigation();
                                    return false;
                                }
                            }).show();
                }
            } else {
                // Reached for indexes 0 and 1 and for any index above 3. In the last case del and
                // key still carry values from an earlier selection, or their initial ones.
                ARouter.getInstance().build("/first/publicdetailactivity/")
                        .withString("title", titles.get(TITLEPOSION).getVal() + "-" + del)
                        .withString("position", TITLEPOSION + "")
                        .withString("key",key+"")
                        .navigation();
            }
        }
    }

}
