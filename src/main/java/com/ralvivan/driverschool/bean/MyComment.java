/*
 * Rating summary plus one page of reviews: a double average, an int total, three star shares and
 * the reviews.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 我的评价：平均分、总数、各星级占比（百分数）与当前页评价
 */
public class MyComment extends Base {
    private double average;
    private int totalnum;
    /**
     * The shares are doubles, so 62.5 means 62.5 percent. There are fields only for five, four and
     * three stars, none for one or two.
     */
    private double fivenum;
    private double fournum;
    private double threenum;
    private List<DataBean> data;

    public double getAverage() {
        return average;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public double getFivenum() {
        return fivenum;
    }

    public double getFournum() {
        return fournum;
    }

    public double getThreenum() {
        return threenum;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条评价，由 CommsAdapter 显示
     */
    public static class DataBean {
        private String avatar;
        private String nickname;
        private String content;
        private String created_at;
        /**
         * A float, so fractional scores such as 4.5 are kept as they are.
         */
        private float score;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public float getScore() {
            return score;
        }
    }
}
