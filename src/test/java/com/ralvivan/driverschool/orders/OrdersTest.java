/*
 * Tests order lists in two places, the 我的订单 screen and the main screen's order tab, against a stub
 * server with seeded orders. The fields pages and pager are set by orderTab or by the first test
 * itself. The list and view helpers find pages through pages, so it must be set before they run.
 * The tests cover paging and retry after a server outage, the call, chat, route and student
 * actions of a card, and settling. For settling, server calls made through ask check the coach's
 * wallet and account flow.
 */
package com.ralvivan.driverschool.orders;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.activity.ChatConActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.OrderActivity;
import com.ralvivan.driverschool.ui.activity.UserInfoDetailActivity;
import com.ralvivan.driverschool.ui.fragment.OrderFragment;
import com.ralvivan.driverschool.ui.fragment.SubOrderFragment;
import com.ralvivan.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C1–C3: the order lists of 我的订单 and of the order tab, the actions of a card, settling. */
public class OrdersTest extends OrdersTestBase {

    /**
     * Holds the fragment manager whose fragments are the pager's pages: the activity's own manager
     * for 我的订单, the OrderFragment's child manager for the order tab.
     */
    private FragmentManager pages;
    private ViewPager pager;

    /**
     * Throws if the tab's page is not attached yet, since page() then returns null; the waits
     * check page(pages, t) != null before calling this.
     */
    private RecyclerView list(int tab) {
        return (RecyclerView) page(pages, tab).getView().findViewById(R.id.s_o_rv);
    }

    private View view(int tab, int id) {
        return page(pages, tab).getView().findViewById(id);
    }

    /** The order tab of the main screen, on its page tab. */
    private MainActivity orderTab(int tab) throws Exception {
        // The order tab's pages live in the OrderFragment's child manager, so that fragment is
        // looked up first; when several match, the last one listed wins.
        MainActivity main = main().get();
        click(main.findViewById(R.id.order_layout));
        OrderFragment orders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) orders = (OrderFragment) f;
        }
        pages = orders.getChildFragmentManager();
        pager = (ViewPager) orders.getView().findViewById(R.id.order_vp);
        selectTab((TabLayout) orders.getView().findViewById(R.id.order_tab_layout), tab);
        return main;
    }

    @Test
    public void myOrdersListsEachTabWithPagingAndRefreshesAfterAnError() throws Exception {
        MainActivity main = main().get();
        click(main.findViewById(R.id.mine_layout));
        click(main.findViewById(R.id.rl_myorder));
        Intent intent = next(main);
        assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        assertEquals("我的订单", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        pages = activity.getSupportFragmentManager();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);

        // 全部: 12 seed orders, 10 a page; pulling up at the end brings the other 2
        await(() -> page(pages, 0) != null && count(list(0)) == 10);
        // Scrolling to row 9, the last of the first page, puts the list at its end so the pull
        // that follows asks for the next page.
        row(list(0), 9);
        pull(view(0, R.id.springView), false);
        await(() -> count(list(0)) == 12);
        // Runs over all 12 rows, past the first screen, so rows whose views were recycled from
        // other cards are checked too.
        for (int i = 0; i < 12; i++) {  // unpaid and unsettled cards keep their buttons, reused rows too
            View card = row(list(0), i);
            if (text(card, R.id.status).matches("未支付|未结算")) {
                for (int id : new int[]{R.id.message_img, R.id.phone_img, R.id.address_iv}) {
                    // The row index is the assertion message, so a failure names the card.
                    assertEquals(i + "", View.VISIBLE, card.findViewById(id).getVisibility());
                }
            }
        }

        // Both arrays are indexed by tab minus one, since tab 0 is 全部; each tab's expected row
        // count and the status shown on its first row.
        int[] counts = {2, 4, 2, 4};
        String[] labels = {"未支付", "未结算", "未结算", "已完成"};
        for (int tab = 1; tab <= 4; tab++) {
            selectTab(tabs, tab);
            // The lambda needs an effectively final copy of the loop variable.
            final int t = tab;
            await(() -> page(pages, t) != null && count(list(t)) == counts[t - 1]);
            assertEquals(labels[tab - 1], text(row(list(tab), 0), R.id.status));
        }

        // back on 全部 the page comes fresh: page 1 alone, not added to the rows kept
        selectTab(tabs, 0);
        // Ten rows, not twelve: coming back reloads page 1 rather than keeping the rows paged in
        // before.
        await(() -> page(pages, 0) != null && count(list(0)) == 10);

        // mistake: the server is away during a pull up -> the error hint; its refresh icon reloads page 1
        int port = port();
        server.stop();
        row(list(0), 9);
        pull(view(0, R.id.springView), false);
        await(() -> view(0, R.id.ll_hint).getVisibility() == View.VISIBLE);
        assertEquals("请求超时啦！点击刷新", ((TextView) view(0, R.id.tvhint)).getText().toString());
        // While the hint shows, the list's container is hidden, and the refresh brings it back.
        assertEquals(View.GONE, view(0, R.id.springView).getVisibility());
        server = StubServer.start(port);
        click(view(0, R.id.refresh));
        await(() -> view(0, R.id.springView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(0, R.id.ll_hint).getVisibility());
        // The refresh reloads page 1 only, so the list holds 10 rows again.
        assertEquals(10, count(list(0)));
    }

    @Test
    public void orderCardCallsChatsRoutesAndOpensTheStudent() throws Exception {
        // The message is queued before the screen opens, so the card can show it once its chat
        // data arrives, checked at the await below.
        server.traineeSays(1001, 1, "教练明天几点到？");
        MainActivity main = orderTab(0);
        await(() -> page(pages, 0) != null && count(list(0)) == 10);
        // newest first: order 12 of 张伟 (trainee 1001), unpaid, at 锦江驾训场
        View card = row(list(0), 0);
        assertEquals("张伟", text(card, R.id.trainer_name));
        assertEquals("科目二", text(card, R.id.stage_tv));
        assertTrue(text(card, R.id.place).startsWith("锦江驾训场"));
        // Each poll fetches row 0 again, so the check still holds if the card's view is rebound
        // while the message loads.
        await(() -> "教练明天几点到？".equals(text(row(list(0), 0), R.id.message_info)));

        click(card.findViewById(R.id.phone_img));
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        click(card.findViewById(R.id.message_img));
        Intent chat = next(main);
        // The chat intent is a rong URI whose query carries the trainee id and "name,phone" as
        // title; resolving it through the package manager must land on ChatConActivity.
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("1001", chat.getData().getQueryParameter("targetId"));
        assertEquals("张伟,13900000001", chat.getData().getQueryParameter("title"));
        assertEquals(ChatConActivity.class.getName(), main.getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // mistake: no map app -> the hint; with Amap installed -> a route to the ground
        click(card.findViewById(R.id.address_iv));
        // Without a map app only a toast appears; after the shadow package manager has the Amap
        // package, the same tap starts a route URI whose destination latitude is the training
        // ground's.
        assertEquals("未安装地图软件", ShadowToast.getTextOfLatestToast());
        install("com.autonavi.minimap");
        click(card.findViewById(R.id.address_iv));
        String route = next(main).getDataString();
        assertTrue(route, route.startsWith("androidamap://route") && route.contains("dlat=30.6389"));

        click(card.findViewById(R.id.avater));
        Intent student = next(main);
        assertEquals(UserInfoDetailActivity.class.getName(), student.getComponent().getClassName());
        assertEquals(1001, student.getIntExtra("userid", 0));
        UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class, student).setup().get();
        RecyclerView orders = (RecyclerView) detail.findViewById(R.id.recyclerview);
        // The student detail screen lists only this trainee's orders, two in the seed.
        await(() -> count(orders) == 2);  // 张伟's two orders
    }

    @Test
    public void settlingAnOrderPaysTheWallet() throws Exception {
        server.traineeSays(1003, 1, "教练我到了");
        orderTab(3);
        await(() -> page(pages, 3) != null && count(list(3)) == 2);
        await(() -> "教练我到了".equals(text(row(list(3), 0), R.id.message_info)));
        View card = row(list(3), 0);
        // On the to-settle tab a card shows the settle button and hides the phone icon.
        assertEquals(View.VISIBLE, card.findViewById(R.id.comment_tv_ac).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.phone_img).getVisibility());
        click(card.findViewById(R.id.comment_tv_ac));
        await(() -> "已结算成功".equals(ShadowToast.getTextOfLatestToast()));
        // A settled order leaves the list, so two rows become one.
        await(() -> count(list(3)) == 1);
        // The remaining card may reuse the settled card's view, so its message text must be
        // cleared instead of keeping the other trainee's message.
        assertEquals("", text(row(list(3), 0), R.id.message_info));  // 李娜's card, reused: none of 王芳's messages
        JsonObject coach = ask("user/userinfo", "access_token", "seed-token-coach-1");
        // The wallet reads 1120 and the newest flow entry is an income of 120, the settled order's
        // amount.
        assertEquals(1120, coach.get("wallet").getAsDouble(), 0.001);
        JsonObject flow = ask("user-account/accountflow", "access_token", "seed-token-coach-1", "pageindex", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("income", flow.get("type").getAsString());
        assertEquals(120, flow.get("amount").getAsDouble(), 0.001);

        // mistake: the last order was settled meanwhile elsewhere -> "not paid", wallet once only
        ask("order/setorder", "access_token", "seed-token-coach-1", "order_id", "6");
        click(row(list(3), 0).findViewById(R.id.comment_tv_ac));
        await(() -> "订单状态非已支付".equals(ShadowToast.getTextOfLatestToast()));
        // 1240 is 1120 plus order 6's 120 once: the direct call paid, the app's failed tap did
        // not.
        assertEquals(1240, ask("user/userinfo", "access_token", "seed-token-coach-1").get("wallet").getAsDouble(), 0.001);
        // After the refresh the list is empty, so the empty hint replaces it.
        pull(view(3, R.id.springView), true);
        await(() -> view(3, R.id.ll_hint).getVisibility() == View.VISIBLE);
        assertEquals("当前没有订单", ((TextView) view(3, R.id.tvhint)).getText().toString());
    }

    /** order/setorder answers 1/-1/-2/-3/-4 and the to-settle list shows each one's message. */
    @Test
    public void settleStatusBranches() throws Exception {
        orderTab(3);
        await(() -> page(pages, 3) != null && count(list(3)) == 2);
        // The page is cast so that each reply can be passed straight to showSetingResult without
        // tapping a card.
        SubOrderFragment screen = (SubOrderFragment) page(pages, 3);
        String[][] cases = {
                // token, order, status, message
                {"seed-token-coach-1", "7", "1", "已结算成功"},
                {"no-such-token", "6", "-1", "结算失败"},
                {"seed-token-coach-1", "11", "-2", "订单状态非已支付"},     // unpaid
                {"seed-token-coach-1", "7", "-2", "订单状态非已支付"},      // settled already
                {"seed-token-coach-2", "6", "-3", "未找到预约该教练的订单"}, // another coach's
                {"seed-token-coach-1", "99", "-3", "未找到预约该教练的订单"},
                {"seed-token-coach-1", "8", "-4", "约时间段未过，不能设置已完成"}, // tomorrow's lesson
        };
        // Order matters: the first case settles order 7, which is why the fourth, on the same
        // order, gets -2.
        for (String[] c : cases) {
            JsonObject reply = ask("order/setorder", "access_token", c[0], "order_id", c[1]);
            // The order id is the assertion message, so a failure names the case.
            assertEquals(c[1], Integer.parseInt(c[2]), reply.get("status").getAsInt());
            screen.showSetingResult(new Gson().fromJson(reply, Status.class));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Only order 7 was paid in this test: 1120 after one settlement of 120, so none of the
        // failing cases moved money.
        assertEquals(1120, ask("user/userinfo", "access_token", "seed-token-coach-1").get("wallet").getAsDouble(), 0.001);
    }
}
