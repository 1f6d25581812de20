/*
 * Parses an Alipay result string into its status, memo and result parts, and toString rebuilds the
 * same form from them. The constructor splits the input on semicolons and passes each matching
 * segment to getValue. A null input leaves all three fields null.
 */
package com.elbevia.hardware.utils.pay.alipay;

/**
 * 支付宝支付结果，解析形如 resultStatus={9000};memo={...};result={...} 的字符串
 */
public class PayResult {
	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
			// Matching on "result=" rather than "result" keeps the resultStatus segment from also
			// landing here.
			if (resultParam.startsWith("result=")) {
				result = getValue(resultParam, "result");
			}
			if (resultParam.startsWith("memo")) {
				memo = getValue(resultParam, "memo");
			}
		}
	}

	/**
	 * 取 key={value} 中的value
	 */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text after "key={" up to the last closing brace; for example "memo={abc}" with
		// key "memo" gives "abc".
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}

	/**
	 * 状态码 9000成功，8000处理中，其他失败
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
