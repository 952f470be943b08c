/*
 * Drives the invite flow through both of its entry points: the Mine tab's invitation row and the
 * share item in the main page's add menu. Each test logs in and waits until the main page has
 * stored the share link. It then checks the reward amount, opens the rules page and taps platforms
 * on the share sheet. Sharing to a platform whose package is absent starts nothing. installWeChat
 * registers the package with the shadow package manager, so later shares start an ACTION_SEND
 * intent. The face-to-face option replaces the sheet with a QR code dialog.
 */
package com.ralvivan.driverschool.wallet;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.AgrennmentActivity;
import com.ralvivan.driverschool.ui.activity.InvitationActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.PopularizeActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E7: invite friends from the Mine tab and from the main page's add menu: commission, rules, share sheet, QR code. */
public class InviteTest extends Screens {

    /**
     * The wait on "shareurl" keeps the taps from running before the share link is saved; the sent
     * text checked later holds the server's share address.
     */
    private MainActivity main() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        await(() -> SharedPreferencesUtil.getInstance().getString("shareurl") != null);
        return main;
    }

    /**
     * Looks the share sheet up by its fragment tag, so it returns null once the sheet is
     * dismissed, as the face-to-face step checks.
     */
    private static DialogFragment sheet(FragmentActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ShareDiaFragment");
    }

    private static void share(FragmentActivity screen, int platform) {
        click(sheet(screen).getDialog().findViewById(platform));
    }

    /**
     * Only the package name is set, and that is enough for the later share to be started instead
     * of refused.
     */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void inviteFromMineSharesTheLinkAndShowsTheQrCode() throws Exception {
        MainActivity main = main();
        click(main, R.id.mine_layout);
        click(main, R.id.rl_invitation);
        InvitationActivity invite = follow(main, InvitationActivity.class);
        assertEquals("50元", text(invite, R.id.share_money));
        assertEquals("最高可以获得奖励50元", text(invite, R.id.mostMoney));
        click(invite, R.id.active);
        assertEquals("活动细则", text(follow(invite, AgrennmentActivity.class), R.id.title));

        // Opens the share sheet that the share() taps below act on.
        click(invite, R.id.action_tv);
        share(invite, R.id.weixin_f_img);
        // With the package absent no intent starts, and the refusal shows only as an entry under
        // the "throw" log tag. The sheet stays up, so the next share taps the same sheet without
        // reopening it.
        assertNull(next(invite));
        assertTrue(ShadowLog.getLogsForTag("throw").get(0).msg.contains("com.tencent.mm is not installed"));
        installWeChat();
        share(invite, R.id.weixin_cir_img);
        Intent sent = next(invite);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The expected text ends with the stub server's address plus the logged-in coach's invite
        // code, so it follows whatever port the server runs on.
        assertEquals("我在学车平台当教练\n注册即可接单，邀请还有奖励\n" + server.url() + "share?invite_code=WANG01",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // Face to face closes the share sheet and opens the QR dialog; a BitmapDrawable in its
        // image view shows that a code was drawn.
        share(invite, R.id.share_ftf_img);
        assertNull(sheet(invite));
        DialogFragment qr = (DialogFragment) invite.getSupportFragmentManager().findFragmentByTag("SweepDiaFragment");
        ImageView code = (ImageView) qr.getView().findViewById(R.id.sweep_qr_img);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void inviteFromTheAddMenuToastsASentShare() throws Exception {
        MainActivity main = main();
        click(main, R.id.add_img);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_tv));
        PopularizeActivity popularize = follow(main, PopularizeActivity.class);
        assertEquals("50元", text(popularize, R.id.share_m_tv));
        click(popularize, R.id.action);
        assertEquals("活动细则", text(follow(popularize, AgrennmentActivity.class), R.id.title));

        click(popularize, R.id.action_tv);
        // No QQ package is ever installed here, so this share starts nothing, unlike the WeChat
        // share after installWeChat.
        share(popularize, R.id.qq_f_img);
        assertNull(next(popularize));
        installWeChat();
        share(popularize, R.id.weixin_f_img);
        assertNotNull(next(popularize));
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
