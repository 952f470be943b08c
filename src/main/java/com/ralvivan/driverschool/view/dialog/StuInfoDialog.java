/*
 * Shows a popup card for one driving-school order, with its avatar, nickname, training ground
 * address, cost, payment status and the latest private chat message with the trainee. The order is
 * stored in the fragment arguments and read back in onCreate. onViewCreated then fills the views
 * and connects the phone, chat and address icons to a DialogItemListener through action codes 0, 1
 * and 2. onStart sizes the window to 90% of the screen width before the dialog appears.
 * setDialogListener must be called before any icon is tapped, because the click handlers call the
 * listener directly.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.OrderDetils;
import com.ralvivan.driverschool.listener.DialogItemListener;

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

public class StuInfoDialog extends DialogFragment {
    /**
     * Holds the host activity, set in onCreate; Glide and the back-press toast use it.
     */
    private Context mContext;
    private OrderDetils orderDetils;
    /**
     * Screen width in pixels, measured again by setHeightAndWidth on every onStart.
     */
    private int width;
    /**
     * Not checked for null, so it must be set before the user taps an icon.
     */
    private DialogItemListener listener;

    /**
     * The order travels in the arguments, so it is restored when the fragment is recreated. The
     * dialog uses the activity it is attached to, not the context given here, which may be gone
     * by then.
     */
    public static StuInfoDialog newInstance(OrderDetils order, Context context) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        StuInfoDialog subOrderFragment = new StuInfoDialog();
        subOrderFragment.setArguments(args);
        return subOrderFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog on the host activity with the custom style. A back press first lets
        // the base dialog handle it, then shows a short toast.
        Dialog dialog = new Dialog(getActivity(), R.style.StuWindowTheme) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                Toast.makeText(mContext, "后台", Toast.LENGTH_SHORT).show();
            }
        };
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Expects arguments containing "order", as newInstance sets them. Without arguments,
        // getArguments() returns null and this line throws.
        orderDetils = (OrderDetils) getArguments().getSerializable("order");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment puts the view into the dialog itself.
        View view = inflater.inflate(R.layout.stu_window_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView name = (TextView) view.findViewById(R.id.trainer_name);
        final TextView message_info = (TextView) view.findViewById(R.id.message_info);

        final ImageView icon = (ImageView) view.findViewById(R.id.trainer);
        ImageView phone = (ImageView) view.findViewById(R.id.iv_phone);
        ImageView chat = (ImageView) view.findViewById(R.id.message_img);
        ImageView ivAdress = (ImageView) view.findViewById(R.id.iv_address);
        Glide.with(mContext).load(orderDetils.getAvatar()).into(icon);

        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 is the phone action, and it is the only one that also closes the dialog.
                // Chat (1) and address (2) leave it open.
                listener.onItem(0, orderDetils);
                dismiss();
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(1, orderDetils);
            }
        });
        ivAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(2, orderDetils);
            }
        });

        name.setText(orderDetils.getNickname());
        final TextView address = (TextView) view.findViewById(R.id.place);
        // Reads only the first training ground, so the list needs at least one entry. Province,
        // city and district ids and the name are joined with no separators.
        address.setText(orderDetils.getTraining_ground().get(0).getProvince_id() + orderDetils.getTraining_ground().get(0).getCity_id() + orderDetils.getTraining_ground().get(0).getDistrict_id() + orderDetils.getTraining_ground().get(0).getName());
        final TextView cost = (TextView) view.findViewById(R.id.cost);
        cost.setText(orderDetils.getCost() + "");
        final TextView status = (TextView) view.findViewById(R.id.status);
        // Status 0 and 1 get fixed labels; any other value keeps the layout's default text.
        switch (orderDetils.getStatus()) {
            case 0:
                status.setText("未支付");
                break;
            case 1:
                status.setText("已支付");
                break;
        }
        //获取最后一条消息
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, orderDetils.getTrainee_id()+"", 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (messages.size()>0)
                {
                    // Text messages show their content and location messages show their POI. Image
                    // and voice messages show fixed labels, and any other type leaves the preview
                    // unchanged.
                    MessageContent messageContent = messages.get(0).getContent();
                    if (messageContent instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) messageContent;
                        message_info.setText(textMessage.getContent());
                    }
                    if (messageContent instanceof ImageMessage) {
                        ImageMessage message = (ImageMessage) messageContent;
                        message_info.setText("图片");
                    }
                    if (messageContent instanceof LocationMessage) {
                        LocationMessage lm = (LocationMessage) messageContent;
                        message_info.setText(lm.getPoi());
                    }
                    if (messageContent instanceof VoiceMessage) {
                        VoiceMessage vm = (VoiceMessage) messageContent;
                        message_info.setText("语音");
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onStart() {
        // Width must be measured first, because the layout params below depend on it.
        setHeightAndWidth(getActivity());

        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();

        // For example, a 1080-pixel-wide screen gives a 972-pixel dialog, and the height wraps its
        // content.
        lp.width = (int) (width * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //设置window背景
        lp.dimAmount = 0.3f;
        // Applied before super.onStart, which shows the dialog, so it appears already sized and
        // dimmed.
        getDialog().getWindow().setAttributes(lp);

        super.onStart();
    }

    private void setHeightAndWidth(Context context) {
        // Uses the default display's metrics, so the width is the full screen width in pixels.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
    }

    public void setDialogListener(DialogItemListener listener) {
        this.listener = listener;
    }
}
