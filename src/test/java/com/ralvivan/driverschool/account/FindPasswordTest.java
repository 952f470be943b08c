/*
 * Walks the forgotten-password flow: the login page's link opens FindPasswordActivity, which asks
 * for an SMS code and checks the typed code, then starts ResetPasswordActivity for the new
 * password, after which both pages finish and the login page follows. The stub server records the
 * code it sent, so lastCode gives the right value and wrong() one sure to differ. The second test
 * covers the local checks and server refusals, starting ResetPasswordActivity directly with only
 * the phone extra.
 */
package com.ralvivan.driverschool.account;

import android.content.Intent;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.FindPasswordActivity;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A4: a forgotten password is reset by SMS code, and the new one logs in. */
public class FindPasswordTest extends AccountTestBase {

    private FindPasswordActivity findPage() {
        LoginActivity login = LoginTest.loginPage();
        click(login, R.id.get_passw);
        return follow(login, FindPasswordActivity.class);
    }

    /**
     * Returns one of two fixed codes that differs from the real one: a sent "000000" gives
     * "111111", any other code gives "000000".
     */
    private String wrong(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void resetByCodeThenLogInWithTheNewPassword() throws Exception {
        FindPasswordActivity find = findPage();
        type(find, R.id.phone_num, COACH);
        click(find, R.id.get_confirm_tv);
        assertEquals("验证码已发送", toast());
        // lastCode is read after the send toast, which comes after the server's reply, so the code
        // has been recorded by then.
        type(find, R.id.confirm_num, wrong(server.lastCode(COACH)));
        click(find, R.id.next_tv);
        assertEquals("验证码错误", toast());
        type(find, R.id.confirm_num, server.lastCode(COACH));
        click(find, R.id.next_tv);
        // The code check is answered asynchronously, so the reset page is only started once the
        // reply arrives.
        await(() -> shadowOf(find).peekNextStartedActivity() != null);
        ResetPasswordActivity reset = follow(find, ResetPasswordActivity.class);

        type(reset, R.id.new_password, "abc123");
        type(reset, R.id.new_password_confirm, "abc124");
        click(reset, R.id.confirm_tv);
        assertEquals("两次密码不相同", toast());
        type(reset, R.id.new_password_confirm, "abc123");
        click(reset, R.id.confirm_tv);
        assertEquals("密码已修改", toast());
        assertTrue(find.isFinishing());
        assertTrue(reset.isFinishing());

        // follow takes the activity reset started on finishing, the login page, where the new
        // password is then tried.
        LoginActivity login = follow(reset, LoginActivity.class);
        LoginTest.logIn(login, COACH, "abc123");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneCodeAndPasswordChecks() throws Exception {
        FindPasswordActivity find = findPage();
        // Nine digits, short of a mobile number, so the send is refused with the invalid-number
        // message.
        type(find, R.id.phone_num, "138000000");
        click(find, R.id.get_confirm_tv);
        assertEquals("输入有效电话号码", toast());
        type(find, R.id.phone_num, "13900000999");
        click(find, R.id.get_confirm_tv);
        assertEquals("该手机未注册", toast());
        // After the unregistered-number reply the send button is still enabled, so the coach can
        // try another number at once.
        assertTrue(find.findViewById(R.id.get_confirm_tv).isEnabled());
        type(find, R.id.phone_num, COACH);
        click(find, R.id.next_tv);
        assertEquals("验证码不能为空", toast());

        // Built directly with just the phone extra, skipping the code step; a valid password is
        // then answered with the failure toast.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("phone", COACH)).setup().get();
        // Six digits with no letter fail the page's letter rule before anything is sent.
        type(reset, R.id.new_password, "123456");
        type(reset, R.id.new_password_confirm, "123456");
        click(reset, R.id.confirm_tv);
        assertEquals("请输入6到22位含字母的密码", toast());
        type(reset, R.id.new_password, "abc123");
        type(reset, R.id.new_password_confirm, "abc123");
        click(reset, R.id.confirm_tv);
        assertEquals("密码修改失败", toast());
    }
}
