package com.ralvivan.driverschool.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvivan.driverschool.AppTestBase;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** Small steps shared by the wallet tests: the screen started, the list rows, the pull gesture. */
abstract class Screens extends AppTestBase {

    static Intent started(Activity from, Class<?> screen) {
        Intent next = next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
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

    /** Brings the list's end in sight, then pulls the pull-to-refresh view down (refresh) or up (load more). */
    static void pull(Activity activity, boolean down) {
        View spring = activity.findViewById(com.ralvivan.driverschool.R.id.springView);
        RecyclerView list = list(activity);
        list.scrollToPosition(down ? 0 : rows(activity) - 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        pull(spring, down);
    }
}
