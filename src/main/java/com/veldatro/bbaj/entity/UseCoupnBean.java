package com.veldatro.bbaj.entity;

import java.util.Date;
import java.util.List;

/**
 * The coupons the user may use on an order.
 */
public class UseCoupnBean {
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BaCouponTypesBean> baCouponTypes;

        public List<BaCouponTypesBean> getBaCouponTypes() {
            return baCouponTypes;
        }

        /**
         * One coupon: name, id, issue and expiry dates, the amount taken off and the order
         * amount it needs.
         */
        public static class BaCouponTypesBean {
            private String couponName;
            private int cpid;
            private Date ctCreatetime;
            private Date ctExpireDate;
            private double reduction;
            private double rule;

            public String getCouponName() {
                return couponName;
            }

            public int getCpid() {
                return cpid;
            }

            public Date getCtCreatetime() {
                return ctCreatetime;
            }

            public Date getCtExpireDate() {
                return ctExpireDate;
            }

            public double getReduction() {
                return reduction;
            }

            public double getRule() {
                return rule;
            }
        }
    }
}
