/*
 * Shows one group post in a list header, with its author, text, images, like count and comment
 * count, above a paged list of comments, and lets the user like, comment, reply and delete. User
 * actions go to the presenter as request bodies, and results come back through the
 * DynamicDetailContract.View callbacks, which update the views and local counters. Each successful
 * change also posts a GroupDynamicDetailsSendEvent through EventBusHelper carrying the new count
 * or status. The id and groupId fields, filled from the intent, key every request, and commentWay
 * and replyUuid decide what commit sends.
 */
package com.example.interest.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.interest.R;
import com.example.interest.adapter.CommentAdapter;
import com.example.interest.bean.CommentListBean;
import com.example.interest.bean.DynamicDetailBean;
import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.GroupDynamicDetailsSendEvent;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.bean.response.GroupDetailsListDataResponse;
import com.example.interest.contract.DynamicDetailContract;
import com.example.interest.presenter.DynamicDetailPersenter;
import com.example.interest.requestbody.CommitCommentBody;
import com.example.interest.requestbody.DelCommentBody;
import com.example.interest.requestbody.DelGroupBody;
import com.example.interest.requestbody.DynamicDetailBody;
import com.example.interest.requestbody.GetCommentListBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.gyf.immersionbar.ImmersionBar;
import com.evteren.library_base.base.AppManager;
import com.evteren.library_base.base.BaseMVPActivity;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.YesOrNo;
import com.evteren.library_base.util.EventBusHelper;
import com.evteren.library_base.util.KeyBordUtil;
import com.evteren.library_base.util.SPUtil;
import com.evteren.library_base.util.TimeUtil;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.library_base.widget.CircleImageView;
import com.evteren.library_base.widget.ninegridlayout.NineGridTestLayout;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.Arrays;
import java.util.List;

public class DynamicDetailActivity extends BaseMVPActivity<DynamicDetailPersenter> implements DynamicDetailContract.View, View.OnClickListener {

    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refresh;

    // filled from the intent extras "id" and "groupId"
    int id;
    int groupId;
    protected CircleImageView ivPhoto;
    protected TextView tvName;
    protected TextView tvAdd;
    protected TextView tvContent;
    protected NineGridTestLayout ninePic;
    protected TextView tvAddress;
    protected TextView tvTime;
    protected TextView tvDel;
    protected ImageView ivLike;
    protected TextView tvLike;
    protected LinearLayout llLike;
    protected TextView tvComment;
    protected LinearLayout llComment;
    protected LinearLayout llBottom;
    protected EditText etComment;
    protected TextView tvCommit;
    private View headView;
    private View notDataView;
    private String userId;
    private String username;
    /**
     * "Y" or "N" from the post detail; other values leave the add button's text and style
     * unchanged.
     */
    private String isFriend;
    private CommentAdapter mAdapter;
    private List<CommentListBean.RecordsBean> list;
    /**
     * "Y" or "N" from the server, updated locally after a like or unlike. The like button uses it
     * to choose between cancel and save, and it is null until getData runs, so a tap before then
     * sends nothing.
     */
    private String clickStatus;
    /**
     * Page count reported with the last comment page. getCommentList compares pageIndex with it to
     * end load-more.
     */
    private int totalPages;
    private int pageSize = 100;
    /**
     * 1-based page number. refresh resets it to 1, and the load-more listener increments it before
     * loadMore builds its request.
     */
    private int pageIndex = 1;
    /**
     * Tells getCommentList whether the arriving page replaces the list (true) or is appended
     * (false). It starts true so the first page from initData replaces the list; refresh sets it
     * true and loadMore sets it false.
     */
    private boolean isRefresh = true;
    /**
     * Both counts are kept locally so like, comment and delete results can adjust the numbers
     * shown and posted without a reload; getData overwrites them with the server's values.
     */
    private int commentTotal;
    private int likeTotal;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns on ImmersionBar's soft-keyboard handling for the bottom comment input.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    /**
     * Adapter position of the last long-pressed own comment; delComment removes this position once
     * the server confirms.
     */
    private int delPosition;
    /**
     * Current user's uuid, read in initData and compared with author uuids to decide who owns the
     * post and each comment.
     */
    private String uuid;
    /**
     * "common" sends a top-level comment and "reply" sends a reply to replyUuid. Tapping the
     * comment button resets both fields, and tapping someone else's comment sets them.
     */
    private String commentWay="common";
    private String replyUuid="";


    @Override
    protected DynamicDetailPersenter createPresenter() {
        return new DynamicDetailPersenter();
    }

    @Override
    public int getLayoutId() {
        // Injection happens here, so id and groupId are set from the intent; initData reads them
        // and depends on this having run first.
        ARouter.getInstance().inject(this);
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("动态详情");
        recyclerView = findViewById(R.id.rv_comment);
        refresh = findViewById(R.id.refresh);
        llBottom = findViewById(R.id.ll_bottom);
        etComment = findViewById(R.id.et_comment);
        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);
        // The header is inflated against the list's parent without attaching, then added to the
        // adapter in initAdapter. Its widgets are therefore found through headView, and
        // initAdapter must run after this inflation.
        headView = LayoutInflater.from(mContext).inflate(R.layout.header_dynamic_detail, (ViewGroup) recyclerView.getParent(), false);
        notDataView = this.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recyclerView.getParent(), false);
        ivPhoto = headView.findViewById(R.id.iv_photo);
        ivPhoto.setOnClickListener(this);
        tvName = headView.findViewById(R.id.tv_name);
        tvAdd = headView.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        tvContent = headView.findViewById(R.id.tv_content);
        ninePic = headView.findViewById(R.id.nine_pic);
        tvAddress = headView.findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(this);
        tvTime = headView.findViewById(R.id.tv_time);
        tvDel = headView.findViewById(R.id.tv_del);
        tvDel.setOnClickListener(this);
        ivLike = headView.findViewById(R.id.iv_like);
        tvLike = headView.findViewById(R.id.tv_like);
        llLike = headView.findViewById(R.id.ll_like);
        llLike.setOnClickListener(this);
        tvComment = headView.findViewById(R.id.tv_comment);
        llComment = headView.findViewById(R.id.ll_comment);
        llComment.setOnClickListener(this);
        initAdapter();
        // setListener uses mAdapter, so it must follow initAdapter.
        setListener();
    }

    @Override
    protected void initData() {
        super.initData();
        uuid = SPUtil.read("userInfo","uuid","");
        // An id of 0 means no extra was passed, so no detail is requested.
        if (id != 0) {
            DynamicDetailBody body = new DynamicDetailBody(id);
            presenter.getData(body);
        }
        // Without a groupId, neither the comment list (page 1, 100 per page) nor the group detail
        // is requested.
        if (groupId != 0) {
            GetCommentListBody body = new GetCommentListBody(groupId, id, pageSize);
            body.setPageIndex(pageIndex);
            presenter.getCommentList(body);
            presenter.getGroupDetail(new GroupDetailBody("" + groupId));
        }
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        mAdapter = new CommentAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    private void setListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Moves to the next page before requesting it, so getCommentList sees the page just loaded
        // when checking for the end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadMore();
            }
        }, recyclerView);
        // Touching the list hides an open input bar and discards the draft. Returning false lets
        // the list still scroll.
        recyclerView.setOnTouchListener((view, event) -> {
            if (llBottom.getVisibility() == View.VISIBLE) {
                llBottom.setVisibility(View.GONE);
                KeyBordUtil.hideSoftKeyboard(etComment);
                etComment.setText("");
            }
            return false;
        });
        // Only comments by other users can be replied to. A tap switches commit into reply mode
        // aimed at that comment's uuid.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            CommentListBean.RecordsBean bean = mAdapter.getData().get(i);
            if (!bean.getUuid().equals(uuid)){
                commentWay = "reply";
                replyUuid = bean.getUuid();
                llBottom.setVisibility(View.VISIBLE);
                KeyBordUtil.showSoftKeyboard(etComment);
            }
        });
        // Only the user's own comments offer deletion. The position is saved for delComment,
        // because the dialog callback only passes the comment id.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            delPosition = position;
            CommentListBean.RecordsBean bean = mAdapter.getData().get(position);
            int id = bean.getId();
            if (bean.getUuid().equals(uuid)) {
                showDelCommentDialog(id);
            }
            return false;
        });
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            CommentListBean.RecordsBean bean = mAdapter.getData().get(i);
            // The name opens the commenter's profile, and the reply label opens the profile of the
            // user being replied to.
            if (view.getId()==R.id.tv_name){
                ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", bean.getUuid()).navigation();
            }else if (view.getId()==R.id.tv_reply){
                ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", bean.getReplyUuid()).navigation();
            }

        });
    }


    private void showDelCommentDialog(int id) {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("确定要删除该评论吗？")
                .setCancelButton("取消")
                .setOkButton("确认", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The dialog only sends the request; the list changes in delComment after
                        // the presenter reports success.
                        DelCommentBody body = new DelCommentBody(id);
                        presenter.delComment(body);
                        return false;
                    }
                })
                .show();
    }


    @Override
    public void getData(DynamicDetailBean bean) {
        DynamicDetailBean.UserBean user = bean.getUser();
        userId = user.getUuid();
        username = user.getNickName();
        Glide.with(mContext).load(user.getHeadPic()).into(ivPhoto);
        tvName.setText(username);
        tvContent.setText(bean.getContent());
        String images = bean.getImages();
        if (!TextUtils.isEmpty(images)) {
            // Images come as one comma-separated string, for example "a.jpg,b.jpg" becomes two
            // URLs. An empty string leaves the grid untouched.
            List<String> list = Arrays.asList(images.split(","));
            ninePic.setUrlList(list);
        }
        tvAddress.setText(bean.getAddressDesc());
        tvTime.setText(TimeUtil.getTimeByDateHour(bean.getCreateDate(), TimeUtil.dateFormatYMDHMS, TimeUtil.dateFormatM_D));
        isFriend = bean.getIsFriend();
        // On the user's own post, the delete link shows and the add-friend button is hidden.
        // Otherwise the button reads "send message" for friends or "add friend" for others.
        if (uuid.equals(user.getUuid())){
            tvDel.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        }else {
            tvDel.setVisibility(View.GONE);
            if (isFriend.equals("Y")) {
                tvAdd.setText("发消息");
                tvAdd.setTextColor(Color.parseColor("#20f220"));
                tvAdd.setBackgroundResource(R.drawable.send_message_bg);
            } else if (isFriend.equals("N")) {
                tvAdd.setText("+加好友");
                tvAdd.setTextColor(Color.parseColor("#0083ff"));
                tvAdd.setBackgroundResource(R.drawable.check_bg);
            }
        }

        likeTotal = bean.getLikeTotal();
        commentTotal = bean.getCommentTotal();
        tvLike.setText(likeTotal + "");
        tvComment.setText(commentTotal + "");
        clickStatus = bean.getClickStatus();
        if (clickStatus.equals("Y")) {
            ivLike.setImageResource(R.mipmap.like_select);
        } else if (clickStatus.equals("N")) {
            ivLike.setImageResource(R.mipmap.like_normal);
        }

    }

    @Override
    public void getCommentList(CommentListBean bean) {
        // In refresh mode the page replaces the data, load-more is re-enabled after refresh
        // disabled it, and the spinner stops. In load-more mode, only non-empty pages are
        // appended.
        list = bean.getRecords();
        totalPages = bean.getPages();
        if (isRefresh) {
            mAdapter.setEnableLoadMore(true);
            refresh.setRefreshing(false);
            mAdapter.setNewData(list);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        // Reaching the last reported page ends load-more and leaves the end view visible;
        // otherwise this load just completes. For example, if the server reports 3 pages, loading
        // page 3 ends it.
        if (pageIndex == totalPages) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd(false);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void comment(Boolean bool) {
        if (bool) {
            ToastUitl.showShort("评论成功");
            if (llBottom.getVisibility() == View.VISIBLE) {
                llBottom.setVisibility(View.GONE);
                KeyBordUtil.hideSoftKeyboard(etComment);
                etComment.setText("");
            }
            GroupDynamicDetailsSendEvent eventBean = new GroupDynamicDetailsSendEvent();
            GroupDetailsListDataResponse.Records records = new GroupDetailsListDataResponse.Records();
            // The pre-increment sends the new count. The header text is not set here; refresh
            // calls getData, which reloads both counts and the comment list from the server.
            records.setCommentTotal(++commentTotal);
            eventBean.setComment(true);
            eventBean.setData(records);
            EventBusHelper.post(eventBean);
            refresh();
        }
    }

    @Override
    public void delComment(Boolean bool) {
        if (bool) {
            ToastUitl.showShort("评论已删除");
            // Removes the comment at the position saved on long-press and lowers the count locally
            // without reloading.
            mAdapter.remove(delPosition);
            mAdapter.notifyDataSetChanged();
            commentTotal--;
            tvComment.setText(commentTotal + "");
            GroupDynamicDetailsSendEvent eventBean = new GroupDynamicDetailsSendEvent();
            GroupDetailsListDataResponse.Records records = new GroupDetailsListDataResponse.Records();
            records.setCommentTotal(commentTotal);
            eventBean.setDeleteComment(true);
            eventBean.setData(records);
            EventBusHelper.post(eventBean);
        }
    }

    @Override
    public void saveLike(Boolean bool) {
        if (bool) {
            ToastUitl.showShort("点赞成功");
            // Updating clickStatus makes the next tap on the like button send a cancel. The event
            // carries the new status and total.
            clickStatus = "Y";
            likeTotal++;
            ivLike.setImageResource(R.mipmap.like_select);
            tvLike.setText(likeTotal + "");
            GroupDynamicDetailsSendEvent eventBean = new GroupDynamicDetailsSendEvent();
            GroupDetailsListDataResponse.Records records = new GroupDetailsListDataResponse.Records();
            records.setClickStatus(YesOrNo.Y);
            records.setLikeTotal(likeTotal);
            eventBean.setLike(true);
            eventBean.setData(records);
            EventBusHelper.post(eventBean);
        }
    }

    @Override
    public void cancelLike(Boolean bool) {
        if (bool) {
            ToastUitl.showShort("取消点赞成功");
            // Resetting clickStatus to "N" makes the next tap send a like.
            clickStatus = "N";
            likeTotal--;
            ivLike.setImageResource(R.mipmap.like_normal);
            tvLike.setText(likeTotal + "");
            GroupDynamicDetailsSendEvent eventBean = new GroupDynamicDetailsSendEvent();
            GroupDetailsListDataResponse.Records records = new GroupDetailsListDataResponse.Records();
            records.setClickStatus(YesOrNo.N);
            records.setLikeTotal(likeTotal);
            eventBean.setCancelLike(true);
            eventBean.setData(records);
            EventBusHelper.post(eventBean);
        }
    }

    @Override
    public void delGroup(Boolean bool) {
        if (bool) {
            ToastUitl.showShort("该条信息已删除");
            // The event carries no data and only flags the post as deleted before this screen
            // closes.
            GroupDynamicDetailsSendEvent eventBean = new GroupDynamicDetailsSendEvent();
            eventBean.setDeleteItem(true);
            EventBusHelper.post(eventBean);
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void addFriend(BaseResponse baseResponse) {
        ToastUitl.showShort("已提交申请,请等待");
    }

    @Override
    public void isMove() {
        // The dialog cannot be dismissed without OK, which closes this screen and the
        // GroupActivity screen.
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("你已被移除该圈组")
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        DynamicDetailActivity.this.finish();
                        AppManager.getAppManager().finishActivity(GroupActivity.class);
                        return false;
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    private void refresh() {
        isRefresh = true;
        pageIndex = 1;
        // Load-more stays disabled until the refreshed first page arrives in getCommentList. The
        // post detail is re-fetched too, so the header counts match the server.
        mAdapter.setEnableLoadMore(false);
        GetCommentListBody body = new GetCommentListBody(groupId, id, pageSize);
        body.setPageIndex(pageIndex);
        presenter.getCommentList(body);
        presenter.getData(new DynamicDetailBody(id));
    }

    private void loadMore() {
        // pageIndex was already advanced by the load-more listener.
        isRefresh = false;
        GetCommentListBody body = new GetCommentListBody(groupId, id, pageSize);
        body.setPageIndex(pageIndex);
        presenter.getCommentList(body);
    }


    @Override
    public void getGroupDetail(GroupDetailBean bean) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.iv_photo) {
            // The photo and add button both open the author's profile. userId is null until
            // getData has run.
            ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", userId).navigation();
        } else if (v.getId() == R.id.tv_add) {
            ARouter.getInstance().build("/mine/PersonCenter/").withString("adverseUuid", userId).navigation();
        } else if (v.getId() == R.id.tv_address) {
            // address clicks do nothing
        } else if (v.getId() == R.id.tv_del) {
            showDelMessageDialog();
        } else if (v.getId() == R.id.ll_like) {
            GroupDetailsListLikeOrCancelRequest request = new GroupDetailsListLikeOrCancelRequest();
            request.setGroupId(groupId);
            request.setGroupInfoId(String.valueOf(id));
            if ("Y".equals(clickStatus)) {
                //取消赞
                presenter.cancelLike(request);
            } else if ("N".equals(clickStatus)) {
                presenter.saveLike(request);
            }
        } else if (v.getId() == R.id.ll_comment) {
            // Resets to a top-level comment in case a reply target was left from an earlier tap.
            commentWay = "common";
            replyUuid = "";
            llBottom.setVisibility(View.VISIBLE);
            KeyBordUtil.showSoftKeyboard(etComment);

        } else if (v.getId() == R.id.tv_commit) {
            commit();
        }
    }

    private void showDelMessageDialog() {
        MessageDialog.build(this)
                .setTitle("提示")
                .setMessage("确定要删除该条信息吗？")
                .setCancelButton("取消")
                .setOkButton("确认", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        DelGroupBody body = new DelGroupBody(id, groupId);
                        presenter.delGroup(body);
                        return false;
                    }
                })
                .show();
    }

    private void commit() {
        String s = etComment.getText().toString();
        // Blank input only shows a toast. Successful posts clear the field in comment, not here.
        if (TextUtils.isEmpty(s)) {
            ToastUitl.showShort("评论输入内容不能为空");
            return;
        }
        CommitCommentBody body = new CommitCommentBody(groupId, id, uuid);
        body.setCommentWay(commentWay);
        // A reply carries replyUuid, captured when a comment was tapped.
        if (commentWay.equals("common")){
            // plain comments carry no reply target
        }else if (commentWay.equals("reply")){
            body.setReplyUuid(replyUuid);
        }
        body.setContent(s);
        presenter.comment(body);
    }

}
