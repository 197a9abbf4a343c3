/*
 * Multiplies and divides doubles through BigDecimals built from Double.toString, so each operand
 * counts as its shortest decimal form: mul(0.1, 3) gives 0.3 where plain 0.1 * 3 gives
 * 0.30000000000000004.
 */
package com.altafen.rentbooktenant.ui.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles.
 */
public class Arith {

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to scale decimals.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // For example div(2, 3, 2) gives 0.67; a zero v2 makes divide throw ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
