/*
 * Declares the group feature's HTTP calls for groups, posts, comments, likes, members, wallet and
 * red packets as a Retrofit interface. Each method is a POST whose path is resolved against the
 * client's base URL, with its body and reply converted to and from the named beans. Every call
 * returns an RxJava Observable over the server's BaseResponse envelope, so the request runs only
 * when subscribed and the payload sits inside the envelope. Some paths are declared twice with
 * different reply types, and two methods share a name, so callers pick the variant by the request
 * type they pass.
 */
package com.example.interest.apiservice;

import com.example.interest.bean.CommentListBean;
import com.example.interest.bean.DynamicDetailBean;
import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.GroupTypeBean;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.bean.JoinGroupMoreBean;
import com.example.interest.bean.RedPacketBean;
import com.example.interest.bean.RedPacketConfigBean;
import com.example.interest.bean.RedPacketGetBean;
import com.example.interest.bean.RedPacketSendBean;
import com.example.interest.bean.SearchBean;
import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.request.GroupCategorySearchRequest;
import com.example.interest.bean.request.GroupDetailsListDataRequest;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.bean.request.GroupDetailsNoticeIsReadRequest;
import com.example.interest.bean.request.GroupDetailsTopDataRequest;
import com.example.interest.bean.request.GroupDetailsTopRedPackageDataRequest;
import com.example.interest.bean.request.GroupJoinApplyAgreeOrRefuseRequest;
import com.example.interest.bean.request.GroupNoJoinListDataRequest;
import com.example.interest.bean.request.GroupPublishCommitRequest;
import com.example.interest.bean.request.GroupSearchRequest;
import com.example.interest.bean.request.RobRedPackageDetailsRequest;
import com.example.interest.bean.request.RobRedpackageRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupDetailsListDataResponse;
import com.example.interest.bean.response.GroupDetailsTopDataResponse;
import com.example.interest.bean.response.GroupDetailsTopRedPackageDataResponse;
import com.example.interest.bean.response.GroupHotTenListDataResponse;
import com.example.interest.bean.response.GroupJoinApplyAgreeOrRefuseResponse;
import com.example.interest.bean.response.GroupPublishAlreadyJoinResponse;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.example.interest.bean.response.RobRedPackageDetailsResponse;
import com.example.interest.requestbody.AddFriendBody;
import com.example.interest.requestbody.CommitCommentBody;
import com.example.interest.requestbody.CreateGroupBody;
import com.example.interest.requestbody.DelCommentBody;
import com.example.interest.requestbody.DelGroupBody;
import com.example.interest.requestbody.DeleteGroupBody;
import com.example.interest.requestbody.DynamicDetailBody;
import com.example.interest.requestbody.ExitGroupBody;
import com.example.interest.requestbody.GetCommentListBody;
import com.example.interest.requestbody.GetLikeListBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.example.interest.requestbody.GroupTypeBody;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.JoinGroupMoreBody;
import com.example.interest.requestbody.ModifyGroupBody;
import com.example.interest.requestbody.NoticeBody;
import com.example.interest.requestbody.OutGroupBody;
import com.example.interest.requestbody.PageBody;
import com.example.interest.requestbody.RedPacketBody;
import com.example.interest.requestbody.RemoveUserBody;
import com.example.interest.requestbody.RepotGroupBody;
import com.example.interest.requestbody.SearchBody;
import com.example.interest.requestbody.SetAdminBody;
import com.example.interest.requestbody.TransferBody;
import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit implements this interface at runtime. Each method must keep an HTTP annotation, or
 * calling it fails.
 */
public interface InterestApiService {
    /**
     * Unprefixed paths like this one and those under userLikes and userCirclegroups sit beside the
     * api/ tree under the same base URL. A leading slash would make them resolve against the host
     * root instead.
     */
    @POST("circlegroups/getSearchCircleGroupList")
    Observable<BaseResponse<SearchBean>> getSearch(@Body SearchBody body);

    @POST("api/contentslideShow/list")
    Observable<BaseResponse<List<BannerResponse>>> getBanner(@Body BannerRequest body);

    /**
     * Despite the get prefix, this adds a notice record. The read check with the same request type
     * is getGroupDetailsNoticeIsRead.
     */
    @POST("api/groupnoticerecord/add")
    Observable<BaseResponse<Boolean>> getGroupDetailsNoticeRead(@Body GroupDetailsNoticeIsReadRequest body);

    @POST("api/groupinfocomment/pager")
    Observable<BaseResponse<CommentListBean>> getCommentList(@Body GetCommentListBody body);

    @POST("api/groupinfo/add")
    Observable<BaseResponse<Boolean>> publish(@Body GroupPublishCommitRequest body);

    @POST("api/commonfile/upload")
    @Multipart
    Observable<BaseResponse<List<UploadImageOrFileResponse>>> uploadFileAndImage(@Part() List<MultipartBody.Part> file);

    @POST("api/groupinfocomment/add")
    Observable<BaseResponse<Boolean>> commentCommit(@Body CommitCommentBody body);

    /**
     * Shares its path with getGroupCategoryData. Here the reply is decoded as GroupTypeBean, the
     * row type TwoTypeAdapter shows; there it is decoded as GroupCategoryListDataResponse.
     */
    @POST("api/groupclass/list")
    Observable<BaseResponse<List<GroupTypeBean>>> getType(@Body GroupTypeBody bean);

    /**
     * saveLike and cancelLike take the same request and differ only by the add or delete path.
     */
    @POST("api/groupuserlike/add")
    Observable<BaseResponse<Boolean>> saveLike(@Body GroupDetailsListLikeOrCancelRequest body);

    @POST("api/group/add")
    Observable<BaseResponse<Boolean>> createGroup(@Body CreateGroupBody bean);

    @POST("api/groupuserlike/delete")
    Observable<BaseResponse<Boolean>> cancelLike(@Body GroupDetailsListLikeOrCancelRequest bean);

    @POST("api/group/update")
    Observable<BaseResponse<Boolean>> updateGroup(@Body UpdateGroupBody updateGroupBody);

    /**
     * Reads one membership application. The agree and reject calls below take the same request
     * type.
     */
    @POST("api/groupuser/read")
    Observable<BaseResponse<GroupJoinApplyAgreeOrRefuseResponse>> getData(@Body GroupJoinApplyAgreeOrRefuseRequest bean);

    @POST("api/groupuser/add")
    Observable<BaseResponse<Boolean>> applyJoin(@Body ApplyJoinGroupRequest bean);

    @POST("api/groupuser/agree")
    Observable<BaseResponse<Boolean>> applyJoinGroupAgree(@Body GroupJoinApplyAgreeOrRefuseRequest bean);

    @POST("api/groupuser/reject")
    Observable<BaseResponse<Boolean>> applyJoinGroupRefuse(@Body GroupJoinApplyAgreeOrRefuseRequest bean);

    /**
     * delGroup targets groupinfo, the resource that publish, getGroupList and getDynamicDetail
     * also use. deleteGroup targets group, the resource of createGroup and updateGroup.
     */
    @POST("api/groupinfo/delete")
    Observable<BaseResponse<Boolean>> delGroup(@Body DelGroupBody body);

    @POST("api/group/delete")
    Observable<BaseResponse<Boolean>> deleteGroup(@Body DeleteGroupBody body);

    /**
     * This method and the other raw BaseResponse methods below declare no payload type, so only
     * the envelope can be relied on in their replies.
     */
    @POST("api/groupinfocomment/delete")
    Observable<BaseResponse> delComment(@Body DelCommentBody body);

    @POST("userLikes/getLikeList")
    Observable<BaseResponse> getLike(@Body GetLikeListBody body);

    /**
     * exitGroup and outGroup post to different endpoints with different bodies, so they are not
     * interchangeable.
     */
    @POST("api/groupuser/exit")
    Observable<BaseResponse<Boolean>> exitGroup(@Body ExitGroupBody body);

    /**
     * modifyGroup and updateGroup likewise reach different services, and only updateGroup's reply
     * has a typed Boolean payload.
     */
    @POST("circlegroups/saveCircleGroup")
    Observable<BaseResponse> modifyGroup(@Body ModifyGroupBody body);

    @POST("userCirclegroups/quitUserCirclegroup")
    Observable<BaseResponse> outGroup(@Body OutGroupBody body);

    /**
     * Shares api/group/pager and its reply type with getGroupSearchList; only the request bean
     * differs.
     */
    @POST("api/group/pager")
    Observable<BaseResponse<GroupSearchListResponse>> getGroupCategorySearchList(@Body GroupCategorySearchRequest bean);

    @POST("api/groupclass/list")
    Observable<BaseResponse<List<GroupCategoryListDataResponse>>> getGroupCategoryData(@Body GroupCategoryRequest bean);

    @POST("api/groupinfo/pager")
    Observable<BaseResponse<GroupDetailsListDataResponse>> getGroupList(@Body GroupDetailsListDataRequest bean);

    /**
     * getGroupMessage declares the same api/group/read path and decodes the reply as
     * GroupDetailBean instead.
     */
    @POST("api/group/read")
    Observable<BaseResponse<GroupDetailsTopDataResponse>> getGroupDetailsTopData(@Body GroupDetailsTopDataRequest bean);

    @POST("api/redpack/group/pager")
    Observable<BaseResponse<GroupDetailsTopRedPackageDataResponse>> getGroupDetailsTopRedPackageData(@Body GroupDetailsTopRedPackageDataRequest bean);

    @POST("api/groupuser/remove")
    Observable<BaseResponse<Boolean>> removeUser(@Body RemoveUserBody body);

    @POST("api/groupuser/admin")
    Observable<BaseResponse<Boolean>> setAdmin(@Body SetAdminBody body);

    /**
     * Posts to group/out. The GroupUserBean elements returned by getGroupUser are the row type
     * TransferAdapter shows with a select mark.
     */
    @POST("api/group/out")
    Observable<BaseResponse<Boolean>> transfer(@Body TransferBody body);

    @POST("api/commonfeedback/add")
    Observable<BaseResponse<Boolean>> reportGroup(@Body RepotGroupBody body);

    @POST("api/groupuser/group/list")
    Observable<BaseResponse<List<GroupUserBean>>> getGroupUser(@Body GroupUserBody body);

    /**
     * Overloaded with the join/list method below. The compiler picks by the argument's static
     * type: GroupAlreadyJoinListRequest for the paged join/pager call, or CommonEmptyRequest for
     * the full list. A bare null argument does not compile because it is ambiguous.
     */
    @POST("api/group/join/pager")
    Observable<BaseResponse<GroupAlreadyJoinListDataResponse>> getGroupAlreadyJoinListData(@Body GroupAlreadyJoinListRequest bean);

    @POST("api/group/join/list")
    Observable<BaseResponse<List<GroupPublishAlreadyJoinResponse>>> getGroupAlreadyJoinListData(@Body CommonEmptyRequest bean);

    @POST("circlegroups/getOneselfCircleGroupNameList")
    Observable<BaseResponse<List<JoinGroupMoreBean>>> getJoinMoreGroup(@Body JoinGroupMoreBody body);

    /**
     * Reuses the joined-list request type but posts to week/pager and decodes a different reply
     * type.
     */
    @POST("api/group/week/pager")
    Observable<BaseResponse<GroupHotTenListDataResponse>> getHotGroupListData(@Body GroupAlreadyJoinListRequest bean);

    @POST("api/group/unjoin/pager")
    Observable<BaseResponse<GroupAlreadyJoinListDataResponse>> getNoJoinGroupListData(@Body GroupNoJoinListDataRequest bean);

    @POST("api/group/read")
    Observable<BaseResponse<GroupDetailBean>> getGroupMessage(@Body GroupDetailBody body);

    @POST("api/group/pager")
    Observable<BaseResponse<GroupSearchListResponse>> getGroupSearchList(@Body GroupSearchRequest bean);

    @POST("api/groupinfo/read")
    Observable<BaseResponse<DynamicDetailBean>> getDynamicDetail(@Body DynamicDetailBody body);

    @POST("api/groupnoticerecord/read")
    Observable<BaseResponse<Boolean>> getGroupDetailsNoticeIsRead(@Body GroupDetailsNoticeIsReadRequest body);

    /**
     * Creating a red packet posts to api/order/add rather than the redpack tree, and the reply is
     * a RedPacketBean.
     */
    @POST("api/order/add")
    Observable<BaseResponse<RedPacketBean>> createRedpacket(@Body RedPacketBody body);

    /**
     * sendRecord and getRecord take the same PageBody and differ only in path and reply type.
     */
    @POST("api/redpack/pager")
    Observable<BaseResponse<RedPacketSendBean>> sendRecord(@Body PageBody body);

    @POST("api/redpackrecord/pager")
    Observable<BaseResponse<RedPacketGetBean>> getRecord(@Body PageBody body);

    /**
     * This method and getAccountState declare no parameters, so Retrofit sends the POST with an
     * empty body.
     */
    @POST("api/redpackconfig/read")
    Observable<BaseResponse<RedPacketConfigBean>> redpacketConfig();

    @POST("api/user/passwd/locked/state")
    Observable<BaseResponse<Boolean>> getAccountState();

    /**
     * Unlike the two calls above, this one passes a CommonEmptyRequest, which the converter writes
     * as the request body.
     */
    @POST("api/useraccount/read")
    Observable<BaseResponse<MyWalletInfoResponse>> getMyWalletInfo(@Body CommonEmptyRequest bean);

    @POST("api/groupnotice/add")
    Observable<BaseResponse<Boolean>> pulishNotice(@Body NoticeBody body);

    @POST("api/chatfriend/add")
    Observable<BaseResponse> addFriend(@Body AddFriendBody body);

    /**
     * Reports only a Boolean outcome. The packet's details come from robRedPackageNextDetails on
     * redpack/read.
     */
    @POST("api/redpack/get")
    Observable<BaseResponse<Boolean>> robRedPackage(@Body RobRedpackageRequest bean);

    @POST("api/redpack/read")
    Observable<BaseResponse<RobRedPackageDetailsResponse>> robRedPackageNextDetails(@Body RobRedPackageDetailsRequest bean);
}
