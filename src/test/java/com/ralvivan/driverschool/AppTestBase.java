package com.ralvivan.driverschool;

import android.content.Context;
import android.os.Looper;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stub server on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String COACH = "13800000001";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("driverschool.server", server.url());
        System.setProperty("driverschool.location", "510104,四川省,成都市,锦江区");
        DriverApi.instance = null;
        // ButterKnife's click debounce is a static flag that a posted runnable sets back; a test
        // that ends right after a click would leave it off for the next test in this sandbox.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Saves the seed coach's login as LoginActivity does. */
    protected void loggedIn() {
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication(), "Driver", Context.MODE_PRIVATE);
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.putInt("id", 1);
        prefs.putString("nickname", "王教练");
        prefs.putString("avater", server.url() + "qiniu/coach1.png");
        prefs.putString("mobile", COACH);
        prefs.putString("token", "seed-token-coach-1");
        prefs.putString("cloud_token", "seed-im-coach-1");
        prefs.putString("invite_code", "WANG01");
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
