/*
 * Fills RecyclerView rows from a list of order records. Each row shows the status, avatar, name,
 * cost, appointment time, subject, training ground and the latest private chat message with the
 * trainee. onBindViewHolder reads the record at the row's position for every field. The phone,
 * address and over views pass clicks to the AdapterItemListener with an action code, while avatar
 * and chat clicks open screens directly. The list is held by reference, so getItemCount and later
 * binds see changes the caller makes to it. setAdapterItem must run before any phone, address or
 * over click, since those handlers call the listener with no null check.
 */
package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.StudentsOrder;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.ui.activity.UserInfoDetailActivity;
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

public class TodayOrderAdapter extends RecyclerView.Adapter<TodayOrderAdapter.ViewHolder> {
    private Context mContext;
    private List<StudentsOrder.DataBean> list;
    private AdapterItemListener listener;
    /**
     * Only the value 4 changes binding: it hides the three action icons and shows over. With any
     * other value, over keeps the visibility the layout gives it.
     */
    private int page = 0;

    /**
     * Keeps the caller's list object itself, not a copy, and the page value for every row this
     * adapter binds.
     */
    public TodayOrderAdapter(Context context, List<StudentsOrder.DataBean> list, int page) {
        mContext = context;
        this.list = list;
        this.page = page;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets its layout params, but passes false because
        // RecyclerView attaches the view itself.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.order_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Status -1 and 2 hide the chat, phone and address buttons; 0 and 1 show them (a reused
        // row may have hidden them). Any other code sets no label here.
        switch (list.get(position).getStatus()) {
            case -1:
                holder.status.setText("已取消");
                holder.chat.setVisibility(View.GONE);
                holder.phone.setVisibility(View.GONE);
                holder.address.setVisibility(View.GONE);
                break;
            case 0:
                holder.status.setText("未支付");
                holder.chat.setVisibility(View.VISIBLE);
                holder.phone.setVisibility(View.VISIBLE);
                holder.address.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.status.setText("未结算");
                holder.chat.setVisibility(View.VISIBLE);
                holder.phone.setVisibility(View.VISIBLE);
                holder.address.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.status.setText("已完成");
                holder.chat.setVisibility(View.GONE);
                holder.phone.setVisibility(View.GONE);
                holder.address.setVisibility(View.GONE);
                break;
        }
        // Loads the avatar with Glide through GlideCircleTransform into the holder's ImageView, so
        // Glide handles the request for the reused view.
        Glide.with(mContext).load(list.get(position).getAvatar()).transform(new GlideCircleTransform(mContext)).into(holder.avater);

        // Opens UserInfoDetailActivity for this row's trainee, passing the trainee id under the
        // "userid" extra.
        holder.avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserInfoDetailActivity.class);
                intent.putExtra("userid", list.get(position).getTrainee_id());
                mContext.startActivity(intent);
            }
        });
        holder.name.setText(list.get(position).getNickname());
        // The cost is prefixed with the yuan sign, so a cost of 150 shows as ￥150.
        holder.cost.setText("￥" + list.get(position).getCost());
        holder.time.setText(list.get(position).getAppointment());
        // Only subjects 2 and 3 set a label here; any other value sets no text.
        switch (list.get(position).getSubject()) {
            case 2:
                holder.subject.setText("科目二");
                break;
            case 3:
                holder.subject.setText("科目三");
                break;
        }
        // Uses only the first training ground: its name, a line break, then the province, city and
        // district ids joined with no separator. For example, ids 1, 2 and 3 give "name\n123". An
        // empty list clears the text.
        if (list.get(position).getTraining_ground().size() > 0) {
            holder.place.setText(list.get(position).getTraining_ground().get(0).getName() + "\n" + list.get(position).getTraining_ground().get(0).getProvince_id()
                    + list.get(position).getTraining_ground().get(0).getCity_id() + list.get(position).getTraining_ground().get(0).getDistrict_id());
        } else {
            holder.place.setText("");
        }

        // Runs after the status switch, so on page 4 the icons stay hidden whatever the status is.
        if (page == 4) {
            holder.chat.setVisibility(View.GONE);
            holder.phone.setVisibility(View.GONE);
            holder.address.setVisibility(View.GONE);
            holder.over.setVisibility(View.VISIBLE);
        }
        // Action codes passed to the listener with the row position: over is 2, phone is 0 and
        // address is 1.
        holder.over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(position, 2);
            }
        });
        holder.phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(position, 0);
            }
        });
        holder.address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItem(position, 1);
            }
        });
        // Asks for one latest private message with the trainee, whose id is passed as a string.
        // The preview is cleared first, since the holder may be reused from another row. The
        // result arrives in a callback, and is dropped if the holder has since been bound to
        // another trainee.
        final String traineeId = list.get(position).getTrainee_id() + "";
        holder.tvChat.setText("");
        holder.tvChat.setTag(traineeId);
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, traineeId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // Text and location messages show their content or place name, and images and
                // voice show a fixed label. Other types, or no message, leave the preview empty.
                if (messages.size() > 0 && traineeId.equals(holder.tvChat.getTag())) {
                    MessageContent messageContent = messages.get(0).getContent();
                    if (messageContent instanceof TextMessage) {//文本消息
                        TextMessage textMessage = (TextMessage) messageContent;
                        holder.tvChat.setText(textMessage.getContent());
                    }
                    if (messageContent instanceof ImageMessage) {//图片消息
                        ImageMessage message = (ImageMessage) messageContent;
                        holder.tvChat.setText("图片");
                    }
                    if (messageContent instanceof LocationMessage) {//位置消息
                        LocationMessage lm = (LocationMessage) messageContent;
                        holder.tvChat.setText(lm.getPoi());//获取位置名称
                    }
                    if (messageContent instanceof VoiceMessage) {//语音消息
                        VoiceMessage message = (VoiceMessage) messageContent;
                        holder.tvChat.setText("语音");

                    }
                }
            }

            // On error nothing is done, so the preview stays as the empty text set before the
            // request.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Starts a private chat with the trainee id as the target. The title is the nickname and
        // mobile joined by a comma, for example "Li,13800000000".
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startPrivateChat(mContext, list.get(position).getTrainee_id() + "", list.get(position).getNickname() + "," + list.get(position).getMobile());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView calls this often.
        Log.i("getItemCount", "getItemCount: " + list.size());
        return list.size();
    }

    /**
     * Sets the single listener used by the phone, address and over clicks. A later call replaces
     * the earlier one.
     */
    public void setAdapterItem(AdapterItemListener itemListener) {
        this.listener = itemListener;
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not search the row
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avater;
        TextView name;
        TextView cost;
        TextView subject;
        TextView place;
        TextView status;
        TextView time;
        TextView tvChat;
        TextView over;

        ImageView phone;
        ImageView chat;
        ImageView address;

        public ViewHolder(View itemView) {
            super(itemView);
            avater = (ImageView) itemView.findViewById(R.id.avater);
            name = (TextView) itemView.findViewById(R.id.trainer_name);
            cost = (TextView) itemView.findViewById(R.id.cost);
            subject = (TextView) itemView.findViewById(R.id.stage_tv);
            place = (TextView) itemView.findViewById(R.id.place);
            status = (TextView) itemView.findViewById(R.id.status);
            time = (TextView) itemView.findViewById(R.id.time_tv);
            tvChat = (TextView) itemView.findViewById(R.id.message_info);
            over = (TextView) itemView.findViewById(R.id.comment_tv_ac);

            phone = (ImageView) itemView.findViewById(R.id.phone_img);
            chat = (ImageView) itemView.findViewById(R.id.message_img);
            address = (ImageView) itemView.findViewById(R.id.address_iv);
        }
    }
}
