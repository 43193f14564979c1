/*
 * Describes an autopayment template. MATSVelviRen.Builder attaches it to each payment whose
 * autopayType equals its type, and its threshold and amount options are kept as string arrays.
 */
package com.evsario.data.model;

import java.util.Arrays;

public class MATSTemplate {

	public int type;
	public String title;
	public String description;
	public String amountDescription;
	public String thresholdDescription;
	public String switchDescription;
	public String[] thresholds;
	public String[] amounts;

	@Override
	public String toString() {
		return "MATSTemplate{" +
				"type=" + type +
				", title='" + title + '\'' +
				", description='" + description + '\'' +
				", amountDescription='" + amountDescription + '\'' +
				", tresholdDescription='" + thresholdDescription + '\'' +
				", switchDescription='" + switchDescription + '\'' +
				", tresholds=" + Arrays.toString(thresholds) +
				", amounts=" + Arrays.toString(amounts) +
				'}';
	}
}
