/*
 * Exercises four record lists against the stub server: recharge history, income, commission detail
 * and withdrawal history. The server pages each list ten rows at a time. fill() posts withdrawals
 * and registers invited coaches, so each list runs past one page. pages() then checks the first
 * page, a load more, a second load more with nothing left, and a refresh. Other steps use a coach
 * with no records to see each list's empty hint. They also stop and restart the server to see a
 * failed load more recover, and check the withdrawal filters and row labels.
 */
package com.ralvivan.driverschool.wallet;

import android.app.Activity;
import android.view.View;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.CommiDetailActivity;
import com.ralvivan.driverschool.ui.activity.DepositHisActivity;
import com.ralvivan.driverschool.ui.activity.InComeActivity;
import com.ralvivan.driverschool.ui.activity.RechargeHisActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** E4: the four record lists page, refresh and show a hint when empty. */
public class RecordsTest extends Screens {

    /** Pages of 10: the first page, pull up for the rest, pull up again (nothing more), pull down back to page one. */
    private void pages(Class<? extends Activity> screen, int all) throws Exception {
        Activity list = Robolectric.setupActivity(screen);
        // The first page is capped at ten, so a list's total must be above ten for the pull up to
        // add anything.
        await(() -> rows(list) == 10);
        pull(list, false);
        await(() -> rows(list) == all);
        // Every total used here is under twenty, so this second pull up finds no further page and
        // the count stays at all.
        pull(list, false);
        assertEquals(all, rows(list));
        // A pull down reloads page one, dropping the count back to ten whatever was loaded before.
        pull(list, true);
        await(() -> rows(list) == 10);
    }

    /** Eight withdrawals and eight invited coaches, so every list spans two pages. */
    private void fill() throws Exception {
        for (int i = 0; i < 8; i++) {
            // Each withdrawal takes 1 from the first coach's balance and uses that coach's pay
            // password.
            post("user-account/applywithdrawal", "access_token", "seed-token-coach-1", "source", "支付宝",
                    "amount", "1", "destination", "wang@example.com", "pay_pass", "123456");
            // Gives eight distinct numbers, 13900000000 to 13900000007, so each register call
            // makes a new coach. It uses the code the stub server last issued to that number and
            // the first coach's invite code.
            String mobile = "1390000000" + i;
            post("user/getcode", "mobile", mobile, "used", "1");
            post("user/register", "mobile", mobile, "verifycode", server.lastCode(mobile), "password", "123456", "invite_code", "WANG01");
        }
    }

    @Test
    public void recordListsPageRefreshAndShowEmptyHint() throws Exception {
        loggedIn();
        fill();
        // Expected totals are the seeded records plus what fill() added; for example, the
        // withdrawal history reaches 12 rows after its eight new withdrawals.
        pages(RechargeHisActivity.class, 11);
        pages(InComeActivity.class, 15);
        pages(CommiDetailActivity.class, 11);
        pages(DepositHisActivity.class, 12);

        // Swapping only the token makes every list load as the seed's second coach, whose lists
        // come back empty.
        SharedPreferencesUtil.getInstance().putString("token", "seed-token-coach-2");
        Class<?>[] screens = {RechargeHisActivity.class, InComeActivity.class, CommiDetailActivity.class, DepositHisActivity.class};
        String[] hints = {"当前没有记录", "当前没有订单", "当前没有记录", "当前没有记录"};
        for (int i = 0; i < screens.length; i++) {
            Activity list = Robolectric.setupActivity((Class<? extends Activity>) screens[i]);
            // The withdrawal history, at index 3, keeps its hint in a container with a different
            // id from the other three lists.
            int hint = i == 3 ? R.id.llhint : R.id.ll_hint;
            await(() -> list.findViewById(hint).getVisibility() == View.VISIBLE);
            assertEquals(hints[i], text(list, R.id.tvhint));
            assertEquals(0, rows(list));
        }
    }

    /** A pull up with the server away ends with a message; the next pull up loads that page. */
    @Test
    public void failedLoadMoreEndsAndIsAskedAgain() throws Exception {
        loggedIn();
        fill();
        Class<?>[] screens = {RechargeHisActivity.class, InComeActivity.class, CommiDetailActivity.class, DepositHisActivity.class};
        int[] all = {11, 15, 11, 12};
        Activity[] lists = new Activity[screens.length];
        for (int i = 0; i < screens.length; i++) {
            Activity list = lists[i] = Robolectric.setupActivity((Class<? extends Activity>) screens[i]);
            await(() -> rows(list) == 10);
        }
        // The port is read before the stop so the restarted server answers at the same address the
        // open lists already use.
        int port = port();
        server.stop();
        for (Activity list : lists) {
            pull(list, false);
        }
        // One toast per list, four in all, shows each failed load more ended rather than hanging.
        await(() -> ShadowToast.shownToastCount() == screens.length);
        // fill() runs again on the restarted server so each list's total matches its entry in all.
        server = StubServer.start(port);
        fill();
        for (int i = 0; i < screens.length; i++) {
            Activity list = lists[i];
            int n = all[i];
            // Each pull up asks again for the page that failed, and the count reaches that list's
            // full total.
            pull(list, false);
            await(() -> rows(list) == n);
        }
    }

    @Test
    public void withdrawalFilterAndRowLabelsFollowTheStatus() throws Exception {
        loggedIn();
        // Only withdrawals are posted here; no coaches are registered.
        for (int i = 0; i < 8; i++) {
            post("user-account/applywithdrawal", "access_token", "seed-token-coach-1", "source", "支付宝",
                    "amount", "1", "destination", "wang@example.com", "pay_pass", "123456");
        }
        DepositHisActivity list = Robolectric.setupActivity(DepositHisActivity.class);
        await(() -> rows(list) == 10);
        pull(list, false);
        // Twelve rows in all, which the four filter counts below must add up to.
        await(() -> rows(list) == 12);
        // Each filter shows page one of its records, whatever page the list was on.
        int[] filters = {R.id.back_layout, R.id.doing_layout, R.id.suc_layout, R.id.fail_layout};
        // 9 + 1 + 1 + 1 = 12. The eight 1-yuan withdrawals just posted fall under the first
        // filter, whose top row reads amount 1.
        int[] counts = {9, 1, 1, 1};
        String[] labels = {"1/未处理", "30/同意申请", "100/完成打款", "500/申请被拒"};
        for (int i = 0; i < filters.length; i++) {
            click(list, R.id.more);
            assertEquals(View.VISIBLE, list.findViewById(R.id.inflate_layout).getVisibility());
            click(list, filters[i]);
            int n = counts[i];
            String label = labels[i];
            await(() -> rows(list) == n && label.equals(row(list, 0, R.id.detail_tv)));
        }
        click(list, R.id.more);
        click(list, R.id.all_layout);
        // The all filter goes back to page one, so the count is ten again, not twelve.
        await(() -> rows(list) == 10);
        assertEquals("wan***", row(list, 0, R.id.type_tv));

        RechargeHisActivity income = Robolectric.setupActivity(RechargeHisActivity.class);
        await(() -> rows(income) == 10);
        // Rows read "amount/status"; these are the first four rows in the order the server returns
        // them.
        String[] shown = {"80/申请被拒", "50/失败", "100/完成打款", "300/成功"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], row(income, i, R.id.detail_tv));
        }
        InComeActivity flow = Robolectric.setupActivity(InComeActivity.class);
        await(() -> rows(flow) == 10);
        assertEquals("支", row(flow, 0, R.id.type_tv));
        // The top income row is an outgoing one marked "支". It holds the last 1-yuan withdrawal
        // and the balance left after it: 1000 − 8 × 1 = 992.
        assertEquals("-1/992", row(flow, 0, R.id.detail_tv));
    }
}
