package com.ralvivan.driverschool;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        Media.FILES.clear();
    }

    @After
    public void stopServer() {
        // Windows left open would lay out again after the test's application is gone.
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The stub server's port, to start a fresh one there after a stop (the server away for a while). */
    protected int port() {
        return Integer.parseInt(server.url().replaceAll(".*:(\\d+)/", "$1"));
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

    /** Waits until a pull's header or footer has closed, the pulled content back in place. */
    protected void awaitPullClosed(View content) throws Exception {
        await(() -> {
            idle();
            return content.getTranslationY() == 0;
        });
    }

    /** Lets the main looper run what falls due in the next 50 ms (a frame or two). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast shows the text. */
    protected void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text of the view at id inside parent, with all TextViews under it joined by "|". */
    protected static String text(View parent, int id) {
        return shown(parent.findViewById(id));
    }

    protected static String shown(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(i == 0 ? "" : "|").append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The next screen the activity started, past the permission requests screens make; null if none. */
    protected static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "org.robolectric.permissioncontroller".equals(next.getPackage())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** Starts the screen that `from` started next, checking its class, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = next(from);
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The row view of the list item at position, scrolled into sight. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the pull-to-refresh view down (refresh) or up (load more) far enough to release, and lets go. */
    protected static void pull(View spring, boolean down) {
        long t = SystemClock.uptimeMillis();
        float y = down ? 100 : 700;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            y += down ? 60 : -60;
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y, 0));
        idle();
    }

    /** Posts a form to the stub server's API path, as another client would; the reply's body. */
    protected String post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "trainerapi/web/index.php/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(read(c.getInputStream()), StandardCharsets.UTF_8);
    }

    protected static byte[] fetch(String url) throws Exception {
        return read(new URL(url).openStream());
    }

    private static byte[] read(InputStream stream) throws Exception {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A content://media Uri for the file, as the system gallery hands a pick back. */
    protected static Uri media(File file) {
        if (Media.FILES.isEmpty()) {
            Robolectric.setupContentProvider(Media.class, "media");
        }
        Media.FILES.add(file.getPath());
        return Uri.parse("content://media/external/images/media/" + (Media.FILES.size() - 1));
    }

    /** Stands in for the device's media store: row n's _data is the n-th file given to {@link #media}. */
    public static class Media extends ContentProvider {
        static final List<String> FILES = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{FILES.get(Integer.parseInt(uri.getLastPathSegment()))});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
