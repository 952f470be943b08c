/*
 * Student list: the counts for four tabs, paging values and one page of students.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 我的学员：四个标签的人数与当前页学员
 */
public class Students extends Base {
    /**
     * These four counts come with every page, so a tab badge can be updated from any page without
     * a separate request.
     */
    private int subject_two;
    private int subject_three;
    private int drivercount;
    private int oldstudent;
    /**
     * pagesize and pagecount arrive with the data, so paging needs no extra call.
     */
    private int pagesize;
    private int pagecount;
    private List<DataBean> data;

    public int getSubject_two() {
        return subject_two;
    }

    public int getSubject_three() {
        return subject_three;
    }

    public int getDrivercount() {
        return drivercount;
    }

    public int getOldstudent() {
        return oldstudent;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getPagecount() {
        return pagecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The same field name appears in StudentsOrder and OrderDetils.
         */
        private int trainee_id;
        private String nickname;
        private String mobile;
        /**
         * The avatar is text, kept exactly as received.
         */
        private String avatar;

        public int getTrainee_id() {
            return trainee_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
