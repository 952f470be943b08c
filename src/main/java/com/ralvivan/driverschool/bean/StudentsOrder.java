/*
 * One page of orders: each order has its own id, the student's id, contact details, cost,
 * appointment text, subject, status and training grounds.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 订单列表（按状态分页）
 */
public class StudentsOrder extends Base {
    private int pagecount;
    private List<DataBean> data;

    public int getPagecount() {
        return pagecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id belongs to the order itself, and trainee_id to the student who placed it.
         */
        private int id;
        private int trainee_id;
        private String mobile;
        private String nickname;
        private String avatar;
        /**
         * The cost is text and must be parsed before any arithmetic.
         */
        private String cost;
        private String appointment;
        /**
         * subject and status are ints, so any value that is not set reads as 0.
         */
        private int subject;
        private int status;
        /**
         * Uses the element type from OrderDetils, so list rows and the details view read the
         * grounds the same way.
         */
        private List<OrderDetils.TrainingGroundBean> training_ground;

        public int getId() {
            return id;
        }

        public int getTrainee_id() {
            return trainee_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCost() {
            return cost;
        }

        public String getAppointment() {
            return appointment;
        }

        public int getSubject() {
            return subject;
        }

        public int getStatus() {
            return status;
        }

        public List<OrderDetils.TrainingGroundBean> getTraining_ground() {
            return training_ground;
        }
    }
}
