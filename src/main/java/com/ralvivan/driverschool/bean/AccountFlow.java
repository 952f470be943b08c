/*
 * Paged account entries, each holding a time, an amount, a settlement and a type as text, with
 * pagecount alongside the data.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 收支明细；type "outcome" 为支出，其余为收入
 */
public class AccountFlow extends Base {
    private int pagecount;
    private List<DataBean> data;

    public int getPagecount() {
        return pagecount;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String created_at;
        /**
         * Amount and settlement stay as received text, so any arithmetic on them needs parsing
         * first, and nothing is rounded here.
         */
        private String amount;
        private String settlement;
        private String type;

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }

        public String getSettlement() {
            return settlement;
        }

        public String getType() {
            return type;
        }
    }
}
