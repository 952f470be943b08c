// Stand-in for io.rong.imkit.fragment.ConversationFragment (RongCloud IM kit): the private chat with the
// user named by targetId in the hosting screen's rong:// Uri. It lists the conversation from the stub
// server (im/history) oldest first, each message with its sender's portrait and name (one's own from
// RongIM.setCurrentUserInfo), sends a typed text (im/send) and marks the conversation read (im/read)
// each time it loads. A tap on a portrait goes to RongIM's ConversationBehaviorListener.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationFragment extends Fragment {
    private String targetId;
    private UserInfo target;
    private LinearLayout messages;
    private EditText input;

    /** Messages (android.R.id.list) over a text box (android.R.id.edit) and a send button (android.R.id.button1). */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        targetId = getActivity().getIntent().getData().getQueryParameter("targetId");
        target = new UserInfo(targetId, "", null);
        messages = new LinearLayout(context);
        messages.setOrientation(LinearLayout.VERTICAL);
        messages.setId(android.R.id.list);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(messages);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is fetched only here, so a message the other side sends while the chat is open
        // shows only on the next resume; RongCloud's view adds incoming messages as they arrive.
        RongIMClient.post("im/history", RongIMClient.getToken(), new String[]{"targetId", targetId},
                new RongIMClient.ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                        if (!isAdded()) {
                            return;
                        }
                        String portrait = reply.optString("portrait");
                        target = new UserInfo(targetId, reply.optString("name"), portrait.isEmpty() ? null : Uri.parse(portrait));
                        // Each load rebuilds the whole list with no paging; RongCloud's view loads
                        // older messages as the user scrolls up.
                        messages.removeAllViews();
                        JSONArray data = reply.optJSONArray("data");
                        for (int i = 0; data != null && i < data.length(); i++) {
                            show(data.optJSONObject(i).optString("senderUserId"), data.optJSONObject(i).optString("content"));
                        }
                        RongIMClient.post("im/read", RongIMClient.getToken(), new String[]{"targetId", targetId}, new RongIMClient.ResultCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject reply) {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /** Shows a non-empty text at once and sends it; a text the server refuses goes back into the box. */
    private void send() {
        final String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        input.setText("");
        UserInfo me = RongIM.getInstance().getCurrentUserInfo();
        final View row = show(me == null ? "" : me.getUserId(), text);
        RongIMClient.post("im/send", RongIMClient.getToken(), new String[]{"targetId", targetId, "content", text},
                new RongIMClient.ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject reply) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // A refused text is taken off the list and put back in the box;
                        // RongCloud's view keeps the message with a failed mark so it can be
                        // resent.
                        messages.removeView(row);
                        input.setText(text);
                    }
                });
    }

    /** A row: the sender's portrait (android.R.id.icon), then name (android.R.id.title) over the text (android.R.id.text1). */
    private View show(String senderUserId, String content) {
        Context context = getActivity();
        UserInfo me = RongIM.getInstance().getCurrentUserInfo();
        final UserInfo sender = senderUserId.equals(targetId) ? target : me != null ? me : new UserInfo(senderUserId, "", null);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ImageView portrait = new ImageView(context);
        portrait.setId(android.R.id.icon);
        Glide.with(this).load(sender.getPortraitUri()).placeholder(new ColorDrawable(Color.LTGRAY)).into(portrait);
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RongIM.getConversationBehaviorListener() != null) {
                    RongIM.getConversationBehaviorListener().onUserPortraitClick(getActivity(), Conversation.ConversationType.PRIVATE, sender);
                }
            }
        });
        TextView name = new TextView(context);
        name.setId(android.R.id.title);
        name.setText(sender.getName());
        TextView text = new TextView(context);
        text.setId(android.R.id.text1);
        text.setText(content);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(name);
        body.addView(text);
        LinearLayout row = new LinearLayout(context);
        row.addView(portrait, new LinearLayout.LayoutParams(size, size));
        row.addView(body);
        messages.addView(row);
        return row;
    }
}
