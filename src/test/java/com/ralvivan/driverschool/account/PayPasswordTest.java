/*
 * Covers the pay password. The wallet's first visit shows a notice dialog whose action opens
 * SetPayPasswordActivity, which needs the current pay password plus a matching six-digit new one.
 * ResetPayPasswordActivity, reached from its reset link, takes the login password instead. Both
 * pages share the et_first, et_newpassword and et_confirm fields, so fill() serves either.
 * payPasswordIs() checks the server's state directly.
 */
package com.ralvivan.driverschool.account;

import android.support.v4.app.DialogFragment;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.MyWalletActivity;
import com.ralvivan.driverschool.ui.activity.ResetPayPasswordActivity;
import com.ralvivan.driverschool.ui.activity.SetPayPasswordActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A6: setting the pay password from the wallet's first visit, and resetting it with the login password. */
public class PayPasswordTest extends AccountTestBase {

    private static void fill(android.app.Activity page, String first, String password, String confirm) {
        type(page, R.id.et_first, first);
        type(page, R.id.et_newpassword, password);
        type(page, R.id.et_confirm, confirm);
        click(page, R.id.next_tv);
    }

    /** The server takes `pay` as the current pay password. */
    private boolean payPasswordIs(String pay) throws Exception {
        // Setting the pay password to itself changes nothing, so the probe leaves the server as it
        // found it; status 1 means the given old value matched.
        return ask("user/setpaypwd", "access_token", "seed-token-coach-1", "oldpaypass", pay,
                "newpaypass", pay, "confirmpaypass", pay).getInt("status") == 1;
    }

    @Test
    public void setOnFirstWalletVisitThenResetFromTheIcon() throws Exception {
        MainActivity main = mine(main());
        click(main, R.id.rl_mywallet);
        MyWalletActivity wallet = follow(main, MyWalletActivity.class);
        DialogFragment notice = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("NoticeDialog");
        click(notice.getView().findViewById(R.id.action));
        SetPayPasswordActivity set = follow(wallet, SetPayPasswordActivity.class);
        // The seed pay password is 123456 (the second test ends by checking it); a mismatched
        // confirm is refused before it is checked.
        fill(set, "123456", "654321", "654320");
        assertEquals("两次密码不一致", toast());
        fill(set, "111111", "654321", "654321");
        assertEquals("支付密码错误", toast());
        fill(set, "123456", "654321", "654321");
        assertEquals("设置成功", toast());
        assertTrue(set.isFinishing());
        // The flag is read with a default of true, so false here means this flow wrote it.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("First", true));
        assertTrue(payPasswordIs("654321"));

        // The wallet's add icon reopens the set page, whose reset link leads to the login-password
        // variant.
        click(wallet, R.id.add_img);
        SetPayPasswordActivity again = follow(wallet, SetPayPasswordActivity.class);
        click(again, R.id.resetpassword);
        ResetPayPasswordActivity reset = follow(again, ResetPayPasswordActivity.class);
        fill(reset, "wrong1", "222333", "222333");
        assertEquals("登录密码错误", toast());
        fill(reset, PASSWORD, "222333", "222333");
        assertEquals("设置成功", toast());
        assertTrue(reset.isFinishing());
        assertTrue(payPasswordIs("222333"));
    }

    @Test
    public void emptyMismatchedAndShortPasswordsAreRefused() throws Exception {
        loggedIn();
        android.app.Activity[] pages = {Robolectric.setupActivity(SetPayPasswordActivity.class),
                Robolectric.setupActivity(ResetPayPasswordActivity.class)};
        for (android.app.Activity page : pages) {
            fill(page, "", "654321", "654321");
            assertEquals("任何一项不能为空", toast());
            fill(page, PASSWORD, "654321", "654322");
            assertEquals("两次密码不一致", toast());
            // The two four-digit entries match each other, so only the length rule is left to
            // refuse them.
            fill(page, PASSWORD, "6543", "6543");
            assertEquals("密码必须是6位", toast());
        }
        // After every refusal on both pages, the seed pay password is still the one the server
        // accepts.
        assertTrue(payPasswordIs("123456"));
    }
}
