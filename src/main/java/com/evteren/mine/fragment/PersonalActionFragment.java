/*
 * Shows one user's action records in a paged list and lets the viewer open or join the group
 * attached to a record. The ARouter inject call in getLayoutResId fills adverseUuid from the route
 * arguments, and every request pairs it with a page size of 10 and pageIndex. Refresh, load-more
 * and initData all call the presenter, which answers through getPersonalAction. The join flow
 * keeps itemBean, joinGroupRequest and type between dialogs so applyJoin can open the result page
 * with the matching type.
 */
package com.evteren.mine.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteren.fourmodule.R;
import com.evteren.library_base.base.BaseLazyLoadFragment;
import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.MNPasswordEditText;
import com.evteren.mine.adapter.PersonalActionAdapter;
import com.evteren.mine.bean.request.PersonalActionBody;
import com.evteren.mine.bean.response.PersonalActionBean;
import com.evteren.mine.contract.PersonalActionContract;
import com.evteren.mine.presenter.PersonalActionPresenter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalActionFragment extends BaseLazyLoadFragment<PersonalActionPresenter> implements PersonalActionContract.View {
    /**
     * Current 1-based page: set to 1 on refresh and raised by one on load-more. It is read again
     * when the response arrives to choose between replacing and appending.
     */
    private int pageIndex = 1;
    private RecyclerView recycleview;
    private SwipeRefreshLayout swiprefreshlayout;
    private PersonalActionAdapter personalActionAdapter;
    private View notDataView;
    //结果页类型：0 直接或口令加入，1 需审核
    private int type;
    private long groupId;
    /**
     * Built in the join confirmation's OK handler and kept so the password dialog can add the
     * password to the same request before sending it.
     */
    private ApplyJoinGroupRequest joinGroupRequest;
    /**
     * Record behind the last child click; showDialog's OK handler reads it later, so it must still
     * be the tapped row.
     */
    private PersonalActionBean.Records itemBean;
    /**
     * 用户ID
     */
    String adverseUuid;

    @Override
    protected PersonalActionPresenter createPresenter() {
        return new PersonalActionPresenter();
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
        // Inflated against the RecyclerView's parent for its layout params but not attached; the
        // adapter shows it as the empty view when page 1 has no records.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycleview.getParent(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycleview.setLayoutManager(linearLayoutManager);
        personalActionAdapter = new PersonalActionAdapter(R.layout.item_person_action);
        recycleview.setAdapter(personalActionAdapter);
        swiprefreshlayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            presenter.getPersonalAction(new PersonalActionBody(adverseUuid, 10, pageIndex));
        });

        personalActionAdapter.setOnLoadMoreListener(() -> {
            // Raised before the request so the response is handled as the page asked for; for
            // example, after pages 1 and 2 the next scroll requests page 3.
            pageIndex++;
            presenter.getPersonalAction(new PersonalActionBody(adverseUuid, 10, pageIndex));
        }, recycleview);

        personalActionAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            itemBean = (PersonalActionBean.Records) personalActionAdapter.getData().get(position);
            if (view1.getId() == R.id.tv_group_name) {
                // Person state from the "userInfo" preferences. "1" may open or join groups, "2"
                // and "3" only show a toast, and "4" offers the authentication page; the default
                // "" and any other value do nothing.
                String personState = SPUtil.read("userInfo", "personstate", "");
                if ("1".equals(personState)) {
                    if (YesOrNo.N.equals(itemBean.getIsGroupState())) {//N：未加入，提示加入
                        showDialog();
                    } else {
                        // A joined group opens only when its status is not "disable", and the
                        // group id is passed to the group page as a long.
                        if (itemBean.getGroup().getStatus().equals("disable")) {
                            ToastUitl.showShort("当前圈组已被禁用");
                            return;
                        }
                        ARouter.getInstance().build("/interest/groupactivity/")
                                .withLong("groupId", itemBean.getGroupId())
                                .navigation();
                    }

                } else if ("2".equals(personState)) {
                    ToastUitl.showShort("您的认证消息已被拒绝，请前往我的 认证重新提交");
                } else if ("4".equals(personState)) {
                    MessageDialog.show((AppCompatActivity) mContext, "提示", "您当前还未进行个人认证，请前往认证。", "立即认证", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    ARouter.getInstance().build("/mine/personauth/").navigation();
                                    return false;
                                }
                            })
                            .setOnCancelButtonClickListener((baseDialog, v) -> {
                                return false;
                            })
                            .show();
                } else if ("3".equals(personState)) {
                    ToastUitl.showShort("您的认证消息正在审核中，请通过后再前往");
                }
            }
        });
    }


    /**
     * Confirms joining itemBean's group; the OK handler does nothing when the record has no group.
     * Otherwise the join way picks the path: "paswd" sets type 0 and leaves sending to the
     * password dialog, "check" sets type 1 and applies at once, and any other value is sent as
     * "anybody" with type 0. type is set before applyJoin so the success callback navigates with
     * the matching value.
     */
    private void showDialog() {
        MessageDialog.build(activity)
                .setTitle("提示")
                .setMessage("是否确定加入该圈组")
                .setOkButton("加入", (baseDialog, v) -> {
                    if (itemBean.getGroup() != null) {
                        groupId = itemBean.getGroupId();
                        joinGroupRequest = new ApplyJoinGroupRequest();
                        joinGroupRequest.setGroupId(groupId);
                        if (JoinWay.paswd.equals(itemBean.getGroup().getJoinWay())) {
                            joinGroupRequest.setJoinWay("paswd");
                            type = 0;
                            showJoinGroupPwdDialog();
                        } else if (JoinWay.check.equals(itemBean.getGroup().getJoinWay())) {
                            joinGroupRequest.setJoinWay("check");
                            type = 1;
                            presenter.applyJoin(joinGroupRequest);
                        } else {
                            type = 0;
                            joinGroupRequest.setJoinWay("anybody");
                            presenter.applyJoin(joinGroupRequest);
                        }

                    }
                    return false;
                }).setCancelButton("取消").show();


    }

    /**
     * Asks for the group password in a dialog that setCancelable(false) keeps open until Cancel or
     * a valid entry. The entry must be exactly 4 characters: empty input and "123" both show the
     * same toast and leave the dialog open. "1234" is stored on joinGroupRequest and sent, and the
     * dialog is dismissed.
     */
    private void showJoinGroupPwdDialog() {

        CustomDialog.build(activity, R.layout.dialog_group_pass_way, (dialog, v) -> {
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            TextView tvSure = v.findViewById(R.id.tv_sure);
            MNPasswordEditText inputEdit = v.findViewById(R.id.et_input);
            tvSure.setOnClickListener(v1 -> {
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    ToastUitl.showShort("请输入口令");

                } else {
                    if (inputEdit.getText().toString().length() != 4) {
                        ToastUitl.showShort("请输入口令");
                        return;
                    }
                    joinGroupRequest.setPasswd(inputEdit.getText().toString());
                    presenter.applyJoin(joinGroupRequest);
                    dialog.doDismiss();
                }


            });
            tvCancel.setOnClickListener(v12 -> {
                dialog.doDismiss();
            });
        }).setAlign(CustomDialog.ALIGN.DEFAULT).setCancelable(false).show();
    }

    @Override
    protected void initData() {
        // The first load uses pageIndex, which is 1 on a fresh fragment, so the result replaces
        // the list.
        presenter.getPersonalAction(new PersonalActionBody(adverseUuid, 10, pageIndex));

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the wait dialog and the pull-to-refresh spinner.
        WaitDialog.dismiss();
        swiprefreshlayout.setRefreshing(false);
    }

    @Override
    public void applyJoin(Boolean bean) {
        // A null or false result leaves the screen as it is; true opens the join result page with
        // the type chosen in showDialog.
        if (bean != null && bean) {
            ARouter.getInstance().build("/interest/JOIN_GROUP_OR_CREATE_GROUP_RESULT/")
                    .withInt("type", type)
                    .navigation();
        }
    }

    @Override
    public void getPersonalAction(PersonalActionBean bean) {
        // A null record list leaves the adapter and load-more state untouched. Page 1 re-enables
        // load-more and either sets the new list or clears the data and shows notDataView; later
        // pages append only non-empty lists.
        List<PersonalActionBean.Records> list = bean.getRecords();
        if (list != null) {
            int pageCount = bean.getPages();
            if (pageIndex == 1) {
                personalActionAdapter.setEnableLoadMore(true);
                if (list.size() > 0) {
                    personalActionAdapter.setNewData(list);
                } else {
                    personalActionAdapter.replaceData(new ArrayList<>());
                    personalActionAdapter.setEmptyView(notDataView);
                }
            } else {
                if (list.size() > 0) {
                    personalActionAdapter.addData(list);
                }
            }
            // Paging stops once the page index reaches or passes the page count. For example, with
            // pages = 3, loading page 3 shows the end footer, and loadMoreEnd(false) keeps that footer visible.
            if (pageIndex >= pageCount) {
                personalActionAdapter.loadMoreComplete();
                personalActionAdapter.loadMoreEnd(false);
            } else {
                personalActionAdapter.loadMoreComplete();
            }
        }
    }

}
