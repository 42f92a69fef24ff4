package com.miremex.util.currency;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Currency codes the server sends (iCurrency) and their symbols. An unknown code shows as RMB,
 * the currency orders are paid in.
 */
public class CurrencyDaoImpl implements CurrencyDao {

	private static final String DEFAULT_CURRENCY = "1";

	private static CurrencyDaoImpl currencyDao = null;

	private final Map<String, String> currencyNames = new HashMap<String, String>();

	private CurrencyDaoImpl() {
		currencyNames.put("1", "¥");// 人民币
		currencyNames.put("2", "$");// 美元
		currencyNames.put("3", "€");// 欧元
		currencyNames.put("4", "£");// 英镑
		currencyNames.put("5", "HK$");// 港币
		currencyNames.put("11", "JP¥");// 日元
	}

	/**
	 * The context is not used. There is one shared instance holding a fixed table.
	 */
	public static synchronized CurrencyDao getInstance(Context context) {
		if (currencyDao == null) {
			currencyDao = new CurrencyDaoImpl();
		}
		return currencyDao;
	}

	@Override
	public String getCurrencyName(String currencyID) {
		// The code is trimmed, so " 2 " gives "$". A null or unknown code such as "9" gives "¥".
		String name = currencyNames.get(currencyID == null ? null : currencyID.trim());
		return name != null ? name : currencyNames.get(DEFAULT_CURRENCY);
	}
}
