/*
 * Application subclass that keeps itself as a static context and sets up the "Driver" preferences
 * in private mode. It registers a chat listener that turns avatar taps into calls on whichever
 * listener chlicked last stored. Static fields also keep a list of activities that clearActivity
 * finishes together, plus the location fields. All of this lives as long as the process and is
 * shared by every caller.
 */
package com.ralvivan.driverschool.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.ralvivan.driverschool.listener.DialogItemListener;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局 context、打开中的流程页面、定位到的地区
 */
public class DriverApp extends Application {

    private static Context sContext;
    private static List<Activity> activities = new ArrayList<>();
    private static DialogItemListener itemListener;

    //定位得到的省、市、区及区的编码
    public static String proStr;
    public static String cityStr;
    public static String districtStr;
    public static int districtCode;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        sContext = this;
        // Preferences are set up before the listener below, which reads the stored id from them on
        // every avatar tap.
        SharedPreferencesUtil.init(this, "Driver", MODE_PRIVATE);
        // 聊天页点击头像：自己的 → 0，学员的 → 1 和学员 id
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                // The stored int id is turned into text and compared with the chat user id, so a
                // stored 42 matches "42". Any other id goes to the else branch, where
                // Integer.valueOf throws if the id is not numeric. itemListener is used without a
                // null check, so chlicked must be called before any tap.
                if (userInfo.getUserId().equals(SharedPreferencesUtil.getInstance().getInt("id") + "")) {
                    itemListener.onItem(0, null);
                } else {
                    itemListener.onItem(1, Integer.valueOf(userInfo.getUserId()));
                }
                // Returning true reports the tap as handled.
                return true;
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    /**
     * 记住一个流程中的页面，流程结束时由 clearActivity 一起关闭
     */
    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Each remembered activity that is not already finishing is finished, and then the list is
     * emptied, so the next flow starts fresh. Until that happens the list keeps strong references
     * to the activities.
     */
    public static void clearActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * 聊天页点击头像时的回调
     */
    public static void chlicked(DialogItemListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        itemListener = listener;
    }

    /**
     * Matches this process's pid against the running processes. Returns null if that list is null
     * or no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
