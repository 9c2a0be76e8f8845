/*
 * Null-tolerant string checks used by the UI widgets.
 */
package util;

public class StringUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	/**
	 * 是否为非空的纯数字串
	 */
	public static boolean isNumeric(String value) {
		if (isEmpty(value)) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			// Signs and decimal points fail the check: "12" is numeric, while "-5", "1.5" and ""
			// are not.
			if (!Character.isDigit(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
