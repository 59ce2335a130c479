/*
 * Declares the back-office server's endpoints for Retrofit, each call giving an RxJava Observable
 * that emits one decoded response bean. Nothing is sent until it is subscribed to. Paths are
 * relative to the client's base URL. Almost every method sends its arguments only as query
 * strings: a sign, a params string and a now timestamp, plus a token on the calls made after
 * login. A null argument leaves its parameter out. The return types are the raw beans; only the
 * base64 upload uses an HttpResult envelope, posts a form field map and can be unwrapped with
 * HttpResultFunc.
 */
package com.obnoro.backstagemanager.utils.network;

import com.obnoro.backstagemanager.ui.bean.home.DisconnectedChairBean;
import com.obnoro.backstagemanager.ui.bean.home.MessageContract;
import com.obnoro.backstagemanager.ui.bean.home.index.IndexBean;
import com.obnoro.backstagemanager.ui.bean.home.person.ChangePswBean;
import com.obnoro.backstagemanager.ui.bean.home.person.PersonBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginBean;
import com.obnoro.backstagemanager.ui.bean.login.LoginOutBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MassageChair;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallBean;
import com.obnoro.backstagemanager.ui.bean.massagechair.MovieHallMassageChairs;
import com.obnoro.backstagemanager.ui.bean.store.BaseDataBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreBean;
import com.obnoro.backstagemanager.ui.bean.store.StoreDetailBean;
import com.obnoro.backstagemanager.ui.v2.bean.massagechair.MassageChairEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 服务器 接口Interface
 */

public interface ServiceAPI {



    /**
     * 后台账号登录接口
     */
    @POST("users/login")
    Observable<LoginBean> doLogin(@Query("sign") String sign,
                                   @Query("params") String params,
                                   @Query("now") String now);

    /**
     * Front-end login uses GET on its own path and sends the same three query values as doLogin,
     * with no token. Both emit a LoginBean.
     */
    @GET("users/frontLogin")
    Observable<LoginBean> doFrontLogin(@Query("sign") String sign,
                                   @Query("params") String params,
                                   @Query("now") String now);

    /**
     * Logging out is the first call in this interface that also sends the token as a query value.
     * The calls after it follow the same four-string pattern, except the upload.
     */
    @POST("users/loginOut")
    Observable<LoginOutBean> doLoginOut(@Query("sign") String sign,
                                  @Query("params") String params,
                                  @Query("now") String now,
                                   @Query("token") String token);

    /**
     * Queries the broken-network rate statistics path, but shares the MassageChair result type
     * with requestMassageChairs and loadDisconnectedData. One bean is therefore decoded for three
     * different paths.
     */
    @GET("statis/queryChairBrokenNetWorkRate")
    Observable<MassageChair> fetchTop100Chair(@Query("sign") String sign,
                                              @Query("params") String params,
                                              @Query("now") String now,
                                              @Query("token") String token);
    /**
     * 修改密码
     */
    @POST("users/updateUser")
    Observable<MessageContract> requestChangePsw(@Query("sign") String sign,
                                                 @Query("params") String params,
                                                 @Query("now") String now,
                                                 @Query("token") String token);
    /**
     * 获取首页信息
     */
    @GET("chairs/queryTopInfo")
    Observable<IndexBean> requestIndexData(@Query("sign") String sign,
                                           @Query("params") String params,
                                           @Query("now") String now,
                                           @Query("token") String token);

    /**
     * 获取其他影院信息
     */
    @POST("store/queryStores")
    Observable<IndexBean> requestOtherStoreData(@Query("sign") String sign,
                                                @Query("params") String params,
                                               @Query("now") String now,
                                               @Query("token") String token);

    /**
     * 获取断网信息
     */
    @GET("chairs/statis/queryOffline")
    Observable<DisconnectedChairBean> loadMassageChairsOffline(@Query("sign") String sign,
                                                @Query("params") String params,
                                                @Query("now") String now,
                                                @Query("token") String token);


    /**
     * 获取门店基础信息
     */
    @GET("chairs/statis/queryDataBase")
    Observable<BaseDataBean> loadBaseData(@Query("sign") String sign,
                                          @Query("params") String params,
                                          @Query("now") String now,
                                          @Query("token") String token);
    /**
     * Decodes into MassageChairEntity from the ui.v2 bean package, unlike the other chair queries.
     * Elsewhere, requestOtherStoreData (POST) and requestStoreList (GET) hit the same
     * store/queryStores path with different HTTP methods and result beans. requestIndexData and
     * requestOtherStoreData both emit IndexBean from different paths.
     */
    @GET("chairs/statis/queryChairs")
    Observable<MassageChairEntity> loadMassageChairsData(@Query("sign") String sign,
                                                        @Query("params") String params,
                                                        @Query("now") String now,
                                                        @Query("token") String token);

    /**
     * 获取按摩椅列表 注意！
     */
    @GET("chairs/queryChair")
    Observable<MassageChair> requestMassageChairs(@Query("sign") String sign,
                                                  @Query("params") String params,
                                                  @Query("now") String now,
                                                  @Query("token") String token);
   /**
     * 获取放映厅列表
     */
    @GET("chairs/queryMovieHall")
    Observable<MovieHallBean> requestMovieHallDescript(@Query("sign") String sign,
                                           @Query("params") String params,
                                           @Query("now") String now,
                                           @Query("token") String token);

     /**
     * 获取门店断网按摩椅数据列表
     */
    @GET("chairs/statis/queryMenuChair")
    Observable<MassageChair> loadDisconnectedData(@Query("sign") String sign,
                                                           @Query("params") String params,
                                                           @Query("now") String now,
                                                           @Query("token") String token);

     /**
     * 获取放映厅按摩椅数据列表
     */
    @GET("chairs/queryChairHall")
    Observable<MovieHallMassageChairs> requestMovieHallMassageChairs(@Query("sign") String sign,
                                                                     @Query("params") String params,
                                                                     @Query("now") String now,
                                                                     @Query("token") String token);


    /**
     * 获取个人信息
     */
    @GET("users/queryUserInfo")
    Observable<PersonBean> requestPersonData(@Query("sign") String sign,
                                             @Query("params") String params,
                                             @Query("now") String now,
                                             @Query("token") String token);
    /**
     * 获取短信验证码
     */
    @POST("sms/sendSms")
    Observable<ChangePswBean> requestMessageCode(@Query("sign") String sign,
                                                 @Query("params") String params,
                                                 @Query("now") String now,
                                                 @Query("token") String token);


    /**
     * 通过ID查询影院详情
     */
    @GET("store/queryStoreById")
    Observable<StoreDetailBean> requestStoreDetail(@Query("sign") String sign,
                                                    @Query("params") String params,
                                                    @Query("now") String now,
                                                    @Query("token") String token);

    /**
     * 查询影院列表
     */
    @GET("store/queryStores")
    Observable<StoreBean> requestStoreList(@Query("sign") String sign,
                                           @Query("params") String params,
                                           @Query("now") String now,
                                           @Query("token") String token);

    /**
     * 图片上传(参数是base64字符串)
     */
    @FormUrlEncoded
    @POST("userinfo/uploadbase64")
    Observable<HttpResult<String>> upLoadFileBase64(@FieldMap Map<String, String> base64j);

}
