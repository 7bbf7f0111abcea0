package com.veldatro.bbaj.entity;

import java.util.List;

/**
 * The user's coupons in one state (unused, used or expired).
 */
public class CoupnEntity {
    private boolean flag;
    private DataBean data;

    public boolean isFlag() {
        return flag;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Each coupon has the same fields as a usable coupon of an order. */
        private List<UseCoupnBean.DataBean.BaCouponTypesBean> coupons;

        public List<UseCoupnBean.DataBean.BaCouponTypesBean> getCoupons() {
            return coupons;
        }
    }
}
