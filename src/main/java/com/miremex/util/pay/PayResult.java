/*
 * Parses an Alipay result string once, in the constructor, into three fields; each stays empty
 * when its part is missing or the input is empty. toString writes them back in the same form.
 */
package com.miremex.util.pay;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果，解析形如 resultStatus={9000};memo={};result={...} 的字符串。A part runs to
 * the "}" that comes before the next ";key={" or the end, so a result may hold ";" itself.
 */
public class PayResult {
	/**
	 * The lazy body and the lookahead stop at the first closing brace that ends a part; e.g.
	 * result={a};b};memo={} gives the result a};b.
	 */
	private static final Pattern PART = Pattern.compile(
			"(resultStatus|result|memo)=\\{(.*?)\\}(?=;(?:resultStatus|result|memo)=\\{|$)", Pattern.DOTALL);

	private String resultStatus = "";
	private String result = "";
	private String memo = "";

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult))
			return;

		Matcher matcher = PART.matcher(rawResult.trim());
		while (matcher.find()) {
			String key = matcher.group(1);
			if ("resultStatus".equals(key)) {
				resultStatus = matcher.group(2);
			} else if ("result".equals(key)) {
				result = matcher.group(2);
			} else {
				memo = matcher.group(2);
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}

	public String getMemo() {
		return memo;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
