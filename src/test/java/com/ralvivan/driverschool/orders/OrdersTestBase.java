package com.ralvivan.driverschool.orders;

import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the order and plan tests: the app's start, tabs, list rows, gestures, server calls. */
abstract class OrdersTestBase extends AppTestBase {

    /** Logged in, WelcomeActivity opens MainActivity. */
    ActivityController<MainActivity> main() {
        loggedIn();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
    }

    void selectTab(TabLayout tabs, int i) {
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
    }

    /** The fragment of the pager page i, among the manager's fragments. */
    Fragment page(FragmentManager fm, int i) {
        for (Fragment f : fm.getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("page", -1) == i) {
                return f;
            }
        }
        return null;
    }

    /** Row i of the list, laid out. */
    protected static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A server call made outside the app (another device, or a check of the server's state). */
    JsonObject ask(String path, String... fields) throws Exception {
        return new JsonParser().parse(post(path, fields)).getAsJsonObject();
    }
}
