/*
 * Checks the server refusals and screen validations that the student, enrolment, payment and
 * certification jobs rely on. Most tests set up a token with main(), loggedIn() or asCoach2(),
 * build one screen directly with Robolectric instead of navigating to it, and then use post() to
 * confirm what changed on the server. The three helpers build PayActivity with the extras it
 * reads, pay from the balance with password 123456 while awaiting a given toast, and pull the
 * wallet figure out of user/userinfo.
 */
package com.ralvivan.driverschool.students;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.ui.activity.AddStudentActivity;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.PayActivity;
import com.ralvivan.driverschool.ui.activity.ReplaceApplyActivity;
import com.ralvivan.driverschool.ui.activity.SelectGateActivity;
import com.ralvivan.driverschool.ui.presenter.AddOldStudentPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The replies and checks the student, enrolment and certification jobs rest on. */
public class StudentRulesTest extends StudentsBase {

    /** PayActivity as SelectGateActivity opens it. */
    private PayActivity pay(String name, String phone) {
        // Name, phone and stationId 1 are the extras PayActivity reads; the token it pays with is
        // the one in preferences, which entryPayAnswersEachRefusal switches between calls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("name", name).putExtra("phone", phone).putExtra("stationId", 1);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private void payFromBalance(String name, String phone, String toast) throws Exception {
        PayActivity pay = pay(name, phone);
        ((EditText) pay.findViewById(R.id.password)).setText("123456");
        click(pay.findViewById(R.id.pay));
        awaitToast(toast);
    }

    private String wallet(String token) throws Exception {
        // The regex keeps only the digits and dot after "wallet":, such as "1000.0"; if that key
        // is missing, the whole reply comes back unchanged.
        return post("user/userinfo", "access_token", token).replaceAll(".*\"wallet\":([0-9.]+).*", "$1");
    }

    @Test
    public void addOldStudentNeedsACertifiedCoachAndAGoodPhone() throws Exception {
        // Coach 2 is not certified, so the server refuses the add and the screen stays open.
        asCoach2();
        main();
        AddStudentActivity add = Robolectric.setupActivity(AddStudentActivity.class);
        ((EditText) add.findViewById(R.id.et_name)).setText("钱多多");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13912345678");
        click(add.findViewById(R.id.submit_tv));
        awaitToast("你还未认证通过");
        assertFalse(add.isFinishing());
        // the screen lets no bad phone through; the server's own check still answers -3
        SharedPreferencesUtil.getInstance().putString("token", "seed-token-coach-1");
        AddOldStudentPresenter presenter = new AddOldStudentPresenter(DriverApi.getInstance());
        presenter.attachView(add);
        presenter.getOldStudent("seed-token-coach-1", "钱多多", "1391234567");
        awaitToast("手机号不正确");
    }

    @Test
    public void enrolFormChecksPhoneThenName() {
        loggedIn();
        ReplaceApplyActivity apply = Robolectric.setupActivity(ReplaceApplyActivity.class);
        ((EditText) apply.findViewById(R.id.et_phone)).setText("2391234567");
        click(apply.findViewById(R.id.tv_next));
        assertEquals("请输入有效电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13912340000");
        click(apply.findViewById(R.id.tv_next));
        assertEquals("请输入代报名人姓名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    /** The station screen closes its dialog when there is no location fix, and on coming back from paying. */
    @Test
    public void stationScreenClosesItsDialogOnNoFixAndOnReturnFromPay() throws Exception {
        loggedIn();
        // With the property cleared there is no location fix, and the station screen must still
        // close its loading dialog.
        System.clearProperty("driverschool.location");
        Robolectric.setupActivity(SelectGateActivity.class);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A district code followed by province, city and district names gives a fix that loads
        // four stations.
        System.setProperty("driverschool.location", "510104,四川省,成都市,锦江区");
        ActivityController<SelectGateActivity> gate = Robolectric.buildActivity(SelectGateActivity.class,
                new Intent().putExtra("name", "孙小明").putExtra("phone", "13912340000")).setup();
        RecyclerView stations = (RecyclerView) gate.get().findViewById(R.id.recyclerview);
        await(() -> stations.getAdapter().getItemCount() == 4);
        click(row(stations, 3).findViewById(R.id.register));
        assertEquals(PayActivity.class.getName(), next(gate.get()).getComponent().getClassName());
        // Pause, stop, restart, start and resume are the steps of coming back from PayActivity,
        // and no dialog may be left showing afterwards.
        gate.pause().stop().restart().start().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void entryPayAnswersEachRefusal() throws Exception {
        main();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Each payment changes one thing from a good one: an expired token, an uncertified coach,
        // a short phone, 张伟's phone that is already enrolled, and finally an empty wallet.
        prefs.putString("token", "expired-token");
        payFromBalance("孙小明", "13912340000", "登录失效");
        prefs.putString("token", "seed-token-coach-2");
        payFromBalance("孙小明", "13912340000", "教练未认证");
        prefs.putString("token", "seed-token-coach-1");
        payFromBalance("孙小明", "1391234", "手机号格式不正确");
        payFromBalance("张伟", "13900000001", "该手机号已代报名成功，请换一个继续报名");
        // Five direct payments of 200 use up the 1000 balance, since 5 × 200 = 1000, which leaves
        // 0.0 for the last refusal.
        for (int i = 0; i < 5; i++) {
            post("enroll/entrypay", "access_token", "seed-token-coach-1", "type", "1", "pay_pass", "123456", "cost", "200.0",
                    "station_id", "1", "real_name", "学员" + i, "telephone", "1371111000" + i);
        }
        assertEquals("0.0", wallet("seed-token-coach-1"));
        payFromBalance("孙小明", "13912340000", "余额不足");
        // After all the refusals, a search for the phone on the enrolled list returns empty data.
        assertTrue(post("user/mystudent", "type", "1", "access_token", "seed-token-coach-1", "pageindex", "1", "search", "13912340000").contains("\"data\":[]"));
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() throws Exception {
        main();
        PayActivity pay = pay("孙小明", "13912340000");
        // Alipay answers with a failure toast, while WeChat shows nothing, so the looper is run
        // for a while and the test then checks that no screen opened and no money moved.
        click(pay.findViewById(R.id.ali_payway_select));
        click(pay.findViewById(R.id.pay));
        awaitToast("支付失败");
        ShadowToast.reset();
        click(pay.findViewById(R.id.wx_payway_select));
        click(pay.findViewById(R.id.pay));
        // Fifty rounds of 20 ms give about one second of real time for background replies to reach
        // the main thread.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("1000.0", wallet("seed-token-coach-1"));
        assertTrue(post("user/mystudent", "type", "1", "access_token", "seed-token-coach-1", "pageindex", "1", "search", "13912340000").contains("\"data\":[]"));
    }

    @Test
    public void certificationLocksWhenCertifiedOrInReview() throws Exception {
        // Seed coach 1 is certified, so the form opens filled and locked, with both ground names
        // run together without a separator.
        MainActivity main = main();
        click(main.findViewById(R.id.mine_layout));
        TextView status = (TextView) main.findViewById(R.id.certification);
        await(() -> "已认证".equals(status.getText().toString()));
        ConfirmActivity certified = Robolectric.setupActivity(ConfirmActivity.class);
        TextView submit = (TextView) certified.findViewById(R.id.submit_tv);
        await(() -> "已认证".equals(submit.getText().toString()));
        assertFalse(submit.isClickable());
        assertFalse(certified.findViewById(R.id.rl_traner_ground).isClickable());
        assertEquals("王建国", ((EditText) certified.findViewById(R.id.et_real_name)).getText().toString());
        assertEquals("男", ((TextView) certified.findViewById(R.id.et_sex)).getText().toString());
        assertEquals("锦江驾训场东光训练场", ((TextView) certified.findViewById(R.id.tra_tv)).getText().toString());

        // Switching to coach 2 and posting a form puts the coach into review, and this form too
        // then reads 认证中... and is locked.
        SharedPreferencesUtil.getInstance().putString("token", "seed-token-coach-2");
        post("trainer/authenticate", "access_token", "seed-token-coach-2", "real_name", "李芳", "gender", "female", "age", "30",
                "license", "C2", "training_ground", "[4]", "province_id", "110000", "city_id", "110100", "district_id", "110101",
                "car_photo", "car1.png", "license_photo", "license1.png");
        ConfirmActivity inReview = Robolectric.setupActivity(ConfirmActivity.class);
        TextView submit2 = (TextView) inReview.findViewById(R.id.submit_tv);
        await(() -> "认证中...".equals(submit2.getText().toString()));
        assertFalse(submit2.isClickable());
        assertFalse(inReview.findViewById(R.id.iv_withcar).isClickable());
        assertEquals("女", ((TextView) inReview.findViewById(R.id.et_sex)).getText().toString());
    }

    @Test
    public void certificationAsksForEveryFieldAfterTheUploads() throws Exception {
        asCoach2();
        main();
        ConfirmActivity confirm = Robolectric.setupActivity(ConfirmActivity.class);
        ShadowLooper.idleMainLooper();
        pickPhoto(confirm, R.id.iv_withcar, picture("car1.png"));
        pickPhoto(confirm, R.id.iv_withtype, picture("license1.png"));
        ((EditText) confirm.findViewById(R.id.et_real_name)).setText("李芳");
        // The photos are picked and only the name is filled, so the missing-fields toast comes
        // after the uploads, and the server still holds status -2.
        click(confirm.findViewById(R.id.submit_tv));
        awaitToast("请完善信息后提交");
        assertTrue(post("trainer/viewauthinfo", "access_token", "seed-token-coach-2").contains("\"status\":-2"));
    }
}
