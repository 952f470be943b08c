/*
 * A student's orders, each with an avatar, a creation time, a nickname, a status, a cost, a
 * subject and training grounds.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 学员的订单列表
 */
public class TraineeOrder extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String created_at;
        private String nickname;
        /**
         * An int that is never set stays 0.
         */
        private int status;
        /**
         * The cost is text and must be parsed before any arithmetic.
         */
        private String cost;
        private int subject;
        /**
         * Shares the ground type from OrderDetils. The list stays null if it is not set, so check
         * before iterating.
         */
        private List<OrderDetils.TrainingGroundBean> training_ground;

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNickname() {
            return nickname;
        }

        public int getStatus() {
            return status;
        }

        public String getCost() {
            return cost;
        }

        public int getSubject() {
            return subject;
        }

        public List<OrderDetils.TrainingGroundBean> getTraining_ground() {
            return training_ground;
        }
    }
}
