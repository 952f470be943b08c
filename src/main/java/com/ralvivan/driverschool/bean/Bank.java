/*
 * Record with a name, a card number and a bank name. It is the only bean here with setters, so it
 * can be filled in code before being stored.
 */
package com.ralvivan.driverschool.bean;

import com.ralvivan.driverschool.base.Base;

/**
 * 银行卡，以 JSON 列表存于本地 "bank"
 */
public class Bank extends Base {
    private String name;
    /**
     * Kept as a String, so leading zeros and long runs of digits are preserved exactly.
     */
    private String backNum;
    private String bankName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackNum() {
        return backNum;
    }

    public void setBackNum(String backNum) {
        this.backNum = backNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
