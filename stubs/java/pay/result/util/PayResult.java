// Stand-in for the Alipay demo's result parser: reads resultStatus from "resultStatus={..};memo={..};result={..}".
package pay.result.util;

public class PayResult {
	private String resultStatus;

	/**
	 * Only resultStatus is kept, while the Alipay demo's PayResult also parses memo and result
	 * from the same string.
	 */
	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				int start = part.indexOf('{');
				int end = part.lastIndexOf('}');
				if (start >= 0 && end > start) {
					resultStatus = part.substring(start + 1, end);
				}
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
