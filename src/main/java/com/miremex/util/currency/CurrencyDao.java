package com.miremex.util.currency;

/**
 * 币种数据
 */
public interface CurrencyDao {

	/**
	 * The symbol shown before a price in the currency with this code, e.g. "1" gives "¥".
	 */
	String getCurrencyName(String currencyID);
}
