/*
 * Declares the HTTP API this module calls, as a Retrofit service interface. Retrofit turns each
 * method into a POST request to the relative path in its annotation, resolved against the base URL
 * of the Retrofit instance that builds it. Most methods send one request bean as the body through
 * @Body. Two methods send no body, and two send a list of multipart parts to the same upload path.
 * Every result is an RxJava Observable of BaseResponse, typed by the expected payload or left raw
 * where no payload is read, and nothing is sent until the Observable is subscribed.
 */
package com.evteren.addressbook.apiservice;

import com.evteren.addressbook.bean.request.AddFriendBody;
import com.evteren.addressbook.bean.request.AddFriendGroupBody;
import com.evteren.addressbook.bean.request.AdvertRequest;
import com.evteren.addressbook.bean.request.AttentionCompanyBody;
import com.evteren.addressbook.bean.request.CaseListBody;
import com.evteren.addressbook.bean.request.CollectBody;
import com.evteren.addressbook.bean.request.CompanyCommentBody;
import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.request.CreateChatRoomBody;
import com.evteren.addressbook.bean.request.DelFriendBody;
import com.evteren.addressbook.bean.request.DynamicDetailRequest;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.FriendStateDisposeBody;
import com.evteren.addressbook.bean.request.GetCompanyBody;
import com.evteren.addressbook.bean.request.GetMessageListBody;
import com.evteren.addressbook.bean.request.GroupDetailsTopDataRequest;
import com.evteren.addressbook.bean.request.JoinGroupBody;
import com.evteren.addressbook.bean.request.MessageListRequest;
import com.evteren.addressbook.bean.request.MessageReadRequest;
import com.evteren.addressbook.bean.request.OutChatRoomBody;
import com.evteren.addressbook.bean.request.ReportBody;
import com.evteren.addressbook.bean.request.SearchBody;
import com.evteren.addressbook.bean.request.SearchFriendBody;
import com.evteren.addressbook.bean.request.SearchGroupBody;
import com.evteren.addressbook.bean.request.SearchInGroupBody;
import com.evteren.addressbook.bean.request.SearchUnJoinGroupBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.request.SelGroupByIdBody;
import com.evteren.addressbook.bean.request.UpdateGroupNameBody;
import com.evteren.addressbook.bean.request.UpdateNameInGroupBody;
import com.evteren.addressbook.bean.request.UpdateRemarkBody;
import com.evteren.addressbook.bean.request.UploadCaseBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.request.VersionBody;
import com.evteren.addressbook.bean.response.AddFriendGroupBean;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.addressbook.bean.response.CaseListBean;
import com.evteren.addressbook.bean.response.CheckStatusBean;
import com.evteren.addressbook.bean.response.CompanyBean;
import com.evteren.addressbook.bean.response.CompanyCommentBean;
import com.evteren.addressbook.bean.response.CompanyContactsBean;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.CreateGroupBean;
import com.evteren.addressbook.bean.response.DynamicDetailResponse;
import com.evteren.addressbook.bean.response.GetMessageListBean;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.bean.response.GroupDetailsTopDataResponse;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.addressbook.bean.response.MainNoticeResponse;
import com.evteren.addressbook.bean.response.MessageListResponse;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.addressbook.bean.response.SearchCompanyBean;
import com.evteren.addressbook.bean.response.SearchFriendBean;
import com.evteren.addressbook.bean.response.SearchFriendOtherBean;
import com.evteren.addressbook.bean.response.SearchJoinGroupBean;
import com.evteren.addressbook.bean.response.SearchUnJoinGroupBean;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.addressbook.bean.response.VersionBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.library_base.bean.response.RefreshTokenResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Has no implementation of its own: an instance comes from Retrofit's create method. That method
 * needs a converter for the request beans and response types, plus an RxJava 2 call adapter for
 * the Observable return type. Paths without a leading slash are appended to the base URL's path,
 * so the api/, web/, authentication/ and push/ prefixes all sit under it. uploadFileAndImage and
 * uploadFile differ only in name, so both perform the same multipart upload. Methods returning raw
 * BaseResponse give callers no typed payload, only what BaseResponse itself holds.
 */
public interface IMService {
    /**
     * 获取用户详情信息
     */
    @POST("api/user/info")
    Observable<BaseResponse<UserBean>> getUserData(@Body UserBody body);

    /**
     * 通过关键字搜索单位
     *
     */
    @POST("authentication/selAuth_NameSearch")
    Observable<BaseResponse<SearchCompanyBean>> searchCompany(@Body SearchBody body);

    /**
     * 搜素群名称
     */
    @POST("api/chatgroupname/search")
    Observable<BaseResponse<SearchBean>>  search(@Body SearchBody body);

    /**
     * 修改群
     */
    @POST("api/chatgroupname/update")
    Observable<BaseResponse> updateGroupName(@Body UpdateGroupNameBody body);

    /**
     * 查询所有群
     */
    @POST("api/chatgroupname/pager")
    Observable<BaseResponse<GroupListBean>> selGroupAll(@Body SelGroupAllBody body);

    /**
     * 根据群id查询所有群数据
     */
    @POST("api/chatgroupname/read")
    Observable<BaseResponse<GroupDetailBean>> selGroupById(@Body SelGroupByIdBody body);

    /**
     * 查询管理的详细资料
     */
    @POST("api/companyuser/pager")
    Observable<BaseResponse<CompanyContactsBean>> getCompanyContacts(@Body CompanyCommentBody body);

    /**
     * 根据群名查询群
     */
    @POST("api/chatgroupname/join/pager")
    Observable<BaseResponse<SearchJoinGroupBean>> searchJoinGroup(@Body SearchGroupBody body);

    /**
     * 查询群内好友，如果备注不为空就显示备注
     */
    @POST("api/chatfriend/join/pager")
    Observable<BaseResponse<ContactsListBean>> selFriAll(@Body SelFriAllBody body);

    /**
     * 根据群内好友名字模糊查询，如有备注显示备注
     */
    @POST("api/chatfriend/remark/pager")
    Observable<BaseResponse> searchInGroup(@Body SearchInGroupBody body);

    /**
     * 修改群内昵称
     */
    @POST("api/chatgroup/update")
    Observable<BaseResponse> updateNameInGroup(@Body UpdateNameInGroupBody body);

    /**
     * 创建聊天
     */
    @POST("api/chatgroup/join/add")
    Observable<BaseResponse<CreateGroupBean>> creatChatRoom(@Body CreateChatRoomBody body);

    /**
     * 查询好友
     */
    @POST("api/chatfriend/friend/pager")
    Observable<BaseResponse<SearchFriendBean>> searchFriend(@Body SearchFriendBody body);

    /**
     * 搜索未加入群
     */
    @POST("api/chatgroupname/unjoin/pager")
    Observable<BaseResponse<SearchUnJoinGroupBean>> searchUnJoinGroup(@Body SearchUnJoinGroupBody body);

    /**
     * 加入聊天组
     */
    @POST("api/chatgroup/add")
    Observable<BaseResponse> joinGroup(@Body JoinGroupBody body);

    /**
     * 退出聊天组
     */
    @POST("api/chatgroup/remove")
    Observable<BaseResponse> outChatRoom(@Body OutChatRoomBody body);

    /**
     * 上传案例
     */
    @POST("api/companycaseapply/add")
    Observable<BaseResponse<Boolean>> uploadCase(@Body UploadCaseBody body);

    /**
     * 查询案例审核状态
     */
    @POST("api/companycaseapply/status")
    Observable<BaseResponse<CheckStatusBean>> checkCaseStatus();

    /**
     * 收藏
     */
    @POST("api/userenshrine/add")
    Observable<BaseResponse<String>> collect(@Body CollectBody body);

    /**
     * 清空所有群聊天数据
     */
    @POST("api/push/clear")
    Observable<BaseResponse<Boolean>> clearAllGroupList(@Body CommonEmptyRequest base);

    /**
     * 查询非好友用户
     */
    @POST("api/chatfriend/notfriend/pager")
    Observable<BaseResponse<SearchFriendOtherBean>> searchOtherFriend(@Body SearchFriendBody body);

    /**
     * 单个上传图片和动态一起上传
     */
    @Multipart
    @POST("api/commonfile/upload")
    Observable<BaseResponse<List<UploadImageOrFileResponse>>> uploadFileAndImage(@Part List<MultipartBody.Part> part);

    /**
     * 上传文件
     */
    @Multipart
    @POST("api/commonfile/upload")
    Observable<BaseResponse<List<UploadImageOrFileResponse>>> uploadFile(@Part List<MultipartBody.Part> part);

    /**
     * 添加群好友
     */
    @POST("api/chatgroup/friend/add")
    Observable<BaseResponse<AddFriendGroupBean>> addFriendGroup(@Body AddFriendGroupBody body);

    /**
     * 查询群详细信息
     */
    @POST("api/group/read")
    Observable<BaseResponse<GroupDetailsTopDataResponse>> getGroupDetailsTopData(@Body GroupDetailsTopDataRequest body);

    //    删除好友
    @POST("api/chatfriend/remove")
    Observable<BaseResponse> delFriend(@Body DelFriendBody body);

    //    修改好友备注
    @POST("api/chatfriend/remark/update")
    Observable<BaseResponse> updateRemark(@Body UpdateRemarkBody body);

    //    添加好友
    @POST("api/chatfriend/add")
    Observable<BaseResponse> addFriend(@Body AddFriendBody body);

    /**
     * 获取所有的单位
     */
    @POST("api/company/pager")
    Observable<BaseResponse<CompanyListBean>> selCompanyAll(@Body CompanyListBody body);

    /**
     * 根据id获得机构详情
     */
    @POST("api/company/read")
    Observable<BaseResponse<CompanyBean>> getCompany(@Body GetCompanyBody body);

    /**
     * 获取评论
     */
    @POST("api/ordercomment/pager")
    Observable<BaseResponse<CompanyCommentBean>> getComment(@Body CompanyCommentBody body);

    /**
     * 根据id获取动态详细
     */
    @POST("api/groupinfo/read")
    Observable<BaseResponse<DynamicDetailResponse>> getDynamicDetail(@Body DynamicDetailRequest request);

    /**
     * 关注
     */
    @POST("api/companyfrok/add")
    Observable<BaseResponse<Boolean>> attentionCompany(@Body AttentionCompanyBody attentionCompanyBody);

    /**
     * 取消关注
     */
    @POST("api/companyfrok/delete")
    Observable<BaseResponse<Boolean>> delAttentionCompany(@Body AttentionCompanyBody attentionCompanyBody);

    /**
     * 查询案列
     */
    @POST("api/companycase/paper")
    Observable<BaseResponse<CaseListBean>> caseList(@Body CaseListBody body);

    /**
     * 举报
     */
    @POST("api/commonfeedback/add")
    Observable<BaseResponse<Boolean>> reportCompany(@Body ReportBody body);

    /**
     * 广告用
     */
    @POST("web/commonadvertising/list")
    Observable<BaseResponse<ArrayList<AdvertResponse>>> getAdvertData(@Body AdvertRequest body);

    /**
     * 版本更新
     */
    @POST("web/systemversion/read")
    Observable<BaseResponse<VersionBean>> versionUpdate(@Body VersionBody body);

    /**
     * 获取消息中心内容
     */
    @POST("api/push/pager")
    Observable<BaseResponse<MessageListResponse>> getMessageCenter(@Body MessageListRequest request);

    /**
     * 获取未读消息数量
     */
    @POST("api/push/count")
    Observable<BaseResponse<Integer>> getUnReadMessageNum(@Body MessageUnReadRequest request);

    //    提交已读
    @POST("api/push/update")
    Observable<BaseResponse<Boolean>> submitRead(@Body MessageReadRequest body);

    //    指令授权认证
    @POST("api/user/read")
    Observable<BaseResponse<UserAuthenticationResponseBean>> getUserAuthenticationInfo();

    //    刷新token
    @POST("api/user/refresh")
    Observable<BaseResponse<RefreshTokenResponse>> refreshToken(@Body CommonEmptyRequest request);

    /**
     * 查询最新通知
     */
    @POST("api/contentnotice/read")
    Observable<BaseResponse<MainNoticeResponse>> getMainNoticeData(@Body CommonEmptyRequest request);

    /**
     * 查询最新好友申请
     */
    @POST("api/chatfriend/request/pager")
    Observable<BaseResponse<NewFriendListBean>> friendStateAll(@Body FriendStateAllBody body);

    /**
     * 处理申请中好友状态
     */
    @POST("api/chatfriend/state/update")
    Observable<BaseResponse> friendStateDispose(@Body FriendStateDisposeBody body);

    /**
     * 查询聊天记录
     */
    @POST("push/getMessageList")
    Observable<BaseResponse<GetMessageListBean>> getMessageList(@Body GetMessageListBody body);

}
