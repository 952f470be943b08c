/*
 * RecyclerView adapter that binds each MyComment.DataBean to a row inflated from
 * comms_item_layout. It keeps the caller's list by reference and reads it on every bind, so the
 * rows follow that list's current contents once the adapter is notified.
 */
package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.MyComment;
import com.ralvivan.driverschool.view.StarBar;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;

import java.util.List;

/**
 * Rating rows of MyCommsActivity: the rater's avatar and nickname, the stars given, the time and
 * the text.
 */
public class CommsAdapter extends RecyclerView.Adapter<CommsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied; after changing it the owner must call a notify method for
     * rows to update, and it must not be null, since getItemCount reads its size.
     */
    private List<MyComment.DataBean> list;

    public CommsAdapter(Context context, List<MyComment.DataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the root layout params sized for the list.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.comms_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyComment.DataBean bean = list.get(position);
        // A recycled holder gets a new Glide request into the same ImageView, which replaces any
        // earlier load, so a row does not keep the previous rater's avatar.
        Glide.with(mContext).load(bean.getAvatar()).transform(new GlideCircleTransform(mContext)).into(holder.avatar);
        holder.nickname.setText(bean.getNickname());
        holder.content.setText(bean.getContent());
        holder.time.setText(bean.getCreated_at());
        // Set on every bind, because reused holders would otherwise keep the stars of an earlier
        // row.
        holder.starBar.setStarMark(bean.getScore());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Child views are looked up once per holder rather than on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView content;
        TextView time;
        StarBar starBar;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.comms_avatar);
            nickname = (TextView) itemView.findViewById(R.id.comms_nickname);
            content = (TextView) itemView.findViewById(R.id.comms_content);
            time = (TextView) itemView.findViewById(R.id.comms_time);
            starBar = (StarBar) itemView.findViewById(R.id.comms_star);
        }
    }
}
