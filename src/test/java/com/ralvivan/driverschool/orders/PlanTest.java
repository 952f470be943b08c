/*
 * Tests the coach's plan tab. Its chart has 15 days, each one header row followed by ten hourly
 * slots from 08:00 to 18:00, coloured by state. The tests cover turning open slots into days off
 * and back, the order dialog of a booked slot, and the price screen. Server state is read through
 * trainer/schedule: a slot's "order" is the order id when booked, 0 when open, -1 when not
 * bookable and -2 for a day off. planTab sets the controller, main and chart fields that the slot
 * and colour helpers read, so it must run first.
 */
package com.ralvivan.driverschool.orders;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.PriceSettingActivity;
import com.ralvivan.driverschool.view.dialog.OrderDetailDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** C4–C7: the plan chart, days off, a booked slot's order, prices and shuttle. */
public class PlanTest extends OrdersTestBase {

    /**
     * Kept so the price test can pause and resume the main screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView chart;

    private void planTab() throws Exception {
        controller = main();
        main = controller.get();
        click(main.findViewById(R.id.plan_layout));
        chart = (RecyclerView) main.findViewById(R.id.meet_coach_rv);
        // 15 days of 11 rows each, one header and ten slots, makes 165 rows; the wait lasts until
        // the whole chart is loaded.
        await(() -> count(chart) == 15 * 11);
    }

    /** The cell of slot k on day d (one date header, then ten slots a day). */
    private View slot(int d, int k) {
        // Adds 1 to skip the day's header row. For example, day 1 slot 0 is row 1*11 + 0 + 1 = 12,
        // while row 11 is day 1's header.
        return row(chart, d * 11 + k + 1).findViewById(R.id.status);
    }

    private int colour(int d, int k) {
        // The cast expects the cell's background to be a plain colour; any other drawable throws
        // here.
        return ((ColorDrawable) slot(d, k).getBackground()).getColor();
    }

    private int colour(int id) {
        return ContextCompat.getColor(main, id);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Reads the server's own slot value through a separate call, independent of what the chart
     * shows.
     */
    private int serverSlot(String token, int d, int k) throws Exception {
        JsonArray days = ask("trainer/schedule", "access_token", token).getAsJsonArray("data");
        return days.get(d).getAsJsonObject().getAsJsonArray("schedule").get(k).getAsJsonObject().get("order").getAsInt();
    }

    @Test
    public void planChartShowsPricesTimesAndSlotStates() throws Exception {
        planTab();
        assertEquals("科二:120  科三:150", text(R.id.price));
        assertEquals("08:00-09:00", text(R.id.time0));
        assertEquals("17:00-18:00", text(R.id.time9));
        // substring(5) drops the year from the ISO date, leaving "MM-DD" as the header shows it.
        String tomorrow = LocalDate.now().plusDays(1).toString().substring(5);
        assertEquals(tomorrow, ((TextView) row(chart, 11).findViewById(R.id.second_tv)).getText().toString());
        assertEquals(colour(R.color.yiyueyu), colour(1, 0));  // order 8, paid
        assertEquals(colour(R.color.yiyueyu), colour(3, 5));  // order 11, unpaid
        assertEquals(colour(R.color.keyi), colour(1, 4));     // order 9 was cancelled: open
        assertEquals(colour(R.color.fangjia), colour(4, 0));  // a day off
    }

    @Test
    public void tappingAnOpenSlotTakesItOffAndBack() throws Exception {
        planTab();
        // Day 2 slot 0 is open in the seed; one tap makes it a day off (-2) and a second makes it
        // open (0) again, on screen and on the server.
        click(slot(2, 0));
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> colour(2, 0) == colour(R.color.fangjia));
        assertEquals(-2, serverSlot("seed-token-coach-1", 2, 0));
        // Without the reset the second wait would match the first tap's identical toast at once.
        ShadowToast.reset();
        click(slot(2, 0));
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> colour(2, 0) == colour(R.color.keyi));
        assertEquals(0, serverSlot("seed-token-coach-1", 2, 0));

        // mistake: a slot of today that has begun (from 08:00 on) cannot be changed; the tap sends nothing
        if (LocalTime.now().getHour() >= 8) {
            ShadowToast.reset();
            click(slot(0, 0));
            idle();
            assertEquals(0, ShadowToast.shownToastCount());
            // Besides sending nothing, the tap leaves the cell in the not-available colour.
            assertEquals(colour(R.color.bukeyi), colour(0, 0));
        }
    }

    @Test
    public void bookedSlotShowsItsOrderToCallChatAndRoute() throws Exception {
        server.traineeSays(1007, 1, "教练，明早见");
        planTab();
        // A one-element array that marks whether the first map round, the one without a map app,
        // has run.
        String[] shown = new String[1];
        // iv_address appears twice: the first round finds no map app and installs one, and the
        // second expects the route.
        for (int action : new int[]{R.id.iv_phone, R.id.message_img, R.id.iv_address, R.id.iv_address}) {
            // The dialog is opened again each round because every action closes it, as asserted
            // below.
            click(slot(1, 0));  // order 8 of 赵磊
            await(() -> ShadowDialog.getLatestDialog() instanceof OrderDetailDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("赵磊", ((TextView) dialog.findViewById(R.id.trainer_name)).getText().toString());
            assertEquals("已支付", ((TextView) dialog.findViewById(R.id.status)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.place)).getText().toString().endsWith("东光训练场"));
            await(() -> "教练，明早见".equals(((TextView) dialog.findViewById(R.id.message_info)).getText().toString()));
            click(dialog.findViewById(action));
            assertFalse(dialog.isShowing());
            if (action == R.id.iv_phone) {
                Intent call = next(main);
                assertEquals(Intent.ACTION_CALL, call.getAction());
                assertEquals("tel:13900000007", call.getDataString());
            } else if (action == R.id.message_img) {
                Intent chat = next(main);
                assertEquals("1007", chat.getData().getQueryParameter("targetId"));
                assertEquals("赵磊,13900000007", chat.getData().getQueryParameter("title"));
            } else if (shown[0] == null) {
                // mistake: no map app installed
                assertEquals("未安装地图软件", ShadowToast.getTextOfLatestToast());
                shown[0] = "hint";
                install("com.baidu.BaiduMap");
            } else {
                Intent route = next(main);
                assertEquals("com.baidu.BaiduMap", route.getPackage());
                String destination = route.getData().getQueryParameter("destination");
                // The destination is given as latitude and longitude plus the ground's name.
                assertTrue(destination, destination.matches("latlng:[\\d.]+,[\\d.]+\\|name:东光训练场"));
            }
        }
    }

    @Test
    public void priceSettingChecksSavesAndThePlanShowsTheNewPrices() throws Exception {
        planTab();
        click(main.findViewById(R.id.price));
        Intent intent = next(main);
        assertEquals(PriceSettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PriceSettingActivity> settingController = Robolectric.buildActivity(PriceSettingActivity.class, intent).setup();
        PriceSettingActivity setting = settingController.get();
        EditText two = (EditText) setting.findViewById(R.id.stage1_price_et);
        // The hint shows the price now stored, 120 for 科二.
        assertEquals("当前值：120", two.getHint().toString());
        two.setText("130");
        ((EditText) setting.findViewById(R.id.stage2_price_et)).setText("160");
        // mistake: the shuttle is on but its range is left empty
        click(setting.findViewById(R.id.s_s_tv));
        assertEquals("请填写接送范围", ShadowToast.getTextOfLatestToast());
        ((EditText) setting.findViewById(R.id.stage3_mils_et)).setText("8");
        click(setting.findViewById(R.id.s_s_tv));
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save closes the screen.
        assertTrue(setting.isFinishing());
        JsonObject plan = ask("trainer/schedule", "access_token", "seed-token-coach-1");
        assertEquals("8", plan.get("shuttle_distance").getAsString());

        // Pausing and resuming the main screen makes the plan tab reload, so the header shows the
        // prices just saved.
        controller.pause().resume();
        await(() -> text(R.id.price).equals("科二:130  科三:160"));
    }

    /** Both prices are needed; the range only while the shuttle is on (off sends range 0, shuttle 0). */
    @Test
    public void priceChecks() throws Exception {
        // Opens the price screen directly, without the plan tab, since only its checks and the
        // server's stored values are tested.
        loggedIn();
        PriceSettingActivity setting = Robolectric.setupActivity(PriceSettingActivity.class);
        EditText two = (EditText) setting.findViewById(R.id.stage1_price_et);
        ((EditText) setting.findViewById(R.id.stage3_mils_et)).setText("3");
        two.setText("100");
        click(setting.findViewById(R.id.s_s_tv));
        // Only one price is filled, so the submit is refused.
        assertEquals("请在完善信息后提交", ShadowToast.getTextOfLatestToast());
        two.setText("");
        ((EditText) setting.findViewById(R.id.stage2_price_et)).setText("110");
        click(setting.findViewById(R.id.s_s_tv));
        assertEquals("请在完善信息后提交", ShadowToast.getTextOfLatestToast());
        // a lone decimal point is no price either
        two.setText(".");
        // The toast is reset so the assertion sees this tap's toast and not the identical one from
        // before.
        ShadowToast.reset();
        click(setting.findViewById(R.id.s_s_tv));
        assertEquals("请在完善信息后提交", ShadowToast.getTextOfLatestToast());
        two.setText("100");
        ((EditText) setting.findViewById(R.id.stage3_mils_et)).setText("");
        // Turns the shuttle off, so the empty range no longer blocks the submit.
        click(setting.findViewById(R.id.tv_shuttle));  // shuttle off: no range needed
        click(setting.findViewById(R.id.s_s_tv));
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject plan = ask("trainer/schedule", "access_token", "seed-token-coach-1");
        assertEquals("100", plan.get("charges_two").getAsString());
        // With the shuttle off the server stores range 0 and shuttle 0, even though the range
        // field was emptied rather than set to 0.
        assertEquals("0", plan.get("shuttle_distance").getAsString());
        assertEquals(0, plan.get("shuttle").getAsInt());
    }

    /** trainer/schedule slot states and which changes trainer/setstimestatus accepts. */
    @Test
    public void slotStates() throws Exception {
        String me = "seed-token-coach-1";
        int hour = LocalTime.now().getHour();
        for (int k = 0; k < 10; k++) {
            // today's slot k starts at 8+k o'clock; from then on it is not bookable
            assertEquals(hour >= 8 + k, serverSlot(me, 0, k) == -1);
        }
        assertEquals(8, serverSlot(me, 1, 0));    // booked: the order id
        assertEquals(0, serverSlot(me, 1, 4));    // the cancelled order's slot is open
        assertEquals(-2, serverSlot(me, 4, 0));   // day off
        String day1 = LocalDate.now().plusDays(1).toString(), day5 = LocalDate.now().plusDays(5).toString();
        // All cases but the last two are refused. The last two set day 5's 08:00 slot off and then
        // open again, which is why it reads 0 afterwards.
        String[][] cases = {
                // token, date, time, new state, status
                {me, day1, "08:00-09:00", "-2", "-1"},            // booked
                {me, day5, "08:00-09:00", "-1", "-1"},            // not a state the coach sets
                {me, day5, "08:30-09:30", "-2", "-1"},            // no such slot
                {me, LocalDate.now().minusDays(1).toString(), "17:00-18:00", "-2", "-1"},
                {me, LocalDate.now().plusDays(15).toString(), "08:00-09:00", "-2", "-1"},
                {"seed-token-coach-2x", day5, "08:00-09:00", "-2", "-1"},
                {me, day5, "08:00-09:00", "-2", "1"},
                {me, day5, "08:00-09:00", "0", "1"},
        };
        for (String[] c : cases) {
            JsonObject reply = ask("trainer/setstimestatus", "access_token", c[0], "date", c[1], "time", c[2], "order", c[3]);
            // The whole case joined by spaces is the assertion message, so a failure shows which
            // row failed.
            assertEquals(String.join(" ", c), Integer.parseInt(c[4]), reply.get("status").getAsInt());
        }
        assertEquals(0, serverSlot(me, 5, 0));
        // A change to the 09:00 slot sticks: it reads back as -2 at slot index 1 of day 5.
        assertEquals(1, ask("trainer/setstimestatus", "access_token", me, "date", day5, "time", "09:00-10:00", "order", "-2").get("status").getAsInt());
        assertEquals(-2, serverSlot(me, 5, 1));
    }
}
