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
	public static String toHex(byte[] l) {
		char[] hex = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
		char[] h = new char[2 * l.length];
		int x = 0;
		for (byte bl : l) {
			// Masking turns a negative byte into 0..255 before the nibbles are split.
			int n = 0xFF & bl;
			h[x++] = hex[n >>> 4]; // hi;
			h[x++] = hex[n & 0xf]; // lo;
		}
		return new String(h);
	}

	public static String md5Hex(byte[] data) throws NoSuchAlgorithmException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] md5Byte = md5.digest(data);
		return toHex(md5Byte).toLowerCase();
	}

	public static LinkedList<Param> sortedParams(Map<String, Object> paramsMap) {
		LinkedList<Param> params = new LinkedList<Param>();
		ArrayList<String> req = new ArrayList<String>();
		for (String key : paramsMap.keySet()) {
			req.add(key);
		}
		req.trimToSize();
		// Keys are sorted by natural String order so the signed string is independent of the map's
		// iteration order.
		Collections.sort(req);
		Gson gson = new Gson();
		for (String param : req) {
			Object tmp = paramsMap.get(param);
			// A null value is kept as an empty value, so the pair still appears as "name=".
			String v = "";
			if (tmp != null) {
				if (tmp instanceof Integer || tmp instanceof String || tmp instanceof Double || tmp instanceof Float
						|| tmp instanceof Long || tmp instanceof Boolean || tmp instanceof Byte
						|| tmp instanceof Character) {
					v = tmp.toString();
				} else {
					// Any value that is not a boxed primitive or String is serialised as JSON by
					// Gson, so maps and lists sign as their JSON text.
					v = gson.toJson(tmp);
				}
			}
			params.add(new Param(param, v));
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
			url.append(param.getName() + "=" + param.getValue() + "&");
		}
		// The key is appended last after the "&" of the final pair; with an empty map the string
		// is just "key=" plus the key.
		url.append("key=" + apiKey);
		// Uses the platform default charset, so non-ASCII values sign differently if the charset
		// differs.
		return md5HexBytes(url.toString().getBytes());
	}

	private final static String md5HexBytes(byte[] btInput) {
		char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B',
				'C', 'D', 'E', 'F' };
		String rt = "";
		try {
			// 获得MD5摘要算法的 MessageDigest 对象
			MessageDigest mdInst = MessageDigest.getInstance("MD5");
			// 使用指定的字节计算摘要
			byte[] b = mdInst.digest(btInput);
			int j = b.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = b[i];
				// Masking after the shift keeps a negative byte in 0..15; e.g. byte 0xAB gives
				// "AB". Output is uppercase, unlike md5Hex.
				str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
				str[k++] = HEX_DIGITS[byte0 & 0xf];
			}
			rt = new String(str);

		} catch (Exception e) {
		}
		return rt;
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
