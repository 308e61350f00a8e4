/*
 * Builds an MD5 request signature from a parameter map. sortedParams orders the entries by key and
 * renders the basic wrapper types and String with toString, and any other object as JSON through
 * Gson. sign joins the pairs as name=value&, appends key=apiKey and hashes the string to uppercase
 * hex. toHex and md5Hex are separate helpers whose MD5 output is lowercase.
 */
package com.torsano.util;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Map;

/**
 * 接口签名
 */
public class SignUtil {
	/**
	 * Each byte becomes two uppercase hex characters, high nibble first; a byte of -1 gives "FF".
	 */
	public static String toHex(byte[] bytes) {
		char[] hex = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		char[] hexChars = new char[2 * bytes.length];
		int index = 0;
		for (byte b : bytes) {
			// Masking undoes sign extension; without it a negative byte shifted right would index
			// far past the table.
			int n = 0xFF & b;
			hexChars[index++] = hex[n >>> 4]; // hi;
			hexChars[index++] = hex[n & 0xf]; // lo;
		}
		return new String(hexChars);
	}

	public static String md5Hex(byte[] data) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] md5Byte = md5.digest(data);
		// Lowercase here, while sign returns uppercase, so the two are not interchangeable.
		return toHex(md5Byte).toLowerCase();
	}

	public static LinkedList<Param> sortedParams(Map<String, Object> paramsMap) {
		LinkedList<Param> params = new LinkedList<Param>();
		ArrayList<String> keys = new ArrayList<String>();
		for (String key : paramsMap.keySet()) {
			keys.add(key);
		}
		keys.trimToSize();
		// Natural String order is case-sensitive, so "B" sorts before "a".
		Collections.sort(keys);
		Gson gson = new Gson();
		for (String param : keys) {
			Object value = paramsMap.get(param);
			// A null value still yields a pair, written as "name=" with nothing after it.
			String text = "";
			if (value != null) {
				if (value instanceof Integer || value instanceof String || value instanceof Double || value instanceof Float
						|| value instanceof Long || value instanceof Boolean || value instanceof Byte
						|| value instanceof Character) {
					text = value.toString();
				} else {
					// Maps, lists and other objects are signed as their Gson JSON text.
					text = gson.toJson(value);
				}
			}
			params.add(new Param(param, text));
		}
		return params;
	}

	public static String signWithDefaultKey(Map<String, Object> paramsMap, int type) {
		String apiKey = "YOUR_API_KEY";
		return sign(paramsMap, apiKey);
	}

	public static String sign(Map<String, Object> paramsMap, String apiKey) {
		LinkedList<Param> params = sortedParams(paramsMap);
		StringBuilder url = new StringBuilder();
		for (Param param : params) {
			// For {b=2, a="x"} and key k the string becomes "a=x&b=2&key=k".
			url.append(param.getName() + "=" + param.getValue() + "&");
		}
		url.append("key=" + apiKey);
		// getBytes uses the platform default charset, which decides the bytes hashed for non-ASCII
		// values.
		return md5HexBytes(url.toString().getBytes());
	}

	/**
	 * Any exception is swallowed, and the empty string is returned.
	 */
	private final static String md5HexBytes(byte[] btInput) {
		char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
				'C', 'D', 'E', 'F' };
		String hex = "";
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节计算摘要
			byte[] digest = mdInst.digest(btInput);
			int length = digest.length;
			char hexChars[] = new char[length * 2];
			int index = 0;
			for (int i = 0; i < length; i++) {
				byte value = digest[i];
				// The byte widens to a sign-extended int before the shift, so the mask keeps only
				// the high nibble: 0xAB is -85, becoming 0x0FFFFFFA after >>> 4, and masking
				// leaves 0xA.
				hexChars[index++] = HEX_DIGITS[value >>> 4 & 0xf];
				hexChars[index++] = HEX_DIGITS[value & 0xf];
			}
			hex = new String(hexChars);

		} catch (Exception e) {
		}
		return hex;
	}

	public static class Param {
		private String name;
		private String value;

		public Param(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}
}
