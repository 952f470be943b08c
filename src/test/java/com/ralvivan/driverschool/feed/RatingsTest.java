/*
 * Walks from a logged-in main screen through the mine tab into the ratings screen, then checks it
 * against eight seeded ratings. The header is read straight from views and from the star bar's
 * private fields. Then each of the four tabs is selected in turn. Its page's list is found through
 * the fragment's "page" argument, and the lowest star mark among its rows is compared with the
 * expected one.
 */
package com.ralvivan.driverschool.feed;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.MyCommsActivity;
import com.ralvivan.driverschool.ui.fragment.SubCommFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My ratings from the mine tab: average, star bar, count, and the four tabs of rows. */
public class RatingsTest extends AppTestBase {

    @Test
    public void ratingsShowAverageShareAndRowsPerTab() throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_layout).performClick();
        idle();
        main.findViewById(R.id.rl_mycomments).performClick();
        // The ratings screen is built from the intent the click started, so it opens with whatever
        // extras the main screen put there.
        Intent intent = shadowOf(main).getNextStartedActivity();
        final MyCommsActivity comms = Robolectric.buildActivity(MyCommsActivity.class, intent).setup().get();
        // Seed: eight ratings, 5 5 4 5 3 4 2 5.
        await(() -> "(8条评价)".equals(text(comms.getWindow().getDecorView(), R.id.count)));
        // Worked from the seed: 5+5+4+5+3+4+2+5 = 33, and 33 / 8 = 4.125, shown with one decimal
        // as 4.1.
        assertEquals("4.1", text(comms.getWindow().getDecorView(), R.id.score));
        View bar = comms.findViewById(R.id.starBar);
        // The star bar holds the same one-decimal value as a float, so it is compared within 0.001
        // rather than exactly.
        assertEquals(4.1f, (float) ReflectionHelpers.getField(bar, "starMark"), 0.001f);
        // The five stars drawn fit the header bar's width.
        int size = ReflectionHelpers.getField(bar, "starSize"), gap = ReflectionHelpers.getField(bar, "starDistance");
        // Five stars need four gaps between them; the sum must not exceed the bar's laid-out
        // width.
        assertTrue(5 * size + 4 * gap <= bar.getWidth());
        TabLayout tabs = (TabLayout) comms.findViewById(R.id.tabLayout);
        // Tab 0 carries no share label; the other tabs give star band and share. Four fives of
        // eight is 50.0%, two fours is 25.0%, and the 3 and the 2 together make 25.0%.
        assertEquals("5星|50.0%", shown(tabs.getTabAt(1).getCustomView()));
        assertEquals("4星|25.0%", shown(tabs.getTabAt(2).getCustomView()));
        assertEquals("3星及以下|25.0%", shown(tabs.getTabAt(3).getCustomView()));

        // Indexed by tab: all 8 rows, the 4 fives, the 2 fours, and the 2 ratings of three or
        // less, whose lowest is the 2.
        int[] rows = {8, 4, 2, 2};
        float[] lowest = {2, 5, 4, 2};
        ViewPager pager = (ViewPager) comms.findViewById(R.id.comm_rv);
        for (int t = 0; t < 4; t++) {
            tabs.getTabAt(t).select();
            idle();
            // Selecting a tab must move the pager to the same index, or list(comms, t) would look
            // at a page not on screen.
            assertEquals(t, pager.getCurrentItem());
            final RecyclerView list = list(comms, t);
            final int n = rows[t];
            // The wait polls until the page's adapter holds exactly n rows, because the rows can
            // arrive after the tab is selected.
            await(() -> list.getAdapter().getItemCount() == n);
            // Starts at 5, the highest mark, so any lower row brings it down.
            float min = 5;
            for (int i = 0; i < n; i++) {
                min = Math.min(min, (float) ReflectionHelpers.getField(row(list, i).findViewById(R.id.comms_star), "starMark"));
            }
            assertEquals(lowest[t], min, 0.001f);
        }
    }

    /**
     * Returns null when no attached SubCommFragment carries that page number, for example a page
     * the pager has not created yet.
     */
    private static RecyclerView list(MyCommsActivity comms, int page) {
        for (Fragment f : comms.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubCommFragment && f.getArguments().getInt("page") == page) {
                return (RecyclerView) f.getView().findViewById(R.id.s_c_rv);
            }
        }
        return null;
    }
}
