/*
 * Sign-up points for a district, each with an id, a name, a full address, a manager and a
 * telephone.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 所在区县的报名点
 */
public class Stations extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * The address comes ready to display as one string, with no separate parts.
         */
        private String full_address;
        private String manager;
        private String telephone;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFull_address() {
            return full_address;
        }

        public String getManager() {
            return manager;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
