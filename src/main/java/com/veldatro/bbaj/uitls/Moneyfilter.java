package com.veldatro.bbaj.uitls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for amounts of money: digits with at most the set number of decimals, not above
 * the set maximum. An edit that would break either rule is refused.
 */
public class Moneyfilter implements InputFilter {

    private double maxValue = Double.MAX_VALUE;
    private int decimalLength = 2;

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d+(\\.\\d{0," + decimalLength + "})?") || Double.parseDouble(result) > maxValue) {
            // Keeps the text as it was.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
