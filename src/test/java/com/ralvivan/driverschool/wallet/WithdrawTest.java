/*
 * Tests the withdrawal screen, the bank card list and the Luhn check behind card numbers. The card
 * tests add a card through the add screen and read it back from the list. The withdrawal tests
 * send money to an Alipay account and to a card picked from the list, then check the new balance
 * and the withdrawal history. Screens the test returns to are kept in ActivityControllers, and
 * back() replays their lifecycle so they reload what changed while another screen was on top.
 * Validation is checked toast by toast, and each rejected entry keeps the screen open.
 */
package com.ralvivan.driverschool.wallet;

import android.view.View;
import android.widget.EditText;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.AddBanksActivity;
import com.ralvivan.driverschool.ui.activity.DepositActivity;
import com.ralvivan.driverschool.ui.activity.DepositHisActivity;
import com.ralvivan.driverschool.ui.activity.MyBanksActivity;
import com.ralvivan.driverschool.ui.activity.MyWalletActivity;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E5 withdrawal, E6 bank cards, and the checks they rest on. */
public class WithdrawTest extends Screens {

    /**
     * A single saved card, in the JSON form stored under the "bank" preference; its number also
     * passes the Luhn check tested below.
     */
    private static final String CARD = "[{\"name\":\"王建国\",\"backNum\":\"6225881234567898\",\"bankName\":\"招商银行\"}]";

    /** Back on a screen after the one above it finished. */
    private static void back(ActivityController<?> screen) {
        // Pausing through resuming, without recreating the activity, is how a screen comes back
        // into view after the one above it finished.
        screen.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addCardChecksTheNumberAndListsIt() throws Exception {
        loggedIn();
        ActivityController<MyBanksActivity> banks = Robolectric.buildActivity(MyBanksActivity.class).setup();
        // The first coach starts with no saved cards.
        assertEquals(0, rows(banks.get()));
        click(banks.get(), R.id.add_banks_layout);
        AddBanksActivity add = follow(banks.get(), AddBanksActivity.class);
        type(add, R.id.name_tv, "王建国");
        type(add, R.id.bank_name_tv, "招商银行");
        click(add, R.id.add_tv);
        // The card number is still empty, so the add is refused.
        assertEquals("所有项都不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.bank_num_tv, "6225881234567890");
        click(add, R.id.add_tv);
        // Changing the last digit from 8 to 0 fails the Luhn check, and the screen stays open.
        assertEquals("银行卡不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        type(add, R.id.bank_num_tv, "6225881234567898");
        click(add, R.id.add_tv);
        // The valid number saves the card and closes the add screen.
        assertTrue(add.isFinishing());

        // The list is read only after back(), the way the card list comes back into view once the
        // add screen has closed.
        back(banks);
        assertEquals(1, rows(banks.get()));
        assertEquals("6225881234567898", row(banks.get(), 0, R.id.bank_num));
        assertEquals("招商银行", row(banks.get(), 0, R.id.bank_name));
    }

    @Test
    public void withdrawToAlipayAndToAChosenCard() throws Exception {
        loggedIn();
        SharedPreferencesUtil.getInstance().putString("bank", CARD);
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class).setup();
        click(wallet.get(), R.id.deposit_tv);
        // Built from the intent the wallet started, so the withdrawal screen gets the same extras
        // the app passed.
        ActivityController<DepositActivity> deposit = Robolectric.buildActivity(DepositActivity.class,
                started(wallet.get(), DepositActivity.class)).setup();
        DepositActivity screen = deposit.get();
        await(() -> text(screen, R.id.rest_m_tv).equals("可提现金：1000.0"));

        type(screen, R.id.et_money, "100");
        type(screen, R.id.et_pliyacount, "wang@example.com");
        click(screen, R.id.withdrawal);
        // An amount and an account alone are refused until a pay password is typed.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.withdrawal);
        awaitToast("提现申请成功,等待后台处理");

        click(screen, R.id.add_bank_layout);
        MyBanksActivity banks = follow(screen, MyBanksActivity.class);
        // Tapping the first card chooses it and closes the card list.
        click(list(banks).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item));
        assertTrue(banks.isFinishing());
        // The withdrawal screen shows the chosen card only after it comes back into view.
        back(deposit);
        assertEquals("招商银行", text(screen, R.id.bank_name));
        assertEquals("6225881234567898", text(screen, R.id.bank_num));
        idle();  // the card number is laid out below the holder and bank line
        assertTrue(screen.findViewById(R.id.bank_num).getTop() >= ((View) screen.findViewById(R.id.name).getParent()).getBottom());
        click(screen, R.id.to_bank_layout);
        type(screen, R.id.et_money, "50");
        ShadowToast.reset();  // the same toast as the first withdrawal's must come again
        click(screen, R.id.withdrawal);
        awaitToast("提现申请成功,等待后台处理");
        // The stored destination for the card withdrawal joins the holder, the bank and the card
        // number.
        assertTrue(post("user-account/withdrawal", "access_token", "seed-token-coach-1", "pageindex", "1", "search", "0")
                .contains("开户人： 王建国  开户银行： 招商银行  银行账号： 6225881234567898"));

        back(wallet);
        // 1000 − 100 − 50 = 850 after both withdrawals.
        await(() -> text(wallet.get(), R.id.rest_m_tv).equals("可用余额：￥850.0"));
        click(wallet.get(), R.id.deposit_his_layout);
        DepositHisActivity records = follow(wallet.get(), DepositHisActivity.class);
        // Newest first: the 50 sits above the 100. The type line shows the first three characters
        // of the destination, then three stars.
        await(() -> "50/未处理".equals(row(records, 0, R.id.detail_tv)));
        assertEquals("开户人***", row(records, 0, R.id.type_tv));
        assertEquals("100/未处理", row(records, 1, R.id.detail_tv));
    }

    @Test
    public void withdrawalChecksAmountDestinationAndPayPassword() throws Exception {
        loggedIn();
        DepositActivity screen = Robolectric.setupActivity(DepositActivity.class);
        await(() -> text(screen, R.id.rest_m_tv).equals("可提现金：1000.0"));
        // Four amounts are refused with the same toast: empty, zero, 0.01 over the 1000.0
        // available, and a lone dot.
        String[] amounts = {"", "0", "1000.01", "."};
        for (String amount : amounts) {
            type(screen, R.id.et_money, amount);
            click(screen, R.id.withdrawal);
            assertEquals("请输入可提取金额", ShadowToast.getTextOfLatestToast());
        }
        // The take-all link fills in the whole balance as "1000.0".
        click(screen, R.id.tv_allMoney);
        assertEquals("1000.0", ((EditText) screen.findViewById(R.id.et_money)).getText().toString());
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.withdrawal);
        assertEquals("请输入支付宝账户", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.to_bank_layout);
        click(screen, R.id.withdrawal);
        // The card option with no card chosen is refused before any request is made.
        assertEquals("请添加银行转入账户", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.to_alipay_layout);
        type(screen, R.id.et_pliyacount, "wang@example.com");
        type(screen, R.id.et_password, "654321");
        click(screen, R.id.withdrawal);
        // The wrong password is rejected by the server, so the toast is awaited rather than read
        // at once.
        awaitToast("支付密码错误");
        // The Alipay account just typed is no bank card.
        click(screen, R.id.to_bank_layout);
        click(screen, R.id.withdrawal);
        assertEquals("请添加银行转入账户", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.to_alipay_layout);
        type(screen, R.id.et_password, "123456");
        click(screen, R.id.withdrawal);
        // Withdrawing the full 1000.0 leaves a balance of 0, which the next screen reads.
        awaitToast("提现申请成功,等待后台处理");

        // With nothing left the button no longer takes taps.
        DepositActivity empty = Robolectric.setupActivity(DepositActivity.class);
        await(() -> text(empty, R.id.rest_m_tv).equals("可提现金：0.0"));
        // A new screen opened on a zero balance turns off clicks on the withdraw button.
        assertFalse(empty.findViewById(R.id.withdrawal).isClickable());
    }

    @Test
    public void luhnCheck() {
        // Numbers of 16 and 19 digits that satisfy the check pass.
        assertTrue(PhoneUtils.matchLuhn("6225881234567898"));
        assertTrue(PhoneUtils.matchLuhn("6222021234567890128"));
        assertTrue(PhoneUtils.matchLuhn("4111111111111111"));
        // The valid number with its last digit changed, cut to 15 digits, padded with four zeros,
        // or split by spaces is each refused.
        assertFalse(PhoneUtils.matchLuhn("6225881234567890"));
        assertFalse(PhoneUtils.matchLuhn("622588123456789"));
        assertFalse(PhoneUtils.matchLuhn("62258812345678980000"));
        assertFalse(PhoneUtils.matchLuhn("6225 8812 3456 7898"));
    }
}
