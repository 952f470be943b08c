/*
 * Exercises the life tab of MainActivity against the stub server. It covers paging by pull down
 * and pull up, likes, comments, deleting an own post, the photo viewer, the all-comments page, and
 * writing a post with photos. openFeed builds MainActivity, switches to the life tab, waits for
 * the first page and stores main for life() and the intent checks. serverMoment reads server state
 * back through DriverApi, and a second seeded token makes other coaches' actions directly through
 * the API. pick answers the image picker with temporary copies of the server's seed images, and
 * two tests stop the stub server to check that a failed pull still closes its footer.
 */
package com.ralvivan.driverschool.feed;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.bean.CircleBean;
import com.ralvivan.driverschool.ui.activity.CommentDetailActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.PhotoViewActivity;
import com.ralvivan.driverschool.ui.activity.WriteCommentActivity;
import com.ralvivan.driverschool.ui.fragment.LifeFragment;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.circle.MultiImageView;
import com.ralvivan.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The life tab's feed: paging, likes, comments, deletion, photos, all comments and posting. */
public class FeedTest extends AppTestBase {

    /**
     * Token passed to the direct DriverApi calls in this file and in ChatTest, which imports it.
     */
    static final String TOKEN = "seed-token-coach-1";
    /**
     * Set by openFeed and read by life() and the intent checks, so openFeed must run first.
     */
    private MainActivity main;

    /** MainActivity on the life tab, with the first page shown. */
    private RecyclerView openFeed() throws Exception {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.life_layout).performClick();
        idle();
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.life_rv);
        // Once the first page has arrived, the looper is idled once more before the list is
        // returned.
        await(() -> rv.getAdapter().getItemCount() > 0);
        idle();
        return rv;
    }

    /** The photo grid of a feed row. */
    static MultiImageView photos(View row) {
        if (row instanceof MultiImageView) {
            return (MultiImageView) row;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            MultiImageView found = photos(((ViewGroup) row).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks up one moment on the server by scanning the data of a getCircles call made with id + 1
     * and 1. Returns null when no item has that id, which is how the deletion test sees the post
     * gone.
     */
    static CircleBean.DataBean serverMoment(int id) {
        for (CircleBean.DataBean m : DriverApi.getInstance().getCircles(TOKEN, id + 1, 1).toBlocking().first().getData()) {
            if (m.getId() == id) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void feedShowsNewestFirstAndPullsNewerAndOlder() throws Exception {
        RecyclerView rv = openFeed();
        // The first page holds ten posts, newest first.
        assertEquals(10, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("2026-12-15 09:30:00", text(first, R.id.circle_time_tv));
        assertEquals("2026-12-14 15:00:00", text(row(rv, 1), R.id.circle_time_tv));

        // Another coach posts; a pull down brings it in on top.
        DriverApi.getInstance().WriteComment("seed-token-coach-2", "新车到了", "", "").toBlocking().first();
        SpringView spring = (SpringView) rv.getParent();
        row(rv, 0);
        pull(spring, true);
        // One new post on top brings the count from 10 to 11.
        await(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(text(row(rv, 0), R.id.circle_content_tv).startsWith("新车到了"));

        // That post is deleted and another follows: it gets a new id, so the next pull down brings it in.
        DriverApi.getInstance().deleteMyCircle("seed-token-coach-2", 16).toBlocking().first();
        DriverApi.getInstance().WriteComment("seed-token-coach-2", "周末不练车", "", "").toBlocking().first();
        pull(spring, true);
        await(() -> rv.getAdapter().getItemCount() == 12);
        assertTrue(text(row(rv, 0), R.id.circle_content_tv).startsWith("周末不练车"));

        // At the bottom a pull up appends the older ones: 17 in all, the oldest last.
        row(rv, 11);
        pull(spring, false);
        // The twelve rows already shown plus five older ones make 17.
        await(() -> rv.getAdapter().getItemCount() == 17);
        assertEquals("2026-11-25 08:30:00", text(row(rv, 16), R.id.circle_time_tv));

        // mistake: the server is away during a pull up -> the footer still closes
        server.stop();
        pull(spring, false);
        awaitPullClosed(rv);
    }

    @Test
    public void likeAndUnlikeReachTheServer() throws Exception {
        // Row 0 is post 15, so its like state is read back with serverMoment(15). Each tap flips
        // it.
        RecyclerView rv = openFeed();
        View like = row(rv, 0).findViewById(R.id.like_img);
        like.performClick();
        await(() -> serverMoment(15).isIs_zan());
        like.performClick();
        await(() -> !serverMoment(15).isIs_zan());
    }

    @Test
    public void emptyCommentIsRefusedAndACommentShowsAtOnce() throws Exception {
        RecyclerView rv = openFeed();
        View page = life().getView();
        View bar = page.findViewById(R.id.input_layout);
        row(rv, 0).findViewById(R.id.comment_img).performClick();
        // Tapping comment shows the input bar and hides the bottom menu.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_menu).getVisibility());

        // An empty comment is refused, so the bar stays open.
        page.findViewById(R.id.submit).performClick();
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        ((TextView) page.findViewById(R.id.content)).setText("明天八点练车");
        page.findViewById(R.id.submit).performClick();
        // The comment appears in the row straight away, before the server is checked. The server
        // then holds it as the post's only comment.
        assertTrue(text(row(rv, 0), R.id.commentList).contains("明天八点练车"));
        await(() -> serverMoment(15).getComment().size() == 1);
        assertEquals("明天八点练车", serverMoment(15).getComment().get(0).getContent());
    }

    /**
     * Finds the LifeFragment among main's fragments, or returns null if none is attached.
     */
    private LifeFragment life() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LifeFragment) {
                return (LifeFragment) f;
            }
        }
        return null;
    }

    @Test
    public void ownPostIsDeletedOnlyAfterTheDialogIsConfirmed() throws Exception {
        RecyclerView rv = openFeed();
        // Row 0 shows no delete icon, while row 2, which is post 13, does.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.circle_delete_img).getVisibility());
        // Cancel keeps the post; confirming removes it from the feed and the server.
        int[] buttons = {R.id.cancel, R.id.action};
        // With i = 0 the test taps cancel and expects 10 rows; with i = 1 it taps the action
        // button and expects 9. Each pass taps the delete icon again to reopen the NoticeDialog.
        for (int i = 0; i < 2; i++) {
            row(rv, 2).findViewById(R.id.circle_delete_img).performClick();
            idle();
            DialogFragment dialog = (DialogFragment) life().getChildFragmentManager().findFragmentByTag("NoticeDialog");
            dialog.getDialog().findViewById(buttons[i]).performClick();
            idle();
            assertEquals(10 - i, rv.getAdapter().getItemCount());
        }
        // Post 13 must be gone from the server, not only from the list.
        await(() -> serverMoment(13) == null);
    }

    @Test
    public void tappedPhotoOpensTheViewerThere() throws Exception {
        RecyclerView rv = openFeed();
        // Tapping the second cell of row 6's photo grid opens the viewer at index 1, shown as 2/3.
        // The cell's image URL sits at position 1 of the datas list.
        ViewGroup grid = (ViewGroup) photos(row(rv, 6)).getChildAt(0);
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), intent.getComponent().getClassName());
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.photo_vp)).getCurrentItem());
        assertEquals("2/3", text(viewer.getWindow().getDecorView(), R.id.photo_index_tv));
        assertEquals(server.url() + "qiniu/m4.png", intent.getStringArrayListExtra("datas").get(1));
    }

    /** Twelve comments on post 15, two pages. */
    private void twelveComments() {
        for (int i = 1; i <= 12; i++) {
            // Each comment is posted as 第i条 by the second seeded coach, so they are numbered 1 to
            // 12 in posting order.
            DriverApi.getInstance().content("seed-token-coach-2", 15, "第" + i + "条").toBlocking().first();
        }
    }

    @Test
    public void allCommentsOfAPostPageByTen() throws Exception {
        twelveComments();
        RecyclerView rv = openFeed();
        ((ViewGroup) row(rv, 0).findViewById(R.id.commentList)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(15, intent.getIntExtra("id", 0));
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 10);
        // The first page has ten rows, with the first comment posted at the top.
        assertTrue(shown(row(list, 0)).contains("第1条"));
        // the server away for a pull up: the footer closes and the same page is asked again
        int port = port();
        server.stop();
        row(list, 9);
        pull((SpringView) list.getParent(), false);
        awaitPullClosed(list);
        server = StubServer.start(port);
        // The twelve comments are posted again to the restarted server.
        twelveComments();
        pull((SpringView) list.getParent(), false);
        // After the failed pull, the same second page is asked for again, so its two comments
        // bring the list to 12, the last being 第12条.
        await(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(shown(row(list, 11)).contains("第12条"));
        // On the last page a pull up only closes the footer.
        idle();
        pull((SpringView) list.getParent(), false);
        // The short sleep and idle give any load that the pull started time to finish before the
        // count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /** Taps cell, and answers the Matisse pick it starts with copies of the server's seed images; the last copy. */
    private File pick(Activity activity, View cell, String... names) throws Exception {
        cell.performClick();
        ClipData picked = null;
        File f = null;
        for (String name : names) {
            f = File.createTempFile("pick", ".png");
            Files.write(f.toPath(), fetch(server.url() + "qiniu/" + name));
            Uri uri = media(f);
            if (picked == null) {
                picked = ClipData.newRawUri("", uri);
            } else {
                picked.addItem(new ClipData.Item(uri));
            }
        }
        Intent result = new Intent();
        result.setClipData(picked);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        return f;
    }

    @Test
    public void postWithPhotosUploadsThemAndTheFeedShowsIt() throws Exception {
        RecyclerView rv = openFeed();
        // Picking starts only once a non-empty qiniu_token is stored in preferences.
        await(() -> !SharedPreferencesUtil.getInstance().getString("qiniu_token").isEmpty());
        main.findViewById(R.id.add_img).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        WriteCommentActivity write = Robolectric.buildActivity(WriteCommentActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) write.findViewById(R.id.recyclerview);
        // Two picked from the add cell, then a tap on the first photo picks its replacement.
        File second = pick(write, row(grid, 0), "stu1.png", "coach2.png");
        assertEquals(3, grid.getAdapter().getItemCount());
        // Row 0 is now a photo, so this pick replaces stu1.png with stu2.png and the count stays
        // at three.
        pick(write, row(grid, 0), "stu2.png");
        assertEquals(3, grid.getAdapter().getItemCount());
        // a replace picked and cancelled: the photo added next is added, not put in its place
        row(grid, 1).performClick();
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Row 2 is the add cell, so m4.png is appended, giving three photos plus the add cell.
        pick(write, row(grid, 2), "m4.png");
        assertEquals(4, grid.getAdapter().getItemCount());

        // the second upload fails (its file is gone): the dialog closes and the coach is told;
        // with the file back, the next save sends each photo once
        ((TextView) write.findViewById(R.id.et_writecomment)).setText("周末练车照片");
        // The bytes of the coach2.png copy are kept, and then the file is deleted so that its
        // upload fails.
        byte[] bytes = Files.readAllBytes(second.toPath());
        assertTrue(second.delete());
        write.findViewById(R.id.save).performClick();
        awaitToast("图片上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Files.write(second.toPath(), bytes);
        write.findViewById(R.id.save).performClick();
        await(write::isFinishing);
        // The new post gets id 16 and holds the three images in grid order: stu2, coach2, m4.
        CircleBean.DataBean posted = serverMoment(16);
        assertEquals("周末练车照片", posted.getContent());
        assertEquals(3, posted.getImages().size());
        assertArrayEquals(fetch(server.url() + "qiniu/stu2.png"), fetch(posted.getImages().get(0)));
        assertArrayEquals(fetch(server.url() + "qiniu/coach2.png"), fetch(posted.getImages().get(1)));
        assertArrayEquals(fetch(server.url() + "qiniu/m4.png"), fetch(posted.getImages().get(2)));

        row(rv, 0);
        pull((SpringView) rv.getParent(), true);
        await(() -> rv.getAdapter().getItemCount() == 11);
        View top = row(rv, 0);
        assertTrue(text(top, R.id.circle_content_tv).startsWith("周末练车照片"));
        // The top row's grid shows three image views.
        assertEquals(3, ((ViewGroup) photos(top).getChildAt(0)).getChildCount());
    }
}
