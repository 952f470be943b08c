package com.ralvivan.driverschool.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvivan.driverschool.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small steps shared by the wallet tests: tap a view, follow the screen it started, read a text. */
abstract class Screens extends AppTestBase {

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started, past the permission requests every screen makes; null if none. */
    static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && "org.robolectric.permissioncontroller".equals(next.getPackage())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    static Intent started(Activity from, Class<?> screen) {
        Intent next = next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen that `from` asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** The screen's list: the records lists' recyclerview, or the bank card list. */
    static RecyclerView list(Activity activity) {
        View list = activity.findViewById(com.ralvivan.driverschool.R.id.recyclerview);
        return (RecyclerView) (list != null ? list : activity.findViewById(com.ralvivan.driverschool.R.id.my_banks_rv));
    }

    static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    /** Text of view id in the row at position, or null while that row is not laid out. */
    static String row(Activity activity, int position, int id) {
        RecyclerView list = list(activity);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // Not laid out yet: bring it on screen for the next look.
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Drags the pull-to-refresh view down (refresh) or up (load more), lets go, and lets its spring settle. */
    static void pull(Activity activity, boolean down) {
        View spring = activity.findViewById(com.ralvivan.driverschool.R.id.springView);
        RecyclerView list = list(activity);
        list.scrollToPosition(down ? 0 : rows(activity) - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        long t = SystemClock.uptimeMillis();
        float y = 300, step = down ? 30 : -30;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + 10 * step, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Posts a form to the stub server, as another client would. */
    String post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "trainerapi/web/index.php/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
        }
        return reply.toString("UTF-8");
    }
}
