package com.lorrevel.enote.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/** 纯英文字母的正则表达式 */
	public static final String REGEX_EN_WORD = "^[A-Za-z]+$";

	/** 纯数字的正则表达式 */
	public static final String REGEX_NUMERIC = "^[0-9]*$";

	/** 英文字母和数字组成的正则表达式 */
	public static final String REGEX_NUM_AND_WORD = "^[A-Za-z0-9]+$";

	/**
	 * 判断是否为空
	 *
	 * @param inputStr
	 * @return
	 */
	public static boolean isEmpty(String inputStr) {
		if (inputStr == null || inputStr.length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否为空
	 *
	 * @param array
	 * @return
	 */
	public static boolean isEmpty(String[] array) {
		if (array == null || array.length == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 手机号码正则表达式验证
	 *
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobile(final String mobiles) {
		Pattern p = Pattern.compile("^((13[0-9])|(14[579])|(15[0-35-9])|(17[0135-8])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 字符串转化为int
	 * @param num
	 * @param defaultValue
	 * @return
	 */
	public static int str2Int(String num, int defaultValue) {
		int result = defaultValue;

		if (num != null) {
			try {
				result = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				// 解析失败时返回默认值
			}
		}

		return result;
	}


	/**
	 * 字符串转化为long
	 * @param num
	 * @param defaultValue
	 * @return
	 */
	public static long str2Long(String num, long defaultValue) {
		long result = defaultValue;

		if (num != null) {
			try {
				result = Long.parseLong(num);
			} catch (NumberFormatException e) {
				// 解析失败时返回默认值
			}
		}

		return result;
	}


	/**
	 * 字符串转化为float
	 * @param num
	 * @param defaultValue
	 * @return
	 */
	public static float str2Float(String num, float defaultValue) {
		float result = defaultValue;

		if (num != null) {
			try {
				result = Float.parseFloat(num);
			} catch (NumberFormatException e) {
				// 解析失败时返回默认值
			}
		}

		return result;
	}


	/**
	 * 字符串转化为double
	 * @param num
	 * @param defaultValue
	 * @return
	 */
	public static Double str2Double(String num, double defaultValue) {
		Double result = defaultValue;

		if (num != null) {
			try {
				result = Double.parseDouble(num);
			} catch (NumberFormatException e) {
				// 解析失败时返回默认值
			}
		}

		return result;
	}


	/**
	 * 判断是否为数字字符串。
	 * @param str
	 * @return
	 */
	public boolean isNumeric(String str) {

		return isMatch(str, REGEX_NUMERIC);
	}


	/**
	 * 判断是否为英文字符串。
	 * @param str
	 * @return
	 */
	public boolean isWord(String str) {

		return isMatch(str, REGEX_EN_WORD);
	}

	/**
	 * 判断是否为数字和英文字符串。
	 * @param str
	 * @return
	 */
	public boolean isNumericOrWord(String str) {

		return isMatch(str, REGEX_NUM_AND_WORD);
	}

	/**
	 * 根据正则表达式判断字符串。
	 * @param str
	 * @param regex
	 * @return
	 */
	public boolean isMatch(String str, String regex) {

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		if (matcher.matches()) {
			return true;
		}

		return false;
	}
}
