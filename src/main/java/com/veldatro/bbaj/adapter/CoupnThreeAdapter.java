package com.veldatro.bbaj.adapter;

/**
 * Lists my expired coupons; it works as CoupnOneAdapter does.
 */
public class CoupnThreeAdapter extends CoupnOneAdapter {

    public CoupnThreeAdapter() {
        super("已过期");
    }
}
