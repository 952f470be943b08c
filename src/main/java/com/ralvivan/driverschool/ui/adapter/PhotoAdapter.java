/*
 * RecyclerView adapter showing a grid of photo paths followed by an optional add cell.
 * getItemCount and onBindViewHolder agree that index list.size() is the add cell, which exists
 * only while fewer than MAX photos are present. Clicks go to the AdapterItemListener set through
 * setAdapterItem.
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
import com.ralvivan.driverschool.listener.AdapterItemListener;

import java.util.List;

/**
 * Photo grid (profile photo wall, post screen). Items are URLs or local paths; while there are
 * fewer than MAX photos an "add" cell follows them. A photo tap reports its position and path,
 * the add cell reports position -1.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    /**
     * Cap on cells in the grid, counting the add cell while it is shown.
     */
    private static final int MAX = 9;
    private Context mContext;
    private List<String> list;
    /**
     * May be null; clicks are then ignored.
     */
    private AdapterItemListener listener;

    public PhotoAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setAdapterItem(AdapterItemListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.photo_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With 3 photos, positions 0 to 2 are photos and position 3 is the add cell.
        final boolean isAdd = position == list.size();
        holder.addTv.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            // Clearing cancels a pending load on a recycled holder, so an old photo cannot land in
            // the add cell.
            Glide.clear(holder.photo);
            holder.photo.setImageDrawable(null);
        } else {
            Glide.with(mContext).load(list.get(position)).centerCrop().into(holder.photo);
        }
        // The listener field is read at click time, so setAdapterItem called after binding still
        // takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (isAdd) {
                    listener.onItem(-1, null);
                } else {
                    // Passes the stored string, a URL or a local path, along with its index.
                    listener.onItem(position, list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Below MAX the count is size plus one for the add cell, otherwise MAX: 8 photos give 9
        // cells including the add cell, 9 photos give 9 cells with none, and any entries past the
        // ninth are not shown.
        return list.size() < MAX ? list.size() + 1 : MAX;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView addTv;

        ViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo_img);
            addTv = (TextView) itemView.findViewById(R.id.photo_add_tv);
        }
    }
}
