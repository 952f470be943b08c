/*
 * Tests the app's launch under Robolectric, first with no token and then after loggedIn(), by
 * checking which activity WelcomeActivity starts. In the second case, the intent that Welcome
 * started is used again to build MainActivity. Its five bottom tabs are then clicked in order, and
 * after each click the shown fragment and the title bar are compared with three parallel arrays.
 */
package com.ralvivan.driverschool.start;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.ui.activity.LoginActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.WelcomeActivity;
import com.ralvivan.driverschool.ui.fragment.LifeFragment;
import com.ralvivan.driverschool.ui.fragment.MineFragment;
import com.ralvivan.driverschool.ui.fragment.OrderFragment;
import com.ralvivan.driverschool.ui.fragment.PlanFragment;
import com.ralvivan.driverschool.ui.fragment.StudentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WelcomeActivity opens the login page, or with a saved token the main page and its five tabs. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutTokenWelcomeOpensLogin() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        assertEquals(LoginActivity.class.getName(), next(welcome).getComponent().getClassName());
        // Welcome must also finish itself once it has handed off to the login page.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void withTokenWelcomeOpensMainWithFiveTabs() {
        // The token has to be in place before WelcomeActivity is set up, because the activity has
        // already made its choice by the time next(welcome) reads it.
        loggedIn();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Intent main = next(welcome);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // Building MainActivity from the very intent Welcome started also carries over any extras
        // Welcome put there.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The three arrays are parallel: entry i of tabs, fragments and titles all describe the
        // same tab, so they must keep the same length and order.
        int[] tabs = {R.id.stu_layout, R.id.order_layout, R.id.plan_layout, R.id.life_layout, R.id.mine_layout};
        Class<?>[] fragments = {StudentFragment.class, OrderFragment.class, PlanFragment.class, LifeFragment.class, MineFragment.class};
        int[] titles = {R.string.title_student, R.string.munu_order, R.string.munu_plan, R.string.munu_life, R.string.title_mine};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The click posts a fragment transaction, and idling the main looper lets it commit
            // before the fragment list is read.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Fragment shown = null;
            // Hidden fragments stay in the manager, so only the visible one is kept; if none is
            // visible, shown stays null and the assertion two lines down throws.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    shown = fragment;
                }
            }
            assertEquals(fragments[i], shown.getClass());
            assertEquals(activity.getString(titles[i]), ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
        }
    }
}
