/*
 * Exercises ChangePasswordActivity both from the Mine tab and started directly for a logged-in
 * seed coach, filling the old, new and confirm fields through change() and reading each outcome
 * from the next toast. Success is confirmed by logging in on the stub server with the new
 * password; refusals are confirmed by the old password still logging in.
 */
package com.ralvivan.driverschool.account;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.ChangePasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A5: changing the login password from the Mine tab. */
public class ChangePasswordTest extends AccountTestBase {

    /**
     * Types all three fields before clicking confirm, so each call fully replaces what the
     * previous call left in them.
     */
    private void change(ChangePasswordActivity page, String old, String password, String confirm) {
        type(page, R.id.old_phone_passw, old);
        type(page, R.id.new_phone_passw, password);
        type(page, R.id.confirm_phone_passw, confirm);
        click(page, R.id.confirm_tv);
    }

    @Test
    public void changeFromMineThenTheNewPasswordLogsIn() throws Exception {
        com.ralvivan.driverschool.ui.activity.MainActivity main = mine(main());
        click(main, R.id.rl_change_password);
        ChangePasswordActivity page = follow(main, ChangePasswordActivity.class);
        // The confirm mismatch is reported even though the old password is right, so that check
        // comes first.
        change(page, PASSWORD, "abc789", "abc788");
        assertEquals("新密码不一致", toast());
        change(page, "wrong1", "abc789", "abc789");
        assertEquals("密码错误", toast());
        change(page, PASSWORD, "abc789", "abc789");
        assertEquals("密码修改成功", toast());
        assertTrue(page.isFinishing());
        assertEquals(1, ask("user/login", "mobile", COACH, "password", "abc789").getInt("status"));
    }

    @Test
    public void emptyFieldsWeakPasswordsAndAnAbsentServerAreReported() throws Exception {
        loggedIn();
        ChangePasswordActivity page = Robolectric.setupActivity(ChangePasswordActivity.class);
        change(page, PASSWORD, "", "");
        assertEquals("任何一项不能为空", toast());
        change(page, PASSWORD, "789789", "789789");
        assertEquals("新密码在6至22个字符间且包含字母与数字", toast());
        // Status 1 means the login was accepted, so neither refused attempt changed the stored
        // password.
        assertEquals(1, ask("user/login", "mobile", COACH, "password", PASSWORD).getInt("status"));
        // mistake: the server is away; the error is shown and the dialog closes
        server.stop();
        // With the server stopped the request fails; only non-empty error text and a closed
        // progress dialog are required.
        change(page, PASSWORD, "abc789", "abc789");
        assertFalse(toast().isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
