/*
 * Opens PositionActivity for a logged-in coach and reads its two-level list, in which each
 * province is a group whose one child view holds an inner ListView of cities. cityRow expands a
 * group and builds that child and the wanted city row straight from the adapters, without any
 * layout pass. Tapping a city finishes the page with RESULT_OK and the city's id, and sets
 * DriverApp's province and city names.
 */
package com.ralvivan.driverschool.account;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.ui.activity.PositionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A10: the city picker lists the provinces and cities of the assets and returns the tapped city's id. */
public class PositionTest extends AccountTestBase {

    private static View cityRow(ExpandableListView list, int group, int city) {
        list.expandGroup(group);
        // Child position 0, because each group has a single child that holds its whole city list.
        View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
        ListView cities = (ListView) child.findViewById(R.id.lv_follow);
        return cities.getAdapter().getView(city, null, cities);
    }

    private static String name(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedCityIsReturned() {
        loggedIn();
        PositionActivity page = Robolectric.setupActivity(PositionActivity.class);
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.expand_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The assets give four provinces; group 3 is the one whose cities are checked below.
        assertEquals(4, adapter.getGroupCount());
        assertEquals("北京市", name(cityRow(list, 0, 0), R.id.city_tv));
        assertEquals("四川省", name(adapter.getGroupView(3, false, null, list), R.id.tv_chapter_subject));

        // City 1 of group 3 is the row whose tap must return the id 510700.
        View mianyang = cityRow(list, 3, 1);
        assertEquals("绵阳市", name(mianyang, R.id.city_tv));
        click(mianyang.findViewById(R.id.rl_item));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(510700, shadowOf(page).getResultIntent().getIntExtra("cityId", 0));
        assertEquals("四川省", DriverApp.proStr);
        assertEquals("绵阳市", DriverApp.cityStr);
    }
}
