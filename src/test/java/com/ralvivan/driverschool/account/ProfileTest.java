/*
 * Drives UserSettingActivity, the profile page opened from the Mine tab, against the stub server.
 * It loads the saved profile, edits sex and licence through popups, and car types and grounds
 * through picker activities started for result. It adds a photo to the wall and saves, then reads
 * user/userinfo to check what the server kept. Pickers are run by hand: pick builds the started
 * activity and keeps its intent in an extra, so returnTo can hand the result back. Images are real
 * PNG files drawn with native graphics, hence GraphicsMode NATIVE.
 */
package com.ralvivan.driverschool.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.CarTypeSelectedActivity;
import com.ralvivan.driverschool.ui.activity.GroundRecyclerActivity;
import com.ralvivan.driverschool.ui.activity.UserSettingActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A9: the profile page (Mine → 基本资料): load, avatar, popups, pickers, photo wall, save. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AccountTestBase {

    /**
     * Writes an 80 by 60 single-colour PNG and closes the stream, so a file or content-URI stream
     * is complete when the call returns.
     */
    private static void png(int color, OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static File png(int color) throws Exception {
        // The temp file goes in the app's cache dir so the page can open it by its file URI.
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        png(color, new FileOutputStream(file));
        return file;
    }

    /**
     * Waits for the upload token and the district code before opening the page, since uploads need
     * the token and the grounds picker needs the district; it then waits until the profile reply
     * has filled the name field.
     */
    private UserSettingActivity profile() throws Exception {
        com.ralvivan.driverschool.ui.activity.MainActivity main = mine(main());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        await(() -> prefs.getString("qiniu_token") != null && prefs.getString("q") != null);
        click(main, R.id.rl_userMsg);
        UserSettingActivity page = follow(main, UserSettingActivity.class);
        await(() -> "王教练".equals(text(page, R.id.et_username)));
        return page;
    }

    /**
     * Asserts that the latest popup is showing, so it has to be called right after the click that
     * opens it.
     */
    private static View popupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /** Runs the picker `page` started for result, lets `use` work it, and hands its result back. */
    private static <T extends Activity> T pick(UserSettingActivity page, Class<T> type) {
        // Takes the page's next started intent, so that intent must be the one the preceding click
        // started.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T picker = Robolectric.buildActivity(type, started).setup().get();
        // The original request rides along in the picker's own extras so returnTo can answer the
        // exact intent the page started.
        picker.getIntent().putExtra("test.started", started);
        return picker;
    }

    private static void returnTo(UserSettingActivity page, Activity picker) {
        assertTrue(picker.isFinishing());
        // receiveResult matches the result to the started intent, which gives the page's
        // onActivityResult the right request code.
        shadowOf(page).receiveResult((Intent) picker.getIntent().getParcelableExtra("test.started"),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs any work the result posted, so the caller sees the page after it has handled the
        // result.
        ShadowLooper.idleMainLooper();
    }

    /** Ticks the rows whose name is in `names`. */
    private void tick(Activity picker, String... names) throws Exception {
        // Only rows already laid out are visited, so the given names must be among the list's
        // visible rows.
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.recyclerview);
        // The rows come from an asynchronous load, so it waits for the first one.
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((android.widget.TextView) row.findViewById(R.id.ground_name)).getText().toString();
            if (java.util.Arrays.asList(names).contains(name)) {
                click(row.findViewById(R.id.cb));
            }
        }
    }

    @Test
    public void editTheProfileAddAPhotoAndSave() throws Exception {
        UserSettingActivity page = profile();
        RecyclerView wall = (RecyclerView) page.findViewById(R.id.img_rv);
        // Three items: the two seed photos and the add tile at position 2, which is why adding a
        // photo makes four items while the server ends with three photos.
        assertEquals(3, wall.getAdapter().getItemCount());
        assertEquals("男", text(page, R.id.et_usersex));
        assertEquals("锦江驾训场东光训练场", text(page, R.id.et_transterarea));

        // With one field emptied, save is refused with the incomplete-info toast.
        type(page, R.id.et_userbrith, "");
        click(page, R.id.save);
        assertEquals("请完善信息后提交", toast());
        type(page, R.id.et_userbrith, "39");

        click(page, R.id.et_usersex);
        click(popupView(R.id.pupwindow_id_wumen));
        assertEquals("女", text(page, R.id.et_usersex));
        click(page, R.id.et_userlicensetype);
        ListView licences = (ListView) popupView(R.id.liensece_lv);
        // Position 5 picks the sixth licence in the popup list, which the assert shows is C2.
        licences.performItemClick(licences.getAdapter().getView(5, null, licences), 5, 5);
        assertEquals("C2", text(page, R.id.et_userlicensetype));

        click(page, R.id.et_usercartype);
        CarTypeSelectedActivity cars = pick(page, CarTypeSelectedActivity.class);
        // Ticked by name; the joined text below shows the chosen order.
        tick(cars, "C2", "B1");
        click(cars, R.id.save);
        returnTo(page, cars);
        assertEquals("C2, B1", text(page, R.id.et_usercartype));

        click(page, R.id.img_set_ground);
        GroundRecyclerActivity grounds = pick(page, GroundRecyclerActivity.class);
        // The grounds picker receives the district code the location fix saved.
        assertEquals("510104", grounds.getIntent().getStringExtra("addresscode"));
        tick(grounds, "锦江驾训场", "三圣乡考场");
        click(grounds, R.id.save);
        returnTo(page, grounds);
        assertEquals("锦江驾训场, 三圣乡考场", text(page, R.id.et_transterarea));

        // Lets posted work finish before the wall's view holders are looked up by position.
        ShadowLooper.idleMainLooper();
        // a replace picked and cancelled: the photo added next is added, not put in its place
        click(wall.findViewHolderForAdapterPosition(0).itemView);
        // Cancelling the replace has to clear its pending position, or the next photo would
        // overwrite photo 0.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Position 2 is the add tile, so this click starts the chooser whose result adds a photo.
        click(wall.findViewHolderForAdapterPosition(2).itemView);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        File photo = png(Color.BLUE);
        // media(photo) gives the file as the URI the page reads as the picked image.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(media(photo)));
        ShadowLooper.idleMainLooper();
        assertEquals(4, wall.getAdapter().getItemCount());

        // an upload refused (a stale upload token): the dialog closes, the coach is told, and
        // the next save uploads the photo once
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        String upToken = prefs.getString("qiniu_token");
        // A wrong upload token makes the upload fail; the real one is put back so that the second
        // save can succeed.
        prefs.putString("qiniu_token", "stale");
        click(page, R.id.save);
        assertEquals("图片上传失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        prefs.putString("qiniu_token", upToken);
        click(page, R.id.save);
        assertEquals("修改成功", toast());
        JSONObject info = ask("user/userinfo", "access_token", "seed-token-coach-1");
        JSONArray photos = info.getJSONArray("photos");
        // Two seed photos plus one upload; a photo kept from the failed attempt would make four.
        assertEquals(3, photos.length());
        assertEquals(server.url() + "qiniu/photo1.png", photos.getString(0));
        assertEquals(server.url() + "qiniu/photo2.png", photos.getString(1));
        // The new photo is served under the stored upload domain, and its bytes must equal the PNG
        // file byte for byte.
        assertTrue(photos.getString(2).startsWith(SharedPreferencesUtil.getInstance().getString("qi_niu_domain")));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(photos.getString(2)));
        assertEquals("female", info.getString("gender"));
        assertEquals(39, info.getInt("age"));
        assertEquals("C2", info.getString("license"));
        assertEquals("C2, B1", info.getString("cars"));
        assertEquals(2, info.getJSONArray("ground").length());
        assertEquals(3, info.getJSONArray("ground").getJSONObject(1).getInt("id"));
    }

    /** A reused row shows its own tick; a ground list with no location fix or no server says so. */
    @Test
    public void pickersRebindTheirTicksAndGroundListFailuresAreShown() throws Exception {
        loggedIn();
        // Three car categories are stored directly, so the car picker has rows without the main
        // page loading params.
        SharedPreferencesUtil.getInstance().putString("driver_car_category", "[\"C1\",\"C2\",\"C3\"]");
        Intent district = new Intent().putExtra("addresscode", "510104");
        // The grounds picker gets a district code in its intent, the same extra the profile page
        // passes.
        Activity[] pickers = {Robolectric.setupActivity(CarTypeSelectedActivity.class),
                Robolectric.buildActivity(GroundRecyclerActivity.class, district).setup().get()};
        String[] first = {"C1", "锦江驾训场"};
        for (int i = 0; i < pickers.length; i++) {
            tick(pickers[i], first[i]);
            RecyclerView list = (RecyclerView) pickers[i].findViewById(R.id.recyclerview);
            RecyclerView.ViewHolder ticked = list.findViewHolderForAdapterPosition(0);
            CheckBox box = (CheckBox) ticked.itemView.findViewById(R.id.cb);
            // scrolling reuses the ticked row's view for an unticked row, then for the ticked one again
            list.getAdapter().bindViewHolder(ticked, 1);
            assertFalse(box.isChecked());
            list.getAdapter().bindViewHolder(ticked, 0);
            assertTrue(box.isChecked());
        }
        // no location fix yet, so no district
        assertTrue(Robolectric.setupActivity(GroundRecyclerActivity.class).isFinishing());
        assertEquals("未获取到定位，无法加载场地", ShadowToast.getTextOfLatestToast());
        server.stop();
        // With the server stopped the load fails; the test only waits for the loading dialog to
        // close.
        Robolectric.buildActivity(GroundRecyclerActivity.class, district).setup();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void avatarFromTheGalleryThenTheCamera() throws Exception {
        UserSettingActivity page = profile();
        // A gallery pick uploads and saves the avatar at once, toasting success without a separate
        // save.
        click(page, R.id.tv_avater);
        click(popupView(R.id.pupwindow_id_select));
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A file URI to a red PNG comes back as the picked image.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(Color.RED))));
        assertEquals("修改成功", toast());
        String first = ask("user/userinfo", "access_token", "seed-token-coach-1").getString("avatar");
        assertEquals(SharedPreferencesUtil.getInstance().getString("avater"), first);
        assertTrue(first.startsWith(server.url() + "qiniu/"));
        byte[] served = fetch(first);
        // The served avatar begins with the JPEG start marker, so the picked PNG was re-encoded as
        // JPEG before upload.
        assertEquals((byte) 0xFF, served[0]);
        assertEquals((byte) 0xD8, served[1]);

        click(page, R.id.img_set_action);
        click(popupView(R.id.pupwindow_id_take));
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names an output URI; the photo is written there before RESULT_OK is
        // returned with no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(Color.GREEN, page.getContentResolver().openOutputStream(output));
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("修改成功", toast());
        String second = ask("user/userinfo", "access_token", "seed-token-coach-1").getString("avatar");
        assertNotEquals(first, second);
        assertEquals(SharedPreferencesUtil.getInstance().getString("avater"), second);
        // For the camera upload only a non-empty served file is checked.
        assertFalse(fetch(second).length == 0);
    }
}
