/*
 * Checks that the IM unread dot and latest-message previews appear on the student list, on an
 * order card and in a plan dialog, and that each of these opens the chat screen. open logs in,
 * builds MainActivity, waits for the IM client to hold the seeded coach token and switches tab.
 * open also stores main, which chatOpens reads to take the VIEW intent the screen fired, resolve
 * it to ChatConActivity, build that screen and check its title and dial number. Trainee messages
 * are injected with server.traineeSays, and a pull on the list's SpringView makes the app reload.
 */
package com.ralvivan.driverschool.feed;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.liaoinstan.springview.widget.SpringView;
import com.ralvivan.driverschool.AppTestBase;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.bean.Schedule;
import com.ralvivan.driverschool.bean.StudentsOrder;
import com.ralvivan.driverschool.ui.activity.ChatConActivity;
import com.ralvivan.driverschool.ui.activity.MainActivity;
import com.ralvivan.driverschool.ui.activity.UserInfoDetailActivity;
import com.ralvivan.driverschool.ui.activity.UserSettingActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;

import static com.ralvivan.driverschool.feed.FeedTest.TOKEN;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chat screen opened by the IM intent, and the IM's unread dots and previews. */
public class ChatTest extends AppTestBase {

    /**
     * Set by open and read by chatOpens, so open must run first in each test.
     */
    private MainActivity main;

    private MainActivity open(int tab) throws Exception {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is tapped only after RongIMClient reports the seeded coach token.
        await(() -> "seed-im-coach-1".equals(RongIMClient.getToken()));
        main.findViewById(tab).performClick();
        idle();
        return main;
    }

    /** Follows the IM intent the screen fired into ChatConActivity; checks its name and dial button. */
    private ChatConActivity chatOpens(String name, String mobile) {
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Resolving through the package manager checks that the VIEW intent is routed to
        // ChatConActivity, not just that some activity was started.
        assertEquals(ChatConActivity.class.getName(), main.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        ChatConActivity chat = Robolectric.buildActivity(ChatConActivity.class, view).setup().get();
        assertEquals(name, text(chat.getWindow().getDecorView(), R.id.title));
        // The chat screen's add_img button starts a dial intent, whose data must be tel: followed
        // by the trainee's mobile.
        chat.findViewById(R.id.add_img).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Uri.parse("tel:" + mobile), dial.getData());
        return chat;
    }

    @Test
    public void studentRowShowsUnreadDotAndMessageAndOpensTheChatToReply() throws Exception {
        open(R.id.stu_layout);
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.chat_s1_rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("刘洋", text(row(rv, 0), R.id.student_name));
        // Before any message arrives, the first row, 刘洋, has no unread dot.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.statused).getVisibility());

        // Two messages arrive from trainee 1004. After the pull, the row must show the dot and use
        // the later message as its preview.
        server.traineeSays(1004, 1, "教练好");
        server.traineeSays(1004, 1, "教练，明天几点练车？");
        pull((SpringView) rv.getParent(), true);
        await(() -> row(rv, 0).findViewById(R.id.statused).getVisibility() == View.VISIBLE
                && "教练，明天几点练车？".equals(text(row(rv, 0), R.id.tv_chat)));

        row(rv, 0).performClick();
        // The dot is cleared at once on tap, without waiting for the server.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.statused).getVisibility());
        ChatConActivity chat = chatOpens("刘洋", "13900000004");

        // The conversation oldest first, each row portrait|name|text; an empty text is not sent.
        ViewGroup list = (ViewGroup) chat.findViewById(android.R.id.list);
        await(() -> "|刘洋|教练好||刘洋|教练，明天几点练车？".equals(shown(list)));
        // Tapping send while the field is still empty adds no row. The later assertion shows three
        // rows, not four.
        click(chat, android.R.id.button1);
        type(chat, android.R.id.edit, "好的，九点见");
        click(chat, android.R.id.button1);
        assertEquals("|刘洋|教练好||刘洋|教练，明天几点练车？||王教练|好的，九点见", shown(list));
        await(() -> post("im/history", "token", "seed-im-coach-1", "targetId", "1004").contains("好的，九点见"));
        // The server's history for trainee 1004 holds exactly the two incoming messages and the
        // reply.
        assertEquals(3, new JSONObject(post("im/history", "token", "seed-im-coach-1", "targetId", "1004")).getJSONArray("data").length());

        // The first row is the trainee's message, so its portrait opens UserInfoDetailActivity
        // with userid 1004. The third row is the coach's own reply, and its portrait opens
        // UserSettingActivity.
        click(list.getChildAt(0).findViewById(android.R.id.icon));
        Intent trainee = next(chat);
        assertEquals(UserInfoDetailActivity.class.getName(), trainee.getComponent().getClassName());
        assertEquals(1004, trainee.getIntExtra("userid", 0));
        click(list.getChildAt(2).findViewById(android.R.id.icon));
        assertEquals(UserSettingActivity.class.getName(), next(chat).getComponent().getClassName());

        // The reply is the row's latest message, and the coach's own message is never unread.
        pull((SpringView) rv.getParent(), true);
        await(() -> "好的，九点见".equals(text(row(rv, 0), R.id.tv_chat)));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.statused).getVisibility());

        // A search leaves 张伟, who has no messages, in that row: it keeps no preview or time of 刘洋's.
        type(main, R.id.search, "张");
        click(main, R.id.search_tv);
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("张伟", text(row(rv, 0), R.id.student_name));
        // Concatenating both texts and comparing the result with an empty string checks that the
        // preview and the time are each empty.
        assertEquals("", text(row(rv, 0), R.id.tv_chat) + text(row(rv, 0), R.id.time));
    }

    @Test
    public void orderCardShowsLatestMessageAndOpensTheChat() throws Exception {
        // The first order of page 1 is fetched straight from the API so the test knows its
        // trainee, nickname and mobile. The message is sent before the tab opens, so the card must
        // show it on its first load.
        StudentsOrder.DataBean order = DriverApi.getInstance().getStudentsOrder(1, TOKEN, 1).toBlocking().first().getData().get(0);
        server.traineeSays(order.getTrainee_id(), 1, "我到训练场了");
        open(R.id.order_layout);
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.s_o_rv);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && "我到训练场了".equals(text(row(rv, 0), R.id.message_info)));
        row(rv, 0).findViewById(R.id.message_img).performClick();
        chatOpens(order.getNickname(), order.getMobile());
    }

    @Test
    public void planDialogShowsLatestMessageAndOpensTheChat() throws Exception {
        Schedule schedule = DriverApi.getInstance().getSchedule(TOKEN).toBlocking().first();
        // cell stays -1 and cellOrder stays 0 until a slot with an order greater than zero is
        // found; both loop conditions stop as soon as one is.
        int cell = -1, cellOrder = 0;
        for (int d = 0; d < schedule.getData().size() && cell < 0; d++) {
            for (int s = 0; s < schedule.getData().get(d).getSchedule().size() && cell < 0; s++) {
                if (schedule.getData().get(d).getSchedule().get(s).getOrder() > 0) {
                    // Maps day d and slot s to an adapter position. For example, d = 1 and s = 2
                    // give 1 * 11 + 2 + 1 = 14. Because of the + 1, no slot maps to position 0.
                    cell = d * 11 + s + 1;
                    cellOrder = schedule.getData().get(d).getSchedule().get(s).getOrder();
                }
            }
        }
        // The order's details give the trainee id to message, plus the nickname and mobile that
        // the chat must show.
        OrderDetils order = DriverApi.getInstance().getOrderDetils(TOKEN, cellOrder).toBlocking().first();
        server.traineeSays(order.getTrainee_id(), 1, "路上堵车，晚到十分钟");
        open(R.id.plan_layout);
        final RecyclerView rv = (RecyclerView) main.findViewById(R.id.meet_coach_rv);
        await(() -> rv.getAdapter().getItemCount() > 0);
        row(rv, cell).findViewById(R.id.status).performClick();
        // Tapping the cell's status opens a dialog. The test waits until the latest dialog shows
        // the injected message as its preview.
        await(() -> ShadowDialog.getLatestDialog() != null
                && "路上堵车，晚到十分钟".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message_info)));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_img).performClick();
        chatOpens(order.getNickname(), order.getMobile());
    }
}
