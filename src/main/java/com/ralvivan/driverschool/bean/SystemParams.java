/*
 * List of code and value pairs; finding one value means scanning the list for its code.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

import java.util.List;

/**
 * 系统参数：code 与 value 成对
 */
public class SystemParams extends Base {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both parts are text, so a value that holds JSON, as Title uses, needs a second parse.
         */
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
