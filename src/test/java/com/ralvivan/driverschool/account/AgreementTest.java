/*
 * Drives the Mine tab's help, about and agreement rows, and the register page's agreement link,
 * through to AgrennmentActivity, then checks its title and the HTML handed to its WebView. The
 * Mine-tab test compares that HTML with the system params the main page stores in
 * SharedPreferencesUtil, so it must wait for them before clicking any row. The register test
 * starts from a fresh login page, where nothing is stored, so it waits for the page to load the
 * text fetched from the stub server.
 */
package com.ralvivan.driverschool.account;

import android.webkit.WebView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.AgrennmentActivity;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.RegisterActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A7: help, about and agreement (Mine tab) show the HTML of the system params; A3: so does the register page's agreement. */
public class AgreementTest extends AccountTestBase {

    @Test
    public void mineRowsShowTheStoredPages() throws Exception {
        MainActivity main = mine(main());
        // The params are stored asynchronously after main() returns; the loop below compares
        // against stored values, so it waits for one of them before opening any row.
        await(() -> SharedPreferencesUtil.getInstance().getString("trainer_protocol") != null);
        int[] rows = {R.id.rl_help, R.id.rl_aboutme, R.id.rl_agreement};
        String[] titles = {"教练帮助", "关于我们", "使用协议"};
        String[] params = {"trainer_help", "trainer_about_us", "trainer_protocol"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            AgrennmentActivity page = follow(main, AgrennmentActivity.class);
            assertEquals(titles[i], text(page, R.id.title));
            // getLastLoadDataWithBaseURL reads what the page passed to loadDataWithBaseURL, so the
            // check is on the raw HTML string, not on any rendering.
            String html = shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
            assertTrue(html.startsWith("<h3>"));
            assertEquals(SharedPreferencesUtil.getInstance().getString(params[i]), html);
        }
    }

    @Test
    public void registerAgreementOnAFreshInstallFetchesTheText() throws Exception {
        LoginActivity login = LoginTest.loginPage();
        click(login, R.id.rejeste);
        RegisterActivity register = follow(login, RegisterActivity.class);
        click(register, R.id.agreement);
        AgrennmentActivity page = follow(register, AgrennmentActivity.class);
        assertEquals("使用协议", text(page, R.id.title));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.content));
        // The fetch is asynchronous, so the WebView's data stays null until the reply has been
        // loaded.
        await(() -> web.getLastLoadDataWithBaseURL().data != null);
        assertEquals("<h3>教练注册协议</h3><p>教练应如实填写认证资料，遵守平台规则。</p>", web.getLastLoadDataWithBaseURL().data);
    }
}
