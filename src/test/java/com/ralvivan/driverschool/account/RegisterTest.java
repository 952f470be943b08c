/*
 * Drives the registration screen with Robolectric against the stub server. registerPage reaches
 * the screen from the login page, and form fills the password, confirmation and code fields, then
 * taps register. The tests then read the toasts, the code button's state and the stored
 * preferences. The first test registers with the code the server last texted to NEW and then
 * follows both buttons of the success page. The second walks the validation order and the code
 * button's countdown, then stops the server so that failures are reported.
 */
package com.ralvivan.driverschool.account;

import android.os.Looper;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.RegisterActivity;
import com.ralvivan.driverschool.ui.activity.RegisterSuccessActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A3: registering from the login page, then on to the main page or certification. */
public class RegisterTest extends AccountTestBase {

    /**
     * An eleven-digit number that is not yet registered. The ten-digit 1390000012 used in
     * codeAndFormChecks is this number without its last digit, and it is refused as invalid.
     */
    private static final String NEW = "13900000123";

    private RegisterActivity registerPage() {
        LoginActivity login = LoginTest.loginPage();
        click(login, R.id.rejeste);
        return follow(login, RegisterActivity.class);
    }

    /**
     * The phone number is not touched here, so it must already be typed. Each call overwrites all
     * three fields before tapping register.
     */
    private void form(RegisterActivity page, String password, String confirm, String code) {
        type(page, R.id.phone_passw, password);
        type(page, R.id.pconfirm_passw, confirm);
        type(page, R.id.confirm, code);
        click(page, R.id.register);
    }

    @Test
    public void registerWithTheTextedCodeThenOpenMain() throws Exception {
        RegisterActivity page = registerPage();
        type(page, R.id.phone_num, NEW);
        click(page, R.id.get_invited_num);
        assertEquals("验证码已发送", toast());
        assertFalse(page.findViewById(R.id.get_invited_num).isEnabled());

        // The confirmation differs from the password only in its last character, so the mismatch
        // toast is expected even with a correct code.
        form(page, "abc123", "abc124", server.lastCode(NEW));
        assertEquals("你输入的两次密码不匹配", toast());
        form(page, "abc123", "abc123", server.lastCode(NEW));
        assertEquals("注册成功", toast());
        assertEquals(NEW, SharedPreferencesUtil.getInstance().getString("mobile"));
        String token = SharedPreferencesUtil.getInstance().getString("token");
        // Logging in with the new credentials must return the same access token that registration
        // stored, which shows the account exists on the server.
        assertEquals(token, ask("user/login", "mobile", NEW, "password", "abc123").getJSONObject("user").getString("access_token"));

        RegisterSuccessActivity success = follow(page, RegisterSuccessActivity.class);
        // The register page finishes once the success page is started.
        assertTrue(page.isFinishing());
        click(success, R.id.see);
        follow(success, MainActivity.class);
        // A fresh RegisterSuccessActivity is built so that its other button can be tapped from a
        // known state.
        RegisterSuccessActivity again = Robolectric.setupActivity(RegisterSuccessActivity.class);
        click(again, R.id.action);
        follow(again, ConfirmActivity.class);
    }

    @Test
    public void codeAndFormChecks() throws Exception {
        RegisterActivity page = registerPage();
        type(page, R.id.phone_num, "1390000012");
        click(page, R.id.get_invited_num);
        assertEquals("输入有效电话号码", toast());
        type(page, R.id.phone_num, COACH);
        click(page, R.id.get_invited_num);
        assertEquals("手机已注册", toast());
        // A refused request leaves the button enabled with its first label, unlike the sent case,
        // which disables it.
        assertTrue(page.findViewById(R.id.get_invited_num).isEnabled());
        assertEquals("获取验证码", text(page, R.id.get_invited_num));

        type(page, R.id.phone_num, NEW);
        // These calls step through the validation order: an empty password first, then a password
        // without letters, then a missing code.
        form(page, "", "", "");
        assertEquals("密码不能为空", toast());
        form(page, "123456", "123456", "");
        assertEquals("请输入6到22个包含字母的字符", toast());
        form(page, "abc123", "abc123", "");
        assertEquals("请输入你收到的验证码", toast());
        click(page, R.id.get_invited_num);
        assertEquals("验证码已发送", toast());
        // The button now shows the countdown, which is checked only by length: three characters,
        // as in 60秒.
        assertEquals("60秒".length(), text(page, R.id.get_invited_num).length());
        // Chooses a code that always differs from the last one texted: 111111 if that was 000000,
        // otherwise 000000.
        form(page, "abc123", "abc123", server.lastCode(NEW).equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toast());
        // Advancing the main looper by 61 seconds runs the whole countdown, after which the button
        // is enabled again with its retry label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("再次获取验证码", text(page, R.id.get_invited_num));
        assertTrue(page.findViewById(R.id.get_invited_num).isEnabled());

        // mistake: the server is away; each error is shown, the code button comes back, the dialog closes
        server.stop();
        click(page, R.id.get_invited_num);
        // Only that some message appears is checked, not its wording.
        assertFalse(toast().isEmpty());
        assertTrue(page.findViewById(R.id.get_invited_num).isEnabled());
        form(page, "abc123", "abc123", "123456");
        assertFalse(toast().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
