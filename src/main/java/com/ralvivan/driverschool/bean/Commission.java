/*
 * One page of commission entries, each with only a creation time and an amount string.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 佣金明细
 */
public class Commission extends Base {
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
         * The amount is text, so totals need parsing first.
         */
        private String amount;

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }
    }
}
