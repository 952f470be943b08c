/*
 * Weekly schedule: two charge strings and a shuttle distance, then for each date the list of slots
 * with a time and an order value.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 排班：每天 10 个时段；order 0 可约，-1 不可约，-2 放假，>0 为订单 id
 */
public class Schedule extends Base {
    /**
     * The charges and the distance are text, so any calculation has to parse them first.
     */
    private String charges_two;
    private String charges_three;
    private String shuttle_distance;
    private List<DataBean> data;

    public String getCharges_two() {
        return charges_two;
    }

    public String getCharges_three() {
        return charges_three;
    }

    public String getShuttle_distance() {
        return shuttle_distance;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        /**
         * Nothing here enforces a slot count; the list is as long as the data that was received.
         */
        private List<ScheduleBean> schedule;

        public String getDate() {
            return date;
        }

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }
    }

    public static class ScheduleBean {
        private String time;
        /**
         * One int holds both the state and the booking. For example, 37 means the slot is booked
         * by order 37, while values of 0 or less are slot states.
         */
        private int order;

        public String getTime() {
            return time;
        }

        public int getOrder() {
            return order;
        }
    }
}
