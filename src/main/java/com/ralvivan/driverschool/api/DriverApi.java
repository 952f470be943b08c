/*
 * Wraps the trainer-side HTTP API in a lazily created shared object. The constructor builds one
 * OkHttp client with 20-second limits, points Retrofit at a server root chosen from the
 * driverschool.server system property, and lets Retrofit generate a DriverApiService whose
 * annotated methods describe each request. Each public call method forwards its arguments
 * unchanged to the matching service method and returns the resulting RxJava Observable, so callers
 * subscribe to run the request and receive the reply parsed by Gson into a bean. qiniuConfig
 * applies the same property to the Qiniu upload settings, so both kinds of traffic can be sent to
 * one alternate host.
 */
package com.ralvivan.driverschool.api;

import com.ralvivan.driverschool.bean.AccountFlow;
import com.ralvivan.driverschool.bean.AccountIncome;
import com.ralvivan.driverschool.bean.AccountWithDrawal;
import com.ralvivan.driverschool.bean.Applycomwithdrawal;
import com.ralvivan.driverschool.bean.Applywithdrawal;
import com.ralvivan.driverschool.bean.Chat;
import com.ralvivan.driverschool.bean.CircleBean;
import com.ralvivan.driverschool.bean.CommentDetail;
import com.ralvivan.driverschool.bean.Commission;
import com.ralvivan.driverschool.bean.CommissionDetail;
import com.ralvivan.driverschool.bean.Enroll;
import com.ralvivan.driverschool.bean.Ground;
import com.ralvivan.driverschool.bean.MyComment;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.bean.Partner;
import com.ralvivan.driverschool.bean.Recharge;
import com.ralvivan.driverschool.bean.RecommendTrainer;
import com.ralvivan.driverschool.bean.Register;
import com.ralvivan.driverschool.bean.Schedule;
import com.ralvivan.driverschool.bean.Stations;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.Students;
import com.ralvivan.driverschool.bean.StudentsOrder;
import com.ralvivan.driverschool.bean.SystemParams;
import com.ralvivan.driverschool.bean.TraineeInfo;
import com.ralvivan.driverschool.bean.TraineeOrder;
import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.bean.UserInfo;
import com.ralvivan.driverschool.bean.ViewAuthInfo;
import com.ralvivan.driverschool.bean.ViewAuthStatus;
import com.ralvivan.driverschool.bean.WXRecharge;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class DriverApi {

    /**
     * Shared by the connect, write and read limits, in milliseconds. Each limit applies on its
     * own, so a server that accepts the connection but sends nothing for 20000 ms fails the read
     * with a timeout, which reaches the subscriber as an error.
     */
    private int DEFAULT_TIMEOUT = 20000;
    /**
     * Set on the first getInstance call and reused after that. The constructor is public, so a
     * separately constructed DriverApi gets its own client and service rather than this one.
     */
    public static DriverApi instance;
    /**
     * Generated by Retrofit from DriverApiService; every wrapper method below goes through it.
     */
    private DriverApiService service;
    private OkHttpClient client ;

    /**
     * The system property is read only here, so setting it after the shared instance exists leaves
     * that instance on its old server.
     */
    public DriverApi() {
        client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS).build();
        // The system property driverschool.server (a root URL ending in "/") points the app at
        // another server, such as the stub server on this machine.
        String server = System.getProperty("driverschool.server");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(server != null ? server + "trainerapi/web/index.php/" : "http://203.0.113.1/trainerapi/web/index.php/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client).build();
        service = retrofit.create(DriverApiService.class);
    }

    /**
     * Uses a plain null check. The first caller pays for building the client, and later callers
     * get the same object and its OkHttp client.
     */
    public static DriverApi getInstance() {
        if (instance == null) {
            instance = new DriverApi();
        }
        return instance;
    }

    /** Qiniu's own zone, or the upload host of the server that driverschool.server names. */
    public static Configuration qiniuConfig() {
        // Read on every call, unlike in the constructor, so this follows the property's current
        // value.
        String server = System.getProperty("driverschool.server");
        if (server == null) {
            // Without the property the builder's defaults stand, leaving the choice of upload host
            // to the Qiniu SDK.
            return new Configuration.Builder().build();
        }
        return new Configuration.Builder().zone(new FixedZone(new String[]{URI.create(server).getAuthority()})).build();
    }

    /**
     * Unlike the other calls, this one takes no token and is sent as a GET.
     */
    public Observable<SystemParams> getSystemParams() {
        return service.getSystemParams();
    }

    /**
     * userName is sent as the mobile form field.
     */
    public Observable<User> login(String userName, String userPwd) {
        return service.login(userName, userPwd);
    }

    public Observable<Register> register(String tel, String code, String password, String inviteCode) {
        return service.register(tel, code, password, inviteCode);
    }

    /**
     * Posts to user/checkcode with the code in the verifycode field.
     */
    public Observable<Status> getCodeCheck(String mobile, String code) {
        return service.getcheckcode(mobile, code);
    }

    public Observable<Status> getEditpwd(String access_token, String password, String newpassword, String oldpassword) {
        return service.getEditpwd(access_token, password, newpassword, oldpassword);
    }

    public Observable<Status> setPaypwd(String access_token, String password) {
        return service.setPaypwd(access_token, password);
    }

    public Observable<Status> setefindpassword(String mobile, String password, String newpassword) {
        return service.setfindpassword(mobile, password, newpassword);
    }

    /**
     * use travels as the form field named used.
     */
    public Observable<Status> getCode(String tel, int use) {
        return service.getCode(tel, use);
    }

    public Observable<Status> setPayPassword(String access_token, String oldpaypass, String newpaypass, String confirmpaypass) {
        return service.setPayPassword(access_token, oldpaypass, newpaypass, confirmpaypass);
    }

    public Observable<Status> resetPayPassword(String access_token, String password, String newpaypass, String confirmpaypass) {
        return service.resetPayPassword(access_token, password, newpaypass, confirmpaypass);
    }

    public Observable<Students> getStudents(int tab, String access_token, int pageIndex, String search) {
        return service.getStudents(tab, access_token, pageIndex, search);
    }

    public Observable<TraineeInfo> getTraineeInfo(int trainee_id){
        return service.gettraineeinfo(trainee_id);
    }

    public Observable<TraineeOrder> getordertrainer(int trainee_id,int pageindex){
        return service.getordertrainer(trainee_id, pageindex);
    }

    public Observable<Status> addOldStudent(String access_token, String realName, String tel) {
        return service.addOldStudent(access_token, realName, tel);
    }

    /**
     * money is sent as cost and tel as telephone. The float is written in Java's decimal form, so
     * 150f goes out as 150.0.
     */
    public Observable<Enroll> setEnroll(String access_token, float money, String realName, String tel) {
        return service.setEnroll(access_token, money, realName, tel);
    }

    /**
     * The three region values are sent as province_id, city_id and district_id; a null value is
     * left out of the form rather than sent empty.
     */
    public Observable<Stations> getStation(String province, String city, String district) {
        return service.getStation(province, city, district);
    }

    /**
     * id goes out in the station field.
     */
    public Observable<Status> selectStation(String access_token, int id, int enroll_id) {
        return service.selectStation(access_token, id, enroll_id);
    }

    /**
     * enrollPay and enrollPaywx post the same fields to the same enroll/entrypay path and differ
     * only in the bean the reply is parsed into, so which one is called decides how the reply is
     * read.
     */
    public Observable<Recharge> enrollPay(String access_token, int type, String pay_pass, float cost, int enroll_id, String realName, String tel) {
        return service.enrollPay(access_token, type, pay_pass, cost, enroll_id, realName, tel);
    }
    public Observable<WXRecharge> enrollPaywx(String access_token, int type, String pay_pass, float cost, int enroll_id, String realName, String tel) {
        return service.enrollPaywx(access_token, type, pay_pass, cost, enroll_id, realName, tel);
    }

    public Observable<StudentsOrder> getStudentsOrder(int type, String access_token, int pageindex) {
        return service.getStudentsOrder(type, access_token, pageindex);
    }

    public Observable<Status> setorder(String access_token, int order_id) {
        return service.setorder(access_token, order_id);
    }

    public Observable<Schedule> getSchedule(String access_token) {
        return service.getSchedule(access_token);
    }

    /**
     * date and time are forwarded as text exactly as given, and order as an int; no formatting
     * happens here.
     */
    public Observable<Status> setsTimeStatus(String access_token, String date, String time, int order) {
        return service.setsTimeStatus(access_token, date, time, order);
    }

    public Observable<OrderDetils> getOrderDetils(String access_token, int id) {
        return service.getOrderDetils(access_token, id);
    }

    /**
     * Each float becomes its decimal text, for example 2.5f as 2.5, while shuttle stays an int.
     */
    public Observable<Status> setService(String access_token, float charges_two, float charges_three, float shuttle_distance, int shuttle) {
        return service.setService(access_token, charges_two, charges_three, shuttle_distance, shuttle);
    }

    /**
     * Shares moment/homemoment with getCircles. Here id and type are strings and there they are
     * ints, but both end up as the same form text, so the two calls differ only in how the reply
     * is parsed.
     */
    public Observable<Chat> getChatInfo(String access_token, String id, String type) {
        return service.getChatInfo(access_token, id, type);
    }

    public Observable<UserInfo> getUserInfo(String access_token) {
        return service.getUserInfo(access_token);
    }

    public Observable<Status> setAvater(String access_token, String attach) {
        return service.setAvater(access_token, attach);
    }

    /**
     * Field names change on the way out: mname becomes nickname, mSign profile, mFields ground and
     * mPhotoids photos. The argument order must match the service signature, because most
     * parameters are plain Strings and a swap compiles without error.
     */
    public Observable<Status> setUserInfo(String access_token, String genderString, String mname, int mAge, String mLicense, int mSeniority,String mCars, String mSign, String mFields, String mPhotoids) {
        return service.setUserInfo(access_token, genderString, mname, mAge, mLicense, mSeniority, mCars, mSign, mFields, mPhotoids);
    }

    public Observable<Ground> getGround(String access_token, int selectProId, int selectCityId, int selectAreaId) {
        return service.getGround(access_token, selectProId, selectCityId, selectAreaId);
    }

    public Observable<AccountFlow> getAccountFlow(String access_token, int pageIndex) {
        return service.getAccountFlow(access_token, pageIndex);
    }

    public Observable<AccountIncome> getUserIncome(String access_token, int pageIndex) {
        return service.getUserIncome(access_token, pageIndex);
    }

    /**
     * type is sent in the field named search.
     */
    public Observable<AccountWithDrawal> getWithDrawal(String access_token, int pageIndex, int type) {
        return service.getWithDrawal(access_token, pageIndex, type);
    }

    /**
     * Same pairing as enrollPay: getRechargeWX posts the same fields to the same user/recharge
     * path and parses the reply as WXRecharge instead.
     */
    public Observable<Recharge> getRecharge(String access_token, String type, float amount) {
        return service.getRecharge(access_token, type, amount);
    }

    public Observable<WXRecharge> getRechargeWX(String access_token, String type, float amount) {
        return service.getRechargeWX(access_token, type, amount);
    }

    /**
     * All five values go into one form, and pay_pass is forwarded exactly as given.
     */
    public Observable<Applywithdrawal> getApplywithdrawal(String access_token, String source, float amount, String destination, String pay_pass) {
        return service.getApplywithdrawal(access_token, source, amount, destination, pay_pass);
    }

    public Observable<Partner> getPartner(String access_token) {
        return service.getPartner(access_token);
    }

    public Observable<Commission> getCommission(String access_token, int pageIndex) {
        return service.getCommission(access_token, pageIndex);
    }

    public Observable<CommissionDetail> getCommissionDetail(String access_token, int pageIndex) {
        return service.getCommissionDetail(access_token, pageIndex);
    }

    public Observable<Applycomwithdrawal> getApplycomwithdrawal(String access_token, float amount) {
        return service.getApplycomwithdrawal(access_token, amount);
    }

    public Observable<RecommendTrainer> getRecommendTrainer(String access_token, int pageIndex) {
        return service.getRecommendTrainer(access_token, pageIndex);
    }

    public Observable<ViewAuthStatus> getViewAuthStatus(String access_token) {
        return service.getViewAuthStatus(access_token);
    }

    /**
     * age is a String here, while setUserInfo sends age as an int; province, city and district are
     * ints.
     */
    public Observable<Status> setAuthenticate(String access_token, String user_name, String gender, String age, String license, String traingground, int province, int city, int district, String car_photo, String license_photo) {
        return service.setAuthenticate(access_token, user_name, gender, age, license, traingground, province, city, district, car_photo, license_photo);
    }

    public Observable<MyComment> getMyComment(String access_token, int pageIndex, int type) {
        return service.getMyComment(access_token, pageIndex, type);
    }

    public Observable<ViewAuthInfo> getViewAuthInfo(String access_token) {
        return service.getViewAuthInfo(access_token);
    }

    /**
     * Forwards to getCircleData on the service.
     */
    public Observable<CircleBean> getCircles(String accessToken, int id, int type) {
        return service.getCircleData(accessToken, id, type);
    }

    /**
     * flag is sent in the status field as the text true or false.
     */
    public Observable<Status> zan(String access_token, int moment_id, boolean flag) {
        return service.zanAction(access_token, moment_id, flag);
    }

    /**
     * Posts to moment/writecomment.
     */
    public Observable<Status> content(String access_token, int moment_id, String content) {
        return service.content(access_token, moment_id, content);
    }

    /**
     * Posts a new moment to moment/writemoment, with pic in the images field and thumb in the
     * thumbs field.
     */
    public Observable<Status> WriteComment(String access_token, String content, String pic, String thumb) {
        return service.WriteComment(access_token, content, pic, thumb);
    }

    /**
     * The only call here whose reply type is an org.json JSONObject rather than a bean.
     */
    public Observable<JSONObject> deleteMyCircle(String access_token, int id) {
        return service.deleteMyCircle(access_token, id);
    }

    public Observable<CommentDetail> getmomentcomment(String access_token, int moment_id, int pageindex) {
        return service.getmomentcomment(access_token, moment_id, pageindex);
    }
}
