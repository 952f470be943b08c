package com.ralvivan.driverschool.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.WelcomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Small steps the account tests share: follow a started screen, type, click, read toasts, ask the server. */
abstract class AccountTestBase extends AppTestBase {

    private int toastsSeen;

    /** The screen `from` started last-in-order, built and shown from its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the next toast shown, waiting for the server's reply if need be. */
    String toast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).getShownToasts().size() > toastsSeen);
        toastsSeen = shadowOf(app).getShownToasts().size();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The seed coach logged in, started from WelcomeActivity into the main page (permissions granted). */
    MainActivity main() {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        return follow(Robolectric.setupActivity(WelcomeActivity.class), MainActivity.class);
    }

    /** The main page's Mine tab shown. */
    static MainActivity mine(MainActivity main) {
        click(main, com.ralvivan.driverschool.R.id.mine_layout);
        return main;
    }

    /** POSTs the name/value pairs to the stub server's API path, as the app would. */
    JSONObject ask(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "trainerapi/web/index.php/" + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
