/*
 * Keeps the resultStatus and result entries of a raw result map; any other keys are dropped.
 */
package com.ralvivan.driverschool.utils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果的包装
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // Missing keys leave the fields null, and a null map throws NullPointerException here.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * "9000" 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
