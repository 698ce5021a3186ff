/*
 * Declares the module's HTTP API as a Retrofit interface. Each method is a POST to a path relative
 * to the Retrofit base URL and returns an RxJava Observable of the server's BaseResponse envelope,
 * so no request is sent until a caller subscribes. Most calls carry one @Body object, serialized
 * by the converter the Retrofit instance was built with. getUserAuthenticationInfo sends no body,
 * and uploadFileAndImage sends multipart parts. The methods share no state and can be called in
 * any order; deductIntegral and downLoadOverSendToService take the same
 * AgreementDeductIntegralRequest type.
 */
package com.evteren.sever.apiservice;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.OssAppKeyResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.sever.bean.AgreementListResponse;
import com.evteren.sever.bean.AgreementTypeResponse;
import com.evteren.sever.bean.CaseListBean;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.bean.ShopDetailBean;
import com.evteren.sever.requestbody.AddShopBody;
import com.evteren.sever.requestbody.AgreementDeductIntegralRequest;
import com.evteren.sever.requestbody.AgreementListRequest;
import com.evteren.sever.requestbody.CaseListBody;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.SearchBody;
import com.evteren.sever.requestbody.ServeDetailBody;
import com.evteren.sever.requestbody.ServeListBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime from these annotations. Methods whose BaseResponse
 * has no type argument (collect, delCollect, addShop, modifyShop) give callers a raw envelope with
 * untyped data.
 */
public interface ServeApiService {
    /**
     * 服务类型
     */
    @POST("web/commondict/list")
    Observable<BaseResponse<List<SerivceTypeBean>>> serveType(@Body ServiceTypeRequestBody body);

    /**
     * 服务列表
     */
    @POST("api/shops/pager")
    Observable<BaseResponse<ServeListBean>> serveList(@Body ServeListBody body);

    /**
     * 服务搜索
     */
    @POST("api/shops/search")
    Observable<BaseResponse<ServeListBean>> serveSearch(@Body SearchBody body);

    /**
     * 收藏
     */
    @POST("api/userenshrine/add")
    Observable<BaseResponse> collect(@Body CollectBody body);

    /**
     * 取消收藏
     */
    @POST("api/userenshrine/cancel")
    Observable<BaseResponse> delCollect(@Body DelCollectBody body);

    /**
     * 增加商铺
     */
    @POST("api/shops/add")
    Observable<BaseResponse> addShop(@Body AddShopBody body);

    /**
     * 修改商铺
     */
    @POST("api/shops/update")
    Observable<BaseResponse> modifyShop(@Body AddShopBody body);

    /**
     * 商铺信息
     */
    @POST("api/shops/read")
    Observable<BaseResponse<ShopDetailBean>> serveDetail(@Body ServeDetailBody body);

    /**
     * 个人信息读取
     */
    @POST("api/user/read")
    Observable<BaseResponse<UserAuthenticationResponseBean>> getUserAuthenticationInfo();

    // 积分相关
    @POST("api/scorerecord/app")
    Observable<BaseResponse<IntegralUpdateResponse>> sendToService(@Body SendToServiceBean sendToServiceBean);

    // 协议相关
    @POST("api/library/pager")
    Observable<BaseResponse<AgreementListResponse>> getAgreementList(@Body AgreementListRequest request);

    /**
     * Unlike the other list endpoints, this one is typed as ArrayList, so the converter
     * deserializes into that concrete class. Like getOssAppKey, it takes a CommonEmptyRequest
     * body.
     */
    @POST("api/libraryclass/list")
    Observable<BaseResponse<ArrayList<AgreementTypeResponse>>> getAgreementTypeList(@Body CommonEmptyRequest request);


    // 隐私相关
    @POST("api/privacy/state")
    Observable<BaseResponse<Boolean>> getPhoneStatus(@Body PrivacyPhoneRequest privacyPhoneRequest);

    /**
     * Uses the same PrivacyPhoneRequest as getPhoneStatus. The status call yields a Boolean and
     * this one yields a String, which the contracts pass to View.getPhone.
     */
    @POST("api/privacy/add")
    Observable<BaseResponse<String>> getPhone(@Body PrivacyPhoneRequest privacyPhoneRequest);

    /**
     * 扣除积分
     */
    @POST("api/libraryuserspace/add")
    Observable<BaseResponse<Boolean>> deductIntegral(@Body AgreementDeductIntegralRequest request);

    // 文件上传相关
    @POST("api/commonfile/ossauthinfo")
    Observable<BaseResponse<OssAppKeyResponse>> getOssAppKey(@Body CommonEmptyRequest request);

    @Multipart
    @POST("api/commonfile/upload")
    Observable<BaseResponse<List<UploadImageOrFileResponse>>> uploadFileAndImage(@Part List<MultipartBody.Part> file);

    /**
     * 下载完成 发送下载记录到服务器
     */
    @POST("api/librarydownrecored/add")
    Observable<BaseResponse<Boolean>> downLoadOverSendToService(@Body AgreementDeductIntegralRequest request);

    /**
     * The case-list call, whose request is a CaseListBody; its result is consumed through
     * CaseContract.
     */
    @POST("api/commonprojectcases/pager")
    Observable<BaseResponse<CaseListBean>> getCaseList(@Body CaseListBody body);
}
