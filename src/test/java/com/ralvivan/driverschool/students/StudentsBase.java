package com.ralvivan.driverschool.students;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the student, enrolment and certification jobs. */
abstract class StudentsBase extends AppTestBase {

    /** The seed's second coach: uncertified, no pay password. */
    protected void asCoach2() {
        loggedIn();
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.putInt("id", 2);
        prefs.putString("nickname", "李教练");
        prefs.putString("mobile", "13800000002");
        prefs.putString("token", "seed-token-coach-2");
        prefs.putString("cloud_token", "seed-im-coach-2");
    }

    /** Starts the main page as the app does after login and waits for the system params and the location fix. */
    protected MainActivity main() throws Exception {
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication(), "Driver", 0);
        if (SharedPreferencesUtil.getInstance().getString("token") == null) {
            loggedIn();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> SharedPreferencesUtil.getInstance().getString("enroll_fee") != null
                && SharedPreferencesUtil.getInstance().getString("q") != null);
        return main;
    }

    /** Opens the screen that the activity started last, checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Drags the pull-to-refresh view down (refresh) or up (load more) and lets go. */
    protected void pull(View spring, boolean down) {
        long t = SystemClock.uptimeMillis();
        float y = down ? 50 : 400, step = down ? 40 : -40;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 8; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + 8 * step, 0));
        ShadowLooper.idleMainLooper();
    }

    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the view with the id in the popup the screen showed last. */
    protected static void popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Copies one of the server's seed pictures to a file, as a picture on the device. */
    protected File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = new URL(server.url() + "qiniu/" + name).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return file;
    }

    /** Taps the photo slot, picks from the gallery and hands back the file. */
    protected void pickPhoto(ConfirmActivity confirm, int slot, File file) {
        click(confirm.findViewById(slot));
        popup(R.id.pupwindow_id_select);
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
        // the user takes a while before the next pick
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Posts a form to the stub server, as another client would. */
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
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
        }
        return reply.toString("UTF-8");
    }
}
