/*
 * Runs end-to-end tests of the coach's student and certification jobs through the app's own
 * screens against a StubServer, then reads the server's state back with direct post() calls. The
 * small helpers find a fragment by class, find a student page by its "page" argument, get that
 * page's RecyclerView, and read a tab's number badge. Child screens are reached with follow(), and
 * their results are handed back by hand with receiveResult, using the intent that was peeked
 * before follow(). Two tests stop the server mid-test and start a new one on the same port,
 * reassigning the inherited server field.
 */
package com.ralvivan.driverschool.students;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.AddStudentActivity;
import com.ralvivan.driverschool.ui.activity.ChatConActivity;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;
import com.ralvivan.driverschool.ui.activity.GroundRecyclerActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.PayActivity;
import com.ralvivan.driverschool.ui.activity.PaySuccessActivity;
import com.ralvivan.driverschool.ui.activity.PositionActivity;
import com.ralvivan.driverschool.ui.activity.ReplaceApplyActivity;
import com.ralvivan.driverschool.ui.activity.SelectGateActivity;
import com.ralvivan.driverschool.ui.activity.UserInfoDetailActivity;
import com.ralvivan.driverschool.ui.fragment.MineFragment;
import com.ralvivan.driverschool.ui.fragment.StudentFragment;
import com.ralvivan.driverschool.ui.fragment.SubChatS1Fragment;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs B1–B6, each run from the app's start through its own screens against the stub server. */
public class StudentJobsTest extends StudentsBase {

    /**
     * Returns the first fragment in the manager's list that is an instance of type, subclasses
     * included; if none matches, the test fails with an AssertionError naming the class.
     */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The student tabs are SubChatS1Fragment children of StudentFragment that differ only by their
     * "page" argument: 0 is the first tab and 3 is the old-students tab in b1.
     */
    private static SubChatS1Fragment page(StudentFragment students, int page) {
        for (Fragment f : students.getChildFragmentManager().getFragments()) {
            if (f instanceof SubChatS1Fragment && f.getArguments().getInt("page") == page) return (SubChatS1Fragment) f;
        }
        throw new AssertionError("no page " + page);
    }

    private static RecyclerView rows(SubChatS1Fragment page) {
        // This only works while the page has a view; getView() is null before the view is created
        // and after it is destroyed.
        return (RecyclerView) page.getView().findViewById(R.id.chat_s1_rv);
    }

    private static String tabCount(StudentFragment students, int tab) {
        // Reads the num_tv text in the custom view of tab number tab, so callers compare it with
        // strings such as "4".
        TabLayout tabs = (TabLayout) students.getView().findViewById(R.id.tabLayout);
        return text(tabs.getTabAt(tab).getCustomView(), R.id.num_tv);
    }

    /** Coach 2's certification form, as the app sends it. */
    private static final String[] COACH2_FORM = {"access_token", "seed-token-coach-2", "real_name", "李芳", "gender", "female",
            "age", "30", "license", "C2", "training_ground", "[4]", "province_id", "110000", "city_id", "110100",
            "district_id", "110101", "car_photo", "car1.png", "license_photo", "license1.png"};

    /** Nine old students of the seed coach, so the old-students tab spans two pages. */
    private void nineOldStudents() throws Exception {
        // The old-students badge starts at "3", and with these nine the list holds twelve, which
        // b1 sees as ten rows after a refresh and two more on page two.
        for (int i = 0; i < 9; i++) {
            // Each phone number is "1370000000" plus i, so i = 0 gives 13700000000 and i = 8 gives
            // 13700000008: every number is eleven digits and distinct.
            post("user/addoldtrainee", "access_token", "seed-token-coach-1", "real_name", "老学员" + i, "mobile", "1370000000" + i);
        }
    }

    @Test
    public void b1StudentTabListsSearchesPagesAndOpensChatAndDetail() throws Exception {
        MainActivity main = main();
        StudentFragment students = fragment(main.getSupportFragmentManager(), StudentFragment.class);
        // The badges arrive from the server asynchronously, so all four counts are awaited
        // together: 4, 3, 2 and 3 for tabs 0 to 3.
        await(() -> "4".equals(tabCount(students, 0)) && "3".equals(tabCount(students, 1))
                && "2".equals(tabCount(students, 2)) && "3".equals(tabCount(students, 3)));
        RecyclerView first = rows(page(students, 0));
        await(() -> first.getAdapter().getItemCount() == 4);
        // Row order comes from the server, and 刘洋 is first on page 0; the chat and detail checks
        // below rely on this row.
        assertEquals("刘洋", text(row(first, 0), R.id.student_name));

        EditText search = (EditText) students.getView().findViewById(R.id.search);
        TextView searchTv = (TextView) students.getView().findViewById(R.id.search_tv);
        // Searching for 张 narrows page 0 to one row, the search button turns into 取消, and a second
        // click cancels and brings back all four rows.
        search.setText("张");
        click(searchTv);
        await(() -> first.getAdapter().getItemCount() == 1);
        assertEquals("张伟", text(row(first, 0), R.id.student_name));
        assertEquals("取消", searchTv.getText().toString());
        click(searchTv);
        await(() -> first.getAdapter().getItemCount() == 4);
        // a name nobody has: the page says so
        search.setText("没有这人");
        click(searchTv);
        await(() -> first.getAdapter().getItemCount() == 0);
        // An empty result shows this hint inside the page itself, in ll_hint, which is hidden
        // again once the full list returns below.
        assertEquals("当前科目没有学员", text(page(students, 0).getView(), R.id.tvhint));
        // cancle is the clear icon of the search box: it is visible while there is text, and
        // clicking it empties the box and hides the icon.
        View clear = students.getView().findViewById(R.id.cancle);
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(clear);
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        click(searchTv);
        await(() -> first.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, page(students, 0).getView().findViewById(R.id.ll_hint).getVisibility());

        // a row opens the chat through the rong:// link, the avatar the detail page
        click(row(first, 0));
        // The chat intent is resolved through the package manager rather than read for a
        // component, which shows where its link actually lands.
        Intent chat = shadowOf(main).getNextStartedActivity();
        ResolveInfo target = main.getPackageManager().resolveActivity(chat, 0);
        assertEquals(ChatConActivity.class.getName(), target.activityInfo.name);
        // Started by hand from that same intent, the conversation screen puts the student's name
        // in its title.
        ChatConActivity conversation = Robolectric.buildActivity(ChatConActivity.class, chat).setup().get();
        assertEquals("刘洋", text(conversation.getWindow().getDecorView(), R.id.title));
        click(row(first, 0).findViewById(R.id.student_avater));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the user id of the row's student, 1004 for 刘洋.
        assertEquals(1004, detail.getIntExtra("userid", 0));

        // old students fill two pages: pull down refreshes page one, pull up loads page two
        nineOldStudents();
        ((TabLayout) students.getView().findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Selecting the tab switches pages; idling lets page 3's fragment and view exist before
        // page() looks them up.
        ShadowLooper.idleMainLooper();
        SubChatS1Fragment old = page(students, 3);
        RecyclerView oldRows = rows(old);
        // pull(..., true) pulls down, which refreshes page one: ten of the twelve old students.
        pull(old.getView().findViewById(R.id.springView), true);
        await(() -> oldRows.getAdapter().getItemCount() == 10);
        row(oldRows, 9);
        pull(old.getView().findViewById(R.id.springView), false);
        // Pulling up appends page two: 10 + 2 = 12 rows, and the last one, at index 11, is 吴婷.
        await(() -> oldRows.getAdapter().getItemCount() == 12);
        assertEquals("吴婷", text(row(oldRows, 11), R.id.student_name));

        // back from another screen: page one afresh, no row twice
        controller.pause().resume();
        await(() -> oldRows.getAdapter().getItemCount() == 10);
        // mistake: the server is away during a pull up -> the hint, the footer closes; the next pull up brings page two
        int port = port();
        server.stop();
        row(oldRows, 9);
        pull(old.getView().findViewById(R.id.springView), false);
        // With no server the pull up fails: the page shows its hint, and awaitPullClosed waits for
        // the footer to close instead of loading forever.
        await(() -> old.getView().findViewById(R.id.ll_hint).getVisibility() == View.VISIBLE);
        awaitPullClosed(oldRows);
        server = StubServer.start(port);  // afresh from its seed: the nine are added again
        nineOldStudents();
        row(oldRows, 9);
        pull(old.getView().findViewById(R.id.springView), false);
        // The hint hides again as soon as a later load succeeds.
        await(() -> oldRows.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, old.getView().findViewById(R.id.ll_hint).getVisibility());
        // a search after paging lists the matches from page one
        search.setText("吴");
        click(searchTv);
        // Only one of the twelve matches 吴, so the search result replaces both loaded pages.
        await(() -> oldRows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void b2AddOldStudentChecksTheFormAndEnrolsTheStudent() throws Exception {
        MainActivity main = main();
        // The add button opens a popup, popup() taps its add-old-student item, and follow() gives
        // the AddStudentActivity that main started.
        click(main.findViewById(R.id.add_img));
        popup(R.id.add_new_tv);
        AddStudentActivity add = follow(main, AddStudentActivity.class);
        EditText name = (EditText) add.findViewById(R.id.et_name);
        EditText phone = (EditText) add.findViewById(R.id.et_phone);
        View submit = add.findViewById(R.id.submit_tv);
        // The checks run in a fixed order, empty phone, then phone format, then name, and each
        // click shows only the toast of the first check that fails; ten digits fail the format
        // check and eleven pass it.
        click(submit);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("1391234567");
        click(submit);
        assertEquals("请输入有效电话号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        click(submit);
        assertEquals("请输入老学员姓名", ShadowToast.getTextOfLatestToast());
        name.setText("钱多多");
        click(submit);
        // Success comes back from the server, so the toast is awaited instead of read at once, and
        // the screen then closes itself.
        awaitToast("报名成功");
        assertTrue(add.isFinishing());
        // Type 4 is the old-students list, and "oldstudent":4 is the three that the badge showed
        // in b1 plus this new one.
        String old = post("user/mystudent", "type", "4", "access_token", "seed-token-coach-1", "pageindex", "1");
        assertTrue(old, old.contains("\"oldstudent\":4") && old.contains("13912345678"));
    }

    @Test
    public void b3EnrolAStudentAndPayFromTheBalance() throws Exception {
        MainActivity main = main();
        click(main.findViewById(R.id.add_img));
        // add_tv is the enrol-on-behalf item, which leads to ReplaceApplyActivity.
        popup(R.id.add_tv);
        ReplaceApplyActivity apply = follow(main, ReplaceApplyActivity.class);
        click(apply.findViewById(R.id.tv_next));
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("孙小明");
        ((EditText) apply.findViewById(R.id.et_phone)).setText("13912340000");
        click(apply.findViewById(R.id.tv_next));

        SelectGateActivity gate = follow(apply, SelectGateActivity.class);
        RecyclerView stations = (RecyclerView) gate.findViewById(R.id.recyclerview);
        // There are four stations for the current location, and the fee of 200 shown in the first
        // row is the sum later taken from the wallet.
        await(() -> stations.getAdapter().getItemCount() == 4);
        assertEquals("报名费：200/人", text(row(stations, 0), R.id.cost_tv));
        assertEquals("春熙路报名点", text(row(stations, 2), R.id.gate_info));
        click(row(stations, 2).findViewById(R.id.selected));
        // Register is pressed on a different row from the one ticked, and the test only needs
        // payment to open.
        click(row(stations, 3).findViewById(R.id.register));

        PayActivity pay = follow(gate, PayActivity.class);
        TextView balance = (TextView) pay.findViewById(R.id.rest_money_tv);
        // The balance loads from the server, and seed coach 1 starts with 1000.
        await(() -> balance.getText().toString().startsWith("可用余额：￥1000"));
        EditText password = (EditText) pay.findViewById(R.id.password);
        // An empty password is caught by the screen at once, while a wrong one is refused only by
        // the server, hence the direct toast read followed by awaitToast.
        click(pay.findViewById(R.id.pay));
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        password.setText("654321");
        click(pay.findViewById(R.id.pay));
        awaitToast("支付密码错误");
        password.setText("123456");
        click(pay.findViewById(R.id.pay));
        awaitToast("支付成功");

        follow(pay, PaySuccessActivity.class);
        // Paying closes the whole chain of screens: apply, station and pay.
        assertTrue(apply.isFinishing() && gate.isFinishing() && pay.isFinishing());
        String info = post("user/userinfo", "access_token", "seed-token-coach-1");
        // The wallet shows 1000 - 200 = 800, and the flow line, amount -200 with settlement 800,
        // and the new name on the type 1 list show that the payment was made exactly once.
        assertTrue(info, info.contains("\"wallet\":800.0"));
        String flow = post("user-account/accountflow", "access_token", "seed-token-coach-1", "pageindex", "1");
        assertTrue(flow, flow.contains("\"amount\":\"-200\",\"settlement\":\"800\""));
        String enrolled = post("user/mystudent", "type", "1", "access_token", "seed-token-coach-1", "pageindex", "1");
        assertTrue(enrolled, enrolled.contains("孙小明"));
    }

    @Test
    public void b4StudentDetailShowsInfoOrdersAndRoutesToTheGround() throws Exception {
        MainActivity main = main();
        StudentFragment students = fragment(main.getSupportFragmentManager(), StudentFragment.class);
        RecyclerView first = rows(page(students, 0));
        await(() -> first.getAdapter().getItemCount() == 4);
        // The avatar of row 3 opens that student's detail page, with two orders and a coach-made
        // enrolment.
        click(row(first, 3).findViewById(R.id.student_avater));
        UserInfoDetailActivity detail = follow(main, UserInfoDetailActivity.class);
        RecyclerView orders = (RecyclerView) detail.findViewById(R.id.recyclerview);
        // The orders and the status line load separately, so both are awaited; until its reply
        // arrives, the status shows only its label 报名状态：.
        await(() -> orders.getAdapter().getItemCount() == 2
                && !"报名状态：".equals(text(detail.getWindow().getDecorView(), R.id.tv_status)));
        assertEquals("报名状态：  教练代报名", text(detail.getWindow().getDecorView(), R.id.tv_status));
        View order = row(orders, 0);
        assertEquals("未支付", text(order, R.id.status));
        assertEquals("科目二", text(order, R.id.stage_tv));
        assertEquals("已完成", text(row(orders, 1), R.id.status));

        // With no map app installed, the address icon shows a toast and starts nothing.
        click(row(orders, 0).findViewById(R.id.address_iv));
        assertEquals("未安装地图软件", ShadowToast.getTextOfLatestToast());
        // Once a package named com.autonavi.minimap is in the shadow package manager, the icon
        // starts an androidamap route whose destination name and latitude come from the order's
        // ground.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(amap);
        click(row(orders, 0).findViewById(R.id.address_iv));
        Uri route = shadowOf(detail).getNextStartedActivity().getData();
        assertEquals("androidamap", route.getScheme());
        assertEquals("锦江驾训场", route.getQueryParameter("dname"));
        assertEquals("30.6389", route.getQueryParameter("dlat"));
    }

    @Test
    public void b5UncertifiedCoachFillsAndSubmitsTheCertification() throws Exception {
        // asCoach2() switches to coach 2, who is not certified, so the form is open for editing.
        asCoach2();
        MainActivity main = main();
        click(main.findViewById(R.id.mine_layout));
        MineFragment mine = fragment(main.getSupportFragmentManager(), MineFragment.class);
        click(mine.getView().findViewById(R.id.rl_certification));
        ConfirmActivity confirm = follow(main, ConfirmActivity.class);
        ShadowLooper.idleMainLooper();
        // A submit without photos is refused before any upload, and the progress dialog is not
        // left showing.
        click(confirm.findViewById(R.id.submit_tv));
        assertEquals("必须添加认证照片", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((EditText) confirm.findViewById(R.id.et_real_name)).setText("李芳");
        ((EditText) confirm.findViewById(R.id.et_age)).setText("30");
        click(confirm.findViewById(R.id.et_sex));
        // popup() picks the female item of the gender popup, and the field then shows 女.
        popup(R.id.pupwindow_id_wumen);
        assertEquals("女", text(confirm.getWindow().getDecorView(), R.id.et_sex));
        click(confirm.findViewById(R.id.rl_car_type));
        // The licence list sits in the latest popup window, and position 5 in it is C2.
        ListView licences = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.liensece_lv);
        licences.performItemClick(null, 5, 5);
        assertEquals("C2", text(confirm.getWindow().getDecorView(), R.id.car_tv));

        // grounds of the located district
        click(confirm.findViewById(R.id.rl_traner_ground));
        // The intent is peeked before follow() takes it, because receiveResult needs the exact
        // intent the form started in order to deliver the ground list's result.
        Intent groundsIntent = shadowOf(confirm).peekNextStartedActivity();
        GroundRecyclerActivity grounds = follow(confirm, GroundRecyclerActivity.class);
        RecyclerView groundRows = (RecyclerView) grounds.findViewById(R.id.recyclerview);
        await(() -> groundRows.getAdapter().getItemCount() == 3);
        // Rows 0 and 2 of the three grounds are ticked, and the field joins their names with ", ".
        click(row(groundRows, 0).findViewById(R.id.cb));
        click(row(groundRows, 2).findViewById(R.id.cb));
        click(grounds.findViewById(R.id.save));
        shadowOf(confirm).receiveResult(groundsIntent, shadowOf(grounds).getResultCode(), shadowOf(grounds).getResultIntent());
        assertEquals("锦江驾训场, 三圣乡考场", text(confirm.getWindow().getDecorView(), R.id.tra_tv));

        // region: the dialog, another city from the city list, then a district
        click(confirm.findViewById(R.id.rl_province));
        // The region dialog is found by its fragment tag, and change_tv leaves it for the full
        // city list.
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("AddressSelectDialog");
        click(dialog.getView().findViewById(R.id.change_tv));
        // This intent is peeked for the same reason as groundsIntent.
        Intent cityIntent = shadowOf(confirm).peekNextStartedActivity();
        PositionActivity cities = follow(confirm, PositionActivity.class);
        ExpandableListView provinces = (ExpandableListView) cities.findViewById(R.id.expand_list);
        // The child view of group 2 is built straight from the adapter, and item 1 of its inner
        // list is tapped through its row view; the result below shows this is 深圳市 in 广东省.
        View cityList = provinces.getExpandableListAdapter().getChildView(2, 0, true, null, provinces);
        ListView guangdong = (ListView) cityList.findViewById(R.id.lv_follow);
        guangdong.getAdapter().getView(1, null, guangdong).findViewById(R.id.rl_item).performClick();
        shadowOf(confirm).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        // After the city comes back, the dialog loads that city's districts, and idling lets them
        // fill before row 2, 南山区, is read.
        ShadowLooper.idleMainLooper();
        RecyclerView districts = (RecyclerView) dialog.getView().findViewById(R.id.position_layout);
        assertEquals("南山区", text(row(districts, 2), R.id.address_item_tv));
        click(row(districts, 2).findViewById(R.id.address_item_tv));
        View form = confirm.getWindow().getDecorView();
        assertEquals("广东省深圳市南山区", text(form, R.id.p_tv) + text(form, R.id.c_tv) + text(form, R.id.d_tv));

        // Both photos are picked before the submit, and their file names come back in the server
        // record below.
        pickPhoto(confirm, R.id.iv_withcar, picture("car1.png"));
        pickPhoto(confirm, R.id.iv_withtype, picture("license1.png"));
        // the uploads refused (a stale upload token): the dialog closes and the coach is told
        String upToken = SharedPreferencesUtil.getInstance().getString("qiniu_token");
        // The upload token is saved and replaced with a stale one so that the uploads fail, then
        // put back so that the second submit goes through.
        SharedPreferencesUtil.getInstance().putString("qiniu_token", "stale");
        click(confirm.findViewById(R.id.submit_tv));
        awaitToast("图片上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        SharedPreferencesUtil.getInstance().putString("qiniu_token", upToken);
        click(confirm.findViewById(R.id.submit_tv));
        awaitToast("认证已提交，等待后台审核");
        // Once submitted, the button reads 认证中... and the form stays on screen.
        assertEquals("认证中...", text(form, R.id.submit_tv));

        // The record holds status 1, the form's values, district 440305 for 南山区, and grounds 1 and
        // 3, which are the rows 0 and 2 ticked above.
        String auth = post("trainer/viewauthinfo", "access_token", "seed-token-coach-2");
        assertTrue(auth, auth.contains("\"status\":1,\"real_name\":\"李芳\",\"gender\":\"female\",\"age\":30,\"license\":\"C2\"")
                && auth.contains("\"district_id\":440305") && auth.contains("{\"id\":1,\"name\":\"锦江驾训场\"},{\"id\":3,"));
        // Each regex keeps only the value of one photo key; the two URLs must differ, the licence
        // one must end in _2, and both must answer HTTP 200.
        String car = auth.replaceAll(".*\"car_photo\":\"([^\"]*)\".*", "$1");
        String licence = auth.replaceAll(".*\"license_photo\":\"([^\"]*)\".*", "$1");
        assertTrue(car + " " + licence, licence.endsWith("_2") && !car.equals(licence));
        assertEquals(200, ((java.net.HttpURLConnection) new URL(car).openConnection()).getResponseCode());
        assertEquals(200, ((java.net.HttpURLConnection) new URL(licence).openConnection()).getResponseCode());

        // the locked form names the picked region from the server's reply
        View locked = Robolectric.setupActivity(ConfirmActivity.class).getWindow().getDecorView();
        await(() -> "认证中...".equals(text(locked, R.id.submit_tv)));
        assertEquals("广东省深圳市南山区", text(locked, R.id.p_tv) + text(locked, R.id.c_tv) + text(locked, R.id.d_tv));
    }

    @Test
    public void b6MineTabShowsTheCertificationStatus() throws Exception {
        asCoach2();
        // A local controller shadows the inherited one, so the pause and resume calls below act on
        // this MainActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.mine_layout));
        MineFragment mine = fragment(controller.get().getSupportFragmentManager(), MineFragment.class);
        TextView status = (TextView) mine.getView().findViewById(R.id.certification);
        await(() -> "未认证".equals(status.getText().toString()));
        // The stored value for 未认证 is -2, the same status the server reports for coach 2 in the
        // rules test.
        assertEquals(-2, SharedPreferencesUtil.getInstance().getInt("certification"));
        // Posting the form straight to the server puts coach 2 into review, and pausing then
        // resuming makes the tab fetch the status again.
        post("trainer/authenticate", COACH2_FORM);
        controller.pause().resume();
        await(() -> "审核中".equals(status.getText().toString()));

        // rejected: the form comes back and is sent again as shown, with its grounds and district
        post("admin/review", "coach_id", "2", "status", "0");
        controller.pause().resume();
        await(() -> "未通过".equals(status.getText().toString()));
        click(mine.getView().findViewById(R.id.rl_certification));
        View form = follow(controller.get(), ConfirmActivity.class).getWindow().getDecorView();
        // The rejected form refills from the server, showing ground 4 as 东城训练场 and district 110101
        // as 东城区.
        await(() -> "东城训练场".equals(text(form, R.id.tra_tv)) && "东城区".equals(text(form, R.id.d_tv)));
        // the server away on submit: the dialog closes and the error shows
        int port = port();
        server.stop();
        click(form.findViewById(R.id.submit_tv));
        // The toast is the message of the connection exception, so it includes the port.
        awaitToast("Failed to connect to /127.0.0.1:" + port);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        server = StubServer.start(port);
        // The new server starts again from its seed, so the form is posted and rejected again to
        // get back to the rejected state.
        post("trainer/authenticate", COACH2_FORM);
        post("admin/review", "coach_id", "2", "status", "0");
        click(form.findViewById(R.id.submit_tv));
        awaitToast("认证已提交，等待后台审核");
        String auth = post("trainer/viewauthinfo", "access_token", "seed-token-coach-2");
        // The resent form keeps ground 4 and district 110101, so what the form showed is what it
        // sent.
        assertTrue(auth, auth.contains("\"status\":1,") && auth.contains("\"training_ground\":[{\"id\":4,") && auth.contains("\"district_id\":110101"));

        post("admin/review", "coach_id", "2", "status", "2");
        controller.pause().resume();
        await(() -> "已认证".equals(status.getText().toString()));
    }
}
