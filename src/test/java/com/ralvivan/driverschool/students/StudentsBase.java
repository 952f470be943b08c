package com.ralvivan.driverschool.students;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.net.Uri;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.ConfirmActivity;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Small helpers for the student, enrolment and certification jobs. */
abstract class StudentsBase extends AppTestBase {

    /** The main page that {@link #main} started. */
    protected ActivityController<MainActivity> controller;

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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await(() -> SharedPreferencesUtil.getInstance().getString("enroll_fee") != null
                && SharedPreferencesUtil.getInstance().getString("q") != null);
        return main;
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
        Files.write(file.toPath(), fetch(server.url() + "qiniu/" + name));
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
}
