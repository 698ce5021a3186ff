/*
 * Declares the home module's HTTP endpoints as a Retrofit interface: each method maps to one POST
 * on a path resolved against the base URL, with its argument serialized by the configured
 * converter as the request body and the reply parsed into a BaseResponse around the declared data
 * type. Calls return RxJava Observables, so nothing is sent until a subscriber attaches, and each
 * new subscription sends the request again. Several paths are declared more than once with
 * different body or result types, so the method a caller picks decides how the same kind of reply
 * is parsed.
 */
package com.evteren.homepage.apiservice;

import com.evteren.homepage.bean.request.AddFriendBody;
import com.evteren.homepage.bean.request.CarTeamBody;
import com.evteren.homepage.bean.request.CheLiangJiXieBody;
import com.evteren.homepage.bean.request.CollectionBody;
import com.evteren.homepage.bean.request.DelCollectionBody;
import com.evteren.homepage.bean.request.FaHuoBody;
import com.evteren.homepage.bean.request.FaHuoPublishBody;
import com.evteren.homepage.bean.request.HomePageBody;
import com.evteren.homepage.bean.request.HomeSearchBody;
import com.evteren.homepage.bean.request.ImageBody;
import com.evteren.homepage.bean.request.JieHuoPublishBody;
import com.evteren.homepage.bean.request.JirHuoBody;
import com.evteren.homepage.bean.request.JixieCheLiangSearchListBody;
import com.evteren.homepage.bean.request.OrderFormBody;
import com.evteren.homepage.bean.request.PublicDetatilBody;
import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.request.PublicTeammachineryBody;
import com.evteren.homepage.bean.request.SetRecordBody;
import com.evteren.homepage.bean.request.SignBody;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.homepage.bean.response.ImageBean;
import com.evteren.homepage.bean.response.JieHuoBean;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.bean.response.RenzhengBean;
import com.evteren.homepage.bean.response.SignBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderPayRequest;
import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.ProjectGoodsCommonDetailsRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Methods with no parameter (getUserAuthenticationInfo, getProjectRequest, getAccountState) still
 * issue a POST, and Retrofit sends an empty body for them. Methods typed as raw BaseResponse give
 * no bean type for the data, so callers can rely only on what BaseResponse itself declares.
 * uploadFileAndImage is multipart: each MultipartBody.Part in the list carries its own name and
 * content, parts are sent in list order, and an empty list fails because OkHttp will not build a
 * multipart body with no parts.
 */
public interface HomeApiService {

    /**
     * 首页信息
     *
     * @param homePageBody
     * @return
     */
    @POST("api/home/index/list")
    Observable<BaseResponse<HomePageBean>> getHomePageInfo(@Body HomePageBody homePageBody);

    /**
     * 首页轮播图列表
     * @param body
     * @return
     */
    @POST("api/contentslideShow/list")
    Observable<BaseResponse<List<BannerResponse>>> getBanner(@Body BannerRequest body);

    /**
     * 车队人进入创建车队
     *
     * @param publicTeammachineryBody
     * @return
     */
    @POST("api/teams/add")
    Observable<BaseResponse> publicChedui(@Body PublicTeammachineryBody publicTeammachineryBody);

    /**
     * 列表搜索
     *
     * @param homeSearchBody
     * @return
     */
    @POST("api/home/search")
    Observable<BaseResponse<FaHuoBean>> getCompany(@Body HomeSearchBody homeSearchBody);

    /**
     * Posts to the same search path as getCompany with the same HomeSearchBody but parses the data
     * as CarTeanBean, so the caller must pick the method whose bean matches the kind of results
     * its search asks for.
     */
    @POST("api/home/search")
    Observable<BaseResponse<CarTeanBean>> getCarTeam(@Body HomeSearchBody homeSearchBody);

    /**
     * Third declaration of the search path, parsing the data as RentSeekingBean, the same type the
     * api/mechanicalvehicles/pager methods return.
     */
    @POST("api/home/search")
    Observable<BaseResponse<RentSeekingBean>> getcheliang(@Body HomeSearchBody homeSearchBody);


    /**
     * 获取企业的数据
     *
     * @param dataBody
     * @return
     */
    @POST("api/firm/pager")
    Observable<BaseResponse<FaHuoBean>> getData(@Body FaHuoBody dataBody);

    /**
     * 发布数据
     *
     * @param publishData
     * @return
     */
    @POST("api/firm/add")
    Observable<BaseResponse<String>> publishSuccess(@Body FaHuoPublishBody publishData);

    /**
     * Pages api/firm/pager like getData but sends a JirHuoBody and parses a JieHuoBean, so the
     * filter fields posted and the shape read back depend on which of the two methods is called.
     */
    @POST("api/firm/pager")
    Observable<BaseResponse<JieHuoBean>> getDataJ(@Body JirHuoBody dataBody);

    /**
     * Posts to the same add path as publishSuccess but with a JieHuoPublishBody; both methods
     * return the reply's data as a String.
     */
    @POST("api/firm/add")
    Observable<BaseResponse<String>> publishSuccessJie(@Body JieHuoPublishBody publishData);

    /**
     * Returns the same CarTeanBean as getCarTeam, so paged team lists and team search results are
     * read into one type.
     */
    @POST("api/teams/pager")
    Observable<BaseResponse<CarTeanBean>> getCarTeamList(@Body CarTeamBody carTeamBody);

    /**
     * Shares its path and result type with getRentSeekingData and differs only in the body class
     * (CheLiangJiXieBody here, JixieCheLiangSearchListBody there), so the filters sent come from
     * whichever body the caller builds.
     */
    @POST("api/mechanicalvehicles/pager")
    Observable<BaseResponse<RentSeekingBean>> getCheLiiangJiXie(@Body CheLiangJiXieBody cheLiangJiXieBody);

    /**
     * 获取鉴权信息
     *
     * @param signBody
     * @return
     */
    @POST("authentication/selAuthByUuid")
    Observable<BaseResponse<RenzhengBean>> getAuthenticationInfo(@Body SignBody signBody);

    /**
     * 实名认证申请
     *
     * @param signBody
     * @return
     */
    @POST("api/checkvipapply/add")
    Observable<BaseResponse<Boolean>> getRenzheng(@Body OrderFormBody signBody);

    /**
     * 获取当前登录人的用户信息
     *
     * @return
     */
    @POST("api/user/read")
    Observable<BaseResponse<UserAuthenticationResponseBean>> getUserAuthenticationInfo();

    /**
     * 机械车辆发布
     *
     * @param publicDetatilBody
     * @return
     */
    @POST("api/mechanicalvehicles/add")
    Observable<BaseResponse> PublicDetail(@Body PublicDetatilBody publicDetatilBody);

    /**
     * Same path, body type and result as getPublicSon, so for the same body the two methods send
     * identical requests, and what comes back depends only on the PublicSonBody fields set. The
     * returned PublicFatherBean list is the row type TitleAdapter displays.
     */
    @POST("web/commondict/list")
    Observable<BaseResponse<List<PublicFatherBean>>> getPublicFather(@Body PublicSonBody publicSonBody);

    /**
     * Identical to getPublicFather; Retrofit accepts both because it parses each method's
     * annotations on its own.
     */
    @POST("web/commondict/list")
    Observable<BaseResponse<List<PublicFatherBean>>> getPublicSon(@Body PublicSonBody publicSonBody);


    /**
     * 获取机械车辆数据
     *
     * @param jixieCheLiangSearchListBody
     * @return
     */
    @POST("api/mechanicalvehicles/pager")
    Observable<BaseResponse<RentSeekingBean>> getRentSeekingData(@Body JixieCheLiangSearchListBody jixieCheLiangSearchListBody);

    /**
     * 请求签到信息
     *
     * @param signBody
     * @return
     */
    @POST("api/scorerecord/list")
    Observable<BaseResponse<List<SignBean>>> getSignInData(@Body SignBody signBody);

    /**
     * 签到领取积分
     *
     * @param body
     * @return
     */
    @POST("api/scorerecord/get")
    Observable<BaseResponse<SignState>> getSignIntegral(@Body SignIntegralBody body);

    /**
     * 个人钱包信息
     *
     * @param commonEmptyRequest
     * @return
     */
    @POST("api/useraccount/read")
    Observable<BaseResponse<MyWalletInfoResponse>> getMyWalletInfo(@Body CommonEmptyRequest commonEmptyRequest);

    /**
     * app端上报积分
     *
     * @param sendToServiceBean
     * @return
     */
    @POST("api/scorerecord/app")
    Observable<BaseResponse<IntegralUpdateResponse>> sendToService(@Body SendToServiceBean sendToServiceBean);

    /**
     * 上传用户行为记录
     *
     * @param setRecordBody
     * @return
     */
    @POST("api/orderbehaviorlog/add")
    Observable<BaseResponse<Boolean>> setRecord(@Body SetRecordBody setRecordBody);

    /**
     * 获取隐私电话状态
     *
     * @param privacyPhoneRequest
     * @return
     */
    @POST("api/privacy/state")
    Observable<BaseResponse<Boolean>> getPhoneStatus(@Body PrivacyPhoneRequest privacyPhoneRequest);

    /**
     * 获取隐私电话号
     *
     * @param privacyPhoneRequest
     * @return
     */
    @POST("api/privacy/add")
    Observable<BaseResponse<String>> getPhone(@Body PrivacyPhoneRequest privacyPhoneRequest);

    /**
     * 需求首页列表
     */
    @POST("api/home/demand/list")
    Observable<BaseResponse<List<ProjectRequestBean>>> getProjectRequest();

    /**
     * 上传图片获取地址
     *
     * @param imageBody
     * @return
     */
    @POST("uploads/uploadImg")
    Observable<BaseResponse<ImageBean>> getImageUrl(@Body ImageBody imageBody);

    /**
     * 添加好友
     *
     * @param addFriendBody
     * @return
     */
    @POST("api/chatfriend/add")
    Observable<BaseResponse> addFriend(@Body AddFriendBody addFriendBody);

    /**
     * 车队详情
     */
    @POST("api/teams/read")
    Observable<BaseResponse<ProjectGoodsCommonDetailsResultBean>> getCarTeamDetail(@Body ProjectGoodsCommonDetailsRequest body);

    /**
     * 机械详情
     */
    @POST("api/mechanicalvehicles/read")
    Observable<BaseResponse<ProjectGoodsCommonDetailsResultBean>> getJiXieDetail(@Body ProjectGoodsCommonDetailsRequest body);

    /**
     * 企业项目详情
     */
    @POST("api/firm/read")
    Observable<BaseResponse<ProjectGoodsCommonDetailsResultBean>> getCompaneyProjectDetail(@Body ProjectGoodsCommonDetailsRequest body);

    /**
     * 收藏
     */
    @POST("api/userenshrine/add")
    Observable<BaseResponse> addCollection(@Body CollectionBody body);

    /**
     * 取消收藏
     */
    @POST("api/userenshrine/cancel")
    Observable<BaseResponse> delCollection(@Body DelCollectionBody body);

    /**
     * 扣除积分
     */
    @POST("users/integral/deductIntegral")
    Observable<BaseResponse> callDelJifen(@Body SignBody body);

    /**
     * 创建支付订单
     * @return
     */
    @POST("api/orderwork/add")
    Observable<BaseResponse<OrderPayResponse>> createOrderPay(@Body OrderPayRequest body);

    /**
     * 上传图片或文件
     *
     * @return
     */
    @Multipart
    @POST("api/commonfile/upload")
    Observable<BaseResponse<List<UploadImageOrFileResponse>>> uploadFileAndImage(@Part List<MultipartBody.Part> parts);

    /**
     * 充值或提现下单
     *
     * @param body
     * @return
     */
    @POST("api/order/add")
    Observable<BaseResponse<PayResponse>> investOrTx(@Body PayRequest body);

    /**
     * 判断用户二级密码状态
     */
    @POST("api/user/passwd/locked/state")
    Observable<BaseResponse<Boolean>> getAccountState();



}
