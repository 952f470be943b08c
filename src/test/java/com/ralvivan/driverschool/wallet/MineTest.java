/*
 * Checks the main page's Mine tab for the seeded first coach: the profile fields, the
 * certification label that arrives after start-up, the screen each row opens, and logout. The
 * three rows that open the same agreement screen are told apart by that screen's title. Logout
 * goes through a notice dialog held in MineFragment's child fragment manager. Cancelling it keeps
 * the saved token. Confirming it clears the token, starts the login screen and finishes the main
 * page.
 */
package com.ralvivan.driverschool.wallet;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.AgrennmentActivity;
import com.ralvivan.driverschool.ui.activity.ChangePasswordActivity;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;
import com.ralvivan.driverschool.ui.activity.InvitationActivity;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.MyCommsActivity;
import com.ralvivan.driverschool.ui.activity.MyWalletActivity;
import com.ralvivan.driverschool.ui.activity.OrderActivity;
import com.ralvivan.driverschool.ui.activity.UserSettingActivity;
import com.ralvivan.driverschool.ui.fragment.MineFragment;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E1: the Mine tab shows the saved profile and the certification status, opens every row's screen and logs out. */
public class MineTest extends Screens {

    /**
     * Callers log in first, so the tab has a saved profile and token to show and use.
     */
    private MainActivity mineTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.mine_layout);
        return main;
    }

    /**
     * The dialog is a child of MineFragment, not of the activity, so the lookup goes through that
     * fragment's child manager; get() throws if no MineFragment is attached.
     */
    private DialogFragment logoutDialog(MainActivity main) {
        click(main, R.id.rl_exit);
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        return (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("NoticeDialog");
    }

    @Test
    public void mineTabShowsProfileOpensRowsAndLogsOut() throws Exception {
        loggedIn();
        MainActivity main = mineTab();
        assertEquals("王教练", text(main, R.id.name_tv));
        assertEquals(COACH, text(main, R.id.phone_tv));
        assertEquals("WANG01", text(main, R.id.invitation_code));
        // The certification label changes only after a server reply, so it is awaited instead of
        // read at once.
        await(() -> text(main, R.id.certification).equals("已认证"));

        int[] rows = {R.id.rl_userMsg, R.id.rl_certification, R.id.rl_myorder, R.id.rl_mywallet, R.id.rl_mycomments,
                R.id.rl_invitation, R.id.rl_change_password};
        Class<?>[] screens = {UserSettingActivity.class, ConfirmActivity.class, OrderActivity.class, MyWalletActivity.class,
                MyCommsActivity.class, InvitationActivity.class, ChangePasswordActivity.class};
        // rows and screens are parallel: rows[i] must open screens[i], so the two arrays need the
        // same length and order.
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            follow(main, (Class) screens[i]);
        }
        int[] pages = {R.id.rl_help, R.id.rl_aboutme, R.id.rl_agreement};
        String[] titles = {"教练帮助", "关于我们", "使用协议"};
        // All three pages open the same agreement screen, so its title is the only thing that
        // tells them apart.
        for (int i = 0; i < pages.length; i++) {
            click(main, pages[i]);
            assertEquals(titles[i], text(follow(main, AgrennmentActivity.class), R.id.title));
        }

        // Cancelling the logout question keeps the login.
        click(logoutDialog(main).getDialog().findViewById(R.id.cancel));
        assertEquals("seed-token-coach-1", SharedPreferencesUtil.getInstance().getString("token"));
        assertFalse(main.isFinishing());

        // Confirming in a fresh copy of the dialog is what logs out; the checks below need the
        // token gone and the login screen started.
        click(logoutDialog(main).getDialog().findViewById(R.id.action));
        assertNull(SharedPreferencesUtil.getInstance().getString("token"));
        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
