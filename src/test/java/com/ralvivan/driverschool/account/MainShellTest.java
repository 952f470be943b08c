/*
 * Checks what MainActivity does once logged in. It saves every system param the server lists, and
 * stores the location fix as province, city and district codes in SharedPreferencesUtil and as
 * names and a code in DriverApp's static fields. It connects the IM client with the stored cloud
 * token, and its add icon opens a popup whose rows each start one screen. The second test destroys
 * the page before a fix arrives and checks that no district code was saved.
 */
package com.ralvivan.driverschool.account;

import android.Manifest;
import android.os.Looper;
import android.widget.PopupWindow;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.ui.activity.AddStudentActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.PopularizeActivity;
import com.ralvivan.driverschool.ui.activity.ReplaceApplyActivity;
import com.ralvivan.driverschool.ui.activity.WriteCommentActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A8: the main page keeps the system params and the location fix, connects the IM, and its add icon opens its screens. */
public class MainShellTest extends AccountTestBase {

    @Test
    public void mainKeepsParamsAndLocationConnectsImAndAddsOpenTheirScreens() throws Exception {
        // RongIMClient keeps its token in a static field that outlives a single test, so it is
        // cleared by reflection; otherwise the wait below could pass on a token left by an earlier
        // test.
        Field imToken = RongIMClient.class.getDeclaredField("token");
        imToken.setAccessible(true);
        imToken.set(null, null);
        MainActivity main = main();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Params, fix and IM connection all arrive asynchronously; the loop below needs the params
        // stored, and the asserts after it need the fix.
        await(() -> prefs.getString("qiniu_token") != null && prefs.getString("q") != null
                && "seed-im-coach-1".equals(RongIMClient.getToken()));
        JSONArray params = ask("user/systemparams").getJSONArray("data");
        for (int i = 0; i < params.length(); i++) {
            JSONObject param = params.getJSONObject(i);
            // Each listed code doubles as a SharedPreferencesUtil key holding the listed value,
            // with qiniu_token left out of the comparison.
            if (!param.getString("code").equals("qiniu_token")) {
                assertEquals(param.getString("value"), prefs.getString(param.getString("code")));
            }
        }
        assertEquals("510000", prefs.getString("p"));
        assertEquals("510100", prefs.getString("c"));
        assertEquals("510104", prefs.getString("q"));
        assertEquals("四川省", DriverApp.proStr);
        assertEquals("成都市", DriverApp.cityStr);
        assertEquals("锦江区", DriverApp.districtStr);
        assertEquals(510104, DriverApp.districtCode);

        int[] rows = {R.id.add_new_tv, R.id.add_tv, R.id.share_tv};
        Class<?>[] screens = {AddStudentActivity.class, ReplaceApplyActivity.class, PopularizeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // The add icon is clicked again each round because tapping a popup row dismisses the
            // popup.
            click(main, R.id.add_img);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            click(popup.getContentView().findViewById(rows[i]));
            assertFalse(popup.isShowing());
            follow(main, screens[i].asSubclass(android.app.Activity.class));
        }
        // On the life tab the same add icon opens WriteCommentActivity directly, with no popup.
        click(main, R.id.life_layout);
        click(main, R.id.add_img);
        follow(main, WriteCommentActivity.class);
    }

    /** Left before its location fix came (say, turned at once), the main page stops locating. */
    @Test
    public void mainLeftBeforeItsFixStopsLocating() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // Created and destroyed without idling the main looper, so any location callback is still
        // queued when the page goes away.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        // Running the queued main-thread work gives a pending fix its chance to be stored; q stays
        // null only because destroying the page stopped locating.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SharedPreferencesUtil.getInstance().getString("q"));
    }
}
