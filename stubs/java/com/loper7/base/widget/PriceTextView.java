/*
 * Working replacement for the com.loper7.base app-base library (not served by any registry):
 * written from its callers.
 */
package com.loper7.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/** Shows a price with two decimals, after a currency symbol: parsePrice("50").showSymbol("￥") shows ￥50.00. */
public class PriceTextView extends TextView {
    private String price = "";

    public PriceTextView(Context context) {
        this(context, null);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the price; text that is no number is shown as it is. */
    public PriceTextView parsePrice(String value) {
        try {
            price = new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            price = value == null ? "" : value;
        }
        setText(price);
        return this;
    }

    public void showSymbol(String symbol) {
        setText(symbol + price);
    }
}
