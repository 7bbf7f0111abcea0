package com.veldatro.bbaj.adapter;

/**
 * Lists my used coupons; it works as CoupnOneAdapter does.
 */
public class CoupnTwoAdapter extends CoupnOneAdapter {

    public CoupnTwoAdapter() {
        super("已使用");
    }
}
