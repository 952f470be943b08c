/*
 * Tests LoginActivity, which WelcomeActivity opens when no token is saved. The login button stays
 * unclickable until both fields hold text, an invalid phone is refused locally, and wrong
 * credentials and unknown phones are reported from the server's reply. A good login stores the
 * account fields in SharedPreferencesUtil, finishes the page and starts MainActivity. loginPage
 * and logIn are static so other account tests reuse them.
 */
package com.ralvivan.driverschool.account;

import android.content.Intent;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.WelcomeActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: logging in on the page WelcomeActivity opens without a saved token. */
public class LoginTest extends AccountTestBase {

    /**
     * WelcomeActivity routes here only because loggedIn() has not been called, so no token is
     * saved.
     */
    static LoginActivity loginPage() {
        return follow(Robolectric.setupActivity(WelcomeActivity.class), LoginActivity.class);
    }

    static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.phone_num, mobile);
        type(login, R.id.phone_passw, password);
        click(login, R.id.login);
    }

    @Test
    public void logInSavesTheAccountAndOpensMain() throws Exception {
        LoginActivity login = loginPage();
        assertFalse(login.findViewById(R.id.login).isClickable());
        // Ten digits: clickability depends only on both fields being filled, so it turns on once a
        // password is typed, and the number is then refused by the phone check.
        type(login, R.id.phone_num, "1380000000");
        assertFalse(login.findViewById(R.id.login).isClickable());
        type(login, R.id.phone_passw, PASSWORD);
        assertTrue(login.findViewById(R.id.login).isClickable());
        click(login, R.id.login);
        assertEquals("请输入有效电话", toast());

        logIn(login, COACH, PASSWORD);
        // Login is answered asynchronously, so the next activity appears only after the server's
        // reply.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        assertEquals(1, prefs.getInt("id"));
        assertEquals("王教练", prefs.getString("nickname"));
        // The stored avatar is the stub server's URL followed by the seed image path.
        assertEquals(server.url() + "qiniu/coach1.png", prefs.getString("avater"));
        assertEquals(COACH, prefs.getString("mobile"));
        assertEquals("seed-token-coach-1", prefs.getString("token"));
        assertEquals("seed-im-coach-1", prefs.getString("cloud_token"));
        assertEquals("WANG01", prefs.getString("invite_code"));
    }

    @Test
    public void wrongPasswordAndUnregisteredPhoneAreTold() throws Exception {
        LoginActivity login = loginPage();
        logIn(login, COACH, "wrong1");
        assertEquals("密码或账户错误", toast());
        logIn(login, "13900000999", PASSWORD);
        assertEquals("手机未注册", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login leaves no token behind, so a restart would still land on the login page.
        assertNull(SharedPreferencesUtil.getInstance().getString("token"));
    }
}
