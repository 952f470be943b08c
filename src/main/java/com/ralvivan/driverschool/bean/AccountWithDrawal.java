/*
 * Paged withdrawal records: each entry has an int status, a destination, a creation time and an
 * amount string.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 提现记录；status：-1 申请被拒，0 未处理，1 同意申请，2 完成打款
 */
public class AccountWithDrawal extends Base {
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
         * An int that is never set stays 0, which the class comment reads as an unhandled
         * application.
         */
        private int status;
        private String destination;
        private String created_at;
        private String amount;

        public int getStatus() {
            return status;
        }

        public String getDestination() {
            return destination;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }
    }
}
