/*
 * Training grounds for a district, returned with an int status next to the list of id and name
 * pairs.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 所在区县的训练场地
 */
public class Ground extends Base {
    private int status;
    /**
     * A null list stays null rather than empty if the response omits it.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
