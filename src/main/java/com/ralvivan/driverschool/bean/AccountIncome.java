/*
 * Paged recharge records: each entry has an int status, a source, a creation time and an amount
 * string.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 充值记录；status：1 成功，2 完成打款，0 失败，-1 申请被拒
 */
public class AccountIncome extends Base {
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
         * An int that is never set stays 0, which the class comment reads as a failed recharge.
         */
        private int status;
        private String source;
        private String created_at;
        private String amount;

        public int getStatus() {
            return status;
        }

        public String getSource() {
            return source;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }
    }
}
