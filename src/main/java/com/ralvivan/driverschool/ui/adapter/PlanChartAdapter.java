/*
 * Lays out a booking schedule in which each day takes 11 consecutive positions: a header showing
 * the day's date, then 10 slots colored by their order value. A position maps to day position / 11
 * and schedule index position % 11 - 1, so binding and tapping read the same entry, while pList
 * marks the header positions for getItemViewType and the click guard. Every cell is one eighth of
 * the screen wide, and slot taps go to the PlanAdapterItemListener, which must be set first.
 */
package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.Schedule;
import com.ralvivan.driverschool.listener.PlanAdapterItemListener;
import com.ralvivan.driverschool.utils.TimeUtils;
import com.ralvivan.driverschool.view.AutofitTextView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PlanChartAdapter extends RecyclerView.Adapter<PlanChartAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Header positions, the multiples of 11 from 0 to 154, one per day; they agree with the
     * position % 11 test in onBindViewHolder only while list holds at most 15 days.
     */
    private List<Integer> pList = new ArrayList<>();
    private PlanAdapterItemListener planAdapterItemListener;
    /**
     * One bean per day; its schedule is read at indices 0 to 9, so each day needs at least 10
     * slots.
     */
    private List<Schedule.DataBean> list = new ArrayList<>(); // 所有数据

    public PlanChartAdapter(Context mContext, List<Schedule.DataBean> list) {
        this.mContext = mContext;
        this.list = list;
        pList.add(0);
        pList.add(11);
        pList.add(22);
        pList.add(33);
        pList.add(44);
        pList.add(55);
        pList.add(66);
        pList.add(77);
        pList.add(88);
        pList.add(99);
        pList.add(110);
        pList.add(121);
        pList.add(132);
        pList.add(143);
        pList.add(154);
    }

    @Override
    public PlanChartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.plan_chart_header, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.plan_chart_item, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Fixes the cell width at one eighth of the screen width, for example 135 px on a 1080 px
        // screen.
        layoutParams.width = getItemWidth();
        holder.itemView.setLayoutParams(layoutParams);
        int order;
        // Example: position 25 is day 2 and, since 25 % 11 is 3, schedule index 2; position 22 is
        // day 2's header.
        if (position % 11 == 0) {
            try {
                // On a ParseException the trace is printed and the header keeps whatever text its
                // recycled view had.
                holder.firstTime.setText(TimeUtils.getWeek("" + list.get(position / 11).getDate()));
                holder.secondTime.setText(TimeUtils.getTime(list.get(position / 11).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            order = list.get(position / 11).getSchedule().get(position % 11 - 1).getOrder();
            // 0, -1 and -2 each pick their own color; any other value, positive ones included,
            // picks yiyueyu.
            if (order == 0) {
                holder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.keyi));
            } else if (order == -1) {
                holder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.bukeyi));
            } else if (order == -2) {
                holder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.fangjia));
            } else {
                holder.mView.setBackgroundColor(mContext.getResources().getColor(R.color.yiyueyu));
            }
        }

        if (!pList.contains(position)) {// 确定为点击item 而不是timebar/日期部分
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is read again at tap time, so the bean's current value decides: a
                    // positive value opens details with mode 0 and no date or time, and anything
                    // else asks to book with mode 1, the day's date and the slot's time.
                    int order = list.get(position / 11).getSchedule().get(position % 11 - 1).getOrder();
                    if (order > 0) { // 约车详情
                        planAdapterItemListener.onItem(0, null, null,
                                list.get(position / 11).getSchedule().get(position % 11 - 1).getOrder(),
                                position);
                    } else { // 继续约车 需要日期和时间
                        planAdapterItemListener.onItem(1, list.get(position / 11).getDate(),
                                list.get(position / 11).getSchedule().get(position % 11 - 1).getTime(),
                                list.get(position / 11).getSchedule().get(position % 11 - 1).getOrder(),
                                position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Eleven positions per day: one header plus ten slots.
        return list.size() * 11;
    }

    @Override
    public int getItemViewType(int position) {
        return pList.contains(position) ? 0 : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView firstTime, secondTime;
        ImageView mView;

        public ViewHolder(View v) {
            super(v);
        }

        public ViewHolder(View view, int viewType) {
            super(view);
            initView(view, viewType);
        }

        /**
         * Header holders get only the two text views and slot holders only the image view, so
         * binding must touch only the fields of its position's type.
         */
        private void initView(View view, int type) {
            if (type == 0) {
                firstTime = (AutofitTextView) view.findViewById(R.id.first_tv);
                secondTime = (AutofitTextView) view.findViewById(R.id.second_tv);
            } else {
                mView = (ImageView) view.findViewById(R.id.status);
            }
        }
    }

    private int getItemWidth() {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return (int) (outMetrics.widthPixels / 8f);
    }

    public void setOnPlanAdapterListener(PlanAdapterItemListener adapterItemListener) {
        this.planAdapterItemListener = adapterItemListener;
    }
}
