/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, each method mapping to a
 * relative path resolved against the base URL the Retrofit instance was built with. Most methods
 * take one String that Retrofit substitutes into the {data} path segment, so a call's whole
 * request travels in the URL. Login, code and category calls send form fields instead, and upload
 * calls send multipart bodies to paths prefixed with zuul/. Nearly all methods return RxJava
 * Observables that send the request when subscribed, while two return Retrofit Calls that the
 * caller executes or enqueues itself.
 */
package com.veldatro.bbaj.api;

import com.veldatro.bbaj.entity.AddressEntity;
import com.veldatro.bbaj.entity.AppUpdataBean;
import com.veldatro.bbaj.entity.AppraisalsEntity;
import com.veldatro.bbaj.entity.BankCardListEntity;
import com.veldatro.bbaj.entity.BaseBean;
import com.veldatro.bbaj.entity.BaseEntity;
import com.veldatro.bbaj.entity.CashOutDetailBean;
import com.veldatro.bbaj.entity.CertificateListEntity;
import com.veldatro.bbaj.entity.CoupnEntity;
import com.veldatro.bbaj.entity.HomeBannerEntity;
import com.veldatro.bbaj.entity.HomeFenLeiEntity;
import com.veldatro.bbaj.entity.LoginCodeEntity;
import com.veldatro.bbaj.entity.LoginSuccessEntity;
import com.veldatro.bbaj.entity.NearOrderEntity;
import com.veldatro.bbaj.entity.OrderDetailBean;
import com.veldatro.bbaj.entity.OrderEntity;
import com.veldatro.bbaj.entity.ProductDetailBntity;
import com.veldatro.bbaj.entity.SeleteNewCodeEntity;
import com.veldatro.bbaj.entity.SeleteServiceEntity;
import com.veldatro.bbaj.entity.ServiceInfoEntity;
import com.veldatro.bbaj.entity.UseCoupnBean;
import com.veldatro.bbaj.entity.UserInfoBean;
import com.veldatro.bbaj.entity.WalletMoneyBean;
import com.veldatro.bbaj.entity.WalletMoneyDetailBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * Retrofit generates the implementation when this interface is passed to Retrofit.create; the
 * methods carry only request metadata, no logic.
 */
public interface ApiService {
    /**
     * loginNamePass and loginIphone hit the same token path with the same encoding, so only the
     * map the caller builds tells them apart. Each map entry becomes one form field.
     */
    @POST("uaa/oauth/token")
    @FormUrlEncoded
    Observable<LoginSuccessEntity> loginNamePass(@FieldMap HashMap<String, String> params);

    @POST("uaa/oauth/token")
    @FormUrlEncoded
    Observable<LoginSuccessEntity> loginIphone(@FieldMap HashMap<String, String> params);

    /**
     * The number is sent as a single form field named telephone; registerCode and updataPassCode
     * send the same shape to their own paths.
     */
    @POST(Api.LOGIN_CODE_URL)
    @FormUrlEncoded
    Observable<LoginCodeEntity> loginCode(@Field("telephone") String thelephone);

    @POST(Api.REGISTER_CODE_URL)
    @FormUrlEncoded
    Observable<LoginCodeEntity> registerCode(@Field("telephone") String thelephone);

    /**
     * Values are turned into strings by Retrofit's string converter, and Retrofit rejects a null
     * key or value in this map when the call is built.
     */
    @POST(Api.REGISTER_URL)
    @FormUrlEncoded
    Observable<LoginCodeEntity> register(@FieldMap HashMap<String, Object> param);

    /**
     * The pid field picks which level of categories the server returns.
     */
    @POST(Api.HOME_FENLEI_URL)
    @FormUrlEncoded
    Observable<HomeFenLeiEntity> homeFenlei(@Field("pid") String pIndex);

    /**
     * A POST with no parameters and no body annotation, so the request carries an empty body.
     */
    @POST("customerDisplay/slideImg/findSlideImg")
    Observable<HomeBannerEntity> homeBanner();

    /**
     * Retrofit percent-encodes the path value by default, so characters such as spaces or '?' in
     * data cannot break the URL, and a null value throws when the call is built.
     */
    @POST("order/baDemand/findOrderByUserId/{data}")
    Observable<OrderEntity> getOrder(@Path("data") String data);

    /**
     * The plain overload, used for no attachments, posts to the path without the zuul/ prefix; the
     * multipart overloads below cover images, images plus video, video alone, and video plus one
     * image.
     */
    @POST("order/baDemand/addDemand/{data}")
    Observable<BaseEntity> getReleaseOrder(@Path("data") String data);

    @Multipart
    @POST("zuul/order/baDemand/addDemand/{data}")
    Observable<BaseEntity> getReleaseOrder(@Path("data") String data, @Part List<MultipartBody.Part> imgs);

    @Multipart
    @POST("zuul/order/baDemand/addDemand/{data}")
    Observable<BaseEntity> getReleaseOrder(@Path("data") String data, @Part List<MultipartBody.Part> imgs, @Part MultipartBody.Part video);

    @Multipart
    @POST("zuul/order/baDemand/addDemand/{data}")
    Observable<BaseEntity> getReleaseOrder(@Path("data") String data, @Part MultipartBody.Part video);

    /**
     * Unlike the list overloads, imgs here is a single part, sent after the video part in
     * parameter order.
     */
    @Multipart
    @POST("zuul/order/baDemand/addDemand/{data}")
    Observable<BaseEntity> getReleaseOrder(@Path("data") String data, @Part MultipartBody.Part video, @Part MultipartBody.Part imgs);

    @POST("customerUser/work/addWork/{data}")
    Observable<BaseBean> addWid(@Path("data") String data);

    @POST("customerUser/work/delWork/{data}")
    Observable<BaseBean> deleteWid(@Path("data") String data);

    @POST("customerUser/CompanyJoin/addComPanyJoinService/{data}")
    Observable<BaseBean> setCompany(@Path("data") String data);

    /**
     * One of the few GET endpoints; the data string is still carried in the path.
     */
    @GET("customerUser/certificate/findCertificate/{data}")
    Observable<CertificateListEntity> getUserCertificateList(@Path("data") String data);

    @POST("customerUser/proposal/addProposal/{data}")
    Observable<BaseBean> addProposal(@Path("data") String data);

    @POST("order/Evaluate/addDefaultEvaluate/{data}")
    Observable<BaseBean> userAppraisals(@Path("data") String data);

    @POST("order/Evaluate/selectEvaluateByUser/{data}")
    Observable<AppraisalsEntity> userAppraisalsList(@Path("data") String data);

    @POST("order/Evaluate/addExtreEvaluate/{data}")
    Observable<BaseBean> userAppraisalsZJ(@Path("data") String data);

    @POST("customerUser/user/updateUserDetails/{data}")
    Observable<BaseBean> updataUserInfo(@Path("data") String data);

    /**
     * Used when a file accompanies the profile update; the plain overload above sends the update
     * without a body.
     */
    @Multipart
    @POST("zuul/customerUser/user/updateUserDetails/{data}")
    Observable<BaseBean> updataUserInfo(@Path("data") String data, @Part MultipartBody.Part file);

    @POST("customerUser/user/getUserDetails/{data}")
    Observable<UserInfoBean> getUserInfo(@Path("data") String data);

    @POST("order/baDemand/newCode/{data}")
    Observable<SeleteNewCodeEntity> seleteNewCode(@Path("data") String data);

    @POST("order/DemandCom/showServicer/{data}")
    Observable<SeleteServiceEntity> showSeleteService(@Path("data") String data);

    /**
     * The bank card paths have no leading service segment, so they resolve directly under the base
     * URL.
     */
    @POST("bankCardList/{data}")
    Observable<BankCardListEntity> bankCardList(@Path("data") String data);

    @POST("customerUser/certification/getDescribeVerifyToken/{data}")
    Observable<BaseBean> getAliToken(@Path("data") String data);

    @POST("customerUser/certification/getDescribeVerifyResult/{data}")
    Observable<BaseBean> getServerSuccess(@Path("data") String data);

    /**
     * The list and single-part overloads share one path, and Java picks between them by the
     * argument type the caller passes.
     */
    @Multipart
    @POST("zuul/customerUser/certification/getDescribeVerifyResult/{data}")
    Observable<BaseBean> getServerSuccess(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("zuul/customerUser/certification/getDescribeVerifyResult/{data}")
    Observable<BaseBean> getServerSuccess(@Path("data") String data, @Part MultipartBody.Part part);

    @POST("product/product/selectProduct/{data}")
    Observable<ProductDetailBntity> seleteProduct(@Path("data") String data);

    @POST("delBankCard/{data}")
    Observable<BaseBean> delBankCard(@Path("data") String data);

    @POST("bankCardCashOut/{data}")
    Observable<BaseBean> bankCardCashOut(@Path("data") String data);

    @POST("getAddBankCard/{data}")
    Observable<BaseBean> getBankCardPhoneCode(@Path("data") String data);

    @POST("addBankCard/{data}")
    Observable<BaseBean> addBankCard(@Path("data") String data);

    @POST("bankCardCashOutDetail/{data}")
    Observable<CashOutDetailBean> bankCardCashOutDetail(@Path("data") String data);

    @POST("pay/userPriceDetailed/{data}")
    Observable<WalletMoneyBean> getUserMoneyList(@Path("data") String data);

    @POST("pay/selectOwnBaWithdrawa/{data}")
    Observable<WalletMoneyDetailBean> userMoneyDetail(@Path("data") String data);

    /**
     * Returns BaseEntity rather than BaseBean, so the response is parsed into the other wrapper
     * type.
     */
    @POST("pay/baWithdrawa/{data}")
    Observable<BaseEntity> topUpWallet(@Path("data") String data);

    @POST("customerUser/user/addIdentityCard/{data}")
    Observable<BaseBean> getYQM(@Path("data") String data);

    /**
     * orderDetail, userSure and bjOrderDeatil all parse into OrderDetailBean but query different
     * server paths.
     */
    @POST("order/baDemand/selectBaDemand/{data}")
    Observable<OrderDetailBean> orderDetail(@Path("data") String data);

    @POST("order/baDemand/cancelDemand/{data}")
    Observable<BaseBean> cancelOrder(@Path("data") String data);

    @POST("order/DemandCom/chooseDemandCom/{data}")
    Observable<BaseEntity> seleteService(@Path("data") String data);

    @POST("order/baDemand/selectProcessBaDemand/{data}")
    Observable<OrderDetailBean> userSure(@Path("data") String data);

    @POST("order/baDemand/applyUpdateUserWalletPassword/{data}")
    Observable<BaseBean> applyUpdataPayPass(@Path("data") String data);

    @POST("order/baDemand/updateUserWalletPassword/{data}")
    Observable<BaseBean> updataPayPass(@Path("data") String data);

    @POST("order/baDemand/setUserWalletPassword/{data}")
    Observable<BaseBean> setPayPass(@Path("data") String data);

    @POST("customerLogin/sso/updatePassword/{data}")
    Observable<BaseBean> updataUserPass(@Path("data") String data);

    @POST("order/baDemandOrder/addDemandOrder/{data}")
    Observable<BaseBean> serviceAaswerOrder(@Path("data") String data);

    @POST("order/baCoupon/selectAllCoupn/{data}")
    Observable<CoupnEntity> getCoupn(@Path("data") String data);

    @POST("order/baCoupon/selectAllCanUseCoupon/{data}")
    Observable<UseCoupnBean> getUseCoupn(@Path("data") String data);

    @POST("order/baDemand/updateDemandPrice/{data}")
    Observable<BaseEntity> updataOrderPrice(@Path("data") String data);

    @POST("order/baDemand/selectPriceBaDemand/{data}")
    Observable<OrderDetailBean> bjOrderDeatil(@Path("data") String data);

    @POST("pay/zhiFuBaoDaiFu/preventSecondAliDaiFu/{data}")
    Observable<BaseBean> isPayCashOut(@Path("data") String data);

    @POST("pay/zhiFuBaoDaiFu/aliDaiFu/{data}")
    Observable<BaseBean> aliPayCashOut(@Path("data") String data);

    @POST("order/demandProcess/finishAgree/{data}")
    Observable<BaseBean> userSurePrice(@Path("data") String data);

    @POST("order/baDemand/daiZhiFu/{data}")
    Observable<BaseEntity> waitPay(@Path("data") String data);

    @POST("order/DemandCom/cancleDemandCom/{data}")
    Observable<BaseBean> cancleBJia(@Path("data") String data);

    /**
     * Shares OrderEntity with getOrder, so its DataBean items fit the same list adapter.
     */
    @POST("order/baDemand/findorderByWorkId/{data}")
    Observable<OrderEntity> serviceTag(@Path("data") String data);

    /**
     * Same path and field as homeFenlei.
     */
    @FormUrlEncoded
    @POST(Api.HOME_FENLEI_URL)
    Observable<HomeFenLeiEntity> serviceFenLei(@Field("pid") String pIndex);

    @POST("order/DemandCom/addDemandCom/{data}")
    Observable<BaseBean> serviceYiJiaOrder(@Path("data") String data);

    @POST("order/demandSubOrder/addDefaultDemandSubOrder/{data}")
    Observable<BaseBean> serviceUpdataPrice(@Path("data") String data);

    @POST("order/demandSubOrder/agreeSubOrderStatus/{data}")
    Observable<BaseEntity> userSureUpdata(@Path("data") String data);

    @POST("order/demandProcess/agreeStatus/{data}")
    Observable<BaseBean> userSureStopService(@Path("data") String data);

    /**
     * Stopping an order always goes through the multipart path; callers pick the list or
     * single-part overload by what they attach.
     */
    @Multipart
    @POST("zuul/order/demandProcess/stopDemandProcess/{data}")
    Observable<BaseBean> stopOrder(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("zuul/order/demandProcess/stopDemandProcess/{data}")
    Observable<BaseBean> stopOrder(@Path("data") String data, @Part MultipartBody.Part part);

    @POST("order/Evaluate/selectEvaluateByService/{data}")
    Observable<AppraisalsEntity> serviceAppraisalsList(@Path("data") String data);

    /**
     * Returns a Call: execute() blocks the calling thread until the response arrives, while
     * enqueue() delivers it on a callback.
     */
    @Multipart
    @POST("coupon/test/test/{data}")
    Call<BaseBean> testsss(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    /**
     * Three overloads share this path: a list of parts, a list plus one extra part, or a single
     * part.
     */
    @Multipart
    @POST("zuul/order/demandProcess/addDefaultDemandProcess/{data}")
    Observable<BaseBean> actionService(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("zuul/order/demandProcess/addDefaultDemandProcess/{data}")
    Observable<BaseBean> actionService(@Path("data") String data, @Part List<MultipartBody.Part> parts, @Part MultipartBody.Part part);

    @Multipart
    @POST("zuul/order/demandProcess/addDefaultDemandProcess/{data}")
    Observable<BaseBean> actionService(@Path("data") String data, @Part MultipartBody.Part part);

    /**
     * Like stopOrder, this step has only multipart overloads, so some part must be supplied.
     */
    @Multipart
    @POST("zuul/order/demandProcess/finishDemandProcess/{data}")
    Observable<BaseBean> surePrice(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("zuul/order/demandProcess/finishDemandProcess/{data}")
    Observable<BaseBean> surePrice(@Path("data") String data, @Part MultipartBody.Part part);

    @POST("order/baDemand/findOrderByNear/{data}")
    Observable<NearOrderEntity> getNearOrder(@Path("data") String data);

    @POST("product/specificate/selectSpecificate/{data}")
    Observable<BaseBean> seleteSpecificateProduct(@Path("data") String data);

    @FormUrlEncoded
    @POST(Api.UPDATA_PASS_CODE)
    Observable<LoginCodeEntity> updataPassCode(@Field("telephone") String phone);

    /**
     * Takes no parameters; the server decides which version record to return.
     */
    @POST("customerDisplay/version/findNewVersion")
        // 版本更新
    Observable<AppUpdataBean> appVersionUpdata();


    /**
     * The plain overload changes certificate fields only; the multipart overloads further down
     * send new files to the zuul/ path.
     */
    @POST("customerUser/certificate/updateCertificate/{data}")
    Observable<BaseBean> updataCertificate(@Path("data") String data);

    @POST("customerUser/certificate/delCertificate/{data}")
    Observable<BaseBean> deleteCertificate(@Path("data") String data);

    @POST("customerUser/serviceProvider/getServiceProviderDescribe/{data}")
    Observable<ServiceInfoEntity> getServiceInfo(@Path("data") String data);

    /**
     * addCertificate has no plain overload, so adding a certificate always sends at least one
     * part.
     */
    @Multipart
    @POST("zuul/customerUser/certificate/addCertificate/{data}")
    Observable<BaseBean> addCertificate(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("zuul/customerUser/certificate/addCertificate/{data}")
    Observable<BaseBean> addCertificate(@Path("data") String data, @Part MultipartBody.Part part);

    @Multipart
    @POST("zuul/customerUser/certificate/updateCertificate/{data}")
    Observable<BaseBean> updataCertificate(@Path("data") String data, @Part List<MultipartBody.Part> parts);

    @Multipart
    @POST("zuul/customerUser/certificate/updateCertificate/{data}")
    Observable<BaseBean> updataCertificate(@Path("data") String data, @Part MultipartBody.Part part);

    @POST("customerUser/address/delAddress/{data}")
    Observable<BaseBean> deleteAddress(@Path("data") String data);

    @POST("customerUser/address/addAddress/{data}")
    Observable<BaseBean> addAddress(@Path("data") String data);

    @POST("customerUser/address/setDefault/{data}")
    Observable<BaseBean> addressDefault(@Path("data") String data);

    @POST("customerUser/address/updateAddress/{data}")
    Observable<BaseBean> updataAddress(@Path("data") String data);

    /**
     * Uses GET, unlike the other address calls, which all use POST.
     */
    @GET("customerUser/address/getAddressById/{data}")
    Observable<AddressEntity> getAddress(@Path("data") String data);

    /**
     * Posts a form map to the same token path as the login calls, but returns a Call so a caller
     * can run it synchronously with execute(); null map values are rejected as in the login calls.
     */
    @FormUrlEncoded
    @POST(Api.LOGIN_NAMEPWD_URL)
    Call<LoginSuccessEntity> refreshToken(@FieldMap HashMap<String, Object> fieldMap);
}
