package com.dw.chopsticksdoctor.utils;

import java.math.BigDecimal;

/**
 * Price sums in decimal, so that 0.1 + 0.2 is 0.3 and not 0.30000000000000004.
 */
public class CalculateUtils {

    public static double addPrice(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    /** A project's price: unit price times the count, less the offer (an amount off, 0 for none). */
    public static double modifyOffer(double unitPrice, int count, double offerValue) {
        return BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(count))
                .subtract(BigDecimal.valueOf(offerValue)).doubleValue();
    }

    /** A running total: total plus unit price times the count. */
    public static double modifyNoOffer(double total, double unitPrice, int count) {
        return BigDecimal.valueOf(total)
                .add(BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(count))).doubleValue();
    }
}
