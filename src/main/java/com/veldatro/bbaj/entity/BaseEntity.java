package com.veldatro.bbaj.entity;

/**
 * Answer of the actions that lead to a payment (publish order, choose provider, top up, price
 * change, pay pending): flag, message and the payment data.
 */
public class BaseEntity {
    private boolean flag;
    private String message;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payment data: the Alipay order string (or an error text) in packagePay, and the fields of a
     * WeChat pay request.
     */
    public static class DataBean {
        private String packagePay;
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPackagePay() {
            return packagePay;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
