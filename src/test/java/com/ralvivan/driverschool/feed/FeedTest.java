package com.ralvivan.driverschool.feed;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.bean.CircleBean;
import com.ralvivan.driverschool.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The life tab's feed: paging, likes, comments, deletion, photos, all comments and posting. */
public class FeedTest extends AppTestBase {

    static final String TOKEN = "seed-token-coach-1";
    private MainActivity main;

    /** MainActivity on the life tab, with the first page shown. */
    private RecyclerView openFeed() throws Exception {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.life_layout).performClick();
        frame();
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.life_rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        frame();
        return rv;
    }

    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row view of the feed item at position, scrolled into sight. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        frame();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view at id inside row, with all TextViews under it joined by "|". */
    static String text(View row, int id) {
        return shown(row.findViewById(id));
    }

    static String shown(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(i == 0 ? "" : "|").append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Drags the SpringView down (refresh) or up (load more) far enough to release. */
    static void pull(SpringView spring, boolean down) {
        long t = SystemClock.uptimeMillis();
        float y = down ? 100 : 700;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            y += down ? 60 : -60;
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y, 0));
    }

    static int serverCount(String token) {
        return DriverApi.getInstance().getCircles(token, 0, 0).toBlocking().first().getData().size();
    }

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
        assertEquals(10, rv.getAdapter().getItemCount());
        View first = row(rv, 0);
        assertEquals("2026-12-15 09:30:00", text(first, R.id.circle_time_tv));
        assertEquals("2026-12-14 15:00:00", text(row(rv, 1), R.id.circle_time_tv));

        // Another coach posts; a pull down brings it in on top.
        DriverApi.getInstance().WriteComment("seed-token-coach-2", "新车到了", "", "").toBlocking().first();
        SpringView spring = (SpringView) rv.getParent();
        row(rv, 0);
        pull(spring, true);
        await(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(text(row(rv, 0), R.id.circle_content_tv).startsWith("新车到了"));

        // At the bottom a pull up appends the older ones: 16 in all, the oldest last.
        row(rv, 10);
        pull(spring, false);
        await(() -> rv.getAdapter().getItemCount() == 16);
        assertEquals("2026-11-25 08:30:00", text(row(rv, 15), R.id.circle_time_tv));
    }
}
