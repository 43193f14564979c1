/*
 * A Serializable record of one payment account: a main flag, a title and a value.
 */
package com.evsario.data.model;

import java.io.Serializable;

public class MATSPaymentAccount implements Serializable {
	boolean isMain;
	String title;
	String value;
}
