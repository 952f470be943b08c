package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.Students;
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

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists students as RongIM private conversations, each showing the avatar, name, unread dot and
 * latest message.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    private Context mContext;
    private List<Students.DataBean> list;
    private SimpleDateFormat sDateFormat = new SimpleDateFormat(
            "HH:mm");
    public ChatListAdapter(Context context,List<Students.DataBean> list){
        this.mContext=context;
        this.list=list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.chat_item_layout,parent,false);
        return new ViewHolder(view);
    }
    /**
     * Formats the received time as hours and minutes only, e.g. 14:05. The date is dropped.
     */
    SimpleDateFormat format=new SimpleDateFormat("HH:mm");
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //会话
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unread dot is hidden at once on tap, without waiting for a new unread count.
                holder.statused.setVisibility(View.GONE);
                // The conversation id is the trainee id as a string. The title joins nickname and
                // mobile with a comma.
                RongIM.getInstance().startPrivateChat(mContext,list.get(position).getTrainee_id()+"",list.get(position).getNickname()+","+list.get(position).getMobile());
            }
        });
        //跳转到用户详情
        holder.avater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, UserInfoDetailActivity.class);
                // The detail screen receives the trainee id under the key "userid".
                intent.putExtra("userid",list.get(position).getTrainee_id());
                mContext.startActivity(intent);
            }
        });
        Glide.with(mContext).load(list.get(position).getAvatar()).transform(new GlideCircleTransform(mContext)).into(holder.avater);
        holder.name.setText(list.get(position).getNickname());
        // Both RongIM queries answer asynchronously and write into the holder captured at this
        // bind, unless the holder has since been bound to another trainee. The preview and time
        // are cleared first, since the holder may be reused from another row.
        final String traineeId=list.get(position).getTrainee_id()+"";
        holder.message.setText("");
        holder.time.setText("");
        holder.message.setTag(traineeId);
        RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, traineeId, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // The dot shows only when the unread count is above zero. An error leaves it as it
                // was.
                if (!traineeId.equals(holder.message.getTag())){
                    return;
                }
                if (integer>0){
                    holder.statused.setVisibility(View.VISIBLE);
                }else {
                    holder.statused.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        // Only the single latest message is fetched for the preview.
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, traineeId, 1, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // With no messages, the preview and time stay empty.
                if (messages.size()>0 && traineeId.equals(holder.message.getTag())){
                    MessageContent messageContent=messages.get(0).getContent();
                    // Text shows its content, an image shows "图片", a location shows its POI, and
                    // voice shows "语音". Other types leave the preview empty.
                    if (messageContent instanceof TextMessage) {
                        TextMessage textMessage=(TextMessage)messageContent;
                        holder.message.setText(textMessage.getContent());
                    }
                    if (messageContent instanceof ImageMessage) {
                        ImageMessage imageMessage=(ImageMessage)messageContent;
                        holder.message.setText("图片");
                    }
                    if (messageContent instanceof LocationMessage) {
                        LocationMessage lm=(LocationMessage)messageContent;
                        holder.message.setText(lm.getPoi());
                    }
                    if (messageContent instanceof VoiceMessage) {
                        VoiceMessage voiceMessage=(VoiceMessage)messageContent;
                        holder.message.setText("语音");
                    }
                    holder.time.setText(""+format.format(messages.get(0).getReceivedTime()));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so there is only one view type.
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avater;
        private TextView name,message,time,unread;
        private RelativeLayout item;
        private View statused;
        public ViewHolder(View itemView) {
            super(itemView);
            avater=(ImageView)itemView.findViewById(R.id.student_avater);
            name=(TextView)itemView.findViewById(R.id.student_name);
            item=(RelativeLayout)itemView.findViewById(R.id.item);
            time=(TextView)itemView.findViewById(R.id.time);
            message=(TextView)itemView.findViewById(R.id.tv_chat);
            unread=(TextView)itemView.findViewById(R.id.unread);
            statused=itemView.findViewById(R.id.statused);
        }
    }

    private AdapterItemListener listener;
    public void setAdapterListenter(AdapterItemListener listenter){
        this.listener=listenter;
    }
}
