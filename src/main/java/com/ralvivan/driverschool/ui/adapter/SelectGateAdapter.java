/*
 * Shows a list of stations between a header with the enrollment fee and a footer with an action
 * button, with station i at adapter position i + 1. selected holds the chosen station's adapter
 * position. Tapping a row's select icon reports the data index and station id to the
 * AdapterItemListener, moves selected and rebinds the whole list, so only one row shows as
 * selected.
 */
package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.Stations;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGateAdapter extends RecyclerView.Adapter<SelectGateAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Stations.DataBean> data = new ArrayList<>();
    private AdapterItemListener listener;
    /**
     * Adapter position, not data index, so 1 marks the first station as chosen at the start
     * without the listener being told.
     */
    private int selected = 1;


    public SelectGateAdapter(Context mContext, List<Stations.DataBean> list) {
        this.mContext = mContext;
        this.data = list;
    }

    @Override
    public SelectGateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_item_header, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_gate_footer, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.select_item_content, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position == 0) {
            holder.price.setText("报名费：" + SharedPreferencesUtil.getInstance().getString("enroll_fee") + "/人");
        }
        // The footer reports its own position, data.size() + 1, with a null id; with 3 stations it
        // sends 4, while the station rows send indices 0 to 2.
        if (position == data.size() + 1) {
            holder.footerAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItem(position, null);
                }
            });
        }
        // Header and footer holders have no station views, so binding stops here for them.
        if (position == 0 || position == data.size() + 1 || position == data.size() + 2) {
            return;
        }
        // Station rows sit one below their data index because of the header, so position 1 shows
        // data.get(0).
        holder.adress.setText(data.get(position - 1).getFull_address());
        holder.gate.setText(data.get(position - 1).getName());
        holder.people.setText("联系人：" + data.get(position - 1).getManager() + "," + data.get(position - 1).getTelephone());
        if (position == selected) {
            holder.select.setImageResource(R.mipmap.selected);
        } else {
            holder.select.setImageResource(R.mipmap.unselected);
        }
        // 选择
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 传入具体item的position
                // The listener gets the data index and the station id, the tapped icon changes at
                // once, and selected moves before the rebind.
                listener.onItem(position - 1, data.get(position - 1).getId());
                holder.select.setImageResource(R.mipmap.selected);
                selected = position;
                // 刷新列表 取消之前选中项的选中状态
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Two extra positions for the header and the footer.
        return data.size() + 2;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 stations: position 0 is the header (type 0), position 4 is the footer
        // (type 1), and positions 1 to 3 are stations (type 2).
        return position == 0 ? 0 : position == data.size() + 1 ? 1 : 2;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView footerAction, gate, adress, price, people;
        ImageView select;

        public ViewHolder(View v) {
            super(v);
        }

        public ViewHolder(View view, int viewType) {
            super(view);
            initView(view, viewType);
        }

        /**
         * Type 1 gets the footer action, type 2 the station views and type 0 the price text; the
         * other fields stay null.
         */
        private void initView(View view, int type) {
            if (type == 1) {
                footerAction = (TextView) view.findViewById(R.id.register);
            } else if (type == 2) { // 注意索引下标与集合有区别
                gate = (TextView) view.findViewById(R.id.gate_info);
                adress = (TextView) view.findViewById(R.id.address_tv);
                people = (TextView) view.findViewById(R.id.relate_info);
                select = (ImageView) view.findViewById(R.id.selected);
            } else {
                price = (TextView) view.findViewById(R.id.cost_tv);
            }
        }
    }

    public void setAdapterItem(AdapterItemListener itemListener) {
        this.listener = itemListener;
    }
}
