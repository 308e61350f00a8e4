/*
 * Builds a display name for a House. It prefers room_name, then address. Failing both, it joins a
 * unit, a building and a room part, deriving any blank part by slicing bid or rid and appending a
 * localized suffix. substringWithSuffix returns "" for anything it cannot slice, so a missing
 * piece drops out of the name instead of throwing.
 */
package com.torsano.onebuilding.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.talleno.greendao.House;
import com.torsano.onebuilding.R;

public class HouseNames {
	/**
	 * 构造户号名
	 * 单元名+楼号名+房号名
	 */
	public static String buildHouseName(Context context, House house){
		StringBuilder houseName = new StringBuilder("");
		if(house != null){
			String name = house.getRoom_name();
			if(!isBlank(name)){
				return name;
			}
			name = house.getAddress();
			if(!isBlank(name)){
				return name;
			}

			StringBuilder builder = new StringBuilder();
			String unitName = house.getUnit_name();
			if(isBlank(unitName)){
				// The unit part is bid cut to uid's length; with bid "0102" and uid "01" it is
				// "01" plus the residential-quarters suffix, and a null uid gives "".
				unitName = substringWithSuffix(house.getBid(), 0, house.getUid() == null ? 0 : house.getUid().length(), context.getString(R.string.residential_quarters));
			}

			name = house.getBuilding_name();
			if(isBlank(name)){
				// Bid "0102" becomes "01" with the building suffix followed by "02" with the unit
				// suffix; a bid shorter than two characters yields "" for both.
				name = substringWithSuffix(house.getBid(), 0, 2, context.getString(R.string.building_unit_name));
				name = name + substringWithSuffix(house.getBid(), 2, house.getBid() == null ? 0 : house.getBid().length(), context.getString(R.string.unit_unit_name));
			}
			// Always blank here, because a non-blank room_name already returned above; rid "0305"
			// becomes "03" with the floor suffix plus "05" with the room suffix.
			String roomName = house.getRoom_name();
			if(isBlank(roomName)){
				roomName = substringWithSuffix(house.getRid(), 0, 2, context.getString(R.string.floor_unit_name));
				roomName += substringWithSuffix(house.getRid(), 2, house.getRid() == null ? 0 : house.getRid().length(),  context.getString(R.string.room_unit_name));
			}

			return unitName + name + roomName;

		}
		// Reached only for a null house, so the result is the empty string.
		return houseName.toString();

	}

	/**
	 * Returns "" for a blank input, an index past the end, or beginIndex >= endIndex. For example,
	 * ("12",0,5,s) gives "" and ("1234",2,4,s) gives "34"+s.
	 */
	public static String substringWithSuffix(String in, int beginIndex, int endIndex, String suffix){
		String out = "";
		if(!isBlank(in) && in.length() >= beginIndex && in.length() >= endIndex ){
			if(beginIndex < endIndex){
				out = in.substring(beginIndex, endIndex);
				if(!TextUtils.isEmpty(suffix)){
					out += suffix;
				}
			}
		}
		return out;
	}

	public static boolean isBlank(String in){
		// Whitespace-only strings count as blank.
		return in == null || in.trim().length() < 1;
	}
}
