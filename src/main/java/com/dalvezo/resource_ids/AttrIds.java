/*
 * Holds four constant int arrays of resource ids, each listed in ascending order.
 */
package com.dalvezo.resource_ids;

/**
 * Groups of styleable attribute ids.
 */
public final class AttrIds {
	public static final int[] firstGroupIds = new int[] {
			2130771974,
			2130771975,
			2130771976,
			2130771977
	};
	public static final int[] secondGroupIds = new int[] {
			2130771968,
			2130771969,
			2130771970,
			2130771971,
			2130771972,
			2130771973
	};
	public static final int[] thirdGroupIds = new int[] {
			2130771978,
			2130771979,
			2130771980,
			2130771981,
			2130771982,
			2130771983,
			2130771984,
			2130771985
	};
	/**
	 * Its last value follows directly after the highest value in thirdGroupIds.
	 */
	public static final int[] androidAndCustomIds = new int[] {
			16842901,
			16842902,
			16842903,
			16842904,
			2130771986
	};
}
