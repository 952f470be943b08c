/*
 * Shows one order's details in a centred dialog nine tenths of the screen wide, filled from the
 * OrderDetils given to the constructor: avatar, name, creation time, first training ground, cost
 * and a payment status label. The phone, chat and address icons each report a fixed code and the
 * order to the DialogItemListener, then close the dialog. After the views are filled, onCreate
 * asks RongIM for the newest message in the private conversation with the trainee. The callback
 * shows a short preview of that message, which can arrive after the dialog is already visible.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.listener.DialogItemListener;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class OrderDetailDialog extends Dialog {
        /**
         * Must be an Activity, because onCreate casts it to reach the window manager and read the
         * display width.
         */
        private Context context;
        /**
         * Set through setDialogListener. All three icon clicks call it, so it must be set before
         * the user can tap them.
         */
        private DialogItemListener listener;
        private OrderDetils orderDetils;

        public OrderDetailDialog(Context context, OrderDetils orderDetils) {
            // R.style.MyDialog supplies the theme; gravity and width are applied later in
            // onCreate.
            super(context, R.style.MyDialog);
            this.context = context;
            this.orderDetils = orderDetils;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window dialogWindow = this.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            setContentView(R.layout.stu_window_layout);
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
            // Integer maths truncates: a 1080 px wide display gives 1080 * 9 / 10 = 972 px, and a
            // 1081 px display also gives 9729 / 10 = 972.
            p.width = d.getWidth() * 9 / 10;    //宽度设置为屏幕的0.9
            getWindow().setAttributes(p);
            // A tap outside the dialog closes it without calling the listener.
            setCanceledOnTouchOutside(true);

            TextView name = (TextView) findViewById(R.id.trainer_name);
            TextView time = (TextView) findViewById(R.id.time_tv);
            // Final because the RongIM callback below writes into it after onCreate has returned.
            final TextView message_info = (TextView) findViewById(R.id.message_info);
            ImageView icon = (ImageView) findViewById(R.id.trainer);
            ImageView phone = (ImageView) findViewById(R.id.iv_phone);
            ImageView chat = (ImageView) findViewById(R.id.message_img);
            ImageView ivAdress = (ImageView) findViewById(R.id.iv_address);
            // Glide loads the order's avatar asynchronously and applies GlideCircleTransform
            // before it appears in the icon view.
            Glide.with(context)
                    .load(orderDetils.getAvatar())
                    .transform(new GlideCircleTransform(context))
                    .into(icon);
            // Code 0 is the phone icon, 1 the chat icon and 2 the address icon. Each handler
            // passes the whole order and dismisses the dialog right after the listener returns.
            phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItem(0, orderDetils);
                    dismiss();
                }
            });
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItem(1, orderDetils);
                    dismiss();

                }
            });
            ivAdress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItem(2, orderDetils);

                    dismiss();
                }

            });
            time.setText(orderDetils.getCreated_at());
            name.setText(orderDetils.getNickname());
            TextView address = (TextView) findViewById(R.id.place);
            // Only the first training ground is read, so the list must hold at least one entry.
            // The text is built from that ground's province, city and district ids followed by its
            // name.
            address.setText(orderDetils.getTraining_ground().get(0).getProvince_id() + orderDetils.getTraining_ground().get(0).getCity_id() + orderDetils.getTraining_ground().get(0).getDistrict_id() + orderDetils.getTraining_ground().get(0).getName());
            TextView cost = (TextView) findViewById(R.id.cost);
            // Appending an empty string turns the cost into its string form for the TextView.
            cost.setText(orderDetils.getCost() + "");
            TextView status = (TextView) findViewById(R.id.status);
            int status_num = orderDetils.getStatus();
            // Only 0 and 1 set a label. -1, 2 and any other value leave whatever text the layout
            // gives the status view.
            switch (status_num) {
                case 0:
                    status.setText("未支付");
                    break;
                case 1:
                    status.setText("已支付");
                    break;
                case -1:
                    break;
                case 2:
                    break;
            }
            // Requests at most one message, the newest, from the private conversation whose target
            // id is the trainee id as text.
            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, orderDetils.getTrainee_id() + "", 1, new RongIMClient.ResultCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // An empty list leaves the preview unchanged. Text shows its content, a
                    // location shows its POI text, and image and voice show fixed labels. Any
                    // other message type changes nothing.
                    if (messages.size() > 0) {
                        MessageContent messageContent = messages.get(0).getContent();
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            message_info.setText(textMessage.getContent());
                        }
                        if (messageContent instanceof ImageMessage) {
                            ImageMessage imageMessage = (ImageMessage) messageContent;
                            message_info.setText("图片");
                        }
                        if (messageContent instanceof LocationMessage) {
                            LocationMessage locationMessage = (LocationMessage) messageContent;
                            message_info.setText(locationMessage.getPoi());
                        }
                        if (messageContent instanceof VoiceMessage) {
                            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
                            message_info.setText("语音");
                        }
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

        /**
         * Replaces any earlier listener; only the last one set receives the icon codes.
         */
        public void setDialogListener(DialogItemListener listener) {
            this.listener = listener;
        }


    }
