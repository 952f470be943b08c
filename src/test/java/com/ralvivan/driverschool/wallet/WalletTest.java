/*
 * Covers the wallet screen and recharge. The wallet test checks the balance, a prompt that appears
 * once to set a pay password, and the screen each wallet link opens. The recharge test walks the
 * amount choice through no amount, a custom amount typed into SetMoneyDialog, and a preset. It
 * sends these through the Alipay path, the WeChat path and a server outage. loading() confirms
 * that no progress dialog is left showing after each attempt.
 */
package com.ralvivan.driverschool.wallet;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.CommiDetailActivity;
import com.ralvivan.driverschool.ui.activity.DepositActivity;
import com.ralvivan.driverschool.ui.activity.DepositHisActivity;
import com.ralvivan.driverschool.ui.activity.InComeActivity;
import com.ralvivan.driverschool.ui.activity.MyWalletActivity;
import com.ralvivan.driverschool.ui.activity.RechargeActivity;
import com.ralvivan.driverschool.ui.activity.RechargeHisActivity;
import com.ralvivan.driverschool.ui.activity.SetPayPasswordActivity;
import com.ralvivan.driverschool.view.dialog.SetMoneyDialog;
import com.ralvivan.driverschool.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E2 wallet, E3 recharge. */
public class WalletTest extends Screens {

    /**
     * The shown-dialog list can hold dialogs already dismissed, so each ProgressDialog is also
     * checked with isShowing.
     */
    private static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void walletShowsBalancePromptsForPayPasswordOnceAndLinksEveryScreen() throws Exception {
        loggedIn();
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        // The first coach's balance is 1000, which the withdrawal tests also start from.
        await(() -> text(wallet, R.id.rest_m_tv).equals("可用余额：￥1000.0"));
        // The prompt is a tagged fragment on the wallet; its action opens the pay password screen,
        // and the second wallet below must not show it again.
        DialogFragment prompt = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("NoticeDialog");
        click(prompt.getDialog().findViewById(R.id.action));
        started(wallet, SetPayPasswordActivity.class);

        MyWalletActivity again = Robolectric.setupActivity(MyWalletActivity.class);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("NoticeDialog"));
        // Nine links pair by index with nine screens; three different links all lead to the income
        // screen.
        int[] links = {R.id.recharge_tv, R.id.deposit_tv, R.id.income_de_layout, R.id.get_detail_tv, R.id.detail_tv,
                R.id.recharge_his_layout, R.id.deposit_his_layout, R.id.commission_layout, R.id.add_img};
        Class<?>[] screens = {RechargeActivity.class, DepositActivity.class, InComeActivity.class, InComeActivity.class,
                InComeActivity.class, RechargeHisActivity.class, DepositHisActivity.class, CommiDetailActivity.class,
                SetPayPasswordActivity.class};
        for (int i = 0; i < links.length; i++) {
            click(again, links[i]);
            follow(again, (Class) screens[i]);
        }
    }

    @Test
    public void rechargeByCustomAmountOrPresetStaysUnpaid() throws Exception {
        loggedIn();
        RechargeActivity recharge = Robolectric.setupActivity(RechargeActivity.class);
        // Tapping pay before any amount is chosen only toasts and starts no request.
        click(recharge, R.id.pay);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

        click(recharge, R.id.other_tv);
        SetMoneyDialog money = (SetMoneyDialog) ShadowDialog.getLatestDialog();
        click(money.findViewById(R.id.submit_tv));
        // An empty amount leaves the dialog open instead of accepting a blank value.
        assertTrue(money.isShowing());
        ((EditText) money.findViewById(R.id.m_set_et)).setText("25.5");
        click(money.findViewById(R.id.submit_tv));
        // The typed amount 25.5 is copied into the pay button's label.
        assertEquals("确认支付￥25.5", text(recharge, R.id.pay));

        click(recharge, R.id.ali_layout);
        click(recharge, R.id.pay);
        // The Alipay attempt ends in a failure toast, and the loading dialog must be gone by then.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!loading());

        click(recharge, R.id.wx_layout);
        click(recharge, R.id.y50_tv);
        // The 50 preset replaces the custom 25.5 before paying through the WeChat path.
        click(recharge, R.id.pay);
        await(() -> !loading());
        // No WeChat here: the request built from the server's pay_array is refused and nothing waits for it.
        assertTrue(ShadowLog.getLogsForTag("WWW").get(0).msg.startsWith("showRechargeWX: wxR"));
        // WeChat's return screen, opened by anything but WeChat, closes at once.
        assertTrue(Robolectric.setupActivity(WXPayEntryActivity.class).isFinishing());

        // With the server away the request fails: the dialog closes and a message shows.
        server.stop();
        // Resetting means the count of one below can only be the failure message from this
        // attempt.
        ShadowToast.reset();
        click(recharge, R.id.pay);
        await(() -> !loading() && ShadowToast.shownToastCount() == 1);
    }
}
