/*
 * Stores a greenDAO List<String> property as one comma-separated column and converts it back; null
 * maps to null in both directions.
 */
package com.torsano.convert;

import de.greenrobot.dao.converter.PropertyConverter;

import java.util.Arrays;
import java.util.List;

/**
 * 以逗号分隔字符串存储的列表转换器
 */
public class StringListConverter implements PropertyConverter<List<String>, String>{
	
	@Override
	public List<String> convertToEntityProperty(String databaseValue) {
		return splitToList(databaseValue);
	}

	@Override
	public String convertToDatabaseValue(List<String> entityProperty) {
		return joinToString(entityProperty);
	}
	
	public List<String> splitToList(String str) {
		// String.split drops trailing empty strings, so "a,b," gives [a, b]. An empty string gives
		// [""], and items that contain commas come back split. Arrays.asList returns a fixed-size
		// list.
		return str == null ? null : Arrays.asList(str.split(","));
	}
	
	public String joinToString(List<String> list) {
		if(list == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for(String item : list) {
			sb.append(item);
			// Every item, the last one included, is followed by a comma: [a, b] gives "a,b,", and
			// an empty list gives "".
			sb.append(",");
		}
		return sb.toString();
	}

}
