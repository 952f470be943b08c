package com.ralvivan.driverschool.account;

import android.Manifest;
import android.app.Application;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.WelcomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the account tests share: the main page, read toasts, ask the server. */
abstract class AccountTestBase extends AppTestBase {

    private int toastsSeen;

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
        return new JSONObject(post(path, fields));
    }
}
