/*
 * Builds and starts the backend requests for the app's management screens: logins, password change
 * and SMS codes, index and personal data, store lists and details, massage chair lists and base
 * data. Each public method fills a fresh HashMap with its request fields. It passes the service
 * interface a signature computed from that map, the map as prepared by ParamsUtil with the stored
 * token, and a millisecond timestamp; every call except the two login calls also passes the token
 * again. The reply is mapped through HttpResultFuncFullData, errors go through ErrorFunc1, and
 * setSubscribe adds retries, runs the work on the io scheduler and delivers results on the Android
 * main thread. One lazily created instance holds the Retrofit-created service that every call
 * shares.
 */
package com.obnoro.backstagemanager.utils.network;

import android.text.TextUtils;

import com.obnoro.backstagemanager.BaseApplication;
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
import com.obnoro.backstagemanager.utils.sign.ParamsUtil;
import com.obnoro.backstagemanager.utils.sign.SignUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceUtil {

    /**
     * Created once in the constructor by Retrofit's create from HttpHelper's Retrofit; every
     * request method calls through this same proxy.
     */
    private ServiceAPI mServiceAPI;
    private HttpHelper mHttpHelper;
    /**
     * Set on the first getInstance call and never cleared, so the whole process shares one
     * instance and one service proxy.
     */
    private static ServiceUtil instance;

    private ServiceUtil() {
        mHttpHelper = new HttpHelper();
        mServiceAPI = mHttpHelper.getRetrofit().create(ServiceAPI.class);
    }

    /**
     * Returns the shared instance, creating it on the first call. The method is static
     * synchronized, so it locks ServiceUtil.class and concurrent first callers cannot build two
     * instances; the inner block takes the same monitor again, which Java allows because monitors
     * are re-entrant.
     */
    public static synchronized ServiceUtil getInstance() {
        if (instance == null) {
            synchronized (ServiceUtil.class) {
                if (instance == null) {
                    instance = new ServiceUtil();
                }
            }
        }
        return instance;
    }

    /*手机号登录*/
    public synchronized Subscription doLogin(String account, String code, String smsId, String phone, Observer<LoginBean> observer) {
        // The account is sent under the key userName, next to code, smsId and phone. Unlike most
        // calls here, the token is not passed as a separate fourth argument and only reaches the
        // request through ParamsUtil.
        Map<String, Object> parames = new HashMap<>();
        parames.put("code", code);
        parames.put("smsId", smsId);
        parames.put("phone", phone);
        parames.put("userName", account);

        // Java evaluates the arguments left to right, so the signature is computed from the map
        // before ParamsUtil.initialParames receives it. The timestamp is milliseconds since the
        // epoch turned into a decimal string, so 1700000000000 becomes "1700000000000".
        Observable<LoginBean> observable = mServiceAPI
                .doLogin(SignUtil.getSign(parames),
                        ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "")
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        // Subscribing starts the request at once; the caller keeps the returned Subscription so it
        // can cancel the request.
        return setSubscribe(observable, observer);
    }

    public synchronized Subscription doFrontLogin(String account, String password, Observer<LoginBean> observer) {
        // The password is sent under the key pwd and the account under userName. As in doLogin,
        // the token goes only through ParamsUtil.
        Map<String, Object> parames = new HashMap<>();
        parames.put("userName", account);
        parames.put("pwd", password);

        Observable<LoginBean> observable = mServiceAPI
                .doFrontLogin(SignUtil.getSign(parames),
                        ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "")
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*请求修改密码*/
    public synchronized Subscription changePsw(PersonBean mBean, String newPsw, Observer<MessageContract> observer) {
        // code, smsId and telephone are read from mBean.getInfo(), so mBean and its info must be
        // non-null, or building the map throws before any request is made.
        Map<String, Object> parames = new HashMap<>();
        parames.put("code", mBean.getInfo().getCode());
        parames.put("loginPwd", newPsw);
        parames.put("smsId", mBean.getInfo().getSmsId());
        parames.put("telephone", mBean.getInfo().getTelephone());
        Observable<MessageContract> observable = mServiceAPI
                .requestChangePsw(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "", BaseApplication.getInstance().getToken())
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*请求短信验证码*/
    public synchronized Subscription requestMessageCode(String phone, int smsType, String content, Observer<ChangePswBean> observer) {
        // The phone and smsType are always sent, with smsType boxed into an Integer entry.
        Map<String, Object> parames = new HashMap<>();
        parames.put("phone", phone);
        parames.put("smsType", smsType);
        // TextUtils.isEmpty is true for both null and "", so content is added only when it has at
        // least one character.
        if (!TextUtils.isEmpty(content)) {
            parames.put("content", content);
        }
        Observable<ChangePswBean> observable = mServiceAPI
                .requestMessageCode(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "", BaseApplication.getInstance().getToken())
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*退出登录*/
    public synchronized Subscription doLoginOut(Observer<LoginOutBean> observer) {
        // Logout sends no fields of its own. The empty map is still signed and passed through
        // ParamsUtil, and the token is still sent as the fourth argument.
        Map<String, Object> parames = new HashMap<>();
        Observable<LoginOutBean> observable = mServiceAPI
                .doLoginOut(SignUtil.getSign(parames),
                        ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "", BaseApplication.getInstance().getToken())
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*初次进入页面,请求数据*/
    public synchronized Subscription requestIndexData(Observer<IndexBean> observer) {
        // Like doLoginOut, the request sends no fields of its own.
        Map<String, Object> parames = new HashMap<>();
        Observable<IndexBean> observable = mServiceAPI
                .requestIndexData(SignUtil.getSign(parames),
                        ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "", BaseApplication.getInstance().getToken())
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*个人信息请求数据*/
    public synchronized Subscription requestPersonData(Observer<PersonBean> observer) {
        // Sends no fields of its own. The token argument is what the request carries for the user.
        Map<String, Object> parames = new HashMap<>();
        Observable<PersonBean> observable = mServiceAPI
                .requestPersonData(SignUtil.getSign(parames),
                        ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()),
                        System.currentTimeMillis() + "", BaseApplication.getInstance().getToken())
                .map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }


    /*门店*/
    /*获取门店列表*/
    public synchronized Subscription requestStoreList(String name, int storeState, int pageSize, int pageNo, Observer<StoreBean> observer) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("name", name);
        // -2 means no state filter, and storeState is then left out of the map. For example,
        // requestStoreList("", -2, 20, 1, o) sends only name, pageSize and pageNo.
        if (storeState != -2) {
            parames.put("storeState", storeState);
        }
        parames.put("pageSize", pageSize);
        parames.put("pageNo", pageNo);
        Observable<StoreBean> observable = mServiceAPI.requestStoreList(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    public synchronized Subscription requestStoreDetail(String storeId, double nowLat, double nowLng, Observer<StoreDetailBean> observer) {
        Map<String, Object> parames = new HashMap<>();
        // The coordinates are boxed into Double entries next to storeId, and all three are always
        // sent.
        parames.put("storeId", storeId);
        parames.put("nowLat", nowLat);
        parames.put("nowLng", nowLng);
        Observable<StoreDetailBean> observable = mServiceAPI.requestStoreDetail(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }


    /*获取影院开关机信息*/
    public synchronized Subscription requestMovieHallDescript(String storeId, Observer<MovieHallBean> observer) {
        Map<String, Object> parames = new HashMap<>();
        // Only storeId is sent.
        parames.put("storeId", storeId);
        Observable<MovieHallBean> observable = mServiceAPI.requestMovieHallDescript(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*获取门店下的设备列表*/
    public synchronized Subscription requestMassageChairs(String storeId, Integer workFlag, String name, int pageSize, int pageNo, Observer<MassageChair> observer) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("storeId", storeId);
        // workFlag is an Integer compared with an int, so Java unboxes it. A null workFlag throws
        // NullPointerException here, and -2 leaves the flag out of the request.
        if (workFlag != -2) {
            parames.put("workFlag", workFlag);
        }
        // name is put even when it is null, because HashMap keeps a null value under its key.
        parames.put("name", name);
        parames.put("pageSize", pageSize);
        parames.put("pageNo", pageNo);

        Observable<MassageChair> observable = mServiceAPI.requestMassageChairs(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }


    /*根据影院获取该影院的设备列表 */
    public synchronized Subscription requestMovieHallMassageChairs(String storeId, String movieHall, Observer<MovieHallMassageChairs> observer) {
        Map<String, Object> parames = new HashMap<>();
        // Both keys are always sent, with no filtering.
        parames.put("storeId", storeId);
        parames.put("movieHall", movieHall);
        Observable<MovieHallMassageChairs> observable = mServiceAPI.requestMovieHallMassageChairs(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*分页查找全部设备列表*/
    public synchronized Subscription loadMassageChairsData(int type, String cond, int dateType, int pageSize, int pageNo, Observer<MassageChairEntity> observer) {
        Map<String, Object> parames = new HashMap<>();
        parames.put("type", type);
        // cond is skipped when it is null or empty.
        if (!TextUtils.isEmpty(cond)) {
            parames.put("cond", cond);
        }
        // dateType is sent under the key affiliate, and only when it is not -1. For example,
        // dateType 0 sends affiliate=0, while -1 sends no affiliate at all.
        if (dateType != -1) {
            parames.put("affiliate", dateType);
        }
        parames.put("pageSize", pageSize);
        parames.put("pageNo", pageNo);

        Observable<MassageChairEntity> observable = mServiceAPI.loadMassageChairsData(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*分页查询未连接的设备*/
    public synchronized Subscription loadDisconnectedChairsData(int type, String cond, int affiliate, int pageSize, int pageNo, Observer<DisconnectedChairBean> observer) {
        Map<String, Object> parames = new HashMap<>();
        // Filters its input the same way as loadMassageChairsData, with -1 meaning no affiliate.
        // The request goes to loadMassageChairsOffline, and the result is a DisconnectedChairBean.
        parames.put("type", type);
        if (!TextUtils.isEmpty(cond)) {
            parames.put("cond", cond);
        }
        if (affiliate != -1) {
            parames.put("affiliate", affiliate);
        }
        parames.put("pageSize", pageSize);
        parames.put("pageNo", pageNo);
        Observable<DisconnectedChairBean> observable = mServiceAPI.loadMassageChairsOffline(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*按照类型，加载基础数据*/
    public synchronized Subscription loadBaseData(int type, String cond, Observer<BaseDataBean> observer) {
        Map<String, Object> parames = new HashMap<>();
        // type and cond are always sent, and cond is sent even when it is null or empty, unlike
        // the paged chair queries.
        parames.put("type", type);
        parames.put("cond", cond);
        Observable<BaseDataBean> observable = mServiceAPI.loadBaseData(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*服务端直接返回 顶层没有的设备*/
    public synchronized Subscription loadDisconnectedData(int menu, int submenu, int type, String cond, String affiliate, int outage, int PageSize, int PageNo,
            Observer<MassageChair> observer) {
        Map<String, Object> parames = new HashMap<>();
        // All eight fields are always sent, with no sentinel filtering. affiliate is a String
        // here, and the PageSize and PageNo parameters go out under the lower-case keys pageSize
        // and pageNo.
        parames.put("menu", menu);
        parames.put("submenu", submenu);
        parames.put("type", type);
        parames.put("affiliate", affiliate);
        parames.put("outage", outage);
        parames.put("pageSize", PageSize);
        parames.put("pageNo", PageNo);
        parames.put("cond", cond);
        Observable<MassageChair> observable = mServiceAPI.loadDisconnectedData(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /*分页返回长时间未连接的设备*/
    public synchronized Subscription fetchChairTop100(int pageSize, int PageNo, Observer<MassageChair> observer) {
        Map<String, Object> parames = new HashMap<>();

        // The page number goes under the key PageNo with a capital P, while the size uses
        // pageSize; keys are sent exactly as written.
        parames.put("PageNo", PageNo);
        parames.put("pageSize", pageSize);
        Observable<MassageChair> observable = mServiceAPI.fetchTop100Chair(SignUtil.getSign(parames), ParamsUtil.initialParames(parames, BaseApplication.getInstance().getToken()), System.currentTimeMillis() + "",
                BaseApplication.getInstance().getToken()).map(new HttpResultFuncFullData<>())
                .onErrorResumeNext(new ErrorFunc1());
        return setSubscribe(observable, observer);
    }

    /**
     * The shared tail of every request method; it is static, so it needs no instance. retryWhen
     * comes after each caller's map and onErrorResumeNext, so a retry resubscribes the whole
     * chain, including the network call, and sees whatever ErrorFunc1 emits. subscribeOn runs the
     * request on the io scheduler, and unsubscribeOn keeps teardown there too. observeOn delivers
     * onNext, onError and onCompleted to the observer on the Android main thread. The subscribe
     * call starts everything immediately and returns the Subscription.
     */
    public static <T> Subscription setSubscribe(Observable<T> observable, Observer<T> observer) {
        return observable
                .retryWhen(new RetryWhenNetworkException())//发生网络异常时进行重试
                .subscribeOn(Schedulers.io())//订阅在io线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//切换到ui线程
                .subscribe(observer);
    }

}
