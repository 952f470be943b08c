// Stand-in for io.rong.imkit.RongIM (RongCloud IM kit): opens a private chat through the rong:// VIEW
// intent and reads the unread count and latest message of a conversation from the stub server
// (through RongIMClient, after RongIMClient.connect); keeps the current user and the portrait-tap
// listener for the chat view (fragment.ConversationFragment).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationBehaviorListener behaviorListener;
    private UserInfo currentUserInfo;

    /** Told of taps in the chat view. */
    public interface ConversationBehaviorListener {
        /** A tap on the portrait of userInfo; true when the tap was handled. */
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    /** The logged-in user's name and portrait for their own messages in the chat view. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /** The two settings below change nothing in this stand-in's chat view. */
    public void setMessageAttachedUserInfo(boolean state) {
    }

    public void enableUnreadMessageIcon(boolean state) {
    }

    /**
     * Fires VIEW rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=.. for the app's chat
     * screen, and marks the conversation read on the server.
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        RongIMClient.post("im/read", RongIMClient.getToken(), new String[]{"targetId", targetId},
                new RongIMClient.ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    public void getUnreadCount(Conversation.ConversationType type, String targetId,
                               final RongIMClient.ResultCallback<Integer> callback) {
        RongIMClient.post("im/unread", RongIMClient.getToken(), new String[]{"targetId", targetId},
                new RongIMClient.ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                        callback.onSuccess(reply.optInt("count"));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onError(errorCode);
                    }
                });
    }

    /** The newest messages first; the server keeps the latest one, so at most one comes back. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, final int count,
                                  final RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.post("im/latest", RongIMClient.getToken(), new String[]{"targetId", targetId},
                new RongIMClient.ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                        List<Message> messages = new ArrayList<>();
                        JSONObject data = reply.optJSONObject("data");
                        if (data != null && count > 0) {
                            messages.add(new Message(TextMessage.obtain(data.optString("content")), data.optLong("sentTime")));
                        }
                        callback.onSuccess(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        callback.onError(errorCode);
                    }
                });
    }
}
