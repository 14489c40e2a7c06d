/*
 * Maps each printable ASCII character from 33 to 126 to a fixed four-digit string and back. Both
 * public static tables are filled once by the static block when the class is initialised:
 * encodeMap is keyed by the decimal character code written as a string, and decodeMap holds the
 * same pairs reversed. encode walks the input and concatenates one encodeMap value per character,
 * while decodeMap lets a caller turn a four-digit group back into its code value. Both maps are
 * public and mutable, so a put from any caller changes every later lookup.
 */
package com.prilavia.commons;

import java.util.HashMap;

/**
 * 字符编码映射，将可见ASCII字符的编码值映射为四位数字串
 */
public final class CodeMapper {
	/** 字符编码值到四位数字串的映射表 */
	public static HashMap<String, String> encodeMap = new HashMap<String, String>();

	/** 四位数字串到字符编码值的映射表 */
	public static HashMap<String, String> decodeMap = new HashMap<String, String>();
	static {
		// Keys are decimal code values as strings, from "33" (exclamation mark) to "126" (tilde),
		// 94 entries in all; space (32) and every code outside this range have no entry.
		encodeMap.put("33", "2780");
		encodeMap.put("34", "1721");
		encodeMap.put("35", "4064");
		encodeMap.put("36", "9027");
		encodeMap.put("37", "2460");
		encodeMap.put("38", "2591");
		encodeMap.put("39", "9917");
		encodeMap.put("40", "5808");
		encodeMap.put("41", "7116");
		encodeMap.put("42", "3928");
		encodeMap.put("43", "1087");
		encodeMap.put("44", "8900");
		encodeMap.put("45", "1748");
		encodeMap.put("46", "8455");
		encodeMap.put("47", "3253");
		encodeMap.put("48", "7965");
		encodeMap.put("49", "8805");
		encodeMap.put("50", "7196");
		encodeMap.put("51", "1899");
		encodeMap.put("52", "9814");
		encodeMap.put("53", "2253");
		encodeMap.put("54", "4265");
		encodeMap.put("55", "2934");
		encodeMap.put("56", "4847");
		encodeMap.put("57", "2683");
		encodeMap.put("58", "9956");
		encodeMap.put("59", "4027");
		encodeMap.put("60", "7885");
		encodeMap.put("61", "1407");
		encodeMap.put("62", "2134");
		encodeMap.put("63", "1633");
		encodeMap.put("64", "8785");
		encodeMap.put("65", "6668");
		encodeMap.put("66", "5529");
		encodeMap.put("67", "3248");
		encodeMap.put("68", "4313");
		encodeMap.put("69", "8042");
		encodeMap.put("70", "3035");
		encodeMap.put("71", "8755");
		encodeMap.put("72", "8102");
		encodeMap.put("73", "1780");
		encodeMap.put("74", "4481");
		encodeMap.put("75", "5834");
		encodeMap.put("76", "9888");
		encodeMap.put("77", "4382");
		encodeMap.put("78", "3246");
		encodeMap.put("79", "4349");
		encodeMap.put("80", "1042");
		encodeMap.put("81", "7385");
		encodeMap.put("82", "1247");
		encodeMap.put("83", "1792");
		encodeMap.put("84", "1982");
		encodeMap.put("85", "5582");
		encodeMap.put("86", "9227");
		encodeMap.put("87", "8958");
		encodeMap.put("88", "5953");
		encodeMap.put("89", "6629");
		encodeMap.put("90", "9384");
		encodeMap.put("91", "1421");
		encodeMap.put("92", "9054");
		encodeMap.put("93", "8551");
		encodeMap.put("94", "5193");
		encodeMap.put("95", "5630");
		encodeMap.put("96", "2141");
		encodeMap.put("97", "1756");
		encodeMap.put("98", "7869");
		encodeMap.put("99", "8036");
		encodeMap.put("100", "9893");
		encodeMap.put("101", "3117");
		encodeMap.put("102", "1918");
		encodeMap.put("103", "8315");
		encodeMap.put("104", "9031");
		encodeMap.put("105", "5545");
		encodeMap.put("106", "4818");
		encodeMap.put("107", "3340");
		encodeMap.put("108", "4564");
		encodeMap.put("109", "3927");
		encodeMap.put("110", "7285");
		encodeMap.put("111", "3152");
		encodeMap.put("112", "9546");
		encodeMap.put("113", "4575");
		encodeMap.put("114", "7357");
		encodeMap.put("115", "3829");
		encodeMap.put("116", "9916");
		encodeMap.put("117", "7887");
		encodeMap.put("118", "1405");
		encodeMap.put("119", "5536");
		encodeMap.put("120", "6905");
		encodeMap.put("121", "2151");
		encodeMap.put("122", "4012");
		encodeMap.put("123", "1434");
		encodeMap.put("124", "4190");
		encodeMap.put("125", "4411");
		encodeMap.put("126", "6495");
		// Each line reverses one encodeMap pair, so for a key k in encodeMap,
		// decodeMap.get(encodeMap.get(k)) returns k as long as the four-digit values stay
		// distinct.
		decodeMap.put("2780", "33");
		decodeMap.put("1721", "34");
		decodeMap.put("4064", "35");
		decodeMap.put("9027", "36");
		decodeMap.put("2460", "37");
		decodeMap.put("2591", "38");
		decodeMap.put("9917", "39");
		decodeMap.put("5808", "40");
		decodeMap.put("7116", "41");
		decodeMap.put("3928", "42");
		decodeMap.put("1087", "43");
		decodeMap.put("8900", "44");
		decodeMap.put("1748", "45");
		decodeMap.put("8455", "46");
		decodeMap.put("3253", "47");
		decodeMap.put("7965", "48");
		decodeMap.put("8805", "49");
		decodeMap.put("7196", "50");
		decodeMap.put("1899", "51");
		decodeMap.put("9814", "52");
		decodeMap.put("2253", "53");
		decodeMap.put("4265", "54");
		decodeMap.put("2934", "55");
		decodeMap.put("4847", "56");
		decodeMap.put("2683", "57");
		decodeMap.put("9956", "58");
		decodeMap.put("4027", "59");
		decodeMap.put("7885", "60");
		decodeMap.put("1407", "61");
		decodeMap.put("2134", "62");
		decodeMap.put("1633", "63");
		decodeMap.put("8785", "64");
		decodeMap.put("6668", "65");
		decodeMap.put("5529", "66");
		decodeMap.put("3248", "67");
		decodeMap.put("4313", "68");
		decodeMap.put("8042", "69");
		decodeMap.put("3035", "70");
		decodeMap.put("8755", "71");
		decodeMap.put("8102", "72");
		decodeMap.put("1780", "73");
		decodeMap.put("4481", "74");
		decodeMap.put("5834", "75");
		decodeMap.put("9888", "76");
		decodeMap.put("4382", "77");
		decodeMap.put("3246", "78");
		decodeMap.put("4349", "79");
		decodeMap.put("1042", "80");
		decodeMap.put("7385", "81");
		decodeMap.put("1247", "82");
		decodeMap.put("1792", "83");
		decodeMap.put("1982", "84");
		decodeMap.put("5582", "85");
		decodeMap.put("9227", "86");
		decodeMap.put("8958", "87");
		decodeMap.put("5953", "88");
		decodeMap.put("6629", "89");
		decodeMap.put("9384", "90");
		decodeMap.put("1421", "91");
		decodeMap.put("9054", "92");
		decodeMap.put("8551", "93");
		decodeMap.put("5193", "94");
		decodeMap.put("5630", "95");
		decodeMap.put("2141", "96");
		decodeMap.put("1756", "97");
		decodeMap.put("7869", "98");
		decodeMap.put("8036", "99");
		decodeMap.put("9893", "100");
		decodeMap.put("3117", "101");
		decodeMap.put("1918", "102");
		decodeMap.put("8315", "103");
		decodeMap.put("9031", "104");
		decodeMap.put("5545", "105");
		decodeMap.put("4818", "106");
		decodeMap.put("3340", "107");
		decodeMap.put("4564", "108");
		decodeMap.put("3927", "109");
		decodeMap.put("7285", "110");
		decodeMap.put("3152", "111");
		decodeMap.put("9546", "112");
		decodeMap.put("4575", "113");
		decodeMap.put("7357", "114");
		decodeMap.put("3829", "115");
		decodeMap.put("9916", "116");
		decodeMap.put("7887", "117");
		decodeMap.put("1405", "118");
		decodeMap.put("5536", "119");
		decodeMap.put("6905", "120");
		decodeMap.put("2151", "121");
		decodeMap.put("4012", "122");
		decodeMap.put("1434", "123");
		decodeMap.put("4190", "124");
		decodeMap.put("4411", "125");
		decodeMap.put("6495", "126");

	}

	/**
	 * 按字符的编码值逐个查表，拼接成编码后的字符串
	 * 
	 * @param data 待编码的字符串
	 * @return 编码结果
	 */
	public static String encode(String data) {
		// A null data throws NullPointerException here; an empty string skips the loop and returns
		// "".
		char[] sourceCharArray = data.toCharArray();
		String result = "";
		for (int len = 0; len < sourceCharArray.length; len++) {
			char c = sourceCharArray[len];
			// The cast yields the decimal code, so 'A' becomes the key "65", and "AB" produces two
			// four-digit values joined into eight digits. A character with no entry, such as a
			// space or a non-ASCII letter, makes get return null, which string concatenation
			// appends as the four characters "null".
			result += encodeMap.get((int) c + "");
		}
		// For input made only of characters 33 to 126, the result is exactly four times as long as
		// the input.
		return result;
	}
}
