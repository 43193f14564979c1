/*
 * Holds one public static int under an image name. The field is not final, so it can be
 * reassigned.
 */
package com.evsario.change_design;

public final class DesignImageIds {

	private DesignImageIds() {
	}

	public static int designImageId = 2131165266;

}
