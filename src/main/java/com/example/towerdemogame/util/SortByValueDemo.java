package com.example.towerdemogame.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 按值排序：key 是精灵，value 是距离
 */
public class SortByValueDemo {

	/**
	 * Sorts the entries by value, smallest first, and returns the key of the first, that is the
	 * nearest sprite.
	 * Callers pass a map with at least one entry.
	 */
	public static Object mapUtil(HashMap map) {
		List<java.util.Map.Entry> list = new ArrayList<java.util.Map.Entry>(map.entrySet());
		Collections.sort(list, new Comparator<java.util.Map.Entry>() {
			@Override
			public int compare(java.util.Map.Entry o1, java.util.Map.Entry o2) {
				return Float.compare(((Number) o1.getValue()).floatValue(), ((Number) o2.getValue()).floatValue());
			}
		});
		return list.get(0).getKey();
	}
}
