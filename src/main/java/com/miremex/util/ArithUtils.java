package com.miremex.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for prices: each double is taken by its decimal text, so 0.1 + 0.2
 * gives 0.3.
 */
public class ArithUtils {

	public static double add(double v1, double v2) {
		// Double.toString gives the shortest decimal that reads back as the same double, so 0.1 is
		// taken as exactly 0.1.
		return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double mul(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	/**
	 * Rounds half up to the given number of decimals: 2.345 with 2 gives 2.35.
	 */
	public static double getRoundNum(double v, int scale) {
		// From its text, 2.345 rounds to 2.35. The exact binary value of the double lies just
		// below 2.345 and would round to 2.34.
		return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
