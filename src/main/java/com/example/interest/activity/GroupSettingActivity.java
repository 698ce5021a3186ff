/*
 * Shows and edits the settings of one interest group, identified by the "groupId" intent extra, on
 * an MVP base where GroupSettingPersenter makes the network calls and reports back through the
 * GroupSettingContract.View callbacks implemented here. initData fires the detail and member
 * requests. getGroupDetail fills the labels and derives isAdmin and isOwner, which onClick then
 * reads to decide whether a tap edits a field, only displays it, or is refused with a toast. Edits
 * go out through sub-activities whose results return in onActivityResult, or through the image
 * picker, whose chosen file is uploaded before updateGroup is sent with the returned URL. Exiting,
 * dissolving and being removed close this screen and GroupActivity, and an EventBus refresh event
 * reloads the member grid.
 */
package com.example.interest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.GroupOwnerAdapter;
import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.GroupSettingContract;
import com.example.interest.presenter.GroupSettingPersenter;
import com.example.interest.requestbody.DeleteGroupBody;
import com.example.interest.requestbody.ExitGroupBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.NoticeBody;
import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.UserIdentity;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.event.GroupHomeRefreshEvent;
import com.evteren.library_base.permission.PermissionUtils;
import com.evteren.library_base.util.CollectionUtils;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.GlideUtils;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.util.selectPictureUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the click listener for the settings rows and the view side of the contract, so
 * each presenter callback runs here and updates fields that later clicks read.
 */
public class GroupSettingActivity extends BaseMVPActivity<GroupSettingPersenter> implements View.OnClickListener, GroupSettingContract.View {


    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected ImageView ivHead;
    protected TextView tvName;
    protected TextView tvId;
    /**
     * Current user's uuid, read from the "userInfo" preferences in initData; empty if nothing is
     * stored.
     */
    private String uuid;
    /**
     * Set by getGroupDetail when the user identity equals UserIdentity.owner. It stays false until
     * the detail arrives, so owner-only taps made earlier get the refusal toast.
     */
    private boolean isOwner = false;
    protected TextView tvMemberNum;
    protected RecyclerView recyclerview;
    protected LinearLayout llMember;
    protected ImageView ivCover;
    protected TextView tvAddress;
    protected TextView tvType;
    protected TextView tvIntroduce;
    protected TextView tvNotice;
    /**
     * Last known notice text. It starts empty, so a non-admin tap before any notice is loaded
     * shows the "no notice" toast instead of a dialog. It is updated by getGroupDetail and after a
     * successful publish.
     */
    private String groupNotice = "";
    protected TextView tvJoinWay;
    /**
     * Join-mode code from the detail response. setTvJoinWay renders it, and it is handed, together
     * with passwd, to JoinWayActivity.
     */
    private String joinWay;
    private String passwd;
    protected LinearLayout llRedpacket;
    protected LinearLayout llTransfer;
    protected LinearLayout llReport;
    protected TextView tvExit;
    protected TextView tvDissolve;
    private String groupId;
    /**
     * Raw flag from the detail response, compared with "Y" to gate head, cover, introduction and
     * notice editing. The empty default refuses those edits until the detail loads.
     */
    private String isAdmin = "";
    private GroupOwnerAdapter mAdapter;
    /**
     * Filtered members shown in the grid: owner entries first, then admins. onClick uses its size
     * to decide whether a transfer target exists.
     */
    private List<GroupUserBean> list;
    /**
     * Picture-source popup handle, closed when the picker returns a result.
     */
    private PopupWindow pop;
    /**
     * Either "head" or "cover", set just before the permission and picker flow starts.
     * uploadFileAndImage reads it to decide which image the uploaded URL replaces.
     */
    private String flag;
    private String imagePath;
    /**
     * Notice text awaiting the server's answer. It is kept so publishNotice can show it only after
     * success.
     */
    private String newNotice;
    protected LinearLayout llJoinway;
    /**
     * Group introduction from the detail response or from the last edit. Admins edit it; others
     * view it in a dialog.
     */
    private String introduce;
    /**
     * Size of the unfiltered member list from the last non-empty getGroupUser. It is 0 until then
     * and is passed to RedpacketActivity.
     */
    private int totalPerson;//群总人数

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected GroupSettingPersenter createPresenter() {
        return new GroupSettingPersenter();
    }

    @Override
    public void initView() {
        //先清理一下图片缓存目录
        PictureFileUtils.deleteAllCacheDirFile(this);
        // Registering here is what lets refresh receive GroupHomeRefreshEvent posts, including the
        // ones deleteGroup and exit send.
        EventBus.getDefault().register(this);

        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("圈组设置");
        ivHead = findViewById(R.id.iv_head);
        ivHead.setOnClickListener(this);
        tvName = findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        tvId = findViewById(R.id.tv_id);
        tvMemberNum = findViewById(R.id.tv_member_num);
        recyclerview = findViewById(R.id.recyclerview);
        llMember = findViewById(R.id.ll_member);
        llMember.setOnClickListener(this);
        ivCover = findViewById(R.id.iv_cover);
        ivCover.setOnClickListener(this);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        tvType = findViewById(R.id.tv_type);
        tvType.setOnClickListener(this);
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvIntroduce.setOnClickListener(this);
        tvNotice = findViewById(R.id.tv_notice);
        tvNotice.setOnClickListener(this);
        tvJoinWay = findViewById(R.id.tv_join_way);
        tvJoinWay.setOnClickListener(this);
        llRedpacket = findViewById(R.id.ll_redpacket);
        llRedpacket.setOnClickListener(this);
        llTransfer = findViewById(R.id.ll_transfer);
        llTransfer.setOnClickListener(this);
        llReport = findViewById(R.id.ll_report);
        llReport.setOnClickListener(this);
        tvExit = findViewById(R.id.tv_exit);
        tvExit.setOnClickListener(this);
        tvDissolve = findViewById(R.id.tv_dissolve);
        tvDissolve.setOnClickListener(this);
        llHead = findViewById(R.id.ll_head);
        llHead.setOnClickListener(this);
        llJoinway = findViewById(R.id.ll_joinway);
        initAdapter();
    }

    /**
     * Sets up a four-column grid over the filtered member list. Tapping a cell opens the
     * person-center route and passes that member's uuid as "adverseUuid".
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        mAdapter = new GroupOwnerAdapter();
        recyclerview.setAdapter(mAdapter);
        //设置条目的点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list set in
                // getGroupUser.
                GroupUserBean groupUserBean = mAdapter.getData().get(position);
                String uuid = groupUserBean.getUser().getUuid();
                ARouter.getInstance()
                        .build("/mine/PersonCenter/")
                        .withString("adverseUuid", uuid)
                        .navigation();
            }
        });
    }

    /**
     * Reads the group id from the intent and sends the detail and member requests independently.
     * Their callbacks may return in either order, since neither callback reads fields the other
     * sets.
     */
    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo", "uuid", "");
        // Null if the launcher omitted the extra. Later Integer.valueOf(groupId) calls need a
        // decimal integer string, otherwise they throw NumberFormatException.
        groupId = getIntent().getStringExtra("groupId");
        //获取群组详情
        presenter.getGroupDetail(new GroupDetailBody(groupId));
        //获取群组用户
        presenter.getGroupUser(new GroupUserBody(groupId));
    }

    /**
     * Read-only popup that lets members without edit rights view the introduction or notice.
     */
    private void showTextDialog(String title, String content) {
        MessageDialog.build(this)
                .setTitle(title)
                .setMessage(content)
                .setOkButton("确定")
                .show();
    }

    /**
     * Dispatches on view id. Admin rights unlock head, cover, introduction and notice edits, and
     * owner status unlocks join way and transfer. The remaining rows are not checked here;
     * getGroupDetail already hides exit, dissolve, transfer, the join-way row and report according
     * to role.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.ll_head || v.getId() == R.id.iv_head) {
            //修改圈组头像
            if (isAdmin.equals("Y")) {
                // flag is set before updateImage so the upload callback, which arrives much later,
                // knows which picture to replace.
                flag = "head";
                updateImage();
            } else {
                ToastUitl.showShort("需要成为圈主或者管理员才能拥有该权限");
            }
        } else if (v.getId() == R.id.ll_member) {
            //成员列表
            Intent intent = new Intent(this, ManageUserActivity.class);
            intent.putExtra("groupId", groupId);
            // Both role flags are forwarded as booleans so ManageUserActivity can apply its own
            // permissions.
            intent.putExtra("isOwner", isOwner);
            if (isAdmin.equals("Y")) {
                intent.putExtra("isAdmin", true);
            } else {
                intent.putExtra("isAdmin", false);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.iv_cover) {
            //封面
            if (isAdmin.equals("Y")) {
                flag = "cover";
                updateImage();
            } else {
                ToastUitl.showShort("需要成为圈主或者管理员才能拥有该权限");
            }
        } else if (v.getId() == R.id.tv_introduce) {
            //圈组介绍
            if (isAdmin.equals("Y")) {
                Intent intent = new Intent(mContext, InputTextActivity.class);
                intent.putExtra("from", "圈组介绍");
                intent.putExtra("content", introduce);
                // Request code 102 routes the edited text back to the introduction branch of
                // onActivityResult; the notice uses 101 and the join way uses 103.
                startActivityForResult(intent, 102);
            } else {
                if (!TextUtils.isEmpty(introduce)) {
                    showTextDialog("圈组介绍", introduce);
                } else {
                    ToastUitl.showShort("圈组介绍为空");
                }
            }
        } else if (v.getId() == R.id.tv_notice) {
            //圈组公告
            if (isAdmin.equals("Y")) {
                Intent intent = new Intent(this, InputTextActivity.class);
                intent.putExtra("from", "圈组公告");
                intent.putExtra("content", groupNotice);
                startActivityForResult(intent, 101);
            } else {
                if (!TextUtils.isEmpty(groupNotice)) {
                    showTextDialog("圈组公告", groupNotice);
                } else {
                    ToastUitl.showShort("暂无圈组公告");
                }
            }
        } else if (v.getId() == R.id.tv_join_way) {
            //加入方式
            if (isOwner) {
                Intent intent = new Intent(mContext, JoinWayActivity.class);
                intent.putExtra("from", "setting");
                intent.putExtra("groupId", groupId);
                intent.putExtra("joinWay", joinWay);
                intent.putExtra("passwd", passwd);
                startActivityForResult(intent, 103);
            } else {
                ToastUitl.showShort("需要成为圈主才能拥有该权限");
            }
        } else if (v.getId() == R.id.ll_redpacket) {
            //圈组红包
            Intent intent = new Intent(this, RedpacketActivity.class);
            intent.putExtra("groupId", groupId);
            // totalPerson counts all members, not just the owner and admins shown in the grid.
            intent.putExtra("totalPerson", totalPerson);
            startActivity(intent);
        } else if (v.getId() == R.id.ll_transfer) {
            //转让圈组
            if (isOwner) {
                // list holds the owner plus admins, so a size of 1 or less means no admin exists
                // to receive the group. Example: owner and two admins give size 3 and the transfer
                // screen opens; the owner alone gives size 1 and the toast shows.
                if (CollectionUtils.isNullOrEmpty(list) || list.size() <= 1) {
                    ToastUitl.showShort("只能转让给圈组内的管理员，请先设置圈组管理员");
                } else {
                    Intent intent = new Intent(this, TransferActivity.class);
                    intent.putExtra("groupId", groupId);
                    startActivity(intent);
                }
            } else {
                ToastUitl.showShort("需要成为圈主才能拥有该权限");
            }
        } else if (v.getId() == R.id.ll_report) {
            Intent intent = new Intent(this, ReportGroupActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_exit) {
            //退出群组
            showDelHint("确定要退出该圈组吗?", "exit");
        } else if (v.getId() == R.id.tv_dissolve) {
            //解散群组
            showDelHint("确定要解散该圈组吗?", "delete");
        }
    }

    /**
     * Confirms a destructive action: type "delete" dissolves the group, "exit" leaves it, and any
     * other string does nothing on confirm. The presenter's answer arrives later in deleteGroup or
     * exit.
     */
    private void showDelHint(String hint, String type) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage(hint)
                .setCancelButton("取消")
                .setOkButton("确认", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (type.equals("delete")) {
                            presenter.deleteGroup(new DeleteGroupBody(Integer.valueOf(groupId)));
                        } else if (type.equals("exit")) {
                            presenter.exit(new ExitGroupBody(Integer.valueOf(groupId)));
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * Acts only when resultCode is RESULT_OK, except for code 10000. That code is the return from
     * the system permission settings page opened in checkPermissions; it is handled on the non-OK
     * branch and re-runs the permission check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectPictureUtils.closePopupWindow(pop);
                // The code checks only that something was selected; the whole list is uploaded,
                // and uploadFileAndImage uses the first returned URL.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    if (selectList.size() > 0) {
                        presenter.uploadFileAndImage(selectList);
                    }
                }
            } else if (requestCode == 101) {
                //发布群公告
                newNotice = data.getStringExtra("text");
                // Empty or missing text skips publishing and leaves the current notice unchanged.
                if (!TextUtils.isEmpty(newNotice)) {
                    NoticeBody noticeBody = new NoticeBody(Integer.valueOf(groupId), newNotice);
                    presenter.publishNotice(noticeBody);
                }
            } else if (requestCode == 102) {
                //修改圈组简介
                String text = data.getStringExtra("text");
                // Unlike the notice, the introduction label changes before the server answers;
                // updateGroup only shows a toast on success.
                if (!TextUtils.isEmpty(text)) {
                    introduce = text;
                    tvIntroduce.setText(text);
                    UpdateGroupBody updateGroupBody = new UpdateGroupBody(Integer.valueOf(groupId));
                    updateGroupBody.setIntroduce(introduce);
                    presenter.updateGroup(updateGroupBody);
                }
            } else if (requestCode == 103) {
                //从加入方式页面返回
                presenter.getGroupDetail(new GroupDetailBody(groupId));
            }
        } else if (requestCode == 10000) {
            checkPermissions();
        }
    }

    /**
     * 修改头像背景
     */
    private void updateImage() {
        checkPermissions();
    }

    /**
     * Fills the detail labels, caches introduce, groupNotice, joinWay and passwd for later clicks,
     * and derives isAdmin and isOwner, which decide which action rows are visible.
     */
    @Override
    public void getGroupDetail(GroupDetailBean bean) {
        //头像
        String headImg = bean.getHeadImg();
        GlideUtils.getInstance().customLoadImageView(mContext, headImg, ivHead, true);
        tvName.setText("圈组名称:" + bean.getGroupName());
        tvId.setText("圈组ID:" + bean.getGroupNo());
        tvMemberNum.setText("圈组成员 共" + bean.getJoinNo() + "人");
        GlideUtils.getInstance().customLoadImageView(mContext, bean.getCover(), ivCover, false, 0.0F);
        // An empty or null area is shown as nationwide.
        tvAddress.setText(TextUtils.isEmpty(bean.getArea()) ? "全国" : bean.getArea());
        // The category label joins the first-level class name and the group class name with a
        // hyphen; for example, "Sports" and "Running" give "Sports-Running".
        String type = bean.getOneClass().getClassName() + "-" + bean.getGroupClass().getClassName();
        tvType.setText(type);
        introduce = bean.getIntroduce();
        tvIntroduce.setText(introduce);
        GroupDetailBean.GroupNoticeBean groupNoticeBean = bean.getGroupNotice();
        // With no notice, groupNotice keeps its previous value, which is empty at first, so
        // non-admins then get the "no notice" toast.
        if (groupNoticeBean == null) {
            tvNotice.setText("暂无公告");
        } else {
            groupNotice = groupNoticeBean.getContext();
            tvNotice.setText(groupNotice);
        }
        joinWay = bean.getJoinWay();
        passwd = bean.getPasswd();
        setTvJoinWay();

        // isAdmin comes straight from the response and is independent of owner status; owner
        // status is taken only from getUserIdentity.
        isAdmin = bean.getIsAdmin();
        // The owner sees the dissolve, transfer and join-way rows; everyone else sees exit and
        // report instead.
        if (UserIdentity.owner.equals(bean.getUserIdentity())) {
            isOwner = true;
            //圈主
            tvExit.setVisibility(View.GONE);
            tvDissolve.setVisibility(View.VISIBLE);
            llTransfer.setVisibility(View.VISIBLE);
            llJoinway.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            isOwner = false;
            //圈员
            tvExit.setVisibility(View.VISIBLE);
            tvDissolve.setVisibility(View.GONE);
            llTransfer.setVisibility(View.GONE);
            llJoinway.setVisibility(View.GONE);
            llReport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only the owner and admins for the grid, owner first. Example: an owner, admins A and
     * B, and two plain members give totalPerson 5 and a grid of owner, A, B. A null or empty
     * response returns early and keeps the previous grid, list and totalPerson.
     */
    @Override
    public void getGroupUser(List<GroupUserBean> list) {
        if (CollectionUtils.isNullOrEmpty(list)) {
            return;
        }
        //保存群用户总人数
        totalPerson = list.size();
        //只保留圈主和管理员，圈主在前
        this.list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserIdentity().equals("owner")) {
                this.list.add(list.get(i));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // The owner is skipped here because the first pass already added it, even when its
            // isAdmin is "Y".
            if (list.get(i).getIsAdmin().equals("Y") && !list.get(i).getUserIdentity().equals("owner")) {
                this.list.add(list.get(i));
            }
        }
        mAdapter.setNewData(this.list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void publishNotice(Boolean data) {
        //发布群组公告回调
        // The notice label is replaced only when the server returns true.
        if (data) {
            ToastUitl.showShort("公告发布成功");
            groupNotice = newNotice;
            tvNotice.setText(newNotice);
        }
    }

    @Override
    public void updateGroup(Boolean data) {
        if (data) {
            ToastUitl.showShort("修改成功");
        }
    }

    /**
     * Only the first uploaded URL is used. The image is shown locally at once, then sent to
     * updateGroup in the head or cover field chosen by flag. With any other flag value, the update
     * goes out without an image field.
     */
    @Override
    public void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> data) {
        //图片上传成功
        imagePath = data.getData().get(0).getUrl();
        UpdateGroupBody updateGroupBody = new UpdateGroupBody(Integer.valueOf(groupId));
        if (flag.equals("head")) {
            //更新头像
            Glide.with(mContext).load(imagePath).into(ivHead);
            updateGroupBody.setHeadImg(imagePath);
        } else if (flag.equals("cover")) {
            //更新封面
            Glide.with(mContext).load(imagePath).into(ivCover);
            updateGroupBody.setCover(imagePath);
        }
        //更新图片
        presenter.updateGroup(updateGroupBody);
    }

    /**
     * On success, closes this screen and GroupActivity through AppManager, then posts
     * "refresh_group_user" so registered subscribers reload members. A false result does nothing.
     */
    @Override
    public void deleteGroup(Boolean data) {
        //删除圈组成功
        if (data) {
            ToastUitl.showShort("圈组已解散");
            AppManager.getAppManager().finishActivity(GroupSettingActivity.class);
            AppManager.getAppManager().finishActivity(GroupActivity.class);
            GroupHomeRefreshEvent event = new GroupHomeRefreshEvent();
            event.setMessage("refresh_group_user");
            EventBusHelper.post(event);
        }
    }

    /**
     * Same closing and refresh sequence as deleteGroup, run after leaving the group instead of
     * dissolving it.
     */
    @Override
    public void exit(Boolean data) {
        //退出圈组成功
        if (data) {
            ToastUitl.showShort("已退出该圈组");
            AppManager.getAppManager().finishActivity(GroupSettingActivity.class);
            AppManager.getAppManager().finishActivity(GroupActivity.class);
            GroupHomeRefreshEvent event = new GroupHomeRefreshEvent();
            event.setMessage("refresh_group_user");
            EventBusHelper.post(event);
        }
    }

    @Override
    public void isMove() {
        //已被移除出圈组时提示并关闭页面
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("你已被移除该圈组")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        finish();
                        AppManager.getAppManager().finishActivity(GroupActivity.class);
                        return false;
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 设置加入方式
     */
    private void setTvJoinWay() {
        switch (joinWay) {
            case "anybody":
                tvJoinWay.setText("允许任何人加入");
                break;
            case "check":
                tvJoinWay.setText("需要审核加入");
                break;
            case "paswd":
                tvJoinWay.setText("口令加入");
                break;
        }
    }

    /**
     * Requests the storage and camera permission groups, then opens the picture-source popup on
     * success. A denial that can still be asked again re-runs this method. A permanent denial
     * offers the system settings page, whose return arrives as request code 10000 in
     * onActivityResult.
     */
    private void checkPermissions() {
        PermissionUtils.applicationPermissions(this, new PermissionUtils.PermissionListener() {
            @Override
            public void onSuccess(Context context) {
                selectPictureUtils.showPop(GroupSettingActivity.this, 1);
            }

            @Override
            public void onFailed(Context context, List<String> deniedPermissions) {
                // 是否有不再允许的权限。
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    // 弹窗列出拒绝的权限
                    // 这里的permissions不能直接用，要用Permission.transformText(context, deniedPermissions)转换成文字。
                    List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                    String message = TextUtils.join(" ", permissionNames);
                    MessageDialog.build(GroupSettingActivity.this)
                            .setTitle("提示")
                            .setMessage("授予下列权限以继续该操作\r\n" + message)
                            .setOkButton((baseDialog, v) -> {
                                AndPermission.with(GroupSettingActivity.this)
                                        .runtime()
                                        .setting()
                                        .start(10000);
                                return false;
                            })
                            .show();
                } else {
                    // Asks again at once; each further ordinary denial repeats the request.
                    checkPermissions();
                }
            }

            @Override
            public void onCustomDialogGoToSetting(Context context, List<String> deniedPermissions, RequestExecutor executor) {//自定义弹窗
                // 弹窗列出拒绝的权限
                // 这里的permissions不能直接用，要用Permission.transformText(context, deniedPermissions)转换成文字。
                List<String> permissionNames = Permission.transformText(context, deniedPermissions);
                String message = TextUtils.join(" ", permissionNames);
                MessageDialog.build(GroupSettingActivity.this)
                        .setTitle("提示")
                        .setMessage("授予下列权限以继续该操作\r\n" + message)
                        .setOkButton((baseDialog, v) -> {
                            executor.execute();
                            return false;
                        })
                        .show();
            }
        }, Permission.Group.STORAGE, Permission.Group.CAMERA);
    }

    /**
     * No loading indicator is shown for this screen's requests.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Delivered on the main thread. Only the "refresh_group_user" message reloads the member grid;
     * other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(GroupHomeRefreshEvent event) {
        if (event.getMessage().equals("refresh_group_user")) {
            //刷新群用户
            presenter.getGroupUser(new GroupUserBody(groupId));
        }
    }

    /**
     * Head row container, bound in initView. Tapping it starts the head-image change, just as
     * tapping ivHead does.
     */
    protected LinearLayout llHead;
}
