/*
 * Reply to a WeChat recharge or payment request: the reply status and the pay_array block whose
 * fields go into a PayReq. All values are read-only from app code.
 */
package com.ralvivan.driverschool.bean;

import com.google.gson.annotations.SerializedName;
import com.ralvivan.driverschool.base.Base;

/**
 * 微信充值/支付：pay_array 填入 PayReq
 */
public class WXRecharge extends Base {
    private int status;
    private PayArrayBean pay_array;

    public int getStatus() {
        return status;
    }

    /**
     * Null if the reply has no pay_array block, so check status before reading it.
     */
    public PayArrayBean getPay_array() {
        return pay_array;
    }

    public static class PayArrayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, a Java keyword, so the field is named packageX and Gson maps it
         * back to the key through SerializedName.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
