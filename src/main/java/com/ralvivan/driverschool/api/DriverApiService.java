/*
 * Declares each request the app sends as a Retrofit method: the annotation holds the path, which
 * is resolved against the base URL set in DriverApi, and each @Field names a form parameter. One
 * method is a parameterless GET. All the others are POSTs marked @FormUrlEncoded, so their
 * arguments are turned into text and written as name=value pairs in the body. Each method returns
 * an Observable, so nothing is sent until a subscriber arrives, and the reply type tells Gson
 * which bean to fill. Four paths are declared twice with different reply types.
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

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface DriverApiService {
    /**
     * Has no token and no body, and is the only GET.
     */
    @GET("user/systemparams")
    Observable<SystemParams> getSystemParams();

    /**
     * Sends no access_token, only the mobile number and password.
     */
    @POST("user/login")
    @FormUrlEncoded
    Observable<User> login(@Field("mobile") String mobile, @Field("password") String password);

    @POST("user/register")
    @FormUrlEncoded
    Observable<Register> register(@Field("mobile") String mobile, @Field("verifycode") String verifycode, @Field("password") String password, @Field("invite_code") String invite_code);

    /**
     * Checks a verifycode against a mobile number without a token.
     */
    @POST("user/checkcode")
    @FormUrlEncoded
    Observable<Status> getcheckcode(@Field("mobile") String mobile, @Field("verifycode") String verifycode);

    /**
     * The password, newpassword and oldpassword fields all go in the same form beside the token.
     */
    @POST("user/editpwd")
    @FormUrlEncoded
    Observable<Status> getEditpwd(@Field("access_token") String access_token, @Field("password") String password, @Field("newpassword") String newpassword, @Field("oldpassword") String oldpassword);

    /**
     * Shares user/setpaypwd with setPayPassword. This form carries only password, while that one
     * carries the old, new and confirmed pay passwords, so the fields present are what tell the
     * two requests apart on the wire.
     */
    @POST("user/setpaypwd")
    @FormUrlEncoded
    Observable<Status> setPaypwd(@Field("access_token") String access_token, @Field("password") String password);

    @POST("user/findpassword")
    @FormUrlEncoded
    Observable<Status> setfindpassword(@Field("mobile") String mobile, @Field("password") String password, @Field("newpassword") String newpassword);

    /**
     * used is an int written as decimal text, for example 1 as 1.
     */
    @POST("user/getcode")
    @FormUrlEncoded
    Observable<Status> getCode(@Field("mobile") String mobile, @Field("used") int used);

    @POST("user/setpaypwd")
    @FormUrlEncoded
    Observable<Status> setPayPassword(@Field("access_token") String access_token, @Field("oldpaypass") String oldpaypass, @Field("newpaypass") String newpaypass, @Field("confirmpaypass") String confirmpaypass);

    /**
     * The form holds the account password with newpaypass and confirmpaypass, and no old pay
     * password.
     */
    @POST("user/resetpaypwd")
    @FormUrlEncoded
    Observable<Status> resetPayPassword(@Field("access_token") String access_token, @Field("password") String password, @Field("newpaypass") String newpaypass, @Field("confirmpaypass") String confirmpaypass);

    /**
     * type, pageindex and the search text share one form; a null search is omitted.
     */
    @POST("user/mystudent")
    @FormUrlEncoded
    Observable<Students> getStudents(@Field("type") int type, @Field("access_token") String access_token, @Field("pageindex") int pageindex, @Field("search") String search);

    //获取学员详情
    @POST("trainee/traineeinfo")
    @FormUrlEncoded
    Observable<TraineeInfo> gettraineeinfo(@Field("trainee_id") int trainee_id);

    //获取学员订单列表
    @POST("trainee/getordertrainer")
    @FormUrlEncoded
    Observable<TraineeOrder> getordertrainer(@Field("trainee_id") int trainee_id, @Field("pageindex") int pageindex);


    /**
     * real_name and mobile describe the student to add.
     */
    @POST("user/addoldtrainee")
    @FormUrlEncoded
    Observable<Status> addOldStudent(@Field("access_token") String access_token, @Field("real_name") String real_name, @Field("mobile") String mobile);

    /**
     * cost is a float, so 99.5f is sent as 99.5.
     */
    @POST("enroll/entry")
    @FormUrlEncoded
    Observable<Enroll> setEnroll(@Field("access_token") String access_token, @Field("cost") float cost, @Field("real_name") String real_name, @Field("telephone") String telephone);

    /**
     * The region ids are Strings here, while getGround sends them as ints.
     */
    @POST("enroll/getstation")
    @FormUrlEncoded
    Observable<Stations> getStation(@Field("province_id") String province_id, @Field("city_id") String city_id, @Field("district_id") String district_id);

    /**
     * Both station and enroll_id are ints.
     */
    @POST("enroll/selectstation")
    @FormUrlEncoded
    Observable<Status> selectStation(@Field("access_token") String access_token, @Field("station") int station, @Field("enroll_id") int enroll_id);

    /**
     * Declared with the same path and fields as enrollPaywx. Retrofit treats the two as separate
     * methods, and they differ only in the bean Gson fills from the reply.
     */
    @POST("enroll/entrypay")
    @FormUrlEncoded
    Observable<Recharge> enrollPay(@Field("access_token") String access_token, @Field("type") int type, @Field("pay_pass") String pay_pass, @Field("cost") float cost, @Field("station_id") int station_id, @Field("real_name") String real_name, @Field("telephone") String telephone);

    @POST("enroll/entrypay")
    @FormUrlEncoded
    Observable<WXRecharge> enrollPaywx(@Field("access_token") String access_token, @Field("type") int type, @Field("pay_pass") String pay_pass, @Field("cost") float cost, @Field("station_id") int station_id, @Field("real_name") String real_name, @Field("telephone") String telephone);

    /**
     * type and pageindex select a page of the order list.
     */
    @POST("order/myorderlist")
    @FormUrlEncoded
    Observable<StudentsOrder> getStudentsOrder(@Field("type") int type, @Field("access_token") String access_token, @Field("pageindex") int pageindex);

    @POST("order/setorder")
    @FormUrlEncoded
    Observable<Status> setorder(@Field("access_token") String access_token, @Field("order_id") int order_id);

    @POST("trainer/schedule")
    @FormUrlEncoded
    Observable<Schedule> getSchedule(@Field("access_token") String access_token);

    /**
     * date and time are passed as text unchanged, and order as an int.
     */
    @POST("trainer/setstimestatus")
    @FormUrlEncoded
    Observable<Status> setsTimeStatus(@Field("access_token") String access_token, @Field("date") String date, @Field("time") String time, @Field("order") int order);

    @POST("trainer/seeorder")
    @FormUrlEncoded
    Observable<OrderDetils> getOrderDetils(@Field("access_token") String access_token, @Field("order_id") int order_id);

    @POST("trainer/setservice")
    @FormUrlEncoded
    Observable<Status> setService(@Field("access_token") String access_token, @Field("charges_two") float charges_two, @Field("charges_three") float charges_three, @Field("shuttle_distance") float shuttle_distance, @Field("shuttle") int shuttle);

    /**
     * Same path as getCircleData. id and type are Strings here and ints there, but both become the
     * same form text.
     */
    @POST("moment/homemoment")
    @FormUrlEncoded
    Observable<Chat> getChatInfo(@Field("access_token") String access_token, @Field("id") String id, @Field("type") String type);

    @POST("user/userinfo")
    @FormUrlEncoded
    Observable<UserInfo> getUserInfo(@Field("access_token") String access_token);

    @POST("user/editavatar")
    @FormUrlEncoded
    Observable<Status> setAvater(@Field("access_token") String access_token, @Field("avatar") String avatar);

    /**
     * Ten fields go into one form: gender, nickname, license, cars, profile, ground and photos are
     * strings, and age and seniority are ints.
     */
    @POST("user/saveuserinfo")
    @FormUrlEncoded
    Observable<Status> setUserInfo(@Field("access_token") String access_token, @Field("gender") String gender, @Field("nickname") String nickname, @Field("age") int age, @Field("license") String license, @Field("seniority") int seniority, @Field("cars") String cars, @Field("profile") String profile, @Field("ground") String ground, @Field("photos") String photos);

    /**
     * The region ids are sent as ints.
     */
    @POST("training-ground/ground")
    @FormUrlEncoded
    Observable<Ground> getGround(@Field("access_token") String access_token, @Field("province_id") int province_id, @Field("city_id") int city_id, @Field("district_id") int district_id);

    @POST("user-account/accountflow")
    @FormUrlEncoded
    Observable<AccountFlow> getAccountFlow(@Field("access_token") String access_token, @Field("pageindex") int pageindex);

    @POST("user-account/userincome")
    @FormUrlEncoded
    Observable<AccountIncome> getUserIncome(@Field("access_token") String access_token, @Field("pageindex") int pageindex);

    /**
     * The search field is an int.
     */
    @POST("user-account/withdrawal")
    @FormUrlEncoded
    Observable<AccountWithDrawal> getWithDrawal(@Field("access_token") String access_token, @Field("pageindex") int pageindex, @Field("search") int search);

    /**
     * Declared again below with a WXRecharge reply for the same path and fields.
     */
    @POST("user/recharge")
    @FormUrlEncoded
    Observable<Recharge> getRecharge(@Field("access_token") String access_token, @Field("type") String type, @Field("amount") float amount);

    @POST("user/recharge")
    @FormUrlEncoded
    Observable<WXRecharge> getRechargeWX(@Field("access_token") String access_token, @Field("type") String type, @Field("amount") float amount);

    /**
     * source, amount, destination and pay_pass go with the token in one form; amount is a float.
     */
    @POST("user-account/applywithdrawal")
    @FormUrlEncoded
    Observable<Applywithdrawal> getApplywithdrawal(@Field("access_token") String access_token, @Field("source") String source, @Field("amount") float amount, @Field("destination") String destination, @Field("pay_pass") String pay_pass);

    @POST("user/partner")
    @FormUrlEncoded
    Observable<Partner> getPartner(@Field("access_token") String access_token);

    @POST("commission/commissiondetail")
    @FormUrlEncoded
    Observable<Commission> getCommission(@Field("access_token") String access_token, @Field("pageindex") int pageindex);

    @POST("commission/comwithdrawal")
    @FormUrlEncoded
    Observable<CommissionDetail> getCommissionDetail(@Field("access_token") String access_token, @Field("pageindex") int pageindex);

    @POST("commission/applycomwithdrawal")
    @FormUrlEncoded
    Observable<Applycomwithdrawal> getApplycomwithdrawal(@Field("access_token") String access_token, @Field("amount") float amount);

    @POST("commission/recommendtrainer")
    @FormUrlEncoded
    Observable<RecommendTrainer> getRecommendTrainer(@Field("access_token") String access_token, @Field("pageindex") int pageindex);

    @POST("trainer/viewauthstatus")
    @FormUrlEncoded
    Observable<ViewAuthStatus> getViewAuthStatus(@Field("access_token") String access_token);

    /**
     * age is a String here, unlike the int age sent to user/saveuserinfo, and both photos are
     * passed as strings.
     */
    @POST("trainer/authenticate")
    @FormUrlEncoded
    Observable<Status> setAuthenticate(@Field("access_token") String access_token, @Field("real_name") String real_name, @Field("gender") String gender, @Field("age") String age, @Field("license") String license, @Field("training_ground") String training_ground, @Field("province_id") int province_id, @Field("city_id") int city_id, @Field("district_id") int district_id, @Field("car_photo") String car_photo, @Field("license_photo") String license_photo);

    @POST("trainer-comment/mycomment")
    @FormUrlEncoded
    Observable<MyComment> getMyComment(@Field("access_token") String access_token, @Field("pageindex") int pageindex, @Field("search") int search);

    @POST("trainer/viewauthinfo")
    @FormUrlEncoded
    Observable<ViewAuthInfo> getViewAuthInfo(@Field("access_token") String access_token);

    /**
     * Takes ints for id and type; getChatInfo sends the same fields as Strings.
     */
    @POST("moment/homemoment")
    @FormUrlEncoded
    Observable<CircleBean> getCircleData(@Field("access_token") String accessToken, @Field("id") int id, @Field("type") int type);

    /**
     * The boolean status field is written as true or false.
     */
    @POST("moment/writefavorite")
    @FormUrlEncoded
    Observable<Status> zanAction(@Field("access_token") String accessToken, @Field("moment_id") int id, @Field("status") boolean flag);

    @POST("moment/writecomment")
    @FormUrlEncoded
    Observable<Status> content(@Field("access_token") String accessToken, @Field("moment_id") int id, @Field("content") String content);

    /**
     * images and thumbs are each sent as a single string.
     */
    @POST("moment/writemoment")
    @FormUrlEncoded
    Observable<Status> WriteComment(@Field("access_token") String accessToken, @Field("content") String content, @Field("images") String images, @Field("thumbs") String thumbs);

    /**
     * The only method whose reply type is org.json's JSONObject instead of a bean.
     */
    @POST("moment/deletemoment")
    @FormUrlEncoded
    Observable<JSONObject> deleteMyCircle(@Field("access_token") String accessToken, @Field("moment_id") int id);

    /**
     * pageindex selects a page of the comments for one moment_id.
     */
    @POST("moment/momentcomment")
    @FormUrlEncoded
    Observable<CommentDetail> getmomentcomment(@Field("access_token") String accessToken, @Field("moment_id") int id, @Field("pageindex") int pageindex);

}
