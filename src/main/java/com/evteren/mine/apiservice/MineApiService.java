/*
 * Declares the HTTP API for the user-centre features: profile edits, personal, trade and company
 * verification, wallet and withdrawal accounts, the points mall, invitations, favourites, follows,
 * work orders, comments and feedback. Retrofit turns each abstract method into an HTTP POST. The
 * relative path in @POST is resolved against the base URL of the Retrofit instance that creates
 * this interface, and each @Body object is serialized by that instance's converter. Every result
 * comes back as an RxJava Observable of BaseResponse, so that Retrofit instance needs an RxJava
 * call adapter. Several paths serve more than one method, and those methods differ just in their
 * Java request or response types.
 */
package com.evteren.mine.apiservice;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.bean.request.CommonEmptyPageRequest;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderListPayRequest;
import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.bean.response.OssAppKeyResponse;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.mine.bean.request.AddAccountRequest;
import com.evteren.mine.bean.request.AddFriendBody;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.AttentionCompanyBody;
import com.evteren.mine.bean.request.AttentionDynamicBody;
import com.evteren.mine.bean.request.BindPhoneBody;
import com.evteren.mine.bean.request.BussinessComBody;
import com.evteren.mine.bean.request.CheckCodeRequest;
import com.evteren.mine.bean.request.CheckOldPSDRequest;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.bean.request.CompanyAuthentcationBody;
import com.evteren.mine.bean.request.CompanyNextBody;
import com.evteren.mine.bean.request.CreditHistoryListRequest;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.DeleteAccountRequest;
import com.evteren.mine.bean.request.DirBody;
import com.evteren.mine.bean.request.FriendStateDisposeBody;
import com.evteren.mine.bean.request.GetCodeRequest;
import com.evteren.mine.bean.request.GetMoneyRequest;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.request.IntegralGoodsDetailRequest;
import com.evteren.mine.bean.request.IntegralOrderCommitRequest;
import com.evteren.mine.bean.request.IntegralOrderRequest;
import com.evteren.mine.bean.request.IntegralShopListRequest;
import com.evteren.mine.bean.request.InvitationRecordDetailsRequest;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.request.JoinCompanyBody;
import com.evteren.mine.bean.request.LoginRequestBody;
import com.evteren.mine.bean.request.LoopGroupMesBody;
import com.evteren.mine.bean.request.MineBody;
import com.evteren.mine.bean.request.ModifyBody;
import com.evteren.mine.bean.request.ModifyImageBody;
import com.evteren.mine.bean.request.ModifyPhoneBody;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.request.MyCollectBody;
import com.evteren.mine.bean.request.MyCollectDeleteRequest;
import com.evteren.mine.bean.request.MyFollowBody;
import com.evteren.mine.bean.request.MyInvitationerBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.OrcCompanyRequest;
import com.evteren.mine.bean.request.OrcIdcardRequest;
import com.evteren.mine.bean.request.OrderCommentBody;
import com.evteren.mine.bean.request.OrderCommentDetailsCommitRequest;
import com.evteren.mine.bean.request.OrderCommentDetailsRequest;
import com.evteren.mine.bean.request.OrderDetailsRequest;
import com.evteren.mine.bean.request.OrderListBody;
import com.evteren.mine.bean.request.PageBody;
import com.evteren.mine.bean.request.PersonAuthRequest;
import com.evteren.mine.bean.request.PersonCenterBody;
import com.evteren.mine.bean.request.PersonalActionBody;
import com.evteren.mine.bean.request.PersonalCommentsBody;
import com.evteren.mine.bean.request.PersonalReleaseBody;
import com.evteren.mine.bean.request.QuestionFeedBackBody;
import com.evteren.mine.bean.request.ReportRequest;
import com.evteren.mine.bean.request.SetPSDRequest;
import com.evteren.mine.bean.request.ThridLoginBody;
import com.evteren.mine.bean.request.TradeAuthRequest;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.request.VersionBody;
import com.evteren.mine.bean.response.AddFriendBean;
import com.evteren.mine.bean.response.AttentionDynamicBean;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.CarTeamDetailBean;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.bean.response.CompanyNextBean;
import com.evteren.mine.bean.response.ConpanyJieHuoDetailBean;
import com.evteren.mine.bean.response.CreditHistoryListResponse;
import com.evteren.mine.bean.response.EnterpriseProjectBean;
import com.evteren.mine.bean.response.GetMoneyBean;
import com.evteren.mine.bean.response.HomeProjectDetailBean;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;
import com.evteren.mine.bean.response.IntegralGoodsDetailBean;
import com.evteren.mine.bean.response.IntegralOrderBean;
import com.evteren.mine.bean.response.IntegralOrderCommitBean;
import com.evteren.mine.bean.response.IntegralShopListBean;
import com.evteren.mine.bean.response.InvitationRecordBean;
import com.evteren.mine.bean.response.InvitationRecordDetailsResponse;
import com.evteren.mine.bean.response.JPushSendServiceResponse;
import com.evteren.mine.bean.response.JiXieDetailBean;
import com.evteren.mine.bean.response.JoinCompanyBean;
import com.evteren.mine.bean.response.LoopGroupMesBean;
import com.evteren.mine.bean.response.MechanicalEquipmentBean;
import com.evteren.mine.bean.response.MyAccountListBean;
import com.evteren.mine.bean.response.MyCollectBean;
import com.evteren.mine.bean.response.MyFollowBean;
import com.evteren.mine.bean.response.MyInvitationerBean;
import com.evteren.mine.bean.response.MyWalletListInfoResponse;
import com.evteren.mine.bean.response.MyintegralBean;
import com.evteren.mine.bean.response.OrcCompanyResponse;
import com.evteren.mine.bean.response.OrcIdcardResponse;
import com.evteren.mine.bean.response.OrderCommentBean;
import com.evteren.mine.bean.response.OrderCommentDetailsResponse;
import com.evteren.mine.bean.response.OrderListBean;
import com.evteren.mine.bean.response.PersonAuthResponse;
import com.evteren.mine.bean.response.PersonCenterBean;
import com.evteren.mine.bean.response.PersonalActionBean;
import com.evteren.mine.bean.response.PersonalCommentsBean;
import com.evteren.mine.bean.response.PersonalReleaseBean;
import com.evteren.mine.bean.response.TeamMachineryBean;
import com.evteren.mine.bean.response.TradeAuthResponse;
import com.evteren.mine.bean.response.VersionBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The interface holds no state. One Retrofit-created instance can serve every caller, because each
 * method call builds a new request from its arguments.
 */
public interface MineApiService {
    /**
     * The three profile edits send the new value inside the request body, so it must be set on the
     * body object before the call. Each returns a Boolean payload in the envelope.
     */
    @POST("api/user/phone/update")
    Observable<BaseResponse<Boolean>> modifyPhone(@Body ModifyPhoneBody body);

    @POST("api/user/photo/update")
    Observable<BaseResponse<Boolean>> modifyIcon(@Body ModifyImageBody body);

    @POST("api/user/username/update")
    Observable<BaseResponse<Boolean>> modifyUserName(@Body ModifyBody body);

    /**
     * Posts a scoring event and gets an IntegralUpdateResponse back. getMyintegral further down
     * pages through the same api/scorerecord resource.
     */
    @POST("api/scorerecord/app")
    Observable<BaseResponse<IntegralUpdateResponse>> sendToService(@Body SendToServiceBean body);

    @Multipart
    @POST("api/commonfile/upload")
    Observable<BaseResponse<List<UploadImageOrFileResponse>>> uploadFileAndImage(@Part List<MultipartBody.Part> files);

    /**
     * Verification comes in add, update and read endpoints for each of three kinds: personal,
     * trade and company. Add and update take the same request type, so a resubmission reuses the
     * same object shape. Personal and trade answer with a String, while company answers with a
     * Boolean.
     */
    @POST("api/checkpersonal/add")
    Observable<BaseResponse<String>> commitPersonAuthData(@Body PersonAuthRequest body);

    @POST("api/checktradenvq/add")
    Observable<BaseResponse<String>> commitTradeAuthData(@Body TradeAuthRequest body);

    @POST("api/checkcompany/add")
    Observable<BaseResponse<Boolean>> commitCompanyAuthData(@Body CompanyAuthRequest body);

    @POST("api/checkpersonal/update")
    Observable<BaseResponse<String>> reCommitPersonAuthData(@Body PersonAuthRequest body);

    @POST("api/checktradenvq/update")
    Observable<BaseResponse<String>> reCommitTradeAuthData(@Body TradeAuthRequest body);

    @POST("api/checkcompany/update")
    Observable<BaseResponse<Boolean>> reCommitCompanyAuthData(@Body CompanyAuthRequest body);

    /**
     * The personal and trade reads take no argument and so send no body. Only what the Retrofit
     * client adds to every request can tell the server whose record to return. The company read
     * does send a CompanyAuthRequest.
     */
    @POST("api/checkpersonal/read")
    Observable<BaseResponse<PersonAuthResponse>> getPersonAuthData();

    @POST("api/checktradenvq/read")
    Observable<BaseResponse<TradeAuthResponse>> getTradeAuthData();

    @POST("api/checkcompany/read")
    Observable<BaseResponse<CompanyAuthResponse>> getCompanyAuthData(@Body CompanyAuthRequest body);

    /**
     * Sends a CompanyAuthFirstRequest to the count endpoint and decodes the reply into the same
     * type as the company read. joinCompany(CompanyAuthFirstRequest) reuses this request type for
     * api/checkcompany/join.
     */
    @POST("api/checkcompany/count")
    Observable<BaseResponse<CompanyAuthResponse>> getCompanyIsExist(@Body CompanyAuthFirstRequest body);

    /**
     * Nothing in this interface ties checkPSD to setPSD. Any required order between the
     * old-password check and the update has to be kept by the caller.
     */
    @POST("api/user/check/password")
    Observable<BaseResponse<Boolean>> checkPSD(@Body CheckOldPSDRequest body);

    @POST("api/user/passwd/update")
    Observable<BaseResponse<Boolean>> setPSD(@Body SetPSDRequest body);

    /**
     * api/order/add backs four methods. investOrTx and getMoney(PayRequest) send the same request
     * type but decode the reply as PayResponse and GetMoneyBean, while getMoney(GetMoneyRequest)
     * and getOrder send their own types. The method the caller picks decides how the data field is
     * parsed.
     */
    @POST("api/order/add")
    Observable<BaseResponse<PayResponse>> investOrTx(@Body PayRequest body);

    /**
     * This path has neither the api/ nor the web/ prefix, so it resolves to a different branch
     * under the base URL than most endpoints.
     */
    @POST("push/getGroupMessageAll")
    Observable<BaseResponse<LoopGroupMesBean>> getLoopGroupMes(@Body LoopGroupMesBody body);

    /**
     * The wallet summary takes CommonEmptyRequest, and the paged ledger takes
     * CommonEmptyPageRequest, which getMyintegral also uses.
     */
    @POST("api/useraccount/read")
    Observable<BaseResponse<MyWalletInfoResponse>> getMyWalletInfo(@Body CommonEmptyRequest body);

    @POST("api/useraccountlog/money/pager")
    Observable<BaseResponse<MyWalletListInfoResponse>> getMyWalletListInfo(@Body CommonEmptyPageRequest body);

    @POST("api/user/check/read")
    Observable<BaseResponse<InvitationRecordDetailsResponse>> getInvitationRecordDetailsData(@Body InvitationRecordDetailsRequest body);

    @POST("api/useraccountlog/credit/pager")
    Observable<BaseResponse<CreditHistoryListResponse>> getCreditHistoryData(@Body CreditHistoryListRequest body);

    /**
     * Both privacy-number calls send a PrivacyPhoneRequest. The add endpoint returns a String, and
     * the state endpoint returns a Boolean.
     */
    @POST("api/privacy/add")
    Observable<BaseResponse<String>> getPhone(@Body PrivacyPhoneRequest body);

    @POST("api/privacy/state")
    Observable<BaseResponse<Boolean>> getPhoneStatus(@Body PrivacyPhoneRequest body);

    /**
     * Sign-in endpoints sit under web/. bindPhone and login both post to web/userinfo/bind/login
     * with different body types but decode the same BindPhoneBean as the third-party login.
     */
    @POST("web/userinfo/auth/login")
    Observable<BaseResponse<BindPhoneBean>> getThridLoginData(@Body ThridLoginBody body);

    /**
     * The raw BaseResponse leaves the data field untyped, so callers can use only the envelope.
     * This getCode is overloaded by getCode(GetCodeRequest) on api/commonphone/getcode, and Java
     * chooses between them by the static type of the argument.
     */
    @POST("web/user/msg")
    Observable<BaseResponse> getCode(@Body CodeRequestBody body);

    @POST("web/userinfo/bind/login")
    Observable<BaseResponse<BindPhoneBean>> bindPhone(@Body BindPhoneBody body);

    @POST("web/userinfo/bind/login")
    Observable<BaseResponse<BindPhoneBean>> login(@Body LoginRequestBody body);

    @POST("orderformComments")
    Observable<BaseResponse<OrderCommentBean>> gorderComment(@Body OrderCommentBody body);

    @POST("web/systemversion/read")
    Observable<BaseResponse<VersionBean>> versionUpdate(@Body VersionBody body);

    @POST("api/order/add")
    Observable<BaseResponse<GetMoneyBean>> getMoney(@Body GetMoneyRequest body);

    @POST("api/order/add")
    Observable<BaseResponse<IntegralOrderBean>> getOrder(@Body IntegralOrderRequest body);

    /**
     * updateShowState and deleatePush take the same UpdateShowStateBody and hit the state-update
     * and remove paths. Both return the untyped envelope.
     */
    @POST("api/home/state/update")
    Observable<BaseResponse> updateShowState(@Body UpdateShowStateBody body);

    @POST("api/home/remove")
    Observable<BaseResponse> deleatePush(@Body UpdateShowStateBody body);

    @POST("api/commonfile/ossauthinfo")
    Observable<BaseResponse<OssAppKeyResponse>> getOssAppKey(@Body CommonEmptyRequest body);

    @POST("api/user/read")
    Observable<BaseResponse<UserAuthenticationResponseBean>> getUserAuthenticationInfo();

    /**
     * All four detail reads take AllDetailBody. getConpanyJieHuoDetail and getHomeProjectDetail
     * post to the same api/firm/read and differ only in the bean the reply is decoded into.
     */
    @POST("api/firm/read")
    Observable<BaseResponse<ConpanyJieHuoDetailBean>> getConpanyJieHuoDetail(@Body AllDetailBody body);

    @POST("api/firm/read")
    Observable<BaseResponse<HomeProjectDetailBean>> getHomeProjectDetail(@Body AllDetailBody body);

    @POST("api/teams/read")
    Observable<BaseResponse<CarTeamDetailBean>> getCarTeamDetail(@Body AllDetailBody body);

    @POST("api/mechanicalvehicles/read")
    Observable<BaseResponse<JiXieDetailBean>> getJiXieDetail(@Body AllDetailBody body);

    /**
     * The points mall goes in this order: page through goods, read one item, submit with
     * orderCommit(IntegralOrderCommitRequest), then page exchanges with
     * getRecord(IntegralExchangeRecordRequest). Both names are overloaded later with other paths,
     * so the argument type selects the endpoint.
     */
    @POST("api/mallgoods/pager")
    Observable<BaseResponse<IntegralShopListBean>> getShopList(@Body IntegralShopListRequest body);

    @POST("api/mallgoods/read")
    Observable<BaseResponse<IntegralGoodsDetailBean>> getGoodsDetail(@Body IntegralGoodsDetailRequest body);

    @POST("api/mallgoodsdispatching/add")
    Observable<BaseResponse<IntegralOrderCommitBean>> orderCommit(@Body IntegralOrderCommitRequest body);

    @POST("api/mallgoodsdispatching/pager")
    Observable<BaseResponse<IntegralExchangeRecordBean>> getRecord(@Body IntegralExchangeRecordRequest body);

    /**
     * Sends no body and returns the password lock state as a Boolean.
     */
    @POST("api/user/passwd/locked/state")
    Observable<BaseResponse<Boolean>> getAccountState();

    /**
     * checkCode verifies a code under api/commonphone, and getCode(GetCodeRequest) below requests
     * one from the same prefix.
     */
    @POST("api/commonphone/checkcode")
    Observable<BaseResponse<Boolean>> checkCode(@Body CheckCodeRequest body);

    /**
     * The invite update path returns a MyInvitationerBean. getRecord(MyFollowBody) pages
     * invitation records and reuses the follow-list body type.
     */
    @POST("api/user/invite/update")
    Observable<BaseResponse<MyInvitationerBean>> getMyInvitationer(@Body MyInvitationerBody body);

    @POST("api/user/invite/pager")
    Observable<BaseResponse<InvitationRecordBean>> getRecord(@Body MyFollowBody body);

    @POST("api/commonphone/getcode")
    Observable<BaseResponse<Boolean>> getCode(@Body GetCodeRequest body);

    /**
     * Withdrawal accounts can be added, listed and deleted. The list comes back as a plain List
     * inside the envelope rather than as a paged bean.
     */
    @POST("api/usercashout/add")
    Observable<BaseResponse<Boolean>> addAccount(@Body AddAccountRequest body);

    @POST("api/usercashout/list")
    Observable<BaseResponse<List<MyAccountListBean>>> myAccount(@Body MyAccountListRequest body);


    @POST("api/usercashout/delete")
    Observable<BaseResponse<Boolean>> delAccount(@Body DeleteAccountRequest body);

    /**
     * Three methods post the same MyPublishBody to api/home/search, each decoding a different
     * bean. The body must ask for the kind of post that matches the bean of the chosen method.
     */
    @POST("api/home/search")
    Observable<BaseResponse<MechanicalEquipmentBean>> getMechanicalEquipment(@Body MyPublishBody body);

    @POST("api/home/search")
    Observable<BaseResponse<EnterpriseProjectBean>> getEnterpriseProject(@Body MyPublishBody body);

    @POST("api/home/search")
    Observable<BaseResponse<TeamMachineryBean>> getTeamProject(@Body MyPublishBody body);

    /**
     * addFriend creates a friend request, and friendStateDispose changes its state with an untyped
     * reply.
     */
    @POST("api/chatfriend/add")
    Observable<BaseResponse<AddFriendBean>> addFriend(@Body AddFriendBody body);

    @POST("api/chatfriend/state/update")
    Observable<BaseResponse> friendStateDispose(@Body FriendStateDisposeBody body);

    /**
     * The authentication/ endpoints are a company flow separate from api/checkcompany: insert,
     * update by uuid, read the name for the next step, update, confirm a join and quit. Most of
     * them return the untyped envelope.
     */
    @POST("authentication/insertAuthEn")
    Observable<BaseResponse> commitCompany(@Body CompanyAuthentcationBody body);

    @POST("authentication/updAuthEnByUuid")
    Observable<BaseResponse> changeCompany(@Body CompanyAuthentcationBody body);

    @POST("api/userbusiness/add")
    Observable<BaseResponse<Boolean>> getBussinessCom(@Body BussinessComBody body);

    @POST("authentication/selAuth_nameByUuid")
    Observable<BaseResponse<CompanyNextBean>> getNextData(@Body CompanyNextBody body);

    @POST("authentication/updAuthPri")
    Observable<BaseResponse> commitDir(@Body DirBody body);

    /**
     * Same path and request type as investOrTx, but the reply is decoded into GetMoneyBean. This
     * method overloads getMoney(GetMoneyRequest).
     */
    @POST("api/order/add")
    Observable<BaseResponse<GetMoneyBean>> getMoney(@Body PayRequest body);

    /**
     * Favourites are paged with MyCollectBody and removed with MyCollectDeleteRequest.
     */
    @POST("api/userenshrine/pager")
    Observable<BaseResponse<MyCollectBean>> getCollectList(@Body MyCollectBody body);

    @POST(" api/userenshrine/delete")
    Observable<BaseResponse<String>> getCollectListCancle(@Body MyCollectDeleteRequest body);

    /**
     * The personal home page loads group actions, released messages, received comments and header
     * info, each with its own body type.
     */
    @POST("api/groupinfo/personal/pager")
    Observable<BaseResponse<PersonalActionBean>> getPersonalAction(@Body PersonalActionBody body);

    @POST("api/user/message/pager")
    Observable<BaseResponse<PersonalReleaseBean>> getPersonalRelease(@Body PersonalReleaseBody body);

    @POST("api/ordercomment/pager")
    Observable<BaseResponse<PersonalCommentsBean>> getPersonalComments(@Body PersonalCommentsBody body);

    @POST("api/user/home/read")
    Observable<BaseResponse<PersonCenterBean>> getPersonInfo (@Body PersonCenterBody body);
    
    /**
     * joinCompany is overloaded. CompanyAuthFirstRequest goes to api/checkcompany/join for a
     * Boolean, and JoinCompanyBody goes to authentication/affirmJoin for a JoinCompanyBean.
     */
    @POST("api/groupuser/add")
    Observable<BaseResponse<Boolean>> applyJoin(@Body ApplyJoinGroupRequest body);

    @POST("api/checkcompany/join")
    Observable<BaseResponse<Boolean>> joinCompany(@Body CompanyAuthFirstRequest body);

    @POST("authentication/affirmJoin")
    Observable<BaseResponse<JoinCompanyBean>> joinCompany(@Body JoinCompanyBody body);

    /**
     * Takes no argument, so no body names the company being left.
     */
    @POST("api/companyuser/delete")
    Observable<BaseResponse<Boolean>> quitCompany();

    @POST("authentication/quitAuthEn")
    Observable<BaseResponse> outCompany(@Body MineBody body);

    /**
     * Work orders can be listed in pages, read singly, updated, deleted, paid and commented on.
     * getOrderDetails decodes one record as OrderListBean.DataBean, the nested type of the paged
     * bean, so the list and the detail share one model.
     */
    @POST("api/orderwork/pager")
    Observable<BaseResponse<OrderListBean>> getOrderList(@Body OrderListBody body);

    /**
     * Covers the dynamics of followed companies, unfollowing with AttentionCompanyBody, and the
     * paged follow list with PageBody.
     */
    @POST("api/companyfrok/frokinfo/pager")
    Observable<BaseResponse<AttentionDynamicBean>> getAttentionDynamic(@Body AttentionDynamicBody body);

    @POST("api/companyfrok/delete")
    Observable<BaseResponse<Boolean>> delAttentionCompany(@Body AttentionCompanyBody body);

    @POST("api/companyfrok/pager")
    Observable<BaseResponse<MyFollowBean>> getMyfollows (@Body PageBody body);
    

    @POST("api/orderwork/update")
    Observable<BaseResponse> updateOrder(@Body UpdateOrderStateBody body);

    /**
     * Sends no body to the logout endpoint and returns the untyped envelope.
     */
    @POST("api/user/logout")
    Observable<BaseResponse> Cancellation();

    @POST("api/orderwork/read")
    Observable<BaseResponse<OrderListBean.DataBean>> getOrderDetails(@Body OrderDetailsRequest body);

    @POST("api/commonfeedback/add")
    Observable<BaseResponse<Boolean>> submitReport(@Body ReportRequest body);

    @POST("api/orderwork/delete")
    Observable<BaseResponse<Boolean>> delOrder(@Body DelOrderBody body);

    /**
     * The points history reuses CommonEmptyPageRequest from the wallet ledger.
     */
    @POST("api/scorerecord/pager")
    Observable<BaseResponse<MyintegralBean>> getMyintegral(@Body CommonEmptyPageRequest body);

    /**
     * The ID-card and licence OCR calls each send a request object and get the recognized fields
     * back in a typed response.
     */
    @POST("api/orc/aliyun/idcard")
    Observable<BaseResponse<OrcIdcardResponse>> idCardOcr(@Body OrcIdcardRequest body);

    /**
     * Both pay methods post OrderListPayRequest to api/orderwork/orderpay. createOrderPay decodes
     * an OrderPayResponse and createNoGuaranteeOrderPay a Boolean, so the caller must pick the one
     * matching what the server returns for that order.
     */
    @POST("api/orderwork/orderpay")
    Observable<BaseResponse<OrderPayResponse>> createOrderPay(@Body OrderListPayRequest body);

    @POST("api/orderwork/orderpay")
    Observable<BaseResponse<Boolean>> createNoGuaranteeOrderPay(@Body OrderListPayRequest body);

    @POST("api/orc/aliyun/license")
    Observable<BaseResponse<OrcCompanyResponse>> businessOcr(@Body OrcCompanyRequest body);

    /**
     * User feedback goes to api/userfeedback, while submitReport above posts a ReportRequest to
     * api/commonfeedback. Both return a Boolean.
     */
    @POST("api/userfeedback/add")
    Observable<BaseResponse<Boolean>> QuestionFeedBack(@Body QuestionFeedBackBody body);

    /**
     * Posts a push-send request and decodes the server's answer into JPushSendServiceResponse.
     */
    @POST("api/pushjpush/add")
    Observable<BaseResponse<JPushSendServiceResponse>> sendJpushToService(@Body JPushSendServiceRequest body);

    /**
     * Loads item information for the comment screen. orderCommit(OrderCommentDetailsCommitRequest)
     * then submits the comment, and the points-mall orderCommit with the same name is told apart
     * by its argument type.
     */
    @POST("api/orderwork/iteminformation")
    Observable<BaseResponse<OrderCommentDetailsResponse>> getOrderCommentDetail(@Body OrderCommentDetailsRequest body);

    @POST("api/ordercomment/add")
    Observable<BaseResponse<Boolean>> orderCommit(@Body OrderCommentDetailsCommitRequest body);

}
