/*
 * Binds a list of feed posts to a RecyclerView, picking a plain holder or an image holder for each
 * row by whether the post has images. Each bind fills the avatar, time, name, expandable text,
 * trainer badge, delete icon, image grid and comment list, and tags the like, comment and delete
 * icons so that the adapter's own onClick can tell which post was tapped. Like state is copied by
 * post id into isZans on every bind, and onClick flips it together with the post's own flag before
 * telling the listener. The like, comment and photo paths call the listener directly, so
 * setOnItemClickListener should run before rows can be tapped.
 */
package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.circle.CircleItem;
import com.ralvivan.driverschool.bean.circle.CommentItem;
import com.ralvivan.driverschool.bean.circle.PhotoInfo;
import com.ralvivan.driverschool.ui.activity.CommentDetailActivity;
import com.ralvivan.driverschool.ui.activity.PhotoViewActivity;
import com.ralvivan.driverschool.ui.adapter.vh.CircleImgViewHolder;
import com.ralvivan.driverschool.ui.adapter.vh.CircleNorViewHolder;
import com.ralvivan.driverschool.ui.adapter.vh.CircleViewHolder;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.utils.UrlUtils;
import com.ralvivan.driverschool.view.circle.CommentListView;
import com.ralvivan.driverschool.view.circle.ExpandTextView;
import com.ralvivan.driverschool.view.circle.MultiImageView;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for every row's like, comment and delete icons; onClick tells them
 * apart by view id and reads the row from each icon's tag.
 */
public class CircleAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<CircleItem> data = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean isZan = false; // 点赞状态 true点赞，false取消点赞
    /**
     * Keyed by post id rather than position and filled in onBindViewHolder, so a post's entry
     * exists once its row has been bound; onClick relies on this when it reads the entry.
     */
    private Map<Integer, Boolean> isZans = new HashMap<>();// 为每个朋友圈点赞状态保存一个hashmap

    public CircleAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.circlr_item_layout, parent, false);
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new CircleNorViewHolder(v);
        } else {
            holder = new CircleImgViewHolder(v);
        }
        return holder;
    }

    // 点赞，评论爱心的显示和隐藏
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CircleViewHolder viewHolder = (CircleViewHolder) holder;
        final CircleItem item = data.get(position);

        // Concatenation turns a null header into the text "null" rather than passing null to
        // Glide; DiskCacheStrategy.ALL caches both the download and the circle-cropped result.
        Glide.with(mContext).load("" + item.getHeader()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(mContext)).into(viewHolder.header);
        viewHolder.circle_time_tv.setText(item.getCreated_at());
        viewHolder.circle_name_tv.setText(item.getNickname());
        if (!TextUtils.isEmpty(item.getContent())) {
            // Expansion state lives on the item, so a recycled view shows the right state, and the
            // listener writes the user's toggles back to the item.
            viewHolder.content.setExpand(item.isExpand());
            viewHolder.content.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    item.setExpand(isExpand);
                }
            });
            viewHolder.content.setText(UrlUtils.formatUrlString("" + item.getContent()));
        }
        viewHolder.content.setVisibility(TextUtils.isEmpty(item.getContent()) ?
                View.GONE : View.VISIBLE);
        viewHolder.likeImg.setOnClickListener(this);
        // 是否点赞 是否显示点赞列表、评论列表
        boolean hasFavort = item.hasFavort();
        boolean hasComment = item.hasComment();
        isZan = item.is_zan();
        // Records this post's like state by id; onClick toggles from this entry, not from the
        // item.
        isZans.put(item.getId(), isZan);
        if (item.is_zan()) {
            viewHolder.likeImg.setBackgroundResource(R.mipmap.is_zan_icon_3x);
        } else {
            viewHolder.likeImg.setBackgroundResource(R.mipmap.circle_heart_icon);
        }
        // The like icon's tag is the adapter position. onClick parses it as an index into data.
        viewHolder.likeImg.setTag(position);
        viewHolder.likeImg.setOnClickListener(this);
        viewHolder.commentImg.setOnClickListener(this);
        // The comment icon's tag is the item id, not a position.
        viewHolder.commentImg.setTag(item.getId());

        // Only the type string trainer shows the badge; null or any other type hides it, which
        // also resets recycled views.
        if (item.getType() != null) {
            if (item.getType().equals("trainer")) {
                viewHolder.type_tv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.type_tv.setVisibility(View.GONE);
            }
        } else {
            viewHolder.type_tv.setVisibility(View.GONE);
        }

        // Compares the post's owner with the int stored under id in SharedPreferences; only the
        // user's own posts show the delete icon, and its tag becomes the post id sent to
        // listener.delete.
        if (item.getUser_id() == SharedPreferencesUtil.getInstance().getInt("id")) {
            viewHolder.circle_delete_img.setVisibility(View.VISIBLE);
            viewHolder.circle_delete_img.setTag(item.getId());
        } else {
            viewHolder.circle_delete_img.setVisibility(View.GONE);
        }
        viewHolder.circle_delete_img.setOnClickListener(this);
        // 不同的布局类型 填充不同的数据
        switch (viewHolder.viewType) {
            case CircleViewHolder.IMAGE_CONTENT:
                if (viewHolder instanceof CircleImgViewHolder) {
                    final List<PhotoInfo> photos = item.getImages();
                    for (int i = 0; i < photos.size(); i++) {
                        photos.get(i).h = 300;
                        photos.get(i).w = 300;
                    }
                    if (photos != null && photos.size() > 0) {
                        ((CircleImgViewHolder) holder).mMultiImageView.setVisibility(View.VISIBLE);
                        ((CircleImgViewHolder) holder).mMultiImageView.setList(photos);
                        ((CircleImgViewHolder) holder).mMultiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The listener hears about the tap first; position here is the
                                // tapped image's index in the grid, shadowing the row position,
                                // and is passed on as the viewer's start index.
                                listener.photoClick();
                                // 图片被点击的监听 打开大图浏览
                                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                intent.putExtra("position", position);
                                ArrayList<String> datas = new ArrayList<String>();
                                for (int i = 0; i < photos.size(); i++) {
                                    // Removing the thumbnail query turns a URL like
                                    // a.jpg?imageView2/1/w/300/h/300 into a.jpg, so the viewer
                                    // gets the full image; URLs without that query pass unchanged.
                                    datas.add(photos.get(i).url.replace("?imageView2/1/w/300/h/300", ""));
                                }

                                intent.putStringArrayListExtra("datas", datas);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        ((CircleImgViewHolder) holder).mMultiImageView.setVisibility(View.GONE);
                    }
                }
                break;
        }

        item.getFavoraters();
        final List<CommentItem> commentsDatas = item.getComments();

        // Only hides the praise list when the post has no likes; its visibility is not set
        // otherwise here.
        if (!hasFavort) {
            viewHolder.praiseListView.setVisibility(View.GONE);
        }
        if (hasComment) {
            // Tapping any comment opens the detail screen for the whole post by its id, whichever
            // comment was tapped.
            viewHolder.commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    // 评论点击监听 进入评论详情 显示全部评论
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            });
            viewHolder.commentList.setOnItemLongClickListener(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                }
            });
            viewHolder.commentList.setDatas(commentsDatas);
            viewHolder.commentList.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 when images is null or empty and 1 otherwise, so onCreateViewHolder builds the
        // matching holder.
        return data.get(position).getImages() == null ? 0 : data.get(position).getImages().size() == 0 ? 0 : 1;
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_img:
                // 监听取消点赞|点赞
                if (isZans.get(data.get(Integer.valueOf(v.getTag().toString())).getId())) {
                    isZans.put(data.get(Integer.valueOf(v.getTag().toString())).getId(), false);
                    v.setBackgroundResource(R.mipmap.circle_heart_icon);
                    data.get(Integer.valueOf(v.getTag().toString())).setIs_zan(false);
                    listener.onClick(v, data.get(Integer.valueOf(v.getTag().toString())).getId(), false);
                } else {
                    isZans.put(data.get(Integer.valueOf(v.getTag().toString())).getId(), true);
                    v.setBackgroundResource(R.mipmap.is_zan_icon_3x);
                    data.get(Integer.valueOf(v.getTag().toString())).setIs_zan(true);
                    listener.onClick(v, data.get(Integer.valueOf(v.getTag().toString())).getId(), true);
                }
                break;
            case R.id.comment_img:
                // 评论监听
                listener.comment(v, Integer.valueOf(v.getTag().toString()));
                break;
            case R.id.circle_delete_img:
                if (listener != null) {
                    listener.delete(v, (Integer) v.getTag());
                }
                break;
        }
    }

    // 刷新朋友圈数据
    public void setData(List<CircleItem> newsList){
        // Keeps a reference to the caller's list rather than a copy, then rebinds every row, which
        // also refreshes isZans from the new items.
        data = newsList;
        notifyDataSetChanged();
    }

    /**
     * onClick carries the post id and the like state after the toggle; comment and delete carry
     * the post id; photoClick runs before the image viewer opens.
     */
    public interface OnItemClickListener {
        void onClick(View view, int cicle_id, boolean isZan);

        void comment(View view, int circle_id);

        void photoClick();

        void delete(View view, int id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
